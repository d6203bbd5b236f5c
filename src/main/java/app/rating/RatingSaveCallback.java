package app.rating;

/**
 * Receives the number of stars selected on the rating bar.
 */
public interface RatingSaveCallback {
    /**
     * The listener truncates the float rating, so 4.5 stars arrives as 4.
     */
    void onRated(int ratings);
}

/*
 * Contract for receiving an integer level through setLevel.
 */
package app.rating;

public interface RatingLevelCallback {
    void setLevel(int level);
}

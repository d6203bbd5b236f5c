package app.rating;

import android.util.Log;
import android.widget.RatingBar;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final RatingController controller;

    public RatingChangeListener(RatingController controller) {
        this.controller = controller;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

        Log.d(RatingController.TAG, "Rating changed : " + rating);

        // fromUser is ignored, so ratings set in code also count.
        if (RatingController.isEnabled(controller)
                && rating >= RatingController.getThreshold(controller)) {
            RatingController.onThresholdReached(controller);
            if (RatingController.getSaveCallback(controller) != null) {
                // Reads the bar rather than the rating argument and truncates, so 3.5 stars is
                // saved as 3.
                RatingController.getSaveCallback(controller).onRated((int) ratingBar.getRating());
            }
        }
    }
}

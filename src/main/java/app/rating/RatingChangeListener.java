/*
 * Logs every rating change; once the controller is enabled and the rating reaches its threshold,
 * it calls onThresholdReached and then the optional save callback.
 */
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

        if (controller.enabled && rating >= controller.threshold) {
            controller.onThresholdReached();
            if (controller.saveCallback != null) {
                // The cast truncates, so a bar showing 3.5 stars reports 3.
                controller.saveCallback.onRated((int) ratingBar.getRating());
            }
        }
    }
}

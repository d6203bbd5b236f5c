/*
 * Builds a new RatingController on every tap, so each dialog starts with fresh state and nothing
 * is kept between taps.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.MainActivity;

import app.rating.RatingController;

// Main's rate button: shows the rating dialog.
public class RateAppClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new RatingController(activity).show();
    }
}

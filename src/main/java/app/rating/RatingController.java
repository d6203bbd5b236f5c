/*
 * show inflates the rating layout, wires its RatingBar to a RatingChangeListener bound to this
 * controller, and keeps the built dialog in the dialog field. onThresholdReached relies on that
 * field, so it must run only after show.
 */
package app.rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import com.garnora.suiteditor.R;

// The rating dialog: a rating at or above the threshold opens the app's store page and closes it.
public class RatingController {
    public static final String TAG = "RatingController";
    public final Activity activity;
    public final float threshold = 4f;
    /**
     * Set to false once the store page is opened.
     */
    public boolean enabled = true;
    public RatingSaveCallback saveCallback;
    public AlertDialog dialog;

    public RatingController(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_rating, null);
        ((RatingBar) view.findViewById(ViewIds.ratingBar)).setOnRatingBarChangeListener(new RatingChangeListener(this));
        dialog = new AlertDialog.Builder(activity).setTitle(R.string.app_name).setView(view)
                .setNegativeButton("Later", null).create();
        dialog.show();
    }

    public void onThresholdReached() {
        enabled = false;
        // The market URI carries this app's own package name, so no id is hard-coded.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
        dialog.dismiss();
    }
}

/*
 * Routes the on-screen back button through the activity's own onBackPressed, so both back paths
 * share one implementation and stay in step.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.OpenGalleryActivity;

public class OpenGalleryBackClickListener implements View.OnClickListener {
    public final OpenGalleryActivity activity;

    public OpenGalleryBackClickListener(OpenGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same as the hardware back key: album pictures -> album list -> main screen.
        activity.onBackPressed();
    }
}

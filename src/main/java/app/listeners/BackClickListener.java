/*
 * Handles a click by handing off to WomenSuitActivity's own onBackPressed, so the button does the
 * same as the system back key.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.WomenSuitActivity;

public class BackClickListener implements View.OnClickListener {
    public final WomenSuitActivity activity;

    public BackClickListener(WomenSuitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

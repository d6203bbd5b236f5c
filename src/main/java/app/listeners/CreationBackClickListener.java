/*
 * Routes a click on the creation screen's back control to that activity's onBackPressed, so it
 * gives the same result as the system back key.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.WomenSuitCreationActivity;

public class CreationBackClickListener implements View.OnClickListener {
    public final WomenSuitCreationActivity activity;

    public CreationBackClickListener(WomenSuitCreationActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

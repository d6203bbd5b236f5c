/*
 * Sends a click on the suit list screen's back control to the activity's onBackPressed, through
 * the stored activity reference.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.WomenSuitListActivity;

public class ListBackClickListener implements View.OnClickListener {
    public final WomenSuitListActivity activity;

    public ListBackClickListener(WomenSuitListActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) { activity.onBackPressed(); }
}

/*
 * Sends a click on the suit pager screen's back control to the activity's onBackPressed, through
 * the activity reference kept at construction.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.WomenSuitPagerActivity;

public class PagerBackClickListener implements View.OnClickListener
{
    public final WomenSuitPagerActivity activity;

    public PagerBackClickListener(WomenSuitPagerActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) { activity.onBackPressed(); }
}

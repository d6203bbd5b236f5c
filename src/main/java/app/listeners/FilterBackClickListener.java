/*
 * Sends a click on the filter screen's back control to the activity's onBackPressed, through the
 * activity reference kept at construction.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.WomenSuitFilterActivity;

public class FilterBackClickListener implements View.OnClickListener
{
    public final WomenSuitFilterActivity activity;

    public FilterBackClickListener(WomenSuitFilterActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) { activity.onBackPressed(); }
}

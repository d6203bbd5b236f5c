/*
 * Sends a click on the full-view screen's back control to the activity's onBackPressed, through
 * the activity reference kept at construction.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.FullViewImageActivity;

public class FullViewBackClickListener implements View.OnClickListener
{
    public final FullViewImageActivity activity;

    public FullViewBackClickListener(FullViewImageActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v){ activity.onBackPressed(); }
}

/*
 * Forwards a click on the cropping screen's back control to the activity's onBackPressed, using
 * the activity reference kept at construction.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.CroppingActivity;

public class CropBackClickListener implements View.OnClickListener
{
    public final CroppingActivity activity;

    public CropBackClickListener(CroppingActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v){ activity.onBackPressed(); }
}

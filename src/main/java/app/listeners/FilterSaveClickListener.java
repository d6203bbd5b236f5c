/*
 * Handles the save confirmation: it readies the frame layout's drawing cache, closes the dialog if
 * it is still open, then starts the activity's SaveImageTask.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garnora.suiteditor.activities.WomenSuitFilterActivity;

public class FilterSaveClickListener implements View.OnClickListener
{
    public final WomenSuitFilterActivity activity;
    public final AlertDialog dialog;

    public FilterSaveClickListener(WomenSuitFilterActivity activity, AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // The drawing cache is enabled and built here, before the task starts, so it already
        // exists when saving begins.
        activity.frameLayout.setDrawingCacheEnabled(true);
        activity.frameLayout.refreshDrawableState();
        activity.frameLayout.buildDrawingCache();

        // The null and isShowing checks let this work with no dialog or one already closed.
        if(dialog != null && dialog.isShowing())
            dialog.cancel();

        activity.new SaveImageTask().execute();
    }
}

/*
 * Calls setLocked(true) on the filter activity's sticker view before showSaveDialog, so the lock
 * is already applied by the time the save dialog opens.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.WomenSuitFilterActivity;

public class FilterLockClickListener implements View.OnClickListener
{
    public final WomenSuitFilterActivity activity;

    public FilterLockClickListener(WomenSuitFilterActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.stickerView.setLocked(true);
        activity.showSaveDialog();
    }
}

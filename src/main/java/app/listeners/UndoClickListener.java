/*
 * Shows an indeterminate progress dialog and starts UndoTask on a new thread. That task runs the
 * undo on the UI thread and dismisses the dialog.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

public class UndoClickListener implements View.OnClickListener {
    public final WomenSuitEraserActivity activity;

    public UndoClickListener(WomenSuitEraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.undoDialog = ProgressDialog.show(activity, "", activity.getString(R.string.undoing) + "...", true);
        // Not cancellable, so the user cannot close it before the task dismisses it.
        activity.undoDialog.setCancelable(false);
        new Thread(new UndoTask(this)).start();
    }
}

/*
 * Shows an indeterminate progress dialog and starts RedoTask on a new thread. That task runs the
 * redo on the UI thread and dismisses the dialog.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

public class RedoClickListener implements View.OnClickListener {
    public final WomenSuitEraserActivity activity;

    public RedoClickListener(WomenSuitEraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.redoDialog = ProgressDialog.show(activity, "", activity.getString(R.string.redoing) + "...", true);
        // Not cancellable, so the user cannot close it before the task dismisses it.
        activity.redoDialog.setCancelable(false);
        new Thread(new RedoTask(this)).start();
    }
}

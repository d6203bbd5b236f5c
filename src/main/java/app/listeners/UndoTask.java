/*
 * Background runnable that posts the undo on the static logicView to the UI thread, then sleeps
 * 500 ms before calling dismissUndoDialog. The dialog therefore stays up for about that long after
 * the undo is posted.
 */
package app.listeners;

import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

public class UndoTask implements Runnable {
    public final UndoClickListener owner;

    public UndoTask(UndoClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            owner.activity.runOnUiThread(new UndoRefreshRunnable());
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached even if the sleep throws, because the exception is caught above, so the
        // dialog is dismissed either way.
        WomenSuitEraserActivity.dismissUndoDialog(owner.activity);
    }

    class UndoRefreshRunnable implements Runnable {

        @Override
        public void run() {
            WomenSuitEraserActivity.logicView.undo();
        }
    }
}

/*
 * Background runnable that posts the redo on the static logicView to the UI thread, then sleeps
 * 500 ms before calling dismissRedoDialog. The dialog therefore stays up for about that long after
 * the redo is posted.
 */
package app.listeners;

import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

public class RedoTask implements Runnable {
    public final RedoClickListener owner;

    public RedoTask(RedoClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            owner.activity.runOnUiThread(new RedoRefreshRunnable());
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached even if the sleep throws, because the exception is caught above, so the
        // dialog is dismissed either way.
        WomenSuitEraserActivity.dismissRedoDialog(owner.activity);
    }

    class RedoRefreshRunnable implements Runnable {

        @Override
        public void run() {
            WomenSuitEraserActivity.logicView.redo();
        }
    }
}

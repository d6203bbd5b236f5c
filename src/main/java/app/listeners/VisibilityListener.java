/*
 * Bridges LogicView's callbacks to the UI thread. Only the PATH_CLOSED event is acted on, wrapped
 * in a ToolbarVisibilityRunnable that carries this listener for access to the activity.
 */
package app.listeners;

import com.garnora.suiteditor.activities.WomenSuitEraserActivity;
import com.garnora.suiteditor.classfile.LogicView;

// Receives LogicView's edit events: 5 = lasso path closed is shown on the UI thread; the mode it
// reports after a history change needs no change here (EraserUndoRedoListener shows the counts).
public class VisibilityListener implements LogicView.ActionListener {
    public final WomenSuitEraserActivity activity;

    public VisibilityListener(WomenSuitEraserActivity activity) {
        this.activity = activity;
    }

    public void onToolbarEvent(int event) {
        // Any other event value is dropped here.
        if (event == ToolbarVisibilityRunnable.PATH_CLOSED) {
            activity.runOnUiThread(new ToolbarVisibilityRunnable(this, event));
        }
    }
}

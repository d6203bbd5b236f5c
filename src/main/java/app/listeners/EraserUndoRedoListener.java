/*
 * Maps LogicView's undo/redo history callbacks onto the eraser toolbar. Each call picks the
 * pressed or unpressed icon from the enabled flag and forwards the matching count view and button
 * to postViewUpdate, which applies the changes together.
 */
package app.listeners;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

import app.editor.core.listeners.UndoRedoHandler;

// Shows the eraser's undo/redo state: step counts, button icons and enabled state. LogicView may
// call it from its fill worker, so the views are updated through postViewUpdate on the UI thread.
public class EraserUndoRedoListener implements UndoRedoHandler {
    public final WomenSuitEraserActivity activity;

    public EraserUndoRedoListener(WomenSuitEraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateUndo(boolean enabled, int count) {
        // For example, updateUndo(false, 0) shows ic_undo_unpress, disables the undo button and
        // displays 0.
        activity.postViewUpdate(WomenSuitEraserActivity.getUndoText(activity), count, WomenSuitEraserActivity.getUndoButton(activity),
                enabled ? R.drawable.ic_undo_press : R.drawable.ic_undo_unpress, enabled);
    }

    @Override
    public void updateRedo(boolean enabled, int count) {
        // For example, updateRedo(true, 2) shows ic_redo_press, enables the redo button and
        // displays 2.
        activity.postViewUpdate(WomenSuitEraserActivity.getRedoText(activity), count, WomenSuitEraserActivity.getRedoButton(activity),
                enabled ? R.drawable.ic_redo_press : R.drawable.ic_redo_unpress, enabled);
    }
}

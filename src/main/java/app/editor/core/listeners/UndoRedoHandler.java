/*
 * Joins LogicView's listener with one callback per button, so a single implementer can set both
 * the enabled state and the remaining count for each button.
 */
package app.editor.core.listeners;

import com.garnora.suiteditor.classfile.LogicView;

// Told by LogicView after each history change whether undo/redo is possible and how many steps remain.
public interface UndoRedoHandler extends LogicView.UndoRedoListener {
    void updateUndo(boolean enabled, int count);

    void updateRedo(boolean enabled, int count);
}

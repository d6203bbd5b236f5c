/*
 * Adds nothing to ExitDialogListener; the constructor only forwards the activity to it.
 */
package app.listeners;

import android.app.Activity;

// Ok of the gallery's "no image" dialog: closes the dialog and the screen, as ExitDialogListener.
public class CloseDialogListener extends ExitDialogListener {
    public CloseDialogListener(Activity activity) {
        super(activity);
    }
}

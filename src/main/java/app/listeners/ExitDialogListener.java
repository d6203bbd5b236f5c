/*
 * Passes null as the first argument to CroppingExitDialogListener and keeps only the activity to
 * close.
 */
package app.listeners;

import android.app.Activity;

// Ok of the gallery's storage error dialog: closes the dialog and the screen, as the crop screen's does.
public class ExitDialogListener extends CroppingExitDialogListener {
    public ExitDialogListener(Activity activity) {
        super(null, activity);
    }
}

package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;

// Ok of the gallery's storage error dialog: closes the dialog and the screen.
public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ExitDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}

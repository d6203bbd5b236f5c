/*
 * The context argument is ignored; only the activity reaches ExitDialogListener, which handles the
 * click.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;

// Dialog button that closes the dialog and finishes the activity.
public class DialogFinishListener extends ExitDialogListener {
    public DialogFinishListener(Context context, Activity activity) {
        super(activity);
    }
}

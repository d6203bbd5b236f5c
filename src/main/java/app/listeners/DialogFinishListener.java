package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

// Dialog button that closes the dialog and finishes the activity.
public class DialogFinishListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public DialogFinishListener(Context context, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}

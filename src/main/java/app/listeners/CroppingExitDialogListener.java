/*
 * Dialog button handler that closes the dialog and then finishes the activity given as the second
 * constructor argument; the cropping activity argument is not kept.
 */
package app.listeners;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

import com.garnora.suiteditor.activities.CroppingActivity;

public class CroppingExitDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public CroppingExitDialogListener(CroppingActivity croppingActivity, Activity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}

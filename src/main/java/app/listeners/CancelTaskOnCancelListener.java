/*
 * When the dialog it is attached to is cancelled, it asks the given ad-loading task to cancel,
 * passing true so a running task may be interrupted.
 */
package app.listeners;

import android.content.DialogInterface;

import com.garnora.suiteditor.activities.InterstitialAd;

public class CancelTaskOnCancelListener implements DialogInterface.OnCancelListener {
    public final InterstitialAd.LoadAdsTask task;

    public CancelTaskOnCancelListener(InterstitialAd.LoadAdsTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }
}

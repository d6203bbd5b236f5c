/*
 * Accepts the auto-remove result from the confirmation dialog. If a result bitmap exists, it
 * stores it in the shared store, reports RESULT_OK, shows a loaded interstitial and sets the slide
 * transition. If there is none, it shows a toast suggesting a manual erase.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.AutoRemoveActivity;
import app.utils.BitmapStore;

public class AutoRemoveYesClickListener implements View.OnClickListener {
    public final AutoRemoveDoneClickListener owner;
    public final Dialog dialog;

    public AutoRemoveYesClickListener(AutoRemoveDoneClickListener autoRemoveDoneClickListener, Dialog dialog) {
        owner = autoRemoveDoneClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A null result means there is no processed image, so nothing is stored and RESULT_OK is
        // not set.
        if (AutoRemoveActivity.resultBitmap == null) {
            Toast.makeText(owner.activity, "Can not process with auto erase try manual erase", Toast.LENGTH_SHORT).show();

        } else {
            BitmapStore.bitmap = AutoRemoveActivity.resultBitmap;
            owner.activity.setResult(Activity.RESULT_OK);
            try {
                if (owner.activity.mInterstitial.isLoaded()) {
                    owner.activity.mInterstitial.show();
                }
            } catch (Exception e) {
            }
            owner.activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        }
        // Runs on both branches, so the dialog closes and the activity finishes even when no
        // result was stored.
        dialog.dismiss();
        owner.activity.finish();
    }
}

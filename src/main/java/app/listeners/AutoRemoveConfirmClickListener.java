/*
 * Finishes the auto-remove screen and keeps the unprocessed source image. It copies the activity's
 * static source bitmap into the shared bitmap store, reports RESULT_OK, closes the confirmation
 * dialog, shows an interstitial if one is loaded, and finishes with a slide transition.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.AutoRemoveActivity;
import app.utils.BitmapStore;

public class AutoRemoveConfirmClickListener implements View.OnClickListener {
    public final AutoRemoveDoneClickListener owner;
    public final Dialog dialog;

    public AutoRemoveConfirmClickListener(AutoRemoveDoneClickListener autoRemoveDoneClickListener, Dialog dialog) {
        owner = autoRemoveDoneClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        BitmapStore.bitmap = AutoRemoveActivity.src;
        owner.activity.setResult(Activity.RESULT_OK);
        dialog.dismiss();

        // Any exception from the ad is swallowed, so the transition and finish still run.
        try {
            if (owner.activity.mInterstitial.isLoaded()) {
                owner.activity.mInterstitial.show();
            }
        } catch (Exception e) {
        }
        owner.activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        owner.activity.finish();
    }
}

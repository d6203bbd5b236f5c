/*
 * Saves without asking for confirmation. It puts the activity's static source bitmap into the
 * shared store, sets RESULT_OK, shows an interstitial if one is loaded, and finishes with a slide
 * transition. These are the same steps as the dialog's keep-source path.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.AutoRemoveActivity;
import app.utils.BitmapStore;

public class AutoRemoveSaveClickListener implements View.OnClickListener {
    public final AutoRemoveActivity activity;

    public AutoRemoveSaveClickListener(AutoRemoveActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onClick(View view) {
        BitmapStore.bitmap = AutoRemoveActivity.src;
        activity.setResult(Activity.RESULT_OK);
        try {
            if (activity.mInterstitial.isLoaded()) {
                activity.mInterstitial.show();
            }
        } catch (Exception e) {
        }

        activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        activity.finish();

    }
}

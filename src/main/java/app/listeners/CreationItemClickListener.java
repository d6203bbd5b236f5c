/*
 * Opens the pager viewer for the tapped item in the creations list. The position is passed through
 * the static BitmapStore.selectedPosition, not an intent extra. With a network connection it then
 * tries an interstitial in order: the activity's own if loaded, else AdManager's if loaded, else
 * it starts an AdManager load. The creations activity is finished at the end.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitCreationActivity;
import com.garnora.suiteditor.activities.WomenSuitPagerActivity;

import app.utils.BitmapStore;

public class CreationItemClickListener implements AdapterView.OnItemClickListener {
    public final WomenSuitCreationActivity activity;

    public CreationItemClickListener(WomenSuitCreationActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(activity.getApplicationContext(), WomenSuitPagerActivity.class);
        // The position is zero-based, so tapping the third item stores 2.
        BitmapStore.selectedPosition = i;
        activity.startActivity(intent);
        try {
            if (activity.hasNetworkConnection()) {

                if (WomenSuitCreationActivity.getInterstitialAd(activity).isLoaded()) {
                    WomenSuitCreationActivity.getInterstitialAd(activity).show();
                } else if (AdManager.isAdLoaded()) {
                    AdManager.showInterstitial(activity.getApplicationContext());
                } else {
                    new AdManager(activity.getApplicationContext()).loadAd();
                }
            }
        } catch (Exception ignored) {
        }
        activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        activity.finish();
    }
}

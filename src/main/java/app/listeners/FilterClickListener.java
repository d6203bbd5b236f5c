/*
 * Captures what mainRelParent currently shows as a bitmap and stores it in the static
 * BitmapStore.selectedBitmap. It then opens the filter screen and shows the activity's
 * interstitial if one is loaded.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitActivity;
import com.garnora.suiteditor.activities.WomenSuitFilterActivity;

import app.utils.BitmapStore;

public class FilterClickListener implements View.OnClickListener {
    public final WomenSuitActivity activity;

    public FilterClickListener(WomenSuitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The drawing cache is switched on only around the capture, and the bitmap is taken before
        // it is switched off again.
        activity.mainRelParent.setDrawingCacheEnabled(true);
        BitmapStore.selectedBitmap = Bitmap.createBitmap(activity.mainRelParent.getDrawingCache());
        activity.mainRelParent.setDrawingCacheEnabled(false);
        Intent intent = new Intent(activity, WomenSuitFilterActivity.class);
        activity.startActivity(intent);
        // Ad exceptions are ignored so the transition animation below is still applied.
        try {
            if (WomenSuitActivity.getInterstitialAd(activity).isLoaded()) {
                WomenSuitActivity.getInterstitialAd(activity).show();
            }
        } catch (Exception ignored) {
        }
        activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }
}

/*
 * Attached to FullViewImageActivity's interstitial. It reaches the ad through the activity's
 * static accessor so that a new ad is loading before the next show.
 */
package app.editor.core.components;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.garnora.suiteditor.activities.FullViewImageActivity;

/**
 * Interstitial listener of the full view: once an ad is closed the next one is requested.
 */
public class FullViewAdListener extends AdListener {
    public final FullViewImageActivity activity;

    public FullViewAdListener(FullViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // The same InterstitialAd object is reused with a new request each time.
        FullViewImageActivity.getInterstitialAd(activity).loadAd(new AdRequest.Builder().build());
    }
}

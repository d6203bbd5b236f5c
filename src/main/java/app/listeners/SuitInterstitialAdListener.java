/*
 * Reads the interstitial through WomenSuitActivity's static getter on every close instead of
 * keeping its own reference, so it reloads whatever ad the activity currently holds.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.garnora.suiteditor.activities.WomenSuitActivity;

// The editor's interstitial listener: once the ad is closed a fresh one is loaded for the next "done".
public class SuitInterstitialAdListener extends AdListener {
    public final WomenSuitActivity activity;

    public SuitInterstitialAdListener(WomenSuitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        WomenSuitActivity.getInterstitialAd(activity).loadAd(new AdRequest.Builder().build());
    }
}

/*
 * Keeps an interstitial ready on the creation list by reloading it through the activity's static
 * getter whenever the current ad is dismissed.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.garnora.suiteditor.activities.WomenSuitCreationActivity;

/**
 * Interstitial listener of the creation list: once an ad is closed the next one is requested.
 */
public class CreationAdListener extends AdListener {
    public final WomenSuitCreationActivity activity;

    public CreationAdListener(WomenSuitCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // A fresh AdRequest is built each time, because a shown interstitial needs a new load
        // before it can be displayed again.
        WomenSuitCreationActivity.getInterstitialAd(activity).loadAd(new AdRequest.Builder().build());
    }
}

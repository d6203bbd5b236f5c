/*
 * Takes a newly loaded native ad, replaces the filter activity's current ad, inflates the native
 * ad layout, binds the ad into it, and then flags the activity as having an ad loaded.
 */
package app.listeners;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitFilterActivity;

public class UnifiedAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final WomenSuitFilterActivity activity;

    public UnifiedAdLoadedListener(WomenSuitFilterActivity activity) { this.activity = activity; }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The previous ad is destroyed before the new one replaces it, so the activity holds one
        // loaded ad at a time.
        if(activity.nativeAd != null) { activity.nativeAd.destroy(); }

        activity.nativeAd = unifiedNativeAd;

        // A null parent means the inflated view is not attached here, and bindNativeAd fills
        // it.
        UnifiedNativeAdView adView = (UnifiedNativeAdView)activity
                .getLayoutInflater().inflate(R.layout.unifiednativead, null);

        WomenSuitFilterActivity.bindNativeAd(unifiedNativeAd, adView);

        // adLoaded is set only after binding, so the flag is never true before a bound ad exists.
        activity.adLoaded = true;
    }
}

/*
 * When a native ad arrives for the pager screen, it destroys the native ad held before and stores
 * the new one on the activity. It then inflates the small_native layout, fills it with the ad and
 * replaces adContainer's contents with it. The old ad is destroyed before its reference is
 * overwritten, and removeAllViews leaves only the new ad view in the container.
 */
package app.listeners;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitPagerActivity;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final WomenSuitPagerActivity activity;

    public NativeAdLoadedListener(WomenSuitPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        if (WomenSuitPagerActivity.getNativeAd(activity) != null) {
            WomenSuitPagerActivity.getNativeAd(activity).destroy();
        }
        WomenSuitPagerActivity.setNativeAd(activity, unifiedNativeAd);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.small_native, null);
        WomenSuitPagerActivity.populateNativeAdView(activity, unifiedNativeAd, adView);
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(adView);
    }
}

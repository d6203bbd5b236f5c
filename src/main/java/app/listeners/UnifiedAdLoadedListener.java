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
        // Any earlier ad is destroyed before being replaced, so the activity holds at most one
        // native ad.
        if(WomenSuitFilterActivity.getNativeAd(activity) != null) { WomenSuitFilterActivity.getNativeAd(activity).destroy(); }

        WomenSuitFilterActivity.setNativeAd(activity, unifiedNativeAd);

        // A null parent means the inflated view is not attached here, and populateNativeAd fills
        // it.
        UnifiedNativeAdView adView = (UnifiedNativeAdView)activity
                .getLayoutInflater().inflate(R.layout.unifiednativead, null);

        WomenSuitFilterActivity.populateNativeAd(activity, unifiedNativeAd, adView);

        // The loaded flag is set only after the view has been populated.
        WomenSuitFilterActivity.setAdLoaded(activity,true);
    }
}

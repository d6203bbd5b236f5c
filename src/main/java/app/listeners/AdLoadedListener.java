/*
 * The ads SDK calls this with each loaded native ad. It destroys the ad MainActivity held and
 * stores the new one through the static setter. It then inflates a fresh ad view, fills it through
 * showNativeAd and swaps it into the container.
 */
package app.listeners;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.MainActivity;

// Main's native ad: replaces the previous one and shows it in the ad frame.
public class AdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MainActivity activity;

    public AdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The old ad is destroyed to release its resources before its field is overwritten.
        if (MainActivity.getNativeAd(activity) != null) {
            MainActivity.getNativeAd(activity).destroy();
        }
        MainActivity.setNativeAd(activity, unifiedNativeAd);
        // Inflated with a null parent, so the XML root's layout params are not applied; addView
        // below supplies default params.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.unifiednativead, null);
        MainActivity.showNativeAd(activity, unifiedNativeAd, adView);
        MainActivity.getAdContainer(activity).removeAllViews();
        MainActivity.getAdContainer(activity).addView(adView);
    }
}

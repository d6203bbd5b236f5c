/*
 * When a native ad loads, destroys the ad the gallery activity held, stores the new one, binds it
 * to a view inflated from the small_native layout, and makes that view the only child of the
 * activity's ad frame.
 */
package app.listeners;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.OpenGalleryActivity;

public class OpenGalleryAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final OpenGalleryActivity activity;

    public OpenGalleryAdLoadedListener(OpenGalleryActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Destroying the old ad releases it before its reference is overwritten.
        if (OpenGalleryActivity.getNativeAd(activity) != null)
            OpenGalleryActivity.getNativeAd(activity).destroy();
        OpenGalleryActivity.setNativeAd(activity, unifiedNativeAd);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(
                R.layout.small_native, null);
        OpenGalleryActivity.showNativeAd(activity, unifiedNativeAd, adView);
        // Clearing the frame first means repeated loads replace the shown ad instead of stacking
        // it.
        activity.adFrame.removeAllViews();
        activity.adFrame.addView(adView);
    }
}

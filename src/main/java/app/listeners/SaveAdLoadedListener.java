/*
 * When a native ad loads for the save screen, destroys any earlier ad, records the new one, and
 * fills a view inflated from the nativeadnew layout. That view then becomes the only child of the
 * activity's ad frame.
 */
package app.listeners;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.SaveActivity;

public class SaveAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final SaveActivity activity;

    public SaveAdLoadedListener(SaveActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        if (SaveActivity.getNativeAd(activity) != null)
            SaveActivity.getNativeAd(activity).destroy();
        SaveActivity.setNativeAd(activity, unifiedNativeAd);

        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.nativeadnew, null);
        SaveActivity.populateNativeAdView(activity, unifiedNativeAd, adView);

        // Removing the old views first means repeated loads replace the shown ad rather than stack
        // it.
        SaveActivity.getAdFrame(activity).removeAllViews();
        SaveActivity.getAdFrame(activity).addView(adView);
    }
}

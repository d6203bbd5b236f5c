// Stand-in for the AdMob SDK's AdLoader: native ads never fill.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final NoFill noFill = new NoFill();

    private AdLoader(AdListener listener) {
        noFill.setListener(listener);
    }

    public void loadAd(AdRequest request) {
        noFill.load();
    }

    public static class Builder {
        private AdListener listener;

        /**
         * Context and ad unit id are ignored, while the AdMob SDK uses both to load an ad.
         */
        public Builder(Context context, String adUnitId) {
        }

        // Never called back: no ad fills.
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}

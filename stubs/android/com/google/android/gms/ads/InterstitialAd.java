// Stand-in for the AdMob SDK's InterstitialAd: ads never fill.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private final NoFill noFill = new NoFill();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * The SDK throws IllegalStateException without an ad unit id; this doesn't.
     */
    public void loadAd(AdRequest request) {
        noFill.load();
    }

    public void setAdListener(AdListener listener) {
        noFill.setListener(listener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

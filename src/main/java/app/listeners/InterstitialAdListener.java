/*
 * One listener class serves two screens, chosen by constructor overload. The MainActivity form
 * captures that activity's interstitial and reloads it on close, while the SplashActivity form
 * stores null.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garnora.suiteditor.activities.MainActivity;
import com.garnora.suiteditor.activities.SplashActivity;

// Interstitial listener: Main loads its next ad once one is closed; the splash has already moved on.
public class InterstitialAdListener extends AdListener {
    public final InterstitialAd reloadAd;

    public InterstitialAdListener(SplashActivity activity) {
        reloadAd = null;
    }

    public InterstitialAdListener(MainActivity activity) {
        reloadAd = MainActivity.getInterstitialAd(activity);
    }

    @Override
    public void onAdClosed() {
        // Null marks the splash form, whose close does nothing.
        if (reloadAd != null) {
            reloadAd.loadAd(new AdRequest.Builder().build());
        }
    }
}

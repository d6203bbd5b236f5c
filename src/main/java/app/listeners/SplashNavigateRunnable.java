/*
 * Leaves the splash screen by starting the main activity, trying to show an ad, and then finishing
 * the splash.
 */
package app.listeners;

import android.content.Intent;

import com.garnora.suiteditor.activities.MainActivity;
import com.garnora.suiteditor.activities.SplashActivity;

public class SplashNavigateRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashNavigateRunnable(SplashActivity aThis) {
        activity = aThis;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);

        try {
            // Without a network connection, no ad is tried. Otherwise the splash interstitial
            // comes first, then an ad already loaded by AdManager, and if neither is ready a new
            // AdManager starts loading one.
            if (activity.isNetworkAvailable()) {
                if (SplashActivity.getInterstitialAd(activity).isLoaded()) {
                    SplashActivity.getInterstitialAd(activity).show();
                } else {
                    if (AdManager.isAdLoaded()) {
                        AdManager.showInterstitial(activity.getApplicationContext());
                    } else {
                        AdManager adManager = new AdManager(activity.getApplicationContext());
                        adManager.loadAd();
                    }
                }
            }
        } catch (Exception e) {
        }
        // Runs whatever the ad attempt did, since any exception there is swallowed.
        activity.finish();
    }
}

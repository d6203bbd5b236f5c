/*
 * Splash screen that branches on connectivity. With a network it initializes Google Mobile Ads,
 * starts loading an interstitial and an AdManager preload, and posts SplashNavigateRunnable after
 * a delay. Without a network it starts MainActivity at once, shows a toast and finishes. The
 * interstitial is kept in a field and exposed through a static getter.
 */
package com.garnora.suiteditor.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.garnora.suiteditor.R;

import app.listeners.AdManager;
import app.listeners.InterstitialAdListener;
import app.listeners.SplashNavigateRunnable;

public class SplashActivity extends AppCompatActivity {

    public InterstitialAd interstitialAd;
    public AdManager adPreloader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));
        }

        if (isNetworkAvailable()) {
            // Initialization uses the app id from a string resource and passes no completion
            // listener.
            MobileAds.initialize(this,
                    getResources().getString(R.string.app_id), null);

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.interestial));
            interstitialAd.loadAd(new AdRequest.Builder().build());

            // The listener is attached after loadAd has been called, and it is bound to this
            // activity.
            interstitialAd.setAdListener(new InterstitialAdListener(this));
            adPreloader = new AdManager(getApplicationContext());
            adPreloader.loadAd();

            // navigate application after 5.5 seconds
            new Handler().postDelayed(new SplashNavigateRunnable(this), 5500);

        } else {
            // Offline, no ad objects are created, so interstitialAd and adPreloader stay null.
            startActivity(new Intent(this, MainActivity.class));
            Toast.makeText(getApplicationContext(), "Network Error Please Check Your Internet", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Returns true only when an active network exists and is both available and connected. Any
     * exception during the check is logged and yields false.
     */
    public boolean isNetworkAvailable() {
        boolean isNetwork = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            isNetwork = activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return isNetwork;
    }

    public static InterstitialAd getInterstitialAd(SplashActivity splashActivity) {
        return splashActivity.interstitialAd;
    }
}

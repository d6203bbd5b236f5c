/*
 * Screen that shows a saved bitmap and requests one native ad on creation. The ad callbacks are
 * separate listener objects that reach back into the activity through the static accessors, and
 * onDestroy releases whatever ad was last stored there.
 */
package com.garnora.suiteditor.activities;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.garnora.suiteditor.R;

import app.listeners.SaveAdListener;
import app.listeners.SaveAdLoadedListener;
import app.listeners.SaveBackClickListener;
import app.listeners.SaveHomeClickListener;
import app.utils.BitmapStore;

/**
 * Shows the image just saved (BitmapStore.selectedBitmap) with a native ad below it. Home goes back
 * to MainActivity, back leaves.
 */
public class SaveActivity extends AppCompatActivity {
    public ImageView savedImage;
    public FrameLayout adFrame;
    /**
     * Null until an ad is stored through setNativeAd; onDestroy destroys it when present.
     */
    public UnifiedNativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        savedImage = findViewById(R.id.saved_image);
        // adFrame is set before the ad request starts, so getAdFrame already returns it when an ad
        // callback arrives.
        adFrame = findViewById(R.id.save_ad_frame);
        // BitmapStore.selectedBitmap must already hold the saved image when this screen starts.
        savedImage.setImageBitmap(BitmapStore.selectedBitmap);
        findViewById(R.id.save_back).setOnClickListener(new SaveBackClickListener(this));
        findViewById(R.id.save_home).setOnClickListener(new SaveHomeClickListener(this));

        // The ad unit id comes from the native_add string resource.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_add));
        builder.forUnifiedNativeAd(new SaveAdLoadedListener(this));
        builder.withAdListener(new SaveAdListener(this)).build().loadAd(new AdRequest.Builder().build());
    }

    public static UnifiedNativeAd getNativeAd(SaveActivity activity) {
        return activity.nativeAd;
    }

    public static void setNativeAd(SaveActivity activity, UnifiedNativeAd ad) {
        activity.nativeAd = ad;
    }

    public static void populateNativeAdView(SaveActivity activity, UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        // The activity argument is unused; binding is shared with WomenSuitFilterActivity.
        WomenSuitFilterActivity.bindNativeAd(ad, adView);
    }

    public static FrameLayout getAdFrame(SaveActivity activity) {
        return activity.adFrame;
    }

    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}

/*
 * Full-screen browser for the saved image files: a PagerAdapter makes one ImageView per file and
 * loads it with Glide, and the pager opens at the remembered position. A page-change listener
 * receives the activity so it can update the public fields for the page shown, while a native ad
 * is requested at start through separate listener objects.
 */
package com.garnora.suiteditor.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.garnora.suiteditor.R;

import java.io.File;

import app.listeners.NativeAdLoadedListener;
import app.listeners.PagerAdListener;
import app.listeners.PagerBackClickListener;
import app.listeners.PagerPageChangeListener;
import app.utils.BitmapStore;

/**
 * Pages through WomenSuitCreationActivity.savedFiles from BitmapStore.selectedPosition; the page
 * listener keeps currentFile and the share/delete buttons on the page shown.
 */
public class WomenSuitPagerActivity extends AppCompatActivity {
    /**
     * Same object as the activity, kept for the inner adapter's ImageView and Glide calls.
     */
    public Context context;
    public File currentFile;
    public ImageView shareIcon;
    public FrameLayout adContainer;
    public UnifiedNativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_women_suit_pager);
        context = this;
        adContainer = (FrameLayout) findViewById(R.id.frame);
        // The ad unit id comes from the native_add string resource; the ad loads asynchronously
        // while the pager is set up.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_add));
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));
        builder.withAdListener(new PagerAdListener(this)).build().loadAd(new AdRequest.Builder().build());

        ViewPager pager = (ViewPager) findViewById(R.id.imgpager);
        pager.setAdapter(new FilePagerAdapter());
        // The listener is added before setCurrentItem, so a jump to a non-zero
        // BitmapStore.selectedPosition is reported to it; at position 0 there is no page change to
        // report.
        pager.addOnPageChangeListener(new PagerPageChangeListener(this));
        pager.setCurrentItem(BitmapStore.selectedPosition);
        findViewById(R.id.btnback).setOnClickListener(new PagerBackClickListener(this));
    }

    public static UnifiedNativeAd getNativeAd(WomenSuitPagerActivity activity) {
        return activity.nativeAd;
    }

    public static void setNativeAd(WomenSuitPagerActivity activity, UnifiedNativeAd ad) {
        activity.nativeAd = ad;
    }

    public static void populateNativeAdView(WomenSuitPagerActivity activity, UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        // Ignores activity and uses the binding in WomenSuitFilterActivity.
        WomenSuitFilterActivity.bindNativeAd(ad, adView);
    }

    /** One page per saved file. */
    class FilePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Read on every call, so savedFiles must be non-null; after replacing it the adapter
            // needs notifyDataSetChanged for the pager to follow.
            return WomenSuitCreationActivity.savedFiles.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is the
            // match.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            // Glide loads asynchronously, so the view is added empty and filled once the file
            // decodes.
            Glide.with(context).load(WomenSuitCreationActivity.savedFiles[position]).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

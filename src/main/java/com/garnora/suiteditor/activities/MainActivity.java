/*
 * Serves as the home screen: it sets up analytics, crash reporting, push messaging and the ad
 * SDKs, shows a three-column grid backed by a BackgroundItem list, requests content over HTTP with
 * Volley, and hands button taps to separate listener objects. onCreate does its setup in a fixed
 * order: layout, SDK setup, the grid and its adapter, a Remote Config fetch, the content request,
 * screen-size limits, then native and interstitial ads and the click listeners. Listener objects
 * receive this activity, and the public static helpers take the activity as a parameter to reach
 * its fields and ad logic. An image returned for request code 158 is loaded into the shared
 * BitmapStore.bitmap, scaled to the limits computed in onCreate, and passed on to
 * CroppingActivity.
 */
package com.garnora.suiteditor.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.garnora.suiteditor.R;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.crashlytics.android.Crashlytics;
import com.onesignal.OneSignal;
import io.fabric.sdk.android.Fabric;
import androidx.core.content.ContextCompat;
import app.adapters.GalleryAdapter;
import app.listeners.MainAdFailureListener;
import app.listeners.InterstitialAdListener;
import app.listeners.ResetFlagRunnable;
import app.listeners.MainTaskCompleteListener;
import app.listeners.GalleryClickListener;
import app.listeners.CreationClickListener;
import app.listeners.CollectionClickListener;
import app.listeners.RateAppClickListener;
import app.listeners.AdOneClickListener;
import app.listeners.DialogFinishListener;
import app.listeners.AppListResponseListener;
import app.listeners.MainErrorListener;
import app.listeners.AdLoadedListener;
import app.model.BackgroundItem;
import app.utils.ImageUtils;
import app.utils.BitmapStore;
import app.config.ApiEndpoints;
import app.suit.common.RequestQueueHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Created and sent its first load request in onCreate; getInterstitialAd hands it out.
     */
    public com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Holds the Uri from the last request-158 result; it becomes the data of the CroppingActivity
     * intent.
     */
    public Uri selectedImageUri;
    /**
     * A permission request built from this array gets its grantResults back in the same order, so
     * index 0 is read and index 1 is write.
     */
    public static String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * The same list object that onCreate passes to GalleryAdapter and that getItems returns.
     */
    public ArrayList<BackgroundItem> items = new ArrayList<>();
    public GalleryAdapter gridAdapter;
    public ImageView galleryButton, creationButton, collectionButton, adOneButton, adTwoButton;
    /**
     * Static, so all instances share them; they stay null until createWorkDirectories runs.
     */
    public static File tempDir, cutOutDir, creationDir;
    public FrameLayout adContainer;
    /**
     * Both are set in onCreate from the display metrics and bound the size of imported bitmaps in
     * onActivityResult.
     */
    public int imageMaxHeight, screenWidth;
    public RecyclerView recyclerView;
    public int spanCount = 3;
    /**
     * Set to true by the first back press; any back press while it is true leaves the screen.
     */
    public boolean exitPending = false;
    /**
     * Stored through setNativeAd and destroyed in onDestroy when non-null.
     */
    public UnifiedNativeAd nativeAd;
    public LinearLayout homeLayout;
    public FirebaseRemoteConfig remoteConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_advertise);
        // setStatusBarColor exists from API 21; the colour shows only when the bar background flag
        // is set and translucent status is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources().getColor(R.color.statusbar_color));
        }
        MobileAds.initialize(this, getResources().getString(R.string.app_id), null);
        Fabric.with(this, new Crashlytics());
        FirebaseAnalytics.getInstance(this);
        AudienceNetworkAds.initialize(this);
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();

        recyclerView = findViewById(R.id.recyclergrid);
        // The grid uses spanCount columns, three by default, with the application context.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), spanCount));
        gridAdapter = new GalleryAdapter(getApplicationContext(), items);
        recyclerView.setAdapter(gridAdapter);

        homeLayout = findViewById(R.id.main_home);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // With a 3600-second minimum interval, a fetchAndActivate within an hour of a successful
        // fetch uses cached values instead of the network.
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build());
        // Fetch and activate the remote config; the listener is notified on completion
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new MainTaskCompleteListener(this));

        // The content request starts at once and does not wait for the Remote Config fetch to
        // finish.
        loadContent();

        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        connMgr.getActiveNetworkInfo();
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Leaves 50 dp of the screen height unused; for example, if dpToPx gives 131 for 50 dp on
        // a 1920-pixel-high display, imageMaxHeight is 1789.
        imageMaxHeight = metrics.heightPixels - ImageUtils.dpToPx(this, 50);
        screenWidth = metrics.widthPixels;
        adContainer = findViewById(R.id.frame);
        // AdLoadedListener receives the loaded native ad, and MainAdFailureListener is attached as
        // the loader's ad listener for load events such as failure.
        AdLoader.Builder nativeAdBuilder = new AdLoader.Builder(this, getResources().getString(R.string.native_add));
        nativeAdBuilder.forUnifiedNativeAd(new AdLoadedListener(this));
        AdLoader nativeAdLoader = nativeAdBuilder.withAdListener(new MainAdFailureListener(this)).build();
        nativeAdLoader.loadAd(new AdRequest.Builder().build());
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interestial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new InterstitialAdListener(this));
        galleryButton = findViewById(R.id.gallary);
        creationButton = findViewById(R.id.mywork);
        collectionButton = findViewById(R.id.newtask);
        adOneButton = findViewById(R.id.adone);
        adTwoButton = findViewById(R.id.adtwo);
        // Every button listener is built with this activity, so it can call back into the fields
        // and helpers here.
        galleryButton.setOnClickListener(new GalleryClickListener(this));
        creationButton.setOnClickListener(new CreationClickListener(this));
        collectionButton.setOnClickListener(new CollectionClickListener(this));
        adTwoButton.setOnClickListener(new RateAppClickListener(this));
        adOneButton.setOnClickListener(new AdOneClickListener(this));
    }

    // Reads "autocut_url" from the activated values, falling back to the defaults
    public static void loadAutocutUrl(MainActivity activity) {
        // Overwrites the static ApiEndpoints.autocutUrl, so any later reader sees the value from
        // the most recent call.
        ApiEndpoints.autocutUrl = activity.remoteConfig.getString("autocut_url");
    }

    public static com.google.android.gms.ads.InterstitialAd getInterstitialAd(MainActivity activity) {
        return activity.interstitialAd;
    }

    /**
     * Returns the ad it stores, so a caller can store it and keep using it in a single expression.
     */
    public static UnifiedNativeAd setNativeAd(MainActivity activity, UnifiedNativeAd ad) {
        activity.nativeAd = ad;
        return ad;
    }

    /**
     * Thin static entry point to populateAdViews for code that holds only a MainActivity
     * reference.
     */
    public static void showNativeAd(MainActivity activity, UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        activity.populateAdViews(ad, adView);
    }

    /**
     * Delegates to hasPermission, so the API-level rule there applies here too.
     */
    public static boolean checkPermission(MainActivity activity, String permission) {
        return activity.hasPermission(permission);
    }

    /**
     * Returns the live list, not a copy, as a raw ArrayList; callers must cast its elements to
     * BackgroundItem.
     */
    public static ArrayList getItems(MainActivity activity) {
        return activity.items;
    }

    public static RecyclerView getRecyclerView(MainActivity activity) {
        return activity.recyclerView;
    }

    public static UnifiedNativeAd getNativeAd(MainActivity activity) {
        return activity.nativeAd;
    }

    public static FrameLayout getAdContainer(MainActivity activity) {
        return activity.adContainer;
    }

    // Called with the result of a permission request this activity sent out
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 100 is inspected, and when both permissions are granted this method
        // takes no further step.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
        }
    }

    /**
     * On API 22 and below, permissions are granted at install time, so this returns true without
     * asking the system.
     */
    public final boolean hasPermission(String permission) {
        // Do we have this permission yet?
        return ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) || ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Registers each child view with the ad view by id before filling it, and binds the ad last
     * with setNativeAd after every asset view is registered.
     */
    public final void populateAdViews(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // INVISIBLE keeps the space of a missing body or call to action, while a missing icon uses
        // GONE and collapses its space.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    public boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo returns null when no network is active, and the null check
        // short-circuits before isConnected is called.
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected();
    }

    public void fetchContent(String url) {
        // Sends a GET to ApiEndpoints.requestUrl and tags it "MainActivity" in the shared queue,
        // so requests can be cancelled by that tag.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ApiEndpoints.requestUrl,
                new AppListResponseListener(this),
                new MainErrorListener(this));
        RequestQueueHolder.getInstance(this).addToRequestQueue(stringRequest, "MainActivity");
    }

    public boolean isPackageInstalled(String packagename) {
        // GET_ACTIVITIES is only a lookup flag here; a NameNotFoundException means the package is
        // absent, and any returned info means it is present.
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // Cancelled picks fall through and do nothing.
        if (resultCode == RESULT_OK) {
            // Only request code 158 is handled, and its Intent data is taken as the image Uri.
            if (requestCode == 158) {
                try {
                    selectedImageUri = imageReturnedIntent.getData();
                    try {
                        // The load limit is the larger screen bound; for example, with screenWidth
                        // 1080 and imageMaxHeight 1789, the limit is 1789.
                        BitmapStore.bitmap = ImageUtils.loadBitmap(selectedImageUri, this, screenWidth > imageMaxHeight ? screenWidth : imageMaxHeight);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // No bitmap from an earlier import is kept: the error dialog below shows
                        // and its OK closes the screen.
                        BitmapStore.bitmap = null;
                    }
                    if (BitmapStore.bitmap == null) {
                        AlertDialog alert;
                        alert = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog).setTitle(getResources().getString(R.string.app_name)).setMessage(getResources().getString(R.string.import_error)).setCancelable(false).setPositiveButton(getResources().getString(R.string.ok), new DialogFinishListener(this, this)).create();
                        alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
                        alert.show();
                    } else if (BitmapStore.bitmap.getWidth() > screenWidth || BitmapStore.bitmap.getHeight() > imageMaxHeight || (BitmapStore.bitmap.getWidth() < screenWidth && BitmapStore.bitmap.getHeight() < imageMaxHeight)) {
                        BitmapStore.bitmap = ImageUtils.resizeBitmap(BitmapStore.bitmap, screenWidth, imageMaxHeight);
                    }
                } catch (Exception e) {
                    // Any other exception from loading or resizing is printed; if resizeBitmap
                    // throws, the loaded bitmap keeps its size and CroppingActivity still opens.
                    e.printStackTrace();
                }
                // CroppingActivity opens only for an image that loaded; otherwise the error
                // dialog stays.
                if (BitmapStore.bitmap != null) {
                    startActivity(new Intent(this, CroppingActivity.class).setData(selectedImageUri));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A press while exitPending is true runs the default back behaviour; the first press only
        // arms the flag, shows a toast and posts ResetFlagRunnable to run 3000 ms later.
        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new ResetFlagRunnable(this), 3000);
        }
    }

    @Override
    public void onDestroy() {
        // The native ad is released before the activity is torn down, and only when one has been
        // stored.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    public void loadContent() {
        // When offline, only a toast is shown and no request is queued; nothing here retries
        // later.
        if (isNetworkAvailable(getApplicationContext())) {
            fetchContent(ApiEndpoints.requestUrl);
        } else {
            Toast.makeText(getApplicationContext(), "Please check the internet connectivity", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds all three folders under the public Pictures directory in auto_cut; tempDir is deleted
     * if present and then made again, and mkdirs also creates the auto_cut parent.
     */
    public void createWorkDirectories() {
        tempDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/auto_cut/.temp");
        cutOutDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/auto_cut/.cut_out");
        creationDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/auto_cut/creation");
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "auto_cut");
        if (tempDir.exists()) {
            tempDir.delete();
        }
        tempDir.mkdirs();
        cutOutDir.mkdirs();
        creationDir.mkdirs();
    }

}

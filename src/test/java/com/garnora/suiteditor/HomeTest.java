/*
 * Robolectric tests for the home screen and its house ads. Main's grid is filled from the fake
 * content server and skips apps that are already installed. Remote config sets the autocut
 * endpoint. The back key needs two presses to leave. The interstitial house ad filters the ad
 * list, shows the first eligible ad, and reports impressions and clicks by POST. Each test starts
 * the content server and resets AdManager.adResponse, a static shared with the app code, so no ad
 * list carries over between tests.
 */
package com.garnora.suiteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.garnora.suiteditor.activities.InterstitialAd;
import com.garnora.suiteditor.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import app.config.ApiEndpoints;
import app.listeners.AdManager;
import stubs.ContentServer;
import testutil.Screens;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String DEV = "https://developer.example/application/";
    /**
     * The corner pixel the test expects once the served image has loaded. corner() is compared
     * against it to tell the real image from the placeholder or error art.
     */
    private static final int PHOTO_RED = 0xFFA32828;
    private Application app;

    @Before
    public void setUp() {
        ContentServer.start();
        ContentServer.clearRequests();
        app = RuntimeEnvironment.getApplication();
        // A null adResponse means the ad list has not been fetched yet, so tests that need it
        // either wait for the load or set it by hand.
        AdManager.adResponse = null;
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Makes getPackageManager() report the package as installed, which is what the grid and
        // the ad filter check.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private List<ContentServer.Request> posts() {
        // Image downloads are GETs, so keeping only POSTs leaves just the ad reports.
        return ContentServer.requests().stream().filter(r -> r.method.equals("POST")).collect(Collectors.toList());
    }

    // A corner pixel of the image a view shows (the placeholder and error art are other colours).
    private static int corner(ImageView view) {
        // The placeholder may not be a bitmap drawable; 0 then never matches PHOTO_RED.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return b.getPixel(2, 2);
    }

    private static String ad(int id, String pkg, String image) {
        // Builds one ad entry with the four fields the ad code reads. The click URL ends in the
        // ad's id, so a started intent shows which ad was chosen.
        return "{\"id\":" + id + ",\"package_name\":\"" + pkg + "\",\"ad_image\":\"" + image + "\",\"url\":\"https://developer.example/store/" + id + "\"}";
    }

    @Test
    public void mainFillsGridSkippingInstalledAppsReadsRemoteConfigAndShowsHomeWhenNativeAdFails() {
        install("com.example.notesapp");
        // Cleared first so the assertion below proves the remote config has set it again.
        ApiEndpoints.autocutUrl = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.recyclergrid);
        // The grid is filled asynchronously. Two cells remain after the installed package is left
        // out.
        Wait.until(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(DEV + "autocut", ApiEndpoints.autocutUrl);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_home).getVisibility());
        // The grid has no parent layout in this test, so it is measured and laid out by hand to
        // make it create its child views.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1500);
        assertEquals(2, grid.getChildCount());
        ImageView cell = (ImageView) grid.getChildAt(1);
        Wait.until(() -> corner(cell) == PHOTO_RED);
        cell.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://developer.example/store/apps/details?id=com.example.photoapp", open.getDataString());
    }

    @Test
    public void backTwiceWithinThreeSecondsLeavesMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // After a full 3000 ms the first press has expired, so this press only starts a new window
        // and does not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // 2900 ms is still inside the window, so the third press closes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void adOneLoadsHouseAdListThenShowsEligibleAdAndReportsIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.adone).performClick();
        // Before the ad list has loaded, the adone button starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        Wait.until(AdManager::isAdLoaded);
        // Only the last ad is eligible: installed package, empty and "null" images are skipped.
        install("com.example.installed");
        String image = DEV + "apps/com.example.photoapp.png";
        // Ad 1's package is installed, ad 2 has an empty image and ad 3 has the text "null" as its
        // image, so ad 4 is the one shown.
        AdManager.adResponse = "{\"data\":[" + ad(1, "com.example.installed", image) + "," + ad(2, "com.example.a", "")
                + "," + ad(3, "com.example.b", "null") + "," + ad(4, "com.example.c", image) + "]}";
        main.findViewById(R.id.adone).performClick();
        Intent started = Screens.started(InterstitialAd.class);

        // Cleared so that only the interstitial's own reports are counted below.
        ContentServer.clearRequests();
        InterstitialAd ad = Robolectric.buildActivity(InterstitialAd.class, started).setup().get();
        ImageView image1 = ad.findViewById(R.id.image);
        // Waits for both the image and the impression report. The POST fields carry ad id 4 and
        // type "2".
        Wait.until(() -> corner(image1) == PHOTO_RED && posts().size() == 1);
        assertEquals("4", posts().get(0).fields.get("ads_id"));
        assertEquals("2", posts().get(0).fields.get("type"));
        assertEquals("/application/ads", posts().get(0).path);

        image1.performClick();
        assertEquals("https://developer.example/store/4", shadowOf(app).getNextStartedActivity().getDataString());
        // The click opens ad 4's store page and sends a second POST with type "1".
        Wait.until(() -> posts().size() == 2);
        assertEquals("1", posts().get(1).fields.get("type"));
        ad.findViewById(R.id.privacy).performClick();
        assertEquals(DEV + "privacy_policy.html", shadowOf(app).getNextStartedActivity().getDataString());
        ad.findViewById(R.id.close).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void houseAdClosesWithoutEligibleAd() {
        AdManager.adResponse = "{\"data\":[" + ad(2, "com.example.a", "") + "," + ad(3, "com.example.b", "null") + "]}";
        // Built without an intent; it reads the preset adResponse, finds no eligible ad and
        // finishes without setting an image.
        InterstitialAd ad = Robolectric.buildActivity(InterstitialAd.class).setup().get();
        Wait.until(ad::isFinishing);
        assertNull(((ImageView) ad.findViewById(R.id.image)).getDrawable());
    }

    @Test
    public void rateOpensStorePageOnlyFromThreshold() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.adtwo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RatingBar bar = dialog.findViewById(R.id.ratingBar);
        // A rating of 3 is below the threshold: nothing starts and the dialog stays open.
        bar.setRating(3);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(dialog.isShowing());
        // A rating of 4 opens the market page for this app's own package and dismisses the dialog.
        bar.setRating(4);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.garnora.suiteditor", store.getDataString());
        assertFalse(dialog.isShowing());
    }
}

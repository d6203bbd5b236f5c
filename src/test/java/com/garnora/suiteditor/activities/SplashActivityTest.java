/*
 * Robolectric tests of the splash screen's two start paths. Online, the splash first asks the
 * local server for /application/apps.json and waits until AdManager reports a loaded ad. Between
 * 5.0 and 5.6 seconds later it starts the in-app InterstitialAd screen over MainActivity and
 * finishes. Offline, it starts MainActivity at once and shows a toast.
 */
package com.garnora.suiteditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.listeners.AdManager;
import stubs.ContentServer;
import testutil.Screens;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void onlineSplashOpensMainAfterItsDelay() {
        ContentServer.start();
        ContentServer.clearRequests();
        // AdManager.adResponse is static, so it is cleared to keep a value from an earlier test
        // from carrying over.
        AdManager.adResponse = null;
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Wait.until(AdManager::isAdLoaded);
        assertEquals("/application/apps.json", ContentServer.requests().get(0).path);
        // No screen has started by 5000 ms, yet both have by 5600 ms, which pins the splash delay
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(shadowOf(app).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Newest first: the AdMob stand-in never fills, so the house ad shows over Main.
        Screens.started(InterstitialAd.class);
        Screens.started(MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineSplashOpensMainAtOnceWithToast() {
        Screens.offline();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.started(MainActivity.class);
        assertEquals("Network Error Please Check Your Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }
}

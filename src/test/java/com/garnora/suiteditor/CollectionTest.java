/*
 * Drives the design collection and full-view screens against the local content server under
 * Robolectric. Each test builds the activities itself from the intents the app starts, waits for
 * asynchronous loads with Wait.until, and checks results through views, the server's recorded
 * requests, toasts and the shadow content resolver. Each category list on the server holds two
 * images, which the two-page and second-item checks rely on.
 */
package com.garnora.suiteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.garnora.suiteditor.activities.FullViewImageActivity;
import com.garnora.suiteditor.activities.MainActivity;
import com.garnora.suiteditor.activities.WomenSuitCollectionActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import app.backgrounds.MehandiFragment;
import app.listeners.AdManager;
import app.suit.common.RequestQueueHolder;
import app.utils.BitmapStore;
import stubs.ContentServer;
import testutil.Screens;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    static final String DESIGNS = "https://designs.example/mehndidesign/";
    /**
     * Page i must request CATEGORIES[i] + ".json"; these are the requested file names, whose
     * spellings differ from the tab titles.
     */
    static final String[] CATEGORIES = {"gown", "sandal", "bridel", "jewellary", "kurta", "mehndi", "shioes", "wedding"};
    Application app;

    @Before
    public void setUp() {
        ContentServer.start();
        // Requests from earlier tests are dropped so requests() reflects only this one.
        ContentServer.clearRequests();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void newtaskOpensEightCategoriesEachListingItsJsonInTwoColumns() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.newtask).performClick();
        Intent intent = Screens.started(WomenSuitCollectionActivity.class);
        WomenSuitCollectionActivity collection = Robolectric.buildActivity(WomenSuitCollectionActivity.class, intent).setup().get();
        assertEquals(8, ((TabLayout) collection.findViewById(R.id.tab_layout)).getTabCount());
        for (int page = 0; page < 8; page++) {
            MehandiFragment fragment = page(collection, page);
            RecyclerView grid = fragment.recyclerView;
            // The fragment sets its adapter only after its list arrives.
            Wait.until(() -> grid.getAdapter() != null);
            assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            assertEquals(DESIGNS + CATEGORIES[page] + ".json", fragment.url);
            assertEquals(2, grid.getAdapter().getItemCount());
            // Item titles are full image URLs, numbered from 1 within the category.
            assertEquals(DESIGNS + CATEGORIES[page] + "/2.png", fragment.items.get(1).title);
        }
        collection.findViewById(R.id.btnback).performClick();
        assertTrue(collection.isFinishing());
    }

    @Test
    public void tapOpensFullViewAtTappedImageAndSwipeMovesPosition() {
        WomenSuitCollectionActivity collection = Robolectric.buildActivity(WomenSuitCollectionActivity.class,
                new Intent(app, WomenSuitCollectionActivity.class)).setup().get();
        RecyclerView grid = page(collection, 1).recyclerView;
        Wait.until(() -> grid.getChildCount() == 2);
        // Set to 0 first, so the 1 asserted after the tap can only come from the click.
        BitmapStore.currentPosition = 0;
        grid.getChildAt(1).performClick();
        Intent intent = Screens.started(FullViewImageActivity.class);
        assertEquals(DESIGNS + "sandal.json", intent.getStringExtra("url"));
        assertEquals(1, BitmapStore.currentPosition);
        ViewPager pager = openFullView(intent);
        // The full view opens at the tapped index, read from BitmapStore.currentPosition.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0, false);
        assertEquals(0, BitmapStore.currentPosition);
    }

    @Test
    public void saveAndShareAfterSwipeUseTheImageShown() throws Exception {
        AdManager.adResponse = null;
        // Opening at 1 and swiping to 0 means that saving the first image proves the save follows
        // the page shown, not the page it opened on.
        BitmapStore.currentPosition = 1;
        ViewPager pager = openFullView(new Intent(app, FullViewImageActivity.class).putExtra("url", DESIGNS + "gown.json"));
        pager.setCurrentItem(0, false);
        FullViewImageActivity activity = (FullViewImageActivity) pager.getContext();
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // earlier saves hold every name from Image-0.jpg to Image-9999.jpg: none is replaced
        File dir = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        dir.mkdirs();
        // With all 10000 names taken, the save must still add a file, giving 10000 + 1 = 10001
        // entries.
        for (int n = 0; n < 10000; n++) assertTrue(new File(dir, "Image-" + n + ".jpg").createNewFile());
        activity.findViewById(R.id.btnsave).performClick();
        Wait.until(() -> "Save SeccussFully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10001, dir.list().length);
        // The media-store insert holds the file path under "_data"; the path must be
        // Image-<digits>.jpg in the folder named after the app.
        String path = resolver.getInsertStatements().get(0).getContentValues().getAsString("_data");
        assertEquals("image/jpeg", resolver.getInsertStatements().get(0).getContentValues().getAsString("mime_type"));
        assertTrue(path, path.matches(Environment.getExternalStorageDirectory() + "/"
                + activity.getString(R.string.app_name) + "/Image-\\d+\\.jpg"));
        // Pixels, not the name, prove which image was written: its centre must match gown/1.png.
        assertShows("gown/1.png", BitmapFactory.decodeFile(path));

        ContentServer.clearRequests();
        activity.findViewById(R.id.btnshare).performClick();
        // The share goes through a chooser, so the send intent is the chooser's EXTRA_INTENT.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://media/"));
        String fetched = ContentServer.requests().toString();
        // Only the shown image may be fetched for the share.
        assertTrue(fetched, fetched.contains("gown/1.png") && !fetched.contains("gown/2.png"));

        // the image shown is no longer on the server: the save says so
        activity.images.get(0).title = DESIGNS + "gown/gone.png";
        activity.findViewById(R.id.btnsave).performClick();
        Wait.until(() -> "Image not saved".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listErrorsLeaveThePagerEmpty() throws Exception {
        // A body that is not a JSON array reaches FullViewErrorListener.
        String bad = DESIGNS + "gown/1.png";
        // Set by a queue listener when the bad request ends, whether it succeeded or failed.
        AtomicBoolean finished = new AtomicBoolean();
        // The holder's queue is read by reflection only to attach that listener.
        Field queue = RequestQueueHolder.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        ((RequestQueue) queue.get(RequestQueueHolder.getInstance(app)))
                .addRequestFinishedListener(r -> {
                    if (bad.equals(r.getUrl())) finished.set(true);
                });
        FullViewImageActivity activity = Robolectric.buildActivity(FullViewImageActivity.class,
                new Intent(app, FullViewImageActivity.class).putExtra("url", bad)).setup().get();
        // Waiting for the request to end first keeps an empty pager from just meaning "not loaded
        // yet".
        Wait.until(finished::get);
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.imgpager)).getAdapter().getCount());

        // Offline: a toast, and no request.
        ContentServer.clearRequests();
        Screens.offline();
        Robolectric.buildActivity(FullViewImageActivity.class,
                new Intent(app, FullViewImageActivity.class).putExtra("url", DESIGNS + "kurta.json")).setup();
        assertEquals("Please check the internet connectivity", ShadowToast.getTextOfLatestToast());
        // No request for kurta.json may reach the server while offline.
        assertTrue(ContentServer.requests().stream().noneMatch(r -> r.path.endsWith("kurta.json")));
    }

    // Taps the tab and returns the page the pager shows.
    static MehandiFragment page(WomenSuitCollectionActivity collection, int page) {
        ((TabLayout) collection.findViewById(R.id.tab_layout)).getTabAt(page).select();
        assertEquals(page, ((ViewPager) collection.findViewById(R.id.pager)).getCurrentItem());
        // FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<position>";
        // selecting the tab makes the page current, so its fragment exists.
        return (MehandiFragment) collection.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
    }

    ViewPager openFullView(Intent intent) {
        FullViewImageActivity activity = Robolectric.buildActivity(FullViewImageActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.imgpager);
        // Each served list has two entries, so a count of 2 means the list has arrived.
        Wait.until(() -> pager.getAdapter().getCount() == 2);
        return pager;
    }

    // The bitmap's centre has the colour of the served file's centre (JPEG-close), and not that of its twin.
    static void assertShows(String file, Bitmap bitmap) {
        // Relative to the working directory the tests run in.
        String dir = "stubs/content/designs.example/mehndidesign/";
        int expected = centre(BitmapFactory.decodeFile(dir + file));
        int other = centre(BitmapFactory.decodeFile(dir + file.replace("1.png", "2.png")));
        int actual = centre(bitmap);
        // Channel differences are summed: expected (200,10,10) and actual (195,12,8) give 5 + 2 +
        // 2 = 9, under 30; the twin must be more than 60 away, so a near tie fails.
        assertTrue(Integer.toHexString(actual), distance(actual, expected) < 30 && distance(actual, other) > 60);
    }

    static int centre(Bitmap b) {
        // Integer halves: a 5x5 bitmap gives pixel (2, 2).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    static int distance(int a, int b) {
        // Alpha is ignored; the result runs from 0 to 765.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b));
    }
}

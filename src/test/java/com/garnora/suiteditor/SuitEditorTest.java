/*
 * Robolectric tests that drive the suit editor screen through its suit list, background picker,
 * size, flip, hide, touch and done paths. They compare the bitmaps the views show against bundled
 * asset files and against files the local ContentServer serves. The @Before method starts that
 * server, clears its request log, resets the static BitmapStore fields, installs a 40x20
 * red-and-blue photo and builds a fresh editor, so every test starts from the same state. Child
 * screens are built by hand from the intents the editor sends, and their results are handed back
 * with receiveResult. Network replies arrive on other threads, so each wait goes through
 * Wait.until, which keeps idling the main looper until its condition holds.
 */
package com.garnora.suiteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Pictures.shown;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garnora.suiteditor.activities.WomenSuitActivity;
import com.garnora.suiteditor.activities.WomenSuitFilterActivity;
import com.garnora.suiteditor.activities.WomenSuitListActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.backgrounds.AssetSuitFragment;
import app.backgrounds.SuitFragment;
import app.backgrounds.AssetBackgroundFragment;
import app.backgrounds.BackgroundCategoryFragment;
import app.backgrounds.CarFragment;
import app.suit.adapter.AssetBackgroundAdapter;
import app.suit.adapter.RemoteSuitAdapter;
import app.utils.BitmapStore;
import stubs.ContentServer;
import testutil.Pictures;
import testutil.Screens;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class SuitEditorTest {
    /**
     * Rebuilt before every test; each test acts on this instance and on screens built from the
     * intents it sends.
     */
    private WomenSuitActivity editor;

    @Before
    public void openEditor() {
        ContentServer.start();
        // The server's request log is shared by all tests, so it is cleared here; requested() then
        // mostly reflects this test's calls, though downloads started earlier can still arrive.
        ContentServer.clearRequests();
        // BitmapStore passes pictures between screens through static fields, which can keep their
        // values from one test to the next unless reset here; a leftover suit or selection would
        // change what the editor shows.
        BitmapStore.hidden = false;
        BitmapStore.suitBitmap = null;
        BitmapStore.selectedBitmap = null;
        // the cropped photo: left half red, right half blue
        Bitmap photo = Pictures.solid(40, 20, Color.BLUE);
        // Columns 0 to 19 of the 40-pixel width are painted red, exactly the left half. The flip
        // test's checks at x 5 and 35, and the done test's checks at a quarter and three quarters
        // of the width, each land well inside one colour.
        for (int x = 0; x < 20; x++) for (int y = 0; y < 20; y++) photo.setPixel(x, y, Color.RED);
        BitmapStore.photoBitmap = photo;
        // setup() takes the activity through create, start and resume and makes it visible before
        // any test clicks.
        editor = Robolectric.buildActivity(WomenSuitActivity.class).setup().get();
        // Robolectric's main looper is paused, so work the editor posts with a delay runs only
        // when the clock is advanced; 1100 ms covers anything delayed up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /**
     * Decodes the file the local server answers with for host + path, relative to the working
     * directory; decodeFile gives null when the file is absent, and the sameAs call would then
     * fail.
     */
    private static Bitmap served(String path) {
        return BitmapFactory.decodeFile("stubs/content/" + path);
    }

    /**
     * Each entry is the host joined to the path with nothing between. For example, host
     * "suits.example" and path "/manphotosuit/suit.json" give
     * "suits.example/manphotosuit/suit.json", the form the assertions compare with.
     */
    private static List<String> requested() {
        List<String> r = new ArrayList<>();
        for (ContentServer.Request q : ContentServer.requests()) r.add(q.host + q.path);
        return r;
    }

    /**
     * Polls until the fragment manager holds a fragment of the type, then returns the first such
     * one. The wait is needed because pages and lists are added after looper or network work, and
     * Wait.until fails after ten seconds.
     */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        Wait.until(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    // Waits for the i-th cell's thumbnail to load, then taps the cell.
    private static void tap(RecyclerView grid, int i, int thumbId) {
        // getChildAt indexes the grid's current child views, not adapter positions, so i must be a
        // cell the grid has already laid out.
        Wait.until(() -> grid.getChildCount() > i && ((ImageView) grid.getChildAt(i).findViewById(thumbId)).getDrawable() != null);
        grid.getChildAt(i).performClick();
    }

    @Test
    public void pickSuit_assetAndRemote_showInEditor() {
        editor.findViewById(R.id.suit_btn_rel).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(editor).getNextStartedActivityForResult();
        // Request code 555 and the sent intent are reused later, where receiveResult needs them to
        // route the list's answer back to the editor.
        assertEquals(555, sent.requestCode);
        assertEquals(WomenSuitListActivity.class.getName(), sent.intent.getComponent().getClassName());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lay_size_seek).getVisibility());

        // Robolectric does not launch the started activity itself, so the list is built from the
        // same intent the editor sent.
        WomenSuitListActivity list = Robolectric.buildActivity(WomenSuitListActivity.class, sent.intent).setup().get();
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        String[] names = {"Offline", "Suit", "T-Shirt", "Blazer", "Indo", "Kurta"};
        for (int i = 0; i < names.length; i++) assertEquals(names[i], tabs.getTabAt(i).getText());
        // every remote tab asks the server for its list
        ViewPager pager = list.findViewById(R.id.pager);
        // Tabs are selected from last to first, so each remote tab's page is created and fetches
        // its list, and the pager ends on tab 0. The Blazer list comes from feed.example; the
        // others come from suits.example.
        for (int i = 5; i >= 0; i--) tabs.getTabAt(i).select();
        Wait.until(() -> requested().containsAll(List.of("suits.example/manphotosuit/suit.json",
                "suits.example/manphotosuit/tshirts.json", "feed.example/manphotosuit/blezer.json",
                "suits.example/manphotosuit/indo.json", "suits.example/manphotosuit/kurta.json")));
        assertEquals(0, pager.getCurrentItem());

        // a bundled suit
        RecyclerView grid = fragment(list, AssetSuitFragment.class).recyclerView;
        // Tapping the first bundled suit finishes the list with RESULT_OK.
        tap(grid, 0, R.id.mandreshsingle);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertTrue(list.isFinishing());
        // Results are not delivered automatically; receiveResult calls the editor's
        // onActivityResult with the original intent. The data is null, so the choice reaches the
        // editor only through shared state such as BitmapStore.selectedSuitPath.
        shadowOf(editor).receiveResult(sent.intent, Activity.RESULT_OK, null);
        Bitmap asset = BitmapFactory.decodeFile("src/main/assets/womensuit/" + BitmapStore.selectedSuitPath);
        // The bitmap inside the suit image must match the decoded asset pixel for pixel.
        assertTrue(asset.sameAs(shown(editor.findViewById(R.id.suitimage))));

        // a server suit: its thumbnail loads, a tap downloads the full image
        WomenSuitListActivity again = Robolectric.buildActivity(WomenSuitListActivity.class, sent.intent).setup().get();
        ((TabLayout) again.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // A second list instance is needed because the first one finished. Idling runs the queued
        // page change to the Suit tab.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView remote = fragment(again, SuitFragment.class).recyclerView;
        tap(remote, 0, R.id.mandreshsingle);
        // Once the thumbnail has loaded, the cell's progress bar is gone.
        assertEquals(View.GONE, remote.getChildAt(0).findViewById(R.id.mandreshsingleprogressBar).getVisibility());
        // The full image downloads off the main thread, so the test waits for finishing instead of
        // asserting it right after the tap.
        Wait.until(again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        shadowOf(editor).receiveResult(sent.intent, Activity.RESULT_OK, null);
        // The editor must show the downloaded picture exactly as the server stored it.
        assertTrue(served("suits.example/manphotosuit/suit/1.png").sameAs(shown(editor.findViewById(R.id.suitimage))));
    }

    @Test
    public void remoteSuitMissing_listStaysOpenWithoutSuccess() {
        editor.findViewById(R.id.suit_btn_rel).performClick();
        Intent sent = shadowOf(editor).getNextStartedActivityForResult().intent;
        WomenSuitListActivity list = Robolectric.buildActivity(WomenSuitListActivity.class, sent).setup().get();
        ((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView remote = fragment(list, SuitFragment.class).recyclerView;
        // Waits for the first row, so the adapter's items exist before one of them is changed.
        Wait.until(() -> remote.getChildCount() > 0);
        RemoteSuitAdapter adapter = (RemoteSuitAdapter) remote.getAdapter();
        // The item's title serves as the download address. Pointing it at a file the server
        // answers with 404 forces the failure path.
        adapter.items.get(0).title = "https://suits.example/manphotosuit/suit/missing.png"; // served as 404
        remote.getChildAt(0).performClick();
        // The adapter's progress dialog closes when the download ends, whatever its outcome, so
        // its closing marks the moment to check.
        Wait.until(() -> !adapter.progressDialog.isShowing());
        assertFalse(list.isFinishing());
        // RESULT_CANCELED is the default result of an activity that never called setResult, so
        // this shows no success was reported.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
        assertEquals(list.getString(R.string.import_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void suitListBranches_cancelledResultAndOfflineTab() {
        editor.findViewById(R.id.suit_btn_rel).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(editor).getNextStartedActivityForResult();
        // The drawable object is kept so identity can prove that the cancelled result replaced
        // nothing.
        Object before = ((ImageView) editor.findViewById(R.id.suitimage)).getDrawable();
        // A fresh suitBitmap is planted, so the drawable would differ if a cancelled result were
        // handled like a success.
        BitmapStore.suitBitmap = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        shadowOf(editor).receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
        assertSame(before, ((ImageView) editor.findViewById(R.id.suitimage)).getDrawable());

        // With no active network, selecting the Suit tab shows the connectivity toast instead of
        // fetching.
        Screens.offline();
        WomenSuitListActivity list = Robolectric.buildActivity(WomenSuitListActivity.class, sent.intent).setup().get();
        ((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Check your Internet connectivity First", ShadowToast.getTextOfLatestToast());
        // other tests' image downloads may still land here; no suit list may be asked for
        assertTrue(requested().stream().noneMatch(r -> r.matches("(suits|feed)\\.example/.*\\.json")));
    }

    @Test
    public void sizeFlipHideAndMove() {
        ImageView suit = editor.findViewById(R.id.suitimage);
        SeekBar size = editor.findViewById(R.id.size_seekbar);
        size.setProgress(100); // past the bar's max of 40
        assertEquals(40, size.getProgress());
        // The scale is checked after clamping, so 1.4 belongs to progress 40, not 100.
        assertEquals(1.4f, suit.getScaleX(), 1e-4);
        assertEquals(1.4f, suit.getScaleY(), 1e-4);

        editor.findViewById(R.id.flip_btn_rel).performClick();
        // Flip mirrors the photo horizontally, mapping x to 39 - x in the 40-wide bitmap. So x 5,
        // red before, now reads blue, and x 35, blue before, reads red; these are bitmap pixels,
        // not screen pixels.
        Bitmap flipped = shown(editor.findViewById(R.id.img));
        assertEquals(Color.BLUE, flipped.getPixel(5, 10));
        assertEquals(Color.RED, flipped.getPixel(35, 10));

        ImageView hide = editor.findViewById(R.id.hide);
        // The icon bitmap is kept so the toggle can be checked both ways: it must change when the
        // suit hides and return when the suit shows again.
        Bitmap iconShown = shown(hide);
        editor.findViewById(R.id.hide_btn_lay).performClick();
        assertEquals(View.GONE, suit.getVisibility());
        assertFalse(iconShown.sameAs(shown(hide)));
        editor.findViewById(R.id.hide_btn_lay).performClick();
        assertEquals(View.VISIBLE, suit.getVisibility());
        assertTrue(iconShown.sameAs(shown(hide)));

        // drag with one finger, then spread two fingers to twice their distance (through the window)
        View main = editor.findViewById(R.id.main_rel);
        // Events go in through the decor view, as real touches do, so they reach the touch
        // handling by the normal dispatch route.
        View window = editor.getWindow().getDecorView();
        // Drag: a finger down at (100, 200) that moves to (130, 250) gives the composition an
        // offset of 30, 50.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 130, 250, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 130, 250, 0));
        assertEquals(30f, main.getTranslationX(), 1e-3);
        assertEquals(50f, main.getTranslationY(), 1e-3);
        // Pinch: the first finger lands at (100, 300) and a second at (150, 300), 50 px apart.
        // Moving the second to (200, 300) makes the gap 100 px, so the scale is 100 / 50 = 2.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_DOWN, 100, 300, 0));
        // Pointer index 1 is packed above the action code with ACTION_POINTER_INDEX_SHIFT, which
        // marks the second finger as the one going down.
        window.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300, 150, 300));
        window.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_MOVE, 100, 300, 200, 300));
        assertEquals(2f, main.getScaleX(), 1e-3);
        assertEquals(2f, main.getScaleY(), 1e-3);
    }

    @Test
    public void pickBackground_assetAndRemote_thenDone() {
        editor.findViewById(R.id.bg_btn_lay).performClick();
        // Showing the picker is a fragment transaction, and it runs only when the main looper
        // idles.
        shadowOf(Looper.getMainLooper()).idle();
        BackgroundCategoryFragment picker = fragment(editor, BackgroundCategoryFragment.class);
        // The tag is checked here and again later, to prove that reopening the picker reuses this
        // same instance.
        assertSame(picker, editor.getSupportFragmentManager().findFragmentByTag("myStickerFragmentTag"));
        assertEquals(R.id.sticker_grid_fragment_container, ((View) picker.getView().getParent()).getId());
        String[] names = {"Trading", "Beach", "Car", "FarmHouse", "Luxury", "Architecture", "City", "Function", "Street"};
        assertEquals(names.length, picker.tabLayout.getTabCount());
        for (int i = 0; i < names.length; i++) assertEquals(names[i], picker.tabLayout.getTabAt(i).getText().toString());

        // Cell 1 is the second bundled background. Its path is read from the adapter, so the test
        // does not depend on the asset names.
        RecyclerView assets = fragment(editor, AssetBackgroundFragment.class).recyclerView;
        tap(assets, 1, R.id.clothitems);
        Bitmap asset = BitmapFactory.decodeFile("src/main/assets/background/" + ((AssetBackgroundAdapter) assets.getAdapter()).paths.get(1));
        assertTrue(asset.sameAs(shown(editor.findViewById(R.id.tbg_img))));

        picker.tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cars = fragment(editor, CarFragment.class).recyclerView;
        tap(cars, 0, R.id.clothitems);
        // The editor shows the very bitmap object held in shared.BackgroundHolder, and that bitmap
        // matches the served file.
        assertSame(shared.BackgroundHolder.bitmap, shown(editor.findViewById(R.id.tbg_img)));
        assertTrue(served("media.example/application/backgrounds/bgjson/car/1.png").sameAs(shown(editor.findViewById(R.id.tbg_img))));

        // Selecting tabs 3 to 8 makes their pages fetch their lists. Beach's list is expected too,
        // though its tab is never selected here; FarmHouse is the one list on backgrounds.example.
        for (int i = 3; i < names.length; i++) picker.tabLayout.getTabAt(i).select();
        String lists = "media.example/application/backgrounds/bgjson/";
        Wait.until(() -> requested().containsAll(List.of(lists + "beach.json", lists + "car.json", lists + "luxury.json",
                lists + "architecture.json", lists + "city.json", lists + "function.json", lists + "stree.json",
                "backgrounds.example/application/backgrounds/bgjson/farmous.json")));

        // Done hides the picker rather than removing it, so the next background tap shows the same
        // instance again.
        picker.btnDone.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isHidden());
        editor.findViewById(R.id.bg_btn_lay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isHidden());
        assertSame(picker, editor.getSupportFragmentManager().findFragmentByTag("myStickerFragmentTag"));
        // A back tap while the picker is open both hides the picker and finishes the editor.
        editor.findViewById(R.id.btn_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isHidden());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void done_opensFilterWithComposedPicture() {
        // The suit is hidden first, so the composed picture shows the photo alone over the
        // background.
        editor.findViewById(R.id.hide_btn_lay).performClick();
        editor.findViewById(R.id.btn_done).performClick();
        // Done starts the filter screen and leaves the composed picture, sized like
        // main_rel_parent, in BitmapStore.selectedBitmap.
        Intent next = Screens.started(WomenSuitFilterActivity.class);
        View composed = editor.findViewById(R.id.main_rel_parent);
        Bitmap sent = BitmapStore.selectedBitmap;
        assertEquals(composed.getWidth(), sent.getWidth());
        assertEquals(composed.getHeight(), sent.getHeight());
        // the photo (red | blue) fills the width, over the background
        assertEquals(Color.RED, sent.getPixel(sent.getWidth() / 4, sent.getHeight() / 2));
        assertEquals(Color.BLUE, sent.getPixel(sent.getWidth() * 3 / 4, sent.getHeight() / 2));
        WomenSuitFilterActivity filter = Robolectric.buildActivity(WomenSuitFilterActivity.class, next).setup().get();
        // The filter screen shows the same bitmap object taken from BitmapStore, not a copy of it.
        assertSame(sent, shown(filter.findViewById(R.id.displayimage)));
    }
}

/*
 * Robolectric tests for the sticker and text tools reached from the filter screen. The filter
 * screen starts each tool for a result with its own request code. The sticker picker stores the
 * chosen bitmap in BitmapStore.stickerBitmap, whether it comes from a bundled asset or is
 * downloaded from the content server, and returns RESULT_OK. Without a network it warns and loads
 * nothing. The text screen mirrors typed text into a sample, applies a chosen font and a colour
 * from a colour-wheel dialog, and returns text, colour and font path as extras. BitmapStore fields
 * are static, so tests reset them before use.
 */
package com.garnora.suiteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flask.colorpicker.ColorPickerView;
import com.garnora.suiteditor.activities.StickerActivity;
import com.garnora.suiteditor.activities.TextActivity;
import com.garnora.suiteditor.activities.WomenSuitFilterActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.utils.BitmapStore;
import stubs.ContentServer;
import testutil.Screens;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class StickerTextTest {

    /** Opens the filter screen on a composed image, taps one of its tool buttons and returns the intent it sends. */
    private static Intent sentByFilterScreen(int buttonId, int request, Class<?> screen) {
        // The filter screen works on BitmapStore.selectedBitmap, so a blank 40 by 40 bitmap is set
        // before the activity is built.
        BitmapStore.selectedBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        WomenSuitFilterActivity filter = Robolectric.buildActivity(WomenSuitFilterActivity.class).setup().get();
        filter.findViewById(buttonId).performClick();
        // Tools are started for a result, so the request is read from the for-result queue, not
        // the plain started-activity queue.
        ShadowActivity.IntentForResult sent = shadowOf(filter).getNextStartedActivityForResult();
        assertEquals(request, sent.requestCode);
        assertEquals(screen.getName(), sent.intent.getComponent().getClassName());
        return sent.intent;
    }

    private static void assertPickedAndReturned(Activity picker, Bitmap expected) {
        // sameAs compares size, config and pixels, so a decoded copy of the same source matches
        // the stored bitmap.
        assertTrue(expected.sameAs(BitmapStore.stickerBitmap));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void offlineStickerTapStoresTheAssetAndReturnsOk() throws Exception {
        // Cleared so that a stale bitmap from another test cannot satisfy the check.
        BitmapStore.stickerBitmap = null;
        StickerActivity picker = Robolectric.buildActivity(StickerActivity.class,
                sentByFilterScreen(R.id.sticker_rel, 888, StickerActivity.class)).setup().get();
        GridView grid = picker.findViewById(R.id.stickergrid);
        // The offline tab lists three bundled stickers. Position 1 is sticker2.png in the assets.
        assertEquals(3, grid.getCount());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertPickedAndReturned(picker, BitmapFactory.decodeStream(picker.getAssets().open("sticker/sticker2.png")));
    }

    @Test
    public void onlineStickerTapDownloadsTheImageAndReturnsOk() {
        ContentServer.start();
        ContentServer.clearRequests();
        BitmapStore.stickerBitmap = null;
        StickerActivity picker = Robolectric.buildActivity(StickerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StickerActivity.class)).setup().get();
        ((TabLayout) picker.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertEquals(1, ((ViewPager) picker.findViewById(R.id.pager)).getCurrentItem());
        RecyclerView grid = picker.findViewById(R.id.recyclergrid);
        // The sticker list is fetched from the content server, which serves two entries.
        Wait.until(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).performClick();
        Wait.until(picker::isFinishing);
        String dir = "/application/ultravideo/autocut/onlinesticker";
        // The server serves files from the stubs/content folder under the same path, so decoding
        // that file gives the bitmap the picker should have stored.
        assertPickedAndReturned(picker, BitmapFactory.decodeFile("stubs/content/stickers.example" + dir + "/2.png"));
        assertTrue(ContentServer.requests().stream().anyMatch(r -> r.path.equals(dir + ".json")));
        assertTrue(ContentServer.requests().stream().anyMatch(r -> r.path.equals(dir + "/2.png")));
    }

    @Test
    public void onlineTabWithoutNetworkToastsAndAsksNothingAndBackCancels() {
        ContentServer.clearRequests();
        // With the network reported as down, the picker toasts during creation and never sets an
        // adapter or asks for the sticker list.
        Screens.offline();
        StickerActivity picker = Robolectric.buildActivity(StickerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StickerActivity.class)).setup().get();
        assertEquals("Please Check your Internet connectivity First", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) picker.findViewById(R.id.recyclergrid)).getAdapter());
        assertTrue(ContentServer.requests().stream().noneMatch(r -> r.path.endsWith("onlinesticker.json")));
        picker.backButton.performClick();
        // Leaving by the back button returns RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
    }

    /** Opens the colour dialog, lifts a finger on the wheel's rim at 0 degrees (pure red) and presses a button. */
    private static void pickRed(TextActivity screen, int button) {
        screen.colorButton.performClick();
        // The dialog is shown through the main looper, so it must idle before ShadowDialog can
        // return it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = (ColorPickerView) shadowOf(dialog).getView();
        // The rightmost column at half height is the rim at 0 degrees. Width minus 1 keeps the
        // touch inside the view.
        float x = wheel.getWidth() - 1, y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The colour is taken when the finger lifts, so DOWN and UP are sent at the same point and
        // time.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        dialog.getButton(button).performClick();
        // Idles again so the button's handler runs and the dialog is dismissed before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void typedTextWithFontAndColourIsReturnedOnDone() {
        TextActivity screen = Robolectric.buildActivity(TextActivity.class,
                sentByFilterScreen(R.id.text_rel, 125, TextActivity.class)).setup().get();
        screen.inputText.setText("Hello");
        // The sample follows the input as it is typed.
        assertEquals("Hello", screen.sampleText.getText().toString());
        Typeface before = screen.sampleText.getTypeface();
        screen.fontGrid.performItemClick(screen.fontGrid.getChildAt(1), 1, 1);
        // The chosen font's asset path is kept as the sample's tag and later returned as the
        // "font" extra.
        assertEquals("font/english/DejaVuSans.ttf", screen.sampleText.getTag());
        assertNotSame(before, screen.sampleText.getTypeface());
        pickRed(screen, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.RED, screen.sampleText.getCurrentTextColor());
        screen.doneButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("Hello", result.getStringExtra("text"));
        assertEquals(Color.RED, result.getIntExtra("text_color", 0));
        assertEquals("font/english/DejaVuSans.ttf", result.getStringExtra("font"));
    }

    @Test
    public void blankTextToastsCancelKeepsColourAndNoFontReturnsEmpty() {
        TextActivity screen = Robolectric.buildActivity(TextActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TextActivity.class)).setup().get();
        // Text made only of spaces counts as blank, so done toasts and the screen stays open.
        screen.inputText.setText("   ");
        screen.doneButton.performClick();
        assertEquals("Please enter Text First!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.inputText.setText("");
        // Empty input shows the "Sample" placeholder in the sample view.
        assertEquals("Sample", screen.sampleText.getText().toString());
        pickRed(screen, DialogInterface.BUTTON_NEGATIVE);
        // Cancelling the dialog keeps the default white.
        assertEquals(Color.WHITE, screen.sampleText.getCurrentTextColor());
        screen.inputText.setText("Hi");
        screen.doneButton.performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Color.WHITE, result.getIntExtra("text_color", 0));
        // With no font chosen, the "font" extra is an empty string, not null.
        assertEquals("", result.getStringExtra("font"));
    }
}

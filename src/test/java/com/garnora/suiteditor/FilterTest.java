/*
 * Robolectric tests for the filter screen and the save screen it opens. open stores a composed
 * bitmap in BitmapStore.selectedBitmap and builds WomenSuitFilterActivity. The tests click its
 * layouts, feed results from the sticker and text pickers through receiveResult, and read pixels
 * by drawing a view into a bitmap. The chosen filter is read by reflection from the "filter" field
 * of imageProcessor. Save tests check the file name under SuitEditor, the trimmed size, the media
 * insert and the buttons of SaveActivity.
 */
package com.garnora.suiteditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Pictures.shown;
import static testutil.Pictures.solid;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.garnora.suiteditor.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.stream.IntStream;

import app.suit.editor.filter.effects.TropicFilter;
import app.utils.BitmapStore;
import testutil.Screens;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    /**
     * The application owns the shadow queue of started activities and the content resolver used
     * below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    // The filter screen on a 100x50 red composed image, as FilterClickListener opens it.
    private WomenSuitFilterActivity open() {
        return open(solid(100, 50, Color.RED));
    }

    private WomenSuitFilterActivity open(Bitmap composed) {
        BitmapStore.selectedBitmap = composed;
        return Robolectric.buildActivity(WomenSuitFilterActivity.class,
                new Intent(app, WomenSuitFilterActivity.class)).setup().get();
    }

    private static int[] pixels(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // Pixels are row-major, so pixel(x, y) sits at index y × width + x.
        int[] px = new int[v.getWidth() * v.getHeight()];
        b.getPixels(px, 0, v.getWidth(), 0, 0, v.getWidth(), v.getHeight());
        return px;
    }

    private static int pixel(View v, int x, int y) {
        return pixels(v)[y * v.getWidth() + x];
    }

    private static Object filter(WomenSuitFilterActivity a) {
        // Reads the private field by reflection; it is null once the filter has been cleared.
        return ReflectionHelpers.getField(a.imageProcessor, "filter");
    }

    private static boolean touch(View v, int action, float... xy) {
        return v.dispatchTouchEvent(Screens.touch(action, xy));
    }

    @Test
    public void tappedFilterIsAppliedAndItsResultShown() {
        WomenSuitFilterActivity a = open();
        a.effectLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 21 filters occupy positions 0 to 20.
        assertEquals(21, a.filterRecycler.getAdapter().getItemCount());
        a.filterRecycler.getChildAt(1).performClick();
        assertEquals(TropicFilter.class, filter(a).getClass());
        assertSame(a.filteredBitmap, shown(a.displayImage));

        // Scrolling first makes sure a view holder is bound at position 8 before it is clicked.
        a.filterRecycler.scrollToPosition(8);
        shadowOf(Looper.getMainLooper()).idle();
        a.filterRecycler.findViewHolderForAdapterPosition(8).itemView.performClick();
        // The filter at position 8 holds a lookup bitmap equal to the decoded pf2 drawable.
        Bitmap table = ReflectionHelpers.getField(filter(a), "bitmap");
        assertTrue(table.sameAs(BitmapFactory.decodeResource(a.getResources(), R.drawable.pf2)));

        // a position outside 0-20 clears the filter and shows the original
        a.applyFilter(21);
        assertNull(filter(a));
        assertSame(BitmapStore.selectedBitmap, shown(a.displayImage));
        a.simpleBackButton.performClick();
        assertEquals(View.GONE, a.filterLayout.getVisibility());
    }

    @Test
    public void stickersAreAddedMovedScaledRotatedAndLockedForSaving() {
        WomenSuitFilterActivity a = open();
        a.stickerLayout.performClick();
        // The sticker is stored before the result is delivered, because that result carries no
        // data.
        BitmapStore.stickerBitmap = solid(60, 20, Color.BLUE);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        View v = a.stickerView;
        int x = v.getWidth() / 2, y = v.getHeight() / 2;
        assertEquals(Color.BLUE, pixel(v, x, y));
        // Ten px above the centre lies just outside the 20-high sticker, on its white outline.
        assertEquals(Color.WHITE, pixel(v, x, y - 10));

        // one finger drags it 60 right, 40 down
        assertTrue(touch(v, MotionEvent.ACTION_DOWN, x, y));
        touch(v, MotionEvent.ACTION_MOVE, x + 60, y + 40);
        touch(v, MotionEvent.ACTION_UP, x + 60, y + 40);
        // The old spot now shows the red picture.
        assertEquals(Color.RED, pixel(v, x, y));
        x += 60;
        y += 40;
        assertEquals(Color.BLUE, pixel(v, x, y));

        // two fingers spread from 40 to 80 apart and turn 45 degrees clockwise: 120x40 along the diagonal
        float d = 28.28f;
        touch(v, MotionEvent.ACTION_DOWN, x - 20, y);
        touch(v, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, y, x + 20, y);
        touch(v, MotionEvent.ACTION_MOVE, x - d, y - d, x + d, y + d);
        assertEquals(Color.BLUE, pixel(v, x + 35, y + 35));
        assertNotEquals(Color.BLUE, pixel(v, x + 35, y - 35));

        // next locks it (no outline, no touch) while the save dialog is up; not now closes the dialog
        a.nextButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With no white pixels the outline is gone, and the touch below is refused.
        assertTrue(IntStream.of(pixels(v)).noneMatch(p -> p == Color.WHITE));
        assertFalse(touch(v, MotionEvent.ACTION_DOWN, x, y));
        dialog.findViewById(R.id.notnow).performClick();
        assertFalse(dialog.isShowing());

        // a text result without a font draws its text in its colour
        a.textLayout.performClick();
        // The empty font extra means no font, and the text is drawn in the given colour.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("text", "Hello").putExtra("text_color", Color.GREEN).putExtra("font", ""));
        assertTrue(IntStream.of(pixels(v)).anyMatch(p -> p == Color.GREEN));
    }

    @Test
    public void saveWritesTheTrimmedFrameAndOpensTheSaveScreen() throws Exception {
        WomenSuitFilterActivity a = open();
        // earlier saves hold every name from Image-0.jpg to Image-9999.jpg: none is replaced
        File dir = new File(Environment.getExternalStorageDirectory(), "SuitEditor");
        dir.mkdirs();
        // The occupied names are empty files, so the new save is the only non-empty file and the
        // folder grows to 10001 entries.
        for (int n = 0; n < 10000; n++) assertTrue(new File(dir, "Image-" + n + ".jpg").createNewFile());
        a.nextButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.save_btn_lay).performClick();
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = Screens.started(SaveActivity.class);
        assertFalse(a.saveDialog.isShowing());

        // the frame's transparent sides are trimmed: the 2:1 image fills the width
        File[] saved = dir.listFiles(f -> f.length() > 0);
        assertEquals(1, saved.length);
        assertEquals(10001, dir.list().length);
        assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
        Bitmap jpg = BitmapFactory.decodeFile(saved[0].getPath());
        // A 2:1 image fitted to the frame width comes out with half that height once the clear
        // sides are cut off.
        assertEquals(a.frameLayout.getWidth(), jpg.getWidth());
        assertEquals(a.frameLayout.getWidth() / 2, jpg.getHeight());
        // The red is allowed to differ by up to 8 because of JPEG loss.
        assertEquals(255, Color.red(jpg.getPixel(0, 0)), 8);
        // The saved image replaces selectedBitmap, which SaveActivity then shows.
        assertEquals(jpg.getWidth(), BitmapStore.selectedBitmap.getWidth());
        // The file is registered with the media store through its _data path.
        assertEquals(saved[0].getAbsolutePath(), shadowOf(app.getContentResolver())
                .getInsertStatements().get(0).getContentValues().getAsString("_data"));

        SaveActivity s = Robolectric.buildActivity(SaveActivity.class, started).setup().get();
        assertSame(BitmapStore.selectedBitmap, shown(s.savedImage));
        s.findViewById(R.id.save_home).performClick();
        Intent home = Screens.started(MainActivity.class);
        // Home starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP alone and finishes this screen.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(s.isFinishing());
        s = Robolectric.buildActivity(SaveActivity.class, started).setup().get();
        s.findViewById(R.id.save_back).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void saveOfAFrameWithNothingVisibleSaysSoAndStays() {
        // A fully transparent composition leaves nothing to trim to, so saving toasts, starts
        // nothing and writes no file.
        WomenSuitFilterActivity a = open(solid(100, 50, Color.TRANSPARENT));
        a.nextButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.save_btn_lay).performClick();
        Wait.until(() -> !a.saveDialog.isShowing());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "SuitEditor").list().length);
    }

    @Test
    public void cropKeepsTheSmallestBoxOfVisiblePixels() {
        Bitmap b = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888);
        WomenSuitFilterActivity a = open();
        // An all-transparent bitmap gives null.
        assertNull(a.cropTransparentArea(b));
        b.setPixel(2, 1, Color.RED);
        // Alpha 1 still counts as visible, so the box runs from (2,1) to (6,4): width 6 - 2 + 1 =
        // 5 and height 4 - 1 + 1 = 4, with red at its top-left.
        b.setPixel(6, 4, 0x01000000);
        Bitmap c = a.cropTransparentArea(b);
        assertEquals(5, c.getWidth());
        assertEquals(4, c.getHeight());
        assertEquals(Color.RED, c.getPixel(0, 0));
    }
}

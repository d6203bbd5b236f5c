/*
 * Robolectric tests for the cropping screen. Each test writes or names an image file, opens
 * CroppingActivity on its Uri, clicks the mode buttons, and checks two things: which icon
 * resources are drawn pressed, and the bitmap handed to the editor through the static
 * BitmapStore.photoBitmap. The photo is split into four coloured quadrants, so the pixels near two
 * corners show which part was kept and how it was turned. The error test checks the alert and the
 * toast when there is no image or the file cannot be decoded.
 */
package com.garnora.suiteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.garnora.suiteditor.activities.CroppingActivity;
import com.garnora.suiteditor.activities.WomenSuitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import app.utils.BitmapStore;
import testutil.Pictures;
import testutil.Screens;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class CropTest {
    /**
     * Short aliases so the quadrant checks read plainly.
     */
    static final int RED = Color.RED, GREEN = Color.GREEN, BLUE = Color.BLUE, YELLOW = Color.YELLOW;

    /** A 70x105 photo in quadrants: red, green over blue, yellow. Fitted to 320 x (470 - 50) px it becomes 280x420. */
    static Uri photo() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(70, 105, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 70; x++) {
            for (int y = 0; y < 105; y++) {
                // Rows 0..51 form the top half and columns 0..34 the left half, so each corner of
                // the picture has its own colour.
                bitmap.setPixel(x, y, y < 52 ? (x < 35 ? RED : GREEN) : (x < 35 ? BLUE : YELLOW));
            }
        }
        // Saved under DCIM on external storage and passed as a file Uri, because CroppingActivity
        // reads the picture from its intent data.
        return Uri.fromFile(Pictures.savePng(bitmap, new File(Environment.getExternalStorageDirectory(), "DCIM/photo.png")));
    }

    static CroppingActivity open(Uri uri) {
        // setup() runs create, start and resume, so the picture is loaded before the test clicks
        // anything.
        return Robolectric.buildActivity(CroppingActivity.class, new Intent().setData(uri)).setup().get();
    }

    /**
     * Compares the resource id each drawable was created from, which shows whether a mode is drawn
     * pressed or unpressed.
     */
    static void assertIcons(CroppingActivity crop, int freeSize, int square, int rotate) {
        assertEquals(freeSize, shadowOf(crop.freeSizeIcon.getDrawable()).getCreatedFromResId());
        assertEquals(square, shadowOf(crop.squareIcon.getDrawable()).getCreatedFromResId());
        assertEquals(rotate, shadowOf(crop.rotateIcon.getDrawable()).getCreatedFromResId());
    }

    /** Taps next and waits until the editor is started; returns the crop it was handed. */
    static Bitmap next(CroppingActivity crop) {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared first, so the returned bitmap can only be the one stored by this click and not
        // one left over from an earlier test.
        BitmapStore.photoBitmap = null;
        crop.nextButton.performClick();
        // A dialog stays up while the crop is produced, and it must be closed by the time the
        // editor has been started.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Screens.started(WomenSuitActivity.class);
        return BitmapStore.photoBitmap;
    }

    static void assertCrop(Bitmap bitmap, int width, int height, int topLeft, int bottomRight) {
        // Comparing "WxH" strings reports both sizes in one failure message.
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
        // Pixels two in from the corners stay clear of edge rows where resampling may blend two
        // quadrants.
        assertEquals(topLeft, bitmap.getPixel(2, 2));
        assertEquals(bottomRight, bitmap.getPixel(width - 3, height - 3));
    }

    @Test
    public void squareCropGoesToTheEditor() throws IOException {
        CroppingActivity crop = open(photo());
        crop.squareButton.performClick();
        assertIcons(crop, R.drawable.ic_freesize_unpress_01_01, R.drawable.ic_square_press_01_01, R.drawable.ic_rotate_unpress_01);
        Bitmap cropped = next(crop);
        // The largest centred square of the fitted 280x420 image: rows 70..350.
        assertCrop(cropped, 280, 280, RED, YELLOW);
        // Square row 277 is fitted row 70 + 277 = 347. The colour split lies at 52 × 4 = 208, so
        // that pixel is in the blue half.
        assertEquals(BLUE, cropped.getPixel(2, 277));

        // A fresh editor stands in for the one just started, and idling one second lets its posted
        // work show the stored bitmap.
        WomenSuitActivity editor = Robolectric.buildActivity(WomenSuitActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // assertSame shows that the editor displays the very object the crop handed over.
        assertSame(cropped, Pictures.shown(editor.findViewById(R.id.img)));
    }

    @Test
    public void rotateTurnsAQuarterClockwisePerTapAndFreeSizeTakesAll() throws IOException {
        CroppingActivity crop = open(photo());
        crop.squareButton.performClick();
        // Each tap is followed by 300 ms of idle time so its posted work finishes before the next
        // tap.
        for (int tap = 0; tap < 3; tap++) {
            crop.rotateButton.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        // After rotating, only the rotate icon is pressed, yet the next check shows the square
        // crop is still kept.
        assertIcons(crop, R.drawable.ic_freesize_unpress_01_01, R.drawable.ic_square_unpress_01, R.drawable.ic_rotate_press_01);
        // Three quarter turns clockwise: the top right corner (green) is now top left; square kept.
        assertCrop(next(crop), 280, 280, GREEN, BLUE);

        crop.freeSizeButton.performClick();
        assertIcons(crop, R.drawable.ic_freesize_press_01_01, R.drawable.ic_square_unpress_01, R.drawable.ic_rotate_unpress_01);
        // Free size keeps the whole picture: the fitted 280x420, turned a quarter, becomes 420
        // wide and 280 high.
        assertCrop(next(crop), 420, 280, GREEN, BLUE);
    }

    @Test
    public void missingOrUnreadableImageShowsErrorDialog() throws IOException {
        // With no data Uri the alert shows the import error, and the same text is also toasted.
        Screens.assertAlertOkFinishes(open(null), R.string.import_error);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.import_error), ShadowToast.getTextOfLatestToast());
        File notAnImage = new File(Environment.getExternalStorageDirectory(), "note.png");
        try (FileOutputStream out = new FileOutputStream(notAnImage)) {
            // A file named .png whose bytes do not decode as an image.
            out.write("text".getBytes());
        }
        CroppingActivity crop = open(Uri.fromFile(notAnImage));
        // Opening an unreadable file does not finish the screen by itself; the alert check that
        // follows covers the rest.
        assertFalse(crop.isFinishing());
        Screens.assertAlertOkFinishes(crop, R.string.import_error);
    }
}

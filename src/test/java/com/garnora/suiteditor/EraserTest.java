/*
 * Robolectric tests for the eraser screen opened from the editor, plus the auto-cut screen, the
 * edge-smoothing screen reached by done, and DemoActivity. setUp starts the stub server, sets the
 * auto-cut endpoint and resets statics that the screens share. openEraser stores a known photo in
 * BitmapStore, clicks the editor's extra button and builds the eraser from the intent that click
 * started. imported then waits for the static LogicView to be replaced, after which touch, stroke,
 * release and click drive the tools and the tests read alpha values from the view's bitmap.
 * Results travel back by passing the captured start intents to receiveResult.
 */
package com.garnora.suiteditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Pictures.shown;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.garnora.suiteditor.activities.*;
import com.garnora.suiteditor.classfile.LogicView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import app.config.ApiEndpoints;
import app.utils.BitmapStore;

import stubs.ContentServer;
import testutil.Pictures;
import testutil.Screens;
import testutil.Wait;

/** Eraser (request 222): manual tools, auto-cut (request 333), done -> edge smoothing -> editor; DemoActivity. */
@RunWith(RobolectricTestRunner.class)
public class EraserTest {
    // Canvas points: the 200x300 photo with its 42dp margin fitted to 320x350 gives a 256x350 canvas.
    static final int RED_X = 125, RED_Y = 60, BLUE_X = 128, BLUE_Y = 175, LIGHT_X = 165;
    /**
     * The editor that starts the eraser; done and smoothing later deliver their result back to it.
     */
    WomenSuitActivity editor;
    /**
     * Captured start requests, kept so that their intents can be handed to receiveResult later.
     */
    IntentForResult eraserStart, autoStart;
    WomenSuitEraserActivity eraser;
    /**
     * The LogicView seen last; imported waits until the static differs from it, so a reload is
     * noticed.
     */
    LogicView view;

    @Before
    public void setUp() {
        ContentServer.start();
        // Clearing the log means uploads() counts only this test's auto-cut posts.
        ContentServer.clearRequests();
        // Tests change this to other paths or to null, so it is set again before each test.
        ApiEndpoints.autocutUrl = "https://developer.example/application/autocut";
        // startAutoCut expects the output file inside this folder.
        MainActivity.cutOutDir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "cut_out");
        // A shared static, reset so one test's value does not carry into the next.
        BitmapStore.hidden = false;
    }

    /** The editor shows a red photo with a blue square (its right fifth lighter); its extra button opens the eraser. */
    void openEraser() {
        Bitmap photo = Pictures.solid(200, 300, Color.RED);
        for (int y = 100; y < 200; y++) for (int x = 50; x < 150; x++) photo.setPixel(x, y, x < 130 ? Color.BLUE : 0xFF3C3CFF);
        BitmapStore.photoBitmap = photo;
        editor = Robolectric.buildActivity(WomenSuitActivity.class).setup().get();
        editor.findViewById(R.id.extra_btn_rel).performClick();
        // Request code 222 is checked; the intent is reused to build the eraser and to return its
        // result to the editor.
        eraserStart = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(222, eraserStart.requestCode);
        // Emptied so that later peeks see only what the eraser starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        eraser = Robolectric.buildActivity(WomenSuitEraserActivity.class, eraserStart.intent).setup().get();
        imported();
    }

    void imported() {
        // Idles one second, then polls until the static view is new and belongs to this eraser,
        // not to an earlier instance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Wait.until(() -> WomenSuitEraserActivity.logicView != view && WomenSuitEraserActivity.logicView.getContext() == eraser);
        view = WomenSuitEraserActivity.logicView;
    }

    /** A touch with the finger below the brush point (x, y), then a frame drawn as on screen. */
    void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The event y is moved down by toolbarOffset because the finger sits that far below the
        // brush, so the brush lands on (x, y).
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y + view.toolbarOffset, 0));
        // Idling delivers posted work, and drawing the decor runs onDraw as a real frame would, so
        // results produced while drawing appear.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = eraser.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * One horizontal stroke at row y: down at x0, a single move to x1, then up.
     */
    void stroke(float x0, float x1, float y) {
        touch(MotionEvent.ACTION_DOWN, x0, y);
        touch(MotionEvent.ACTION_MOVE, x1, y);
        touch(MotionEvent.ACTION_UP, x1, y);
    }

    int alpha(int x, int y) {
        // Reads the view's working bitmap: 0 means erased and 255 means kept.
        return Color.alpha(view.bitmap.getPixel(x, y));
    }

    /** Drags the bar to the fraction of its width and lets go. */
    static void release(SeekBar bar, float fraction) {
        // Down and up at the same x, with y 5 inside the bar; the tests rely on the up (release)
        // to rerun the fill or smoothing.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fraction * bar.getWidth(), 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, fraction * bar.getWidth(), 5, 0));
    }

    void click(int button) {
        eraser.findViewById(button).performClick();
        // Undo and redo show a dialog while they work, so waiting for it to close means the step
        // is finished.
        Wait.until(() -> !(button == R.id.btn_undo ? eraser.undoDialog : eraser.redoDialog).isShowing());
    }

    /** Step counts beside undo and redo; a button with steps is enabled and shows its pressed icon. */
    void assertSteps(int undo, int redo) {
        // Joining both counts into one string reports them together when the check fails.
        assertEquals(undo + " " + redo, eraser.txt_undo.getText() + " " + eraser.txt_redo.getText());
        assertEquals(undo > 0 ? R.drawable.ic_undo_press : R.drawable.ic_undo_unpress, shadowOf(eraser.btn_undo.getDrawable()).getCreatedFromResId());
        assertEquals(redo > 0 ? R.drawable.ic_redo_press : R.drawable.ic_redo_unpress, shadowOf(eraser.btn_redo.getDrawable()).getCreatedFromResId());
        assertEquals(undo > 0, eraser.btn_undo.isEnabled());
        assertEquals(redo > 0, eraser.btn_redo.isEnabled());
    }

    @Test
    public void eraseRestoreUndoRedoWithMagnifierAndHiddenBars() {
        openEraser();
        // The eraser shows the same suit bitmap object as the editor, not a copy.
        assertSame(shown(editor.suitImage), shown(eraser.suitimage));
        assertSteps(0, 0);
        eraser.findViewById(R.id.erase_btn_rel).performClick();
        // While the finger is down the seek bar container is hidden; it returns after up.
        touch(MotionEvent.ACTION_DOWN, 100, RED_Y);
        assertEquals(View.GONE, eraser.rel_seek_container.getVisibility());
        Bitmap lens = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        eraser.shaderView.draw(new Canvas(lens));
        assertEquals(Color.RED, lens.getPixel(320 - 75, 75)); // finger at the left: magnifier at the right
        touch(MotionEvent.ACTION_MOVE, 150, RED_Y);
        touch(MotionEvent.ACTION_UP, 150, RED_Y);
        assertEquals(View.VISIBLE, eraser.rel_seek_container.getVisibility());
        lens.eraseColor(0);
        eraser.shaderView.draw(new Canvas(lens));
        // Once the finger is lifted the magnifier area is blank again.
        assertEquals(0, lens.getPixel(320 - 75, 75));
        assertEquals(0, alpha(RED_X, RED_Y));
        // The row 20 px below the stroke is untouched, so the default brush reaches less than 20
        // px from the stroke line.
        assertEquals(255, alpha(RED_X, RED_Y + 20));
        // One stroke counts as one undo step.
        assertSteps(1, 0);

        eraser.findViewById(R.id.restore_btn_rel).performClick();
        // Restoring over the erased point brings the red back and adds a second step.
        stroke(120, 130, RED_Y);
        assertEquals(Color.RED, view.bitmap.getPixel(RED_X, RED_Y));
        assertSteps(2, 0);
        // The counts move between the two sides: (2,0), then (1,1), then (0,2), and redo brings
        // them back to (1,1).
        click(R.id.btn_undo);
        assertEquals(0, alpha(RED_X, RED_Y));
        assertSteps(1, 1);
        click(R.id.btn_undo);
        assertEquals(Color.RED, view.bitmap.getPixel(RED_X, RED_Y));
        assertSteps(0, 2);
        click(R.id.btn_redo);
        assertEquals(0, alpha(RED_X, RED_Y));
        assertSteps(1, 1);
    }

    @Test
    public void brushShapeOffsetRadiusHideAndZoom() {
        openEraser();
        eraser.findViewById(R.id.erase_btn_rel).performClick();
        eraser.offset_seekbar.setProgress(150); // offset 0: the brush is under the finger
        eraser.radius_seekbar.setProgress(38); // 40 px
        // btn_brush toggles the shape: the first click makes it square, the second makes it round
        // again.
        eraser.findViewById(R.id.btn_brush).performClick();
        stroke(100, 100, RED_Y);
        // The corner at (18,18) is about 25.5 px from the centre, outside a 20 px circle, so its
        // clearing proves the stamp is square. The pixel at +22 being kept shows the half-side is
        // about 20.
        assertEquals(0, alpha(100 + 18, RED_Y + 18)); // corner of the square stamp
        assertEquals(255, alpha(100 + 22, RED_Y));
        eraser.findViewById(R.id.btn_brush).performClick();
        assertFalse(view.isSquareBrush());

        // The hide button toggles the suit overlay, and a second click shows it again.
        eraser.findViewById(R.id.hide_btn_lay).performClick();
        assertEquals(View.GONE, eraser.suitimage.getVisibility());
        eraser.findViewById(R.id.hide_btn_lay).performClick();
        assertEquals(View.VISIBLE, eraser.suitimage.getVisibility());

        eraser.findViewById(R.id.zoom_btn_rel).performClick();
        // two fingers spread from 50 to 100 px
        view.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 0, 150, 0));
        view.dispatchTouchEvent(Screens.touch(MotionEvent.ACTION_MOVE, 100, 0, 200, 0));
        assertEquals(2f, eraser.mainLayout.getScaleX(), 0.01f);
    }

    @Test
    public void lassoCutsInsideOrKeepsOnlyInside() {
        openEraser();
        eraser.findViewById(R.id.lasso_btn_rel).performClick();
        // The lasso traces the square with corners (50,50) and (110,110).
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_MOVE, 110, 50);
        touch(MotionEvent.ACTION_MOVE, 110, 110);
        touch(MotionEvent.ACTION_UP, 50, 110);
        assertNotNull(eraser.inside_cut_lay.getAnimation()); // the cut buttons pulse
        eraser.findViewById(R.id.inside_cut_lay).performClick();
        assertNull(eraser.inside_cut_lay.getAnimation());
        // Inside cut clears (80,80) inside the loop and keeps (150,80) outside it.
        assertEquals(0, alpha(80, 80));
        assertEquals(255, alpha(150, 80));
        // Outside cut then swaps the result instead of adding to it, and the step count stays at
        // 1.
        eraser.findViewById(R.id.outside_cut_lay).performClick();
        assertEquals(255, alpha(80, 80));
        assertEquals(0, alpha(150, 80));
        assertSteps(1, 0);
    }

    @Test
    public void autoFillsTappedColourAndThresholdReleaseRerunsIt() {
        openEraser();
        eraser.findViewById(R.id.auto_btn_rel).performClick();
        // A tap on the darker blue part of the square.
        touch(MotionEvent.ACTION_DOWN, BLUE_X - 20, BLUE_Y);
        touch(MotionEvent.ACTION_UP, BLUE_X - 20, BLUE_Y);
        Wait.until(() -> !view.filling);
        assertEquals(0, alpha(BLUE_X - 20, BLUE_Y));
        assertEquals(255, alpha(LIGHT_X, BLUE_Y)); // 60 apart: over the threshold 30
        // A red pixel above the square keeps its alpha, so the fill does not spread into other
        // colours.
        assertEquals(255, alpha(BLUE_X, RED_Y));
        assertSteps(1, 0);
        // Releasing the bar at 70% reruns the fill with a higher threshold that takes in the
        // lighter blue. The count stays 1, so the rerun replaces the step.
        release(eraser.threshold_seekbar, 0.7f);
        Wait.until(() -> !view.filling);
        assertEquals(0, alpha(LIGHT_X, BLUE_Y));
        assertEquals(255, alpha(BLUE_X, RED_Y));
        assertSteps(1, 0);
    }

    /** On a red picture with a blue block down to its bottom row, a tap on the block's top row clears the block only, also when the threshold reruns it. */
    @Test
    public void autoFillClearsTheBlockFromItsTopRowToTheBottomAndNothingAround() {
        openEraser();
        eraser.findViewById(R.id.auto_btn_rel).performClick();
        // The picture matches the view bitmap's size, and setImageBitmap swaps it in, so the block
        // reaches the true bottom row h - 1.
        int h = view.bitmap.getHeight();
        Bitmap picture = Pictures.solid(view.bitmap.getWidth(), h, Color.RED);
        for (int y = 200; y < h; y++) for (int x = 50; x < 100; x++) picture.setPixel(x, y, Color.BLUE);
        view.setImageBitmap(picture);
        // -1 marks the tap pass and 0.7 the threshold release pass; both must give the same
        // result.
        for (float fraction : new float[]{-1, 0.7f}) {
            if (fraction < 0) {
                touch(MotionEvent.ACTION_DOWN, 60, 200);
                touch(MotionEvent.ACTION_UP, 60, 200);
            } else {
                release(eraser.threshold_seekbar, fraction);
            }
            Wait.until(() -> !view.filling);
            // Checks the tapped pixel, the block's bottom-right pixel, and neighbours to the left,
            // to the right and on the row above.
            assertEquals(0, alpha(60, 200));
            assertEquals(0, alpha(99, h - 1));
            assertEquals(Color.RED, view.bitmap.getPixel(49, 210));
            assertEquals(Color.RED, view.bitmap.getPixel(100, 210));
            assertEquals(Color.RED, view.bitmap.getPixel(60, 199));
        }
    }

    /** Undoing a brush stroke replays the earlier fill and lasso cut. */
    @Test
    public void undoingAStrokeKeepsTheEarlierFillAndLassoCut() {
        openEraser();
        eraser.findViewById(R.id.auto_btn_rel).performClick();
        touch(MotionEvent.ACTION_DOWN, BLUE_X - 20, BLUE_Y);
        touch(MotionEvent.ACTION_UP, BLUE_X - 20, BLUE_Y);
        Wait.until(() -> !view.filling);
        eraser.findViewById(R.id.lasso_btn_rel).performClick();
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_MOVE, 110, 50);
        touch(MotionEvent.ACTION_MOVE, 110, 110);
        touch(MotionEvent.ACTION_UP, 50, 110);
        eraser.findViewById(R.id.inside_cut_lay).performClick();
        eraser.findViewById(R.id.erase_btn_rel).performClick();
        // There are three steps (fill, lasso cut, stroke). Undoing the stroke redraws the first
        // two, leaving counts (2,1).
        stroke(120, 150, RED_Y);
        click(R.id.btn_undo);
        assertEquals(Color.RED, view.bitmap.getPixel(RED_X + 10, RED_Y));
        assertEquals(0, alpha(BLUE_X - 20, BLUE_Y));
        assertEquals(0, alpha(80, 80));
        assertSteps(2, 1);
    }

    // auto-cut uploads only: other tests' image downloads may still arrive
    static List<ContentServer.Request> uploads() {
        // Only posts to the auto-cut path count.
        return ContentServer.requests().stream().filter(r -> r.path.endsWith("/autocut")).collect(Collectors.toList());
    }

    AutoRemoveActivity startAutoCut() {
        // The progress dialog covers the writing of croped_image.jpg, and the auto-cut screen is
        // then started with request code 333.
        eraser.findViewById(R.id.rem_btn_rel).performClick();
        Wait.until(() -> !eraser.progressDialog.isShowing());
        autoStart = shadowOf(eraser).getNextStartedActivityForResult();
        assertEquals(333, autoStart.requestCode);
        assertEquals(new File(MainActivity.cutOutDir, "croped_image.jpg").getPath(), autoStart.intent.getStringExtra("output"));
        AutoRemoveActivity auto = Robolectric.buildActivity(AutoRemoveActivity.class, autoStart.intent).setup().get();
        // Polls until the static result bitmap is set from the server's answer.
        Wait.until(() -> AutoRemoveActivity.resultBitmap != null);
        return auto;
    }

    @Test
    public void autoCutYesAppliesServerMaskAndEraserReloadsIt() {
        openEraser();
        AutoRemoveActivity auto = startAutoCut();
        // The upload's image field carries the file name.
        assertEquals("croped_image.jpg", uploads().get(0).fields.get("image"));
        Bitmap cut = shown(auto.findViewById(R.id.imageView));
        // The cut has a transparent corner and a blue centre.
        assertEquals(0, Color.alpha(cut.getPixel(5, 5)));
        assertEquals(Color.BLUE, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));
        auto.findViewById(R.id.next).performClick();
        // Yes in the confirm dialog returns OK and leaves the cut itself in BitmapStore.bitmap.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(auto).getResultCode());
        assertSame(cut, BitmapStore.bitmap);
        // Delivering the result makes the eraser load the cut, and imported waits for the new
        // view.
        shadowOf(eraser).receiveResult(autoStart.intent, Activity.RESULT_OK, null);
        imported();
        assertEquals(0, alpha(RED_X, RED_Y));
        assertEquals(Color.BLUE, view.bitmap.getPixel(BLUE_X, BLUE_Y));
    }

    @Test
    public void autoCutSkipAndNoKeepSourceRetryUploadsAgain() {
        openEraser();
        AutoRemoveActivity auto = startAutoCut();
        auto.findViewById(R.id.retry).performClick();
        // Retry posts a second upload; the test waits for it and for the progress dialog to close.
        Wait.until(() -> uploads().size() == 2 && !auto.progressDialog.isShowing());
        // Skip returns OK with the uncut picture, whose corner is still red.
        auto.findViewById(R.id.skip).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(auto).getResultCode());
        assertEquals(Color.RED, BitmapStore.bitmap.getPixel(5, 5));

        AutoRemoveActivity again = startAutoCut();
        again.findViewById(R.id.next).performClick();
        // No in the dialog keeps the source, the very AutoRemoveActivity.src object.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertSame(AutoRemoveActivity.src, BitmapStore.bitmap);
        assertEquals(Color.RED, BitmapStore.bitmap.getPixel(5, 5));
    }

    @Test
    public void autoCutOfflineFailedUploadOrWithoutUrl() throws Exception {
        openEraser();
        // Offline, the auto-cut button only toasts and starts nothing.
        Screens.offline();
        eraser.findViewById(R.id.rem_btn_rel).performClick();
        assertEquals("Please check the internet connectivity", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(eraser).getNextStartedActivityForResult());

        ApiEndpoints.autocutUrl = "https://developer.example/application/missing";
        Robolectric.buildActivity(AutoRemoveActivity.class, new Intent().putExtra("output", savePng())).setup();
        Wait.until(() -> ShadowToast.getTextOfLatestToast().startsWith("Can not process"));
        assertNull(AutoRemoveActivity.resultBitmap);
        // an answer that is not an image fails the same way
        int toasts = ShadowToast.shownToastCount();
        ApiEndpoints.autocutUrl = "https://developer.example/application/apps.json";
        Robolectric.buildActivity(AutoRemoveActivity.class, new Intent().putExtra("output", savePng())).setup();
        Wait.until(() -> ShadowToast.shownToastCount() > toasts);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Can not process"));
        assertNull(AutoRemoveActivity.resultBitmap);

        // With no endpoint a newly opened eraser hides the auto-cut layout.
        ApiEndpoints.autocutUrl = null;
        openEraser();
        assertEquals(View.GONE, eraser.auto_layout.getVisibility());
    }

    static String savePng() throws Exception {
        // Writes a 30x20 green PNG to the cache and returns its path for the output extra.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shown.png");
        return Pictures.savePng(Pictures.solid(30, 20, Color.GREEN), file).getPath();
    }

    @Test
    public void doneSmoothsTheEdgeAndTheEditorShowsIt() {
        openEraser();
        eraser.findViewById(R.id.erase_btn_rel).performClick();
        stroke(100, 150, RED_Y);
        eraser.findViewById(R.id.btn_done).performClick();
        assertTrue(eraser.isFinishing());
        Intent next = shadowOf(eraser).getNextStartedActivity();
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        Bitmap done = BitmapStore.image;
        // The done bitmap has the eraser's stored image size.
        assertEquals(WomenSuitEraserActivity.imgWidth + "x" + WomenSuitEraserActivity.imgHeight, done.getWidth() + "x" + done.getHeight());
        int x = done.getWidth() / 2, y = done.getHeight() / 2;
        assertEquals(Color.BLUE, done.getPixel(x, y));
        assertEquals(0, Color.alpha(done.getPixel(x, 32))); // the stroke
        assertEquals(255, Color.alpha(done.getPixel(5, 5)));

        AdvEditActivity adv = Robolectric.buildActivity(AdvEditActivity.class, next).setup().get();
        release(adv.seekBar, 0); // 0 px: unchanged
        assertSame(done, shown(adv.mainimage));
        release(adv.seekBar, 0.5f);
        // Polls until smoothing has stored a new bitmap.
        Wait.until(() -> AdvEditActivity.savedBitmap != done);
        Bitmap smooth = shown(adv.mainimage);
        int ramp = 0; // the cut edge (here the top border) fades over several pixels
        // alpha % 255 > 0 holds only for alpha 1..254, so this counts partly transparent rows
        // among the first 30 of column 20.
        for (int i = 0; i < 30; i++) ramp += Color.alpha(smooth.getPixel(20, i)) % 255 > 0 ? 1 : 0;
        assertTrue(ramp > 4);
        assertEquals(Color.BLUE, smooth.getPixel(x, y));
        adv.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(adv).getResultCode());
        // The editor receives the forwarded result under its own start intent and shows the
        // smoothed bitmap.
        shadowOf(editor).receiveResult(eraserStart.intent, Activity.RESULT_OK, null);
        assertSame(smooth, shown(editor.photoImage));
    }

    @Test
    public void smoothingBackLeavesTheEditorPhoto() {
        openEraser();
        Bitmap before = BitmapStore.photoBitmap;
        eraser.findViewById(R.id.btn_done).performClick();
        AdvEditActivity adv = Robolectric.buildActivity(AdvEditActivity.class, shadowOf(eraser).getNextStartedActivity()).setup().get();
        // Back cancels, and the editor's photo object is left unchanged.
        adv.findViewById(R.id.btn_back).performClick();
        assertTrue(adv.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(adv).getResultCode());
        assertSame(before, BitmapStore.photoBitmap);
    }

    @Test
    public void demoShowsTheOutputFileOrToasts() throws Exception {
        // The output extra names a green PNG, which is shown, and the screen stays open.
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, new Intent().putExtra("output", savePng())).setup().get();
        assertEquals(Color.GREEN, shown(demo.demoImageView).getPixel(10, 10));
        assertFalse(demo.isFinishing());
        // Without the extra the screen toasts and finishes.
        demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        assertEquals("Unable to import the image.", ShadowToast.getTextOfLatestToast());
        assertTrue(demo.isFinishing());
    }
}

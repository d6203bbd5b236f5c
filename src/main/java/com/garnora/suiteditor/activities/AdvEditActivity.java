/*
 * Shows BitmapStore.image and lets a seek bar pick a blur value for reprocessing it. Releasing the
 * bar at 0 restores the original directly. Any other value hands that image and value to
 * AdvEditTask on a new thread, behind a progress dialog the user cannot cancel. The task and
 * AdvEditDismissListener share a one-element array as the result slot, which the listener gets
 * when the dialog closes. The mask helpers build grown and shrunk versions of a blurred alpha
 * channel and use them to clip BitmapStore.eraserBitmap. The static savedBitmap holds the current
 * preview, and Done copies it into BitmapStore.photoBitmap.
 */
package com.garnora.suiteditor.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.garnora.suiteditor.R;

import app.listeners.AdvEditDismissListener;
import app.listeners.AdvEditTask;
import app.utils.BitmapStore;
import app.utils.ImageUtils;

public class AdvEditActivity extends Activity implements View.OnClickListener {

    /**
     * Static, so it belongs to the class rather than to this activity instance; onCreate and a
     * zero seek value reset it to BitmapStore.image.
     */
    public static Bitmap savedBitmap;
    public ImageView bgImage;

    public ImageView mainimage;

    public SeekBar seekBar;

    // Blurs the alpha channel and returns it shrunk and expanded by the blur radius.
    public Bitmap[] createBlurMasks(Bitmap orig, int blur) {
        Bitmap alphaBmpBig = Bitmap.createBitmap(orig.getWidth(), orig.getHeight(), orig.getConfig());
        // Only the alpha channel is blurred, so both masks describe coverage, not colour.
        Bitmap alpha = orig.extractAlpha();
        Canvas c = new Canvas();
        c.setBitmap(alphaBmpBig);
        Paint blurPaint = new Paint();
        blurPaint.setAntiAlias(true);
        blurPaint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL));
        c.drawBitmap(alpha, 0.0f, 0.0f, blurPaint);
        Bitmap shrink = shrinkBitmap(alphaBmpBig, blur);
        Bitmap expand = expandBitmap(alphaBmpBig, blur);
        return new Bitmap[]{shrink, expand};
    }

    /**
     * The content is scaled down by 2*blur and centred, so the mask pulls inward by blur on every
     * side. For example, 400x300 with blur 10 is drawn as 380x280 at (10,10). If 2*blur reaches
     * the width or height, createScaledBitmap gets a size of zero or less and throws.
     */
    public Bitmap shrinkBitmap(Bitmap orig, int blur) {
        Bitmap shrinkBmp = Bitmap.createBitmap(orig.getWidth(), orig.getHeight(), orig.getConfig());
        Bitmap alphaBmpScaled = Bitmap.createScaledBitmap(orig, orig.getWidth() - (blur * 2), orig.getHeight() - (blur * 2), true);
        Canvas c = new Canvas();
        c.setBitmap(shrinkBmp);
        c.drawBitmap(alphaBmpScaled, (float) blur, (float) blur, null);
        return shrinkBmp;
    }

    /**
     * The reverse of shrinkBitmap: 400x300 with blur 10 is scaled to 420x320 and drawn at
     * (-10,-10). The 10-pixel overflow on each side is cropped, so the mask grows outward by blur.
     */
    public Bitmap expandBitmap(Bitmap orig, int blur) {
        Bitmap expandBmp = Bitmap.createBitmap(orig.getWidth(), orig.getHeight(), orig.getConfig());
        Bitmap alphaBmpScaled = Bitmap.createScaledBitmap(orig, orig.getWidth() + (blur * 2), orig.getHeight() + (blur * 2), true);
        Canvas c = new Canvas();
        c.setBitmap(expandBmp);
        c.drawBitmap(alphaBmpScaled, (float) (-blur), (float) (-blur), null);
        return expandBmp;
    }

    public void processImage(Bitmap original, int blur) {
        // The dialog is indeterminate and cannot be cancelled, so it stays up until the background
        // task dismisses it.
        ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.processing_image), true);
        progressDialog.setCancelable(false);
        // One-element array acting as a result slot: the worker thread fills it and the dismiss
        // listener reads it.
        Bitmap[] resp = new Bitmap[1];
        new Thread(new AdvEditTask(this, resp, original, blur, progressDialog)).start();

        progressDialog.setOnDismissListener(new AdvEditDismissListener(this,resp));
    }

    class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        public SeekBarListener() {
        }

        /**
         * Dragging does no work; processing starts only when the touch ends, so each release
         * starts at most one task.
         */
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            // Zero skips the thread and dialog and shows the unprocessed image, so a zero value
            // never reaches processImage.
            if (seekBar.getProgress() == 0) {
                savedBitmap = BitmapStore.image;
                mainimage.setImageBitmap(savedBitmap);
                return;
            }
            processImage(BitmapStore.image, seekBar.getProgress());
        }
    }

    // Clips the eraser bitmap to the expanded mask, then to the shrunk mask.
    public final Bitmap composeMaskedImage(Bitmap resultBmp, int maskSize) {
        try {
            Bitmap eraseResultMask = Bitmap.createBitmap(resultBmp.getWidth(), resultBmp.getHeight(), resultBmp.getConfig());
            // The eraser is stretched to the result size without filtering, so its pixels line up
            // with the masks.
            Bitmap eraseMask = Bitmap.createScaledBitmap(BitmapStore.eraserBitmap, resultBmp.getWidth(), resultBmp.getHeight(), false);
            Bitmap[] shrinkAndExpMask = createBlurMasks(resultBmp, maskSize);
            Canvas canvas = new Canvas();
            canvas.setBitmap(eraseResultMask);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // Pass one: the expanded mask is the destination, and SRC_IN keeps eraser pixels only
            // where that mask has alpha.
            canvas.drawBitmap(shrinkAndExpMask[1], 0.0f, 0.0f, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(eraseMask, 0.0f, 0.0f, paint);
            Bitmap bitmap = Bitmap.createBitmap(resultBmp.getWidth(), resultBmp.getHeight(), resultBmp.getConfig());
            canvas = new Canvas();
            canvas.setBitmap(bitmap);
            paint = new Paint();
            paint.setAntiAlias(true);
            // Pass two: the first result is kept only where the shrunk mask has alpha.
            canvas.drawBitmap(shrinkAndExpMask[0], 0.0f, 0.0f, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(eraseResultMask, 0.0f, 0.0f, paint);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_done:

                // Done publishes the preview as the editor's photo (read on its result 222); back
                // leaves BitmapStore.photoBitmap as it was.
                BitmapStore.photoBitmap = savedBitmap;

                // The result must be set before finish for the caller to receive RESULT_OK. The
                // back branch sets none, so the caller gets RESULT_CANCELED.
                setResult(Activity.RESULT_OK);
                finish();
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.btn_back:
                finish();
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);

                break;

            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_edit);

        // setStatusBarColor exists only from API 21. It takes effect once system bar backgrounds
        // are drawn and translucent status is cleared.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));
        }

        DisplayMetrics	metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The screen size, less 50 dp converted to pixels, is the target size for decoding the
        // background drawable.
        int h = metrics.heightPixels-ImageUtils.dpToPx(this, 50);

        int w = metrics.widthPixels;

        bgImage = (ImageView) findViewById(R.id.tbg_img);
        // Clearing first drops any bitmap the view still holds before the new one is decoded.
        bgImage.setImageBitmap(null);
        bgImage.setImageBitmap(ImageUtils.decodeSampledBitmap(this,R.drawable.tbg1,w,h));


        this.getSharedPreferences("MyPrefs", MODE_PRIVATE);

        mainimage = (ImageView) findViewById(R.id.main_img);
        // Every creation restarts from BitmapStore.image, which discards an earlier preview left
        // in the static savedBitmap.
        savedBitmap = BitmapStore.image;
        mainimage.setImageBitmap(savedBitmap);

        seekBar = (SeekBar) findViewById(R.id.seekbar);
        // Starting at 0 matches the unprocessed image now shown.
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener());

    }


}

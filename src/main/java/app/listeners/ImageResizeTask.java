/*
 * Writes its results into WomenSuitEraserActivity's static fields (imgWidth, imgHeight,
 * patternBitmap, overlayBitmap) and the instance bitmap, which later eraser steps read. Both fits
 * use the same bounds: the screen width and the maximum canvas height.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

import app.utils.ImageUtils;

// Worker of importImage: fits the image to the canvas (imgWidth x imgHeight, kept as the restore
// pattern), pads it by 42dp on every side, fits the padded copy to the screen as the bitmap to
// edit, then closes the import dialog (resultReady tells DismissListener it worked).
public class ImageResizeTask implements Runnable {
    public final WomenSuitEraserActivity activity;

    public ImageResizeTask(WomenSuitEraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            int width = WomenSuitEraserActivity.getScreenWidth(activity);
            int height = WomenSuitEraserActivity.getMaxHeight(activity);
            Bitmap image = ImageUtils.resizeBitmap(WomenSuitEraserActivity.getBitmap(activity), width, height);
            // For example, if the fit yields 720x960, then imgWidth is 720, imgHeight is 960, and
            // overlayBitmap is also 720x960.
            WomenSuitEraserActivity.imgWidth = image.getWidth();
            WomenSuitEraserActivity.imgHeight = image.getHeight();
            // patternBitmap keeps this fitted, unpadded image; PatternSaveRunnable later copies it
            // for saving.
            WomenSuitEraserActivity.patternBitmap = image;
            // The layer EraserDone draws the cut result onto.
            WomenSuitEraserActivity.overlayBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            // For example, if dpToPx gives 84, a 720x960 image becomes 888x1128 when padded and is
            // then fitted again to the same bounds.
            int padding = ImageUtils.dpToPx(activity, 42);
            // Padding is added on both sides, so it counts twice per axis.
            Bitmap padded = Bitmap.createBitmap(image.getWidth() + padding + padding, image.getHeight() + padding + padding, Bitmap.Config.ARGB_8888);
            // A new ARGB_8888 bitmap starts fully transparent, so the margin around the drawn
            // image stays transparent.
            new Canvas(padded).drawBitmap(image, padding, padding, null);
            WomenSuitEraserActivity.setBitmap(activity, ImageUtils.resizeBitmap(padded, width, height));
            WomenSuitEraserActivity.setResultReady(activity, true);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Placed after the catch, so the dialog closes whether or not the resize succeeded.
        WomenSuitEraserActivity.dismissProgressDialog(activity);
    }
}

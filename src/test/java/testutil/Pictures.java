/*
 * Helpers that create solid-colour bitmaps, write bitmaps to PNG files and pull the Bitmap out of
 * an ImageView, so tests can compare what a screen shows using sameAs.
 */
package testutil;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Bitmaps the tests make, save and read back from the screen. */
public final class Pictures {
    public static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Writes the bitmap as a PNG file (making its folder) and returns the file. */
    public static File savePng(Bitmap bitmap, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the pixels read back equal those
            // written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The bitmap an ImageView shows. */
    public static Bitmap shown(View imageView) {
        // Throws ClassCastException when the view shows anything but a BitmapDrawable, and
        // NullPointerException when it shows nothing, failing the test either way.
        return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap();
    }
}

/*
 * Every field is static and mutable, so values last only as long as the process and any screen can
 * overwrite them. Readers must therefore cope with null or stale values.
 */
package app.utils;

import android.graphics.Bitmap;

// Static hand-off store: bitmaps, names and positions passed between screens.
public class BitmapStore {
    public static final String KEY_TEXT = "text";
    public static final String KEY_COLOR = "text_color";
    public static final String KEY_FONT = "font";

    public static Bitmap bitmap, image, photoBitmap, suitBitmap,
            selectedBitmap, stickerBitmap, eraserBitmap;
    public static boolean hidden;
    /**
     * CategoryItemClickListener writes currentPosition just before starting FullViewImageActivity.
     */
    public static int currentPosition, selectedPosition;
    public static String stickerName, selectedSuitPath;
}

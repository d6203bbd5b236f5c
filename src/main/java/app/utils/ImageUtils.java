/*
 * Decodes bitmaps from content URIs and drawable resources at reduced sample sizes, scales and
 * stacks them, and converts dp to pixels. Both decoders first make a bounds-only pass, then use
 * sampleSize to pick a power-of-two reduction before the real decode.
 */
package app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;

import shared.BackgroundHolder;

// Bitmap helpers shared by the screens.
public class ImageUtils {

    public static int dpToPx(Context context, int dp) {
        // The float result is truncated: 75 dp at density 2.0 gives 150.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    // Decodes the image at uri, sampled down so that neither side is much over maxSize.
    public static Bitmap loadBitmap(Uri uri, Context context, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The stream is opened twice because the bounds-only pass consumes it; that pass fills
        // only outWidth and outHeight and returns no pixels.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = sampleSize(options, maxSize, maxSize);
        options.inJustDecodeBounds = false;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    // Scales the bitmap to the largest size that fits maxWidth x maxHeight, keeping its ratio.
    public static Bitmap resizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        // A 400x200 bitmap into 100x100 gives ratio min(0.25, 0.5) = 0.25, so 100x50; Math.max
        // keeps a very thin side at least 1 pixel.
        float ratio = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }

    // Decodes a drawable resource sampled down towards reqWidth x reqHeight.
    public static Bitmap decodeSampledBitmap(Context context, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    // Draws top over base, both from the top left corner, on a copy of base's size.
    public static Bitmap overlay(Bitmap base, Bitmap top) {
        // The result is always ARGB_8888 at base's size, so any part of top past base's edges is
        // cut off.
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(base, 0, 0, null);
        canvas.drawBitmap(top, 0, 0, null);
        return result;
    }

    // Makes the drawable the current background, as the background picker would.
    public static void loadBackground(Context context, int resId) {
        // Decoded at full size, with no sampling.
        BackgroundHolder.bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        // Doubles while both halved sides still reach the request: 4000x3000 against 1000x1000
        // stops at 2 because 3000/4 = 750, so both decoded sides stay at or above the request when
        // the source is large enough.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }
}

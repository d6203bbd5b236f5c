/*
 * Runs after PatternSaveThread's pause and depends on patternBitmap already having been set by
 * ImageResizeTask. Only a fresh, immutable ARGB_8888 copy is handed on, so the shared field stays
 * usable.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

// On the UI thread: saves a copy of the imported image (patternBitmap) for upload, then closes the
// dialog, which opens AutoRemoveActivity with that file.
public class PatternSaveRunnable implements Runnable {
    public final WomenSuitEraserActivity activity;

    public PatternSaveRunnable(WomenSuitEraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // saveImg recycles what it is given, so it gets a copy.
        WomenSuitEraserActivity.saveImage(activity, WomenSuitEraserActivity.patternBitmap.copy(Bitmap.Config.ARGB_8888, false));
        // The dialog closes only after saving returns, on the same thread.
        WomenSuitEraserActivity.dismissProgressDialog(activity);
    }
}

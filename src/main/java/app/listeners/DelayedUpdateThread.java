package app.listeners;

import android.graphics.Bitmap;

import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

// Worker of processImage: after a short pause (the dialog shows), saves a copy of the imported
// image (patternBitmap) for upload on the UI thread, then closes the dialog, which opens
// AutoRemoveActivity with that file.
public class DelayedUpdateThread extends Thread {
    public final WomenSuitEraserActivity activity;

    public DelayedUpdateThread(WomenSuitEraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // saveImg recycles what it is given, so it gets a copy.
                WomenSuitEraserActivity.saveImage(activity, WomenSuitEraserActivity.patternBitmap.copy(Bitmap.Config.ARGB_8888, false));
                WomenSuitEraserActivity.dismissProgressDialog(activity);
            }
        });
    }
}

/*
 * A one-shot background thread that waits 500 ms and then hands the save to PatternSaveRunnable
 * via runOnUiThread, where view and dialog work must happen.
 */
package app.listeners;

import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

// Worker of processImage: after a short pause (the dialog shows), saves a copy of the imported
// image (patternBitmap) for upload on the UI thread, then closes the dialog, which opens
// AutoRemoveActivity with that file.
public class PatternSaveThread extends Thread {
    public final WomenSuitEraserActivity activity;

    public PatternSaveThread(WomenSuitEraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new PatternSaveRunnable(activity));
    }
}

/*
 * A Runnable that keeps the eraser activity so that, when run, it triggers the static import step
 * for that instance. It holds no other state.
 */
package app.listeners;

import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

// Posted from the eraser's onCreate: imports the image once the screen sizes are known.
public class DelayedLoadRunnable implements Runnable {
    public final WomenSuitEraserActivity activity;

    public DelayedLoadRunnable(WomenSuitEraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WomenSuitEraserActivity.callImportImage(activity);
    }
}

/*
 * Runs on the UI thread, posted by CropDelayThread, and stores the crop view's current cropped
 * image in the shared BitmapStore.photoBitmap slot.
 */
package app.listeners;

import app.utils.BitmapStore;

public class CroppedImageRunnable implements Runnable {
    public final CropDelayThread cropThread;

    public CroppedImageRunnable(CropDelayThread cropThread) { this.cropThread = cropThread; }

    @Override
    public void run() {
        BitmapStore.photoBitmap = cropThread.activity.cropImageView.getCroppedImage();
    }
}

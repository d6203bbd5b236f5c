/*
 * Asks the cropping activity's crop view to rotate, passing the activity's stored rotationDegrees
 * plus 90 to rotateImage.
 */
package app.listeners;

import com.garnora.suiteditor.activities.CroppingActivity;

public class CropRotateRunnable implements Runnable {
    public final CropRotateClickListener owner;

    public CropRotateRunnable(CropRotateClickListener cropRotateClickListener) {
        owner = cropRotateClickListener;
    }

    @Override
    public void run() {
        CroppingActivity activity = owner.activity;
        // Taken before the 360 check, so the value passed is the stored degree plus 90; for
        // example, 0 gives 90.
        int newDegree = activity.rotationDegrees + 90;

        if (activity.rotationDegrees == 360) {
            activity.rotationDegrees = 0;
        }

        owner.activity.cropImageView.rotateImage(newDegree);
    }
}

package app.listeners;

import com.garnora.suiteditor.activities.CroppingActivity;

/**
 * Waits one second, asks the UI thread to read the crop, then dismisses the progress indicator.
 */
public class CropDelayThread extends Thread
{
    public final CroppingActivity activity;

    public CropDelayThread(CroppingActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Give the crop view a moment, then read the cropped image on the UI thread.
        try
        {
            synchronized (this)
            {
                // If the wait is interrupted, the crop read is skipped but the progress indicator
                // is still dismissed.
                wait(1000L);
                activity.runOnUiThread(new CroppedImageRunnable(this));
            }
        }
        catch (InterruptedException e){ e.printStackTrace(); }

        CroppingActivity.dismissProgress(activity);
    }
}

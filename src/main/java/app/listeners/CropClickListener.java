/*
 * Starts the crop when clicked by calling cropAndSave on the cropping activity given at
 * construction; the clicked view is not read.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.CroppingActivity;

public class CropClickListener implements View.OnClickListener
{
    public final CroppingActivity activity;

    public CropClickListener(CroppingActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) { activity.cropAndSave(); }
}

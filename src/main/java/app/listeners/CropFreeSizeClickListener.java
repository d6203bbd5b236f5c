/*
 * Switches the crop view to an unconstrained aspect ratio and updates the three toolbar icons so
 * that only free-size shows pressed; the square listener does the reverse.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.CroppingActivity;

public class CropFreeSizeClickListener implements View.OnClickListener {
    public final CroppingActivity activity;

    public CropFreeSizeClickListener(CroppingActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onClick(View view) {
        activity.cropImageView.setFixedAspectRatio(false);
        activity.freeSizeIcon.setImageResource(R.drawable.ic_freesize_press_01_01);
        activity.squareIcon.setImageResource(R.drawable.ic_square_unpress_01);
        activity.rotateIcon.setImageResource(R.drawable.ic_rotate_unpress_01);
    }
}

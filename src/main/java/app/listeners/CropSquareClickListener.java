/*
 * Locks the crop view to a fixed aspect ratio and sets the toolbar icons so that only square shows
 * pressed, the inverse of the free-size listener.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.CroppingActivity;

public class CropSquareClickListener implements View.OnClickListener {
    public final CroppingActivity activity;

    public CropSquareClickListener(CroppingActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onClick(View view) {
        activity.cropImageView.setFixedAspectRatio(true);
        activity.freeSizeIcon.setImageResource(R.drawable.ic_freesize_unpress_01_01);
        activity.squareIcon.setImageResource(R.drawable.ic_square_press_01_01);
        activity.rotateIcon.setImageResource(R.drawable.ic_rotate_unpress_01);
    }
}

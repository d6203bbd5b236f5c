/*
 * Handles the crop screen's rotate button. It sets all three tool icons at once and hands the
 * rotation itself to CropRotateRunnable, which receives this listener.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.CroppingActivity;

/**
 * Shows the rotate icon pressed and the free-size and square icons unpressed.
 */
public class CropRotateClickListener implements View.OnClickListener {
    public final CroppingActivity activity;

    public CropRotateClickListener(CroppingActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // All three icons are set on every click, so the pressed state never depends on which tool
        // was pressed before.
        activity.freeSizeIcon.setImageResource(R.drawable.ic_freesize_unpress_01_01);
        activity.squareIcon.setImageResource(R.drawable.ic_square_unpress_01);
        activity.rotateIcon.setImageResource(R.drawable.ic_rotate_press_01);

        // Handler() binds to the calling UI thread's looper, so rotation runs there 300 ms after
        // the icon swap.
        new Handler().postDelayed(new CropRotateRunnable(this), 300L);
    }
}

/*
 * On dialog dismissal, shows the first bitmap of the held array in the activity's main image and
 * also stores it as the activity's static saved bitmap.
 */
package app.listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.garnora.suiteditor.activities.AdvEditActivity;

public class AdvEditDismissListener implements DialogInterface.OnDismissListener {

    public final AdvEditActivity activity;
    public final Bitmap[] bitmaps;

    public AdvEditDismissListener(AdvEditActivity aThis, Bitmap[] bitmaps) {
        activity = aThis;
        this.bitmaps = bitmaps;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.mainimage.setImageBitmap(AdvEditActivity.savedBitmap = bitmaps[0]);
    }
}

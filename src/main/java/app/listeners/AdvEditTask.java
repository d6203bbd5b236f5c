/*
 * Writes its output into a one-element array owned by the caller, because a Runnable cannot return
 * a value. The caller must read result[0] only after the dialog is dismissed.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.garnora.suiteditor.activities.AdvEditActivity;

// Worker of AdvEditActivity.processImage: feathers the cut edge by `blur` px into result[0], then
// closes the dialog (its dismiss listener shows the result).
public class AdvEditTask implements Runnable {
    public final AdvEditActivity activity;
    public final Bitmap[] result;
    public final Bitmap original;
    public final int blur;
    public final ProgressDialog dialog;

    public AdvEditTask(AdvEditActivity activity, Bitmap[] result, Bitmap original, int blur, ProgressDialog dialog) {
        this.activity = activity;
        this.result = result;
        this.original = original;
        this.blur = blur;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        result[0] = activity.composeMaskedImage(original, blur);
        // Dismissal comes after the write, so the dismiss listener sees the finished bitmap.
        // Dialog.dismiss may be called from this worker thread because Dialog posts the dismissal
        // to its own handler.
        dialog.dismiss();
    }
}

/*
 * Chooses between building LogicView's surface and showing an error toast, based on the activity's
 * resultReady flag.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

// After the import dialog closes: builds the editing surface, or reports a failed import.
public class DismissListener implements DialogInterface.OnDismissListener {
    public final WomenSuitEraserActivity activity;

    public DismissListener(WomenSuitEraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // ImageResizeTask sets this flag to true only after every bitmap step succeeded. An
        // exception or OutOfMemoryError there skips that set.
        if (WomenSuitEraserActivity.isResultReady(activity)) {
            WomenSuitEraserActivity.callSetupLogicView(activity);
        } else {
            Toast.makeText(activity, R.string.import_error, Toast.LENGTH_SHORT).show();
        }
    }
}

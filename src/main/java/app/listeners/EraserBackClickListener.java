/*
 * Delegates the eraser screen's back button to the activity's onBackPressed, so it follows the
 * same path as the system back key.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

public class EraserBackClickListener implements View.OnClickListener {
    public final WomenSuitEraserActivity activity;

    public EraserBackClickListener(WomenSuitEraserActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

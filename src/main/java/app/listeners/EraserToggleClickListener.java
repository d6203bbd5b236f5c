/*
 * Toggles the suit image on the eraser screen, using the shared store's hidden flag as the state
 * and the hide button's icon as its indicator.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitEraserActivity;
import app.utils.BitmapStore;

public class EraserToggleClickListener implements View.OnClickListener {
    public final WomenSuitEraserActivity activity;

    public EraserToggleClickListener(WomenSuitEraserActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onClick(View view) {
        // The flag lives in the shared store rather than in this listener, so its value outlasts
        // this instance. When it is true, the suit image is gone and the pressed hide icon shows.
        if (BitmapStore.hidden) {
            BitmapStore.hidden = false;
            WomenSuitEraserActivity.getSuitImage(activity).setVisibility(View.VISIBLE);
            WomenSuitEraserActivity.getHideImage(activity).setImageResource(R.drawable.ic_hide_unpress_01);
        } else {
            BitmapStore.hidden = true;
            WomenSuitEraserActivity.getSuitImage(activity).setVisibility(View.GONE);
            WomenSuitEraserActivity.getHideImage(activity).setImageResource(R.drawable.ic_hide_press_01_01);
        }
    }
}

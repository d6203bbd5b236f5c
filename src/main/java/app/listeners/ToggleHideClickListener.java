/*
 * Toggles the suit image between shown and hidden, keeping the state in the static
 * BitmapStore.hidden and switching the hide button's icon to match. Hiding also hides the size
 * seek bar layout. Showing brings back only the image, so the seek bar layout stays gone until
 * other code shows it.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitActivity;

import app.utils.BitmapStore;

public class ToggleHideClickListener implements View.OnClickListener {
    public final WomenSuitActivity activity;

    public ToggleHideClickListener(WomenSuitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (BitmapStore.hidden) {
            BitmapStore.hidden = false;

            WomenSuitActivity.getSuitImage(activity).setVisibility(View.VISIBLE);
            WomenSuitActivity.getHideButton(activity).setImageResource(R.drawable.ic_hide_unpress_01);
        } else {
            BitmapStore.hidden = true;
            WomenSuitActivity.getSuitImage(activity).setVisibility(View.GONE);
            WomenSuitActivity.getSizeSeekLayout(activity).setVisibility(View.GONE);
            WomenSuitActivity.getHideButton(activity).setImageResource(R.drawable.ic_hide_press_01_01);
        }
    }
}

/*
 * Shows the filter panel in place of the sticker and text panel, marks the effect button pressed,
 * and sets the sticker and text icons unpressed. The toggle listener reverses only the panel swap,
 * not the icons.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitFilterActivity;

public class FilterEffectClickListener implements View.OnClickListener {
    public final WomenSuitFilterActivity activity;

    public FilterEffectClickListener(WomenSuitFilterActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onClick(View view) {
        activity.filterLayout.setVisibility(View.VISIBLE);
        activity.stickerTextLayout.setVisibility(View.GONE);
        activity.effectButton.setImageResource(R.drawable.ic_effect_press_01_01);
        activity.stickerIcon.setImageResource(R.drawable.ic_sticker_unpress_01);
        activity.textIcon.setImageResource(R.drawable.ic_text_unpress_01);
    }
}

/*
 * Marks the text tab as selected by setting the text icon to its pressed image and the sticker and
 * effect icons to unpressed ones, then opens TextActivity for a result.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.TextActivity;
import com.garnora.suiteditor.activities.WomenSuitFilterActivity;

public class TextTabClickListener implements View.OnClickListener
{
    public final WomenSuitFilterActivity activity;

    public TextTabClickListener(WomenSuitFilterActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.textIcon.setImageResource(R.drawable.ic_text_press_01_01);
        activity.stickerIcon.setImageResource(R.drawable.ic_sticker_unpress_01);
        activity.effectButton.setImageResource(R.drawable.ic_effect_unpress_01);

        // Request code 125 marks this launch, so its result can be told apart from the sticker
        // tab's 888.
        activity.startActivityForResult(new Intent(activity, TextActivity.class), 125);
    }
}

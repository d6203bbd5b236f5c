/*
 * Marks the sticker tab as selected by setting the sticker icon to its pressed image and the text
 * and effect icons to unpressed ones, then opens StickerActivity for a result.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.StickerActivity;
import com.garnora.suiteditor.activities.WomenSuitFilterActivity;

public class StickerTabClickListener implements View.OnClickListener {
    public final WomenSuitFilterActivity activity;

    public StickerTabClickListener(WomenSuitFilterActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.stickerIcon.setImageResource(R.drawable.ic_sticker_press_01_01);
        activity.textIcon.setImageResource(R.drawable.ic_text_unpress_01);
        activity.effectButton.setImageResource(R.drawable.ic_effect_unpress_01);

        Intent intent = new Intent(activity, StickerActivity.class);
        // Request code 888 marks this launch, so the returned result can be told apart from the
        // text tab's 125.
        activity.startActivityForResult(intent, 888);
    }
}

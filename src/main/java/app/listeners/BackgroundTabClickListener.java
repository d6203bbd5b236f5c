/*
 * Switches the suit editor's bottom bar to the background tab. It reaches the activity's views
 * only through WomenSuitActivity's static getters, resets all four tab icons, and then asks the
 * activity for the sticker list.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitActivity;

public class BackgroundTabClickListener implements View.OnClickListener
{
    public final WomenSuitActivity activity;

    public BackgroundTabClickListener(WomenSuitActivity activity) {this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Hides the size slider that the suit tab shows and marks the background icon pressed
        // before stickers open.
        WomenSuitActivity.getSizeSeekLayout(activity).setVisibility(View.GONE);
        // Suit, eraser and flip get their unpressed images, so background is the only tab that
        // looks selected.
        WomenSuitActivity.getProSuitImage(activity).setImageResource(R.drawable.ic_suit_unpress_01);
        WomenSuitActivity.getBgImage(activity).setImageResource(R.drawable.ic_bg_press_01_01);
        WomenSuitActivity.getExtraButton(activity).setImageResource(R.drawable.ic_eraser_unpress_01);
        WomenSuitActivity.getFlipButton(activity).setImageResource(R.drawable.ic_flip_01);

        // This is called last, after every icon state has been set.
        activity.showStickers();
    }
}

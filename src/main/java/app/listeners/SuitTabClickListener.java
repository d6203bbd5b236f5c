/*
 * Marks the suit tab as selected and opens the suit list for a result, then shows the size seek
 * bar layout so the returned suit's size can be adjusted.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitActivity;
import com.garnora.suiteditor.activities.WomenSuitListActivity;

public class SuitTabClickListener implements View.OnClickListener
{
    public final WomenSuitActivity activity;

    public SuitTabClickListener(WomenSuitActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v){
        // The suit icon gets its pressed image while the background, eraser and flip buttons are
        // reset, so only one tab looks active.
        WomenSuitActivity.getProSuitImage(activity).setImageResource(R.drawable.ic_suit_press_01_01);
        WomenSuitActivity.getBgImage(activity).setImageResource(R.drawable.ic_bg_unpress_01);
        WomenSuitActivity.getExtraButton(activity).setImageResource(R.drawable.ic_eraser_unpress_01);
        WomenSuitActivity.getFlipButton(activity).setImageResource(R.drawable.ic_flip_01);

        Intent intent = new Intent(activity, WomenSuitListActivity.class);
        // Request code 555 marks this launch among the results that come back to the suit
        // activity.
        activity.startActivityForResult(intent, 555);
        // The size controls are shown as soon as the list is launched, not when a suit is picked.
        WomenSuitActivity.getSizeSeekLayout(activity).setVisibility(View.VISIBLE);
    }
}

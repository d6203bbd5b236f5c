/*
 * Hides the filter panel and shows the sticker and text panel, leaving the toolbar icons
 * unchanged; it undoes the panel change made by the effect button.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.WomenSuitFilterActivity;

public class FilterToggleClickListener implements View.OnClickListener {
    public final WomenSuitFilterActivity activity;

    public FilterToggleClickListener(WomenSuitFilterActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onClick(View view) {
        activity.filterLayout.setVisibility(View.GONE);
        activity.stickerTextLayout.setVisibility(View.VISIBLE);
    }
}

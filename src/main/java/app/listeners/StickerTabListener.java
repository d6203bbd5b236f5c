/*
 * Keeps a view pager in step with a tab layout by moving the pager to the index of each selected
 * tab. Tab and page positions must match one to one, and the sticker activity argument is not
 * kept.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garnora.suiteditor.activities.StickerActivity;

public class StickerTabListener  implements TabLayout.OnTabSelectedListener {
    public final ViewPager pager;

    public StickerTabListener(StickerActivity stickerActivity,ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only a selection changes the pager page; the other two are empty.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}

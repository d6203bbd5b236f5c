package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garnora.suiteditor.activities.StickerActivity;

public class StickerTabListener  implements TabLayout.c_2 {
    public final ViewPager pager;

    /**
     * The StickerActivity argument is unused; only the pager is kept.
     */
    public StickerTabListener(StickerActivity stickerActivity,ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void a(TabLayout.f_2 tab) {

    }

    @Override
    public void b(TabLayout.f_2 tab) {
        // Only b changes the pager page; a and c are empty.
        pager.setCurrentItem(tab.d);
    }

    @Override
    public void c(TabLayout.f_2 tab) {

    }
}

package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.garnora.suiteditor.activities.WomenSuitListActivity;

public class TabSelectedListener implements com.google.android.material.tabs.TabLayout.c_2
{
    public final ViewPager pager;

    public TabSelectedListener(WomenSuitListActivity activity, ViewPager pager)
    {
        this.pager = pager;
    }

    @Override
    public void a(com.google.android.material.tabs.TabLayout.f_2 tab){ }

    /**
     * Only b moves the pager, to item tab.d, while a and c do nothing. The activity argument is
     * not kept.
     */
    @Override
    public void b(com.google.android.material.tabs.TabLayout.f_2 tab){ pager.setCurrentItem(tab.d); }

    @Override
    public void c(com.google.android.material.tabs.TabLayout.f_2 tab){ }
}

package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.garnora.suiteditor.activities.WomenSuitListActivity;

public class TabSelectedListener implements com.google.android.material.tabs.TabLayout.OnTabSelectedListener
{
    public final ViewPager pager;

    public TabSelectedListener(WomenSuitListActivity activity, ViewPager pager)
    {
        this.pager = pager;
    }

    @Override
    public void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab){ }

    /**
     * Only onTabSelected moves the pager, to the tab's position; the other two do nothing. The activity argument is
     * not kept.
     */
    @Override
    public void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab){ pager.setCurrentItem(tab.getPosition()); }

    @Override
    public void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab){ }
}

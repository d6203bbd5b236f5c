package app.backgrounds;

import com.google.android.material.tabs.TabLayout;

// Background picker tabs: forwards tab events to the fragment's a/b/c (b moves the pager).
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final BackgroundCategoryFragment fragment;

    public TabSelectedListener(BackgroundCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.b(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        fragment.c(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        fragment.a(tab);
    }
}

/*
 * Bridges TabLayout's listener interface to three public methods on BackgroundCategoryFragment, so
 * the fragment handles tabs without implementing the interface. Each tab is passed through
 * unchanged, and the fragment stays referenced as long as the TabLayout keeps this listener.
 */
package app.backgrounds;

import com.google.android.material.tabs.TabLayout;

// Background picker tabs: forwards tab events to the fragment's methods of the same names (onTabSelected moves the pager).
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final BackgroundCategoryFragment fragment;

    public TabSelectedListener(BackgroundCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.onTabSelected(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        fragment.onTabUnselected(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        fragment.onTabReselected(tab);
    }
}

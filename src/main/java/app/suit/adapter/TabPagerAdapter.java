/*
 * Two-page adapter for the sticker picker's ViewPager.
 */
package app.suit.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.backgrounds.OnlineStickerFragment;
import app.backgrounds.StickerAssetFragment;

/**
 * Pages of the sticker picker, in tab order: Offline (bundled assets), Online.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public final int tabCount;

    public TabPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the online page. With tabCount 2, position 1 is online,
        // and a larger count would repeat that page.
        return position == 0 ? new StickerAssetFragment() : new OnlineStickerFragment();
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}

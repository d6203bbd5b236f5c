/*
 * Maps ViewPager positions to new suit-list fragments and reports tabCount pages.
 */
package app.suit.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.backgrounds.AssetSuitFragment;
import app.backgrounds.IndoFragment;
import app.backgrounds.KurtaFragment;
import app.backgrounds.BlazerFragment;
import app.backgrounds.SuitFragment;
import app.backgrounds.TshirtFragment;

/**
 * Pages of the suit list, in tab order: Offline (bundled), Suit, T-Shirt, Blazer, Indo, Kurta.
 */
public class SuitPagerAdapter extends FragmentPagerAdapter {
    public final int tabCount;

    /**
     * FragmentPagerAdapter keeps created fragments in the given manager and calls getItem only for
     * a position it has not made yet.
     */
    public SuitPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position from 5 up falls to default. A tabCount above 6 would repeat Kurta pages,
        // and a smaller count simply drops the last tabs.
        switch (position) {
            case 0:
                return new AssetSuitFragment();
            case 1:
                return new SuitFragment();
            case 2:
                return new TshirtFragment();
            case 3:
                return new BlazerFragment();
            case 4:
                return new IndoFragment();
            default:
                return new KurtaFragment();
        }
    }

    @Override
    public int getCount() {
        // This must equal the number of tabs shown with the pager, because getItem never checks
        // it.
        return tabCount;
    }
}

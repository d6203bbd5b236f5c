/*
 * Builds the background-category screen as a TabLayout linked to a ViewPager. The inner
 * CategoryPagerAdapter creates one fragment class per category and gives each page a bold title
 * built by buildTabTitle. Swiping the pager updates the selected tab through
 * TabLayoutOnPageChangeListener. Tab selection is handed to a TabSelectedListener built on this
 * fragment, and onTabSelected moves the pager to the chosen tab's page. The done button is handled
 * by ReplaceFragmentClickListener.
 */
package app.backgrounds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garnora.suiteditor.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.model.CustomTypefaceSpan;

import java.io.File;
import java.util.ArrayList;

/**
 * Hosts the background categories as nine tabs over a ViewPager. The tab order, the fragments from
 * the adapter's getItem(int) and the titles from its getPageTitle(int) must stay aligned by index.
 */
public class BackgroundCategoryFragment extends Fragment  {

    public TabLayout tabLayout;
    public ImageView btnDone ;
    public View view;
    /**
     * Always refers to this same instance; getSelf returns it.
     */
    public BackgroundCategoryFragment self = this;
    /**
     * Created in onCreateView with as many pages as there are tabs at that moment.
     */
    public CategoryPagerAdapter categoryPagerAdapter ;
    public ViewPager viewPager;

    public BackgroundCategoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

         view = inflater.inflate(R.layout.bg_catego_lay , container , false);

        tabLayout =  view.findViewById(R.id.tabHost);

        tabLayout =  view.findViewById(R.id.tabHost);
        viewPager = view.findViewById(R.id.pager);
        PreferenceManager.getDefaultSharedPreferences(getContext());

        btnDone =  view.findViewById(R.id.btn_s_done);

        // This links the two views before the pager has an adapter. Once viewPager.setAdapter
        // runs, TabLayout builds its tabs from the adapter's getPageTitle, so those titles decide
        // what the user finally sees.
        tabLayout.setupWithViewPager(viewPager);
        // The nine tabs are added in the same order as getItem and getPageTitle. That makes
        // getTabCount() return 9 when the adapter is created below.
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(R.string.txt_Trading);
        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText(R.string.txt_beach);
        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText(R.string.txt_car);
        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText(R.string.txt_FarmHouse);
        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText(R.string.txt_laxuries);
        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText(R.string.txt_architecher);
        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText(R.string.txt_city);
        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText(R.string.txt_function);
        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText(R.string.txt_street);
        tabLayout.addTab(tab);

        // The selected tab's text uses the same color as the indicator, and unselected tabs use
        // the grey.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#22213D"));
        tabLayout.setTabTextColors(Color.parseColor("#727272"), Color.parseColor("#22213D"));
        // The tabs share the bar's width instead of taking their natural widths.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        btnDone.setOnClickListener(new ReplaceFragmentClickListener(this));

        File destinationFile;
        destinationFile = new File(Environment.getExternalStorageDirectory(), "temp" + ".jpg");

        // It uses the activity's fragment manager rather than this fragment's child manager. The
        // page count comes from the tab count, so nine tabs give positions 0 to 8.
        categoryPagerAdapter = new CategoryPagerAdapter(getActivity().getSupportFragmentManager(), tabLayout.getTabCount());
        categoryPagerAdapter.notifyDataSetChanged();



        viewPager.setAdapter(categoryPagerAdapter);
        // Swiping to a page selects the matching tab, keeping the bar in step with the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));

        return view;
    }



    /**
     * Returns the string resource txt with one CustomTypefaceSpan covering all of it, from 0 to
     * its length, so the whole title is drawn in tf. For example, a five-character title gets a
     * span over 0 to 5. The subSequence of a SpannableStringBuilder keeps its spans, so the
     * styling survives the copy.
     */
    public static CharSequence buildTabTitle(Context context, Typeface tf ,int txt)
    {
        SpannableString typefaceSpanEa = new SpannableString(context.getResources().getString(txt));
        typefaceSpanEa.setSpan(new CustomTypefaceSpan(tf), 0, context.getResources().getString(txt).length(), 0);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(typefaceSpanEa);
        return builder.subSequence(0, builder.length());
    }

    /**
     * It is left empty, so reselecting the current tab has no effect.
     */
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * It is left empty, so a CategoryCallback passed here is ignored.
     */
    public void onCategoryCallback(CategoryCallback backCallback) {
    }

    /**
     * FragmentPagerAdapter keeps each page's fragment in the fragment manager and reuses it by
     * position. getItem is called only when no fragment exists yet for that position, so each call
     * must return a new instance.
     */
    private class CategoryPagerAdapter extends FragmentPagerAdapter {
        /**
         * The pager reads this through getCount; it bounds the positions passed to getItem and
         * getPageTitle.
         */
        public int pageCount = 0;


        public CategoryPagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            new ArrayList<Fragment>();
            this.pageCount = pageCount;
        }




        @Override
        public Fragment getItem(int position) {
            // Each position returns a new instance of its category's fragment. For example,
            // position 3, whose tab text is txt_FarmHouse, yields a BackgroundFragment.
            switch (position) {
                case 0:
                    return new AssetBackgroundFragment();

                case 1:

                    return new BeachFragment();

                case 2:
                    return new CarFragment();


                case 3:

                    return new BackgroundFragment();

                case 4:

                    return new LuxuryFragment();
                case 5:
                    return new ArchitectureFragment();

                case 6:
                    return new CityFragment();

                case 7:
                    return new FunctionFragment();

                case 8:
                    return new StreetFragment();

                // The pager never asks for a position at or beyond getCount(), which is 9 here, so
                // this branch is not reached.
                default:
                    return null;
            }

        }


        @Override
        public CharSequence getPageTitle(int position) {

            // Every title uses the default bold typeface, and the string resources follow the tab
            // order used in onCreateView.
            if (position == 0) {
                return buildTabTitle(BackgroundCategoryFragment.this.getContext(), Typeface.defaultFromStyle(Typeface.BOLD), R.string.txt_Trading);
            } else if (position == 1) {
                return buildTabTitle(BackgroundCategoryFragment.this.getContext(), Typeface.defaultFromStyle(Typeface.BOLD), R.string.txt_beach);

            } else if (position == 2) {
                return buildTabTitle(BackgroundCategoryFragment.this.getContext(), Typeface.defaultFromStyle(Typeface.BOLD), R.string.txt_car);

            } else if (position == 3) {
                return buildTabTitle(BackgroundCategoryFragment.this.getContext(), Typeface.defaultFromStyle(Typeface.BOLD), R.string.txt_FarmHouse);

            } else if (position == 4) {

                return buildTabTitle(BackgroundCategoryFragment.this.getContext(), Typeface.defaultFromStyle(Typeface.BOLD), R.string.txt_laxuries);

            } else if (position == 5) {
                return buildTabTitle(BackgroundCategoryFragment.this.getContext(), Typeface.defaultFromStyle(Typeface.BOLD), R.string.txt_architecher);

            }

            else if (position == 6) {
                return buildTabTitle(BackgroundCategoryFragment.this.getContext(), Typeface.defaultFromStyle(Typeface.BOLD), R.string.txt_city);

            } else if (position == 7) {
                return buildTabTitle(BackgroundCategoryFragment.this.getContext(), Typeface.defaultFromStyle(Typeface.BOLD), R.string.txt_function);

            } else if (position == 8) {
                return buildTabTitle(BackgroundCategoryFragment.this.getContext(), Typeface.defaultFromStyle(Typeface.BOLD), R.string.txt_street);

            }

            else {
                // Positions outside 0 to 8 get an empty, unstyled title.
                return "";
            }

        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }
    /**
     * It declares no methods; its only use here is the parameter of onCategoryCallback.
     */
    public interface CategoryCallback {
    }

    /**
     * Returns the self field, which always equals the fragment passed in.
     */
    public static BackgroundCategoryFragment getSelf(BackgroundCategoryFragment fragment) {
        return fragment.self;
    }


    /**
     * Does nothing until onCreateView has set viewPager. After that it moves to the tab's page with
     * smooth scrolling.
     */
    public void onTabSelected(TabLayout.Tab tab)
    {
        if(viewPager!=null)
            viewPager.setCurrentItem(tab.getPosition(),true);
    }


}

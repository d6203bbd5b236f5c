/*
 * Builds the collection screen by handing a FragmentPagerAdapter to the pager and letting the tab
 * bar take its tabs from the adapter's count and page titles, so TITLES alone decides how many
 * categories appear and what they are called.
 */
package com.garnora.suiteditor.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garnora.suiteditor.R;

import app.backgrounds.MehandiFragment;
import app.listeners.CollectionBackClickListener;

/**
 * The design collection: tabs over a pager of the eight MehandiFragment categories.
 */
public class WomenSuitCollectionActivity extends AppCompatActivity {
    /**
     * Index i here is also the position number given to page i's fragment.
     */
    public static final String[] TITLES = {"Gown", "Sandal", "Bridal", "Jewellery", "Kurta", "Mehndi", "Shoes", "Wedding"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_women_suit_collection);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The tab bar linked on the next line takes its count and labels from this adapter, and
        // selecting a tab moves the pager.
        viewPager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        findViewById(R.id.btnback).setOnClickListener(new CollectionBackClickListener(this));
    }

    /** Page i is a MehandiFragment told its category through "FragmentPagerItem:Position". */
    static class CategoryPagerAdapter extends FragmentPagerAdapter {
        CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called only for a position whose fragment the fragment manager does not
            // already hold; the new fragment learns its category from this bundle.
            Bundle args = new Bundle();
            args.putInt("FragmentPagerItem:Position", position);
            MehandiFragment fragment = new MehandiFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}

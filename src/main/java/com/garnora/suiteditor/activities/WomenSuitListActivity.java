package com.garnora.suiteditor.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garnora.suiteditor.R;

import app.listeners.ListBackClickListener;
import app.listeners.TabSelectedListener;
import app.suit.adapter.FilterPagerAdapter;

/**
 * Shows the outfit categories as tabs over a ViewPager.
 */
public class WomenSuitListActivity extends AppCompatActivity {
    public ImageView backButton;
    public static WomenSuitListActivity activeInstance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_women_suit_list);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));
        }

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        backButton = (ImageView) findViewById(R.id.backBtn);

        backButton.setOnClickListener(new ListBackClickListener(this));


        // Tab order here sets page order: Offline, Suit, T-Shirt, Blazer, Indo, Kurta.
        TabLayout.f_2 firstFragmentTab = tabLayout.d();
        firstFragmentTab.a("Offline");
        tabLayout.a(firstFragmentTab);
        TabLayout.f_2 secondFragmentTab = tabLayout.d();
        secondFragmentTab.a("Suit");
        tabLayout.a(secondFragmentTab);
        TabLayout.f_2 thirdFragmentTab = tabLayout.d();
        thirdFragmentTab.a("T-Shirt");
        tabLayout.a(thirdFragmentTab);
        TabLayout.f_2 fourthFragmentTab = tabLayout.d();
        fourthFragmentTab.a("Blazer");
        tabLayout.a(fourthFragmentTab);

        TabLayout.f_2 fifthFragmentTab = tabLayout.d();
        fifthFragmentTab.a("Indo");
        tabLayout.a(fifthFragmentTab);

        TabLayout.f_2 sixthFragmentTab = tabLayout.d();
        sixthFragmentTab.a("Kurta");
        tabLayout.a(sixthFragmentTab);

        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF61AF"));

        tabLayout.setTabTextColors(Color.parseColor("#727272"), Color.parseColor("#FF61AF"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The pager is given the tab count, so every tab must be added before this line or the
        // pages and tabs fall out of step.
        final FilterPagerAdapter adapter = new FilterPagerAdapter(m(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.a(new TabLayout.g_2(tabLayout));
        // The tab listener holds the pager, so selecting a tab can act on the pager.
        tabLayout.setOnTabSelectedListener(new TabSelectedListener(this,viewPager));
        // Set only at the end of setup, so a stored reference always points to a fully initialized
        // screen.
        activeInstance = this;


    }
}

/*
 * Shows six tabs above a ViewPager and keeps the two in step both ways: swiping a page moves the
 * tab, and tapping a tab goes through TabSelectedListener with the pager. The pager's adapter is
 * given the tab count. A static field holds the most recently created instance and is cleared on
 * destroy only while it still points to that instance.
 */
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
import app.suit.adapter.SuitPagerAdapter;

public class WomenSuitListActivity extends AppCompatActivity {
    public ImageView backButton;
    /**
     * Set at the end of onCreate and readable from any class. It holds the most recently created
     * list screen, or null after that screen is destroyed.
     */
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


        // Tab order sets each page index. All six tabs must be added before the adapter is built,
        // since the adapter receives getTabCount().
        TabLayout.Tab firstFragmentTab = tabLayout.newTab();
        firstFragmentTab.setText("Offline");
        tabLayout.addTab(firstFragmentTab);
        TabLayout.Tab secondFragmentTab = tabLayout.newTab();
        secondFragmentTab.setText("Suit");
        tabLayout.addTab(secondFragmentTab);
        TabLayout.Tab thirdFragmentTab = tabLayout.newTab();
        thirdFragmentTab.setText("T-Shirt");
        tabLayout.addTab(thirdFragmentTab);
        TabLayout.Tab fourthFragmentTab = tabLayout.newTab();
        fourthFragmentTab.setText("Blazer");
        tabLayout.addTab(fourthFragmentTab);

        TabLayout.Tab fifthFragmentTab = tabLayout.newTab();
        fifthFragmentTab.setText("Indo");
        tabLayout.addTab(fifthFragmentTab);

        TabLayout.Tab sixthFragmentTab = tabLayout.newTab();
        sixthFragmentTab.setText("Kurta");
        tabLayout.addTab(sixthFragmentTab);

        // The indicator and the selected tab text share one colour, and unselected tab text uses
        // the other.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF61AF"));

        tabLayout.setTabTextColors(Color.parseColor("#727272"), Color.parseColor("#FF61AF"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        final SuitPagerAdapter adapter = new SuitPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Page swipes update the selected tab, and tab taps reach the pager through the listener,
        // which is given the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabSelectedListener(this,viewPager));
        // Assigned last, after the screen is fully wired.
        activeInstance = this;


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A screen that is gone is not kept reachable; a newer one may already have replaced it.
        if (activeInstance == this) {
            activeInstance = null;
        }
    }
}

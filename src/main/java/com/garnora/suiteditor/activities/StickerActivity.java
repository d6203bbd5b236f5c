/*
 * Shows the sticker picker as two tabs, "Offline" at index 0 and "Online" at index 1, over a
 * ViewPager. The pager's TabPagerAdapter is sized from the tab count. Swipes move the tab
 * indicator through TabLayoutOnPageChangeListener, and tab selections go to StickerTabListener
 * along with the pager. The static instance is set last in onCreate.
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

import app.listeners.StickerBackClickListener;
import app.listeners.StickerTabListener;
import app.suit.adapter.TabPagerAdapter;

public class StickerActivity extends AppCompatActivity {

    /**
     * Assigned only after onCreate has built the whole screen, and it points at the most recently
     * created activity.
     */
    public static StickerActivity instance;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_sticker);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));
        }

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        backButton = (ImageView) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new StickerBackClickListener(this));
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText("Offline");
        tabLayout.addTab(firstTab);

        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText("Online");
        tabLayout.addTab(secondTab);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#391eab"));
        tabLayout.setTabTextColors(Color.parseColor("#727272"),Color.parseColor("#7400ff"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // Built after both tabs are added, so the page count passed in is 2.
        final TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new StickerTabListener(this,viewPager));
        instance = this;
    }
}

/*
 * Rebinds the full-view screen's share and save buttons while the pager scrolls, so they act on
 * the page at the latest scroll position, which is also written to BitmapStore.currentPosition.
 */
package app.listeners;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.FullViewImageActivity;

import app.utils.BitmapStore;

public class FullViewPageListener implements ViewPager.OnPageChangeListener {
    public final FullViewImageActivity activity;

    public FullViewPageListener(FullViewImageActivity activity) { this.activity = activity; }

    @Override
    public void onPageScrollStateChanged(int arg0) {}

    @Override
    public void onPageSelected(int arg0) { }

    /**
     * Android calls onPageScrolled many times during a swipe, so new listeners are made on each
     * call; position is the leftmost visible page, for example 2 while swiping from page 2 to 3.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         ImageView shareButton = activity.findViewById(R.id.btnshare);
         BitmapStore.currentPosition = position;
         shareButton.setOnClickListener(new FullViewShareClickListener(this, position));

         activity.findViewById(R.id.btnsave).setOnClickListener(new SaveClickListener(this));
    }
}

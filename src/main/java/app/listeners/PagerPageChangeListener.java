/*
 * Keeps the pager's delete and share buttons tied to the visible image. On each scroll callback it
 * sets currentFile from WomenSuitCreationActivity.savedFiles at that position and attaches new
 * delete and share listeners. The other two callbacks are empty, so the buttons are wired only
 * once the pager reports scrolling.
 */
package app.listeners;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitCreationActivity;
import com.garnora.suiteditor.activities.WomenSuitPagerActivity;

import java.io.File;

public class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final WomenSuitPagerActivity activity;

    public PagerPageChangeListener(WomenSuitPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While scrolling, position is the index of the leftmost visible page and indexes
        // savedFiles directly; for example, page 0 maps to savedFiles[0].
        activity.currentFile = new File(WomenSuitCreationActivity.savedFiles[position].toString());
        ImageView deleteImage = activity.findViewById(R.id.delete_icon);
        deleteImage.setOnClickListener(new DeleteImageClickListener(this));
        activity.shareIcon = activity.findViewById(R.id.share_icon);
        activity.shareIcon.setOnClickListener(new ShareClickListener(this, position));
    }

    @Override
    public void onPageSelected(int position) {

    }
}

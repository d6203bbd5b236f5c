/*
 * ViewPager adapter that builds each page's ImageView on demand and removes it when the pager
 * discards the page, so only pages near the current one exist. The ImageView itself is the page
 * key returned by instantiateItem, which is why isViewFromObject compares by identity.
 */
package app.editor.core.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.garnora.suiteditor.R;

import java.util.ArrayList;

import app.model.BackgroundItem;

/**
 * One page per list item, showing the image at the item's title (URL) through Glide.
 */
public class ImagePagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<BackgroundItem> items;

    public ImagePagerAdapter(Context context, ArrayList<BackgroundItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The count is read live from the list. After changing the list, callers must call
        // notifyDataSetChanged, or ViewPager throws when it sees the count differ.
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // No layout params or scale type are set, so the image uses the defaults that addView
        // applies.
        ImageView imageView = new ImageView(context);
        Glide.with(context).load(items.get(position).title).placeholder(R.drawable.placeholder).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

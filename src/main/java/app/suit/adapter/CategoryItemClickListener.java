/*
 * Saves the tapped index in BitmapStore.currentPosition, then starts FullViewImageActivity with
 * the adapter's category URL.
 */
package app.suit.adapter;

import android.content.Intent;
import android.view.View;

import com.garnora.suiteditor.activities.FullViewImageActivity;

import app.utils.BitmapStore;

/**
 * Tap on a design: opens FullViewImageActivity on the category's JSON URL at the tapped position
 * (BitmapStore.currentPosition).
 */
public class CategoryItemClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public CategoryItemClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The index travels only through this static field, not through the Intent, so it has to
        // be written before startActivity.
        BitmapStore.currentPosition = position;
        adapter.context.startActivity(new Intent(adapter.context, FullViewImageActivity.class).putExtra("url", adapter.url));
    }
}

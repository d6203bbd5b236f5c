/*
 * Click handler that GalleryAdapter creates for each bound cell; it opens the item's url with an
 * ACTION_VIEW intent started from the adapter's context.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.BackgroundItem;

// Tap on a cell of Main's app grid: opens the app's link.
public class GalleryItemClickListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final BackgroundItem item;

    public GalleryItemClickListener(GalleryAdapter adapter, BackgroundItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // NEW_TASK is required when starting an activity from a non-Activity context. A url that
        // no installed app can handle makes startActivity throw.
        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

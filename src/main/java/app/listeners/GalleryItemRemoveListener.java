/*
 * Removes a chosen photo from the selection strip. It drops the path at the stored position,
 * refreshes the adapter, and lowers the activity's count shown as count/max; for example, 3/5
 * becomes 2/5.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.OpenGalleryActivity;

public class GalleryItemRemoveListener implements View.OnClickListener {
    public final OpenGalleryActivity.PhotoAdapter adapter;
    public final int position;

    public GalleryItemRemoveListener(OpenGalleryActivity.PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.paths.remove(position);
        adapter.notifyDataSetChanged();
        adapter.activity.selectedCount--;
        adapter.activity.doneCountText.setText(adapter.activity.selectedCount + "/" + adapter.activity.maxSelection);
    }
}

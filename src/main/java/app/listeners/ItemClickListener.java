/*
 * Resolves the tapped row to an album by position in the activity's albums list. That list's order
 * must therefore match the adapter's rows, and the album name serves as both the screen title and
 * the key passed to openAlbum.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.garnora.suiteditor.activities.OpenGalleryActivity;

// Album row tap: titles the screen with the album, hides the album list and shows its pictures.
public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final OpenGalleryActivity activity;

    public ItemClickListener(OpenGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String albumName = activity.albums.get(position).name;
        activity.titleText.setText(albumName);
        activity.albumList.setVisibility(View.GONE);
        OpenGalleryActivity.openAlbum(activity, albumName);
    }
}

/*
 * Shares one image from the full-view pager. A listener is created per page with its position, and
 * a click offers that image to other apps through a chooser.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.garnora.suiteditor.activities.FullViewImageActivity;

public class FullViewShareClickListener implements View.OnClickListener {
    /**
     * Gives access to the pager's activity, which owns the image list and the media store helper.
     */
    public final FullViewPageListener pagerListener;
    public final int position;

    @Override
    public void onClick(View v) {
        // position indexes the screen's image list. That image is fetched from its url (title) and
        // inserted into the media store to get a URI for the share intent.
        Bitmap conf_bitmap = FullViewImageActivity.downloadBitmap(pagerListener.activity.images.get(position).title);
        Uri uri = pagerListener.activity.insertBitmapIntoMediaStore(pagerListener.activity, conf_bitmap);

        Intent share = new Intent(Intent.ACTION_SEND);
        // A wildcard image type lets any app that accepts images appear in the chooser.
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // createChooser always shows the picker, titled "Share Image", instead of using a
        // remembered default app.
        pagerListener.activity.startActivity(Intent.createChooser(share, "Share Image"));
    }

    public FullViewShareClickListener(FullViewPageListener pagerListener, int position) {
        this.pagerListener = pagerListener;
        this.position = position;
    }
}

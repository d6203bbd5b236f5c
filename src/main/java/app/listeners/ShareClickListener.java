/*
 * Shares the saved image at the pager position given at construction. It sends an ACTION_SEND
 * intent through a chooser, with the app name as subject and the image file as the stream.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitCreationActivity;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {
    public final PagerPageChangeListener owner;
    /**
     * This is fixed when the listener is made. PagerPageChangeListener builds a new instance on
     * each scroll, so the share button follows the current page.
     */
    public final int position;

    public ShareClickListener(PagerPageChangeListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String subject = owner.activity.getResources().getString(R.string.app_name);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

        // A file Uri is built from the savedFiles entry at that position and typed as image/jpg.
        Uri screenShotUri = Uri.fromFile(new File(WomenSuitCreationActivity.savedFiles[position].toString()));
        sharingIntent.setType("image/jpg");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, screenShotUri);
        owner.activity.startActivity(Intent.createChooser(sharingIntent, "Share Image"));
    }
}

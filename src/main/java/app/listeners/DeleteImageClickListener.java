/*
 * Deletes the image shown in the pager. It removes the file from storage and the MediaStore row
 * whose _data column equals the file path, then reopens the creations list and finishes the pager.
 * The file comes from the activity's currentFile, which PagerPageChangeListener sets while pages
 * scroll.
 */
package app.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.garnora.suiteditor.activities.WomenSuitCreationActivity;

public class DeleteImageClickListener implements View.OnClickListener {
    public final PagerPageChangeListener owner;

    public DeleteImageClickListener(PagerPageChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.activity.currentFile.exists()) {

            owner.activity.currentFile.delete();
            owner.activity.context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{owner.activity.currentFile.getPath()});
            owner.activity.startActivity(new Intent(owner.activity, WomenSuitCreationActivity.class));
            owner.activity.finish();
        } else {
            // When the file is missing, only a toast is shown and the pager stays open.
            Toast.makeText(owner.activity.getApplicationContext(), "file not Deleted ", Toast.LENGTH_LONG).show();
        }
    }
}

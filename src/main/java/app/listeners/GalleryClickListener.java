/*
 * Opens the gallery picker, limited to one image, once both entries of MainActivity.permissions
 * are granted or on versions below M. Otherwise it requests them with code 100 and opens nothing
 * on this click. Work directories are created before the picker starts.
 */
package app.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.garnora.suiteditor.activities.MainActivity;
import com.garnora.suiteditor.activities.OpenGalleryActivity;

import app.constants.IntentKeys;

public class GalleryClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public GalleryClickListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (MainActivity.checkPermission(activity, MainActivity.permissions[0])
                && MainActivity.checkPermission(activity, MainActivity.permissions[1]))) {
            activity.createWorkDirectories();
            Intent intent = new Intent(activity, OpenGalleryActivity.class);
            // The limit is put as the String "1", not an int, so it is only found when read as a
            // string extra.
            intent.putExtra(IntentKeys.MAX_SELECTION, "1");
            activity.startActivity(intent);
        } else {
            ActivityCompat.requestPermissions(activity, MainActivity.permissions, 100);
        }
    }
}

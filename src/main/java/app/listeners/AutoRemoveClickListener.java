/*
 * On click, passes the activity's output path to its upload method; the path is read at click
 * time, not when the listener is built.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.AutoRemoveActivity;

public class AutoRemoveClickListener implements View.OnClickListener {
    public final AutoRemoveActivity activity;

    public AutoRemoveClickListener(AutoRemoveActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onClick(View view) {
        activity.uploadImage(activity.outputPath);
    }
}

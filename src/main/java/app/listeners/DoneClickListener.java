/*
 * Turns the gallery selection into the crop screen's input. Only the first entry of selectedPaths
 * is used, wrapped as a file URI, and any other picks are ignored.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.CroppingActivity;
import com.garnora.suiteditor.activities.OpenGalleryActivity;

import java.io.File;

// Gallery done: opens the crop screen with the first picked file's URI as the intent data.
public class DoneClickListener implements View.OnClickListener {
    public final OpenGalleryActivity activity;

    public DoneClickListener(OpenGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With nothing selected, the tap does nothing: no intent is sent and no transition plays.
        if (activity.selectedPaths.isEmpty()) return;
        Intent intent = new Intent(activity, CroppingActivity.class);
        intent.setData(Uri.fromFile(new File(activity.selectedPaths.get(0))));
        activity.startActivity(intent);
        // This must follow startActivity so that the slide animation applies to this transition.
        activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }
}

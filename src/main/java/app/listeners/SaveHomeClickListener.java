/*
 * Returns to the main screen. FLAG_ACTIVITY_CLEAR_TOP brings an existing main activity in the task
 * to the top and closes those above it, and the save screen then finishes.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.garnora.suiteditor.activities.MainActivity;
import com.garnora.suiteditor.activities.SaveActivity;

public class SaveHomeClickListener implements View.OnClickListener {
    public final SaveActivity activity;

    public SaveHomeClickListener(SaveActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        activity.finish();
    }
}

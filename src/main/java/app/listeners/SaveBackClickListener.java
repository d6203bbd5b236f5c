/*
 * Sends the save screen's back button to onBackPressed, giving it the same behaviour as the system
 * back key.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.SaveActivity;

public class SaveBackClickListener implements View.OnClickListener {
    public final SaveActivity activity;

    public SaveBackClickListener(SaveActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

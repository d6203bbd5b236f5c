/*
 * On click, hands control to the auto-remove activity's onBackPressed, so the button behaves just
 * like the system back key.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.AutoRemoveActivity;

public class AutoRemoveBackClickListener implements View.OnClickListener {
    public final AutoRemoveActivity activity;

    public AutoRemoveBackClickListener(AutoRemoveActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

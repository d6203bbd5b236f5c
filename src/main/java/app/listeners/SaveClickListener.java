/*
 * Starts the full-view activity's SaveCurrentImageTask when clicked, reaching that activity
 * through the page listener that created this listener.
 */
package app.listeners;

import android.view.View;

public class SaveClickListener implements View.OnClickListener {
    public final FullViewPageListener pagerListener;

    public SaveClickListener(FullViewPageListener pagerListener) { this.pagerListener = pagerListener; }

    @Override
    public void onClick(View v) {
        pagerListener.activity.new SaveCurrentImageTask().execute();
    }
}

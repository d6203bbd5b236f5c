/*
 * Captures every value as a final field at construction. When it runs, it applies exactly the
 * state it was given, regardless of later updates.
 */
package app.listeners;

import android.widget.ImageView;
import android.widget.TextView;

import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

// Sets a button's icon and enabled state and the count shown beside it; the activity argument is not kept.
public class ViewUpdateRunnable implements Runnable {
    public final ImageView imgView;
    public final int resource;
    public final boolean enabled;
    public final TextView countView;
    public final int count;

    public ViewUpdateRunnable(WomenSuitEraserActivity activity, ImageView imgView, int resource, boolean enabled, TextView countView, int count) {
        this.imgView = imgView;
        this.resource = resource;
        this.enabled = enabled;
        this.countView = countView;
        this.count = count;
    }

    @Override
    public void run() {
        imgView.setImageResource(resource);
        imgView.setEnabled(enabled);
        // String.valueOf is needed here, because setText with a bare int is read as a string
        // resource id.
        countView.setText(String.valueOf(count));
    }
}

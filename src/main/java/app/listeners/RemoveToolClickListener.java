/*
 * Starts the removal step through processImage only when isNetworkAvailable reports a connection,
 * then marks the removal button as the selected tool.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

public class RemoveToolClickListener implements View.OnClickListener {
    public final WomenSuitEraserActivity activity;

    public RemoveToolClickListener(WomenSuitEraserActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Removal starts only with a network. Otherwise a toast shows.
        if (activity.isNetworkAvailable(activity)) {
            // processImage is called only after the availability check passes, on the UI thread
            // that delivered the click.
            activity.processImage();
        } else {
            Toast.makeText(activity, "Please check the internet connectivity", Toast.LENGTH_SHORT).show();
        }
        // The removal tool is selected either way.
        activity.selectTool(R.id.rem_btn_lay);

    }
}

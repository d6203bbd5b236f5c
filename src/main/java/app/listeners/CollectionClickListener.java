/*
 * Opens the collection screen from MainActivity on click by starting WomenSuitCollectionActivity
 * with an explicit intent. No extras are added, so the collection screen gets no input from this
 * click.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.garnora.suiteditor.activities.MainActivity;
import com.garnora.suiteditor.activities.WomenSuitCollectionActivity;

public class CollectionClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CollectionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WomenSuitCollectionActivity.class);
        activity.startActivity(intent);
    }
}

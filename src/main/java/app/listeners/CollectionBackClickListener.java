/*
 * Routes a click on the collection screen's back control to that activity's onBackPressed, so it
 * gives the same result as the system back key.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.WomenSuitCollectionActivity;

public class CollectionBackClickListener implements View.OnClickListener {
    public final WomenSuitCollectionActivity activity;

    public CollectionBackClickListener(WomenSuitCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

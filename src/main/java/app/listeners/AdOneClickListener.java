/*
 * A tap only starts loading when nothing is loaded yet. The loaded list is shown on a later tap,
 * not automatically.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.MainActivity;

// Main's ad button: shows the house ad when its list is loaded, otherwise starts loading it.
public class AdOneClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AdOneClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AdManager.isAdLoaded()) {
            AdManager.showInterstitial(activity);
        } else {
            // The application context is passed, so the queued request does not keep this activity
            // referenced.
            new AdManager(activity.getApplicationContext()).loadAd();
        }
    }
}

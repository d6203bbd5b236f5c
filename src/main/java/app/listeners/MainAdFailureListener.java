/*
 * Ad callback that makes MainActivity's homeLayout visible when an ad fails to load, so the home
 * content appears even without an ad.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.garnora.suiteditor.activities.MainActivity;

public class MainAdFailureListener extends AdListener {
    public final MainActivity activity;

    public MainAdFailureListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.homeLayout.setVisibility(View.VISIBLE);
    }

}

/*
 * Opens the creations screen from MainActivity only once both entries of MainActivity.permissions
 * are granted; otherwise it asks for them. When permissions are requested, the screen is not
 * opened on this click, so the user has to click again after granting.
 */
package app.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.MainActivity;
import com.garnora.suiteditor.activities.WomenSuitCreationActivity;

public class CreationClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CreationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Below Android M permissions are granted at install time, so the runtime check is skipped
        // there. A request uses code 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (!MainActivity.checkPermission(activity, MainActivity.permissions[0]) || !MainActivity.checkPermission(activity, MainActivity.permissions[1]))) {
            ActivityCompat.requestPermissions(activity, MainActivity.permissions, 100);
        } else {
            Intent intent = new Intent(activity, WomenSuitCreationActivity.class);
            activity.startActivity(intent);
            // Any exception from fetching or showing the interstitial is ignored, so ad problems
            // don't stop the transition below.
            try {
                if (MainActivity.getInterstitialAd(activity).isLoaded()) {
                    MainActivity.getInterstitialAd(activity).show();
                }
            } catch (Exception ignored) {
            }
            // This has to come after startActivity to apply the slide animation to that switch.
            activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        }
    }
}

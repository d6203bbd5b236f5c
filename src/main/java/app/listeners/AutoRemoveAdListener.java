/*
 * Passed where an AdListener is needed; the inherited default callbacks are its whole behaviour,
 * so no ad event triggers anything.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.garnora.suiteditor.activities.AutoRemoveActivity;

/**
 * Interstitial events of the auto-remove screen are ignored; the activity argument is not kept.
 */
public class AutoRemoveAdListener extends AdListener {
    public AutoRemoveAdListener(AutoRemoveActivity activity) {
    }
}

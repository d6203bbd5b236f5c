/*
 * Relies entirely on AdListener's default callbacks, so loads, failures and closes on the eraser
 * screen trigger nothing.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.garnora.suiteditor.activities.WomenSuitEraserActivity;

/**
 * Interstitial events of the eraser screen are ignored; the activity argument is not kept.
 */
public class EraserAdListener extends AdListener {
    public EraserAdListener(WomenSuitEraserActivity activity) {
    }
}

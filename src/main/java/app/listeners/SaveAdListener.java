/*
 * Ad listener that ignores load failures; the save activity given to it is not stored.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.garnora.suiteditor.activities.SaveActivity;

public class SaveAdListener extends AdListener {
    public SaveAdListener(SaveActivity saveActivity) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}

/*
 * Ad listener with an empty load-failure override; the gallery activity passed in is not stored.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.garnora.suiteditor.activities.OpenGalleryActivity;

public class OpenGalleryAdListener extends AdListener {
    public OpenGalleryAdListener(OpenGalleryActivity openGalleryActivity) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}

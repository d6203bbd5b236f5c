/*
 * Forwards the sticker screen's back button to onBackPressed, so it acts just like the system back
 * key.
 */
package app.listeners;

import android.view.View;

import com.garnora.suiteditor.activities.StickerActivity;

public class StickerBackClickListener implements View.OnClickListener {
    public final StickerActivity activity;

    public StickerBackClickListener(StickerActivity aThis) {
        activity = aThis;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

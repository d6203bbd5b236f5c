/*
 * Handles a tap on a sticker cell: it publishes the name at that position and its decoded bitmap
 * through BitmapStore, then finishes StickerActivity with RESULT_OK.
 */
package app.backgrounds;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import app.utils.BitmapStore;

import com.garnora.suiteditor.activities.StickerActivity;

public class StickerItemClickListener implements AdapterView.OnItemClickListener {

    public final StickerAssetFragment stickerFragment;

    public StickerItemClickListener(StickerAssetFragment fragment) {
        this.stickerFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The name is written to BitmapStore before the check below, so even an empty name
        // replaces the previous one.
        BitmapStore.stickerName = StickerAssetFragment.getStickerNames(stickerFragment)[pos];
        String stickerName = BitmapStore.stickerName;
        if (stickerName != null && stickerName.length() > 0) {
            // For names [a.png, b.png] and pos 1, the asset path is "sticker/b.png". A failed
            // decode stores null and still finishes with RESULT_OK.
            stickerFragment.bitmap = StickerAssetFragment.loadBitmap(stickerFragment.getContext(), new StringBuilder("sticker/").append(BitmapStore.stickerName).toString());
            BitmapStore.stickerBitmap = stickerFragment.bitmap;
            StickerActivity.instance.setResult(Activity.RESULT_OK);
            StickerActivity.instance.finish();
        }
    }
}

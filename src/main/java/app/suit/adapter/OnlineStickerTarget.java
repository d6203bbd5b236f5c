/*
 * Glide target for a downloaded sticker. On success it publishes the bitmap through BitmapStore
 * and ends the picker.
 */
package app.suit.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.utils.BitmapStore;

/**
 * Receives a downloaded sticker: stores it in BitmapStore.stickerBitmap and closes the picker with
 * RESULT_OK.
 */
public class OnlineStickerTarget extends CustomTarget<Bitmap> {
    public final OnlineStickerAdapter adapter;

    public OnlineStickerTarget(OnlineStickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        BitmapStore.stickerBitmap = resource;
        // The bitmap travels only through BitmapStore.stickerBitmap, not an Intent. The result is
        // set before finish so the caller receives RESULT_OK.
        adapter.activity.setResult(Activity.RESULT_OK);
        adapter.activity.finish();
    }

    /**
     * No view shows this bitmap, so there is nothing to clear. On a failed load nothing is called
     * here and the picker stays open.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}

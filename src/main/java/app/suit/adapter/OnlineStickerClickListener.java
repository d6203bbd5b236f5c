/*
 * Starts a Glide bitmap load of the tapped item's URL and hands the result to a new
 * OnlineStickerTarget.
 */
package app.suit.adapter;

import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Tap on a remote sticker: downloads it (the item title is its URL); OnlineStickerTarget then
 * hands it back to the sticker picker's caller.
 */
public class OnlineStickerClickListener implements View.OnClickListener {
    public final OnlineStickerAdapter adapter;
    public final int position;

    public OnlineStickerClickListener(OnlineStickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // asBitmap makes Glide decode to a Bitmap, which is the type OnlineStickerTarget accepts.
        // Each tap starts its own load and target.
        Glide.with(adapter.activity).asBitmap().load(adapter.items.get(position).title).into(new OnlineStickerTarget(adapter));
    }
}

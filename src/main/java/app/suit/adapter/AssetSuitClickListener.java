/*
 * On a tap, records the chosen asset name in BitmapStore and decodes that asset into
 * BitmapStore.suitBitmap through the adapter's toBitmap. It then finishes the activity with
 * RESULT_OK so the caller can read those shared fields.
 */
package app.suit.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import app.utils.BitmapStore;

public class AssetSuitClickListener implements View.OnClickListener {
    public final AssetSuitAdapter adapter;
    public final int position;

    public AssetSuitClickListener(AssetSuitAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This is set before decoding, so the path changes even if the decode fails.
        BitmapStore.selectedSuitPath = this.adapter.assetNames.get(this.position);
        // Plain names pass through unchanged, so "s1.png" opens "womensuit/s1.png". The stream is
        // closed when the block exits.
        try (InputStream in = this.adapter.activity.getAssets().open("womensuit/" + BitmapStore.selectedSuitPath.replace("assets://womensuit/", ""))) {
            BitmapStore.suitBitmap = this.adapter.toBitmap(Drawable.createFromStream(in, null));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This runs even when opening the asset failed, in which case suitBitmap keeps its
        // previous value.
        this.adapter.activity.setResult(Activity.RESULT_OK);
        this.adapter.activity.finish();
    }
}

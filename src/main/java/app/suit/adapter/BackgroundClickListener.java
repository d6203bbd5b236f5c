/*
 * On a tap, decodes the chosen background asset into the shared BackgroundHolder.bitmap and then
 * calls the adapter's listener to apply it. It leaves the activity open.
 */
package app.suit.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import shared.BackgroundHolder;

public class BackgroundClickListener implements View.OnClickListener {
    public final AssetBackgroundAdapter adapter;
    public final int position;

    public BackgroundClickListener(AssetBackgroundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String path = this.adapter.paths.get(this.position);
        try (InputStream in = this.adapter.context.getAssets().open("background/" + path.replace("assets://background/", ""))) {
            BackgroundHolder.bitmap = adapter.toBitmap(Drawable.createFromStream(in, null));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The listener is called even if opening failed, in which case BackgroundHolder.bitmap
        // keeps its previous value.
        this.adapter.listener.setBackgroundImage();
    }
}

/*
 * Opens the URL stored as the tapped item's title and decodes the stream into the shared
 * BackgroundHolder.bitmap. It then tells the adapter's listener to apply the background.
 */
package app.suit.adapter;

import android.graphics.BitmapFactory;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import shared.BackgroundHolder;

/**
 * Tap on a remote background: downloads the image into BackgroundHolder.bitmap (on the calling
 * thread; the background fragments allow network there) and notifies the adapter's listener.
 */
public class BackgroundUrlClickListener implements View.OnClickListener {
    public final BackgroundAdapter adapter;
    public final int position;

    public BackgroundUrlClickListener(BackgroundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The try-with-resources block closes the stream even when reading or decoding throws.
        try (InputStream in = new URL(this.adapter.items.get(this.position).title).openStream()) {
            BackgroundHolder.bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This runs even after an IOException, so the listener sees the previous
        // BackgroundHolder.bitmap. If decodeStream could not read the bytes as an image, it sees
        // null.
        this.adapter.listener.setBackgroundImage();
    }
}

/*
 * Starts RemoteSuitAdapter's inner BitmapDownloadTask with the tapped item's title URL as its only
 * argument.
 */
package app.suit.adapter;

import android.view.View;

/**
 * Tap on a remote suit: downloads its full-size image (the item title is its URL); the task then
 * hands it back to the editor and closes the list.
 */
public class RemoteSuitClickListener implements View.OnClickListener {
    public final RemoteSuitAdapter adapter;
    public final int position;

    public RemoteSuitClickListener(RemoteSuitAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A new task instance is built on each tap. adapter.new ties it to this adapter instance,
        // so it can reach that adapter's state.
        adapter.new BitmapDownloadTask().execute(adapter.items.get(position).title);
    }
}

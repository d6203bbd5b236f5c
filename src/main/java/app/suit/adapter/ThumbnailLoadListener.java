/*
 * Glide RequestListener bound to one SuitViewHolder. Either a finished or a failed load hides that
 * holder's progressBar.
 */
package app.suit.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides a suit row's spinner once its thumbnail has loaded or failed; Glide still sets the image.
 */
public class ThumbnailLoadListener implements RequestListener<Drawable> {
    public final RemoteSuitAdapter adapter;
    /**
     * Fixed when the listener is made, so each Glide request must get a listener built for the
     * holder it loads into.
     */
    public final RemoteSuitAdapter.SuitViewHolder holder;

    public ThumbnailLoadListener(RemoteSuitAdapter adapter, RemoteSuitAdapter.SuitViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}

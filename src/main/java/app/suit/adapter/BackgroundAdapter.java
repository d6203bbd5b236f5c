/*
 * Shows a RecyclerView grid of background images, loading each cell with Glide from the URL held
 * in its BackgroundItem's title. Each bind attaches a new BackgroundUrlClickListener that keeps
 * this adapter and the bound position. On a tap that listener reads items and listener back
 * through these public fields, so both must stay set for as long as cells can be tapped.
 */
package app.suit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garnora.suiteditor.R;

import java.util.ArrayList;

import app.callbacks.BackgroundUpdateListener;
import app.model.BackgroundItem;

/**
 * Remote twin of AssetBackgroundAdapter: lists background images by URL (item title). A tap goes to
 * BackgroundUrlClickListener with that row's position.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    /**
     * BackgroundUrlClickListener calls setBackgroundImage on this after every download attempt,
     * including failed ones.
     */
    public BackgroundUpdateListener listener;
    public ArrayList<BackgroundItem> items;

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.clothitems);
        }
    }

    public BackgroundAdapter(Context context, BackgroundUpdateListener listener, ArrayList<BackgroundItem> items) {
        this.context = context;
        // Built once from the context so every onCreateViewHolder call can reuse it.
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.items = items;
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated layout must contain an ImageView with id clothitems, or thumbnail is null
        // and the Glide load fails.
        return new BackgroundViewHolder(this.inflater.inflate(R.layout.traditional_suit_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, int position) {
        Glide.with(this.context).load(this.items.get(position).title).into(holder.thumbnail);
        // The position is captured at bind time. If the list changes without a rebind, a tap reads
        // whatever item is then at that index.
        holder.itemView.setOnClickListener(new BackgroundUrlClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid instead of an exception.
        return this.items != null ? this.items.size() : 0;
    }
}

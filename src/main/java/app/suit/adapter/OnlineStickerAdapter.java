/*
 * Shows remote stickers in a grid, loading each cell with Glide from its OfflineItem's title URL.
 * The hosting StickerActivity has three roles: it is the inflation context, the Glide lifecycle
 * owner, and the screen that OnlineStickerTarget later finishes with a result. Every bind attaches
 * a new OnlineStickerClickListener holding the bound position.
 */
package app.suit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.StickerActivity;

import java.util.ArrayList;

import app.suit.common.OfflineItem;

/**
 * Remote twin of StickerAdapter: a grid of stickers whose title is the image URL. A tap downloads
 * the sticker into BitmapStore.stickerBitmap and closes the picker with RESULT_OK.
 */
public class OnlineStickerAdapter extends RecyclerView.Adapter<OnlineStickerAdapter.StickerViewHolder> {
    /**
     * OnlineStickerTarget calls setResult and finish on this, so it must be the picker activity
     * itself.
     */
    public final StickerActivity activity;
    public final ArrayList<OfflineItem> items;

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public StickerViewHolder(View itemView) {
            super(itemView);
            // The item layout must contain an ImageView with id stickeritem.
            this.thumbnail = itemView.findViewById(R.id.stickeritem);
        }
    }

    public OnlineStickerAdapter(StickerActivity activity, ArrayList<OfflineItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(activity).inflate(R.layout.womensuitsticker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        Glide.with(activity).load(items.get(position).title).into(holder.thumbnail);
        // The position is captured at bind time. A tap downloads whatever item is then at that
        // index.
        holder.itemView.setOnClickListener(new OnlineStickerClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // There is no null check, so items must be non-null.
        return items.size();
    }
}

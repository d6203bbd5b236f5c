/*
 * Shows a grid of one category's designs, each cell a 160 dp high ImageView built in code and
 * filled by Glide from the item's title URL. Every bind attaches a CategoryItemClickListener with
 * the bound position. That listener launches the full view with this adapter's url, so position
 * and url together name the image to open.
 */
package app.suit.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garnora.suiteditor.R;

import java.util.ArrayList;

import app.model.BackgroundItem;
import app.utils.ImageUtils;

/**
 * Grid of one design category. A tap opens FullViewImageActivity on the category's JSON URL at
 * the tapped position (BitmapStore.currentPosition).
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ItemHolder> {
    public Context context;
    public ArrayList<BackgroundItem> items;
    /**
     * Passed unchanged as the "url" extra of FullViewImageActivity. It is not the URL of any
     * thumbnail.
     */
    public String url;

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public ItemHolder(ImageView itemView) {
            super(itemView);
            this.thumbnail = itemView;
        }
    }

    public CategoryAdapter(Context context, ArrayList<BackgroundItem> items, String url) {
        this.context = context;
        this.items = items;
        this.url = url;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // Cells span the full width and are 160 dp tall, converted by ImageUtils.dpToPx, so the
        // height looks the same across screen densities.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImageUtils.dpToPx(context, 160)));
        // CENTER_CROP fills the fixed-height cell and trims whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ItemHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // The placeholder shows until the download finishes, which also covers the old image left
        // in a recycled cell.
        Glide.with(context).load(items.get(position).title).placeholder(R.drawable.placeholder).into(holder.thumbnail);
        holder.itemView.setOnClickListener(new CategoryItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so items must be non-null before the grid asks for a count.
        return items.size();
    }
}

/*
 * Binds a list of BackgroundItem to a RecyclerView of ImageViews built in code, one per item, with
 * no layout XML. Glide loads each cell's picture from the item's title field. Each bind attaches a
 * fresh GalleryItemClickListener that holds this adapter and the item, so a tap opens that item's
 * url through the adapter's context. The list is stored as passed, so callers that change it must
 * notify the adapter themselves.
 */
package app.adapters;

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

// Main's app grid: each cell shows an app's image; a tap opens its link.
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.Holder> {
    public final Context context;
    public final ArrayList<BackgroundItem> items;

    public GalleryAdapter(Context context, ArrayList<BackgroundItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // Each cell fills the row width and is a fixed 110 dp tall. ImageUtils.dpToPx converts
        // that height to pixels for the device's density.
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ImageUtils.dpToPx(context, 110)));
        int pad = ImageUtils.dpToPx(context, 4);
        image.setPadding(pad, pad, pad, pad);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BackgroundItem item = items.get(position);
        Glide.with(context).load(item.title).placeholder(R.drawable.placeholder).into(holder.image);
        // A new listener is set on every bind because recycled holders are reused for other
        // positions and must open the current item's link.
        holder.image.setOnClickListener(new GalleryItemClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}

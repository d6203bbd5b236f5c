package app.suit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.garnora.suiteditor.R;

import java.util.ArrayList;

import app.callbacks.BackgroundUpdateListener;

/**
 * Lists background images from assets/background. A tap decodes the chosen image into
 * BackgroundHolder.bitmap and notifies the BackgroundUpdateListener.
 */
public class AssetBackgroundAdapter extends RecyclerView.Adapter<AssetBackgroundAdapter.BackgroundViewHolder> {
    /**
     * Within this class, used only to obtain the inflater and to build the loader configuration in
     * the constructor.
     */
    public Context context;
    public LayoutInflater inflater;
    /**
     * Stored for BackgroundClickListener, which receives this adapter; the adapter itself never
     * calls it.
     */
    public BackgroundUpdateListener listener;
    /**
     * Holds file names relative to assets/background, in display order. The constructor replaces
     * this empty list with its argument, which may be null.
     */
    public ArrayList<String> paths = new ArrayList<>();

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            // If R.id.clothitems is missing from traditional_suit_grid, thumbnail is null.
            this.thumbnail = itemView.findViewById(R.id.clothitems);
        }
    }

    public AssetBackgroundAdapter(Context context, BackgroundUpdateListener listener, ArrayList<String> paths) {
        this.context = context;
        // Fetched once and reused for every row.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.paths = paths;
        this.listener = listener;
        // the built options are not passed on to the loader configuration
        new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(android.R.drawable.stat_sys_download).showImageForEmptyUri(android.R.drawable.ic_dialog_alert).showImageOnFail(android.R.drawable.stat_notify_error).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
        // ImageLoader is shared across the process, so only the first init call among these
        // adapters sets its configuration.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(null).build();
        ImageLoader.getInstance().init(config);
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row gets the right layout params.
        return new BackgroundViewHolder(this.inflater.inflate(R.layout.traditional_suit_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, int position) {
        ImageLoader.getInstance().displayImage("assets://background/" + this.paths.get(position), holder.thumbnail);
        // The position is fixed at bind time, and the listener indexes paths with it.
        holder.itemView.setOnClickListener(new BackgroundClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.paths != null ? this.paths.size() : 0;
    }

    /**
     * Returns a BitmapDrawable's own bitmap unchanged. Any other drawable is drawn into a new
     * ARGB_8888 bitmap.
     */
    public final Bitmap toBitmap(Drawable image) {
        // The existing bitmap is returned without a copy, so changes to it also show in the
        // drawable. A non-bitmap drawable needs a positive intrinsic size, since a -1 width or
        // height (as a ColorDrawable reports) makes createBitmap throw.
        if (image instanceof BitmapDrawable) {
            return ((BitmapDrawable) image).getBitmap();
        }
        // The bitmap size is the drawable's intrinsic width and height.
        Bitmap bitmap = Bitmap.createBitmap(image.getIntrinsicWidth(), image.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must cover the canvas; otherwise draw uses the drawable's previous bounds,
        // which may be empty, and nothing appears.
        image.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        image.draw(canvas);
        // Here the bitmap is newly created and belongs to the caller.
        return bitmap;
    }
}

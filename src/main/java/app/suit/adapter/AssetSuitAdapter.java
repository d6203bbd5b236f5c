package app.suit.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitListActivity;

import java.util.ArrayList;

public class AssetSuitAdapter extends RecyclerView.Adapter<AssetSuitAdapter.AssetSuitViewHolder> {
    /**
     * Holds file names relative to the womensuit asset folder. The constructor replaces this empty
     * default with the caller's list, which may be null; getItemCount then reports no rows.
     */
    public ArrayList<String> assetNames = new ArrayList<>();
    public WomenSuitListActivity activity;
    public LayoutInflater inflater;

    public AssetSuitAdapter(WomenSuitListActivity activity, ArrayList<String> assetNames) {
        this.activity = activity;
        this.assetNames = assetNames;
        // the built options are not passed on to the loader configuration
        new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(android.R.drawable.stat_sys_download).showImageForEmptyUri(android.R.drawable.ic_dialog_alert).showImageOnFail(android.R.drawable.stat_notify_error).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
        // The LIFO queue loads the most recently requested rows first. Disk cache files are named
        // by an MD5 hash of the image URI, and the memory cache keeps one decoded size per URI.
        // Priority 3 is below the default thread priority of 5.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(activity).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(null).build();
        ImageLoader.getInstance().init(config);
        this.inflater = LayoutInflater.from(activity);
    }

    public class AssetSuitViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        private final ProgressBar progressBar;

        public AssetSuitViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.mandreshsingle);
            this.progressBar = itemView.findViewById(R.id.mandreshsingleprogressBar);
        }
    }

    @Override
    public AssetSuitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        return new AssetSuitViewHolder(this.inflater.inflate(R.layout.womensuitlist_single, parent, false));
    }

    @Override
    public void onBindViewHolder(AssetSuitViewHolder viewHolder, int position) {
        ImageLoader.getInstance().displayImage("assets://womensuit/" + this.assetNames.get(position), viewHolder.thumbnail);
        viewHolder.progressBar.setVisibility(View.GONE);
        // Each bind creates a new listener that captures this position. If the list changes
        // without a rebind, the tap resolves against the old index.
        viewHolder.itemView.setOnClickListener(new AssetSuitClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.assetNames != null ? this.assetNames.size() : 0;
    }

    /**
     * A BitmapDrawable's own backing bitmap is returned as is. Any other drawable is drawn into a
     * new ARGB_8888 bitmap at its intrinsic size. A drawable with no intrinsic size reports -1,
     * which makes createBitmap throw. A null image skips the instanceof branch and fails on
     * getIntrinsicWidth.
     */
    public final Bitmap toBitmap(Drawable image) {
        if (image instanceof BitmapDrawable) {
            return ((BitmapDrawable) image).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(image.getIntrinsicWidth(), image.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without these bounds the drawable keeps its default empty bounds and draws nothing into
        // the bitmap.
        image.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        image.draw(canvas);
        return bitmap;
    }
}

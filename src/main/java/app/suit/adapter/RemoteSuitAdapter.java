/*
 * Lists remote suits from OfflineItem entries and downloads a chosen one at full size. Each bind
 * shows the row's progress bar and loads the item's title through Glide. A ThumbnailLoadListener
 * holding the row's holder watches that load, and a RemoteSuitClickListener is set on the row for
 * taps. BitmapDownloadTask is an inner class, so it is created from an adapter instance. It shares
 * the progressDialog field between its main-thread callbacks, while the download itself runs on a
 * background thread. The constructor also configures the Universal Image Loader singleton,
 * although binding here uses Glide.
 */
package app.suit.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.garnora.suiteditor.R;
import com.garnora.suiteditor.activities.WomenSuitListActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import app.suit.common.OfflineItem;
import app.utils.BitmapStore;

public class RemoteSuitAdapter extends RecyclerView.Adapter<RemoteSuitAdapter.SuitViewHolder> {

    /**
     * A new dialog is created in each onPreExecute. If a second task starts while one is running,
     * this field points only at the newest dialog.
     */
    public ProgressDialog progressDialog;
    public ArrayList<OfflineItem> items = new ArrayList<>();
    public WomenSuitListActivity activity;
    public LayoutInflater inflater;
    /**
     * Holds the item of the most recent bind, not the tapped one; every onBindViewHolder
     * overwrites it.
     */
    public OfflineItem currentItem;

    /**
     * Downloads the full-size suit behind a modal progress dialog. The result goes back to the
     * caller through BitmapStore.suitBitmap, and the activity then finishes; a failed download
     * shows a toast and leaves the list open.
     */
    class BitmapDownloadTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground, so the dialog is already
            // showing when the network request starts.
            RemoteSuitAdapter.this.progressDialog = new ProgressDialog(RemoteSuitAdapter.this.activity);
            RemoteSuitAdapter.this.progressDialog.setTitle("ManSuit Downloading");
            RemoteSuitAdapter.this.progressDialog.setMessage("Please Wait...");
            RemoteSuitAdapter.this.progressDialog.setIndeterminate(false);
            RemoteSuitAdapter.this.progressDialog.show();
        }

        @Override
        public Bitmap doInBackground(String... params) {
            // Stays null on any failure, which is the only failure signal onPostExecute receives.
            Bitmap bitmap = null;
            HttpURLConnection connection = null;
            try {
                // Only params[0] is used as the image URL. A malformed URL throws
                // MalformedURLException, an IOException subclass, so it also ends as null.
                connection = (HttpURLConnection) new URL(params[0]).openConnection();
                connection.setDoInput(true);
                connection.connect();
                // For an HTTP error status, getInputStream throws IOException, leaving the result
                // null. A body that is not a decodable image also makes decodeStream return null.
                bitmap = BitmapFactory.decodeStream(connection.getInputStream());
            } catch (IOException e) {
            } finally {
                // Releases the response stream and its socket.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // Once the activity is finishing, the result is dropped: the dialog is not dismissed
            // and suitBitmap keeps its old value.
            if (!RemoteSuitAdapter.this.activity.isFinishing()) {
                // Dismisses only when a dialog exists and is showing.
                if (!(RemoteSuitAdapter.this.progressDialog == null || !RemoteSuitAdapter.this.progressDialog.isShowing())) {
                    RemoteSuitAdapter.this.progressDialog.dismiss();
                }
                // A failed download keeps the list open and the caller's suit unchanged.
                if (result == null) {
                    Toast.makeText(RemoteSuitAdapter.this.activity, R.string.import_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                BitmapStore.suitBitmap = result;
                // The caller reads the suit from BitmapStore.suitBitmap, not from an intent.
                RemoteSuitAdapter.this.activity.setResult(Activity.RESULT_OK);
                RemoteSuitAdapter.this.activity.finish();
            }
        }
    }

    public class SuitViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ProgressBar progressBar;

        public SuitViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.mandreshsingle);
            this.progressBar = itemView.findViewById(R.id.mandreshsingleprogressBar);
        }
    }

    public RemoteSuitAdapter(WomenSuitListActivity aActivity, ArrayList<OfflineItem> items) {
        this.activity = aActivity;
        this.inflater = LayoutInflater.from(aActivity);
        this.items = items;
        // the built options are not passed on to the loader configuration
        new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(android.R.drawable.stat_sys_download).showImageForEmptyUri(android.R.drawable.ic_dialog_alert).showImageOnFail(android.R.drawable.stat_notify_error).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(aActivity).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(null).build();
        ImageLoader.getInstance().init(config);
    }

    @Override
    public RemoteSuitAdapter.SuitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RemoteSuitAdapter.SuitViewHolder(this.inflater.inflate(R.layout.womensuitlist_single, parent, false));
    }

    @Override
    public void onBindViewHolder(RemoteSuitAdapter.SuitViewHolder holder, final int position) {
        currentItem = this.items.get(position);
        // The bar is made visible at every bind, before the Glide request, so a recycled holder
        // starts in the loading state.
        holder.progressBar.setVisibility(View.VISIBLE);
        // Glide.with(activity) ties the request to the activity's lifecycle. Loading into the
        // ImageView replaces any earlier request on that same view, so a recycled row does not
        // show the previous item's image.
        Glide.with(this.activity)
                .load(this.currentItem.title)
                .listener(new ThumbnailLoadListener(this, holder))
                .into(holder.thumbnail);
        // Captures this position at bind time, the same as in the asset adapter.
        holder.itemView.setOnClickListener(new RemoteSuitClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }
}

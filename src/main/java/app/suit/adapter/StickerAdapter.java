/*
 * Supplies sticker images from the app's sticker asset folder to an AdapterView such as a grid.
 * getView reuses recycled item views by keeping a small holder in each view's tag. Images load
 * asynchronously through the Universal Image Loader singleton, which the constructor configures
 * with the same settings as the suit adapters.
 */
package app.suit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.garnora.suiteditor.R;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {
	public LayoutInflater inflater;
	/**
	 * Replaced by the constructor argument. getCount has no null guard here, so a null list throws
	 * when the view asks for the count.
	 */
	public ArrayList<String> names = new ArrayList<>();

	class StickerViewHolder {
		public ImageView thumbnail;
	}

	public StickerAdapter(Context context, ArrayList<String> items) {
		this.names = items;
		// the built options are not passed on to the loader configuration
		new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(android.R.drawable.stat_sys_download).showImageForEmptyUri(android.R.drawable.ic_dialog_alert).showImageOnFail(android.R.drawable.stat_notify_error).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(null).build();
		ImageLoader.getInstance().init(config);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public Object getItem(int position) {
		return this.names.get(position);
	}

	@Override
	public int getCount() {
		return this.names.size();
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the item id, so ids do not stay tied to a sticker when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StickerViewHolder mHolder;
		// Only a fresh view is inflated and given a holder; a recycled convertView already carries
		// its holder in the tag.
		if (convertView == null) {
			mHolder = new StickerViewHolder();
			// With a null root, the layout_ attributes on the item XML's root element are not
			// applied.
			convertView = this.inflater.inflate(R.layout.womensuitsticker_item, null);
			mHolder.thumbnail = convertView.findViewById(R.id.stickeritem);
			convertView.setTag(mHolder);
		}
		// Reads the holder back from the tag for fresh and recycled views alike.
		mHolder = (StickerViewHolder) convertView.getTag();
		ImageLoader.getInstance().displayImage("assets://sticker/" + this.names.get(position), mHolder.thumbnail);
		return convertView;
	}
}

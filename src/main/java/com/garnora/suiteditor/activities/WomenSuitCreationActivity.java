/*
 * Shows the images saved in the app's folder on external storage as a grid. onCreate loads an
 * interstitial ad and sets the title font. It then fills imagePaths through loadSavedImages before
 * it builds ImageGridAdapter on that same list, so the grid starts with every path found. It also
 * sets up the global ImageLoader. Grid clicks and the back button are handled by listener classes
 * that take this activity.
 */
package com.garnora.suiteditor.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garnora.suiteditor.R;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import app.listeners.CreationItemClickListener;
import app.listeners.CreationBackClickListener;
import app.listeners.CreationAdListener;
import app.suit.adapter.ImageGridAdapter;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class WomenSuitCreationActivity extends AppCompatActivity {

	public ImageView backButton;
	/**
	 * Filled once in onCreate and shared with the adapter as the same list object.
	 */
	public ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * Static, so it holds the latest listing across instances, and it is null if the folder was
	 * never listed or listFiles failed.
	 */
	public static File[] savedFiles;
	public Typeface typeface;
	public InterstitialAd interstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_women_suit_creation);

	 
		interstitialAd = new InterstitialAd(WomenSuitCreationActivity.this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interestial));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

		interstitialAd.setAdListener(new CreationAdListener(this));
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			try {
				Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
				m.invoke(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// createFromAsset throws if the font asset is missing, which stops onCreate.
		typeface = Typeface.createFromAsset(getAssets(), "font/AvenirLTStd-Medium.otf");

		TextView textviewtop = (TextView) findViewById(R.id.toptext);
		textviewtop.setTypeface(typeface);

		loadSavedImages();
		getResources().getString(R.string.app_name);

		Context applicationContext = getApplicationContext();
		// ImageLoader is a process-wide singleton, so this configuration is shared by the whole
		// app. LIFO serves the newest requests first, the memory cache keeps one size for each
		// image, and disk cache files are named by MD5 hash.
		ImageLoader imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(applicationContext);
		configBuilder.threadPriority(3);
		configBuilder.denyCacheImageMultipleSizesInMemory();
		configBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		configBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
		imageLoader.init(configBuilder.build());
		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.showImageOnLoading(0);
		optionsBuilder.showImageForEmptyUri(Color.GREEN);
		optionsBuilder.showImageOnFail(Color.BLACK);
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisk(true);
		optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
		optionsBuilder.build();
		GridView gridview = (GridView) findViewById(R.id.mandreshwork);
		// The adapter gets the list that loadSavedImages has just filled, so the grid shows the
		// entries found at this point.
		gridview.setAdapter(new ImageGridAdapter(this, imagePaths));

		gridview.setOnItemClickListener(new CreationItemClickListener(WomenSuitCreationActivity.this));
		backButton = (ImageView) findViewById(R.id.btnback);
		backButton.setOnClickListener(new CreationBackClickListener(WomenSuitCreationActivity.this));

	}

	public static InterstitialAd getInterstitialAd(WomenSuitCreationActivity womenSuitCreationActivity) {
		return womenSuitCreationActivity.interstitialAd;
	}
	/**
	 * Calls only finish and skips the default back handling.
	 */
	@Override
	public void onBackPressed() {
		finish();

	}

	@Override
	public void onResume() {
		super.onResume();
	}
	/**
	 * Appends the absolute path of every entry in the save folder, in whatever order listFiles
	 * returns them. If the folder does not exist, the list stays empty and savedFiles keeps its
	 * previous value; if it cannot be listed, the list stays empty too.
	 */
	public void loadSavedImages() {

		// The folder is the external storage root plus the save_name string, so renaming that
		// resource changes which folder is read.
		File dir = new File(Environment.getExternalStorageDirectory(), getResources()
				.getString(R.string.save_name));
		if (dir.isDirectory()) {
			savedFiles = dir.listFiles();

			// listFiles returns null when the folder cannot be read, which leaves imagePaths
			// empty.
			if (savedFiles != null) {
				for (File file : savedFiles) {
					imagePaths.add(file.getAbsolutePath());
				}
			}
		}

	}

	/**
	 * Returns true only when there is an active network that reports itself both available and
	 * connected. A missing network gives false, and any exception is logged and also gives false.
	 */
	public boolean hasNetworkConnection() {
		boolean connected = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null && ni.isAvailable() && ni.isConnected()) {
				connected = true;
			}
			return connected;
		} catch (Exception e) {
			Log.e("Connectivity Exception", e.getMessage());
			return false;
		}
	}

 

}

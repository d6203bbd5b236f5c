/*
 * Runs the women's suit editor screen. onCreate loads an interstitial ad and binds the editor
 * views into public fields. It also sizes the canvas from the display and gives the buttons to
 * separate listener objects, each built with this activity, which reach the views and sizes
 * through the static getters. Bitmaps arrive through shared static holders: BitmapStore for the
 * photo and suit, and BackgroundHolder for the background. The background picker fragment is
 * created once under a tag; later calls only show it, and back hides it.
 */
package com.garnora.suiteditor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garnora.suiteditor.R;

import shared.BackgroundHolder;
import app.listeners.ToggleHideClickListener;
import app.listeners.FilterClickListener;
import app.listeners.BackClickListener;
import app.listeners.ScaleSeekBarListener;
import app.listeners.SuitCategoryCallback;
import app.listeners.SuitInterstitialAdListener;
import app.listeners.SuitImageLoaderRunnable;
import app.listeners.SuitTabClickListener;
import app.listeners.BackgroundTabClickListener;
import app.listeners.EraserClickListener;
import app.listeners.SuitFlipClickListener;
import app.utils.CanvasTouchListener;
import app.utils.ImageUtils;
import app.utils.BitmapStore;
import app.backgrounds.BackgroundCategoryFragment;
import app.callbacks.BackgroundUpdateListener;

/**
 * setBackgroundImage is the method this interface requires.
 */
public class WomenSuitActivity extends AppCompatActivity implements
		BackgroundUpdateListener {

	public RelativeLayout mainLayout;
	public LinearLayout sizeSeekLayout;
	public ImageView backButton, templateBgImage,suitImage,bgImage,photoImage,extraButton, flipButton,hideButton,proSuitImage;
	public RelativeLayout mainRelParent,bgButtonLayout,suitButtonLayout,flipButtonLayout,extraButtonLayout,hideButtonLayout;
	public SeekBar sizeSeekBar;
	public LinearLayout doneButton;
	/**
	 * Set in onCreate to the newest activity and not cleared in onBackPressed, so it can outlive
	 * the screen.
	 */
	public static WomenSuitActivity instance;
	/**
	 * Both are in pixels and are set in onCreate, so they read zero before it runs; contentHeight
	 * is the display height minus 120dp.
	 */
	public int screenWidth, contentHeight;
	/**
	 * Stays null until showStickers first runs, which is why onBackPressed checks it.
	 */
	public BackgroundCategoryFragment stickerFragment;
	public InterstitialAd	interstitialAd;

	public BackgroundCategoryFragment.CategoryCallback stickerListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_women_suit_eraser);
		interstitialAd = new InterstitialAd(WomenSuitActivity.this);
		interstitialAd.setAdUnitId(getResources().getString(
				R.string.interestial_mediation));
		AdRequest adRequest1 = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest1);

		interstitialAd.setAdListener(new SuitInterstitialAdListener(this));
		// setStatusBarColor exists only from Lollipop on, and the color shows only when the window
		// draws the system bar backgrounds and the translucent status flag is off.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));
		}
		instance = this;
		mainLayout = (RelativeLayout) findViewById(R.id.main_rel);
		sizeSeekLayout = (LinearLayout) findViewById(R.id.lay_size_seek);
		backButton = (ImageView) findViewById(R.id.btn_back);
		doneButton = (LinearLayout) findViewById(R.id.btn_done);
		templateBgImage = (ImageView) findViewById(R.id.tbg_img);
		suitImage = (ImageView) findViewById(R.id.suitimage);
		suitImage.setImageResource(R.drawable.a);
		proSuitImage = (ImageView) findViewById(R.id.prosuit);


		mainRelParent = (RelativeLayout) findViewById(R.id.main_rel_parent);
		bgButtonLayout = (RelativeLayout) findViewById(R.id.bg_btn_lay);
		extraButtonLayout = (RelativeLayout) findViewById(R.id.extra_btn_rel);
		flipButtonLayout = (RelativeLayout) findViewById(R.id.flip_btn_rel);
		hideButtonLayout = (RelativeLayout) findViewById(R.id.hide_btn_lay);
		suitButtonLayout = (RelativeLayout) findViewById(R.id.suit_btn_rel);

		bgImage = (ImageView)findViewById(R.id.bg);
		extraButton = (ImageView) findViewById(R.id.btnextra);
		flipButton = (ImageView)findViewById(R.id.btnflip);
		hideButton = (ImageView)findViewById(R.id.hide);
		photoImage = (ImageView)findViewById(R.id.img);
		// A null view or an out-of-memory error is printed and skipped, so the screen still opens
		// without the photo.
		try {
			photoImage.setImageBitmap(BitmapStore.photoBitmap);
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		// Resets the canvas to unit scale and zero offset and empties it, so nothing from an
		// earlier state carries into the new session.
		mainLayout.setScaleX(1);
		mainLayout.setScaleY(1);
		mainLayout.setTranslationX(0);
		mainLayout.setTranslationY(0);
		mainLayout.removeAllViews();
		// The listener only handles touches while its enabled flag is true.
		final CanvasTouchListener listener = new CanvasTouchListener();
		mainLayout.setOnTouchListener(listener);
		listener.enabled = true;
		mainLayout.setOnTouchListener(listener);

		// For example, if dpToPx turns 120dp into 360 pixels, a display 1920 pixels tall gives a
		// contentHeight of 1560.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		contentHeight = height - ImageUtils.dpToPx(this, 120);
		// Posted to mainLayout's queue with a 1000 ms delay, so it runs on the UI thread after
		// onCreate has returned.
		mainLayout.postDelayed(new SuitImageLoaderRunnable(WomenSuitActivity.this), 1000);
		suitButtonLayout.setOnClickListener(new SuitTabClickListener(WomenSuitActivity.this));
		bgButtonLayout.setOnClickListener(new BackgroundTabClickListener(WomenSuitActivity.this));
		extraButtonLayout.setOnClickListener(new EraserClickListener(WomenSuitActivity.this));
		flipButtonLayout.setOnClickListener(new SuitFlipClickListener(WomenSuitActivity.this));
		hideButtonLayout.setOnClickListener(new ToggleHideClickListener(WomenSuitActivity.this));
		doneButton.setOnClickListener(new FilterClickListener(WomenSuitActivity.this));
		backButton.setOnClickListener(new BackClickListener(WomenSuitActivity.this));
		sizeSeekBar = (SeekBar) findViewById(R.id.size_seekbar);
		// Progress runs from 0 to 40, and ScaleSeekBarListener turns it into a size.
		sizeSeekBar.setMax(40);
		sizeSeekBar.setOnSeekBarChangeListener(new ScaleSeekBarListener(WomenSuitActivity.this));

	}
	/**
	 * On the first call, the fragment is built with tabposition "0" and hex "no", added to the
	 * container under its tag, and given the cached callback. Later calls find it by tag and just
	 * show it again.
	 */
	public void showStickers() {  
		FragmentManager fragmentManager = getSupportFragmentManager();
		stickerFragment = (BackgroundCategoryFragment) fragmentManager.findFragmentByTag("myStickerFragmentTag");
		if (stickerFragment == null) {
			stickerFragment = new BackgroundCategoryFragment();
			Bundle bundle = new Bundle();
			bundle.putString("tabposition", "0");
			bundle.putString("hex", "no");
			stickerFragment.setArguments(bundle);
			FragmentTransaction trans = fragmentManager.beginTransaction();

			trans.add(R.id.sticker_grid_fragment_container, stickerFragment,
					"myStickerFragmentTag");
			trans.commit();
			stickerFragment.onCategoryCallback(getStickerListener());
		} else {

			// Only makes sure the cached listener exists; it is not handed to the fragment again
			// here.
			getStickerListener();
			FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
			trans.show(stickerFragment);
					trans.commit();
			
		}
	}


	/**
	 * These static getters let the listener classes read the activity's fields when they hold only
	 * a reference to the activity.
	 */
	public static int getScreenWidth(WomenSuitActivity activity) {
		return activity.screenWidth;
	}


	public static Bitmap flipActivityBitmap(WomenSuitActivity activity,
											Bitmap fullsizeBitmap) {
		return activity.flipHorizontally(fullsizeBitmap);
	}


	public static int getContentHeight(WomenSuitActivity activity) {
		return activity.contentHeight;
	}


	public static ImageView getSuitImage(WomenSuitActivity womenSuitActivity) {
		return womenSuitActivity.suitImage;
	}


	public static ImageView getHideButton(WomenSuitActivity womenSuitActivity) {
		return womenSuitActivity.hideButton;
	}


	public static InterstitialAd getInterstitialAd(WomenSuitActivity womenSuitActivity) {
		return womenSuitActivity.interstitialAd;
	}


	public static ImageView getTemplateBgImage(WomenSuitActivity womenSuitActivity) {
		return womenSuitActivity.templateBgImage;
	}


	public static ImageView getPhotoImage(WomenSuitActivity womenSuitActivity) {
		return womenSuitActivity.photoImage;
	}


	public static RelativeLayout getMainLayout(WomenSuitActivity womenSuitActivity) {
		return womenSuitActivity.mainLayout;
	}


	public static ImageView getProSuitImage(WomenSuitActivity womenSuitActivity) {
		return womenSuitActivity.proSuitImage;
	}


	public static ImageView getBgImage(WomenSuitActivity womenSuitActivity) {
		return womenSuitActivity.bgImage;
	}


	public static ImageView getExtraButton(WomenSuitActivity womenSuitActivity) {
		return womenSuitActivity.extraButton;
	}


	public static ImageView getFlipButton(WomenSuitActivity womenSuitActivity) {
		return womenSuitActivity.flipButton;
	}


	public static LinearLayout getSizeSeekLayout(WomenSuitActivity womenSuitActivity) {
		return womenSuitActivity.sizeSeekLayout;
	}



	/**
	 * preScale(-1, 1) mirrors across the vertical axis, and createBitmap shifts the result back
	 * into place, keeping the size. In a 100-pixel-wide bitmap, column 0 ends up at column 99.
	 * Passing true filters the pixels while they are transformed.
	 */
	public final Bitmap flipHorizontally(Bitmap source) {
		Matrix m = new Matrix();
		m.preScale(-1, 1);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), m, true);
	}

	/**
	 * A null view or an out-of-memory error is printed, and the old background stays in place.
	 */
	@Override
	public void setBackgroundImage() {
		try {
			templateBgImage.setImageBitmap(BackgroundHolder.bitmap);
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

	}
	/**
	 * Hides the picker if it was ever created, then runs the default back handling. It then
	 * applies the right-slide animation and calls finish explicitly.
	 */
	@Override
	public void onBackPressed() {
		if (stickerFragment != null) {
			final FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.hide(stickerFragment);
			transaction.commit();
		}

		super.onBackPressed();
		overridePendingTransition(R.anim.trans_right_in,
				R.anim.trans_right_out);
		finish();

	}

	/**
	 * The two checks are independent. Result 555 reloads the suit and 222 reloads the photo from
	 * BitmapStore, while other codes or a result that is not OK change nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 555) {

			suitImage.setImageBitmap(BitmapStore.suitBitmap);
		}
		if (resultCode == RESULT_OK && requestCode == 222) {
			photoImage.setImageBitmap(BitmapStore.photoBitmap);
		}
	}

	/**
	 * Created once on first use. Every later call returns the same SuitCategoryCallback.
	 */
	public BackgroundCategoryFragment.CategoryCallback getStickerListener() {
		if (stickerListener == null) {
			stickerListener = new SuitCategoryCallback(this);
		}

		return stickerListener;
	}

}

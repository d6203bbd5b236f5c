/*
 * Shows the bitmap taken from BitmapStore.selectedBitmap and lets the user pick one of 21 colour
 * filters from a horizontal list. Image and text stickers returned by other screens are added on
 * top, and the composed frame can be saved as a JPEG. onCreate wires the views, starts a native ad
 * request and fills the filter list. FilterAdapter calls applyFilter with the tapped position,
 * which renders originalBitmap through GPUImage and shows the result, while sticker results arrive
 * in onActivityResult and go into stickerView. Saving runs through SaveImageTask: onPreExecute
 * snapshots the frame on the UI thread, doInBackground crops, writes and registers the file, and
 * onPostExecute reports failure or posts SaveResultRunnable.
 */
package com.garnora.suiteditor.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.garnora.suiteditor.R;
import com.garnora.suiteditor.sticker.StickerView;

import app.listeners.FilterAdListener;
import app.listeners.FilterEffectClickListener;
import app.listeners.FilterToggleClickListener;
import app.listeners.StickerTabClickListener;
import app.listeners.TextTabClickListener;
import app.listeners.FilterBackClickListener;
import app.listeners.FilterLockClickListener;
import app.listeners.FilterSaveClickListener;
import app.listeners.FilterDialogDismissListener;
import app.listeners.UnifiedAdLoadedListener;
import app.listeners.SaveResultRunnable;
import app.suit.adapter.FilterAdapter;
import app.utils.BitmapStore;
import app.suit.editor.filter.model.FilterItem;
import app.suit.editor.filter.effects.TropicFilter;
import app.suit.editor.filter.effects.ValenciaFilter;
import app.suit.editor.filter.effects.NashvilleFilter;
import app.suit.editor.filter.effects.BlackWhiteFilter;
import app.suit.editor.filter.effects.LomoFilter;
import app.suit.editor.filter.effects.AutumnFilter;
import app.suit.editor.filter.effects.FreshFilter;
import app.suit.editor.sticker.ImageStickerDrawable;
import app.suit.editor.sticker.TextSticker;

import androidx.core.content.ContextCompat;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class WomenSuitFilterActivity extends Activity implements FilterAdapter.FilterSelectListener {
    /**
     * Unfiltered source image. Every filter is applied to this bitmap rather than to the last
     * result, so choosing a second filter replaces the first instead of stacking on it.
     */
    public Bitmap originalBitmap;
    public ImageView displayImage;
    public FrameLayout frameLayout;
    public ImageView backButton;
    public ImageView nextButton;
    public View filterLayout;
    /**
     * Snapshot of the frame taken for saving. doInBackground replaces it with its cropped copy,
     * which is also published to BitmapStore.selectedBitmap.
     */
    public Bitmap savedBitmap;
    public Dialog saveDialog;
    /**
     * Holds one filter at a time. applyFilter replaces that filter before every render.
     */
    public GPUImage imageProcessor;
    /**
     * Latest output of applyFilter, the bitmap currently shown in displayImage.
     */
    public Bitmap filteredBitmap;
    public UnifiedNativeAd nativeAd;
    /**
     * Read by showSaveDialog, which binds nativeAd into the dialog only while this is true.
     */
    public boolean adLoaded;
    public ImageView simpleBackButton;
    public ImageView effectButton;
    public RelativeLayout effectLayout;
    public View stickerTextLayout;
    public RecyclerView filterRecycler;
    public LinearLayoutManager filterLayoutManager;
    /**
     * Replaced in onCreate by a fresh list whose order matches the positions that applyFilter
     * switches on.
     */
    public ArrayList<FilterItem> filterItems = new ArrayList<>();
    public FilterAdapter filterAdapter;
    public ImageView textIcon;
    public ImageView stickerIcon;
    public RelativeLayout textLayout;

    public RelativeLayout stickerLayout;

    public StickerView stickerView;




    /**
     * Builds the screen: status bar colour, ad request, view lookups, save progress dialog, filter
     * list, click listeners and the source image.
     */
    @SuppressLint({"WrongThread","WrongConstant"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_women_filter);

        // setStatusBarColor exists only from Lollipop on, so older versions keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));
        }

        // The ad result is handled by the two listener objects given here. showSaveDialog only
        // shows an ad once adLoaded is set.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_add));
        builder.forUnifiedNativeAd(new UnifiedAdLoadedListener(this));

        AdLoader adLoader = builder.withAdListener(new FilterAdListener(this)).build();

        adLoader.loadAd(new AdRequest.Builder().build());
        Typeface top_font = Typeface.createFromAsset(getAssets(), "font/AvenirLTStd-Medium.otf");
        TextView text1 = (TextView) findViewById(R.id.txt_top_display);

        text1.setTypeface(top_font);

        backButton = (ImageView) findViewById(R.id.back);
        simpleBackButton = (ImageView) findViewById(R.id.simpleback);
        nextButton = findViewById(R.id.next);



        displayImage = (ImageView) findViewById(R.id.displayimage);

        filterLayout = findViewById(R.id.lay2);
        frameLayout = findViewById(R.id.frame);


        // tab buttons
        effectButton = findViewById(R.id.effect2);


        stickerIcon = findViewById(R.id.sticker);
        textIcon = findViewById(R.id.text);
        stickerView = findViewById(R.id.stickerviews);
        stickerTextLayout = findViewById(R.id.stitext_lay);
        textLayout = findViewById(R.id.text_rel);
        stickerLayout = findViewById(R.id.sticker_rel);
        effectLayout = findViewById(R.id.effect_rel);

        // The save progress dialog is built once, with its animation already looping.
        // SaveImageTask.onPreExecute shows it, and dismissDialog hides it again on failure.
        View progressView = LayoutInflater.from(this).inflate(R.layout.saveprogress_dialog, null);
        saveDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        saveDialog.setContentView(progressView);
        LottieAnimationView animationView = progressView.findViewById(R.id.img);
        animationView.loop(true);
        animationView.playAnimation();
        filterRecycler = findViewById(R.id.recyclerViewFilter);
        filterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        filterRecycler.setLayoutManager(filterLayoutManager);

        filterItems.clear();
        ArrayList<FilterItem> filterItemList = new ArrayList<>();
        // Each entry's index in this list is the position sent to applyFilter. Inserting or
        // reordering entries means reordering the switch cases to match, for example Elegance at
        // index 8 loads the pf2 lookup table.
        filterItemList.add(new FilterItem(R.drawable.filter_1, "Original"));
        filterItemList.add(new FilterItem(R.drawable.filter_2, "Tropic"));
        filterItemList.add(new FilterItem(R.drawable.filter_3, "Valencia"));
        filterItemList.add(new FilterItem(R.drawable.filter_4, "Nashville"));
        filterItemList.add(new FilterItem(R.drawable.filter_5, "B&W"));
        filterItemList.add(new FilterItem(R.drawable.filter_6, "Lomo"));
        filterItemList.add(new FilterItem(R.drawable.filter_7, "Autumn"));
        filterItemList.add(new FilterItem(R.drawable.filter_8, "Fresh"));
        filterItemList.add(new FilterItem(R.drawable.filter_9,    "Elegance"));
        filterItemList.add(new FilterItem(R.drawable.filter_10, "Mellow"));
        filterItemList.add(new FilterItem(R.drawable.filter_11, "Time"));
        filterItemList.add(new FilterItem(R.drawable.filter_12, "Earlybird"));
        filterItemList.add(new FilterItem(R.drawable.filter_13, "Dark"));
        filterItemList.add(new FilterItem(R.drawable.filter_14, "Retro"));
        filterItemList.add(new FilterItem(R.drawable.filter_15, "Twilight"));
        filterItemList.add(new FilterItem(R.drawable.filter_16, "Inkwell"));
        filterItemList.add(new FilterItem(R.drawable.filter_17, "Rise"));
        filterItemList.add(new FilterItem(R.drawable.filter_18, "Myth"));
        filterItemList.add(new FilterItem(R.drawable.filter_19, "Soft"));
        filterItemList.add(new FilterItem(R.drawable.filter_20, "Sweet"));
        filterItemList.add(new FilterItem(R.drawable.filter_21, "Forest"));
        filterItems = filterItemList;
        filterAdapter = new FilterAdapter(this,filterItems);
        filterRecycler.setAdapter(filterAdapter);

        effectLayout.setOnClickListener(new FilterEffectClickListener(this));
        simpleBackButton.setOnClickListener(new FilterToggleClickListener(this));



        stickerLayout.setOnClickListener(new StickerTabClickListener(this));
        textLayout.setOnClickListener(new TextTabClickListener(this));
        imageProcessor = new GPUImage(this);
        // The source comes from a static field filled before this screen opens. A failure here is
        // logged and onCreate carries on, so the back and next listeners below are still attached.
        try {
            originalBitmap =  BitmapStore.selectedBitmap;
            displayImage.setImageBitmap(originalBitmap);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }

        backButton.setOnClickListener(new FilterBackClickListener(this));

        nextButton.setOnClickListener(new FilterLockClickListener(this));
    }

    /**
     * Maps the tapped list position to a GPUImage filter and renders originalBitmap through it.
     * Positions 0 to 7 use dedicated filter classes, and 8 to 20 use lookup tables; position 0 is
     * the plain pass-through GPUImageFilter that gives the Original entry.
     */
    @Override
    public void applyFilter(int position) {
        Resources resources;
        switch (position) {
            case 0:
                imageProcessor.setFilter(new GPUImageFilter());
                break;
            case 1:
                imageProcessor.setFilter(new TropicFilter(this));
                break;
            case 2:
                imageProcessor.setFilter(new ValenciaFilter(this));
                break;
            case 3:
                imageProcessor.setFilter(new NashvilleFilter(this));
                break;
            case 4:
                imageProcessor.setFilter(new BlackWhiteFilter(this));
                break;
            case 5:
                imageProcessor.setFilter(new LomoFilter(this));
                break;
            case 6:
                imageProcessor.setFilter(new AutumnFilter(this));
                break;
            case 7:
                imageProcessor.setFilter(new FreshFilter(this));
                break;
            case 8:
                // Cases 8 to 20 share one pattern: a new lookup filter gets a bundled drawable decoded at
                // full size on each tap. Only the drawable differs per position.
                GPUImageLookupFilter pf2Filter = new GPUImageLookupFilter();
                resources = getResources();
                pf2Filter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.pf2));
                imageProcessor.setFilter(pf2Filter);
                break;
            case 9:
                GPUImageLookupFilter pf6Filter = new GPUImageLookupFilter();
                resources = getResources();
                pf6Filter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.pf6));
                imageProcessor.setFilter(pf6Filter);
                break;
            case 10:
                GPUImageLookupFilter pf34Filter = new GPUImageLookupFilter();
                resources = getResources();
                pf34Filter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.pf34));
                imageProcessor.setFilter(pf34Filter);
                break;
            case 11:
                GPUImageLookupFilter pf8Filter = new GPUImageLookupFilter();
                resources = getResources();
                pf8Filter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.pf8));
                imageProcessor.setFilter(pf8Filter);
                break;
            case 12:
                GPUImageLookupFilter pf10Filter = new GPUImageLookupFilter();
                resources = getResources();
                pf10Filter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.pf10));
                imageProcessor.setFilter(pf10Filter);
                break;
            case 13:
                GPUImageLookupFilter pf11Filter = new GPUImageLookupFilter();
                resources = getResources();
                pf11Filter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.pf11));
                imageProcessor.setFilter(pf11Filter);
                break;
            case 14:
                GPUImageLookupFilter pf12Filter = new GPUImageLookupFilter();
                resources = getResources();
                pf12Filter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.pf12));
                imageProcessor.setFilter(pf12Filter);
                break;
            case 15:
                GPUImageLookupFilter pf14Filter = new GPUImageLookupFilter();
                resources = getResources();
                pf14Filter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.pf14));
                imageProcessor.setFilter(pf14Filter);
                break;
            case 16:
                GPUImageLookupFilter pf17Filter = new GPUImageLookupFilter();
                resources = getResources();
                pf17Filter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.pf17));
                imageProcessor.setFilter(pf17Filter);
                break;
            case 17:
                GPUImageLookupFilter pf18Filter = new GPUImageLookupFilter();
                resources = getResources();
                pf18Filter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.pf18));
                imageProcessor.setFilter(pf18Filter);
                break;
            case 18:
                GPUImageLookupFilter pf24Filter = new GPUImageLookupFilter();
                resources = getResources();
                pf24Filter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.pf24));
                imageProcessor.setFilter(pf24Filter);
                break;
            case 19:
                GPUImageLookupFilter pf28Filter = new GPUImageLookupFilter();
                resources = getResources();
                pf28Filter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.pf28));
                imageProcessor.setFilter(pf28Filter);
                break;
            case 20:
                GPUImageLookupFilter pf32Filter = new GPUImageLookupFilter();
                resources = getResources();
                pf32Filter.setBitmap(BitmapFactory.decodeResource(resources, R.drawable.pf32));
                imageProcessor.setFilter(pf32Filter);
                break;
            default:
                // Reached only by a position outside 0 to 20.
                imageProcessor.setFilter(null);
                break;
        }
        // The chosen filter must be assigned before the bitmap is processed below. Otherwise the
        // previous selection would still apply.
        filteredBitmap = imageProcessor.getBitmapWithFilterApplied(originalBitmap);
        // Every call starts again from originalBitmap, so choosing Tropic and then Original shows
        // the unfiltered image again.
        displayImage.setImageBitmap(filteredBitmap);
    }

    /**
     * Turns results from the sticker and text screens into stickers on stickerView. Any other
     * request code, or a result other than RESULT_OK, adds nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 888 returns an image sticker. Its bitmap is passed through BitmapStore, not
        // through the intent.
        if (resultCode == RESULT_OK && requestCode == 888) {
            Resources res = getResources();
            BitmapDrawable drawable = new BitmapDrawable(res, BitmapStore.stickerBitmap);
            ImageStickerDrawable imageDrawable = new ImageStickerDrawable(drawable);
            stickerView.addImageSticker(imageDrawable);
        }

        // Request 125 returns text, colour and font as intent extras and becomes a text sticker.
        if (RESULT_OK == resultCode && requestCode == 125) {

            TextSticker sticker = new TextSticker(this);
            sticker.drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.transparent_background);
            // The sticker's bounds and its text box both start at the sticker's full width and
            // height, so the text is fitted into that whole area.
            sticker.bounds.set(0, 0, sticker.getWidth(), sticker.getHeight());
            sticker.textRect.set(0, 0, sticker.getWidth(), sticker.getHeight());

            String text = data.getStringExtra(BitmapStore.KEY_TEXT);
            // Colour falls back to black when the extra is absent.
            int textColorCode = data.getIntExtra(BitmapStore.KEY_COLOR, Color.BLACK);

            String font = data.getStringExtra(BitmapStore.KEY_FONT);
            sticker.text = text;
            sticker.textPaint.setColor(textColorCode);
            if (!font.equalsIgnoreCase("")) {
                Typeface typeface = Typeface.createFromAsset(getAssets(), font);
                sticker.textPaint.setTypeface(typeface);
            }
            sticker.alignment = Layout.Alignment.ALIGN_CENTER;


            // shrink the text until it fits the box; at minimum size, ellipsize the last visible line
            int height = sticker.textRect.height();
            int width = sticker.textRect.width();
            CharSequence text1 = sticker.text;
            if (text1 != null && text1.length() > 0 && height > 0 && width > 0) {
                // Fitting runs only with a positive maximum size. Otherwise no StaticLayout is
                // built here and the sticker keeps whatever layout it already had.
                if (sticker.maxTextSize > 0.0f) {
                    float textSize = sticker.maxTextSize;
                    int h;
                    while (true) {
                        // Tries sizes from the maximum downward in steps of 2 until the text
                        // height fits or the minimum is reached. With max 40 and min 21 the loop
                        // tries 40, 38, …, 22, then Math.max gives 21 rather than 20.
                        h = sticker.getTextHeight(text1, width, textSize);
                        if (h <= height || !(textSize > sticker.minTextSize)) {
                            break;
                        }
                        textSize = Math.max(textSize - 2.0f, sticker.minTextSize);
                    }
                    // Only text that still overflows at the minimum size is cut down with an
                    // ellipsis.
                    if (textSize == sticker.minTextSize && h > height) {
                        TextPaint textPaint = new TextPaint(sticker.textPaint);
                        textPaint.setTextSize(textSize);
                        // Measures with a copy of the paint, so the sticker's own paint is not
                        // changed while the cut point is found.
                        StaticLayout staticLayout = new StaticLayout(text1, textPaint, width, Layout.Alignment.ALIGN_NORMAL, sticker.lineSpacingMultiplier, sticker.lineSpacingExtra, false);
                        if (staticLayout.getLineCount() > 0) {
                            // getLineForVertical(height) gives the line that crosses the box's
                            // bottom edge. One line above it is the last line shown in full, and if
                            // that is negative nothing is cut.
                            int lastLine = staticLayout.getLineForVertical(height) - 1;
                            if (lastLine >= 0) {
                                int lineStart = staticLayout.getLineStart(lastLine);
                                int lineEnd = staticLayout.getLineEnd(lastLine);
                                float lineWidth = staticLayout.getLineWidth(lastLine);
                                float measureText = textPaint.measureText("…");

                                // Drops one character at a time from the end of the last whole
                                // line until that line plus the ellipsis fits the box width. The
                                // measured span runs from lineStart through lineEnd.
                                while (width < lineWidth + measureText) {
                                    lineEnd -= 1;
                                    lineWidth = textPaint.measureText(text1.subSequence(lineStart, lineEnd + 1).toString());
                                }
                                // Keeps everything before lineEnd, drops any later lines and
                                // appends the ellipsis.
                                sticker.text = text1.subSequence(0, lineEnd) + "…";
                            }
                        }
                    }
                    // The chosen size goes onto the sticker's own paint, and the layout is rebuilt
                    // at the box width with the sticker's centred alignment.
                    sticker.textPaint.setTextSize(textSize);
                    sticker.staticLayout = new StaticLayout(sticker.text, sticker.textPaint, sticker.textRect.width(), sticker.alignment, sticker.lineSpacingMultiplier, sticker.lineSpacingExtra, true);
                }
            }

            stickerView.addTextSticker(sticker);
        }

    }

    /**
     * Static so that callers holding only the activity can close the progress dialog. A null or
     * already hidden dialog is left alone.
     */
    public static void dismissDialog(WomenSuitFilterActivity activity) {
        if (activity.saveDialog != null && activity.saveDialog.isShowing()) {
            activity.saveDialog.dismiss();
        }
    }

    /**
     * Captures the edited frame, crops it, writes a JPEG and then hands off to SaveResultRunnable.
     * It returns the saved file's path, or null when the save failed.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, String> {
        /**
         * Outer activity, used as the toast context and passed to dismissDialog.
         */
        public final WomenSuitFilterActivity activity = WomenSuitFilterActivity.this;

        /**
         * Writes the snapshot taken in onPreExecute into a folder named by R.string.save_name
         * under the external storage root. mkdirs also returns without error when the folder
         * already exists.
         */
        @Override
        @SuppressLint("WrongThread")
        public String doInBackground(Void... params) {

            final String root = Environment.getExternalStorageDirectory().toString();
            File newdir = new File(root + "/" + getResources().getString(R.string.save_name));
            newdir.mkdirs();

            // The file name carries the save time, so a new save does not take an earlier one's
            // name. A file with the same name is deleted first.
            long n = System.currentTimeMillis();
            String uname = "Image-" + n + ".jpg";
            final File file = new File(newdir, uname);
            if (file.exists()) {
                file.delete();
            }

            try {

                // A frame with no visible pixel makes cropTransparentArea return null. compress
                // then throws inside this try, and the task returns null.
                savedBitmap = cropTransparentArea(savedBitmap);

                BitmapStore.selectedBitmap = savedBitmap;

                // try-with-resources closes the stream even when compress throws. Quality 100 is
                // the highest JPEG setting.
                try (FileOutputStream fileOutputStream1 = new FileOutputStream(file)) {
                    savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream1);
                    fileOutputStream1.flush();
                }

                // Adds a MediaStore row for the file path with the JPEG MIME type. Any exception
                // there is swallowed inside registerInMediaStore.
                registerInMediaStore(file);

            } catch (Exception e) {
                e.printStackTrace();
                // No empty or partial file is left for My Work to list.
                file.delete();
                return null;
            }

            try {
                // Any exception from this broadcast is ignored, and the path is still returned.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(newdir)));
            } catch (Exception e) {
            }
            return file.getPath();
        }

        /**
         * Runs on the UI thread. A null path hides the progress dialog and shows a toast, while a
         * path hands control to SaveResultRunnable.
         */
        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            if (str == null) {
                dismissDialog(activity);
                Toast.makeText(activity, "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            runOnUiThread(new SaveResultRunnable(this));
        }

        /**
         * Shows the progress dialog as non-cancelable, frees any earlier snapshot with recycle,
         * and copies the frame's current drawing cache into savedBitmap.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            saveDialog.setCancelable(false);
            saveDialog.show();
            try {
                if (savedBitmap != null) {
                    savedBitmap.recycle();
                    savedBitmap = null;
                }

                savedBitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
                savedBitmap = Bitmap.createBitmap(frameLayout.getDrawingCache());
                // The frame's drawing cache is copied on the UI thread before it is turned off
                // here. The copy is what doInBackground crops and saves.
                frameLayout.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                // When the snapshot fails, savedBitmap may be left null. doInBackground then fails
                // inside its try and the save ends with the "Image not saved" toast.
                e.printStackTrace();
            }
        }
    }





    /**
     * Returns the smallest sub-bitmap that holds every pixel with non-zero alpha, or null when no
     * such pixel exists. The start values begin past the edges and the stop values at -1, so the
     * first visible pixel sets all four. For a 100×80 image with visible pixels only in columns
     * 10–59 and rows 5–44, the result starts at (10, 5) and is 50×40.
     */
    public Bitmap cropTransparentArea(Bitmap bmp) {
        int xstart = bmp.getWidth();
        int xstop = -1;

        int ystart = bmp.getHeight();
        int ystop = -1;

        for (int y = 0; y < bmp.getHeight(); y++)
            for (int x = 0; x < bmp.getWidth(); x++) {
                // Alpha is the top byte of the ARGB int. The mask removes the sign bits that the
                // arithmetic shift copies in.
                int a = ((bmp.getPixel(x, y) >> 24) & 0x000000ff);
                if (a > 0) {
                    if (x < xstart) xstart = x;
                    if (x > xstop) xstop = x;
                    if (y < ystart) ystart = y;
                    if (y > ystop) ystop = y;
                }
            }

        // With no visible pixel the start values stay above the stop values.
        if (xstop < xstart || ystop < ystart) return null;

        return Bitmap.createBitmap(bmp, xstart, ystart, xstop - xstart + 1, ystop - ystart + 1);
    }


    /**
     * Builds the save prompt with save and not-now buttons. The native ad goes in only when
     * adLoaded is true, and any exception while binding it is ignored, so the dialog then shows
     * without the ad.
     */
    public void showSaveDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.save_lay_dialog, null);
        Button bt1 = view.findViewById(R.id.save_btn_lay);
        Button bt2 = view.findViewById(R.id.notnow);
        LinearLayout native_ad_container = view.findViewById(R.id.dialognativecontainer);
        try {
            if (adLoaded) {
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.unifiednativead, null);
                bindNativeAd(nativeAd, unifiedNativeAdView);
                native_ad_container.removeAllViews();
                native_ad_container.addView(unifiedNativeAdView);
            }
        } catch (Exception ex) {
        }
        builder.setView(view);
        builder.setCancelable(true);
        android.app.AlertDialog ad = builder.create();

        // A transparent window background lets only the inflated layout's own shapes show.
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ad.show();
        // Both listeners get the dialog, and they are attached after show().
        bt1.setOnClickListener(new FilterSaveClickListener(this,ad));
        bt2.setOnClickListener(new FilterDialogDismissListener(this,ad));


    }

    /**
     * Registers each asset view of the ad layout by id and fills it from the ad. A missing body or
     * call to action becomes INVISIBLE and keeps its space, while a missing icon becomes GONE and
     * collapses. setNativeAd comes last, after every asset view is registered and filled.
     */
    public static void bindNativeAd(UnifiedNativeAd ad, UnifiedNativeAdView unifiedNativeAdView) {
        unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));

        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));

        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(ad.getHeadline());

        if (ad.getBody() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(ad.getBody());
        }

        if (ad.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getCallToActionView()).setText(ad.getCallToAction());
        }

        if (ad.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }


        unifiedNativeAdView.setNativeAd(ad);
    }

    /**
     * Inserts a MediaStore row with the file's absolute path and JPEG MIME type. Any failure is
     * swallowed, so it does not turn a written file into a failed save.
     */
    public final void registerInMediaStore(File file) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_data", file.getAbsolutePath());
            contentValues.put("mime_type", "image/jpeg");
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } catch (Exception e) {
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    @Override
    public void onDestroy() {
        // Releases the loaded native ad before the activity is torn down.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Unlocks the sticker view each time the screen comes to the front.
        stickerView.setLocked(false);
        super.onResume();
    }
}

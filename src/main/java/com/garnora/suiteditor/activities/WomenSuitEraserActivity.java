/*
 * Hosts an image eraser screen. onCreate binds the toolbar, seek bars and buttons to listener
 * objects built around this activity, then posts a delayed load onto the main layout. importImage
 * takes the current bitmap from BitmapStore, shows a blocking progress dialog and resizes on a
 * worker thread; setupLogicView then stacks a fresh LogicView over a tinted preview inside
 * mainLayout and attaches a new ShaderView. selectTool switches which option panel, header text
 * and button icons are shown for the chosen tool. saveImg writes an image to a fixed file whose
 * path is handed to AutoRemoveActivity when the processImage dialog closes, and an OK result from
 * that activity (request code 333) starts a fresh import.
 */
package com.garnora.suiteditor.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garnora.suiteditor.R;
import com.garnora.suiteditor.classfile.LogicView;
import com.garnora.suiteditor.classfile.ShaderView;

import app.config.ApiEndpoints;
import app.listeners.AutoModeClickListener;
import app.listeners.DelayedLoadRunnable;
import app.listeners.PatternSaveThread;
import app.listeners.DismissListener;
import app.listeners.EraseClickListener;
import app.listeners.EraserAdListener;
import app.listeners.EraserBackClickListener;
import app.listeners.EraserDoneClickListener;
import app.listeners.EraserOffsetSeekListener;
import app.listeners.OutsideCutClickListener;
import app.listeners.EraserRadiusSeekListener;
import app.listeners.EraserThresholdSeekListener;
import app.listeners.EraserToggleClickListener;
import app.listeners.EraserTouchListener;
import app.listeners.EraserUndoRedoListener;
import app.listeners.ImageResizeTask;
import app.listeners.RemoveToolClickListener;
import app.listeners.LassoClickListener;
import app.listeners.RedoClickListener;
import app.listeners.RestoreClickListener;
import app.listeners.InsideCutClickListener;
import app.listeners.ToggleShapeClickListener;
import app.listeners.UndoClickListener;
import app.listeners.ViewUpdateRunnable;
import app.listeners.VisibilityListener;
import app.listeners.ZoomClickListener;
import app.utils.BitmapStore;
import app.utils.CanvasTouchListener;
import app.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The public static helpers near the end only read, write or call a single member of the given
 * instance. State shared with the listener classes goes through those helpers or the public
 * fields.
 */
public class WomenSuitEraserActivity extends AppCompatActivity {
    /**
     * Static bitmaps, the shader and logicView belong to the class rather than to one activity
     * instance. They stay reachable after the activity is destroyed and are replaced by whichever
     * instance writes them last.
     */
    public static Bitmap previewBitmap;
    public static Bitmap tail;
    /**
     * Not assigned in this class. buildOverlay reads both as the unpadded image size, so they must
     * hold the current image's size before setupLogicView runs.
     */
    public static int imgHeight;
    public static int imgWidth;
    /**
     * Drawn by buildOverlay at the padded offset into both the preview bitmap and the bitmap
     * behind patternShader. It is read but not assigned here.
     */
    public static Bitmap patternBitmap;
    /**
     * Rebuilt on every buildOverlay call from a resized copy of the padded pattern, repeating in
     * both directions.
     */
    public static BitmapShader patternShader;
    /**
     * Created anew by each setupLogicView call. selectTool dereferences it, so that method must
     * not run before the first setup.
     */
    public static LogicView logicView;
    public static Bitmap resultBitmap, overlayBitmap;
    /**
     * Screen height minus 120 dp, set in onCreate; with screenWidth it bounds the size
     * buildOverlay scales bitmaps to.
     */
    public int maxHeight;
    public int screenWidth;
    public RelativeLayout mainLayout, offset_layout, rel_seek_container, rem_btn_rel, auto_btn_rel, erase_btn_rel,
            restore_btn_rel, lasso_btn_rel, zoom_btn_rel, inside_cut_lay, outside_cut_lay, btn_hide_lay;
    public LinearLayout lay_offset, lay_threshold_seek, lay_lasso_cut;
    public ImageView auto_btn, erase_btn, remove_btn, restore_btn, lasso_btn, zoom_btn, btn_back, btn_done, btn_brush, btn_undo, btn_redo, hide;
    public TextView headertext, txt_undo, txt_redo;
    /**
     * Working image for the current import. importImage fills it from BitmapStore, and
     * setupLogicView hands it to the views and then recycles it.
     */
    public Bitmap bitmap = null;
    /**
     * The three offset bars share one listener instance, and their progress is set to the
     * LogicView offset plus 150.
     */
    public SeekBar offset_seekbar, offset_seekbar1, offset_seekbar2, radius_seekbar, threshold_seekbar;

    /**
     * Magnifier view added to main_rel_parent. It is kept as a field so the next setupLogicView
     * can remove it before adding its replacement.
     */
    public ShaderView shaderView;

    public InterstitialAd interstitial;

    public LinearLayout auto_layout;
    /**
     * Blocking dialog shown by both processImage and importImage. Each call overwrites the field,
     * and its dismiss listener drives the next step of that flow.
     */
    public ProgressDialog progressDialog;
    public ProgressDialog autoProgressDialog;
    public ProgressDialog undoDialog, redoDialog;


    public Typeface typeface;
    /**
     * Set by saveImg to the output file. AutoRemoveDismissListener reads it, so a save must have
     * happened before the processImage dialog is dismissed.
     */
    public File croppedFile;
    /**
     * Preview bitmap from buildOverlay, placed under logicView in mainLayout. selectTool shows it
     * only while the restore tool is active.
     */
    public ImageView originalImageView;


    public ImageView tbg_img, suitimage;

    /**
     * Safe to call when no dialog was ever shown or it is already closed, because of the null and
     * isShowing checks.
     */
    public static void dismissProgressDialog(WomenSuitEraserActivity activity) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    public static void dismissAutoProgressDialog(WomenSuitEraserActivity activity) {
        if (activity.autoProgressDialog != null && activity.autoProgressDialog.isShowing()) {
            activity.autoProgressDialog.dismiss();
        }
    }

    /**
     * Unlike the two helpers above, these dismiss without checks, so the dialog must already
     * exist.
     */
    public static void dismissUndoDialog(WomenSuitEraserActivity activity) {
        activity.undoDialog.dismiss();
    }

    public static void dismissRedoDialog(WomenSuitEraserActivity activity) {
        activity.redoDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effecteraser);

        // Coloring the status bar needs API 21. Older devices keep the theme's default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));
        }

        Animation slideup = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);
        Animation slidedown = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);
        Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.scale_anim);

        offset_layout = (RelativeLayout) findViewById(R.id.offset_seekbar_lay);

        rel_seek_container = (RelativeLayout) findViewById(R.id.rel_seek_container);
        auto_btn_rel = (RelativeLayout) findViewById(R.id.auto_btn_rel);
        rem_btn_rel = (RelativeLayout) findViewById(R.id.rem_btn_rel);
        erase_btn_rel = (RelativeLayout) findViewById(R.id.erase_btn_rel);
        restore_btn_rel = (RelativeLayout) findViewById(R.id.restore_btn_rel);
        lasso_btn_rel = (RelativeLayout) findViewById(R.id.lasso_btn_rel);
        zoom_btn_rel = (RelativeLayout) findViewById(R.id.zoom_btn_rel);
        headertext = (TextView) findViewById(R.id.headertext);
        mainLayout = (RelativeLayout) findViewById(R.id.main_rel);
        lay_threshold_seek = (LinearLayout) findViewById(R.id.lay_threshold_seek);
        lay_offset = (LinearLayout) findViewById(R.id.lay_offset_seek);
        lay_lasso_cut = (LinearLayout) findViewById(R.id.lay_lasso_cut);

        inside_cut_lay = (RelativeLayout) findViewById(R.id.inside_cut_lay);
        hide = (ImageView) findViewById(R.id.hide);
        outside_cut_lay = (RelativeLayout) findViewById(R.id.outside_cut_lay);

        btn_undo = (ImageView) findViewById(R.id.btn_undo);
        btn_hide_lay = (RelativeLayout) findViewById(R.id.hide_btn_lay);
        btn_redo = (ImageView) findViewById(R.id.btn_redo);

        auto_btn = (ImageView) findViewById(R.id.auto_btn);
        erase_btn = (ImageView) findViewById(R.id.erase_btn);
        remove_btn = (ImageView) findViewById(R.id.remove_btn);
        restore_btn = (ImageView) findViewById(R.id.restore_btn);
        lasso_btn = (ImageView) findViewById(R.id.lasso_btn);
        zoom_btn = (ImageView) findViewById(R.id.zoom_btn);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_done = (ImageView) findViewById(R.id.btn_done);
        btn_brush = (ImageView) findViewById(R.id.btn_brush);
        txt_undo = (TextView) findViewById(R.id.txt_undo);
        txt_redo = (TextView) findViewById(R.id.txt_redo);

        tbg_img = (ImageView) findViewById(R.id.tbg_img);

        suitimage = (ImageView) findViewById(R.id.suitimage);
        // Shows whatever BitmapStore.suitBitmap holds when the screen opens; it is not refreshed
        // on later imports.
        suitimage.setImageBitmap(BitmapStore.suitBitmap);

        // Undo and redo start disabled, since no edit exists yet. postViewUpdate is the path for
        // toggling such views from other threads later.
        btn_undo.setEnabled(false);
        btn_redo.setEnabled(false);

        offset_seekbar = (SeekBar) findViewById(R.id.offset_seekbar);
        offset_seekbar1 = (SeekBar) findViewById(R.id.offset_seekbar1);
        offset_seekbar2 = (SeekBar) findViewById(R.id.offset_seekbar2);
        // One listener object serves all three offset bars.
        EraserOffsetSeekListener offsetSeekListener = new EraserOffsetSeekListener(this);
        btn_hide_lay.setOnClickListener(new EraserToggleClickListener(this));
        offset_seekbar.setOnSeekBarChangeListener(offsetSeekListener);
        offset_seekbar1.setOnSeekBarChangeListener(offsetSeekListener);
        offset_seekbar2.setOnSeekBarChangeListener(offsetSeekListener);


        radius_seekbar = (SeekBar) findViewById(R.id.radius_seekbar);
        radius_seekbar.setOnSeekBarChangeListener(new EraserRadiusSeekListener(this));

        threshold_seekbar = (SeekBar) findViewById(R.id.threshold_seekbar);
        threshold_seekbar.setOnSeekBarChangeListener(new EraserThresholdSeekListener(this));

        // The touch listener goes on the offset panel itself, not on a seek bar.
        lay_offset.setOnTouchListener(new EraserTouchListener(this));

        btn_back.setOnClickListener(new EraserBackClickListener(this));

        btn_done.setOnClickListener(new EraserDoneClickListener(this));

        outside_cut_lay.setOnClickListener(new OutsideCutClickListener(this));

        inside_cut_lay.setOnClickListener(new InsideCutClickListener(this));

        btn_undo.setOnClickListener(new UndoClickListener(this));

        btn_brush.setOnClickListener(new ToggleShapeClickListener(this));

        btn_redo.setOnClickListener(new RedoClickListener(this));

        rem_btn_rel.setOnClickListener(new RemoveToolClickListener(this));

        auto_btn_rel.setOnClickListener(new AutoModeClickListener(this));

        lasso_btn_rel.setOnClickListener(new LassoClickListener(this));

        erase_btn_rel.setOnClickListener(new EraseClickListener(this));

        restore_btn_rel.setOnClickListener(new RestoreClickListener(this));

        zoom_btn_rel.setOnClickListener(new ZoomClickListener(this));

        // The interstitial ad starts loading as soon as the screen opens; EraserAdListener
        // receives its callbacks.
        interstitial = new InterstitialAd(WomenSuitEraserActivity.this);
        interstitial.setAdUnitId(getResources().getString(R.string.interestial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new EraserAdListener(this));

        ((TextView) findViewById(R.id.headertext)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_offset)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_offset1)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_offset2)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_radius)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_threshold)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_inside)).setTypeface(typeface);
        ((TextView) findViewById(R.id.txt_outside)).setTypeface(typeface);

        auto_layout = (LinearLayout) findViewById(R.id.auto_layout);

        getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // Raw pixel size of the default display, used for the fit bounds in buildOverlay. For
        // example, 1920 px high at density 3 gives 1920 - 360 = 1560 for maxHeight.
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        maxHeight = heightPixels - ImageUtils.dpToPx(this, 120);

        // Deferring the first load by one second lets the layout be set up first. Everything in
        // DelayedLoadRunnable runs after onCreate returns.
        mainLayout.postDelayed(new DelayedLoadRunnable(this), 1000L);

        // A separate touch listener on mainLayout, distinct from the one on the offset panel.
        CanvasTouchListener canvasTouchListener = new CanvasTouchListener();
        mainLayout.setOnTouchListener(canvasTouchListener);
    }


    /**
     * Bridges the processImage dialog to the next screen: closing the dialog is what opens
     * AutoRemoveActivity.
     */
    class AutoRemoveDismissListener implements OnDismissListener {
        public AutoRemoveDismissListener() {
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            Intent intent = new Intent(WomenSuitEraserActivity.this, AutoRemoveActivity.class);
            // Passes the saved file path as a string under EXTRA_OUTPUT. A null croppedFile would
            // throw here.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, croppedFile.toString());
            // 333 is the request code onActivityResult checks before re-importing.
            startActivityForResult(intent, 333);
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        }
    }

    /**
     * Shows a non-cancelable dialog, runs PatternSaveThread off the UI thread, and continues to
     * AutoRemoveActivity once the dialog is dismissed.
     */
    public void processImage() {
        progressDialog = ProgressDialog.show(WomenSuitEraserActivity.this, "", getString(R.string.processing_image), true);
        progressDialog.setCancelable(false);
        // The thread is started before the dismiss listener is attached to the dialog.
        new PatternSaveThread(this).start();

        progressDialog.setOnDismissListener(new AutoRemoveDismissListener());
    }

    /**
     * Each if checks one layout id independently, so an id matching none of them changes no panel
     * or icon, but still runs the two steps at the end.
     */
    public void selectTool(int tool) {
        // Remove tool: all three option panels are hidden, so no seek bars show for it.
        if (tool == R.id.rem_btn_lay) {
            lay_offset.setVisibility(View.GONE);
            lay_threshold_seek.setVisibility(View.GONE);
            lay_lasso_cut.setVisibility(View.GONE);
            headertext.setText(getResources().getString(R.string.erase));
            erase_btn.setImageResource(R.drawable.ic_eraser_unpress_01);
            remove_btn.setImageResource(R.drawable.ic_auto_unpresed_presed_01);
            auto_btn.setImageResource(R.drawable.ic_effect_unpress_01);
            lasso_btn.setImageResource(R.drawable.ic_lasso_unpress_01);
            restore_btn.setImageResource(R.drawable.ic_repair_unpress_01);
            zoom_btn.setImageResource(R.drawable.ic_zoom_unpress_01);


        }

        // Erase and restore both show the offset panel; only the header, pressed icon and original
        // preview differ.
        if (tool == R.id.erase_btn_lay) {
            lay_offset.setVisibility(View.VISIBLE);
            lay_threshold_seek.setVisibility(View.GONE);
            lay_lasso_cut.setVisibility(View.GONE);
            headertext.setText(getResources().getString(R.string.erase));
            erase_btn.setImageResource(R.drawable.ic_eraser_press_01_01);
            auto_btn.setImageResource(R.drawable.ic_effect_unpress_01);
            remove_btn.setImageResource(R.drawable.ic_auto_unpresed_01);
            lasso_btn.setImageResource(R.drawable.ic_lasso_unpress_01);
            restore_btn.setImageResource(R.drawable.ic_repair_unpress_01);
            zoom_btn.setImageResource(R.drawable.ic_zoom_unpress_01);
        }
        if (tool == R.id.auto_btn_lay) {
            // Keeps this bar in step with LogicView: an offset of 75 gives progress 225, the same
            // mapping setupLogicView uses.
            offset_seekbar1.setProgress(logicView.getOffset() + 150);
            lay_offset.setVisibility(View.GONE);
            lay_threshold_seek.setVisibility(View.VISIBLE);
            lay_lasso_cut.setVisibility(View.GONE);
            headertext.setText(getResources().getString(R.string.auto));
            auto_btn.setImageResource(R.drawable.ic_effect_press_01_01);
            remove_btn.setImageResource(R.drawable.ic_auto_unpresed_01);
            erase_btn.setImageResource(R.drawable.ic_eraser_unpress_01);
            lasso_btn.setImageResource(R.drawable.ic_lasso_unpress_01);
            restore_btn.setImageResource(R.drawable.ic_repair_unpress_01);
            zoom_btn.setImageResource(R.drawable.ic_zoom_unpress_01);
        }
        // Lasso shows the inside/outside cut panel and syncs offset_seekbar2 with the same
        // plus-150 mapping.
        if (tool == R.id.lasso_btn_lay) {

            offset_seekbar2.setProgress(logicView.getOffset() + 150);
            lay_offset.setVisibility(View.GONE);
            lay_threshold_seek.setVisibility(View.GONE);
            lay_lasso_cut.setVisibility(View.VISIBLE);
            headertext.setText(getResources().getString(R.string.lasso));
            lasso_btn.setImageResource(R.drawable.ic_lasso_press_01_01);
            auto_btn.setImageResource(R.drawable.ic_effect_unpress_01);
            remove_btn.setImageResource(R.drawable.ic_auto_unpresed_01);
            erase_btn.setImageResource(R.drawable.ic_eraser_unpress_01);
            restore_btn.setImageResource(R.drawable.ic_repair_unpress_01);
            zoom_btn.setImageResource(R.drawable.ic_zoom_unpress_01);
        }

        if (tool == R.id.restore_btn_lay) {
            lay_offset.setVisibility(View.VISIBLE);
            lay_threshold_seek.setVisibility(View.GONE);
            lay_lasso_cut.setVisibility(View.GONE);
            headertext.setText(getResources().getString(R.string.restore));
            restore_btn.setImageResource(R.drawable.ic_repair_press_01_01);
            auto_btn.setImageResource(R.drawable.ic_effect_unpress_01);
            remove_btn.setImageResource(R.drawable.ic_auto_unpresed_01);
            erase_btn.setImageResource(R.drawable.ic_eraser_unpress_01);
            lasso_btn.setImageResource(R.drawable.ic_lasso_unpress_01);
            zoom_btn.setImageResource(R.drawable.ic_zoom_unpress_01);
        }

        if (tool == R.id.zoom_btn_lay) {
            lay_offset.setVisibility(View.GONE);
            lay_threshold_seek.setVisibility(View.GONE);
            lay_lasso_cut.setVisibility(View.GONE);
            headertext.setText(getResources().getString(R.string.zoom));
            zoom_btn.setImageResource(R.drawable.ic_zoom_press_01_01);
            auto_btn.setImageResource(R.drawable.ic_effect_unpress_01);
            remove_btn.setImageResource(R.drawable.ic_auto_unpresed_01);
            erase_btn.setImageResource(R.drawable.ic_eraser_unpress_01);
            lasso_btn.setImageResource(R.drawable.ic_lasso_unpress_01);
            restore_btn.setImageResource(R.drawable.ic_repair_unpress_01);
        }

        // Only restore mode reveals the tinted original under the editing view. Any other id hides
        // it, which requires setupLogicView to have created it.
        if (tool == R.id.restore_btn_lay)
            originalImageView.setVisibility(View.VISIBLE);
        else
            originalImageView.setVisibility(View.GONE);

        // Every tool except zoom passes mainLayout's current horizontal scale to LogicView.
        if (tool != R.id.zoom_btn_lay)
            logicView.setScale(mainLayout.getScaleX());
    }

    /**
     * Builds fresh views for the current bitmap each time an import finishes. The bitmap must
     * still be valid on entry, since it is drawn into both views before being recycled at the end.
     */
    public final void setupLogicView() {

        logicView = new LogicView(this);
        originalImageView = new ImageView(this);

        logicView.setImageBitmap(bitmap);
        // buildOverlay uses the cropped bitmap only for its pixel config. Its size comes from
        // imgWidth/imgHeight and its content from patternBitmap.
        originalImageView.setImageBitmap(buildOverlay(bitmap));
        logicView.setTouchEnabled(false);
        logicView.setMode(0);

        logicView.invalidate();

        // Initial control positions. Offset progress 225 matches setOffset(225 - 150) = 75 under
        // the plus-150 mapping used in selectTool.
        offset_seekbar.setProgress(255 - 30);
        radius_seekbar.setProgress(150 - 132);
        threshold_seekbar.setProgress(25 - 5);
        logicView.setRadius(20);
        logicView.setOffset(225 - 150);
        logicView.invalidate();

        RelativeLayout rel = (RelativeLayout) findViewById(R.id.main_rel_parent);
        // The magnifier of an earlier import is replaced, not stacked under the new one.
        rel.removeView(shaderView);
        shaderView = new ShaderView(this);
        shaderView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT));
        rel.addView(shaderView);
        logicView.setShaderView(shaderView);

        // Clears any zoom and pan left on mainLayout from a previous image, so the new one starts
        // at scale 1 and no offset.
        mainLayout.setScaleX(1.0f);
        mainLayout.setScaleY(1.0f);
        mainLayout.setTranslationX(0.0f);
        mainLayout.setTranslationY(0.0f);

        // Child order matters: originalImageView is added first, so logicView draws above it.
        mainLayout.removeAllViews();
        mainLayout.addView(originalImageView);
        mainLayout.addView(logicView);
        logicView.invalidate();

        // The preview starts hidden and is only revealed by selectTool for the restore tool.
        originalImageView.setVisibility(View.GONE);

        logicView.setUndoRedoListener(new EraserUndoRedoListener(this));


        bitmap.recycle();

        logicView.setActionListener(new VisibilityListener(this));
    }


    // Builds the green-tinted preview shown in restore mode and the tiled pattern shader
    public Bitmap buildOverlay(Bitmap cropped) {

        Paint p = new Paint();
        p.setColor(Color.GREEN);
        p.setAlpha(80);

        int padding = ImageUtils.dpToPx(this, 42);
        Bitmap out = Bitmap.createBitmap(imgWidth
                + padding + padding,
                imgHeight
                        + padding + padding
                , cropped.getConfig());
        Canvas overlay = new Canvas(out);

        overlay.drawColor(Color.TRANSPARENT);
        overlay.drawBitmap(patternBitmap, padding, padding, null);

        // The rectangle spans exactly the pattern's area, from padding to padding plus the image
        // size, leaving the border untinted.
        overlay.drawRect(padding,
                padding,
                imgWidth
                        + padding,
                imgHeight
                        + padding, p);

        // Second bitmap has the same padded size and pattern but no green tint, so the shader
        // tiles the plain pattern.
        Bitmap tiledBitmap = Bitmap.createBitmap(imgWidth
                + padding + padding,
                imgHeight
                        + padding + padding
                , cropped.getConfig());
        Canvas overlay2 = new Canvas(tiledBitmap);

        overlay2.drawColor(Color.TRANSPARENT);
        overlay2.drawBitmap(patternBitmap, padding, padding, null);

        // scale
        tiledBitmap = ImageUtils.resizeBitmap(tiledBitmap,
                screenWidth,
                maxHeight);

        patternShader = new BitmapShader(tiledBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        out = ImageUtils.resizeBitmap(out, screenWidth, maxHeight);
        return out;

    }

    /**
     * Lets background threads update an image view and a counter view. ViewUpdateRunnable receives
     * all values, and runOnUiThread runs it immediately when already on the UI thread.
     */
    public void postViewUpdate(final TextView countView, final int pos, final ImageView imgView, final int resource, final boolean en) {
        this.runOnUiThread(new ViewUpdateRunnable(this, imgView, resource, en, countView, pos));
    }

    /**
     * Returns false when there is no active network, and true only if one exists and reports
     * connected.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }

    /**
     * The file name is fixed, so each save overwrites the previous output in
     * MainActivity.cutOutDir. If the directory is missing and cannot be created, a toast is shown
     * and croppedFile keeps its old value.
     */
    public final void saveImg(Bitmap bitmapToSave) {
        File outputDir = MainActivity.cutOutDir;
        if (!outputDir.exists() && !outputDir.mkdirs()) {
            Toast.makeText(getApplicationContext(), "Can't create directory to save image.", Toast.LENGTH_SHORT).show();
            return;
        }
        // croppedFile is assigned before writing, so it points at this path even if the write
        // below throws.
        croppedFile = new File(outputDir.getPath() + File.separator + "croped_image.jpg");
        try {
            if (!croppedFile.exists()) {
                croppedFile.createNewFile();
            }
            // try-with-resources closes the stream even when compress or flush throws. The bitmap
            // is published to BitmapStore before flushing.
            try (FileOutputStream stream = new FileOutputStream(croppedFile)) {
                bitmapToSave.compress(Bitmap.CompressFormat.PNG, 100, stream);
                BitmapStore.bitmap = bitmapToSave;
                stream.flush();
            }
            bitmapToSave.recycle();
            // Asks the media scanner to index the new file so it shows up in gallery apps.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(croppedFile)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with code 333 reloads; cancelled results and other codes leave
        // the screen unchanged.
        if (resultCode == RESULT_OK) {
            // request code used when starting AutoRemoveActivity
            if (requestCode == 333) {

                importImage();

            }
        }

    }

    @Override
    public void onBackPressed() {
        // Finishes without setting a result, then plays the right-slide exit transition.
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Cleared at the start of each import. The static accessors let ImageResizeTask and
     * DismissListener set and check it.
     */
    public boolean resultReady = false;

    /**
     * Re-entry point for each new image: reads BitmapStore.bitmap, shows a non-cancelable dialog
     * and resizes on a new thread. DismissListener runs when that dialog closes.
     */
    public final void importImage() {
        bitmap = BitmapStore.bitmap;
        resultReady = false;
        progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.importing_image), true);
        progressDialog.setCancelable(false);

        // The resize runs on a plain thread, so it must not touch views directly; postViewUpdate
        // and runOnUiThread exist for that.
        new Thread(
                new ImageResizeTask(this)
        ).start();

        progressDialog.setOnDismissListener(new DismissListener(this));

        // The auto tool row is hidden when no auto-cut URL is configured; any exception from this
        // check is ignored.
        try {
            if (ApiEndpoints.autocutUrl == null) {
                auto_layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Frees the working bitmap and nulls it so the helpers see no stale reference.
     */
    @Override
    public void onDestroy() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        // LogicView's own dialog is closed only when the activity is being destroyed without
        // finishing, such as on a configuration change, and only if logicView exists.
        if (!isFinishing() && logicView != null) {
            if (logicView.progressDialog != null && logicView.progressDialog.isShowing()) {
                logicView.progressDialog.dismiss();
            }
        }

        super.onDestroy();

        // Both activity dialogs are closed only if they exist and are still showing, the same
        // checks as the static dismiss helpers.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (autoProgressDialog != null && autoProgressDialog.isShowing()) {
            autoProgressDialog.dismiss();
        }
    }

    public static int getScreenWidth(WomenSuitEraserActivity activity) {
        return activity.screenWidth;
    }

    /**
     * Returns the bitmap it was given, so the assignment can be used as an expression.
     */
    public static Bitmap setBitmap(WomenSuitEraserActivity activity, Bitmap bitmap) {
        activity.bitmap = bitmap;
        return bitmap;
    }

    /**
     * Returns the value it set, like setBitmap.
     */
    public static boolean setResultReady(WomenSuitEraserActivity activity, boolean resultReady) {
        activity.resultReady = resultReady;
        return resultReady;
    }

    public static int getMaxHeight(WomenSuitEraserActivity activity) {
        return activity.maxHeight;
    }

    public static void saveImage(WomenSuitEraserActivity activity, Bitmap bitmap) {
        activity.saveImg(bitmap);
    }

    public static ImageView getBrushButton(WomenSuitEraserActivity activity) {
        return activity.btn_brush;
    }

    public static RelativeLayout getMainLayout(WomenSuitEraserActivity activity) {
        return activity.mainLayout;
    }

    public static Bitmap getBitmap(WomenSuitEraserActivity activity) {
        return activity.bitmap;
    }

    public static boolean isResultReady(WomenSuitEraserActivity activity) {
        return activity.resultReady;
    }

    /**
     * Lets helper classes run the full view rebuild for the current bitmap; the preconditions of
     * setupLogicView apply.
     */
    public static void callSetupLogicView(WomenSuitEraserActivity activity) {
        activity.setupLogicView();
    }

    public static TextView getUndoText(WomenSuitEraserActivity activity) {
        return activity.txt_undo;
    }

    public static ImageView getUndoButton(WomenSuitEraserActivity activity) {
        return activity.btn_undo;
    }

    public static TextView getRedoText(WomenSuitEraserActivity activity) {
        return activity.txt_redo;
    }

    public static ImageView getTbgImage(WomenSuitEraserActivity activity) {
        return activity.tbg_img;
    }

    public static ImageView getRedoButton(WomenSuitEraserActivity activity) {
        return activity.btn_redo;
    }

    public static RelativeLayout getSeekContainer(WomenSuitEraserActivity activity) {
        return activity.rel_seek_container;
    }

    /**
     * Starts a new import from BitmapStore.bitmap, replacing progressDialog with a new one.
     */
    public static void callImportImage(WomenSuitEraserActivity activity) {
        activity.importImage();
    }

    public static ImageView getSuitImage(WomenSuitEraserActivity activity) {
        return activity.suitimage;
    }

    public static ImageView getHideImage(WomenSuitEraserActivity activity) {
        return activity.hide;
    }

    public static InterstitialAd getInterstitial(WomenSuitEraserActivity activity) {
        return activity.interstitial;
    }

    public static RelativeLayout getOffsetLayout(WomenSuitEraserActivity activity) {
        return activity.offset_layout;
    }

    public static RelativeLayout getInsideCutLayout(WomenSuitEraserActivity activity) {
        return activity.inside_cut_lay;
    }

    public static RelativeLayout getOutsideCutLayout(WomenSuitEraserActivity activity) {
        return activity.outside_cut_lay;
    }
}

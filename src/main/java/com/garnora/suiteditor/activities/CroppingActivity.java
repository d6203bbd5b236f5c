/*
 * Loads the image named by the intent's data URI into a crop view, scaled to fit the screen above
 * a 50dp strip, and hands the activity itself to one listener object per button. Those listeners
 * read and write the public fields, such as cropImageView, croppedBitmap and rotationDegrees. If
 * there is no URI, or the bitmap cannot be loaded, a non-cancelable error dialog is shown instead
 * of an image. cropAndSave shows a progress dialog and starts CropDelayThread. Dismissing that
 * dialog (dismissProgress is one way) opens WomenSuitActivity.
 */
package com.garnora.suiteditor.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.andexert.library.RippleView;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.garnora.suiteditor.R;

import app.listeners.CroppingExitDialogListener;
import app.listeners.CropFreeSizeClickListener;
import app.listeners.CropSquareClickListener;
import app.listeners.CropRotateClickListener;
import app.listeners.CropClickListener;
import app.listeners.CropBackClickListener;
import app.listeners.CropDelayThread;
import app.utils.ImageUtils;

import java.io.IOException;

public class CroppingActivity extends AppCompatActivity {

    public CropImageView cropImageView;
    public RippleView freeSizeButton;
    public RippleView squareButton;
    public RippleView rotateButton;
    public ImageView nextButton;
    public ImageView backButton;
    public ImageView squareIcon;
    public ImageView freeSizeIcon;
    public ImageView rotateIcon;
    public Uri imageUri;
    public ProgressDialog progressDialog;
    public Bitmap croppedBitmap = null;
    public int rotationDegrees = 0;

    /**
     * Static so listener classes can close the crop progress dialog. It does nothing when no
     * dialog has been shown yet or when it is already dismissed, so repeated calls are harmless.
     */
    public static void dismissProgress(CroppingActivity croppingActivity) {
        if (croppingActivity.progressDialog != null && croppingActivity.progressDialog.isShowing()) {
            croppingActivity.progressDialog.dismiss();
        }
    }

    /**
     * super.onBackPressed already finishes the activity; the slide-right transition is then
     * applied to that exit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cropping);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // May be null, which leads to the toast and then the error dialog below.
        this.imageUri = getIntent().getData();
        this.cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        this.freeSizeButton = (RippleView) findViewById(R.id.free_size);
        this.squareButton = (RippleView) findViewById(R.id.square);
        this.rotateButton = (RippleView) findViewById(R.id.rotate);
        this.nextButton = (ImageView) findViewById(R.id.nextbtn);
        this.backButton = (ImageView) findViewById(R.id.backbutton);
        this.squareIcon = (ImageView) findViewById(R.id.sq);
        this.freeSizeIcon = (ImageView) findViewById(R.id.fs);
        this.rotateIcon = (ImageView) findViewById(R.id.rot);
        // Height left for the image once a 50dp strip is removed. For example, on a 1080x1920
        // screen where 50dp is 150px, this gives 1770.
        int availableHeight = displayMetrics.heightPixels - ImageUtils.dpToPx(this, 50);
        int availableWidth = displayMetrics.widthPixels;
        Uri uri = this.imageUri;
        if (uri != null) {
            // The larger of the two bounds is passed as the load size limit; in the example that
            // is 1770.
            int maxSize = availableWidth > availableHeight ? availableWidth : availableHeight;
            try {
                this.croppedBitmap = ImageUtils.loadBitmap(uri, this, maxSize);
            } catch (IOException e) {
                e.printStackTrace();
                // croppedBitmap stays null, so the error dialog below is built; its OK closes the
                // screen.
            }
        } else {
            // croppedBitmap is still null here, so this toast is followed by the error dialog as
            // well.
            Toast.makeText(this, getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
        }
        if (this.croppedBitmap == null) {
            // setCancelable(false) means back or an outside tap cannot dismiss the dialog; only OK
            // leaves it.
            AlertDialog create = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault).setTitle(getResources().getString(R.string.title_error)).setMessage(getResources().getString(R.string.import_error)).setCancelable(false).setPositiveButton(getResources().getString(R.string.ok), new CroppingExitDialogListener(this, this)).create();
            create.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
            create.show();
        } else {
            // Resizes when the bitmap is larger than either bound, or smaller than both. With
            // bounds 1080x1770, a 2000x1000 or a 500x400 bitmap is resized. A 1080x800 bitmap
            // matches one bound exactly and is kept as it is.
            if (this.croppedBitmap.getWidth() > availableWidth || this.croppedBitmap.getHeight() > availableHeight || (this.croppedBitmap.getWidth() < availableWidth && this.croppedBitmap.getHeight() < availableHeight)) {
                this.croppedBitmap = ImageUtils.resizeBitmap(this.croppedBitmap, availableWidth, availableHeight);
            }
            // Cropping starts free-form; the square button's listener can change this later.
            this.cropImageView.setFixedAspectRatio(false);
            this.cropImageView.setImageBitmap(this.croppedBitmap);
        }
        this.freeSizeButton.setOnClickListener(new CropFreeSizeClickListener(this));
        this.squareButton.setOnClickListener(new CropSquareClickListener(this));
        this.rotateButton.setOnClickListener(new CropRotateClickListener(this));
        this.nextButton.setOnClickListener(new CropClickListener(this));
        this.backButton.setOnClickListener(new CropBackClickListener(this));
    }

    public void cropAndSave() {
        // Indeterminate, with an empty title. Because it cannot be cancelled, it stays up until
        // the background work dismisses it.
        this.progressDialog = ProgressDialog.show(this, "", getString(R.string.processing_image), true);
        this.progressDialog.setCancelable(false);
        new CropDelayThread(this).start();
        this.progressDialog.setOnDismissListener(new ReturnToSuitOnDismiss());
    }

    /**
     * Opens the suit editor with a slide-left transition whenever the progress dialog closes. This
     * activity itself is not finished here.
     */
    class ReturnToSuitOnDismiss implements DialogInterface.OnDismissListener {
        public ReturnToSuitOnDismiss() {
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            CroppingActivity.this.startActivity(new Intent(CroppingActivity.this, WomenSuitActivity.class));
            CroppingActivity.this.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        }
    }
}

/*
 * Uploads the image file named by the "output" intent extra to ApiEndpoints.autocutUrl and shows
 * the returned mask applied to that image. onCreate decodes the file into the static src, builds a
 * full-screen dialog with a looping Lottie animation, loads an interstitial ad and starts the
 * upload. UploadResponseHandler shows the dialog, writes upload progress into its title and, on
 * success, scales src to the mask's size. It then stores the masked image in the static
 * resultBitmap. Retry, skip, back and next are handled by listener classes that receive this
 * activity.
 */
package com.garnora.suiteditor.activities;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.garnora.suiteditor.R;

import cz.msebera.android.httpclient.Header;

import app.listeners.AutoRemoveAdListener;
import app.listeners.AutoRemoveBackClickListener;
import app.listeners.AutoRemoveClickListener;
import app.listeners.AutoRemoveDoneClickListener;
import app.listeners.AutoRemoveSaveClickListener;
import app.config.ApiEndpoints;

import java.io.File;

public class AutoRemoveActivity extends Activity {
    /**
     * Shared by every maskBitmap call; its transfer mode is set once in the static block below.
     */
    public final static Paint MASK_PAINT = new Paint();
    public static Bitmap resultBitmap;
    public static Bitmap src;
    public String outputPath;
    public Dialog progressDialog;
    public ImageView resultImage;
    public ImageView backBtn;
    public ImageView nextBtn;

    public InterstitialAd mInterstitial;

    static {
        // DST_IN keeps the pixels already drawn and scales their alpha by the alpha of what is
        // drawn next, so the mask acts as a stencil.
        MASK_PAINT.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * The result has bitmap's size, and the mask is drawn unscaled at the origin. Only the area
     * the mask covers is clipped, which is why onSuccess scales src to the mask's size first. A
     * source pixel of alpha 255 under mask alpha 128 ends up at about 128.
     */
    public static final Bitmap maskBitmap(Bitmap bitmap, Bitmap mask) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);
        mCanvas.drawBitmap(bitmap, 0, 0, null);
        mCanvas.drawBitmap(mask, 0, 0, MASK_PAINT);
        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_remove);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));
        }


        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getResources()
                .getString(R.string.interestial));
        AdRequest ad = new AdRequest.Builder().build();
        mInterstitial.loadAd(ad);

        mInterstitial.setAdListener(new AutoRemoveAdListener(this));

        this.outputPath = getIntent().getStringExtra("output");
        backBtn = (ImageView) findViewById(R.id.back);
        nextBtn = (ImageView) findViewById(R.id.next);

        // Clears bitmaps left in the statics by an earlier run so they cannot show before this
        // upload finishes.
        src = null;
        resultBitmap = null;
        LayoutInflater inflater = LayoutInflater.from(this);
        View progress = inflater.inflate(R.layout.progress_dialog, null);
        this.progressDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.progressDialog.setContentView(progress);
        LottieAnimationView img = progress.findViewById(R.id.img);
        img.loop(true);
        img.playAnimation();

        if (this.outputPath != null) {
            try {
                // decodeFile returns null for an unreadable file instead of throwing; a null src
                // is later handled as a failed upload in onSuccess.
                src = BitmapFactory.decodeFile(outputPath);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
            finish();
        }

        resultImage = (ImageView) findViewById(R.id.imageView);
        resultImage.setImageBitmap(src);

        // This still runs after finish() above, because finish does not end onCreate; with a null
        // path, new File throws inside uploadImage and only the toast appears.
        uploadImage(this.outputPath);

        LinearLayout skipButton = (LinearLayout) findViewById(R.id.skip);


        LinearLayout retryButton = (LinearLayout) findViewById(R.id.retry);

        retryButton.setOnClickListener(new AutoRemoveClickListener(this));

        skipButton.setOnClickListener(new AutoRemoveSaveClickListener(this));

        backBtn.setOnClickListener(new AutoRemoveBackClickListener(this));
        nextBtn.setOnClickListener(new AutoRemoveDoneClickListener(this));

    }


    public void uploadImage(String output) {
        try {
            RequestParams params = new RequestParams();
            // A missing file makes put throw before the handler is built, so no dialog appears,
            // nothing is posted and the failure toast is shown.
            params.put("image", new File(output));

            AsyncHttpClient client = new AsyncHttpClient();
            // 60000 ms, that is 60 seconds.
            client.setTimeout(60000);
            // Building the handler shows the progress dialog, so it is visible before the request
            // starts.
            client.post(ApiEndpoints.autocutUrl, params, new UploadResponseHandler());
        } catch (Exception e) {
            Toast.makeText(this, "Can not process with auto erase try manual erase or connect internet", Toast.LENGTH_SHORT).show();
        }
    }

    class UploadResponseHandler extends AsyncHttpResponseHandler {
        public UploadResponseHandler() {
            AutoRemoveActivity.this.progressDialog.setCancelable(false);
            AutoRemoveActivity.this.progressDialog.show();
        }

        public void onStart() {
        }

        // The response is a mask image applied to the source bitmap.
        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;

            // inMutable requests an editable bitmap from the decoder.
            Bitmap bm = BitmapFactory.decodeByteArray(response, 0, response.length, options);
            // An answer that is not an image, or a source that could not be decoded, is a failure.
            if (bm == null || src == null) {
                onFailure(statusCode, headers, response, null);
                return;
            }
            // src is replaced by an unfiltered copy at the mask's size, for example 1000x800
            // becoming 500x400 for a 500x400 mask; a retry reuses this scaled copy.
            src = Bitmap.createScaledBitmap(src, bm.getWidth(), bm.getHeight(), false);

            resultBitmap = maskBitmap(src, bm);
            resultImage.setImageBitmap(resultBitmap);

            AutoRemoveActivity.this.progressDialog.dismiss();
        }

        public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
            // Also reached from onSuccess with a null error when the mask or source is missing.
            AutoRemoveActivity.this.progressDialog.dismiss();
            Toast.makeText(AutoRemoveActivity.this, "Can not process with auto erase try manual erase or connect internet", Toast.LENGTH_SHORT).show();
        }

        public void onProgress(long bytesWritten, long totalSize) {
            // Multiplying before dividing keeps whole percentages in long arithmetic: 250000 of
            // 1000000 bytes gives 25.
            AutoRemoveActivity.this.progressDialog.setTitle(new StringBuilder(String.valueOf(AutoRemoveActivity.this.getResources().getString(R.string.auto_remvoing_image))).append(" ").append((100 * bytesWritten) / totalSize).toString());
            // Shows the dialog again if something dismissed it while the upload is still reporting
            // progress.
            if (!AutoRemoveActivity.this.progressDialog.isShowing()) {
                AutoRemoveActivity.this.progressDialog.show();
            }
        }
    }
}

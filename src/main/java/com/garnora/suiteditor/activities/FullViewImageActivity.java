/*
 * Shows a swipeable pager of images whose entries come from a JSON array fetched with Volley from
 * the "url" extra; populateItems turns such an array into BackgroundItem entries.
 * SaveCurrentImageTask saves the image at BitmapStore.currentPosition. It downloads that image,
 * trims fully transparent borders, writes a JPEG into an app-named folder on external storage,
 * registers it with the gallery and may then show an interstitial. The images list, progressDialog
 * and interstitialAd are shared between these paths. The static accessors take the activity as an
 * argument, so listener classes can reach these members.
 */
package com.garnora.suiteditor.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.ads.AdRequest;
import com.garnora.suiteditor.R;

import app.listeners.FullViewErrorListener;
import app.editor.core.components.FullViewAdListener;
import app.listeners.AdManager;
import app.listeners.FullViewPageListener;
import app.listeners.FullViewBackClickListener;
import app.listeners.ImageResponseListener;
import app.utils.BitmapStore;
import app.suit.common.RequestQueueHolder;
import app.editor.core.adapters.ImagePagerAdapter;
import app.model.BackgroundItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FullViewImageActivity extends AppCompatActivity {
    public ArrayList<BackgroundItem> images = new ArrayList<>();
    public ViewPager imagePager;
    public ImageView backButton;
    public ProgressDialog progressDialog;
    public ImagePagerAdapter pagerAdapter;
    public com.google.android.gms.ads.InterstitialAd interstitialAd;
    public String url;
    public Context context;

    public static void hideProgress(FullViewImageActivity fullViewImageActivity) {
        if (fullViewImageActivity.progressDialog != null && fullViewImageActivity.progressDialog.isShowing()) {
            fullViewImageActivity.progressDialog.dismiss();
        }
    }

    /**
     * Stores only each object's "title", which the save task later uses as the image URL. Items
     * are appended, so calling this twice duplicates entries. A malformed entry stops the loop and
     * returns before any adapter is built, but the entries before it stay in the list.
     */
    public void populateItems(JSONArray jSONArray) {
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                BackgroundItem backgroundItem = new BackgroundItem();
                backgroundItem.title = jSONObject.getString("title");
                images.add(backgroundItem);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            // Replaces the adapter built in onCreate and restores the shared page position; any
            // exception here is ignored.
            this.pagerAdapter = new ImagePagerAdapter(this, images);
            this.imagePager.setAdapter(this.pagerAdapter);
            this.imagePager.setCurrentItem(BitmapStore.currentPosition);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_full_view_image);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.context = this;
        // One dialog is reused for every save; hideProgress and getProgressDialog act on this
        // instance.
        this.progressDialog = new ProgressDialog(this.context);
        this.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_mediation));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new FullViewAdListener(this));
        // Allows disk and network access on the main thread without StrictMode flagging it.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        this.imagePager = (ViewPager) findViewById(R.id.imgpager);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.url = getIntent().getStringExtra("url");
        // The pager starts with the empty list; fetchImageList fills it in asynchronously.
        this.pagerAdapter = new ImagePagerAdapter(this, this.images);
        this.imagePager.setAdapter(this.pagerAdapter);
        this.imagePager.setCurrentItem(BitmapStore.currentPosition);
        fetchImageList();
        this.imagePager.addOnPageChangeListener(new FullViewPageListener(this));
        this.backButton.setOnClickListener(new FullViewBackClickListener(this));
    }

    public static ProgressDialog getProgressDialog(FullViewImageActivity fullViewImageActivity) {
        return fullViewImageActivity.progressDialog;
    }

    public static Bitmap trimTransparentBorders(FullViewImageActivity fullViewImageActivity, Bitmap bitmap) {
        return fullViewImageActivity.cropTransparentBorders(bitmap);
    }

    public static void addToGallery(FullViewImageActivity fullViewImageActivity, File file) {
        fullViewImageActivity.insertIntoGallery(file);
    }

    /**
     * Blocking download and decode. Returns null on IOException, and decodeStream also yields null
     * for data that is not an image. The stream is closed and the connection released either way.
     */
    public static Bitmap downloadBitmap(String str) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            try (InputStream in = httpURLConnection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                httpURLConnection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static com.google.android.gms.ads.InterstitialAd getInterstitialAd(FullViewImageActivity fullViewImageActivity) {
        return fullViewImageActivity.interstitialAd;
    }

    /**
     * Returns the smallest sub-bitmap holding every pixel whose alpha (the top byte) is non-zero.
     * For example, in a 10x10 bitmap whose only visible pixels are at (2,3) and (5,7), the result
     * is the 4x5 region starting at (2,3). It returns null when every pixel is transparent. Each
     * pixel is read with getPixel, so the cost grows with width times height.
     */
    public final Bitmap cropTransparentBorders(Bitmap bitmap) {
        int minX = bitmap.getWidth();
        int minY = bitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (((bitmap.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
        }
        // Still true only if no visible pixel was found, since maxX and maxY start at -1.
        if (maxX < minX || maxY < minY) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    public class SaveCurrentImageTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Saving ....");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voidArr) {
            // The file is saved to the external storage root plus "/" plus the app_name string.
            // The result of mkdirs is not checked; a failed folder surfaces later as an exception
            // when the file is written.
            String fileName = Environment.getExternalStorageDirectory().toString();
            File fn = new File(new StringBuilder(fileName).append("/").append(FullViewImageActivity.this.getResources().getString(R.string.app_name)).toString());
            fn.mkdirs();
            StringBuilder sb = new StringBuilder();
            sb.append("Image-");
            // Names carry the save time, so a new save does not take an earlier one's name. A
            // clash with an existing file deletes and replaces it.
            sb.append(System.currentTimeMillis());
            sb.append(".jpg");
            fileName = sb.toString();

            File myFile = new File(fn, fileName);
            if (myFile.exists())
                myFile.delete();
            try {
                // The URL is the title of this activity's images entry at the page shown
                // (BitmapStore.currentPosition). Any exception is printed, and onPostExecute
                // then gets null and says the image was not saved.
                Bitmap bmp = FullViewImageActivity.downloadBitmap(images.get(BitmapStore.currentPosition).title);
                Bitmap myBit = cropTransparentBorders(bmp);
                try (FileOutputStream out = new FileOutputStream(myFile)) {
                    // JPEG has no alpha channel, so only the trimmed borders, not inner
                    // transparency, are removed from the saved image.
                    myBit.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                }
                // Gallery registration errors are swallowed inside insertIntoGallery, so they do
                // not turn a written file into a failed save.
                insertIntoGallery(myFile);
            } catch (Exception e) {
                e.printStackTrace();
                // No empty or partial file is left in the folder.
                myFile.delete();
                return null;
            }
            // Only the bare file name is returned, not the full path; null means failure.
            return fileName;
        }

        @Override
        protected void onPostExecute(String name) {
            super.onPostExecute(name);
            // Nothing is shown if the activity is already closing.
            if (!FullViewImageActivity.this.isFinishing()) {
                FullViewImageActivity.hideProgress(FullViewImageActivity.this);
                if (name == null) {
                    Toast.makeText(FullViewImageActivity.this.context, "Image not saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(FullViewImageActivity.this, "image save", Toast.LENGTH_SHORT).show();
                Toast.makeText(FullViewImageActivity.this.context, "Save SeccussFully", Toast.LENGTH_SHORT).show();
                try {
                    // Ads are tried only when online. This activity's loaded interstitial is
                    // preferred, then AdManager's, and otherwise a new AdManager is asked to load
                    // one for later. Any ad error is ignored.
                    if (isNetworkConnected()) {
                        if (FullViewImageActivity.this.interstitialAd.isLoaded()) {
                            FullViewImageActivity.this.interstitialAd.show();
                        } else if (AdManager.isAdLoaded()) {
                            AdManager.showInterstitial(FullViewImageActivity.this.getApplicationContext());
                        } else {
                            new AdManager(FullViewImageActivity.this.getApplicationContext()).loadAd();
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Stores the bitmap through MediaStore.Images.Media.insertImage with the title "Title". If
     * insertImage returns null, Uri.parse throws.
     */
    public Uri insertBitmapIntoMediaStore(Context context, Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        return Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null));
    }

    /**
     * Adds a MediaStore row that points at the file path, so the saved JPEG appears in gallery
     * apps; any exception is ignored.
     */
    public final void insertIntoGallery(File file) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_data", file.getAbsolutePath());
            contentValues.put("mime_type", "image/jpeg");
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } catch (Exception e) {
        }
    }

    @SuppressLint({"MissingPermission"})
    public boolean isNetworkAvailable(Context context) {
        boolean z = true;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            z = false;
        }
        return z;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed starts finishing the activity; a loaded interstitial is then shown
        // over the exit.
        super.onBackPressed();
        try {
            if (this.interstitialAd.isLoaded()) {
                this.interstitialAd.show();
            }
        } catch (Exception e) {
        }
        finish();
    }

    /**
     * Without a network nothing is requested, and the pager keeps whatever it already holds. The
     * url doubles as the request tag in the shared queue.
     */
    public void fetchImageList() {
        if (isNetworkAvailable(getApplicationContext())) {
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(this.url, new ImageResponseListener(this), new FullViewErrorListener(this));
            RequestQueueHolder.getInstance(getApplicationContext()).addToRequestQueue(jsonArrayRequest, this.url);
            return;
        }
        Toast.makeText(getApplicationContext(), "Please check the internet connectivity", Toast.LENGTH_SHORT).show();
    }

    /**
     * Stricter than isNetworkAvailable: it also requires isAvailable. Any exception is logged and
     * counts as offline.
     */
    public boolean isNetworkConnected() {
        boolean z = false;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                if (activeNetworkInfo.isConnected()) {
                    z = true;
                }
                return z;
            } else if (activeNetworkInfo == null) {
                return false;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
            return false;
        }
    }
}

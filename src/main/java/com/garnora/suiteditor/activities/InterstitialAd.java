/*
 * Full-screen activity that shows one house ad chosen at random from the JSON response cached in
 * AdManager.adResponse. LoadAdsTask reads that response on the UI thread and parses its "data"
 * array in the background. It keeps only entries whose package is not installed and that have a
 * usable image, then picks one. The chosen id and target URL go into the activity's fields for the
 * click listeners. onPostExecute reports the id with type "2" and loads the image with Glide; if
 * no ad was chosen, the activity finishes.
 */
package com.garnora.suiteditor.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.volley.Request;
import com.garnora.suiteditor.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.listeners.CloseAdClickListener;
import app.editor.core.components.AdImageClickListener;
import app.listeners.PrivacyPolicyClickListener;
import app.listeners.ResponseStringListener;
import app.listeners.InterstitialErrorListener;
import app.listeners.InterstitialAdRequest;
import app.listeners.CancelTaskOnCancelListener;
import app.listeners.ImageLoadListener;
import app.listeners.AdManager;
import app.config.ApiEndpoints;
import app.suit.common.RequestQueueHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class InterstitialAd extends Activity {
    /**
     * Stays null when no ad was chosen.
     */
    public String targetUrl = null;
    public ImageView closeButton, adImageView, privacyButton;
    /**
     * Stays 0 when no ad was chosen. onPostExecute reports before it checks for an image, so that
     * case reports id 0.
     */
    public int adId;

    /**
     * Each call POSTs the id and the string argument through the app's Volley queue.
     */
    public static void reportAd(InterstitialAd interstitialAd, int adId, String requestType) {
        ResponseStringListener responseListener = new ResponseStringListener(interstitialAd);
        InterstitialAdRequest adRequest = new InterstitialAdRequest(interstitialAd, Request.Method.POST, ApiEndpoints.adsUrl, responseListener, new InterstitialErrorListener(interstitialAd), adId, requestType);
        RequestQueueHolder.getInstance(interstitialAd).addToRequestQueue(adRequest, "InterstitialAd");
    }

    public class LoadAdsTask extends AsyncTask<String, Integer, Void> {

        public final InterstitialAd outer = InterstitialAd.this;
        public ProgressDialog progressDialog = new ProgressDialog(InterstitialAd.this);
        public String adResponse = null;
        public String adImageUrl = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Takes a snapshot of the cached response before the background step runs.
            this.adResponse = AdManager.adResponse;
            progressDialog.setMessage(InterstitialAd.this.getResources().getString(R.string.loadingads));
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.setOnCancelListener(new CancelTaskOnCancelListener(this));
        }

        @Override
        protected Void doInBackground(String... strArr) {
            if (this.adResponse != null) {
                try {
                    // If "data" is missing, optJSONArray gives null and the loop throws. That
                    // exception is printed, no ad is chosen, and onPostExecute then finishes the
                    // activity.
                    JSONArray optJSONArray = new JSONObject(this.adResponse).optJSONArray("data");
                    List adIds = new ArrayList();
                    List adImages = new ArrayList();
                    List adUrls = new ArrayList();
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        JSONObject jSONObject = optJSONArray.getJSONObject(i);
                        if (!InterstitialAd.this.isPackageInstalled(jSONObject.optString("package_name").toString())) {
                            String adImage = jSONObject.optString("ad_image").toString();
                            // optString gives the text "null" for a JSON null, so that value is
                            // rejected along with empty strings.
                            if (!(adImage == null || adImage.isEmpty() || adImage.equals("null"))) {
                                adIds.add(Integer.valueOf(jSONObject.optInt("id")));
                                adImages.add(adImage);
                                adUrls.add(jSONObject.optString("url").toString());
                            }
                        }
                    }
                    if (adImages.size() > 0) {
                        // One random index is used for all three parallel lists, which keeps the
                        // id, image and URL of one ad together. For example, with three qualifying
                        // ads the index is 0, 1 or 2.
                        int nextInt = new Random().nextInt(adImages.size());
                        InterstitialAd.this.adId = ((Integer) adIds.get(nextInt)).intValue();
                        this.adImageUrl = ((String) adImages.get(nextInt)).toString();
                        InterstitialAd.this.targetUrl = ((String) adUrls.get(nextInt)).toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With no cached response, cancelling means onCancelled runs instead of
                // onPostExecute, and the screen closes.
                cancel(true);
                InterstitialAd.this.finish();
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            progressDialog.dismiss();
        }

        @Override
        protected void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            progressDialog.dismiss();
            InterstitialAd.reportAd(InterstitialAd.this, InterstitialAd.this.adId, "2");
            if (this.adImageUrl != null) {
                try {
                    // Loading placeholder made of three frames, 60 ms each, looping; the error
                    // image reuses the first frame.
                    AnimationDrawable animationDrawable = new AnimationDrawable();
                    animationDrawable.addFrame(InterstitialAd.this.getResources().getDrawable(R.drawable.annione), 60);
                    animationDrawable.addFrame(InterstitialAd.this.getResources().getDrawable(R.drawable.annitwo), 60);
                    animationDrawable.addFrame(InterstitialAd.this.getResources().getDrawable(R.drawable.annithree), 60);
                    animationDrawable.start();
                    animationDrawable.setOneShot(false);
                    RequestBuilder<Drawable> centerCrop = Glide.with(InterstitialAd.this.getApplicationContext()).load(this.adImageUrl).placeholder(animationDrawable).centerCrop().error(R.drawable.annione);
                    ImageLoadListener imageLoadListener = new ImageLoadListener(this);
                    centerCrop.listener(imageLoadListener);
                    centerCrop.into(InterstitialAd.this.adImageView);
                } catch (Resources.NotFoundException e) {
                    Log.d("exception", "" + e);
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    Log.d("exception", "" + e);
                } catch (NullPointerException e) {
                    Log.d("exception", "" + e);
                    e.printStackTrace();
                } catch (Exception e) {
                    Log.d("exception", "" + e);
                    e.printStackTrace();
                }
            } else {
                InterstitialAd.this.finish();
            }
        }
    }

    /**
     * Returns true when the package manager knows the package; an unknown name gives false.
     */
    public boolean isPackageInstalled(String str) {
        try {
            getApplicationContext().getPackageManager().getPackageInfo(str, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_interstitial);
        this.closeButton = (ImageView) findViewById(R.id.close);
        this.adImageView = (ImageView) findViewById(R.id.image);
        this.privacyButton = (ImageView) findViewById(R.id.privacy);
        try {
            // The task reads no parameters, so an empty array is passed.
            new LoadAdsTask().execute(new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.closeButton.setOnClickListener(new CloseAdClickListener(this));
        this.adImageView.setOnClickListener(new AdImageClickListener(this));
        this.privacyButton.setOnClickListener(new PrivacyPolicyClickListener(this));
    }
}

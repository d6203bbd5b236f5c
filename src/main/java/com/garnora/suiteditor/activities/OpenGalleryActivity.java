/*
 * Lets the user browse device images album by album and shows a native ad on the same screen.
 * onCreate reads the selection limit from the intent, starts the ad load, and scans MediaStore
 * once to build albums, one entry per bucket with the newest first. openAlbum passes an album name
 * to loadPictures, which rebuilds pictures for that album and keeps earlier selections by image
 * id. Each list object is shared with its adapter, so it is cleared and refilled in place rather
 * than replaced. onBackPressed compares the title text with the album-level title to decide which
 * level is showing.
 */
package com.garnora.suiteditor.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.garnora.suiteditor.R;
import com.garnora.suiteditor.gallery.Picture;

import app.editor.main.models.AlbumInfo;
import app.constants.IntentKeys;

import app.listeners.OpenGalleryBackClickListener;
import app.listeners.CloseDialogListener;
import app.listeners.DoneClickListener;
import app.listeners.ExitDialogListener;
import app.listeners.GalleryItemRemoveListener;
import app.listeners.ItemClickListener;
import app.listeners.OpenGalleryAdListener;
import app.listeners.OpenGalleryAdLoadedListener;
import app.listeners.OpenGalleryItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class OpenGalleryActivity extends AppCompatActivity {
    public TextView titleText;
    public ImageView backButton;
    public Typeface typeface;
    /**
     * Holds this same instance and is used as the Context for the alert dialogs.
     */
    public Activity activity = this;
    /**
     * Numerator of the "count/max" label in doneCountText; it starts at 0.
     */
    public int selectedCount = 0;
    public GridView photoGrid;
    public TextView doneCountText;
    /**
     * Upper limit parsed from the intent in onCreate; the label reads selectedCount/maxSelection.
     */
    public int maxSelection;
    /**
     * One AlbumInfo per bucket, newest first; AlbumListAdapter holds this same list object.
     */
    public ArrayList<AlbumInfo> albums = new ArrayList();
    /**
     * Carries each picture's selected flag, which loadPictures reads back on the next album load
     * so selections survive a reload.
     */
    public ArrayList<Picture> pictures = new ArrayList();

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;


    /**
     * Column order matters: the loops read bucket id at [0], bucket name at [1], file path at [2],
     * image id at [3] and display name at [4] by index into this array.
     */
    public final String[] projection = new String[]{MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME};

    public ListView albumList;
    public AlbumListAdapter albumAdapter;
    public PictureGridAdapter pictureAdapter;
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public PhotoAdapter photoAdapter;

    public FrameLayout adFrame;
    public UnifiedNativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opengallery);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));
        }

        adFrame = (FrameLayout) findViewById(R.id.frame);
        // The native ad unit id comes from a string resource. A loaded ad goes to
        // OpenGalleryAdLoadedListener and load events go to OpenGalleryAdListener, both bound to
        // this activity.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_add));
        builder.forUnifiedNativeAd(new OpenGalleryAdLoadedListener(this));

        AdLoader adLoader = builder.withAdListener(new OpenGalleryAdListener(this)).build();

        // Loading is asynchronous, so onCreate goes on building the screen without waiting for the
        // ad.
        adLoader.loadAd(new AdRequest.Builder().build());


        backButton = (ImageView) findViewById(R.id.back);
        typeface = Typeface.createFromAsset(getAssets(), "font/AvenirLTStd-Medium.otf");
        titleText = (TextView) findViewById(R.id.txt_top_display);

        titleText.setText(getResources().getString(R.string.ImageSelectionActivity_Title));


        // The limit arrives as a string extra and is parsed here. A missing extras bundle or
        // non-numeric text throws before the screen is built.
        maxSelection = Integer.parseInt(getIntent().getExtras().getString(IntentKeys.MAX_SELECTION));


        doneCountText = (TextView) findViewById(R.id.imgDoneTotal);
        photoGrid = (GridView) findViewById(R.id.gridView);
        albumList = (ListView) findViewById(R.id.listView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The orientation is horizontal and the layout is not reversed, so the strip scrolls
        // sideways.
        layoutManager = new LinearLayoutManager(OpenGalleryActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // With a limit of 5, the label starts as "0/5".
        doneCountText.setText(selectedCount + "/" + maxSelection);

        // The rows are sorted by DATE_ADDED in ascending order, so walking from the last row
        // backwards visits the newest images first. A null cursor means the external image store
        // could not be queried.
        Cursor cursor = getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED);

        // An interrupt leaves the album list without an adapter.
        loadAlbums:
        if (cursor == null) {
            // The notice cannot be cancelled, and its only button goes to ExitDialogListener.
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setMessage(getResources().getString(R.string.sdcard_error));
            alert.setPositiveButton("Ok", new ExitDialogListener(this));
            alert.setCancelable(false);
            alert.show();
        } else {
            ArrayList<AlbumInfo> localAlbums = new ArrayList(cursor.getCount());
            // Holds the bucket ids already added, which keeps the list to one entry per bucket.
            HashSet albumSet = new HashSet();
            // Rows dated t1<t2<t3 are visited as t3, t2, t1, so each bucket's cover is its newest
            // image whose file is still on disk.
            if (cursor.moveToLast()) {
                do {
                    if (Thread.interrupted()) {
                        break loadAlbums;
                    }

                    long albumId = cursor.getLong(cursor.getColumnIndex(this.projection[0]));
                    String albumName = cursor.getString(cursor.getColumnIndex(this.projection[1]));
                    String albumCover = cursor.getString(cursor.getColumnIndex(this.projection[2]));

                    // A row whose file is gone neither adds the album nor marks the bucket as
                    // seen, so an older image of the same bucket that still exists can become the
                    // cover.
                    if (!albumSet.contains(albumId) && (new File(albumCover)).exists()) {

                        // The count comes from a second query matched on display name, not bucket
                        // id. It counts rows whether or not their files still exist, so buckets
                        // that share a name get the same combined total.
                        Cursor imageCount = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                projection, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " =?", new String[]{albumName},
                                MediaStore.Images.Media.DATE_ADDED);
                        localAlbums.add(new AlbumInfo(albumName, albumCover, imageCount.getCount() + ""));
                        albumSet.add(albumId);

                        imageCount.close();
                    }

                } while (cursor.moveToPrevious());
            }

            cursor.close();
            // The list is null-checked, then cleared and refilled, so the adapter built below
            // holds the same list object as the activity.
            if (albums == null) {
                albums = new ArrayList();
            }

            albums.clear();
            albums.addAll(localAlbums);

            albumAdapter = new AlbumListAdapter(getApplicationContext(), albums);
            albumList.setAdapter(albumAdapter);


            // An empty result shows a notice that cannot be cancelled and is handled by
            // CloseDialogListener. This includes a store in which every image file is missing.
            if (albums.size() == 0) {
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setMessage(getResources().getString(R.string.no_image));
                alert.setPositiveButton("Ok", new CloseDialogListener(this));
                alert.setCancelable(false);
                alert.show();
            }
        }


        // Listeners are attached in every outcome of the block above, including an interrupted
        // scan and a null cursor.
        doneCountText.setOnClickListener(new DoneClickListener(this));
        albumList.setOnItemClickListener(new ItemClickListener(this));
        photoGrid.setOnItemClickListener(new OpenGalleryItemClickListener(this));
        backButton.setOnClickListener(new OpenGalleryBackClickListener(this));
    }

    // Static accessors used by the listener classes.
    public static UnifiedNativeAd getNativeAd(OpenGalleryActivity activity) {
        return activity.nativeAd;
    }

    /**
     * Stores the ad on the activity and returns the same ad, so a caller can store it and use it
     * in one expression.
     */
    public static UnifiedNativeAd setNativeAd(OpenGalleryActivity activity, UnifiedNativeAd ad) {
        activity.nativeAd = ad;
        return ad;
    }

    public static void showNativeAd(OpenGalleryActivity activity, UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        activity.fillAdView(ad, adView);
    }

    /**
     * Passes the album name to loadPictures unchecked.
     */
    public static void openAlbum(OpenGalleryActivity activity, String albumName) {
        activity.loadPictures(albumName);
    }

    /**
     * Rebuilds pictures for one album on the calling thread. It first notes the ids of selected
     * pictures whose files still exist, then queries the album newest first and marks those ids as
     * selected in the new entries. Finally it sets a new grid adapter over the refilled list.
     */
    public final void loadPictures(String albumName) {

        // A selected picture whose file has been deleted is left out of this set, so it does not
        // come back selected.
        HashSet selectedId = new HashSet();
        int listSize = 0;
        if (pictures != null) {
            listSize = pictures.size();
            for (int i = 0; i < listSize; i++) {
                Picture pictureInfo = pictures.get(i);
                File pictureFile = new File(pictureInfo.path);
                if (pictureFile.exists()) {
                    if (pictureInfo.selected) {
                        selectedId.add(pictureInfo.id);
                    }
                }
            }
        }

        // Uses the same query shape as the album count: rows whose bucket display name equals
        // albumName, oldest first by DATE_ADDED.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " =?", new String[]{albumName},
                MediaStore.Images.Media.DATE_ADDED);
        ArrayList<Picture> localPictures = new ArrayList(cursor.getCount());
        File file;
        if (cursor.moveToLast()) {
            do {
                if (Thread.interrupted()) {
                    // Returning here leaves pictures and the grid untouched, so the grid keeps its
                    // previous content.
                    return;
                }

                long id = cursor.getLong(cursor.getColumnIndex(this.projection[3]));
                String name = cursor.getString(cursor.getColumnIndex(this.projection[4]));
                String path = cursor.getString(cursor.getColumnIndex(this.projection[2]));
                // Selection carries over by the picture's own id, so the same picture in the new
                // rows comes back selected.
                boolean selected = selectedId.contains(id);
                file = new File(path);
                // Rows whose file is gone are skipped. An album listed with "(10)" that has 2
                // missing files shows 8 cells.
                if (file.exists()) {
                    localPictures.add(new Picture(id, name, path, selected));
                }
            }
            while (cursor.moveToPrevious());
        }

        cursor.close();
        if (pictures == null) {
            pictures = new ArrayList();
        }

        pictures.clear();
        this.pictures.addAll(localPictures);

        // Every load sets a fresh adapter over the same list object.
        pictureAdapter = new PictureGridAdapter(getApplicationContext(), pictures);
        photoGrid.setAdapter(pictureAdapter);
    }


    /**
     * Each row shows the cover image loaded through Glide with a placeholder, the album name, and
     * the count in parentheses, such as "(12)". Both texts use the activity's typeface.
     */
    public class AlbumListAdapter extends BaseAdapter {

        public ArrayList<AlbumInfo> albums;
        public Context context;

        public AlbumListAdapter(Context context, ArrayList<AlbumInfo> albums) {
            this.albums = albums;
            this.context = context;
        }

        @Override
        public int getCount() {
            return albums.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the AlbumInfo, and getItemId does the same.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View root = LayoutInflater.from(context).inflate(R.layout.photo_select_editor_adapter, parent, false);

            ImageView imageView = (ImageView) root.findViewById(R.id.album_img);
            TextView txtAlbumName = (TextView) root.findViewById(R.id.album_name);
            TextView txtImgTotal = (TextView) root.findViewById(R.id.album_total);


            txtAlbumName.setTypeface(typeface);
            txtImgTotal.setTypeface(typeface);
            txtAlbumName.setText(albums.get(position).name);
            Glide.with(context).load(albums.get(position).coverPath)
                    .placeholder(R.drawable.placeholder).into(imageView);
            txtImgTotal.setText("(" + albums.get(position).count + ")");
            return root;
        }

    }


    /**
     * Each grid cell shows only the picture's image through Glide; the selected flag is not drawn
     * by this adapter.
     */
    public class PictureGridAdapter extends BaseAdapter {
        public ArrayList<Picture> pictures;
        public Context context;

        public PictureGridAdapter(Context context, ArrayList<Picture> pictures) {
            this.pictures = pictures;
            this.context = context;
        }

        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View root = LayoutInflater.from(context).inflate(R.layout.selected_photo_adapter, parent, false);
            ImageView imageView = (ImageView) root.findViewById(R.id.imagegrid);
            Glide.with(context).load(pictures.get(position).path)
                    .placeholder(R.drawable.placeholder).into(imageView);
            return root;
        }
    }

    @Override
    public void onDestroy() {
        // nativeAd stays null when no ad was loaded. A loaded ad is released before the activity
        // is torn down.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * At the album level, where the title equals the album title, back opens MainActivity and
     * finishes. At any other level it restores that title and makes the album list visible again,
     * keeping this screen open.
     */
    @Override
    public void onBackPressed() {
        if (titleText.getText().equals(getResources().getString(R.string.ImageSelectionActivity_Title))) {
            // MainActivity is started as a new activity before this one finishes.
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
            super.onBackPressed();
        } else {
            titleText.setText(getResources().getString(R.string.ImageSelectionActivity_Title));
            albumList.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button goes through the same two-level back logic.
            case android.R.id.home: {
                this.onBackPressed();
                return true;
            }
            default:
                // Returning false leaves other menu items to the default handling.
                return false;
        }
    }

    /**
     * RecyclerView adapter over a list of image paths. Each cell shows the image and a delete area
     * whose click goes to GalleryItemRemoveListener together with this adapter and the cell's
     * position.
     */
    public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
        public Context context;
        public ArrayList<String> paths;
        public OpenGalleryActivity activity = OpenGalleryActivity.this;

        public class PhotoViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;
            public RelativeLayout deleteView;

            public PhotoViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.imageView);
                deleteView = (RelativeLayout) itemView.findViewById(R.id.delete_img);
            }
        }

        public PhotoAdapter(Context context, ArrayList<String> paths) {
            this.paths = paths;
            this.context = context;
        }


        @Override
        public int getItemCount() {
            return paths.size();
        }

        @Override
        public void onBindViewHolder(PhotoViewHolder holder, int position) {
            Glide.with(context).load(paths.get(position))
                    .placeholder(R.drawable.placeholder).into(holder.imageView);
            // The listener receives the position from this bind, so a removal refers to the index
            // as of the cell's last bind.
            holder.deleteView.setOnClickListener(new GalleryItemRemoveListener(this, position));
        }

        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(context).inflate(R.layout.pick_image_adapter, parent, false);
            return new PhotoViewHolder(root);
        }
    }

    /**
     * Binds a loaded native ad to its view. It registers the headline, body, call-to-action and
     * icon views, fills each one from the ad, and hides the ones the ad does not provide. A
     * missing body or call-to-action is set INVISIBLE and keeps its space, while a missing icon is
     * set GONE and collapses. setNativeAd comes last, after every asset view has been registered
     * and filled.
     */
    public final void fillAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());

        if (ad.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(ad.getBody());
        }


        if (ad.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        }


        if (ad.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(ad);
    }

}

/*
 * Shows each entry of the app's "sticker" asset folder in a GridView and hands taps to
 * StickerItemClickListener. Names are listed when the view is created and kept in stickerNames.
 * The listener reads them through getStickerNames to pick the file at the tapped position, decodes
 * it with loadBitmap, and keeps the result in bitmap.
 */
package app.backgrounds;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import app.suit.adapter.StickerAdapter;

import com.garnora.suiteditor.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class StickerAssetFragment extends Fragment {

    public GridView gridView;
    public String[] stickerNames;
    public Bitmap bitmap;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_sticker_offline, viewGroup, false);
        this.gridView = inflate.findViewById(R.id.stickergrid);
        try {
            // The names come back without the folder prefix, which is why the click listener
            // prepends "sticker/" before loading.
            this.stickerNames = getActivity().getAssets().list("sticker");
        } catch (IOException e) {
            e.printStackTrace();
        }
        StickerAdapter stickerAdapter = new StickerAdapter(getContext(), new ArrayList<>(Arrays.asList(this.stickerNames)));
        this.gridView.setAdapter(stickerAdapter);
        this.gridView.setOnItemClickListener(new StickerItemClickListener(this));
        return inflate;
    }

    public static String[] getStickerNames(StickerAssetFragment fragment) {
        return fragment.stickerNames;
    }

    /**
     * Returns null when the asset cannot be opened, and BitmapFactory also yields null for data it
     * cannot decode. Try-with-resources closes the stream either way.
     */
    public static Bitmap loadBitmap(Context context, String fileName) {
        AssetManager assets = context.getAssets();
        Bitmap decodeStream = null;
        try (InputStream in = assets.open(fileName)) {
            decodeStream = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        return decodeStream;
    }
}

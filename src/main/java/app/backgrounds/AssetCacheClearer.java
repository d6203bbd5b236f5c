package app.backgrounds;

import com.bumptech.glide.Glide;

/**
 * Run on a new thread started from the fragment's onDestroy(). An interrupt during the 100 ms sleep is
 * only logged.
 */
public class AssetCacheClearer implements Runnable {
    public final AssetBackgroundFragment fragment;

    public AssetCacheClearer(AssetBackgroundFragment assetBackgroundFragment) {
        this.fragment = assetBackgroundFragment;
    }

    @Override
    public void run() {
        try {
            Glide.get(this.fragment.getActivity()).clearDiskCache();
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

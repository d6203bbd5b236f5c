package app.backgrounds;

import app.media.cache.ImageCacheManager;

/**
 * Clears the image disk cache on its own thread so the fragment's onDestroy does not wait for it.
 */
public class StreetCacheClearTask implements Runnable {
    public final StreetFragment mFragment;

    public StreetCacheClearTask(StreetFragment streetFragment) {
        this.mFragment = streetFragment;
    }

    @Override
    public void run() {
        try {
            ImageCacheManager.get(this.mFragment.e()).clearDiskCache();
            // Only this worker thread sleeps; the caller has already moved on.
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

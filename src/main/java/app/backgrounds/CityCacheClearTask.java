package app.backgrounds;

import app.media.cache.ImageCacheManager;

/**
 * Clears the image disk cache on its own thread so the fragment's onDestroy does not wait for it.
 */
public class CityCacheClearTask implements Runnable {
    public final CityFragment mFragment;

    public CityCacheClearTask(CityFragment cityFragment) {
        this.mFragment = cityFragment;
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

package app.backgrounds;

import com.bumptech.glide.Glide;

/**
 * Run on a new thread started from the fragment's onDestroy(). An interrupt during the 100 ms sleep is
 * only logged.
 */
public class BackgroundCacheClearer implements Runnable {
    public final BackgroundFragment2 fragment;

    public BackgroundCacheClearer(BackgroundFragment2 backgroundFragment2) {
        this.fragment = backgroundFragment2;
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

package app.backgrounds;

import com.bumptech.glide.Glide;

/**
 * Run on a new thread started from the fragment's onDestroy(). An interrupt during the 100 ms sleep is
 * only logged.
 */
public class BackgroundCacheClearer implements Runnable {
    public final BeachFragment fragment;

    public BackgroundCacheClearer(BeachFragment beachFragment) {
        this.fragment = beachFragment;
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

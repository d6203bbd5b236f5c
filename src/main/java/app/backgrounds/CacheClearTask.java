package app.backgrounds;

import com.bumptech.glide.Glide;

/**
 * Started on a new thread from BackgroundFragment.onDestroy(); an interrupt only cuts the 100 ms sleep
 * short.
 */
public class CacheClearTask implements Runnable {

    public final BackgroundFragment fragment;

    public CacheClearTask(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Glide.get(fragment.getActivity()).clearDiskCache();
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

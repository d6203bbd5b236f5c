/*
 * Clears Glide's disk cache for the city fragment's activity and pauses 100 ms. It must run off
 * the main thread, since Glide refuses this call there.
 */
package app.backgrounds;

import com.bumptech.glide.Glide;

public class CityCacheClearTask implements Runnable {
    public final CityFragment mFragment;

    public CityCacheClearTask(CityFragment cityFragment) {
        this.mFragment = cityFragment;
    }

    @Override
    public void run() {
        try {
            Glide.get(this.mFragment.getActivity()).clearDiskCache();
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

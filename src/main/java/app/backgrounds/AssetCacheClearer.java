package app.backgrounds;

/**
 * Run on a new thread started from the fragment's x(). An interrupt during the 100 ms sleep is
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
            f.d.a.c_2.b(this.fragment.e()).a();
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

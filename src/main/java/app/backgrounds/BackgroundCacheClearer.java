package app.backgrounds;

/**
 * Run on a new thread started from the fragment's x(). An interrupt during the 100 ms sleep is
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
            f.d.a.c_2.b(this.fragment.e()).a();
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

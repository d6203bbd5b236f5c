package app.backgrounds;

/**
 * Started on a new thread from BackgroundFragment.x(); an interrupt only cuts the 100 ms sleep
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
            f.d.a.c_2.b(fragment.e()).a();
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Runs the app under Robolectric on a paused main looper, so every delayed post and callback must
 * be released by hand. The test advances the clock for the splash screen, picks the MainActivity
 * intent out of the recorded starts, builds that activity from it, and pumps the looper before
 * each screenshot.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.garnora.suiteditor.activities.MainActivity;
import com.garnora.suiteditor.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.ContentServer;

/**
 * The start: does the host's part and no more. Starts the content server, launches SplashActivity as a
 * device would, lets its 5.5 s navigation open MainActivity, and writes a screenshot of each screen
 * to target/screens/. Run it with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        ContentServer.start();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screenshot(splash, "splash");
        // idleFor moves the looper's clock forward and runs everything posted for that span, which
        // fires the splash screen's delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Other started intents are skipped; if MainActivity never started, next ends as null.
        while (next != null && !next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Let the server's answers (app list, remote config) arrive before the picture is taken.
        for (int i = 0; i < 40; i++) {
            // 40 rounds of 50 ms, about 2 s: answers come back on other threads and post to the
            // main looper, which runs them only when idled.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        screenshot(main, "main");
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        // The decor view must already be laid out, since createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + new File(dir, name + ".png").getAbsolutePath());
    }
}

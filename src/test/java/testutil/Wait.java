/*
 * Polls a condition for up to ten seconds of wall-clock time, idling the main looper between
 * checks so results posted from background threads get handled.
 */
package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Idles the main looper until the condition holds (answers from the local server arrive on other threads). */
public final class Wait {
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each round idles the looper, then sleeps 20 ms so server threads can progress before
            // the condition is checked again.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs tasks queued by the work that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

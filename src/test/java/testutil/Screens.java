/*
 * Shared test steps for screens: taking the next started activity and checking its class, cutting
 * the network, building multi-pointer touch events, and checking an alert's message before
 * pressing OK. All of them work through Robolectric shadows of the application, the connectivity
 * service and the latest dialog.
 */
package testutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Steps the tests take on screens: what was started, no network, touches, alert dialogs. */
public final class Screens {
    /** The next activity started, asserted to be the given screen. */
    public static Intent started(Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent it returns, newest first, so repeated calls
        // walk back through what was started. With none left it gives null, and the next line
        // throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network info, getActiveNetworkInfo returns null, the usual no-connection
        // result.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** A touch with one pointer per (x, y) pair. */
    public static MotionEvent touch(int action, float... xy) {
        // Values pair up as x, y; the integer division drops an odd trailing value.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Ids 0 to n - 1 match the pointer indexes, so index 1 in a POINTER_DOWN action names
            // the pointer whose id is 1.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0, meta and button state are 0, precision is 1, and device,
        // edge flags, source and flags are 0. For example, touch(ACTION_MOVE, 100, 300, 200, 300)
        // gives two pointers at (100, 300) and (200, 300).
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** The latest alert shows the message; its OK closes it and finishes the screen. */
    public static void assertAlertOkFinishes(Activity screen, int message) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(screen.getString(message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dismissal and click handling run on the main looper, so the looper is idled before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }
}

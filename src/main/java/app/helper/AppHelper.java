/*
 * getContext() must be non-null, so the fragment must be attached when enqueue is called. Every
 * instance of one fragment class shares the same tag.
 */
package app.helper;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;

import app.suit.common.RequestQueueHolder;

// Queues a fragment's request on the app's queue, tagged with the fragment's class.
public class AppHelper {
    public static <T> void enqueue(Fragment fragment, Request<T> request) {
        RequestQueueHolder.getInstance(fragment.getContext()).addToRequestQueue(request, fragment.getClass().getSimpleName());
    }
}

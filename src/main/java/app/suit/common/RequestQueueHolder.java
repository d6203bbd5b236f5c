/*
 * Lazily creates a single Volley RequestQueue on the first getInstance call and tags every request
 * added through it.
 */
package app.suit.common;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

// The app's one Volley queue.
public class RequestQueueHolder {
    private static RequestQueueHolder instance;
    private final RequestQueue requestQueue;

    private RequestQueueHolder(Context context) {
        // The application context keeps this long-lived singleton from holding on to an Activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * synchronized so two threads making the first call cannot create two queues. Later calls
     * ignore their context argument.
     */
    public static synchronized RequestQueueHolder getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueHolder(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // Volley can later cancel every request that carries this tag.
        request.setTag(tag);
        requestQueue.add(request);
    }
}

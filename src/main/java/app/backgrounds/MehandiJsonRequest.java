/*
 * A JsonArrayRequest that caches every successful response for a fixed hour from when it is
 * parsed, whatever the server's cache headers say. deliverError, deliverResponse and
 * parseNetworkError only pass straight through, leaving parseNetworkResponse as the one change
 * from the parent.
 */
package app.backgrounds;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class MehandiJsonRequest extends JsonArrayRequest {

    public void deliverError(VolleyError volleyError) {
        super.deliverError(volleyError);
    }

    public void deliverResponse(JSONArray jSONArray) {
        super.deliverResponse(jSONArray);
    }

    /**
     * Returns the error unchanged, so the error listener sees exactly what Volley produced.
     */
    public VolleyError parseNetworkError(VolleyError volleyError) {
        return volleyError;
    }

    /**
     * The fragment argument is not stored, and a null jSONArray sends no request body.
     */
    public MehandiJsonRequest(MehandiFragment mehandiFragment, int i, String str, JSONArray jSONArray, Response.Listener listener, Response.ErrorListener errorListener) {
        super(i, str, jSONArray, listener, errorListener);

    }

    public Response<JSONArray> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            Cache.Entry parseCacheHeaders = HttpHeaderParser.parseCacheHeaders(networkResponse);
            // Volley's parser returns null when the headers forbid caching, so a fresh entry is
            // made to apply the fixed hour anyway.
            if (parseCacheHeaders == null) {
                parseCacheHeaders = new Cache.Entry();
            }
            // Keep the response cached for one hour, whatever the server headers say
            long currentTimeMillis = System.currentTimeMillis();
            // 3,600,000 ms is 60 × 60 × 1000, so a response parsed at time T expires at T +
            // 3,600,000.
            long j = 3600000 + currentTimeMillis;
            parseCacheHeaders.data = networkResponse.data;
            // Setting softTtl equal to ttl leaves no window for serving a stale copy while
            // refreshing; once the hour is up, the entry is simply expired.
            parseCacheHeaders.softTtl = j;
            parseCacheHeaders.ttl = j;
            String str = networkResponse.headers.get("Date");
            if (str != null) {
                parseCacheHeaders.serverDate = HttpHeaderParser.parseDateAsEpoch(str);
            }
            str = networkResponse.headers.get("Last-Modified");
            if (str != null) {
                // Volley uses lastModified for an If-Modified-Since header when it revalidates the
                // entry.
                parseCacheHeaders.lastModified = HttpHeaderParser.parseDateAsEpoch(str);
            }
            parseCacheHeaders.responseHeaders = networkResponse.headers;
            // The body is decoded with the charset from the response headers, UTF-8 when they name
            // none. A body that is not a JSON array becomes a ParseError and reaches the error listener.
            return Response.success(new JSONArray(new String(networkResponse.data, HttpHeaderParser.parseCharset(parseCacheHeaders.responseHeaders, "UTF-8"))), parseCacheHeaders);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e2) {
            return Response.error(new ParseError(e2));
        }
    }
}

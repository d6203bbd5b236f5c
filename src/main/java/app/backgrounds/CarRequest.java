/*
 * Volley request for a JSON array that stores each reply in Volley's cache with an expiry it sets
 * itself. Volley calls parseNetworkResponse with the raw reply to build the cache entry and decode
 * the body. It then passes the array to deliverResponse or a VolleyError to deliverError, and both
 * forward to the listeners given to the constructor. parseNetworkError returns errors unchanged.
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

public class CarRequest extends JsonArrayRequest {
    public CarRequest(CarFragment carFragment, int method, String url, JSONArray jsonArray, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonArray, listener, errorListener);
    }

    @Override
    public void deliverResponse(JSONArray response) {
        super.deliverResponse(response);
    }

    @Override
    public VolleyError parseNetworkError(VolleyError volleyError) {
        return volleyError;
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
    }

    @Override
    public Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
            // parseCacheHeaders returns null when Cache-Control says no-cache or no-store. A blank
            // entry is made in that case, so the reply is cached anyway.
            if (entry == null) {
                entry = new Cache.Entry();
            }
            // Cache the response for one hour regardless of the server's headers
            long expiration = 3600000 + System.currentTimeMillis();
            // The raw bytes are kept so that a later cache hit is decoded again by this same
            // method.
            entry.data = response.data;
            // With softTtl equal to ttl there is no stale-but-usable window. For a fetch at
            // 1,000,000 ms the entry is served until 4,600,000 ms and is fetched again after that.
            entry.softTtl = expiration;
            entry.ttl = expiration;
            // Date and Last-Modified are read only when present. A missing header leaves whatever
            // value parseCacheHeaders or the blank entry already had.
            String headerValue = response.headers.get("Date");
            if (headerValue != null) {
                entry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
            }
            String headerValue2 = response.headers.get("Last-Modified");
            if (headerValue2 != null) {
                entry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue2);
            }
            entry.responseHeaders = response.headers;
            // The body is decoded with the Content-Type charset, UTF-8 when it names none. An unknown
            // charset or malformed JSON becomes a ParseError for the error listener.
            return Response.success(new JSONArray(new String(response.data, HttpHeaderParser.parseCharset(entry.responseHeaders, "UTF-8"))), entry);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e2) {
            return Response.error(new ParseError(e2));
        }
    }
}

/*
 * A Volley request that decodes the response body as a String and builds its own cache entry from
 * the HTTP headers. parseNetworkResponse decodes with the charset named by the headers and pairs
 * the text with the entry from parseCacheHeaders. Volley then calls deliverResponse, which reads
 * the listener under lock and passes the string on.
 */
package app.net.cache;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class CacheableStringRequest extends Request<String> {
    /**
     * Guards reads of listener in deliverResponse.
     */
    public final Object lock = new Object();
    public Response.Listener<String> listener;

    public CacheableStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        String parsed;
        try {
            parsed = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name falls back to the platform default encoding.
            parsed = new String(networkResponse.data);
        }
        return Response.success(parsed, parseCacheHeaders(networkResponse));
    }

    /**
     * Builds a cache entry from the response headers.
     *
     * @param response response to build cache entry for.
     * @return cache entry, or null when the headers forbid caching.
     */
    private static Cache.Entry parseCacheHeaders(NetworkResponse response)
    {
        // Expiry times are based on the local clock at parse time, not on the server's Date.
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        // Without headers, no entry is built and the response is not cached.
        if (headers == null)
            return null;
        String date = headers.get("Date");
        long serverDate = 0L;
        if (date != null)
            serverDate = HttpHeaderParser.parseDateAsEpoch(date);
        String cacheControl = headers.get("Cache-Control");
        long maxAge = 0L;
        long staleWhileRevalidate = 0L;
        boolean mustRevalidate = false;
        if (cacheControl != null)
            for (String p : cacheControl.split(",")) {
                p = p.trim();
                // no-cache or no-store anywhere in Cache-Control disables caching at once, even if
                // it follows a max-age.
                if ((p.equals("no-cache")) || (p.equals("no-store")))
                {
                    return null;
                }
                if (p.startsWith("max-age=")) {
                    try {
                        // substring(8) skips "max-age=", and the value is in seconds: "max-age=60"
                        // gives 60. A value that can't be parsed leaves 0.
                        maxAge = Long.parseLong(p.substring(8));
                    } catch (Exception ex) {
                        // unparseable value is ignored
                    }
                } else if (p.startsWith("stale-while-revalidate=")) {
                    try {
                        // 23 is the length of "stale-while-revalidate=", so only the seconds value
                        // is parsed.
                        staleWhileRevalidate = Long.parseLong(p.substring(23));
                    } catch (Exception ex) {
                        // unparseable value is ignored
                    }
                } else if ((p.equals("must-revalidate")) || (p.equals("proxy-revalidate")))
                    mustRevalidate = true;
            }
        long serverExpires = 0L;
        String expires = headers.get("Expires");
        if (expires != null) {
            serverExpires = HttpHeaderParser.parseDateAsEpoch(expires);
        }
        long lastModified = 0L;
        String lastModifiedHeader = headers.get("Last-Modified");
        if (lastModifiedHeader != null) {
            lastModified = HttpHeaderParser.parseDateAsEpoch(lastModifiedHeader);
        }
        String etag = headers.get("ETag");
        long softTtl;
        long ttl;
        // Cache-Control takes priority over Expires. With max-age=60 and
        // stale-while-revalidate=30, softTtl is now+60000 and ttl is now+90000; must-revalidate
        // removes the grace, so ttl equals softTtl.
        if (cacheControl != null) {
            softTtl = now + maxAge * 1000L;
            if (mustRevalidate) {
                ttl = softTtl;
            } else {
                ttl = softTtl + staleWhileRevalidate * 1000L;
            }
        } else if ((serverDate > 0L) && (serverExpires >= serverDate)) {
            // Without Cache-Control, the freshness span is Expires minus Date, added to local now.
            // Expires 300 s after Date gives now+300000 for both values.
            ttl = now + (serverExpires - serverDate);
            softTtl = ttl;
        } else {
            // A zero ttl and softTtl make the entry count as already expired.
            ttl = 0L;
            softTtl = 0L;
        }

        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = etag;
        entry.softTtl = softTtl;
        entry.ttl = ttl;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = headers;
        entry.allResponseHeaders = response.allHeaders;
        return entry;
    }

    @Override
    public void deliverResponse(String parsed) {
        Response.Listener<String> listener;
        // The listener is copied under lock and invoked outside it, so the callback runs without
        // holding the lock.
        synchronized (this.lock) {
            listener = this.listener;
        }
        // With a null listener, the parsed string is dropped.
        if (listener != null) {
            listener.onResponse(parsed);
        }
    }
}

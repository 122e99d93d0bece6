package app.net.cache;

import d.c.b.l;
import d.c.b.n;
import d.c.b.p;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class CacheableStringRequest extends n {
    public final Object lock = new Object();
    public p.b_2<String> listener;

    public CacheableStringRequest(int method, String url, p.b_2<String> listener, p.a errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public p<String> R(l networkResponse) {
        String parsed;
        try {
            parsed = new String(networkResponse.a, c.u.a.L(networkResponse.b));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(networkResponse.a);
        }
        return new p<>(parsed, parseCacheHeaders(networkResponse));
    }

    /**
     * Builds a cache entry from the response headers.
     *
     * @param response response to build cache entry for.
     * @return cache entry, or null when the headers forbid caching.
     */
    private static d.c.b.b_2.a parseCacheHeaders(l response)
    {
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.b;
        if (headers == null)
            return null;
        String date = headers.get("Date");
        long serverDate = 0L;
        if (date != null)
            serverDate = c.u.a.N(date);
        String cacheControl = headers.get("Cache-Control");
        long maxAge = 0L;
        long staleWhileRevalidate = 0L;
        boolean mustRevalidate = false;
        if (cacheControl != null)
            for (String p : cacheControl.split(",", 0)) {
                p = p.trim();
                if ((p.equals("no-cache")) || (p.equals("no-store")))
                {
                    return null;
                }
                if (p.startsWith("max-age=")) {
                    try {
                        maxAge = Long.parseLong(p.substring(8));
                    } catch (Exception ex) {
                        // unparseable value is ignored
                    }
                } else if (p.startsWith("stale-while-revalidate=")) {
                    try {
                        staleWhileRevalidate = Long.parseLong(p.substring(23));
                    } catch (Exception ex) {
                        // unparseable value is ignored
                    }
                } else if ((p.equals("must-revalidate")) || (p.equals("proxy-revalidate")))
                    mustRevalidate = true;
            }
        long serverExpires = 0L;
        String str = headers.get("Expires");
        if (str != null) {
            serverExpires = c.u.a.N(str);
        }
        long lastModified = 0L;
        String str2 = headers.get("Last-Modified");
        if (str2 != null) {
            lastModified = c.u.a.N(str2);
        }
        String etag = headers.get("ETag");
        long softTtl;
        long ttl;
        if (cacheControl != null) {
            softTtl = now + maxAge * 1000L;
            if (mustRevalidate) {
                ttl = softTtl;
            } else {
                ttl = softTtl + staleWhileRevalidate * 1000L;
            }
        } else if ((serverDate > 0L) && (serverExpires >= serverDate)) {
            ttl = now + (serverExpires - serverDate);
            softTtl = ttl;
        } else {
            ttl = 0L;
            softTtl = 0L;
        }

        d.c.b.b_2.a entry = new d.c.b.b_2.a();
        entry.a = response.a;
        entry.b = etag;
        entry.f = softTtl;
        entry.e = ttl;
        entry.c = serverDate;
        entry.d = lastModified;
        entry.g = headers;
        entry.h = response.c;
        return entry;
    }

    @Override
    public void e(Object response) {
        String parsed = (String) response;
        p.b_2<String> listener;
        synchronized (this.lock) {
            listener = this.listener;
        }
        if (listener != null) {
            listener.a(parsed);
        }
    }
}

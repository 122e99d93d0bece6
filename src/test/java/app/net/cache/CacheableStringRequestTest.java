/*
 * Exercises CacheableStringRequest through parseNetworkResponse with hand-built responses, and
 * checks both the decoded string and the Cache.Entry it yields. respond turns a flat name, value
 * list into a header map, and entry keeps only the cache entry for a fixed body. The last test
 * drives PooledByteArrayOutputStream against a ByteArrayPool seeded with two known buffers, so
 * identity checks show which buffer was taken and when it came back.
 */
package app.net.cache;

import static org.junit.Assert.*;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.ByteArrayPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The cache rules of CacheableStringRequest and the pool use of PooledByteArrayOutputStream. */
@RunWith(RobolectricTestRunner.class)
public class CacheableStringRequestTest {
    final List<String> delivered = new ArrayList<>();
    /**
     * The listener appends to delivered, so a test sees exactly what deliverResponse passed on;
     * the error listener is null because no test fails a request.
     */
    final CacheableStringRequest request = new CacheableStringRequest(Request.Method.GET, "http://localhost/", delivered::add, null);

    Response<String> respond(byte[] body, String... headers) {
        Map<String, String> map = new HashMap<>();
        // Headers alternate name and value, so ("ETag", "\"v1\"") becomes one map entry; an odd
        // count runs past the array and throws.
        for (int i = 0; i < headers.length; i += 2) map.put(headers[i], headers[i + 1]);
        return request.parseNetworkResponse(new NetworkResponse(body, map));
    }

    Cache.Entry entry(String... headers) {
        return respond("body".getBytes(StandardCharsets.UTF_8), headers).cacheEntry;
    }

    @Test
    public void bodyIsDecodedByTheHeadersCharsetAndDelivered() {
        // The same text gives different bytes in ISO-8859-1 and UTF-8, so a correct result for
        // each shows the charset parameter is honoured.
        byte[] latin = "caf\u00e9".getBytes(StandardCharsets.ISO_8859_1);
        assertEquals("caf\u00e9", respond(latin, "Content-Type", "text/plain; charset=ISO-8859-1").result);
        Response<String> utf8 = respond("caf\u00e9".getBytes(StandardCharsets.UTF_8), "Content-Type", "text/plain; charset=UTF-8");
        request.deliverResponse(utf8.result);
        assertEquals(List.of("caf\u00e9"), delivered);
    }

    @Test
    public void cacheControlRules() {
        // no-cache and no-store each give no entry at all, even next to max-age.
        assertNull(entry("Cache-Control", "no-cache"));
        assertNull(entry("Cache-Control", "max-age=60, no-store"));
        long now = System.currentTimeMillis();
        Cache.Entry stale = entry("Cache-Control", "max-age=60, stale-while-revalidate=30", "ETag", "\"v1\"",
                "Last-Modified", "Thu, 01 Jan 2015 00:00:00 GMT");
        // max-age 60 puts the soft expiry 60 s ahead, and stale-while-revalidate 30 puts the hard
        // expiry 30 s further, at 90 s; the 1000 ms delta allows for the clock moving during the
        // call.
        assertEquals(60_000, stale.softTtl - now, 1000);
        assertEquals(90_000, stale.ttl - now, 1000);
        assertEquals("\"v1\"", stale.etag);
        // The Last-Modified header, parsed into milliseconds since the epoch.
        assertEquals(1420070400000L, stale.lastModified);
        Cache.Entry strict = entry("Cache-Control", "max-age=60, stale-while-revalidate=30, must-revalidate");
        // must-revalidate removes the stale window, so both expiries sit 60 s out.
        assertEquals(strict.softTtl, strict.ttl);
        Cache.Entry unparsed = entry("Cache-Control", "max-age=soon");
        assertEquals(unparsed.softTtl, unparsed.ttl, 1000);
        // An unparsable max-age counts as zero, so the entry expires at once.
        assertEquals(now, unparsed.ttl, 1000);
    }

    @Test
    public void expiresCountsFromTheServerDateWithoutCacheControl() {
        long now = System.currentTimeMillis();
        // Without Cache-Control, the lifetime is Expires minus Date, one hour here, added to the
        // local clock rather than to the server date.
        Cache.Entry dated = entry("Date", "Thu, 01 Jan 2015 00:00:00 GMT", "Expires", "Thu, 01 Jan 2015 01:00:00 GMT");
        assertEquals(1420070400000L, dated.serverDate);
        assertEquals(3_600_000, dated.ttl - now, 1000);
        assertEquals(dated.ttl, dated.softTtl);
        Cache.Entry expired = entry("Date", "Thu, 01 Jan 2015 01:00:00 GMT", "Expires", "Thu, 01 Jan 2015 00:00:00 GMT");
        // An Expires before Date gives 0 for both expiries rather than a time in the past.
        assertEquals(0, expired.ttl);
        assertEquals(0, expired.softTtl);
    }

    @Test
    public void pooledStreamGrowsThroughThePoolAndGivesItsBuffersBack() throws Exception {
        ByteArrayPool pool = new ByteArrayPool(4096);
        byte[] first = new byte[256], big = new byte[1024];
        pool.returnBuf(first);
        pool.returnBuf(big);
        // Starts with room for 16 bytes, so writing 300 forces it to grow through the pool.
        PooledByteArrayOutputStream out = new PooledByteArrayOutputStream(pool, 16);
        byte[] data = new byte[300];
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        out.write(data, 0, 100);
        out.write(data, 100, 200);
        assertArrayEquals(data, out.toByteArray());
        // first is back in the pool after the writes while big is still held, which shows the
        // stream moved its data into big and gave first back.
        assertSame(first, pool.getBuf(200));
        assertNotSame(big, pool.getBuf(1000));
        out.close();
        // close hands big back to the pool.
        assertSame(big, pool.getBuf(1000));
    }
}

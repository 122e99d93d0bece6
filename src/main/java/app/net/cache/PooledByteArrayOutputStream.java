/*
 * A ByteArrayOutputStream whose buffers are taken from and given back to a Volley ByteArrayPool.
 * Each write first calls ensureCapacity, which, when the buffer is too small, swaps in a pooled
 * buffer twice the needed size, copies the bytes written so far and returns the old buffer. close
 * and finalize hand the current buffer back to the pool.
 */
package app.net.cache;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {

    public final ByteArrayPool pool;

    public PooledByteArrayOutputStream(ByteArrayPool pool, int capacity) {
        this.pool = pool;
        // At least 256 bytes are requested, even for a capacity of 0.
        this.buf = pool.getBuf(Math.max(capacity, 256));
    }

    public final void ensureCapacity(int minCapacity) {
        // Is the new capacity required by this operation?
        int oldcapacity = this.buf.length;
        // With count 200 and a 100-byte write on a 256-byte buffer, 300 bytes are needed, so 600
        // are requested.
        int newcapacity = this.count + minCapacity;
        if (newcapacity <= oldcapacity) { return; }

        byte[] newbuf = this.pool.getBuf(newcapacity * 2);

        // Copy internal buffer to the newly allocated buffer
        System.arraycopy(this.buf, 0, newbuf, 0, this.count);

        // Give the internal buffer back to the pool
        this.pool.returnBuf(this.buf);
        this.buf = newbuf;
    }

    @Override
    public void close() throws IOException {
        this.pool.returnBuf(this.buf);
        this.buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        this.pool.returnBuf(this.buf);
    }

    @Override
    public synchronized void write(int oneByte) {
        this.ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        this.ensureCapacity(len);
        super.write(buffer, offset, len);
    }
}

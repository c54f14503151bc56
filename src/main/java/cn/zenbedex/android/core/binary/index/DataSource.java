package cn.zenbedex.android.core.binary.index;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** Reads fixed-size values of an index file at given offsets, in the byte order of the buffer passed. */
public class DataSource {

    private final FileChannel channel;

    public DataSource(FileChannel channel) {
        this.channel = channel;
    }

    private void fill(ByteBuffer buf, int size, long offset) throws IOException {
        buf.clear();
        buf.limit(size);
        while (buf.hasRemaining()) {
            if (channel.read(buf, offset + buf.position()) < 0) {
                throw new EOFException();
            }
        }
        buf.flip();
    }

    /** An unsigned 32-bit value. */
    public long readInt(ByteBuffer buf, long offset) throws IOException {
        fill(buf, 4, offset);
        return buf.getInt() & 0xFFFFFFFFL;
    }

    public long readLong(ByteBuffer buf, long offset) throws IOException {
        fill(buf, 8, offset);
        return buf.getLong();
    }
}

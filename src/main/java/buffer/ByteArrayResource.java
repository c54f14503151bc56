/*
 * Wraps a non-null byte array as a Glide Resource so raw bytes can move through Glide's pipeline.
 * The reported size is the array length, so a 1024-byte array reports 1024. Recycling does
 * nothing, so the array stays with whoever still holds it.
 */
package buffer;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * 持有 byte[] 的 {@link Resource} 实现
 */
public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = Preconditions.checkNotNull(bytes);
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}

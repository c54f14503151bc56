package buffer;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A {@link DataRewinder} implementation for {@link ByteBuffer}s.
 */
public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public ByteBuffer rewindAndGet() throws IOException {
        // Only the position is reset; limit and mark are left as they are, and the same buffer
        // instance comes back each time.
        buffer.position(0);
        return buffer;
    }

    @Override
    public void cleanup() {
        // Do nothing, the ByteBuffer will be GCed along with the ByteBufferRewinder.
    }

    /**
     * Factory for producing a {@link ByteBufferRewinder} from a {@link ByteBuffer}.
     */
    public static class ByteBufferRewinderFactory implements DataRewinder.Factory<ByteBuffer> {
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            // Wraps the given buffer without copying, so its position is shared with other
            // holders.
            return new ByteBufferRewinder(data);
        }
    }
}

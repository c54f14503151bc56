package cn.zenbedex.android.core.binary.index;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 索引记录（16字节）
 */
public class IndexRecord extends IndexTable.Pair2 {
    public IndexRecord(DataSource dataSource, IndexTable.Reader reader, long offset, int index) throws IOException {
        ByteBuffer buf = ByteBuffer.allocate(8);
        buf.order(reader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long entryOffset = offset + (index * 16L);
        this.start = dataSource.readLong(buf, entryOffset);
        this.end = dataSource.readLong(buf, entryOffset + 8);
    }
}

package cn.zenbedex.android.core.binary.index;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BlockHeader extends IndexTable.Block {
    public BlockHeader(DataSource dataSource, IndexTable.Reader reader, long idx) throws IOException {
        ByteBuffer buf = ByteBuffer.allocate(4);
        buf.order(reader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long offset = reader.dataOffset + (idx * reader.entrySize);
        this.offset = dataSource.readInt(buf, offset);
        this.size = dataSource.readInt(buf, offset + 4);
        this.checksum = dataSource.readInt(buf, offset + 8);
        this.flags = dataSource.readInt(buf, offset + 4 + 4 + 4 + 8);
    }
}

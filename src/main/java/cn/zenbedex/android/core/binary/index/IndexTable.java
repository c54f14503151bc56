package cn.zenbedex.android.core.binary.index;

import java.io.IOException;

public interface IndexTable {

    abstract class Reader {
        public int version = 0;
        public int headerSize = 0;
        public long indexOffset = 0;
        public int recordCount = 0;
        public int slotCount = 0;
        public int entrySize = 0;
        public int pageSize = 0;
        public long dataOffset = 0;
        public boolean bigEndian = false;

        public abstract Slot readSlot(int index) throws IOException;        // 读取槽位

        public abstract Pair2 readPair(long offset, int length) throws IOException;        // 读取索引记录

        public abstract Block readBlock(long offset) throws IOException;   // 读取数据块
    }

    abstract class Block {
        public long offset = 0;
        public long size = 0;
        public long flags = 0;
        public long checksum = 0;
    }

    abstract class Slot {
        public long value = 0;
    }

    abstract class Pair2 {
        public long start = 0;
        public long end = 0;
    }
}

package app.bloom;

import cn.hutool.bloomfilter.BitMapBloomFilter;
import cn.hutool.bloomfilter.BitSetBloomFilter;

public class BloomFilters {

    public static BitMapBloomFilter createBitMapFilter(int i) {
        return new BitMapBloomFilter(i);
    }

    /**
     * Arguments are passed straight through to the Hutool constructor in the same order.
     */
    public static BitSetBloomFilter createBitSetFilter(int i, int i2, int i3) {
        return new BitSetBloomFilter(i, i2, i3);
    }
}

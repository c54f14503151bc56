/*
 * Thin static factories that build Hutool Bloom filters, passing each argument unchanged to the
 * library constructor with no checks or conversion.
 */
package app.bloom;

import cn.hutool.bloomfilter.BitMapBloomFilter;
import cn.hutool.bloomfilter.BitSetBloomFilter;

public class BloomFilters {

    public static BitMapBloomFilter createBitMapFilter(int sizeMb) {
        return new BitMapBloomFilter(sizeMb);
    }

    public static BitSetBloomFilter createBitSetFilter(int capacity, int expectedElements, int hashFunctions) {
        return new BitSetBloomFilter(capacity, expectedElements, hashFunctions);
    }
}

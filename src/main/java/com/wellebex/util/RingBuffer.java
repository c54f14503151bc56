/*
 * Fixed-size byte ring for passing data from a writer to a reader through separate read and write
 * positions. One slot is always kept empty, so equal positions mean empty and at most capacity
 * minus one bytes are stored. read and write each copy as many bytes as fit, wrap at the end of
 * the array and return the count actually moved.
 */
package com.wellebex.util;

/**
 * 循环写入和读取的缓冲区
 */
public class RingBuffer {
    private byte[] data;
    private int capacity;
    private int readPos;
    private int writePos;

    public RingBuffer(int capacity) {
        this.capacity = capacity;
        data = new byte[capacity];
        readPos = 0;
        writePos = 0;
    }

    /**
     * Example with capacity 10, readPos 2 and writePos 7: there are 5 bytes to read and 10-7+2-1 =
     * 4 bytes of free space.
     */
    private int countAvailable(boolean isWrite) {
        int count;
        if (isWrite) {
            if (writePos > readPos) {
                count = capacity - writePos + readPos - 1;
            } else if (writePos < readPos) {
                count = readPos - writePos - 1;
            } else {
                count = capacity - 1;
            }
        } else {
            if (writePos > readPos) {
                count = writePos - readPos;
            } else if (writePos < readPos) {
                count = capacity - readPos + writePos;
            } else {
                count = 0;
            }
        }
        return count;
    }

    /**
     * 读取数据
     *
     */
    public int read(byte[] buffer, int size) {
        int max = countAvailable(false);
        if (max == 0)
            return 0;

        // Requests larger than what is available are cut down; an empty buffer returns 0 without
        // touching the position.
        int realSize = size > max ? max : size;
        int tmpReadPos = readPos;

        for (int i = 0; i < realSize; i++) {
            buffer[i] = data[tmpReadPos++];
            if (tmpReadPos == capacity)
                tmpReadPos = 0;
        }
        readPos = tmpReadPos;
        return realSize;
    }

    /**
     * 写入数据
     *
     */
    public int write(byte[] pcm, int size) {
        int max = countAvailable(true);
        if (max == 0)
            return 0;
        // Bytes beyond the free space are dropped, and the caller sees this only through the
        // smaller return value.
        int realSize = size > max ? max : size;
        int tmpWritePos = writePos;
        for (int i = 0; i < realSize; i++) {
            data[tmpWritePos++] = pcm[i];
            if (tmpWritePos == capacity)
                tmpWritePos = 0;
        }
        writePos = tmpWritePos;
        return realSize;
    }
}

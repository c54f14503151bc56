package com.buihha.audiorecorder;

/**
 * Stand-in for the buihha LAME mp3 encoder (native, not served): there is no encoder here, so nothing is encoded
 * and every call yields 0 bytes.
 */
public class SimpleLame {
    public static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate) {
    }

    public static int encode(short[] left, short[] right, int samples, byte[] mp3buf) {
        return 0;
    }

    public static int flush(byte[] mp3buf) {
        return 0;
    }

    public static void close() {
    }
}

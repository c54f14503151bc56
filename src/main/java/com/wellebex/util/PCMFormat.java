package com.wellebex.util;

import android.media.AudioFormat;

/**
 * bytesPerFrame is the size of one mono frame: 1 for 8-bit and 2 for 16-bit. The setters change
 * the shared constant for every user in the process.
 */
public enum PCMFormat {
    /** The Audio Data format PCM 8 bit per sample. */
    PCM_8BIT(1, AudioFormat.ENCODING_PCM_8BIT),
    /** The Audio Data format PCM 16 bit per sample. */
    PCM_16BIT(2, AudioFormat.ENCODING_PCM_16BIT);

    private int bytesPerFrame;
    private int audioFormat;

    PCMFormat(int bytesPerFrame, int audioFormat) {
        this.bytesPerFrame = bytesPerFrame;
        this.audioFormat = audioFormat;
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    public int getBytesPerFrame() {
        return bytesPerFrame;
    }

    public void setAudioFormat(int audioFormat) {
        this.audioFormat = audioFormat;
    }

    public void setBytesPerFrame(int bytesPerFrame) {
        this.bytesPerFrame = bytesPerFrame;
    }
}

package com.wellebex.util;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.buihha.audiorecorder.SimpleLame;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.CountDownLatch;

/**
 * Encodes the 16-bit PCM that Mp3Recorder puts in the ring buffer to mp3 in the output file, on this thread's own
 * looper: a chunk at each period notification of the AudioRecord, and all that is left when message 1 (stop) comes.
 */
public class EncodeThread extends Thread implements AudioRecord.OnRecordPositionUpdateListener {
    private final RingBuffer ringBuffer;
    private final FileOutputStream os;
    private final byte[] buffer;
    private final byte[] mp3Buffer;
    private final CountDownLatch started = new CountDownLatch(1);
    private Handler handler;

    public EncodeThread(RingBuffer ringBuffer, FileOutputStream os, int bufferSize) {
        this.ringBuffer = ringBuffer;
        this.os = os;
        buffer = new byte[bufferSize];
        mp3Buffer = new byte[(int) (7200 + bufferSize * 1.25)];
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    while (processData() > 0) ;
                    write(SimpleLame.flush(mp3Buffer));
                    SimpleLame.close();
                    Looper.myLooper().quit();
                }
            }
        };
        started.countDown();
        Looper.loop();
    }

    /** The handler of this thread's looper; waits until the thread has made it. */
    public Handler getHandler() {
        try {
            started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {
    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        processData();
    }

    private int processData() {
        int bytes = ringBuffer.read(buffer, buffer.length);
        if (bytes > 0) {
            short[] pcm = new short[bytes / 2];
            ByteBuffer.wrap(buffer, 0, bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(pcm);
            write(SimpleLame.encode(pcm, pcm, pcm.length, mp3Buffer));
        }
        return bytes;
    }

    private void write(int size) {
        if (size > 0) {
            try {
                os.write(mp3Buffer, 0, size);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

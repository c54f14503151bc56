/*
 * Opens the file, selects its first video track and, once start() is called, decodes that track on
 * its own thread straight onto the given surface. Each frame is held back until its presentation
 * time has passed on the wall clock since decoding began. At end of stream the extractor is
 * rewound and an offset is added to later timestamps, so they keep rising across loops. release()
 * either stops the thread, whose finally block then frees the codec, extractor and surface, or
 * frees the extractor and surface itself when no thread was started.
 */
package com.wellebex.gartabex.trtc.testCustomVideo;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.IOException;

/**
 * Plays the video track of a file onto a surface in real time, from the start again at its end.
 */
public class VideoPusher implements Runnable {

    private final MediaExtractor extractor = new MediaExtractor();
    private final Surface surface;
    /**
     * Null when the file can't be read or has no video track; getWidth and getHeight then return 0
     * and start() does nothing.
     */
    private MediaFormat format;
    private Thread thread;
    /**
     * Volatile so the decoder thread sees release() setting it false at its next loop check.
     */
    private volatile boolean running;

    public VideoPusher(String path, Surface surface) {
        this.surface = surface;
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                // The first track whose MIME type begins with "video/" is chosen, so audio tracks
                // are passed over.
                if (f.getString(MediaFormat.KEY_MIME).startsWith("video/")) {
                    extractor.selectTrack(i);
                    format = f;
                    break;
                }
            }
        } catch (IOException e) {
            format = null;
        }
    }

    public int getWidth() {
        return format == null ? 0 : format.getInteger(MediaFormat.KEY_WIDTH);
    }

    public int getHeight() {
        return format == null ? 0 : format.getInteger(MediaFormat.KEY_HEIGHT);
    }

    public void start() {
        if (format == null) {
            return;
        }
        running = true;
        thread = new Thread(this, "VideoPusher");
        thread.start();
    }

    public void release() {
        running = false;
        if (thread != null) {
            // The interrupt wakes a pending Thread.sleep with InterruptedException, which ends
            // run(), and run's finally block then releases everything.
            thread.interrupt();
        } else {
            // No decoder thread exists to free these, so they are released here.
            extractor.release();
            surface.release();
        }
    }

    @Override
    public void run() {
        MediaCodec codec = null;
        try {
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, surface, null, 0);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // startNs is the wall-clock origin for pacing, offsetUs is the time added for
            // completed loops, and lastUs is the time of the newest sample read.
            long startNs = System.nanoTime(), offsetUs = 0, lastUs = 0;
            while (running) {
                int in = codec.dequeueInputBuffer(10000);
                if (in >= 0) {
                    int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                    if (size < 0) {
                        // Each later pass is shifted by the last sample time of the pass before.
                        // Example: if the last sample is at 9,960,000 µs, a second-pass sample at
                        // 40,000 µs is queued at 10,000,000 µs.
                        offsetUs += lastUs;
                        extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                        // An empty buffer with no flags is queued, so the codec keeps running and
                        // reading resumes from the rewound start.
                        codec.queueInputBuffer(in, 0, 0, 0, 0);
                    } else {
                        lastUs = extractor.getSampleTime();
                        codec.queueInputBuffer(in, 0, size, offsetUs + lastUs, 0);
                        extractor.advance();
                    }
                }
                int out = codec.dequeueOutputBuffer(info, 10000);
                if (out >= 0) {
                    // Example: a frame at 2,000,000 µs is due at 2,000,000,000 ns; if
                    // 1,500,000,000 ns have passed, waitMs is 500. A late frame gives a negative
                    // value and is not delayed.
                    long waitMs = (info.presentationTimeUs * 1000 - (System.nanoTime() - startNs)) / 1000000;
                    if (waitMs > 0) {
                        Thread.sleep(waitMs);
                    }
                    // Only buffers that hold data are rendered to the surface; empty ones are just
                    // returned to the codec.
                    codec.releaseOutputBuffer(out, info.size > 0);
                }
            }
        } catch (IOException | InterruptedException | IllegalStateException ignored) {
        } finally {
            if (codec != null) {
                codec.release();
            }
            extractor.release();
            surface.release();
        }
    }
}

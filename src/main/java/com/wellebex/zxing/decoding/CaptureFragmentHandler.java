/*
 * Runs a barcode scan loop between the main thread and one background decode thread. The
 * constructor starts the preview and calls restartPreviewAndDecode, which asks CameraManager2 for
 * one frame and one focus. A frame comes back here as DECODE and goes on to the decode thread,
 * whose outcome returns as DECODE_SUCCEEDED or DECODE_FAILED. A failure requests the next frame,
 * while a success stops the loop and passes the Result to the fragment.
 */
package com.wellebex.zxing.decoding;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.wellebex.zxing.fragment.CaptureAutoFragment;
import com.wellebex.zxing.manager.CameraManager2;
import com.wellebex.zxing.view.PossibleResultPointCallback;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan loop of a capture fragment: preview frames go to a decode thread; a code found is
 * handed to the fragment, otherwise the next frame is requested. Auto focus repeats meanwhile.
 */
public final class CaptureFragmentHandler extends Handler {

    /**
     * Message codes. The decode handler ignores a message's code and always decodes, so DECODE is
     * reused there.
     */
    private static final int AUTO_FOCUS = 1, DECODE = 2, DECODE_SUCCEEDED = 3, DECODE_FAILED = 4;

    private final CaptureAutoFragment fragment;
    private final HandlerThread decodeThread = new HandlerThread("zxing-decode");
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Gates handleMessage: while false, every message is dropped, so late frame, focus or decode
     * replies do nothing.
     */
    private boolean running;

    public CaptureFragmentHandler(CaptureAutoFragment fragment, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Bound to the main looper, so camera callbacks and decode results are handled on the UI
        // thread whichever thread sends them.
        super(Looper.getMainLooper());
        this.fragment = fragment;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new PossibleResultPointCallback(fragment.getViewfinderView()));
        reader.setHints(hints);
        // getLooper gives no looper for a thread that is not alive, so start must come before the
        // handler is built.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                decode((byte[]) msg.obj, msg.arg1, msg.arg2);
            }
        };
        CameraManager2.get().startPreview();
        restartPreviewAndDecode();
    }

    private void decode(byte[] data, int width, int height) {
        Rect frame = CameraManager2.get().getFramingRect();
        Result result = null;
        try {
            // Crops the centre of the frame to the framing rectangle's size, clamped to the frame.
            // For example, 1280x720 with a 675-pixel square gives left (1280-675)/2=302 and top
            // (720-675)/2=22.
            int w = Math.min(frame.width(), width), h = Math.min(frame.height(), height);
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                    (width - w) / 2, (height - h) / 2, w, h, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception ignore) {
        } finally {
            // Resets the reader after every attempt, found or not, so no state from
            // decodeWithState carries into the next frame.
            reader.reset();
        }
        if (result != null) {
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            sendEmptyMessage(DECODE_FAILED);
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        switch (message.what) {
            case AUTO_FOCUS:
                CameraManager2.get().requestAutoFocus(this, AUTO_FOCUS);
                break;
            case DECODE:
                // Passes the bytes and frame size to the decode thread, so decoding does not block
                // the main thread.
                decodeHandler.obtainMessage(DECODE, message.arg1, message.arg2, message.obj).sendToTarget();
                break;
            case DECODE_SUCCEEDED:
                // Stops the loop before handing over; scanning resumes only through
                // restartPreviewAndDecode.
                running = false;
                fragment.handleDecode((Result) message.obj, null);
                break;
            case DECODE_FAILED:
                CameraManager2.get().requestPreviewFrame(this, DECODE);
                break;
            default:
                break;
        }
    }

    /** Starts (again) asking for frames to decode, and for auto focus. */
    public void restartPreviewAndDecode() {
        if (!running) {
            running = true;
            CameraManager2.get().requestPreviewFrame(this, DECODE);
            CameraManager2.get().requestAutoFocus(this, AUTO_FOCUS);
            fragment.drawViewfinder();
        }
    }

    /**
     * Stops the loop and the preview, and ends the decode thread, waiting at most 500 ms for it.
     * It then drops all queued messages, so nothing runs after it returns.
     */
    public void quitSynchronously() {
        running = false;
        CameraManager2.get().stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException ignore) {
        }
        removeCallbacksAndMessages(null);
    }
}

/*
 * Wraps one shared Camera as a process-wide singleton, and get returns null until init has run.
 * openDriver opens the camera and binds its preview surface, and startPreview must follow before
 * frames or focus can be requested. Frames and focus results go back to a caller's Handler as
 * messages, one per request, so the caller loops by asking again.
 */
package com.wellebex.zxing.manager;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera for scanning: preview on a surface, one preview frame at a time to a handler,
 * auto focus, the torch, and the framing rectangle (a centred square, 5/8 of the screen width).
 */
public final class CameraManager2 {

    /**
     * Null until init runs; get returns it as is.
     */
    private static CameraManager2 cameraManager;

    private final Context context;
    private Camera camera;
    private Rect framingRect;
    private boolean previewing;

    private CameraManager2(Context context) {
        // Keeps the application context, so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager2(context);
        }
    }

    public static CameraManager2 get() {
        return cameraManager;
    }

    /**
     * Does nothing when a camera is already open. Otherwise it opens the default camera, shows it
     * on the holder and rotates the display 90 degrees.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clears any per-frame callback before stopping.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** Sends the next preview frame (data, width, height) to the handler as message what. */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            // One-shot callback: each request delivers at most one frame, so the receiver must
            // request again for the next.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }

    /** Focuses once, then sends message what to the handler (which asks again after a while). */
    public void requestAutoFocus(final Handler handler, final int what) {
        if (camera != null && previewing) {
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        // Waits 1.5 s whether or not focus succeeded, so the handler's reply
                        // starts the next focus in a steady cycle.
                        handler.sendEmptyMessageDelayed(what, 1500L);
                    }
                });
            } catch (RuntimeException ignore) {
            }
        }
    }

    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Computed once and cached: a square of 5/8 of the screen width, centred across and a
            // third of the leftover height down. On 1080x1920 this gives size 675, left
            // (1080-675)/2=202 and top (1920-675)/3=415.
            int size = dm.widthPixels * 5 / 8;
            int left = (dm.widthPixels - size) / 2;
            int top = (dm.heightPixels - size) / 3;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    public static void openFlashLight() {
        setTorch(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public static void closeFlashLight() {
        setTorch(Camera.Parameters.FLASH_MODE_OFF);
    }

    /**
     * Static, acting on the singleton's open camera; does nothing before init or when no camera is
     * open.
     */
    private static void setTorch(String mode) {
        if (cameraManager != null && cameraManager.camera != null) {
            Camera.Parameters parameters = cameraManager.camera.getParameters();
            parameters.setFlashMode(mode);
            cameraManager.camera.setParameters(parameters);
        }
    }
}

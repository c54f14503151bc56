/*
 * Wraps one shared android.hardware.Camera and its MediaRecorder behind a lazily created
 * singleton. A screen calls initCamera, which opens the camera and then asks the view to call
 * startPreview with its surface. takePicture, startRecord and stopRecord, zoom and focus then act
 * on that open camera. The accelerometer listener keeps angle at a multiple of 90, which sets the
 * rotation of photos and recordings and turns the bound icons. destroy and release close the
 * camera, and most entry points return quietly when no camera is open.
 */
package com.wellebex.garsario.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import app.bitmap.LoadCallback;

import com.wellebex.garsario.camera.util.CameraFileUtils;
import com.wellebex.garsario.camera.util.LogUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * The device camera shared by the camera screens: opening, preview, photo, recording, zoom, focus and flash,
 * with the phone's orientation read from the accelerometer to turn the icons and the photo.
 */
public class AudioCallModel implements SensorEventListener {

    /** Told once the camera is open, to start its preview. */
    public interface AudioCallView {
        /**
         * Called only after the camera has opened in initCamera; the view then passes its surface
         * to startPreview.
         */
        void startPreview();
    }

    public interface FocusCallback {
        void onFinished();
    }

    public interface PictureCallback {
        void onTaken(Bitmap bitmap, boolean isVertical);
    }

    public interface RecordCallback {
        void onRecorded(String videoPath, Bitmap thumbnail);
    }

    /**
     * Tags for the type argument of zoom: zoom by sliding while recording versus zoom by pinching
     * the preview.
     */
    public static final int ZOOM_RECORDING = 144;
    public static final int ZOOM_CAPTURE = 145;

    /**
     * Shared across screens; clear drops it so the next getInstance builds a fresh one.
     */
    private static AudioCallModel instance;

    private Camera camera;
    /**
     * Starts on the back camera; switchCamera toggles it, and the photo and recording rotations
     * read it.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean previewing;
    /**
     * Kept even when no camera is open, so startPreview applies it to the next camera.
     */
    private String flashMode = Camera.Parameters.FLASH_MODE_OFF;
    private MediaRecorder recorder;
    private String videoPath;
    private String savePath;
    /**
     * Video bit rate in bits per second, 1,600,000 by default, passed to setVideoEncodingBitRate.
     */
    private int quality = 1600 * 1000;
    /**
     * Last zoom level set; pinch zoom adds to it.
     */
    private int zoomLevel;
    /**
     * Phone rotation in degrees, one of 0, 90, 180 or 270, set by onSensorChanged.
     */
    private int angle;
    private View switchView;
    private View flashView;
    private LoadCallback loadCallback;

    /**
     * Synchronized so that two threads cannot create two instances.
     */
    public static synchronized AudioCallModel getInstance() {
        if (instance == null) {
            instance = new AudioCallModel();
        }
        return instance;
    }

    public static synchronized void clear() {
        instance = null;
    }

    /**
     * Opens a camera only when none is open. If opening fails, the load callback gets onError and
     * the view is not asked to preview.
     */
    public synchronized void initCamera(AudioCallView callback) {
        if (camera == null) {
            try {
                camera = Camera.open(cameraId);
            } catch (RuntimeException e) {
                LogUtils.log("camera unavailable: " + e);
                if (loadCallback != null) {
                    loadCallback.onError();
                }
                return;
            }
        }
        callback.startPreview();
    }

    public synchronized void startPreview(SurfaceHolder holder, float ratio) {
        // A second call while previewing is ignored, so the surface is set once for each open
        // camera.
        if (camera == null || previewing || holder == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            // Picks the supported preview and picture sizes whose aspect is nearest to ratio; if
            // none are listed, the camera's defaults stay.
            Camera.Size size = closestSize(params.getSupportedPreviewSizes(), ratio);
            if (size != null) {
                params.setPreviewSize(size.width, size.height);
            }
            Camera.Size picture = closestSize(params.getSupportedPictureSizes(), ratio);
            if (picture != null) {
                params.setPictureSize(picture.width, picture.height);
            }
            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(params);
            // Applies the stored flash mode now that the camera is open.
            setFlashMode(flashMode);
            camera.setPreviewDisplay(holder);
            // Turns the preview 90 degrees for a portrait screen.
            camera.setDisplayOrientation(90);
            camera.startPreview();
            // Set only after every step has succeeded; a failure leaves it false so a later call
            // can try again.
            previewing = true;
        } catch (Exception e) {
            LogUtils.log("preview failed: " + e);
        }
    }

    /** Sizes are landscape (width > height) while ratio is the portrait view's height / width. */
    private static Camera.Size closestSize(List<Camera.Size> sizes, float ratio) {
        // Keeps the first size with the smallest gap between its width/height and ratio, and ties
        // keep the earlier size. For example, ratio 1.78 against 1920x1080 (1.78) and 1280x960
        // (1.33) picks 1920x1080. A null or empty list gives null.
        Camera.Size best = null;
        for (Camera.Size s : sizes == null ? Collections.<Camera.Size>emptyList() : sizes) {
            if (best == null || Math.abs(s.width / (float) s.height - ratio) < Math.abs(best.width / (float) best.height - ratio)) {
                best = s;
            }
        }
        return best;
    }

    /**
     * Lets the host mark the preview as stopped or running without touching the camera, so the
     * guard in startPreview matches.
     */
    public void setPreviewEnabled(boolean enabled) {
        previewing = enabled;
    }

    public synchronized void switchCamera(SurfaceHolder holder, float ratio) {
        // A device with one camera keeps its camera open as it is.
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // Closing the old camera also clears previewing, so the startPreview below runs.
        destroy();
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            // Here cameraId has already flipped and no camera is open.
            LogUtils.log("camera unavailable: " + e);
            return;
        }
        startPreview(holder, ratio);
    }

    public void setFlashMode(String mode) {
        flashMode = mode;
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        List<String> modes = params.getSupportedFlashModes();
        // An unsupported mode is stored but not applied.
        if (modes != null && modes.contains(mode)) {
            params.setFlashMode(mode);
            camera.setParameters(params);
        }
    }

    public void takePicture(final PictureCallback callback) {
        if (camera == null) {
            return;
        }
        // The angle is read when the shutter is pressed, so turning the phone before the JPEG
        // arrives does not change the rotation.
        final int shotAngle = angle;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                // The camera stops its preview after a capture, so the flag is cleared and
                // startPreview can run again.
                previewing = false;
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap == null) {
                    return;
                }
                Matrix matrix = new Matrix();
                boolean front = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
                // For the back camera this is 90 plus the phone angle, so angle 90 gives 180. For
                // the front camera it is 270 plus the angle, so angle 0 gives 270, and the image
                // is then flipped left to right.
                matrix.setRotate(front ? (270 + shotAngle) % 360 : (90 + shotAngle) % 360);
                if (front) {
                    matrix.postScale(-1, 1);
                }
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // isVertical is true for angles 0 and 180, when the phone is upright or upside
                // down.
                callback.onTaken(bitmap, shotAngle == 0 || shotAngle == 180);
            }
        });
    }

    public void startRecord(Surface surface, float ratio) {
        if (camera == null || recorder != null) {
            return;
        }
        try {
            // The camera must be unlocked before MediaRecorder can use it; releaseRecorder locks
            // it again.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // MediaRecorder needs its sources set before the output format and its encoders after
            // it, and this order keeps that rule.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Video size uses the same nearest-aspect choice; without a supported list, the
            // recorder's default size stays.
            Camera.Size size = closestSize(camera.getParameters().getSupportedVideoSizes(), ratio);
            if (size != null) {
                recorder.setVideoSize(size.width, size.height);
            }
            boolean front = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
            // Uses the same angle rule as photos, read when recording starts.
            recorder.setOrientationHint(front ? (270 + angle) % 360 : (90 + angle) % 360);
            recorder.setVideoEncodingBitRate(quality);
            recorder.setPreviewDisplay(surface);
            // Files go to savePath, or else to the video folder under the root directory, which is
            // created if missing.
            File dir = new File(savePath != null ? savePath : CameraFileUtils.getRootDir() + "/video");
            dir.mkdirs();
            // The file is named VID_ followed by the current time in milliseconds.
            videoPath = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4").getPath();
            recorder.setOutputFile(videoPath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            LogUtils.log("record failed: " + e);
            // Any failure frees the recorder, locks the camera again and reports onError.
            releaseRecorder();
            if (loadCallback != null) {
                loadCallback.onError();
            }
        }
    }

    /** A short recording is deleted and reported with no path; a kept one stops the preview for its playback. */
    public void stopRecord(boolean isShort, RecordCallback callback) {
        if (recorder == null) {
            return;
        }
        try {
            // stop throws when no valid data was recorded, for example when it is stopped too
            // soon; the file is still handled as below.
            recorder.stop();
        } catch (RuntimeException e) {
            LogUtils.log("stop failed: " + e);
        }
        releaseRecorder();
        if (isShort) {
            // A short recording is reported with a null path and a null thumbnail.
            CameraFileUtils.deleteFile(videoPath);
            callback.onRecorded(null, null);
        } else {
            if (camera != null) {
                camera.stopPreview();
            }
            previewing = false;
            // The thumbnail is built from the saved file and is null if it cannot be made.
            callback.onRecorded(videoPath, ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND));
        }
    }

    /**
     * With no recorder this only locks the camera again; failures of lock are swallowed.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException ignored) {
            }
        }
    }

    /** While recording each 40 px of slide is one zoom level; on the preview each 50 px of pinch adds one. */
    public void zoom(float distance, int type) {
        // Recording zoom runs only while a recorder exists, and preview zoom only while none does;
        // a type that does not match is ignored.
        if (camera == null || (type == ZOOM_RECORDING) != (recorder != null)) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        if (!params.isZoomSupported()) {
            return;
        }
        // For example, a 130 px slide gives level 3, and a 120 px pinch from level 2 gives level
        // 4.
        int level = type == ZOOM_RECORDING ? (int) (distance / 40) : zoomLevel + (int) (distance / 50);
        // Clamped to the range 0 to getMaxZoom.
        level = Math.max(0, Math.min(level, params.getMaxZoom()));
        // Parameters are written only when the level changes.
        if (level != zoomLevel) {
            zoomLevel = level;
            params.setZoom(level);
            camera.setParameters(params);
        }
    }

    /** Focuses on the point (view pixels) of a view of the given size. */
    public void focus(float x, float y, int viewWidth, int viewHeight, final FocusCallback callback) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            if (params.getMaxNumFocusAreas() > 0 && viewWidth > 0 && viewHeight > 0) {
                // Maps view pixels to the camera's area coordinates from -1000 to 1000; for
                // example, x 540 in a 1080 px wide view gives 0.
                int cx = (int) (x / viewWidth * 2000 - 1000);
                int cy = (int) (y / viewHeight * 2000 - 1000);
                // A 200-unit square around the point, cut at the edges; for example, x 0 gives
                // left -1000 and right -900.
                Rect rect = new Rect(Math.max(-1000, cx - 100), Math.max(-1000, cy - 100), Math.min(1000, cx + 100), Math.min(1000, cy + 100));
                // One area with weight 800, within the allowed range of 1 to 1000.
                params.setFocusAreas(Collections.singletonList(new Camera.Area(rect, 800)));
            }
            // autoFocus needs auto mode, which replaces the continuous mode set in startPreview.
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(params);
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera cam) {
                    // Called whether or not focusing succeeded.
                    callback.onFinished();
                }
            });
        } catch (RuntimeException e) {
            LogUtils.log("focus failed: " + e);
            // A failure still reports onFinished.
            callback.onFinished();
        }
    }

    public void register(Context context) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Accelerometer updates at the normal rate drive onSensorChanged; unregister removes this
        // listener.
        sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unregister(Context context) {
        ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
    }

    /** The switch and flash icons turn with the phone. */
    public void bindViews(View preview, View switchView, View flashView) {
        this.switchView = switchView;
        this.flashView = flashView;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        // The axis with the larger reading wins. If y dominates, the angle is 0 when y is
        // positive, else 180. If x dominates, it is 90 when x is positive, else 270.
        int newAngle = Math.abs(x) > Math.abs(y) ? (x > 0 ? 90 : 270) : (y > 0 ? 0 : 180);
        if (newAngle != angle) {
            angle = newAngle;
            for (View v : new View[]{switchView, flashView}) {
                if (v != null) {
                    // Icons turn against the phone: 90 gives -90 and 180 gives -180, while 270
                    // gives 90, the same pose reached by a quarter turn.
                    v.animate().rotation(angle == 270 ? 90 : -angle).setDuration(300).start();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setLoadCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /**
     * Stops and frees the camera; previewing is cleared even when no camera was open.
     */
    public synchronized void destroy() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        previewing = false;
    }

    /**
     * The recorder is freed first because releaseRecorder locks the camera again, and destroy then
     * frees that camera. The views and the callback are dropped, so none of them is held
     * afterwards.
     */
    public void release() {
        releaseRecorder();
        destroy();
        switchView = null;
        flashView = null;
        loadCallback = null;
    }
}

package com.webank.faceaction.ui.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the WeBank SDK camera preview and recorder (no camera here): opening the camera
 * fails with error -1 and recording with -10, both through the error listener.
 */
public class CameraPreview extends View {
    public interface CameraErrorListener {
        void onCameraError(CameraError error);
    }

    public static class CameraError {
        private final int errorType;
        private final String errorMessage;

        public CameraError(int errorType, String errorMessage) {
            this.errorType = errorType;
            this.errorMessage = errorMessage;
        }

        public int getErrorType() {
            return errorType;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    private CameraErrorListener errorListener;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraErrorListener(CameraErrorListener listener) {
        errorListener = listener;
    }

    /** True when the preview runs; here the camera is never available. */
    public boolean startPreview() {
        report(-1, "camera not available");
        return false;
    }

    public void startRecord(String videoPath) {
        report(-10, "recorder not available");
    }

    public void stopRecord() {
    }

    private void report(int type, String message) {
        if (errorListener != null) {
            errorListener.onCameraError(new CameraError(type, message));
        }
    }
}

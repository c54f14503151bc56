package com.dtf.face.ocr.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import com.dtf.face.camera.CameraSurfaceView;

/** Stand-in for the DTF OCR SDK's photo screen (not served): flash flag h, camera c, photo d, crop e. */
public class OcrTakePhotoActivity extends Activity {

    public boolean h;
    public CameraSurfaceView c;
    public Bitmap d;
    public Bitmap e;

    public static void o(OcrTakePhotoActivity activity, boolean flashOn) {
        activity.h = flashOn;
    }

    /** Whether a photo has been taken (the preview is frozen). */
    public void n(boolean taken) {
    }
}

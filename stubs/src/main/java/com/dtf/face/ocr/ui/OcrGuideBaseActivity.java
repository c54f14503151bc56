package com.dtf.face.ocr.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the DTF OCR SDK's guide screen (not served): its handler and its exit with a result code. */
public class OcrGuideBaseActivity extends Activity {

    public final Handler g = new Handler(Looper.getMainLooper());

    /** Ends the OCR flow with the given result code. */
    public void r(String code) {
        finish();
    }
}

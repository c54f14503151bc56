package com.webank.mbank.ocr.ui;

import android.app.Activity;

/** Stand-in for the WeBank protocol page (not served): agreeing closes it with RESULT_OK. */
public class FaceProtocalActivity extends Activity {
    public void onProtocolAgreed() {
        setResult(RESULT_OK);
        finish();
    }
}

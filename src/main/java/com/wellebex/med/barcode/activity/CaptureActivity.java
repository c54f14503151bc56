package com.wellebex.med.barcode.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.wellebex.main.activity.QrScanningActivity;

/** The older shell's code scanner: the app's QR scanner, answering the scanned text under "result". */
public class CaptureActivity extends QrScanningActivity {
    @Override
    public void onScanResult(String content, Bitmap bitmap) {
        setResult(Activity.RESULT_OK, new Intent().putExtra("result", content));
        finish();
    }
}

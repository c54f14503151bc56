/*
 * Shows the start screen for the check. When the camera is not granted it asks for camera and
 * storage permission. The start button hands off to HaiXinActivity and closes this screen, and the
 * back button just closes it.
 */
package com.syvero.facesdk.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvero.facesdk.R;

public class ToonFaceCheckActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toon_facecheck_main);
        // Both permissions are requested when the camera is denied, whatever storage's state.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous and does not disable the start button, which can be
            // pressed before the user answers.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        ((TextView) findViewById(R.id.actionbar_title)).setText(R.string.haixin_start_title);
        findViewById(R.id.actionbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_startdect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reusing the launching intent carries its extras, such as "type", over to
                // HaiXinActivity unchanged.
                Intent intent = getIntent();
                intent.setClass(ToonFaceCheckActivity.this, HaiXinActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}

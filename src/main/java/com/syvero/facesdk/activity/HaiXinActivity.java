/*
 * Runs one check in GarraDorActivity and turns its result into one call on
 * AbstractLivingCheck.mCallBack. onCreate packs fixed settings into a bundle under
 * "comprehensive_set" and starts GarraDorActivity for a result. onActivityResult calls onSuccess
 * only for RESULT_OK with a "result" bundle whose check_pass is true. Otherwise it calls onFail
 * with a code from getErrorCode. Neither call happens when mCallBack is null.
 */
package com.syvero.facesdk.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.garrador.GarraDorActivity;
import com.garrador.utils.LogUtil;
import com.garrador.utils.StringUtils;
import com.syvero.facesdk.facecheck.AbstractLivingCheck;

/**
 * Starts GarraDorActivity, reports the outcome through AbstractLivingCheck.mCallBack, then
 * closes itself.
 */
public class HaiXinActivity extends AppCompatActivity {

    private static final String TAG = "HaiXinActivity";
    /**
     * Outcome codes; getErrorCode supplies PERMISSION_DENIED, CANCEL or FAIL to onFail.
     */
    public interface ErrorCode {
        int SUCCESS = 1;
        int CANCEL = 2;
        int FAIL = -1;
        int PERMISSION_DENIED = -2;
    }
    /**
     * Request code checked in onActivityResult; a reply with any other request code is reported as
     * a failure.
     */
    private final int START_GARRADOR = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        intent.getIntExtra("type",0);

        Bundle setBundle = new Bundle();
        setBundle
                .putBoolean("isRandomable",
                        true);
        setBundle.putString(
                "actions", "279");
        // mode is fixed at 1, so selectActionsNum is always "1".
        int mode = 1;


        if (mode == 1) {
            setBundle
                    .putString(
                            "selectActionsNum",
                            "1");
        } else if (mode == 0) {
            setBundle
                    .putString(
                            "selectActionsNum",
                            "3");
        } else {
            setBundle
                    .putString(
                            "selectActionsNum",
                            "3");
        }
        setBundle
                .putString(
                        "singleActionDectTime",
                        "8");
        setBundle.putBoolean(
                "isWaterable", false);
        setBundle.putBoolean(
                "openSound", true);
        Intent garraDorIntent = new Intent(HaiXinActivity.this,
                GarraDorActivity.class);
        garraDorIntent.putExtra("comprehensive_set", setBundle);
        // The reply comes back to onActivityResult under this request code.
        startActivityForResult(garraDorIntent, START_GARRADOR);
    }

    /**
     * With the camera granted, a null result Intent maps to CANCEL and any returned Intent maps to
     * FAIL, for example a finished check whose check_pass is false.
     */
    private int getErrorCode(Intent data) {
        // PERMISSION_DENIED is returned when the camera is denied, whatever storage's state. If the
        // camera is granted, the check falls through.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return ErrorCode.PERMISSION_DENIED;
        }
        if (data == null) {
            return ErrorCode.CANCEL;
        }
        return ErrorCode.FAIL;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG,
                " 109 requestCode = " + requestCode + " resultCode = "
                        + resultCode);
        boolean isSuccessful = false;

        switch (requestCode) {
            case START_GARRADOR:
                // -1 is Activity.RESULT_OK; any other result code falls through to the failure
                // report below.
                if (resultCode == -1 && data != null) {
                    Bundle resultBundle = data.getBundleExtra("result");
                    if (data.getBundleExtra("result") != null) {

                        String action = resultBundle.getString("mMove");
                        String move = resultBundle.getString("mRezion");
                        boolean isLivePassed = resultBundle.getBoolean("check_pass");
                        // getByteArray returns null for a missing key, and that null is passed on
                        // to onSuccess.
                        byte[] picbyte = resultBundle.getByteArray("pic_result");

                        if (StringUtils.isNotNull(action)) {
                            new StringBuilder().append(" mMove = ").append(action);
                        }

                        if (StringUtils.isNotNull(move)) {
                            new StringBuilder().append(" mRezion = ").append(move);
                        }

                        if (isLivePassed) {
                            // 活体检测成功
                            new StringBuilder().append("isLivePassed:").append(isLivePassed);
                        }

                        new StringBuilder().append(" isLivePassed= ").append(isLivePassed);

                        if (picbyte != null) {
                            new StringBuilder().append(" picbyte = ").append(picbyte.length);
                        }

                        // isSuccessful is set only here, so when mCallBack is null nothing is
                        // reported either way.
                        if (AbstractLivingCheck.mCallBack != null) {
                            if (isLivePassed) {
                                AbstractLivingCheck.mCallBack.onSuccess(picbyte);
                                isSuccessful = true;
                            }
                        }
                    }
                }
                break;
        }

        if (!isSuccessful && AbstractLivingCheck.mCallBack != null) {
            AbstractLivingCheck.mCallBack.onFail(getErrorCode(data));
        }
        // Runs on every path, so each launch handles exactly one result.
        finish();
    }
}

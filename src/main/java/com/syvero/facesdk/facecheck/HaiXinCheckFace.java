/*
 * Starts the liveness check by launching ToonFaceCheckActivity with an explicit Intent from the
 * caller's Activity; nothing is waited on or returned here.
 */
package com.syvero.facesdk.facecheck;

import android.app.Activity;
import android.content.Intent;

import com.syvero.facesdk.activity.ToonFaceCheckActivity;

/**
 * 海信活体检测
 *
 *
 */
public class HaiXinCheckFace extends AbstractLivingCheck {

    @Override
    public void startLivingCheck(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ToonFaceCheckActivity.class);
        activity.startActivity(intent);
    }

}

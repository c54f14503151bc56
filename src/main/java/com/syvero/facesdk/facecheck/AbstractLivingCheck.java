/*
 * Base type that starts a liveness check from an Activity; the static callback slot is shared by
 * all subclasses.
 */
package com.syvero.facesdk.facecheck;

import android.app.Activity;

/**
 * 活体检测全局接口
 *
 *
 */
public abstract class AbstractLivingCheck {
    public static CheckFaceCallBack mCallBack;

    /**
     * 启动活体检测
     *
     * @param activity
     */
    public abstract void startLivingCheck(Activity activity);

}

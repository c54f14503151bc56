package com.syvero.facesdk.facecheck;

/**
 * Both hooks do nothing by default, so subclasses override only what they need.
 */
public abstract class CheckFaceCallBack {

    /**
     * 人脸检测成功回调
     *
     * @param src 源数据
     */
    public void onSuccess(byte[] src) {

    }

    /**
     * 人脸检测失败回调
     *
     * @param errorCode 错误码
     */
    public void onFail(int errorCode) {

    }
}

package com.syvero.facesdk.facecheck;

/**
 * Unlike CheckFaceCallBack, success carries no data and both methods must be implemented.
 */
public interface ToonFaceCheckCallBack {

    /**
     * 检测成功回调
     */
    void onSuccess();

    /**
     * 检测失败回调
     *
     * @param code 错误码
     */
    void onFail(int code);
}

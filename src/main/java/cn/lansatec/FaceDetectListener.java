/*
 * Single callback carrying result and error codes, face count, per-face info and the frame.
 */
package cn.lansatec;

import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceInfo;

/**
 * 人脸检测结果回调
 */
public interface FaceDetectListener {
    void onFaceDetect(int resultCode, int errorCode, int faceCount, FaceInfo[] faceInfos, FaceDetectFrame frame);
}

/*
 * Declares the two sides of the liveness screen: the Presenter wraps the SDK, from initSdk and
 * checkLicence through pushFrame, start and stop to releaseSdk, and the View receives its
 * callbacks with face boxes, tips, attack codes and stage results.
 */
package cn.lansatec.libproject.live;

import android.graphics.Rect;

import cn.lansatec.FaceImage;
import cn.lansatec.libproject.config.CwLiveConfig;
import cn.lansatec.libproject.entity.LiveInfo;
import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceInfo;

import java.util.List;

/**
 * Contract between the liveness screen (View) and its presenter.
 */
public interface AudioCallModel {

    interface View {
        void setPresenter(Presenter presenter);

        void setLiveConfig(CwLiveConfig config);

        Rect getRecogRect();

        boolean isAllLightColor();

        void onFaceInfo(FaceInfo[] faceInfos, int faceCount);

        void onSwitchTips(int tip, int action);

        void onAttack(int code);

        void onLightFinish(int action, FaceDetectFrame frame);

        void onActionFinish(int action, FaceDetectFrame frame);

        void onFrontVerifyStart();

        /**
         * Ends front verification with the collected result and whether it passed.
         */
        void onFrontVerifyEnd(LiveInfo liveInfo, boolean passed);
    }

    interface Presenter {
        int initSdk();

        int checkLicence(String license, String packageName, String str);

        String getErrorMessage(int errorCode);

        void setParam(String key, float value);

        /**
         * Carries one camera frame with its size, rotation, mirroring and detection settings.
         */
        void pushFrame(byte[] data, int angle, int width, int height, int direction, int mirror, int quality, int strategy, int faceClipSize);

        boolean checkScreenImages(List<FaceImage> images);

        void reset();

        void start(int actionId);

        void stop();

        void releaseSdk();
    }
}

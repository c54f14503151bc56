/*
 * Singleton entry point for face verification. init stores the context, reads the options from the
 * caller's bundle and sends the login parameters, with LoginCallback given this instance.
 * startActivityForSecurity then opens FaceVerifyActivity with the context saved by init, so init
 * must come first. The screens read the stored options back through the getters. Because all of
 * this state lives in one shared object, each init replaces the options of the previous one.
 */
package com.webank.faceaction.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.webank.faceaction.Request.LoginRequest;
import com.webank.faceaction.ui.FaceVerifyActivity;
import com.webank.faceaction.ui.FaceVerifyStatus;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Entry of the face verification: init logs in with the caller's order data, then
 * startActivityForSecurity opens the recording screen, whose outcome goes to the result listener.
 */
public class WbCloudFaceVerifySdk {

    /**
     * Outcome of the login request started by init; a missing inputData also arrives here as a
     * failure.
     */
    public interface FaceVerifyLoginListener {
        void onLoginSuccess();

        void onLoginFailed(String errorCode, String errorMsg);
    }

    public interface FaceVerifyResultForSecureListener {
        /**
         * Receives the verification outcome: an error code, a pass flag, the face code and
         * message, a signature and an extra bundle.
         */
        void onFinish(int errorCode, boolean result, String faceCode, String faceMsg, String sign, Bundle extra);
    }

    /** The order and signing data of one verification, as the caller's server issued it. */
    public static class InputData implements Serializable {
        /**
         * Of these, init sends openApiAppId, openApiVersion, nonce, openApiUserId, sign, orderNo
         * and licence to the login request.
         */
        public final String faceId, idType, userId, orderNo, clientIp, gps, openApiAppId, openApiVersion, nonce,
                openApiUserId, sign, licence;
        public final boolean isIpv6;
        public final FaceVerifyStatus.Mode verifyMode;

        public InputData(String faceId, String idType, String userId, String orderNo, String clientIp, String gps,
                         String openApiAppId, String openApiVersion, String nonce, String openApiUserId, String sign,
                         boolean isIpv6, FaceVerifyStatus.Mode verifyMode, String licence) {
            this.faceId = faceId;
            this.idType = idType;
            this.userId = userId;
            this.orderNo = orderNo;
            this.clientIp = clientIp;
            this.gps = gps;
            this.openApiAppId = openApiAppId;
            this.openApiVersion = openApiVersion;
            this.nonce = nonce;
            this.openApiUserId = openApiUserId;
            this.sign = sign;
            this.isIpv6 = isIpv6;
            this.verifyMode = verifyMode;
            this.licence = licence;
        }
    }

    /** Liveness types the server asks for, from the login answer or the compare-type request. */
    public static class VerifyConfig {
        /**
         * Stays null until someone calls setActivityTypes.
         */
        private String activityTypes;

        public void setActivityTypes(String activityTypes) {
            this.activityTypes = activityTypes;
        }
    }

    /**
     * Static and shared, so getActivityTypes returns the last value set through any path.
     */
    public static final VerifyConfig verifyConfig = new VerifyConfig();
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final WbCloudFaceVerifySdk instance = new WbCloudFaceVerifySdk();

    FaceVerifyLoginListener loginListener;
    String needAuth;
    String protocolName;
    String protocolCorpName;
    private FaceVerifyResultForSecureListener resultListener;
    private Context context;
    private boolean finishedVerify;
    private boolean showSuccessPage;
    private boolean showFailPage;
    private boolean checkVideo;
    /**
     * Same defaults that init applies when the bundle lacks these keys.
     */
    private String colorMode = "black";
    private String compareType = "idCard";
    private String srcPhotoType;
    private String srcPhotoString;
    private String videoPath;
    private String picPath;

    public static WbCloudFaceVerifySdk getInstance() {
        return instance;
    }

    /** Reads the options from the bundle and logs in; the answer goes to loginListener. */
    public void init(Context context, Bundle data, FaceVerifyLoginListener loginListener) {
        // Stored before the inputData check, so even a failed init replaces the context and
        // listener.
        this.context = context;
        this.loginListener = loginListener;
        // A value under "inputData" that is not an InputData throws ClassCastException.
        InputData inputData = (InputData) data.getSerializable("inputData");
        if (inputData == null) {
            // Returns before the options are read, so they keep whatever the previous init set.
            loginListener.onLoginFailed("-20000", "inputData is null");
            return;
        }
        // Missing boolean keys read as false.
        showSuccessPage = data.getBoolean("showSuccessPage");
        showFailPage = data.getBoolean("showFailPage");
        checkVideo = data.getBoolean("videoCheck");
        colorMode = data.getString("colorMode", "black");
        compareType = data.getString("compareType", "idCard");
        // No default is given, so a missing photo type or photo string stays null.
        srcPhotoType = data.getString("sourcePhotoType");
        srcPhotoString = data.getString("sourcePhotoStr");
        // Fixed names in the cache folder, so each verification overwrites the previous video and
        // picture.
        videoPath = new File(context.getCacheDir(), "wbcf_face.mp4").getAbsolutePath();
        picPath = new File(context.getCacheDir(), "wbcf_face.jpg").getAbsolutePath();
        // The seven values go in under the request's own key names; a null field is put in as
        // null.
        Map<String, String> params = new HashMap<>();
        params.put("appId", inputData.openApiAppId);
        params.put("version", inputData.openApiVersion);
        params.put("nonce", inputData.nonce);
        params.put("userId", inputData.openApiUserId);
        params.put("sign", inputData.sign);
        params.put("orderNo", inputData.orderNo);
        params.put("licence", inputData.licence);
        LoginRequest.requestExec(params, new LoginCallback(this));
    }

    public void startActivityForSecurity(FaceVerifyResultForSecureListener listener) {
        // Kept so that the verify screen can fetch it through
        // getFaceVerifyResultForSecureListener.
        resultListener = listener;
        Intent intent = new Intent(context, FaceVerifyActivity.class);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // context is null if init never ran, so calling this first throws NullPointerException.
        context.startActivity(intent);
    }

    public FaceVerifyResultForSecureListener getFaceVerifyResultForSecureListener() {
        return resultListener;
    }

    public boolean isFinishedVerify() {
        return finishedVerify;
    }

    public void setIsFinishedVerify(boolean finishedVerify) {
        this.finishedVerify = finishedVerify;
    }

    public String getActivityTypes() {
        // Reads the static verifyConfig directly, not anything per instance.
        return verifyConfig.activityTypes;
    }

    public void setActivityTypes(String activityTypes) {
        verifyConfig.setActivityTypes(activityTypes);
    }

    public boolean isShowSuccessPage() {
        return showSuccessPage;
    }

    public boolean isShowFailPage() {
        return showFailPage;
    }

    public boolean isCheckVideo() {
        return checkVideo;
    }

    public String getColorMode() {
        return colorMode;
    }

    public String getCompareType() {
        return compareType;
    }

    public String getSrcPhotoType() {
        return srcPhotoType;
    }

    public String getSrcPhotoString() {
        return srcPhotoString;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getPicPath() {
        return picPath;
    }
}

/*
 * Drives a face liveness check as a presenter between a view and a native FaceDetector. start()
 * selects the current action and turns on detection, pushFrame() submits camera frames tagged with
 * that action, and the detector answers through onFaceDetect(). onFaceDetect() turns each result
 * into a tip, an attack report or a completed step. Completed steps count down remainingActions,
 * and at zero handleActionResult() builds a LiveInfo from the best face and backend data.
 * initSdk() must run before detection and start(1) before the first action, while releaseSdk()
 * nulls the shared references that the callbacks recheck.
 */
package cn.lansatec.libproject.live;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;

import lansatec.live.define.CwFaceErrcode;

import cn.lansatec.CryptoUtil;
import cn.lansatec.FaceDetectListener;
import cn.lansatec.SdkListener;
import cn.lansatec.FaceDetector;
import cn.lansatec.FaceImage;
import cn.lansatec.ScreenCheckCallback;
import cn.lansatec.jni.WatermarkSdk;
import cn.lansatec.libproject.VersionUtil;
import cn.lansatec.libproject.config.CwLiveConfig;
import cn.lansatec.libproject.entity.LiveInfo;
import cn.lansatec.libproject.util.HuaXiaProcessor;
import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceInfo;
import cn.lansatec.sdk.entity.live.FaceLivingImg;
import cn.lansatec.sdk.entity.live.FaceRect;
import cn.lansatec.util.LoggerUtil;
import cn.lansatec.util.RootUtil;
import cn.lansatec.util.Util;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Serves as the view's presenter, as the detector's frame listener and as its status listener, so
 * the detector calls back into this object.
 */
public class LivePresenter implements AudioCallModel.Presenter, FaceDetectListener, SdkListener {

    private static final  String TAG ="CwLivePresenter";
    /**
     * Action id stamped into each submitted frame and used to pick tip rules. It is 0 after stop()
     * and 8 in face-info-only mode; 1 and 512 get special handling.
     */
    private volatile int currentAction;
    /**
     * True only after start(-1). onFaceDetect() then reports face info and ignores the rest of the
     * result.
     */
    private volatile boolean paused;
    /**
     * Gates pushFrame(), so frames arriving before start() or after stop() are dropped.
     */
    private volatile boolean detecting;
    private FaceDetector sdk;
    private WatermarkSdk watermarkSdk;
    private CwLiveConfig config;
    private AudioCallModel.View view;
    private Context context;
    //每个动作开始后保存的第一帧
    private final HashMap<Integer, FaceDetectFrame> actionFrames = new LinkedHashMap<>(8);
    //每个动作完成时的帧
    private final HashMap<Integer, FaceDetectFrame> lightFrames = new LinkedHashMap<>(8);
    //每次动作只返回一帧图片，用于保存动作下的照片
    private final AtomicBoolean frameRequested = new AtomicBoolean(false);
    /**
     * Steps still needed before front data is built. It equals actionCount + 1, plus one more when
     * the flash type is non-zero; for example, 3 actions with flash give 5. It is decremented in
     * handleActionResult().
     */
    private volatile int remainingActions;

    private  static final  int DETECT_MODE = 2;

    private static  final  float MAX_BRIGHTNESS=0.95f;

    private static  final  float FLOW_THRESHOLD=0.6f;

    private static final int DEFAULT_FRAME_SIZE = 32;
    /**
     * Sent inside every FaceDetectFrame, so a setFrameSize() call affects only later frames.
     */
    private int frameSize = DEFAULT_FRAME_SIZE;

    /**
     * The presenter registers with the view before the null checks, then computes the step count
     * with the same formula as reset().
     */
    public LivePresenter(Context context, CwLiveConfig liveConfig, AudioCallModel.View view) {
        view.setPresenter(this);
        view.setLiveConfig(liveConfig);
        this.config = Util.checkNotNull(liveConfig);
        this.view = Util.checkNotNull(view);
        this.context = Util.checkNotNull(context);
        this.sdk = new FaceDetector();
        remainingActions = liveConfig.getActionCount() + 1;
        if (liveConfig.getFlashType() != 0) {
           remainingActions++;
        }
    }

    /**
     * 人脸框位置提示
     */
    private int checkFacePosition(Rect recRegion, FaceRect faceRect) {
        // Stays 730 when the face fits. Otherwise the first failing edge wins, in the order top,
        // bottom, left, right. For example, with a rect top of 100 and a face y of 80, the result
        // is 726 even if the left edge also overflows.
        int status = 730;
        if (!isFaceInRect(recRegion, faceRect)) {
            if (faceRect.getY() < recRegion.top)
                status = 726;
            else if (faceRect.getY() + faceRect.getHeight() > recRegion.bottom)
                status = 728;
            else if (faceRect.getX() < recRegion.left)
                status = 725;
            else if (faceRect.getX() + faceRect.getWidth() > recRegion.right)
                status = 727;
        }
        return status;
    }

    /**
     * 动作完成后的处理，全部步骤完成后组装前台数据
     */
    private void handleActionResult(int resultCode, int errorCode, int faceCount, FaceInfo[] faceInfos, FaceDetectFrame frame) {
        // For actions 2 and 4, a success with the face outside the recognition rect is dropped
        // without any view callback or count change, so the action keeps running.
        if ((null != faceInfos) && (null != faceInfos[0]) && (null != faceInfos[0].getRect())) {
            if (this.currentAction == 2 || this.currentAction == 4) {
                if (!isFaceInRect(view.getRecogRect(), faceInfos[0].getRect())) {
                    return;
                }
            }
        }
        // The fields are read once, so a releaseSdk clearing them cannot change the view, config or
        // detector used in the rest of this call.
        AudioCallModel.View view = this.view;
        // A null here means releaseSdk() already ran, and the result is discarded.
        CwLiveConfig config = this.config;
        FaceDetector sdk = this.sdk;
        if (view == null || config == null || sdk == null) {
            return;
        }
        // Keeps the frame at the moment each action completes, overwriting any earlier one for
        // that action. Actions 1 and 512 are never stored.
        if (config.isReturnActionPic()&&currentAction!=1&&currentAction!=512) {
            lightFrames.put(currentAction, frame);
        }
        // In the light phase each success is reported, but the step counts only once the view says
        // every color has been shown.
        if (this.currentAction == 512) {
            view.onLightFinish(this.currentAction, frame);
            if (!view.isAllLightColor()) {
                return;
            }
        }
        view.onActionFinish(this.currentAction, frame);
        remainingActions--;
        /*remainingActions是剩余的步骤数*/
        if (remainingActions != 0) {
            return;
        }
        // 计算前台数据
        view.onFrontVerifyStart();
        FaceLivingImg bestFace = sdk.getBestFace(0,config.getImageCompressionRatio(),config.getEncryptType());
        // Passes automatically when front hack checking is off; otherwise the detector's verdict
        // on the best face decides.
        boolean passed = !config.isFrontHack() || sdk.verifyBestFace();
        CwFaceErrcode cwFaceErrcode = new CwFaceErrcode(errorCode);
        String featuredata = sdk.getBackendInfo(cwFaceErrcode, config.getEncryptType(), RootUtil.getDeviceRiskScore(context, false), config.getBizParams());
        String ctrlCode = null;
        int encryptKeyIndex = config.getPublicKeyIndex();
        int aesType = config.getImageCompressionRatio();
        String authCode = "";
        String livenessData = "";//注意这里一定要设置一个默认值，否则传递过去的是NULL
        // For this version the original backend info moves into livenessData behind a prefix, and
        // featuredata is replaced by the detector's liveness info.
        if (VersionUtil.isShanDongVersion()) {
            livenessData = "YZD_FEATURE_CHAR" + featuredata;
            featuredata = sdk.getLivenessBackendInfo(cwFaceErrcode, config.getEncryptType());
        }

        if (VersionUtil.isHuaXiaVersion()) {
            //定制版本，对前台数据进行加密
            HashMap<String, String> resultMap = HuaXiaProcessor.process(context, config.getPublicKey(), featuredata);
            authCode = HuaXiaProcessor.getHMac(resultMap);
            ctrlCode = HuaXiaProcessor.getEncryptPublicKey(resultMap);
            String backInfo = HuaXiaProcessor.getEncryptData(resultMap);
            if (!TextUtils.isEmpty(backInfo)) {
                featuredata = backInfo;
            }
        }

        // Encryption type 7 expects featuredata split by commas: [0] data, [1] public key, [2]
        // symmetric key, [3] key index. Any exception prints its stack trace and keeps whichever
        // assignments already ran.
        if (config.getEncryptType() == 7) {
            try{
                String[] gdArray = featuredata.split(",");
                String gdTempPublicKey = gdArray[1];
                String symmetryKey = gdArray[2];
                // 去掉130位时的前缀，剩下两段各64位
                if (symmetryKey.length() == 130)
                    symmetryKey = symmetryKey.substring(2);
                String key1 = symmetryKey.substring(0, 64);
                String key2 = symmetryKey.substring(64, 128);
                ctrlCode = CryptoUtil.encryptWithPublicKey(key1, key2, gdTempPublicKey.getBytes());
                featuredata = gdArray[0];
                encryptKeyIndex = Integer.parseInt(gdArray[3]);
            }
            catch (Exception exception){
                exception.printStackTrace();
            }
        }
        LiveInfo liveInfo;
        // Without a best face the image fields are null, but the frame maps and codes are still
        // sent.
        if (null == bestFace) {
            liveInfo = new LiveInfo(featuredata,livenessData, null, null, null, null, actionFrames, lightFrames, authCode,ctrlCode,encryptKeyIndex);
        } else {
            if (view == null || null == config) {
                return;
            }
            //组装活体数据
            liveInfo = new LiveInfo(featuredata,livenessData,bestFace.getEncData(), bestFace.getData(),bestFace.getClipFaceData( aesType), null, actionFrames, lightFrames, authCode,ctrlCode,encryptKeyIndex);
        }
        // Both maps are passed by reference, so a later start(1) clearing them affects what the
        // view holds.
        view.onFrontVerifyEnd(liveInfo, passed);
    }

    private void dispatchSwitchTips(final int resultCode, int errorCode, int faceCount, FaceInfo[] faceInfos, FaceDetectFrame frame) {
        int tip = resultCode;
        // For results 8 and 4 with a non-empty rect and a detected face, the tip becomes the
        // edge-specific code. A face that fits keeps the original result code.
        if ((tip == 8 || tip == 4) && !view.getRecogRect().isEmpty() && null != faceInfos && null != faceInfos[0]) {
            Rect recogRect = view.getRecogRect();
            FaceRect faceRect = faceInfos[0].getRect();
            if (faceRect.getY() < recogRect.top)
                tip = 726;
            else if (faceRect.getY() + faceRect.getHeight() > recogRect.bottom)
                tip = 728;
            else if (faceRect.getX() < recogRect.left)
                tip = 725;
            else if (faceRect.getX() + faceRect.getWidth() > recogRect.right)
                tip = 727;
        }

        // A zero result becomes 9 with no face. For actions 1, 8 and 16 it becomes 730 when the
        // face fits and otherwise stays 0. Actions 2 and 4 use checkFacePosition().
        if (tip == 0) {
            if (faceCount == 0)
                tip = 9;
            else if (faceCount >= 1) {
                if (currentAction == 1||currentAction == 8 || currentAction == 16) {
                    if (!view.getRecogRect().isEmpty() && isFaceInRect(view.getRecogRect(), faceInfos[0].getRect()))
                            tip = 730;
                } else if (currentAction == 2 || currentAction == 4) {
                    if (!view.getRecogRect().isEmpty())
                        tip = checkFacePosition(view.getRecogRect(), faceInfos[0].getRect());
                }
            }
        }

        //提示
        view.onSwitchTips(tip, currentAction);
    }

    /**
     * 检查人脸是否在识别区域内
     */
    private boolean isFaceInRect(Rect recogRect, FaceRect faceRect) {
        // A null or empty rect, or a missing face rect, counts as inside, so a view with no
        // recognition area imposes no position rule.
        if (recogRect == null || faceRect==null|| recogRect.isEmpty()) {
            return true;
        }
        return recogRect.contains(faceRect.getX(), faceRect.getY(), faceRect.getX() + faceRect.getWidth(), faceRect.getY() + faceRect.getHeight());
    }

    //=================================implement==========================================================
    @Override
    public int checkLicence(String license, String packageName, String str) {
        // The app's own package name is sent together with the caller's package name and license.
        return sdk.activate(context.getPackageName(), license, packageName, str);
    }

    @Override
    public String getErrorMessage(int errorCode) {
        // Returns the detector's backend info string for the code. It is null only after
        // releaseSdk() has cleared the detector.
        if (null == sdk) {
            return null;
        }
        CwFaceErrcode cwFaceErrcode = new CwFaceErrcode(errorCode);
        return sdk.getBackendInfo(cwFaceErrcode, config.getEncryptType(), RootUtil.getDeviceRiskScore(context, false), config.getBizParams());
    }

    /**
     * SDK底层错误回调，输出错误日志
     * @param sdkType        sdk类型
     * @param errorCode      错误码
     * @param msg            JNI方法名
     * @param algorithmError 算法方法名
     */

    @Override
    public void onNativeError(int sdkType, int errorCode, String msg, String algorithmError) {
        LoggerUtil.e(String.format(Locale.CHINA, "native error info: sdk type = %d,errorCode = %d,jniMethodName = %s, algoMethodName = %s", sdkType, errorCode, msg, algorithmError));
    }

    @Override
    public void setParam(String key, float value) {
        sdk.setParam(key, value);
    }

    @Override
    public void pushFrame(byte[] data, int angle, int width, int height, int direction, int mirror, int quality, int strategy, int faceClipSize) {
        // Each frame carries the current action, the frame size and the fixed detect mode, and its
        // length is taken from the array.
        if (detecting) {
            sdk.submitFrame(new FaceDetectFrame(data, data.length, angle, width, mirror, height, direction, frameSize, currentAction, DETECT_MODE, quality, strategy, faceClipSize));
        }
    }

    @Override
    public boolean checkScreenImages(List<FaceImage> images) {
        // With no images, or when neither version flag is set, the check passes without calling
        // the detector.
        if (images == null || images.isEmpty() || (!VersionUtil.isFantifraudVersion() && !VersionUtil.isShanDongVersion())) {
            return true;
        }
        LoggerUtil.e("screenImagesCheck: "+images.size());
        ScreenCheckCallback callback = new ScreenCheckCallback();
        CwFaceErrcode cwFaceErrcode = sdk.screenCheck(images, callback);
        // Passes only if the screen check returns code 0 and the callback set passed to true.
        if (cwFaceErrcode != null && cwFaceErrcode.getValue() == 0 && callback.passed != null && callback.passed) {
            return true;
        }
        return false;
    }

    @Override
    public synchronized void reset() {
        if (config == null)
            return;
        if (sdk != null)
            sdk.resetLivenessTarget();
        // Uses the constructor's formula, so a new session needs the same number of completed
        // steps.
        remainingActions = config.getActionCount() + 1;
        if (config.getFlashType() != 0) {
            remainingActions++;
        }
    }

    /**
     * 开始检测指定动作：actionId为1时重置并清空已保存的帧，为-1时只回调人脸信息
     */
    @Override
    public synchronized void start(int actionId) {
        // Action 1 begins a session by resetting the count and clearing frames saved by any
        // previous session.
        if (actionId == 1) {
            reset();
            actionFrames.clear();
            lightFrames.clear();
        }
        // Re-arms the one-frame capture so the first result of this action is saved into
        // actionFrames.
        frameRequested.set(true);
        detecting = true;
        if (actionId == -1) {
            currentAction = 8;
            paused = true;
        } else {
            currentAction = actionId;
            paused = false;
        }
        // Without a detector the flags are still set, but no callbacks will arrive.
        if (sdk == null)
            return;
        sdk.setDetectListener(this);
        sdk.setRunning(true);
    }

    @Override
    public synchronized void stop() {
        // Detaching the listener stops further results from reaching onFaceDetect().
        if (sdk != null) {
            sdk.setDetectListener(null);
            sdk.setRunning(false);
        }
        detecting = false;
        currentAction = 0;
    }

    /**
     * 设置提交给SDK的帧大小
     * @param size 帧大小，默认为32
     */
    public void setFrameSize(int size) {
        frameSize = size;
    }

    @Override
    public int initSdk() {
        LoggerUtil.d("============================================================================");
        // The status listener is set before init, so errors raised during init reach
        // onNativeError().
        sdk.setStatusListener(this);
        int ret = sdk.init(context, config.getLicence(), config.getPackageLicence());
        if (ret != 0) {
            LoggerUtil.e("CwLivePresenter.initSdk：算法初始化失败，错误码：" + ret);
            return ret;
        }


        // Parameters are applied only after a successful init; a failing code returns before any
        // of them is set.
        sdk.setParam("min_face",config.getMinFace());
        sdk.setParam("max_face",config.getMaxFace());
        sdk.setParam("maxFaceNumPerImg",2f);
        sdk.setParam("max_brightness",MAX_BRIGHTNESS);
        sdk.setParam("flow_thres",FLOW_THRESHOLD);
        sdk.setParam("face_missing_interval",config.getFaceMissingMillisecond());
        sdk.setParam("compress_level",config.getImageCompressionRatio());
        sdk.setParam("maximum_message_size",config.getMaxHackParamSize());
        if (!TextUtils.isEmpty(config.getSaveLogoPath())) {
            sdk.setLogPath(config.getSaveLogoPath());
        }
        LoggerUtil.i("CwLivePresenter.initSdk: SDK版本信息：" + sdk.getVersion());
        return 0;
    }

    /**
     * 人脸检测结果回调
     */
    @Override
    public void onFaceDetect(int resultCode, int errorCode, int faceCount, final FaceInfo[] faceInfos, final FaceDetectFrame frame) {
        // The fields are read once, so a releaseSdk clearing them cannot change the view or config
        // used in the rest of this call.
        AudioCallModel.View view = this.view;
        CwLiveConfig config = this.config;
        if (view == null || config == null)
            return;
        // Face info reaches the view even while paused and before any other filtering.
        view.onFaceInfo(faceInfos, faceCount);
        if (paused)
            return;
        if ((null != faceInfos) && (null != faceInfos[0])) {
            frame.setFaceRect(faceInfos[0].getRect());
        }
        // getAndSet makes only the first frame after each start() land in actionFrames.
        if (config.isReturnActionPic()&&currentAction!=1 && frameRequested.getAndSet(false)) {
            actionFrames.put(currentAction, frame);
        }
        if (config.isCheckMultiFace()) {
            // With multi-face checking on, more than one face ends handling with tip 701, so a
            // success in that frame is ignored.
            if (faceCount > 1) {
                view.onSwitchTips(701, currentAction);
                return;
            } else if (currentAction == 512 && resultCode == 1 && faceCount == 1) {
                // 炫彩阶段单人脸且检测成功时发送提示0
                view.onSwitchTips(0, currentAction);
            }
        }
        // 炫彩阶段的攻击结果
        if (currentAction == 512 && (resultCode == -20 || resultCode == -21 || resultCode == -22)) {
            int tip;
            switch (resultCode) {
                case -22:
                    tip = 731;
                    break;
                case -21:
                    tip = 732;
                    break;
                case -20:
                    tip = 723;
                    break;
                default:
                    return;
            }
            view.onAttack(tip);
            return;
        }
        //未检测到人脸
        if (errorCode == 20002) {
            if (currentAction != 0 && currentAction != 1) {
                view.onAttack(700);
            } else {
                view.onSwitchTips(9, currentAction);
            }
            return;
        }
        //提示
        if (resultCode > 20000) {
            view.onSwitchTips(resultCode, currentAction);
        } else if (resultCode <= 1 && resultCode != 0) {
            //成功
            if (resultCode == 1) {
                handleActionResult(resultCode, errorCode, faceCount, faceInfos, frame);
            } else {
                switch (resultCode) {
                    case -102:
                        view.onAttack(737);
                        break;
                    case -101:
                        view.onAttack(736);
                        break;
                    case -100:
                        view.onAttack(735);
                        break;
                    case -9:
                        view.onAttack(707);
                        break;
                    case -8:
                        view.onAttack(704);
                        break;
                    case -7:
                        view.onAttack(702);
                        break;
                    default:
                        view.onAttack(708);
                        LoggerUtil.e("CwLivePresenter.onFaceDetect:其他攻击" + resultCode);
                        break;
                }
            }
        } else {
            dispatchSwitchTips(resultCode, errorCode, faceCount, faceInfos, frame);
        }
    }

    @Override
    public void releaseSdk() {
        // Nulling these fields makes in-flight callbacks return early at their local null checks,
        // and it also makes the methods that use the detector without a check throw.
        if (sdk != null) {
            sdk.destroy();
            sdk = null;
        }

        if (watermarkSdk != null) {
            watermarkSdk.cwUninit();
            watermarkSdk = null;
        }

        context = null;
        config = null;
        view = null;
    }
}

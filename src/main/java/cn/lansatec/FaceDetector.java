/*
 * Runs a native face liveness detector held as a single long handle, with a background worker
 * thread. init copies the model folder, creates the handle and starts the worker. Callers then
 * call setRunning(true) and feed camera frames to submitFrame, which checks each frame at once on
 * the caller's thread and queues it. The worker takes a frame, converts frames tagged format -1
 * with ImgUtil.YV12toNV21, runs detectFace and reports through detectListener. Every handle-using
 * method first rejects a zero handle and reports that through statusListener. destroy stops the
 * worker before releasing the handle, then clears both listeners.
 */
package cn.lansatec;

import android.content.Context;
import android.text.TextUtils;

import lansatec.live.api.FaceLiveApi;
import lansatec.live.define.CwFaceErrcode;
import lansatec.live.define.CwImageAngle;
import lansatec.live.define.CwImageFormat;
import lansatec.live.define.CwImageMirror;

import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceInfo;
import cn.lansatec.sdk.entity.live.FaceLivingImg;
import cn.lansatec.util.ImgUtil;
import cn.lansatec.util.LoggerUtil;
import cn.lansatec.util.assets.AssetsUtil;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.PriorityBlockingQueue;

public class FaceDetector {
    public static final int MODE_IMAGE = 0;
    public static final int MODE_VIDEO = 1;

    // 模型文件名
    private static final String modelDir = "live_models_7_5_3_20220719_fantifraud";
    /**
     * Each model path is relative to modelDir; init prefixes it with the app files directory, so
     * these names must match the layout of the folder copied from assets.
     */
    private static final String faceQualityModelPath = modelDir + File.separator + "faceanalyze_20210705_quality191.dpn"; // 质量模型
    private static final String livenessModelPath = modelDir + File.separator + "liveness220121_attack119.dpn"; // 活体模型
    private static final String faceDetectorModelPath = modelDir + File.separator + "faceDetector3_27_dpn"; // 人脸检测模型
    private static final String keyPointModelPath = modelDir + File.separator + "keypt_detect_model_sdm_9pts.bin"; // 关键点检测模型
    private static final String trackModelPath = modelDir + File.separator + "keypt_track_model_sdm_9pts.bin"; // 关键点跟踪模型

    private static final String TAG = "FaceDetectSdk";

    // 算法句柄
    private long handle; // handle of the detector

    // 回调
    protected FaceDetectListener detectListener;
    /**
     * Receives onNativeError calls from notifyError; destroy sets it back to null.
     */
    protected SdkListener statusListener;

    // 帧率计算
    private int frameCount;
    /**
     * Counts frames the worker processed in the current rate window, next to frameCount for
     * submitted frames; both are reset together.
     */
    private int detectCount;
    /**
     * Start time in milliseconds of the current rate window; it is zero until the first queued
     * frame sets it, and the worker restarts it after each log.
     */
    private long fpsWindowStart;
    /**
     * Guards frameCount, detectCount and fpsWindowStart, which both the submitting thread and the
     * worker write.
     */
    private final Object fpsLock = new Object(); // 帧率计数锁

    // 任务队列
    private final PriorityBlockingQueue<FaceDetectFrame> frameQueue = new PriorityBlockingQueue<>();
    /**
     * Volatile because setRunning and destroy write it on caller threads while the worker loop and
     * submitFrame read it; it stays false after init until setRunning(true), so no frame is queued
     * before that.
     */
    private volatile boolean running; // control flag
    /**
     * Created and started in init only after the handle was created without error; destroy
     * interrupts it and waits for it to end.
     */
    private Thread workerThread; // 后台处理图片的线程

    /**
     * 抛出回调通知
     *
     * @param code       状态码
     * @param exec       出错“执行体”
     * @param errMessage 出错信息
     */
    private void notifyError(int code, String exec, String errMessage) {
        // The first argument 1 identifies this detector to onNativeError; the card recognizers in
        // this code pass 2, 3 and 4.
        if (statusListener != null) {
            statusListener.onNativeError(1, code, exec, errMessage);
        }
    }

    /**
     * 执行人脸检测，检测结果通过回调传递
     *
     * @param frame 检测的帧
     */
    private void notifyFaceDetect(int to_next_stage, int errCode, int faceCount, FaceInfo[] faceInfos, FaceDetectFrame frame) {
        // Runs on whichever thread called detectFace, which is the worker thread for queued
        // frames.
        if (detectListener != null) {
            detectListener.onFaceDetect(to_next_stage, errCode, faceCount, faceInfos, frame);
        }
    }

    /**
     * 动态传参修改参数
     *
     * @param paramName  参数名
     * @param paramValue 参数
     * @return 返回错误码，-1为未知错误
     */
    public int setParam(String paramName, float paramValue) {
        // A missing handle is reported as 20009 but returned as -1.
        if (0 == handle) {
            notifyError(20009, "cwSetParams", "NULL");
            return -1;
        }
        CwFaceErrcode cwFaceErrcode = FaceLiveApi.getInstance().setParam(handle, paramName, new FloatValue(paramValue)); // 设置动态参数
        // A null error object is reported and returned as -1; otherwise a nonzero native code is
        // returned unchanged and zero means success.
        if (cwFaceErrcode == null || cwFaceErrcode.getValue() != 0) {
            notifyError(cwFaceErrcode == null ? -1 : cwFaceErrcode.getValue(), "cwSetParams", "cwSetParam");
            return cwFaceErrcode == null ? -1 : cwFaceErrcode.getValue();
        } else {
            return 0;
        }
    }

    /**
     * 激活sdk功能
     *
     * @param appId     应用id
     * @param platform  设备平台
     * @param sdkName   sdk名称
     * @param signature 鉴权秘钥
     * @return 错误码
     */
    public int activate(String appId, String platform, String sdkName, String signature) {
        // Unlike setParam, the missing-handle case returns 20009 itself; otherwise the native
        // activation result passes straight through.
        if (0 == handle) {
            notifyError(20009, "cwFaceDetect", "NULL");
            return 20009;
        }

        return FaceLiveApi.getInstance().activate(handle, appId, platform, sdkName, signature);
    }

    /**
     * 传入图片，检测当前帧状态
     *
     * @param cwImage 传入的图片
     * @return 错误码
     */
    public CwFaceErrcode checkFrame(FaceImage cwImage) {
        // Returns null when there is no handle, so callers must treat null as failure, not as an
        // error code.
        if (0 == handle) {
            notifyError(20009, "cwCheckFrame", "");
            return null;
        }

        return FaceLiveApi.getInstance().checkFrame(handle, cwImage);
    }

    public CwFaceErrcode screenCheck(List<FaceImage> imgFiles, ScreenCheckCallback callback) {
        // Like checkFrame, a missing handle gives null instead of an error code.
        if (0 == handle) {
            notifyError(20009, "cwScreenCheck", "");
            return null;
        }

        return FaceLiveApi.getInstance().screenCheck(handle, imgFiles, callback);
    }

    /**
     * 获取最优帧对应的抠图
     *
     * @param model_type   抠图模型类型
     * @param face_size    抠图输出的大小
     * @param eyes_distace 双眼间距
     * @return 最优帧
     */
    public FaceLivingImg getBestFace(int model_type, int face_size, int eyes_distace) {
        int exec = 0;
        if (0 == handle) {
            exec = 20009;
            notifyError(exec, "cwGetBestFace", "NULL");
            return null;
        }

        BestFaceResult bestFaceResult = new BestFaceResult();
        CwFaceErrcode cwFaceErrcode = FaceLiveApi.getInstance().getLivingImageSample(handle, model_type, bestFaceResult, face_size, eyes_distace);
        // A success code with neither a full image nor a crop still yields null, so null does not
        // always mean an error was reported.
        if (cwFaceErrcode.getValue() == 0) {
            if (bestFaceResult.bestFaceImage == null && bestFaceResult.bestFaceCrop == null) {
                return null;
            }
            return new FaceLivingImg(bestFaceResult);
        } else {
            notifyError(cwFaceErrcode.getValue(), "cwGetLivingImageSample", "NULL");
            return null;
        }
    }

    public Float getParam(String paramKey) {
        int exec = 0;
        if (0 == handle) {
            exec = 20009;
            notifyError(exec, "cwGetParams", "NULL");
            return null;
        }

        // Out-parameter that the native getParam fills; null from this method signals either no
        // handle or a failed read.
        FloatValue paramVal = new FloatValue();
        CwFaceErrcode cwFaceErrcode = FaceLiveApi.getInstance().getParam(handle, paramKey, paramVal);
        if (cwFaceErrcode == null || cwFaceErrcode.getValue() != 0) {
            notifyError(cwFaceErrcode == null ? -1 : cwFaceErrcode.getValue(), "cwGetParams", "cwGetParam");
            return null;
        }

        return paramVal.getValue();
    }

    public String getVersion() {
        // Returns null when there is no handle, while the two backend-info methods below return an
        // empty string instead.
        if (0 == handle) {
            notifyError(20009, "cwGetVersion", "");
            return null;
        }
        return FaceLiveApi.getInstance().getVersion(handle);
    }

    public String getLivenessBackendInfo(CwFaceErrcode faceErrcode, int eyesDist) {
        if (0 == handle) {
            notifyError(20009, "cwInfoToTheBackendFliveness", "");
            return "";
        }
        return FaceLiveApi.getInstance().infoToTheBackendFliveness(handle, faceErrcode, eyesDist);
    }

    public String getBackendInfo(CwFaceErrcode faceErrcode, int screenResult, float blurResult, String otherInfo) {
        if (0 == handle) {
            notifyError(20009, "cwInfoToTheBackend", "");
            return "";
        }
        return FaceLiveApi.getInstance().infoToTheBackend(handle, faceErrcode, screenResult, blurResult, otherInfo);
    }

    /**
     * 提交人脸识别的帧头数据，检测结果通过回调返回
     *
     * @param target 提交的帧内容
     */
    public void submitFrame(FaceDetectFrame target) {
        // 检测当前状态
        FaceImage img = new FaceImage();
        // Builds a FaceImage from the frame for the synchronous check; target.getData() must be
        // non-null because its length is read here.
        img.format = new CwImageFormat(target.getFormat());
        img.mirror = new CwImageMirror(target.getMirror());
        img.angle = new CwImageAngle(target.getAngle());
        img.width = target.getWidth();
        img.height = target.getHeight();
        img.data = target.getData();
        img.length = target.getData().length;
        img.reserved = 0;
        // Stage -1 is used only for this pre-check; the worker later runs detectFace with the
        // frame's own stage.
        img.stage = -1;
        // Wall-clock milliseconds modulo 1,000,000, so the value wraps every 1000 seconds; a time
        // ending in 123456789 gives 456789.
        img.timestamp = System.currentTimeMillis() % 1000000;
        img.r = target.getR();
        img.g = target.getG();
        img.b = target.getB();

        // Runs for every submitted frame, even while detection is paused; its result is not used
        // here.
        checkFrame(img); // 检测当前状态

        // 非活体检测状态/线程未启动，清空队列直接返回
        if (!running || workerThread == null) {
            // Dropping leftover frames while paused means detection resumes on fresh frames rather
            // than a backlog.
            frameQueue.clear();
            return;
        }

        // 计算帧率
        synchronized (fpsLock) {
            // Only the first queued frame starts the window; after that the worker restarts it
            // each time it logs.
            if (0 == fpsWindowStart) {
                fpsWindowStart = System.currentTimeMillis();
            }
            frameCount++;
        }

        // 放入待处理队列
        frameQueue.put(target); // 放进后台线程跑
    }

    /**
     * 设置监听
     *
     * @param detectListener 人脸识别的回调监听
     */
    public void setDetectListener(FaceDetectListener detectListener) {
        this.detectListener = detectListener;
    }

    /**
     * 设置监听
     *
     * @param statusListener sdk业务监听
     */
    public void setStatusListener(SdkListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * 初始化算法引擎
     *
     * @param context   上下文
     * @param appId     应用id
     * @param signature 鉴权秘钥
     * @return 返回错误码
     */
    public int init(Context context, String appId, String signature) {
        // 模型文件拷贝到本地存储
        String filesDir = context.getFilesDir().getAbsolutePath() + File.separator;
        // The asset copy runs on every init, before any handle is created.
        AssetsUtil.copyAsset(context, modelDir, filesDir);

        // 销毁上一次已经初始化的值
        if (0 != handle) {
            // Re-initialising goes through destroy, which also stops the worker and clears both
            // listeners, so listeners must be set again after a repeated init.
            destroy();
        }

        // 配置模型地址
        String modDectFile = filesDir + faceDetectorModelPath; // 人脸检测模型
        String modQualFile = filesDir + faceQualityModelPath; // 质量模型
        String modLiveFile = filesDir + livenessModelPath; // 活体模型
        String modAlignFile = filesDir + keyPointModelPath; // 关键点检测模型
        String modTrackFile = filesDir + trackModelPath; // 关键点跟踪模型

        // 创建算法实例
        final CwFaceErrcode cwFaceErrcode = new CwFaceErrcode();
        // The native call returns the handle and writes its error code into cwFaceErrcode.
        handle = FaceLiveApi.getInstance().createDetector(
                cwFaceErrcode,
                0,
                appId,
                context.getPackageName(),
                signature,
                modDectFile,
                modAlignFile,
                modTrackFile,
                modQualFile,
                modLiveFile);
        LoggerUtil.w("cm_init", 0 != handle ? "success" : String.format("cwErrCode(%d)", cwFaceErrcode.getValue()));

        // A zero handle or a nonzero code counts as failure, and then no worker thread is started.
        if (0 == handle || cwFaceErrcode.getValue() != 0) {
            notifyError(cwFaceErrcode.getValue(), "cwCreateHandle", "cwCreateDetector");
            return cwFaceErrcode.getValue();
        }

        // 启动一个线程，循环检测任务
        workerThread = new Thread(new FrameWorker(), "cwFaceDetect");
        workerThread.start();

        return 0;
    }

    /**
     * 执行人脸识别检测
     *
     * @param handle    句柄
     * @param image     传入的图片bytes
     * @param timestamp 帧的时间戳
     * @param width     宽
     * @param height    高
     * @param format    帧的格式
     * @param angle     帧的角度
     * @param mirror    镜像标志
     * @param ops       识别类型
     * @param state     检测阶段
     * @param maxWidth  最大人脸数
     * @param R         参数R
     * @param G         参数G
     * @param B         参数B
     */
    public int detectFace(long handle, byte[] image, long timestamp, int width, int height, int format, int angle,
                          int mirror, int ops, int state, int maxWidth, int R, int G, int B) {
        // Checks run in order: zero handle gives 20009, null image gives 20000, wrong data length
        // gives 20001, and each of these is reported under cwFaceDetect.
        int exec = 0;
        if (0 == handle) {
            exec = 20009;
        } else if (image == null) {
            exec = 20000;
        } else {
            boolean flag = false;
            // Pixel count used to check the byte length; for 640x480 it is 307200, so format 0
            // expects 307200 bytes, 1 expects 921600, 2 expects 1228800 and 3 to 5 expect 460800.
            final int IMAGEBITS = width * height;
            int length = image.length;

            switch (format) {
                case 0:
                    flag = (length == IMAGEBITS);
                    break;
                case 1:
                    flag = (length == IMAGEBITS * 3);
                    break;
                case 2:
                    flag = (length == IMAGEBITS * 4);
                    break;
                case 3:
                case 4:
                case 5:
                    // Integer arithmetic truncates for odd pixel counts, e.g. 3x3 gives 9 * 3 / 2
                    // = 13.
                    flag = (length == IMAGEBITS * 3 / 2);
                    break;
                default:
                    // 其他格式不校验数据长度
                    flag = true;
                    break;
            }

            if (!flag) {
                exec = 20001;
            } else {
                FaceImage cwImage = new FaceImage();
                cwImage.format = new CwImageFormat(format);
                cwImage.mirror = new CwImageMirror(mirror);
                cwImage.angle = new CwImageAngle(angle);
                cwImage.width = width;
                cwImage.height = height;
                cwImage.data = image;
                cwImage.length = image.length;
                cwImage.reserved = 0;

                // Uses the caller's stage, unlike the -1 that submitFrame uses for its pre-check.
                cwImage.stage = state;
                cwImage.timestamp = timestamp;
                cwImage.r = R;
                cwImage.g = G;
                cwImage.b = B;

                // The result array and the native face limit are both sized by maxWidth; the
                // native call fills the first faceNum entries.
                FaceResult[] results = new FaceResult[maxWidth];
                // Out-parameters the native call fills with the face count and the next-stage
                // value passed to the listener.
                IntRef faceNum = new IntRef(0);
                IntRef state_ = new IntRef(0);
                CwFaceErrcode cwFaceErrcode = FaceLiveApi.getInstance().faceDetectTrack(handle, cwImage, results, maxWidth, faceNum, state_, ops);

                LoggerUtil.i("cm_cwFaceDetectTrack", "face=" + faceNum.getValue() + " err=" + cwFaceErrcode.getValue() + " to_next_stage = " + state_.getValue());
                FaceInfo[] faceInfos = null;
                // faceInfos stays null when no face is found, so the listener gets null rather
                // than an empty array.
                if (faceNum.getValue() > 0) {
                    faceInfos = new FaceInfo[faceNum.getValue()];
                    for (int i = 0; i < faceNum.getValue(); i++) {
                        faceInfos[i] = new FaceInfo(results[i]);
                    }
                }

                // The reported frame is rebuilt from the arguments; timestamp and R, G, B are not
                // passed into it.
                FaceDetectFrame frame = new FaceDetectFrame(image, image.length, width, height, mirror, format, angle,
                        ops, state, maxWidth);
                // The listener is called whatever the native code is; the method then returns that
                // code and skips notifyError below.
                notifyFaceDetect(state_.getValue(), cwFaceErrcode.getValue(), faceNum.getValue(), faceInfos, frame);
                return cwFaceErrcode.getValue();
            }
        }
        notifyError(exec, "cwFaceDetect", "NULL");
        return exec;
    }

    /**
     * 执行活体检测任务
     */
    private class FrameWorker implements Runnable {
        @Override
        public void run() {
            // The loop ends only through interruption, which destroy triggers.
            while (true) {
                // Exit condition checked on the thread running this worker.
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }

                // While paused it loops back without taking from the queue, so the interruption
                // check still runs on each pass.
                if (!running) {
                    continue;
                }

                try {
                    // Blocks until a frame arrives; an interrupt from destroy wakes it with
                    // InterruptedException.
                    FaceDetectFrame target = frameQueue.take();
                    // Format -1 marks YV12 data; after conversion to NV21 the frame is tagged 5,
                    // which detectFace checks at 1.5 bytes per pixel.
                    if (target.getFormat() == -1) {
                        target.setFormat(5);
                        target.setData(ImgUtil.YV12toNV21(target.getData(), target.getWidth(), target.getHeight()));
                    }
                    // Passes the current handle field, which destroy only clears after this thread
                    // has ended.
                    detectFace(handle, target.getData(), target.getTimestamp(), target.getWidth(), target.getHeight(),
                            target.getFormat(), target.getAngle(), target.getMirror(), target.getOps(),
                            target.getStage(), target.getMaxFaceNum(), target.getR(), target.getG(), target.getB());

                    // 计算帧率
                    synchronized (fpsLock) {
                        detectCount++;
                        long now = System.currentTimeMillis();
                        // Example: 30 frames submitted and 12 detected by the time 1005 ms have
                        // passed, so both counts are logged and reset and a new window starts.
                        if (now - fpsWindowStart > 1000) {
                            LoggerUtil.i(TAG, String.format(Locale.CHINA, "每秒推帧率：%d，每秒检测帧率：%d", frameCount, detectCount));
                            fpsWindowStart = System.currentTimeMillis();
                            frameCount = 0;
                            detectCount = 0;
                        }
                    }
                    // Frames queued while detection ran are thrown away, so the worker never works
                    // through stale frames and waits for the next submission.
                    frameQueue.clear();
                } catch (InterruptedException ignored) {
                    // take() 被中断时中断标志已清除，直接退出循环
                    break;
                }
            }
        }
    }

    /**
     * 设置是否继续执行
     *
     * @param running 是否继续执行（true：继续，false：停止）
     */
    public void setRunning(boolean running) {
        // Only toggles the flag; the worker thread itself is started by init.
        this.running = running;
    }

    /**
     * 销毁检测句柄
     *
     * @return true 成功; false 句柄未初始化
     */
    public boolean destroy() {
        // 销毁线程
        setRunning(false);
        // The worker is stopped and joined before the handle is released, so detectFace never runs
        // on a released handle.
        if (workerThread != null) {
            workerThread.interrupt();
            // 等待后台线程退出后再释放句柄
            if (workerThread != Thread.currentThread()) {
                boolean interrupted = false;
                // Retries the join if this thread is interrupted while waiting; the interrupt is
                // restored afterwards so callers still see it.
                while (workerThread.isAlive()) {
                    try {
                        workerThread.join();
                    } catch (InterruptedException e) {
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        // 销毁句柄
        if (0 == handle) {
            notifyError(20009, "cwDestroyHandle", "NULL");
            return false;
        }
        // The native result is not checked, so the method returns true whenever a handle existed.
        FaceLiveApi.getInstance().destroyHandle(handle);
        handle = 0;

        // 清空监听
        setDetectListener(null);
        setStatusListener(null);

        return true;
    }

    /**
     * 设置日志保存的路径
     *
     * @param logEnable 日志保存路径
     */
    public boolean setLogPath(String logEnable) {
        // An empty or null path skips the directory step but is still passed to setLog below.
        if (!TextUtils.isEmpty(logEnable)) {
            File logDir = new File(logEnable);
            // Succeeds if the directory exists or can be created; a failed mkdirs returns false
            // before the handle is checked.
            if (!logDir.exists() && !logDir.mkdirs()) {
                return false;
            }
        }
        // The log directory may already have been created even when there is no handle.
        if (0 == handle) {
            notifyError(20009, "cwSetLog", "");
            return false;
        }

        FaceLiveApi.getInstance().setLog(handle, true, logEnable, true);
        return true;
    }

    /**
     * 重置活体检测目标
     */
    public boolean resetLivenessTarget() {
        if (0 == handle) {
            notifyError(20009, "cwResetLivenessTarget", "");
            return false;
        }

        // Only confirms a handle exists; the native call has no result to check.
        FaceLiveApi.getInstance().resetLivenessTarget(handle);
        return true;
    }

    /**
     * 二次校验bestface的活体值
     */
    public boolean verifyBestFace() {
        if (0 == handle) {
            notifyError(20009, "cwVerifyBestFace", "");
            return false;
        }

        // The native call fills this value, but only whether its return code is zero is reported.
        FloatValue liveNess_img_val = new FloatValue();
        return FaceLiveApi.getInstance().verifyBestFace(handle, liveNess_img_val) == 0;
    }

}

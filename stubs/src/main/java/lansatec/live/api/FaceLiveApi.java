package lansatec.live.api;

import java.util.List;

import lansatec.live.define.CwFaceErrcode;

/**
 * Stand-in for the lansatec liveness detector (native library with models, not served): no
 * detector can be created, so every call fails with NOT_AVAILABLE. Arguments of the app's own
 * types are taken as Object (this module is built before the app).
 */
public class FaceLiveApi {
    public static final int NOT_AVAILABLE = -1;
    private static final FaceLiveApi instance = new FaceLiveApi();

    public static FaceLiveApi getInstance() {
        return instance;
    }

    private static CwFaceErrcode fail() {
        return new CwFaceErrcode(NOT_AVAILABLE);
    }

    /** Returns the handle, 0 here, with the reason in err. */
    public long createDetector(CwFaceErrcode err, int mode, String appId, String packageName, String signature,
                               String detectModel, String keyPointModel, String trackModel, String qualityModel, String livenessModel) {
        err.setValue(NOT_AVAILABLE);
        return 0;
    }

    public int activate(long handle, String appId, String platform, String sdkName, String signature) {
        return NOT_AVAILABLE;
    }

    public CwFaceErrcode setParam(long handle, String name, Object value) {
        return fail();
    }

    public CwFaceErrcode getParam(long handle, String name, Object value) {
        return fail();
    }

    public CwFaceErrcode checkFrame(long handle, Object image) {
        return fail();
    }

    public CwFaceErrcode screenCheck(long handle, List<?> images, Object callback) {
        return fail();
    }

    public CwFaceErrcode getLivingImageSample(long handle, int modelType, Object bestFace, int faceSize, int eyesDistance) {
        return fail();
    }

    public CwFaceErrcode faceDetectTrack(long handle, Object image, Object[] results, int maxFace, Object faceNum, Object stage, int ops) {
        return fail();
    }

    public String getVersion(long handle) {
        return "";
    }

    public String infoToTheBackendFliveness(long handle, CwFaceErrcode err, int eyesDistance) {
        return "";
    }

    public String infoToTheBackend(long handle, CwFaceErrcode err, int screenResult, float blurResult, String otherInfo) {
        return "";
    }

    public int destroyHandle(long handle) {
        return NOT_AVAILABLE;
    }

    public int setLog(long handle, boolean enable, String path, boolean saveFile) {
        return NOT_AVAILABLE;
    }

    public int resetLivenessTarget(long handle) {
        return NOT_AVAILABLE;
    }

    public int verifyBestFace(long handle, Object score) {
        return NOT_AVAILABLE;
    }
}

package cn.lansatec;

/**
 * Error report of the native SDKs.
 */
public interface SdkListener {
    /**
     * @param sdkType        1 liveness, 2 card capture, 3 ID card, 4 bank card
     * @param errorCode      错误码
     * @param msg            JNI方法名
     * @param algorithmError 算法方法名
     */
    void onNativeError(int sdkType, int errorCode, String msg, String algorithmError);
}

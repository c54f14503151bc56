package app.error;

/**
 * NluEngine 的回调。
 */
public interface NluListener {
    /**
     * 解析过程状态回调。
     */
    int onResultCode(int code, int requestCode);

    /**
     * 识别结果回调。
     */
    void onData(int requestCode, com.unisound.common.a_2 result);

    /**
     * 识别错误回调。
     *
     * @param errorCode  状态码
     * @param errorInfo  错误描述
     */
    void onError(int errorCode, String errorInfo);
}

package app.error;

/**
 * 识别结果回调。
 */
public interface AsrResultListener {
    /**
     * 识别结果回调。
     */
    void onResult(int code, String resultJson);

    /**
     * 识别过程中的进度回调。
     */
    void onProgress(int current, int total);

    /**
     * 识别错误回调。
     */
    void onError(int errorCode, String errorTip);
}

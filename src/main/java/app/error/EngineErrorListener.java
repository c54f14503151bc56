/*
 * Two callbacks: an error code with its message, and a bare int status.
 */
package app.error;

/**
 * OfflineEngine 的错误/状态回调。
 */
public interface EngineErrorListener {
    void onError(int errorCode, String errorMessage);

    void onStatus(int status);
}

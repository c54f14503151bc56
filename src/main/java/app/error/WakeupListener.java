/*
 * Three callbacks: a result code with a message, a status int, and an error.
 */
package app.error;

/**
 * 唤醒引擎回调。
 */
public interface WakeupListener {
    void onResult(int wakeupRet, String message);

    void onStatus(int status);

    void onError(int errorCode, String errorMsg);
}

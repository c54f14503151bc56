/*
 * Result callback: a response code with a state, a failure message, or a cancellation.
 */
package app.status.listener;

/**
 * 结果回调
 */

public interface StatusListener {

    void onResult(String respCode, String state);

    void onFailure(String message);

    void onCancel();
}

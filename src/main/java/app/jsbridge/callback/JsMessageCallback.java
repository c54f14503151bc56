/*
 * Declares one method that hands its implementer a single string.
 */
package app.jsbridge.callback;

/**
 * JS消息回调接口
 */
public interface JsMessageCallback {
    void onMessage(String str);
}

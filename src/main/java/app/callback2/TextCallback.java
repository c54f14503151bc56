/*
 * Callback delivering text through onResult and signalling completion through onFinish.
 */
package app.callback2;

/**
 * 文字回调接口
 */
public interface TextCallback {
    public void onFinish();
    public void onResult(String text);
}

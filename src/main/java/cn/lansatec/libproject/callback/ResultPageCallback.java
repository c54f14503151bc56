package cn.lansatec.libproject.callback;

/**
 * Called when the result page closes.
 */
public abstract class ResultPageCallback {
    public abstract void onResultPageFinish(int result, int errorCode);
}

/*
 * Callback reporting integer progress for the task named by a tag.
 */
package app.callback2;

/**
 * 进度回调接口
 */
public interface ProgressCallback {
    public void onProgress(String tag,int progress);
}

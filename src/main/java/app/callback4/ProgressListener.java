/*
 * Reports percent progress for a url and its local path, or an error message for that url.
 */
package app.callback4;

public interface ProgressListener {
    void onProgress(String url, String path, int percent);
    void onError(String url, String msg);
}

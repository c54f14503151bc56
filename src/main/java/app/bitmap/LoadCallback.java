/*
 * Callback with separate success and error signals and no result data.
 */
package app.bitmap;

public interface LoadCallback {
    void onLoaded();

    void onError ();
}

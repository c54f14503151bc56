/*
 * Media player listener for preparation, start and stop, info and error codes, progress as current
 * and total, and layout size changes.
 */
package com.wellebex.multimedia.callback;

public interface PlayerCallback {
    void onPrepared();
    void onPlayStart();
    void onPlayStop();
    void onInfo(String message, int what, int extra);
    void onError(int error);
    void onPlaybackProgress(int curr, int total);
    void onLayoutChanged(int width, int height, int sarNum, int sarDen);
}

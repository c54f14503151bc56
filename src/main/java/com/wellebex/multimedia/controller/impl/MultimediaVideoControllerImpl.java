/*
 * Implements VideoController with methods that do no work. The constructor ignores its arguments,
 * each void method has an empty body, and the query methods return fixed values, so no state is
 * kept between calls.
 */
package com.wellebex.multimedia.controller.impl;

import android.content.Context;
import android.widget.LinearLayout;

import com.wellebex.multimedia.callback.PlayerCallback;
import com.wellebex.multimedia.contants.MultimediaVideoResolutionType;

import app.voice2.VideoController;

/**
 * 视频控制器的空实现
 */
public class MultimediaVideoControllerImpl implements VideoController {
    public MultimediaVideoControllerImpl(Context context, PlayerCallback playerStateListener) {
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void setUrl(String path) {

    }

    @Override
    public void setLooping(boolean isLooping) {

    }

    @Override
    public void setVolume(int leftVolume, boolean rightVolume) {

    }

    @Override
    public boolean isPlaying() {
        // Always reports that nothing is playing.
        return false;
    }

    @Override
    public void seekTo(int mills, boolean fromUser) {

    }

    @Override
    public int getState(boolean isFullScreen) {
        // Returns -1 whatever isFullScreen is.
        return -1;
    }

    @Override
    public int getDuration(String path) {
        // Returns the result of getResolutionCode, which is 1 for any path.
        return getResolutionCode(path);
    }

    @Override
    public int getProgress(String path, int progress) {
        // Returns 1 for any path and progress.
        return 1;
    }

    @Override
    public void attachView(LinearLayout container, int visibility) {

    }

    @Override
    public void detachView(LinearLayout container) {

    }

    @Override
    public void setFullScreen(boolean fullScreen) {

    }

    @Override
    public void setResolution(MultimediaVideoResolutionType type) {

    }

    @Override
    public void setControlsVisible(boolean b) {

    }

    @Override
    public void setMuted(boolean muted) {

    }

    /**
     * The private helpers below either have empty bodies or return 1 whatever their arguments are.
     */
    private void setLayoutVisibility(LinearLayout linearLayout, int visibility) {

    }

    private void hideLayout(LinearLayout linearLayout) {

    }

    private int getResolutionCode(String url) {
        return 1;
    }

    private int getResolutionCodeWithDefault(String url, int defaultUrl) {
        return 1;
    }

    private void resetState() {

    }

    private void setVideoPath(String video) {

    }
}

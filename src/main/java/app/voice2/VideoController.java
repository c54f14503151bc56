/*
 * Declares a video player controller. It has lifecycle hooks, a source URL, attaching to and
 * detaching from a LinearLayout container, and playback controls for volume, mute, looping,
 * resolution, full screen and seeking.
 */
package app.voice2;

import android.widget.LinearLayout;

import com.wellebex.multimedia.contants.MultimediaVideoResolutionType;

/**
 * 视频控制器
 */
public interface VideoController {
    void onCreate();

    void setUrl(String url);

    /**
     * Takes a container and an index, whereas detachView takes only the container.
     */
    void attachView(LinearLayout container, int index);

    void setControlsVisible(boolean visible);

    void setVolume(int volume, boolean enabled);

    void setFullScreen(boolean fullScreen);

    void onDestroy();

    void detachView(LinearLayout container);

    void setMuted(boolean muted);

    int getDuration(String url);

    void setResolution(MultimediaVideoResolutionType resolutionType);

    boolean isPlaying();

    int getState(boolean flag);

    void setLooping(boolean looping);

    int getProgress(String url, int defaultValue);

    void seekTo(int position, boolean flag);
}

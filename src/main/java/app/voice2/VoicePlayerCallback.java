/*
 * Declares a voice player that plays a file path into a VoiceView, stops, releases and reports
 * start and stop; playVoice and onStop declare checked throws.
 */
package app.voice2;

import com.wellebex.multimedia.view.VoiceView;

/**
 * 语音播放器接口
 */
public interface VoicePlayerCallback {

    /** 设置语音view */
    void setVoiceView(VoiceView voiceView);

    /** 获取当前播放的语音文件地址 */
    String getVoicePath();

    /** 播放语音 */
    void playVoice(String voicePath, VoiceView voiceView) throws Exception;

    /** 停止播放语音 */
    void stopVoice();

    /** 释放播放器 */
    void release();

    /** 播放状态改变回调 */
    void onStart();
    boolean onStop() throws Throwable;
}

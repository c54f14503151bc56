/*
 * Records voice clips with AmrRecorder and plays them with MediaPlayer, exposing both through the
 * VoicePlayerCallback methods, each of which forwards to one private method. For recording, onStop
 * creates the recorder and checks that recording is possible, getVoicePath starts recording and
 * returns the file path, release stops and drops the recorder, and stopVoice does the same and
 * then deletes the file. For playback, playVoice, setVoiceView and onStart start, stop and pause a
 * clip. playingStates, mediaPlayer and currentVoiceView record which view is playing. A proximity
 * sensor listener is registered when a clip starts and unregistered when it stops or fails to
 * load.
 */
package com.wellebex.multimedia.controller.impl;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.wellebex.core.app.AppManager;
import com.wellebex.multimedia.handler.MultimediaVoicePlayMessageHandler;
import com.wellebex.multimedia.view.VoiceView;
import com.wellebex.util.AmrRecorder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.voice2.VoicePlayerCallback;

/**
 * @Description: 多媒体语音录制播放、文件获取控制器
 */
public class MultimediaAudioForWellebexController implements VoicePlayerCallback {

    /**
     * Playback flag per VoiceView uri: it is set true by startPlayback, and set false by
     * stopPlayback or a failed load. A missing or false entry means that view is not playing.
     */
    private Map<String, Boolean> playingStates;
    private SensorManager sensorManager;
    /**
     * Created on the first playback and reused as the proximity listener for every later one.
     */
    private MultimediaVoicePlayMessageHandler voicePlayHandler;
    /**
     * 录音
     */
    private AmrRecorder recorder = null;

    /**
     * 语音录制的文件路径
     */
    private String recordPath = null;
    /**
     * 语音播放
     */
    private MediaPlayer mediaPlayer;
    /**
     * View of the last clip that started; startPlayback checks it so it can stop that clip before
     * starting another.
     */
    private VoiceView currentVoiceView;

    private Context context;

    /**
     * 本地语音播放、录制、生成文件控制器构造方法
     */
    public MultimediaAudioForWellebexController(Context context) {
        this.context = context;
        playingStates = new HashMap<>();
    }

    /**
     * Returns whether recording is available. It must come before getVoicePath, which returns null
     * while no recorder exists.
     */
    @Override
    public boolean onStop() throws Throwable {
        return this.startRecording();
    }

    @Override
    public void onStart() {
        this.pausePlayback();
    }

    @Override
    public void release() {
        this.stopRecording();
    }

    @Override
    public void setVoiceView(VoiceView vv) {
        this.stopPlayback(vv);
    }

    @Override
    public void playVoice(String p, VoiceView vv) throws Exception {
        this.startPlayback(p, vv);
    }

    @Override
    public String getVoicePath() {
        return this.getRecordPath();
    }

    @Override
    public void stopVoice() {
        this.discardRecording();
    }

    /**
     * 创建录音机并检查是否可以录音
     *
     * @throws Throwable 录音检查出错
     */
    private boolean startRecording() throws Throwable {
        // The recorder is kept across calls until release or a failed start drops it.
        if (null == recorder)
            recorder = new AmrRecorder(context);

        boolean canRecord = true;
        try {
            // If the check throws, the exception reaches the caller instead of producing false.
            canRecord = recorder.checkRecordAvailable();
        } catch (Exception ex) {
            throw ex;
        }

        return canRecord;
    }

    /**
     * 暂停语音播放
     */
    private void pausePlayback() {
        // Any exception is swallowed, so a call made before the first playback, when no player
        // exists, does nothing.
        try {
            if (mediaPlayer.isPlaying())
                mediaPlayer.pause();
        } catch (Exception e) {
        }
    }

    /**
     * recordPath is not cleared here; on a repeated call the isFile check skips the delete once
     * the file is gone.
     */
    private void discardRecording() {
        this.release();
        // 删除当前可能已经存在的语音文件
        if (!TextUtils.isEmpty(recordPath)) {
            File tmpFile = new File(recordPath);
            if (tmpFile.isFile())
                tmpFile.delete();
        }
    }

    /**
     * 获取语音录制文件存放路径
     *
     * @return 录制文件路径，录音机不存在时为 null
     */
    private String getRecordPath() {
        if (null == recorder) {
            return null;
        }
        try {
            // The recorder begins recording and returns the file path, which is kept so
            // discardRecording can delete it.
            recordPath = recorder.startRecording();
        } catch (Exception ex) {
            // Dropping the recorder makes later calls return null until startRecording builds one.
            // recordPath keeps its previous value and null is returned here.
            recorder = null;
            return null;
        }
        return recordPath;
    }

    private void stopRecording() {
        if (null == recorder) {
            return;
        }
        try {
            // releaseRecorder comes after stopRecording inside the try. If stopping throws, the
            // error is only logged and the recorder is kept.
            recorder.stopRecording();
            this.releaseRecorder();
        } catch (Exception ex) {
            AppManager.getInstance().getLogger().logException(ex);
        }
    }


    /**
     * 语音播放
     *
     * @param path 语音文件路径
     * @param vv   播放语音的控件
     */
    private void startPlayback(String path, VoiceView vv) throws Exception {
        // A null or empty path does nothing and leaves all state unchanged.
        if (!TextUtils.isEmpty(path)) {

            // Example: view A is playing (its uri maps to true) and B is tapped; A is stopped and
            // marked false, then B is marked true. Tapping A again while it plays stops it and
            // then restarts it from the beginning.
            if (mediaPlayer != null && this.currentVoiceView != null && this.playingStates.containsKey(this.currentVoiceView.getUri())
                    && this.playingStates.get(this.currentVoiceView.getUri()) != null && this.playingStates.get(this.currentVoiceView.getUri())) {
                this.setVoiceView(this.currentVoiceView);// 如果正在播放，暂停
            }
            // Marked playing before prepare. If setDataSource or prepare throws, the entry is
            // reset to false and the listener is unregistered.
            this.playingStates.put(vv.getUri(), true);
            if (null == this.voicePlayHandler)
                this.voicePlayHandler = new MultimediaVoicePlayMessageHandler(context);
            // 注册传感器
            this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // 注册距离(近距离)传感器
            if (null != sensorManager) {
                // Registered on every playback start. It is unregistered in stopPlayback, which also
                // runs when a clip completes.
                this.sensorManager.registerListener(this.voicePlayHandler, this.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
            // A new player is created for each playback. The previous one is released first.
            if (null != mediaPlayer)
                mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            // Captured for the listener so the view that started this clip is the one stopped when
            // the clip finishes.
            final VoiceView playedView = vv;
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayback(playedView);
                }
            });
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
            } catch (Exception e) {
                this.playingStates.put(vv.getUri(), false);
                if (null != sensorManager)
                    this.sensorManager.unregisterListener(this.voicePlayHandler);
                throw e;
            }
            // prepare ran synchronously, so start is reached only after a successful load.
            mediaPlayer.start();
            vv.showPlaying();// 状态为播放中
            // Set only after start succeeds; a failed load leaves the previous view here.
            this.currentVoiceView = vv;
        }
    }

    /**
     * 停止播放语音
     */
    private void stopPlayback(VoiceView vv) {
        // Acts only when this view's uri maps to true, so stopping an idle view, or stopping the
        // same view twice, changes nothing.
        if (this.playingStates.containsKey(vv.getUri()) && this.playingStates.get(vv.getUri()) != null && this.playingStates.get(vv.getUri())) {
            vv.showStopped();// 状态为停止
            this.playingStates.put(vv.getUri(), false);
            try {
                // The player is stopped and released only while it is still playing. After
                // completion it is not playing, so the next startPlayback releases it.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                }

            } catch (Exception e) {

            }
            // 释放传感器
            this.sensorManager.unregisterListener(this.voicePlayHandler);
        }
    }

    /**
     * 释放录音机
     */
    public void releaseRecorder() {
        // Drops the reference without stopping it; getVoicePath then returns null until onStop
        // builds a new recorder.
        recorder = null;
    }
}

/*
 * Turns navigation prompt text into speech by fetching an MP3 for that text from a configured TTS
 * service, caching it on external storage, and playing it through one SoundPool. Text from
 * onGetNavigationText passes to startSpeaking, then downloadVoice, which either plays a valid
 * cached file through loadAndPlay or starts a download whose VoiceDownloadHandler calls
 * loadAndPlay on success. SoundLoadListener starts playback once the sample finishes loading.
 * initialize must run before any speaking or stopping, because it creates the SoundPool that
 * unInitialize later releases. streamId and playId are shared with SoundLoadListener.
 */
package com.evvavio.utlis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.velsanix.foundation.utils.FileConstants;
import com.velsanix.foundation.utils.HttpUtils2;
import com.velsanix.foundation.utils.SdkConfig;
import com.velsanix.foundation.utils.VoiceNameUtils;
import com.velsanix.map.interfaces.SpeechSynthesizer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@SuppressLint("NewApi")
public class NaviVoicePlayer implements AMapNaviListener, SpeechSynthesizer {
    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    private static NaviVoicePlayer instance;
    private Context appContext;
    /**
     * Null until initialize runs and again after unInitialize.
     */
    SoundPool soundPool;
    /**
     * Sample ID returned by SoundPool.load for the current clip. 0 means nothing has been loaded
     * yet, and loadAndPlay checks for that before unloading.
     */
    int streamId = 0;
    /**
     * Playback stream ID set by SoundLoadListener when play starts; stopSpeaking stops this
     * stream.
     */
    int playId = 0;

    //region SpeechSynthesizer
    @Override
    public void startSpeaking(String text) {
        // When voice is disabled in the SDK config, every prompt is dropped without any download.
        if (!SdkConfig.getInstance().isVoiceEnabled()) {
            return;
        }
        // Null or empty text is skipped, which is how the arrival prompt mapped to "" in
        // onGetNavigationText ends up silent.
        if (text != null && text.length() >= 1) {
            StringBuilder builder = new StringBuilder(text);
            builder.append(streamId + 1);
            // The raw text becomes the TTS query text, and VoiceNameUtils derives the cache file
            // base name from it.
            downloadVoice(text, VoiceNameUtils.toFileName(text));
        }
    }

    @Override
    public void stopSpeaking() {
        // Lowers the stream's priority, stops it, then unloads the sample so the clip is not kept
        // in memory.
        soundPool.setPriority(this.playId, 0);
        soundPool.stop(this.playId);
        soundPool.unload(this.streamId);
    }

    @Override
    public void initSpeechSynthesizer() {

    }

    @SuppressLint("NewApi")
    @Override
    public void initialize(Context context) {
        appContext = context;

        NaviVoicePlayer.getVoiceSdkKey(context).trim();

        long tempTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        builder.append("start:").append(tempTime);

        // On API 21 and above, a pool limited to one stream means a newly played clip takes the
        // only slot. Older devices use the legacy constructor on the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build();
            this.soundPool = new SoundPool.Builder()
                    .setMaxStreams(1)
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else {
            this.soundPool = new SoundPool(60, AudioManager.STREAM_MUSIC, 8);
        }
    }

    public int loadSound(String soundpath) {
        // Loading is asynchronous, so the returned sample ID cannot be played until the
        // load-complete callback fires.
        return soundPool.load(soundpath, 1);
    }

    public void setMuted(boolean muted) {

    }

    @Override
    public void unInitialize() {
        // The null check lets unInitialize be called twice, or before initialize, without failing.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
    //endregion

    //region
    public static NaviVoicePlayer getInstance() {
        if (instance == null) {
            instance = new NaviVoicePlayer();
        }
        return instance;
    }

    public static String getVoiceSdkKey(Context context) {
        // Reads the VOICE_SDK_KEY entry from the app's manifest meta-data through SdkConfig.
        return SdkConfig.getInstance().readMetaData(context, "VOICE_SDK_KEY");
    }

    /**
     * filename is the spoken text, and parameter is the cache file base name. For example, text T
     * with base name N is cached at <external storage>/indoor_navi/navi_data/<channelId>/N.mp3.
     */
    public void downloadVoice(String filename, String parameter) {
        String path = Environment.getExternalStorageDirectory().toString() +
                FileConstants.FILE_SEPARATOR +
                "indoor_navi" +
                FileConstants.FILE_SEPARATOR +
                "navi_data" +
                FileConstants.FILE_SEPARATOR +
                SdkConfig.getInstance().getChannelId() +
                FileConstants.FILE_SEPARATOR;

        String localfile = parameter + ".mp3";
        String fileStr = path + localfile;

        String result = filename;
        try {
            // If UTF-8 encoding throws, the unencoded text is sent as it is.
            result = URLEncoder.encode(filename, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String tts_url = SdkConfig.getInstance().getTtsUrl();

        // Parameters are appended straight after the configured TTS URL, so that URL must already
        // end where a query parameter can start.
        String url = tts_url + "appid=" + SdkConfig.getInstance().getAppId() +
                "&appkey=" + SdkConfig.getInstance().getAppSecret() +
                "&text=" + result;
        File voice = new File(fileStr);
        // A cached file of 500 bytes or more is treated as good audio and played with no network
        // request. For example, a 320-byte file is renamed to "temp" in the same folder and
        // downloaded again.
        if (voice.exists()) {
            long length = voice.length();
            if (length < 500) {
                StringBuilder builder = new StringBuilder();
                builder.append("downloadVoice:length=").append(length).append(";").append(filename).append(";").append(parameter);

                File file = new File(path + "temp");
                voice.renameTo(file);
            } else {
                loadAndPlay(fileStr);
                return;
            }
        }

        // The handler runs on the main looper, so the result is handled on the UI thread. It
        // receives the local file path, which it later plays.
        Handler handler = new VoiceDownloadHandler(this, Looper.getMainLooper(), fileStr, voice, path);

        // The download runs asynchronously into path + localfile, and the outcome arrives as a
        // message to the handler.
        HttpUtils2.startFileDownload(handler, url, path, localfile);
        {
            StringBuilder builder = new StringBuilder();
            builder.append("downloadVoice:res=").append(";").append(filename).append(";").append(parameter);
        }
    }

    public void loadAndPlay(final String file) {
        // Unloads the previous sample first so at most one clip stays loaded in the pool.
        if (streamId != 0) {
            soundPool.unload(streamId);
        }
        streamId = loadSound(file);

        // The listener is set after load is called, and each call replaces the previous listener
        // with a fresh one for this player.
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
    }

    //endregion

    //region AMapNaviListener
    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int i) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    /**
     * This overload ignores its input; speech comes only from the single-String overload below.
     */
    @Override
    public void onGetNavigationText(int i, String s) {
    }

    @Override
    public void onGetNavigationText(String s) {
        String voiceStr = s;
        // Prompts containing the arrival phrase become empty and so are not spoken. Any prompt
        // containing the departure phrase is reduced to just that phrase.
        if (s.contains("到达目的地")) {
            voiceStr = "";
        } else if (s.contains("准备出发")) {
            voiceStr = "准备出发";
        }

        startSpeaking(voiceStr);
    }

    @Override
    public void onEndEmulatorNavi() {
        // Ending emulated navigation stops and unloads whatever clip is playing.
        stopSpeaking();
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void notifyParallelRoad(int i) {
    }

    @Override
    public void onArrivedWayPoint(int i) {
    }

    @Override
    public void onGpsOpenStatus(boolean b) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void onPlayRing(int i) {
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
    }
    //endregion
}

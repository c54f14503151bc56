/*
 * Cordova plugin that speaks text by fetching MP3 clips from a TTS service and playing them
 * through a SoundPool. execute dispatches each action, and "init" must come first, because
 * initialize creates the SoundPool that speak, cancel and unInitialize use. Speaking maps the text
 * to a file name, plays an existing cached file of at least 500 bytes, and otherwise downloads the
 * clip and plays it when the download handler reports success. lastSampleId and lastStreamId link
 * playVoice with stopSpeaking. The volume actions read and set STREAM_MUSIC through AudioManager.
 */
package com.velsanix.navigation.plugins.system;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.velsanix.foundation.utils.SdkConfig;
import com.velsanix.foundation.utils.HttpUtils2;
import com.velsanix.foundation.utils.VoiceNameUtils;
import com.velsanix.foundation.utils.FileConstants;
import com.velsanix.map.interfaces.SpeechSynthesizer;
import com.velsanix.wktinterface.CallbackContext;
import com.velsanix.wktinterface.CordovaPlugin;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeakNative extends CordovaPlugin implements SpeechSynthesizer {
    /**
     * Replaced on every execute call; initialize and getSystemVolume report through whichever
     * context came last.
     */
    private CallbackContext callbackContext = null;
    String voice = "";
    String indoor_nvi = "";
    String appver = "";
    String pkg = "";
    String appname = "";
    int lastStreamId = 0;
    int lastSampleId = 0;

    /**
     * Executes the request.
     * return true if the action was valid, or false if not.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        if (action.equals("init")) {
            this.initialize(cordova.getActivity());
        } else if (action.equals("speak")) {
            // When offline use is not allowed, the action still counts as handled, but no callback
            // is sent.
            if (!SdkConfig.getInstance().isOfflineAllowed()) return true;
            this.startSpeaking(args.getJSONObject(0).getString("text"));
        } else if (action.equals("cancel")) {
            this.stopSpeaking();
        } else if (action.equals("silence")) {
            JSONObject obj = args.getJSONObject(0);
            this.silence(obj);
        } else if (action.equals("setSystemVolume")) {
            this.setSystemVolume(args.getDouble(0));
        } else if (action.equals("getSystemVolume")) {
            this.callbackContext.success(this.getSystemVolume());
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void initialize(Context context) {
        this.initAppInfo();
        int volume = getSystemVolume();

        // Reports the current volume percentage before the SoundPool exists, so the JS side sees
        // success even if building the pool then fails.
        this.callbackContext.success(volume);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA).build();

            // On API 21+ only one stream plays at a time; the legacy constructor allows up to 60.
            mSoundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(attributes).build();
        } else {
            mSoundPool = new SoundPool(60, AudioManager.STREAM_MUSIC, 8);
        }

    }

    @Override
    public void initSpeechSynthesizer() {
    }

    /**
     * Static, so the silenced state is shared by all plugin instances; only silence writes it.
     */
    private static boolean slienceFlag = false;
    SoundPool mSoundPool;

    @Override
    public void unInitialize() {
        mSoundPool.release();
    }

    @Override
    public void stopSpeaking() {
        if (!SdkConfig.getInstance().isOfflineAllowed()) return;
        // lastSampleId holds the ID returned by load(); unloading it means the same text is loaded
        // from file again next time.
        mSoundPool.setPriority(lastStreamId, 0);
        mSoundPool.stop(lastStreamId);
        mSoundPool.unload(lastSampleId);
    }

    @Override
    public void startSpeaking(String text) {
        if (!SdkConfig.getInstance().isOfflineAllowed()) return;
        // Null or empty text is ignored, so no file lookup or download happens.
        if(null == text || text.length()<1) return;
        String fileName = VoiceNameUtils.toFileName(text);
        downloadVoice(text, fileName);
    }

    public void setParms(JSONObject jsonObject) {

    }

    public void downloadVoice(String txt, String fileName) {
        // Clips are cached per channel as
        // external-storage/indoor_navi/navi_data/<channelId>/<fileName>.mp3, joined with
        // FILE_SEPARATOR.
        String navi_file_path = Environment.getExternalStorageDirectory().toString()
                + FileConstants.FILE_SEPARATOR
                + "indoor_navi"
                + FileConstants.FILE_SEPARATOR +"navi_data"+ FileConstants.FILE_SEPARATOR+SdkConfig.getInstance().getChannelId()+ FileConstants.FILE_SEPARATOR;
        String fname = fileName + ".mp3";

        final String filePath = navi_file_path + fname;
        String textTmp = txt;
        try {
            // If UTF-8 encoding fails, the raw text is sent unencoded.
            textTmp = URLEncoder.encode(txt, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The TTS base URL is joined directly with "appid=", so it must already end in a query
        // separator such as "?".
        String urlSpp = SdkConfig.getInstance().getTtsUrl() + "appid=" + SdkConfig.getInstance().getAppId() + "&appkey=" + SdkConfig.getInstance().getAppSecret() + "&text=" + textTmp;
        final File file = new File(filePath);
        if (file.exists()) {
            long len = file.length();
            if (len < 500) {
                // 文件过小视为无效，移走后重新下载
                file.renameTo(new File(navi_file_path + "temp"));
            } else {
                playVoice(filePath);
                return;
            }
        }
        // Only MSG_RESULT leads to playback; every other message moves the partial file aside, so
        // the next request downloads it again.
        HttpUtils2.startFileDownload(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == FileConstants.MSG_RESULT) {
                    playVoice(filePath);
                } else  if (msg.what == FileConstants.RESULT_ERROR){
                    file.renameTo(new File(navi_file_path + "temp"));
                }else {
                    file.renameTo(new File(navi_file_path + "temp"));
                }
            }
        }, urlSpp, navi_file_path, fname);

    }

    public int loadR(String filePath) {
       return mSoundPool.load(filePath, 1);
    }

    public void playVoice(String filePath) {
        // Frees the previous clip before loading the new one, so at most one loaded sample is
        // kept.
        mSoundPool.unload(lastSampleId);
        lastSampleId = loadR(filePath);
        // The listener plays lastSampleId rather than the sample that just loaded, so a later load
        // replaces what gets played.
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Status 0 means SoundPool loaded the sample; priority 1, no loop and rate 1.0
                // play it once at full volume.
                if (status == 0) {
                    lastStreamId = mSoundPool.play(lastSampleId, 1.0F, 1.0F, 1, 0, 1.0F);
                }
            }
        });
    }

    /**
     * 解析json对象，设置静音或恢复媒体音量
     */
    public void silence(JSONObject obj) {
        boolean flag = false;
        AudioManager audioManager = (AudioManager) this.cordova.getActivity().getSystemService(Context.AUDIO_SERVICE);
        try {
            flag = obj.getBoolean("silence");
            if (flag) {
                // Setting the music stream to 0 silences it without touching other streams; flag 0
                // shows no volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                slienceFlag = true;
            } else {
                // The value goes straight to setStreamVolume, so it must be a stream index between
                // 0 and the stream maximum, not the percentage getSystemVolume returns. A missing
                // "silence" or "systemVolume" key throws JSONException, which is caught, leaving
                // the volume unchanged.
                int systemVolume = obj.getInt("systemVolume");
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, systemVolume, 0);
                slienceFlag = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public int getSystemVolume() {
        AudioManager audioManager = (AudioManager) this.cordova.getActivity().getSystemService(Context.AUDIO_SERVICE);
        // 获取最大音量
        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 获取当前音量
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Converts the stream index to a truncated percentage, for example 7 of a maximum 15 gives
        // 0.4666, returned as 46.
        float per = (float) streamVolume / (float) streamMaxVolume;
        return (int) (per * 100);
    }

    public void setSystemVolume(double per) {
        AudioManager audioManager = (AudioManager) this.cordova.getActivity().getSystemService(Context.AUDIO_SERVICE);

    }

    public String getVoiceMetaData() {
        return SdkConfig.getInstance().readMetaData(this.cordova.getActivity(), "VOICE_SDK_KEY");
    }

    public String getIndoorNaviMetaData() {
        return SdkConfig.getInstance().readMetaData(this.cordova.getActivity(), "INDOOR_NAVI_SDK_KEY");
    }


    public String getAppVersion() {

        String name = "";
        Context ctx = this.cordova.getActivity();
        PackageManager manager = ctx.getPackageManager();
        try {
            // A NameNotFoundException leaves the version as an empty string.
            PackageInfo info = manager.getPackageInfo(ctx.getApplicationContext().getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            name = "";
            e.printStackTrace();
        }
        return name;
    }

    public String getAppName() {
        String appName = "";
        Context ctx = this.cordova.getActivity();
        PackageManager packageManager = ctx.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getApplicationContext().getPackageName(), 0);
            // The label comes from the application info, so a localized app name is returned.
            appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            appName = "";
            e.printStackTrace();
        }
        return appName;
    }

    public String getAppPakageName() {
        String name = "";
        Context ctx = this.cordova.getActivity();
        PackageManager manager = ctx.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(ctx.getApplicationContext().getPackageName(), 0);
            name = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            name = "";
            e.printStackTrace();
        }
        return name;
    }

    public void initAppInfo() {
        // Each value is looked up only while it is null or empty, so repeated init calls reuse
        // cached values and retry only lookups that returned empty.
        if (null == voice || voice.length() < 1) {
            voice = this.getVoiceMetaData();
        }
        if (null == indoor_nvi || indoor_nvi.length() < 1) {
            indoor_nvi = this.getIndoorNaviMetaData();
        }
        if (null == appver || appver.length() < 1) {
            appver = this.getAppVersion();
        }
        if (null == pkg || pkg.length() < 1) {
            pkg = this.getAppPakageName();
        }
        if (null == appname || appname.length() < 1) {
            appname = this.getAppName();
        }
    }

}

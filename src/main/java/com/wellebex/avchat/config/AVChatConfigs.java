/*
 * Builds the audio/video call parameter set from the app's default shared preferences. The
 * constructor reads each setting into a field, then copies those fields into one AVChatParameters
 * object that callers fetch with getParameters. Loading must come before applying, as the apply
 * step reads only the fields. Preferences are read once per instance, so later changes are seen
 * only by a new instance. List settings are stored as strings and parsed to numbers here.
 */
package com.wellebex.avchat.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.wellebex.avchat.R;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;

/**
 * 设置项调节类
 */
public class AVChatConfigs {

    /**
     * Used only to resolve the preference key strings from resources.
     */
    private Context context;

    private AVChatParameters parameters;

    private int videoCropRatio;

    private boolean videoRotation;

    private int videoQuality;

    private int videoHwEncoder;

    private int videoHwDecoder;

    private boolean audioHighQuality;

    private int audioAec;

    private int audioNs;

    private boolean callProximity;

    private boolean serverRecordAudio;

    private boolean serverRecordVideo;

    private int serverRecordMode;

    private boolean videoFpsReported;

    private int deviceDefaultRotation;

    private int deviceRotationFixedOffset;

    /**
     * Stored in Kbps; converted when applied, and 0 means no bitrate key is set.
     */
    private int videoMaxBitrate; // Kbps
    public AVChatConfigs(Context context) {
        this.context = context;
        parameters = new AVChatParameters();
        // Fields must be filled from preferences before applyParameters copies them.
        loadPreferences(PreferenceManager.getDefaultSharedPreferences(context));
        applyParameters();
    }

    private void loadPreferences(SharedPreferences preferences) {
        // Values read as strings are parsed directly, so a stored value that is not a number makes
        // parseInt throw and the constructor fails.
        videoCropRatio = Integer.parseInt(preferences.getString(context.getString(R.string.nrtc_setting_vie_crop_ratio_key), "0"));
        videoRotation = preferences.getBoolean(context.getString(R.string.nrtc_setting_vie_rotation_key), false);
        videoQuality = Integer.parseInt(preferences.getString(context.getString(R.string.nrtc_setting_vie_quality_key), "5"));
        serverRecordMode = Integer.parseInt(preferences.getString(context.getString(R.string.nrtc_setting_other_server_record_mode_key), "1"));
        serverRecordAudio = preferences.getBoolean(context.getString(R.string.nrtc_setting_other_server_record_audio_key), true);
        serverRecordVideo = preferences.getBoolean(context.getString(R.string.nrtc_setting_other_server_record_video_key), true);
        callProximity = preferences.getBoolean(context.getString(R.string.nrtc_setting_voe_call_proximity_key), true);
        videoHwEncoder = Integer.parseInt(preferences.getString(context.getString(R.string.nrtc_setting_vie_hw_encoder_key), "0"));
        videoHwDecoder = Integer.parseInt(preferences.getString(context.getString(R.string.nrtc_setting_vie_hw_decoder_key), "0"));
        videoFpsReported = preferences.getBoolean(context.getString(R.string.nrtc_setting_vie_fps_reported_key), true);
        audioAec = Integer.parseInt(preferences.getString(context.getString(R.string.nrtc_setting_voe_audio_aec_key), "2"));
        audioNs = Integer.parseInt(preferences.getString(context.getString(R.string.nrtc_setting_voe_audio_ns_key), "2"));
        String maxBitrate = preferences.getString(context.getString(R.string.nrtc_setting_vie_max_bitrate_key), "0");
        // Free-text values fall back to 0 unless non-empty and all digits: "512" gives 512, while
        // "", "5a" or "-90" give 0. The empty check is needed because isDigitsOnly is true for an
        // empty string. A digit string too large for an int still makes parseInt throw.
        videoMaxBitrate = Integer.parseInt(TextUtils.isDigitsOnly(maxBitrate) && !TextUtils.isEmpty(maxBitrate) ? maxBitrate : "0");
        String orientation = preferences.getString(context.getString(R.string.nrtc_setting_other_device_default_rotation_key), "0");
        deviceDefaultRotation = Integer.parseInt(TextUtils.isDigitsOnly(orientation) && !TextUtils.isEmpty(orientation) ? orientation : "0");
        String offset = preferences.getString(context.getString(R.string.nrtc_setting_other_device_rotation_fixed_offset_key), "0");
        deviceRotationFixedOffset = Integer.parseInt(TextUtils.isDigitsOnly(offset) && !TextUtils.isEmpty(offset) ? offset : "0");
        audioHighQuality = preferences.getBoolean(context.getString(R.string.nrtc_setting_voe_high_quality_key), false);
    }

    /**
     * 根据参数设置，初始化AVChatParameters
     */
    private void applyParameters() {
        // 近距离传感器
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_CALL_PROXIMITY, callProximity);
        // 图像裁剪参数
        parameters.setInteger(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO, videoCropRatio);
        // 视频旋转回正功能
        parameters.setBoolean(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, videoRotation);
        // 服务器录制是否录制音频
        parameters.setBoolean(AVChatParameters.KEY_SERVER_AUDIO_RECORD, serverRecordAudio);
        // 服务器录制是否录制视频
        parameters.setBoolean(AVChatParameters.KEY_SERVER_VIDEO_RECORD, serverRecordVideo);
        // 服务器录制模式
        parameters.setInteger(AVChatParameters.KEY_SERVER_RECORD_MODE, serverRecordMode);
        // 视频质量
        parameters.setInteger(AVChatParameters.KEY_VIDEO_QUALITY, videoQuality);
        // 是否上报视频通话过程中的FPS
        parameters.setBoolean(AVChatParameters.KEY_VIDEO_FPS_REPORTED, videoFpsReported);
        // 摄像头正方向设置
        parameters.setInteger(AVChatParameters.KEY_DEVICE_DEFAULT_ROTATION, deviceDefaultRotation);
        parameters.setInteger(AVChatParameters.KEY_DEVICE_ROTATION_FIXED_OFFSET, deviceRotationFixedOffset);

        // Set only when positive, scaled from Kbps by 1024, e.g. 512 becomes 524288.
        if (videoMaxBitrate > 0) {
            parameters.setInteger(AVChatParameters.KEY_VIDEO_MAX_BITRATE, videoMaxBitrate * 1024);
        }

        // Codes 0, 1 and 2 map to disabled, SDK built-in and platform built-in; any other code
        // leaves the key unset. Case 2 falls through only into default's break, so nothing else is
        // set.
        switch (audioAec) {
            case 0:
                parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER, "audio_effect_mode_disable");
                break;
            case 1:
                parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER, "audio_effect_mode_sdk_builtin_priority");
                break;
            case 2:
                parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER, "audio_effect_mode_platform_builtin_priority");
            default:
                break;
        }

        // Same three-way mapping as echo cancelling, applied to noise suppression.
        switch (audioNs) {
            case 0:
                parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR, "audio_effect_mode_disable");
                break;
            case 1:
                parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR, "audio_effect_mode_sdk_builtin_priority");
                break;
            case 2:
                parameters.setString(AVChatParameters.KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR, "audio_effect_mode_platform_builtin_priority");
            default:
                break;
        }

        // Codes 0, 1 and 2 select auto, software and hardware coding; other codes leave the mode
        // unset, here and for the decoder below.
        switch (videoHwEncoder) {
            case 0:
                parameters.setString(AVChatParameters.KEY_VIDEO_ENCODER_MODE, "media_codec_auto");
                break;
            case 1:
                parameters.setString(AVChatParameters.KEY_VIDEO_ENCODER_MODE, "media_codec_software");
                break;
            case 2:
                parameters.setString(AVChatParameters.KEY_VIDEO_ENCODER_MODE, "media_codec_hardware");
            default:
                break;
        }

        switch (videoHwDecoder) {
            case 0:
                parameters.setString(AVChatParameters.KEY_VIDEO_DECODER_MODE, "media_codec_auto");
                break;
            case 1:
                parameters.setString(AVChatParameters.KEY_VIDEO_DECODER_MODE, "media_codec_software");
                break;
            case 2:
                parameters.setString(AVChatParameters.KEY_VIDEO_DECODER_MODE, "media_codec_hardware");
            default:
                break;
        }

        // 高清通话
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_HIGH_QUALITY, audioHighQuality);

        // 群音频模式
        parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
        // 自定义视频数据的抛出帧格式
        parameters.setInteger(AVChatParameters.KEY_VIDEO_FRAME_FILTER_FORMAT, 1);
    }

    /**
     * Returns the same instance each time, so a caller that changes it changes it for every later
     * caller.
     */
    public AVChatParameters getParameters() {
        return parameters;
    }

    /**
     * Exposes the loaded preference values, which were also written into the parameters.
     */
    public boolean isServerRecordAudio() {
        return serverRecordAudio;
    }

    public boolean isServerRecordVideo() {
        return serverRecordVideo;
    }
}

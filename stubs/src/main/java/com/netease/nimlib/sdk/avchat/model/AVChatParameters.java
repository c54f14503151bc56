// Stand-in for the NetEase NIM SDK class AVChatParameters: call settings by key.
package com.netease.nimlib.sdk.avchat.model;

import java.util.HashMap;

public class AVChatParameters extends HashMap<String, Object> {
    public static final String KEY_AUDIO_CALL_PROXIMITY = "audio_call_proximity";
    public static final String KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER = "audio_effect_acoustic_echo_canceler";
    public static final String KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR = "audio_effect_noise_suppressor";
    public static final String KEY_AUDIO_HIGH_QUALITY = "audio_high_quality";
    public static final String KEY_AUDIO_REPORT_SPEAKER = "audio_report_speaker";
    public static final String KEY_DEVICE_DEFAULT_ROTATION = "device_default_rotation";
    public static final String KEY_DEVICE_ROTATION_FIXED_OFFSET = "device_rotation_fixed_offset";
    public static final String KEY_SERVER_AUDIO_RECORD = "server_audio_record";
    public static final String KEY_SERVER_RECORD_MODE = "server_record_mode";
    public static final String KEY_SERVER_VIDEO_RECORD = "server_video_record";
    public static final String KEY_SESSION_MULTI_MODE_USER_ROLE = "session_multi_mode_user_role";
    public static final String KEY_VIDEO_DECODER_MODE = "video_decoder_mode";
    public static final String KEY_VIDEO_ENCODER_MODE = "video_encoder_mode";
    public static final String KEY_VIDEO_FIXED_CROP_RATIO = "video_fixed_crop_ratio";
    public static final String KEY_VIDEO_FPS_REPORTED = "video_fps_reported";
    public static final String KEY_VIDEO_FRAME_FILTER = "video_frame_filter";
    public static final String KEY_VIDEO_FRAME_FILTER_FORMAT = "video_frame_filter_format";
    public static final String KEY_VIDEO_MAX_BITRATE = "video_max_bitrate";
    public static final String KEY_VIDEO_QUALITY = "video_quality";
    public static final String KEY_VIDEO_ROTATE_IN_RENDING = "video_rotate_in_rending";

    public void setBoolean(String key, boolean value) { put(key, value); }

    public void setInteger(String key, int value) { put(key, value); }

    public void setString(String key, String value) { put(key, value); }
}

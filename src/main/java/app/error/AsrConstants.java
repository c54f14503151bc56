/*
 * Holds only static final fields and no behaviour: string option keys with prefixes such as asr_,
 * tts_, vpr_, nlu_, general_ and wakeup_, short strings like far, near, en, co and cn, then int
 * codes and small enumerated values. Every int is a literal equal to the number in its own name,
 * so the name tells no more than the value does. Because all fields are compile-time constants,
 * javac copies each value into every class that reads it, so changing one means recompiling those
 * classes. Several ints repeat across groups, so an int alone cannot say which group it came from.
 */
package app.error;

/**
 * 语音识别、语义理解、合成、唤醒与声纹相关的参数键与常量。
 */
public class AsrConstants {
    /**
     * wakeup_OPTThresholdValue
     */
    public static final String WAKEUP_THRESHOLD_KEY = "wakeup_OPTThresholdValue";
    /**
     * asr_OPTEngineTag
     */
    public static final String OPT_ENGINE_TAG_KEY = "asr_OPTEngineTag";
    /**
     * asr_OPTResultFilter
     */
    public static final String OPT_RESULT_FILTER_KEY = "asr_OPTResultFilter";
    /**
     * asr_OPTRecordingEnabled
     */
    public static final String OPT_RECORDING_ENABLED_KEY = "asr_OPTRecordingEnabled";
    /**
     * asr_OPTPrintLog
     */
    public static final String OPT_PRINT_LOG_KEY = "asr_OPTPrintLog";
    /**
     * asr_OPTFixASRContinuous
     */
    public static final String OPT_FIX_CONTINUOUS_KEY = "asr_OPTFixASRContinuous";
    /**
     * asr_OPTVadEnabled
     */
    public static final String OPT_VAD_ENABLED_KEY = "asr_OPTVadEnabled";
    /**
     * asr_OPTFrontVadEnabled
     */
    public static final String OPT_FRONT_VAD_ENABLED_KEY = "asr_OPTFrontVadEnabled";
    /**
     * asr_OPTSaveRecordingData
     */
    public static final String OPT_SAVE_RECORDING_KEY = "asr_OPTSaveRecordingData";
    /**
     * asr_OPTResultJson
     */
    public static final String OPT_RESULT_JSON_KEY = "asr_OPTResultJson";
    /**
     * asr_OPTFrontCacheTime
     */
    public static final String OPT_FRONT_CACHE_TIME_KEY = "asr_OPTFrontCacheTime";
    /**
     * asr_OPTPrintEngineLog
     */
    public static final String OPT_PRINT_ENGINE_LOG_KEY = "asr_OPTPrintEngineLog";
    /**
     * asr_OPTPrintTime
     */
    public static final String OPT_PRINT_TIME_KEY = "asr_OPTPrintTime";
    /**
     * asr_OPTFrontResetCacheByteTime
     */
    public static final String OPT_FRONT_RESET_CACHE_KEY = "asr_OPTFrontResetCacheByteTime";
    /**
     * tts_VoiceSpeed
     */
    public static final String TTS_VOICE_SPEED_KEY = "tts_VoiceSpeed";
    /**
     * asr_OPTDebugSaveLog
     */
    public static final String OPT_DEBUG_SAVE_LOG_KEY = "asr_OPTDebugSaveLog";
    /**
     * tts_VoicePitch
     */
    public static final String TTS_VOICE_PITCH_KEY = "tts_VoicePitch";
    /**
     * asr_OPTDebugPostlog
     */
    public static final String OPT_DEBUG_POSTLOG_KEY = "asr_OPTDebugPostlog";
    /**
     * tts_VoiceVolume
     */
    public static final String TTS_VOICE_VOLUME_KEY = "tts_VoiceVolume";
    /**
     * asr_OPTUseHandlerThread
     */
    public static final String OPT_USE_HANDLER_THREAD_KEY = "asr_OPTUseHandlerThread";
    /**
     * tts_SampleRate
     */
    public static final String TTS_SAMPLE_RATE_KEY = "tts_SampleRate";
    /**
     * asr_OPTSaveAfterVadRecordingData
     */
    public static final String OPT_SAVE_AFTER_VAD_KEY = "asr_OPTSaveAfterVadRecordingData";
    /**
     * tts_VoiceName
     */
    public static final String TTS_VOICE_NAME_KEY = "tts_VoiceName";
    /**
     * asr_OPTMarkVAD
     */
    public static final String OPT_MARK_VAD_KEY = "asr_OPTMarkVAD";
    /**
     * tts_ServerAddress
     */
    public static final String TTS_SERVER_ADDRESS_KEY = "tts_ServerAddress";
    /**
     * tts_PlayStartBufferTime
     */
    public static final String TTS_PLAY_START_BUFFER_KEY = "tts_PlayStartBufferTime";
    /**
     * tts_StreamType
     */
    public static final String TTS_STREAM_TYPE_KEY = "tts_StreamType";
    /**
     * tts_ServiceMode
     */
    public static final String TTS_SERVICE_MODE_KEY = "tts_ServiceMode";
    /**
     * tts_IsDebug
     */
    public static final String TTS_IS_DEBUG_KEY = "tts_IsDebug";
    /**
     * tts_IsReadEnlishInPinyin
     */
    public static final String TTS_READ_ENGLISH_PINYIN_KEY = "tts_IsReadEnlishInPinyin";
    /**
     * tts_FrontSilence
     */
    public static final String TTS_FRONT_SILENCE_KEY = "tts_FrontSilence";
    /**
     * tts_BackSilence
     */
    public static final String TTS_BACK_SILENCE_KEY = "tts_BackSilence";
    /**
     * tts_IsUseHandlerThread
     */
    public static final String TTS_USE_HANDLER_THREAD_KEY = "tts_IsUseHandlerThread";
    /**
     * far
     */
    public static final String FAR_FIELD_KEY = "far";
    /**
     * near
     */
    public static final String NEAR_FIELD_KEY = "near";
    /**
     * en
     */
    public static final String LANGUAGE_EN_KEY = "en";
    /**
     * co
     */
    public static final String LANGUAGE_CO_KEY = "co";
    /**
     * cn
     */
    public static final String LANGUAGE_CN_KEY = "cn";
    /**
     * vpr_OPTServerAddress
     */
    public static final String VPR_SERVER_ADDRESS_KEY = "vpr_OPTServerAddress";
    /**
     * vpr_OPTInput8K
     */
    public static final String VPR_INPUT_8K_KEY = "vpr_OPTInput8K";
    /**
     * vpr_OPTSceneID
     */
    public static final String VPR_SCENE_ID_KEY = "vpr_OPTSceneID";
    /**
     * vpr_OPTLogListener
     */
    public static final String VPR_LOG_LISTENER_KEY = "vpr_OPTLogListener";
    /**
     * asr_serviceMode
     */
    public static final String SERVICE_MODE_KEY = "asr_serviceMode";
    /**
     * nlu_isEnable_disable
     */
    public static final String NLU_ENABLE_DISABLE_KEY = "nlu_isEnable_disable";
    /**
     * vpr_OPTSaveRecordingData
     */
    public static final String VPR_SAVE_RECORDING_KEY = "vpr_OPTSaveRecordingData";
    /**
     * asr_bandWidth
     */
    public static final String BANDWIDTH_KEY = "asr_bandWidth";
    /**
     * vpr_OPTFrontVadEnabled
     */
    public static final String VPR_FRONT_VAD_ENABLED_KEY = "vpr_OPTFrontVadEnabled";
    /**
     * asr_voiceField
     */
    public static final String VOICE_FIELD_KEY = "asr_voiceField";
    /**
     * vpr_OPTSampleRate
     */
    public static final String VPR_SAMPLE_RATE_KEY = "vpr_OPTSampleRate";
    /**
     * asr_language
     */
    public static final String LANGUAGE_KEY = "asr_language";
    /**
     * vpr_OPTBluetoothEanabled
     */
    public static final String VPR_BLUETOOTH_ENABLED_KEY = "vpr_OPTBluetoothEanabled";
    /**
     * asr_domain
     */
    public static final String DOMAIN_KEY = "asr_domain";
    /**
     * vpr_OPTVADTimeOut
     */
    public static final String VPR_VAD_TIMEOUT_KEY = "vpr_OPTVADTimeOut";
    /**
     * asr_serverAddr
     */
    public static final String SERVER_ADDRESS_KEY = "asr_serverAddr";
    /**
     * vpr_OPTRecognizeTimeOut
     */
    public static final String VPR_RECOGNIZE_TIMEOUT_KEY = "vpr_OPTRecognizeTimeOut";
    /**
     * asr_VADTimeoutFrontSil
     */
    public static final String VAD_TIMEOUT_FRONT_SILENCE_KEY = "asr_VADTimeoutFrontSil";
    /**
     * vpr_OPTRequestAudioServer
     */
    public static final String VPR_REQUEST_AUDIO_SERVER_KEY = "vpr_OPTRequestAudioServer";
    /**
     * asr_VADTimeoutBackSil
     */
    public static final String VAD_TIMEOUT_BACK_SILENCE_KEY = "asr_VADTimeoutBackSil";
    /**
     * vpr_OPTFarfiledEnabled
     */
    public static final String VPR_FARFIELD_ENABLED_KEY = "vpr_OPTFarfiledEnabled";
    /**
     * asr_wakeUPWord
     */
    public static final String WAKEUP_WORD_KEY = "asr_wakeUPWord";
    /**
     * vpr_OPTVprType
     */
    public static final String VPR_TYPE_KEY = "vpr_OPTVprType";
    /**
     * asr_netTimeout
     */
    public static final String NET_TIMEOUT_KEY = "asr_netTimeout";
    /**
     * vpr_OPTRecordintEnabled
     */
    public static final String VPR_RECORDING_ENABLED_KEY = "vpr_OPTRecordintEnabled";
    /**
     * nlu_enable
     */
    public static final String NLU_ENABLE_KEY = "nlu_enable";
    /**
     * vpr_OPTGetWaveEnabled
     */
    public static final String VPR_GET_WAVE_ENABLED_KEY = "vpr_OPTGetWaveEnabled";
    /**
     * nlu_scenario
     */
    public static final String NLU_SCENARIO_KEY = "nlu_scenario";
    /**
     * vpr_OPTUserName
     */
    public static final String VPR_USER_NAME_KEY = "vpr_OPTUserName";
    /**
     * nlu_serverAddr
     */
    public static final String NLU_SERVER_ADDRESS_KEY = "nlu_serverAddr";
    /**
     * general_history
     */
    public static final String GENERAL_HISTORY_KEY = "general_history";
    /**
     * general_city
     */
    public static final String GENERAL_CITY_KEY = "general_city";
    /**
     * general_voiceID
     */
    public static final String GENERAL_VOICE_ID_KEY = "general_voiceID";
    /**
     * general_gps
     */
    public static final String GENERAL_GPS_KEY = "general_gps";
    /**
     * asr_samplingRate
     */
    public static final String SAMPLING_RATE_KEY = "asr_samplingRate";

    // 各类选项编号、状态码与取值
    public static final int CODE_1001 = 1001;
    /**
     * The 10xx codes rise from CODE_1001 but are not contiguous, as 1001 is followed by 1003 and
     * 1004 by 1007. Code that loops over a numeric range instead of naming each constant will meet
     * values that have no field here.
     */
    public static final int CODE_1003 = 1003;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1007 = 1007;
    public static final int CODE_1008 = 1008;
    public static final int CODE_1009 = 1009;
    public static final int CODE_1010 = 1010;
    public static final int CODE_1011 = 1011;
    public static final int CODE_1012 = 1012;
    public static final int CODE_1013 = 1013;
    public static final int CODE_1014 = 1014;
    public static final int CODE_1015 = 1015;
    public static final int CODE_1016 = 1016;
    public static final int CODE_1020 = 1020;
    public static final int CODE_1021 = 1021;
    public static final int CODE_1022 = 1022;
    public static final int CODE_1023 = 1023;
    public static final int CODE_1024 = 1024;
    public static final int CODE_1025 = 1025;
    public static final int CODE_1030 = 1030;
    public static final int CODE_1031 = 1031;
    public static final int CODE_1032 = 1032;
    public static final int CODE_1033 = 1033;
    public static final int CODE_1036 = 1036;
    public static final int CODE_1044 = 1044;
    public static final int CODE_1045 = 1045;
    public static final int CODE_1050 = 1050;
    public static final int CODE_1051 = 1051;
    public static final int CODE_1053 = 1053;
    public static final int CODE_1054 = 1054;
    public static final int CODE_1055 = 1055;
    public static final int CODE_1056 = 1056;
    public static final int CODE_1058 = 1058;
    public static final int CODE_1059 = 1059;
    public static final int CODE_1060 = 1060;
    public static final int CODE_1061 = 1061;
    public static final int CODE_1062 = 1062;
    public static final int CODE_1063 = 1063;
    public static final int CODE_1069 = 1069;
    public static final int CODE_1070 = 1070;
    public static final int CODE_1071 = 1071;
    public static final int CODE_1072 = 1072;
    public static final int CODE_1073 = 1073;
    public static final int CODE_1074 = 1074;
    public static final int CODE_1075 = 1075;
    public static final int CODE_1076 = 1076;
    public static final int CODE_1077 = 1077;
    public static final int CODE_1078 = 1078;
    public static final int CODE_1079 = 1079;
    public static final int CODE_1081 = 1081;
    public static final int CODE_1082 = 1082;
    public static final int CODE_1083 = 1083;
    public static final int CODE_1084 = 1084;
    /**
     * CODE_1086 is declared ahead of CODE_1085. Each field takes its own literal, so declaration
     * order has no effect on any value.
     */
    public static final int CODE_1086 = 1086;
    public static final int CODE_1085 = 1085;
    public static final int CODE_1087 = 1087;
    public static final int CODE_1088 = 1088;
    public static final int CODE_1089 = 1089;
    /**
     * Here too the order is out of sequence, with 1095 before 1090. When moving lines, keep each
     * literal with its name, since nothing else ties them together.
     */
    public static final int CODE_1095 = 1095;
    public static final int CODE_1090 = 1090;
    /**
     * CODE_1401 stands apart from the 10xx run and is an ordinary int with no link to its
     * neighbours.
     */
    public static final int CODE_1401 = 1401;
    /**
     * These count down 2, 1, 0 and share values with BANDWIDTH_2 to BANDWIDTH_0, and
     * SERVICE_MODE_1 and SERVICE_MODE_2 equal TYPE_1 and TYPE_2. A single switch that uses labels
     * from two of these groups fails to compile because of duplicate case labels.
     */
    public static final int SERVICE_MODE_2 = 2;
    public static final int SERVICE_MODE_1 = 1;
    public static final int SERVICE_MODE_0 = 0;
    /**
     * BANDWIDTH_0 to BANDWIDTH_2 run upward 0, 1, 2, which is the reverse of the SERVICE_MODE
     * order above with the same values.
     */
    public static final int BANDWIDTH_0 = 0;
    public static final int BANDWIDTH_1 = 1;
    public static final int BANDWIDTH_2 = 2;
    /**
     * These hold the plain literals 100, 8000 and 16000, and nothing in this class checks that a
     * value used elsewhere is one of them.
     */
    public static final int SAMPLING_RATE_100 = 100;
    public static final int SAMPLING_RATE_8000 = 8000;
    public static final int SAMPLING_RATE_16000 = 16000;
    /**
     * The EVENT values are declared out of order: 1, 4, 8, then 5, 9, 12, 13. EVENT_1 shares the
     * value 1 with STEP_1, TYPE_1, BANDWIDTH_1 and SERVICE_MODE_1.
     */
    public static final int EVENT_1 = 1;
    public static final int EVENT_4 = 4;
    public static final int EVENT_8 = 8;
    public static final int EVENT_5 = 5;
    public static final int EVENT_9 = 9;
    public static final int EVENT_12 = 12;
    public static final int EVENT_13 = 13;
    /**
     * The 20xx codes run 2001 to 2005 without a break, then 2011 to 2014, then 2020 on its own.
     */
    public static final int CODE_2001 = 2001;
    public static final int CODE_2002 = 2002;
    public static final int CODE_2003 = 2003;
    public static final int CODE_2004 = 2004;
    public static final int CODE_2005 = 2005;
    public static final int CODE_2011 = 2011;
    public static final int CODE_2012 = 2012;
    public static final int CODE_2013 = 2013;
    public static final int CODE_2014 = 2014;
    public static final int CODE_2020 = 2020;
    /**
     * TYPE_1 and TYPE_2 are small values placed between CODE_2020 and CODE_2021, and moving them
     * elsewhere changes nothing.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    /**
     * The run continues 2021 to 2025, then 2030 to 2034.
     */
    public static final int CODE_2021 = 2021;
    public static final int CODE_2022 = 2022;
    public static final int CODE_2023 = 2023;
    public static final int CODE_2024 = 2024;
    public static final int CODE_2025 = 2025;
    public static final int CODE_2030 = 2030;
    public static final int CODE_2031 = 2031;
    public static final int CODE_2032 = 2032;
    public static final int CODE_2033 = 2033;
    public static final int CODE_2034 = 2034;
    /**
     * These run 2101 to 2109, then 2111 to 2114, with no field holding 2110.
     */
    public static final int CODE_2101 = 2101;
    public static final int CODE_2102 = 2102;
    public static final int CODE_2103 = 2103;
    public static final int CODE_2104 = 2104;
    public static final int CODE_2105 = 2105;
    public static final int CODE_2106 = 2106;
    public static final int CODE_2107 = 2107;
    public static final int CODE_2108 = 2108;
    public static final int CODE_2109 = 2109;
    public static final int CODE_2111 = 2111;
    public static final int CODE_2112 = 2112;
    public static final int CODE_2113 = 2113;
    public static final int CODE_2114 = 2114;
    /**
     * Single codes 2301 and 2401 are followed by the unbroken run 2501 to 2504.
     */
    public static final int CODE_2301 = 2301;
    public static final int CODE_2401 = 2401;
    public static final int CODE_2501 = 2501;
    public static final int CODE_2502 = 2502;
    public static final int CODE_2503 = 2503;
    public static final int CODE_2504 = 2504;
    /**
     * A second 1xxx band is declared after the 2xxx codes. None of its values clash with the 10xx
     * run above, so looking up any of these values finds exactly one name.
     */
    public static final int CODE_1101 = 1101;
    public static final int CODE_1102 = 1102;
    public static final int CODE_1103 = 1103;
    public static final int CODE_1104 = 1104;
    public static final int CODE_1105 = 1105;
    public static final int CODE_1107 = 1107;
    public static final int CODE_1108 = 1108;
    public static final int CODE_1109 = 1109;
    public static final int CODE_1110 = 1110;
    public static final int CODE_1111 = 1111;
    public static final int CODE_1112 = 1112;
    public static final int CODE_1113 = 1113;
    public static final int CODE_1114 = 1114;
    public static final int CODE_1115 = 1115;
    public static final int CODE_1116 = 1116;
    public static final int CODE_1117 = 1117;
    public static final int CODE_1118 = 1118;
    public static final int CODE_1119 = 1119;
    public static final int CODE_1120 = 1120;
    /**
     * 1131, 1150 and 1151 are declared before 1121 to 1123 and 1129 to 1130; the order here is
     * only textual.
     */
    public static final int CODE_1131 = 1131;
    public static final int CODE_1150 = 1150;
    public static final int CODE_1151 = 1151;
    public static final int CODE_1121 = 1121;
    public static final int CODE_1122 = 1122;
    public static final int CODE_1123 = 1123;
    public static final int CODE_1129 = 1129;
    public static final int CODE_1130 = 1130;
    /**
     * The bands appear in descending order here: 15xx first, then 13xx, then 12xx.
     */
    public static final int CODE_1501 = 1501;
    public static final int CODE_1502 = 1502;
    public static final int CODE_1503 = 1503;
    public static final int CODE_1300 = 1300;
    public static final int CODE_1301 = 1301;
    public static final int CODE_1302 = 1302;
    public static final int CODE_1303 = 1303;
    public static final int CODE_1201 = 1201;
    public static final int CODE_1202 = 1202;
    public static final int CODE_1210 = 1210;
    /**
     * 4001 through 4021 is the longest unbroken run in the class, with 4021 − 4001 + 1 = 21
     * values.
     */
    public static final int CODE_4001 = 4001;
    public static final int CODE_4002 = 4002;
    public static final int CODE_4003 = 4003;
    public static final int CODE_4004 = 4004;
    public static final int CODE_4005 = 4005;
    public static final int CODE_4006 = 4006;
    public static final int CODE_4007 = 4007;
    public static final int CODE_4008 = 4008;
    public static final int CODE_4009 = 4009;
    public static final int CODE_4010 = 4010;
    public static final int CODE_4011 = 4011;
    public static final int CODE_4012 = 4012;
    public static final int CODE_4013 = 4013;
    public static final int CODE_4014 = 4014;
    public static final int CODE_4015 = 4015;
    public static final int CODE_4016 = 4016;
    public static final int CODE_4017 = 4017;
    public static final int CODE_4018 = 4018;
    public static final int CODE_4019 = 4019;
    public static final int CODE_4020 = 4020;
    public static final int CODE_4021 = 4021;
    /**
     * CODE_4104 holds the same value as CODE_4104_ALIAS further down. An == test cannot tell which
     * name produced it, and using both as case labels in one switch will not compile.
     */
    public static final int CODE_4104 = 4104;
    public static final int CODE_4106 = 4106;
    public static final int CODE_4107 = 4107;
    /**
     * 4201 and 4301 come before 4101 to 4103, which are declared after 4104 to 4107. Comparisons
     * depend only on values, not on position.
     */
    public static final int CODE_4201 = 4201;
    public static final int CODE_4301 = 4301;
    public static final int CODE_4101 = 4101;
    public static final int CODE_4102 = 4102;
    public static final int CODE_4103 = 4103;
    // 与 CODE_4104 取值相同
    public static final int CODE_4104_ALIAS = 4104;
    /**
     * The 3xxx codes come last among the four-digit groups: 3103, 3105, 3150, 3201 and 3301.
     */
    public static final int CODE_3103 = 3103;
    public static final int CODE_3105 = 3105;
    public static final int CODE_3150 = 3150;
    public static final int CODE_3201 = 3201;
    public static final int CODE_3301 = 3301;
    /**
     * STEP_1 to STEP_7 are the contiguous values 1 to 7, so a range check from 1 to 7 matches
     * exactly these seven and nothing else in this group.
     */
    public static final int STEP_1 = 1;
    public static final int STEP_2 = 2;
    public static final int STEP_3 = 3;
    public static final int STEP_4 = 4;
    public static final int STEP_5 = 5;
    public static final int STEP_6 = 6;
    public static final int STEP_7 = 7;
    /**
     * STATUS values jump: 3, 5, 6, 11, 12, 13, 22, 24, 25. STATUS_3, STATUS_5 and STATUS_6 equal
     * STEP_3, STEP_5 and STEP_6, and STATUS_12 and STATUS_13 equal EVENT_12 and EVENT_13.
     */
    public static final int STATUS_3 = 3;
    public static final int STATUS_5 = 5;
    public static final int STATUS_6 = 6;
    public static final int STATUS_11 = 11;
    public static final int STATUS_12 = 12;
    public static final int STATUS_13 = 13;
    public static final int STATUS_22 = 22;
    public static final int STATUS_24 = 24;
    public static final int STATUS_25 = 25;
    /**
     * RESULT_101 to RESULT_104 are in order, then RESULT_202 is declared before RESULT_201.
     */
    public static final int RESULT_101 = 101;
    public static final int RESULT_102 = 102;
    public static final int RESULT_103 = 103;
    public static final int RESULT_104 = 104;
    public static final int RESULT_202 = 202;
    public static final int RESULT_201 = 201;
}

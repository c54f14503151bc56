/*
 * Constants for a voice service: a name and version, a WAV format tag, sample rates, bit depths,
 * channel counts and a timeout, plus integer and string error codes grouped in ErrorCodes.
 */
package app.voice;

/**
 * 语音识别音频规格常量
 */
public class VoiceConfig2 {
    // 服务配置
    public static final String SERVICE_NAME = "VoiceFacade";
    public static final String VERSION = "1.0.0";

    // 音频格式
    public static final String FORMAT_WAV = "wav";
    /**
     * SAMPLE_RATE_CD and SAMPLE_RATE_44K both hold 44100, so either name yields the same rate.
     */
    public static final int SAMPLE_RATE_CD = 44100;
    public static final int SAMPLE_RATE_8K = 8000;
    public static final int SAMPLE_RATE_16K = 16000;
    public static final int SAMPLE_RATE_22K = 22050;
    public static final int SAMPLE_RATE_32K = 32000;
    public static final int SAMPLE_RATE_44K = 44100;
    public static final int SAMPLE_RATE_48K = 48000;
    /**
     * For uncompressed WAV PCM, bytes per second is rate × bits × channels / 8, e.g. 16000 × 16 ×
     * 1 / 8 = 32000 for 16 kHz 16-bit mono.
     */
    public static final int BIT_DEPTH_8 = 8;
    public static final int BIT_DEPTH_16 = 16;
    public static final int CODE_13 = 13;
    public static final int CODE_27 = 27;
    public static final int MODE_1 = 1;
    /**
     * MODE_1 and CHANNELS_MONO are both 1, so the numbers alone cannot tell them apart.
     */
    public static final int CHANNELS_MONO = 1;
    public static final int CHANNELS_STEREO = 2;

    /**
     * 60000 read as milliseconds is 60 seconds.
     */
    public static final int TIMEOUT_MS = 60000;


    public static class ErrorCodes {
        public static final int CODE_1000 = 1000;
        public static final int CODE_1001 = 1001;

        /**
         * The string codes run from Z7000 to Z7015 with no Z7011.
         */
        public static final String ERROR_Z7000 = "Z7000";
        public static final String ERROR_Z7001 = "Z7001";
        public static final String ERROR_Z7002 = "Z7002";
        public static final String ERROR_Z7003 = "Z7003";
        public static final String ERROR_Z7004 = "Z7004";
        public static final String ERROR_Z7005 = "Z7005";
        public static final String ERROR_Z7006 = "Z7006";
        public static final String ERROR_Z7007 = "Z7007";
        public static final String ERROR_Z7008 = "Z7008";
        public static final String ERROR_Z7009 = "Z7009";
        public static final String ERROR_Z7010 = "Z7010";
        public static final String ERROR_Z7012 = "Z7012";
        public static final String ERROR_Z7013 = "Z7013";
        public static final String ERROR_Z7014 = "Z7014";
        public static final String ERROR_Z7015 = "Z7015";
    }
}

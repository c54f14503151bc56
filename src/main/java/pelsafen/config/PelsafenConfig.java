/*
 * Holds shared constants: eight consecutive integer states, file and extension names, parameter
 * key strings, integer error codes 900 to 915 and, in the nested ErrorCodes class, string error
 * codes. It contains no logic. What matters is how the constants relate and which of them are
 * compile-time constants.
 */
package pelsafen.config;

public class PelsafenConfig {

    public static final String SDK_VERSION = "1.0.0";

    /**
     * The eight states take the values 0 through 7 with no gaps, so a new state appended as 8
     * leaves every stored or compared value unchanged.
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_RECORDING = 2;
    public static final int STATE_UPLOADING = 3;
    public static final int STATE_VERIFYING = 4;
    public static final int STATE_SUCCESS = 5;
    public static final int STATE_FAILED = 6;
    public static final int STATE_CANCELLED = 7;

    public static final String META_INFO_NAME = "pelsafen_meta_info";
    // 日志加密公钥文件名称
    public static final String BID_LOG_KEY_FILE = "bid-log-key-public.key";
    // bid版本号
    public static final String BID_SDK_VERSION = "2.2.6";
    public static final String APP_ID_PROD = "YOUR_APP_ID";
    public static final String BUILD_DATE = "20200210";
    // 相关文件名称
    public static final String VERIFY_VIDEO_NAME = "pelsafen_verify_video";
    /**
     * Both names derive from VERIFY_VIDEO_NAME, giving "pelsafen_verify_video.mp4" and
     * "pelsafen_verify_video.zip". Renaming the base renames both files.
     */
    public static final String VERIFY_VIDEO_MP4_FILE = VERIFY_VIDEO_NAME+".mp4";
    public static final String VERIFY_VIDEO_ZIP_FILE = VERIFY_VIDEO_NAME+".zip";
    /**
     * Unlike the file names above, the extensions carry no leading dot, so VERIFY_VIDEO_NAME + "."
     * + ZIP_EXTENSION is needed to produce the same text as VERIFY_VIDEO_ZIP_FILE.
     */
    public static final String ZIP_EXTENSION = "zip";
    public static final String MP4_EXTENSION = "mp4";
    public static final String LIVENESS_LIB_VERSION = "6.8.0:21478612992,0";
    // 参数字段
    public static final String KEY_HAS_FACE = "hasFace";
    public static final String KEY_FACE_ID = "faceID";
    public static final String KEY_LIP_MOVEMENT = "lipMovement";
  /**
   * Each integer error code equals the number in its name, covering 900 through 915 with none
   * missing.
   */
  public static final int ERROR_CODE_900 = 900;
    public static final int ERROR_CODE_901 = 901;
    public static final int ERROR_CODE_902 = 902;
    public static final int ERROR_CODE_903 = 903;
    public static final int ERROR_CODE_904 = 904;
    public static final int ERROR_CODE_905 = 905;
    public static final int ERROR_CODE_906 = 906;
    public static final int ERROR_CODE_907 = 907;
    public static final int ERROR_CODE_908 = 908;
    public static final int ERROR_CODE_909 = 909;
    public static final int ERROR_CODE_910 = 910;
    public static final int ERROR_CODE_911 = 911;
    public static final int ERROR_CODE_912 = 912;
    public static final int ERROR_CODE_913 = 913;
    public static final int ERROR_CODE_914 = 914;
    public static final int ERROR_CODE_915 = 915;

    /**
     * Fields declared final here are compile-time constants copied into every class that reads
     * them, so changing their text requires recompiling those classes. Fields without final are
     * ordinary static variables that any code can reassign, and readers see whatever value was
     * stored last.
     */
    public static class ErrorCodes{
        public static final String ERROR_CODE_Z1033 = "Z1033";
        public static final String ERROR_CODE_Z1034 = "Z1034";
        public static String ERROR_CODE_Z1035 = "Z1035";
        public static String ERROR_CODE_Z1036 = "Z1036";
        public static String ERROR_CODE_Z1037 = "Z1037";

        public static String ERROR_CODE_Z5120 = "Z5120";
	
	public static String ERROR_CODE_Z5110 = "Z5110";

        /**
         * The prefix ends in a pipe, so VERIFY_ERROR_PREFIX + ERROR_CODE_Z5110 yields
         * "VerifyError|Z5110".
         */
        public static String VERIFY_ERROR_PREFIX = "VerifyError|";
	
	public static String ERROR_CODE_Z5112 = "Z5112";

	public static String ERROR_CODE_Z5113 = "Z5113";

	public static String ERROR_CODE_Z5114 = "Z5114";

	/**
	 * The Z5115 family uses the suffixes _1, _2, _3, _4 and _6; there is no _5 entry.
	 */
	public static String ERROR_CODE_Z5115_1 = "Z5115_1";

	public static String ERROR_CODE_Z5115_2 = "Z5115_2";

	public static String ERROR_CODE_Z5115_3 = "Z5115_3";

	public static String ERROR_CODE_Z5115_4 = "Z5115_4";

	public static String ERROR_CODE_Z5115_6 = "Z5115_6";

	public static String ERROR_CODE_Z5116 = "Z5116";

	public static String ERROR_CODE_Z6001 = "Z6001";

	public static String ERROR_CODE_Z6002 = "Z6002";

	public static String ERROR_CODE_Z6003 = "Z6003";

	public static String ERROR_CODE_Z6004 = "Z6004";

	public static final String ERROR_CODE_Z7001 = "Z7001";

	public static final String ERROR_CODE_Z1038 = "Z1038";

        /**
         * The Z10xx codes are not continuous: Z1007, Z1010, Z1014 to Z1017 and Z1022 have no
         * field.
         */
        public static String ERROR_CODE_Z1000 = "Z1000";
        public static String ERROR_CODE_Z1001 = "Z1001";
        public static String ERROR_CODE_Z1002 = "Z1002";
        public static String ERROR_CODE_Z1003 = "Z1003";
        public static String ERROR_CODE_Z1004 = "Z1004";
        public static String ERROR_CODE_Z1005 = "Z1005";
        public static String ERROR_CODE_Z1006 = "Z1006";
        public static String ERROR_CODE_Z1008 = "Z1008";
        public static String ERROR_CODE_Z1009 = "Z1009";
        public static String ERROR_CODE_Z1011 = "Z1011";
        public static String ERROR_CODE_Z1012 = "Z1012";
        public static String ERROR_CODE_Z1013 = "Z1013";
        public static String ERROR_CODE_Z1018 = "Z1018";
        public static String ERROR_CODE_Z1019 = "Z1019";
        public static String ERROR_CODE_Z1020 = "Z1020";
        public static String ERROR_CODE_Z1021 = "Z1021";
        public static String ERROR_CODE_Z1023 = "Z1023";
        public static String ERROR_CODE_Z1024 = "Z1024";
        public static String ERROR_CODE_Z1025 = "Z1025";
        public static String ERROR_CODE_Z1026 = "Z1026";
        public static String ERROR_CODE_Z1027 = "Z1027";
        public static String ERROR_CODE_Z1028 = "Z1028";
        public static final String ERROR_CODE_Z1029 = "Z1029";
        public static String ERROR_CODE_Z1030 = "Z1030";
        public static final String ERROR_CODE_Z1031 = "Z1031";
        public static final String ERROR_CODE_Z1032 = "Z1032";

    }

}

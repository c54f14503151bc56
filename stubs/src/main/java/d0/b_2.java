package d0;

/** Stand-in for the DTF SDK's constants (not served): the OCR result codes. */
public class b_2 {

    public static class a_2 {
        public static final String R = "USER_CANCEL";
        public static final String S = "NETWORK_ERROR";
        public static final String T = "UPLOAD_KEY_ERROR";
        public static final String v = "NETWORK_TIMEOUT";
    }
}

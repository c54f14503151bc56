/*
 * Converts strings to and from Android Base64 text, returning null instead of throwing when the
 * input is null or is not valid Base64.
 */
package com.wellebex.udb.util;

import android.util.Base64;

/**
 * Base64 Utils
 */
public class Base64Utils {

    private static final String DEFAULT_KEY = "";

    public static String encodeBase64(String base64Str) {

        String byteEncode;
        try {
            // Uses the platform default charset, and the DEFAULT flag wraps output every 76
            // characters and ends it with a newline.
            byteEncode = Base64.encodeToString(base64Str.getBytes(), Base64.DEFAULT);
        } catch (Exception ex) {
            ex.getMessage();
            byteEncode = null;
        }
        return byteEncode;
    }

    public static String decodeBase64(String base64Str) {

        String strByte = null;
        try {
            strByte = new String(Base64.decode(base64Str, Base64.DEFAULT));
        } catch (Exception ex) {
            ex.getMessage();
        }
        return strByte;
    }

}

/*
 * Hashes text to a 32-character lowercase hex MD5; hash and getHash are aliases of md5.
 */
package com.wellebex.core.util;

import java.security.MessageDigest;

/**
 * MD5 hex digests of strings, used as cache file names and keys.
 */
public class FileHashUtils {

    public static String md5(String text) {
        try {
            // String.valueOf makes null hash as the text "null".
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes from printing a sign, and %02x pads, so
                // 10 becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hash(String text) {
        return md5(text);
    }

    public static String getHash(String text) {
        return md5(text);
    }
}

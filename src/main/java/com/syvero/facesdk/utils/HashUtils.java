package com.syvero.facesdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class HashUtils {

    /** Lower-case hex SHA-256 of data followed by the secret; "" when the digest is unavailable. */
    public static String sha256(String data, String secret) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((data + secret).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}

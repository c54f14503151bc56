/*
 * Computes lowercase hex MD5 signatures over plain concatenations of an app id, device tokens and
 * a uuid.
 */
package com.wellebex.gartabex.trtc.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5签名工具
 */
public class SignUtils {
    /**
     * Fields are joined with no separator, so sign4("a","bc",…) and sign4("ab","c",…) hash the
     * same string.
     */
    public static String sign4(String appId,String deviceToken,String targetDeviceToken,String uuid){
        return md5(appId+deviceToken+targetDeviceToken+uuid);
    }

    /**
     * Prints one sample sign3 value and one sample sign4 value to standard output.
     */
    public static void demo(String[] args) {
        String sign3 = SignUtils.sign3("testApp", "1", "abc123");
        System.out.println(sign3);

        String sign4 = SignUtils.sign4("tastApp", "1", "6ca649e7-2353-4001-a8e3-4e2533e9e948", "abc123");
        System.out.println(sign4);
    }

    public static String md5(String key){
        byte[] digest = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently across platforms.
            md5.update(key.getBytes());
            digest = md5.digest();//16位
        } catch (NoSuchAlgorithmException e) {
            // Wrapped as an unchecked exception, so callers of md5 need no try block.
            throw new RuntimeException("缺少md5算法！");
        }
        // Signum 1 keeps the 16-byte digest positive, and toString(16) drops leading zeros. A
        // digest starting with byte 0x0f gives 31 digits, which the loop pads back to 32.
        BigInteger bi = new BigInteger(1, digest);
        String hex = bi.toString(16);//32hex
        while (hex.length() < 32) hex = "0" + hex;

        return hex;
    }

    public static String sign3(String appId, String deviceToken, String uuid) {
        // Same as sign4 without the target device token, and likewise joined with no separator.
        return md5(appId+deviceToken+uuid);
    }
}

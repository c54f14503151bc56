package com.wellebex.dingxiang.manager;

/**
 * Stand-in for the DingXiang white-box crypto SDK wrapper (the SDK is not available): decryption
 * is unavailable and gives null, which the callers treat as "no data".
 */
public class HsDingXiangManager {
    public static byte[] decrypt(byte[] data) {
        return null;
    }

    public static byte[] decrypt(String key, byte[] data) {
        return null;
    }
}

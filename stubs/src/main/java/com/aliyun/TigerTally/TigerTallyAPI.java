package com.aliyun.TigerTally;

import android.content.Context;

/**
 * Stand-in for the Aliyun TigerTally bot-protection SDK (not served): not available here, so init and setAccount
 * fail (-1) and nothing is signed (null).
 */
public class TigerTallyAPI {
    public enum CollectType {
        DEFAULT, NOT_GRANTED
    }

    public static int init(Context context, String appKey, CollectType type) {
        return -1;
    }

    public static int setAccount(String account) {
        return -1;
    }

    public static String vmpSign(int type, byte[] data) {
        return null;
    }
}

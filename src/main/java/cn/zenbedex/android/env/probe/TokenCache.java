package cn.zenbedex.android.env.probe;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.util.crypto.HexDigest;
import cn.zenbedex.android.http.AppContextHolder.PrefsHelper;

import java.security.SecureRandom;
import java.util.Locale;

public class TokenCache {

    private static final String cacheKey = decodeStr("", 83);

    public static int getCachedCount(Context context, String key) {
        String value = PrefsHelper.getPref(context, buildKey(key), "");
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        if (value.contains(decodeStr("", 100))) {
            int index = value.indexOf(decodeStr("", 121));
            String substring = value.substring(index + 2);
            String substring2 = value.substring(0, index);
            int count = 0;
            long time = 0L;
            try {
                time = Long.parseLong(substring2, 16);
                count = Integer.parseInt(substring);
            } catch (Exception e) {
            }
            if (System.currentTimeMillis() - time > 86400000L) {
                return 0;
            }
            return count;
        }
        return 0;
    }

    private static String buildKey(String token) {
        return decodeStr("", 40) + HexDigest.digestString(token);
    }

    // Decodes an obfuscated string constant.
    private static String decodeStr(String origin,int delta) {
        try {
            int len = origin.length();
            int size = len / 2;
            char[] chars = origin.toCharArray();
            byte[] buff = new byte[size];

            for (int i = 0; i < size; ++i) {
                int high = "".indexOf(chars[i * 2]) << 4;
                int low = "".indexOf(chars[i * 2 + 1]);
                buff[i] = (byte) (high | low);
            }
            byte xor = (byte) (106 ^ delta);
            buff[0] ^= 66;

            byte temp = buff[0];
            for (int i = 1; i < buff.length; i++) {
                buff[i] = (byte) (temp ^ buff[i] ^ xor);
                temp = buff[i];
            }
            return new String(buff, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void saveCachedCount(Context context, String token,long timestamp, int encryptCount) {
        PrefsHelper.putPref(context, buildKey(token),
                String.format(Locale.US, decodeStr("", 16), Long.toHexString(timestamp), encryptCount));
    }

    private static boolean passesSampleRate(float fraction) {
        return new SecureRandom().nextInt(100) < fraction;
    }

    public static boolean shouldSample(Context context, String token) {
        return passesSampleRate(getCachedCount(context, token));
    }
}

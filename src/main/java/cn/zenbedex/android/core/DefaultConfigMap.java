package cn.zenbedex.android.core;

import java.util.HashMap;

class DefaultConfigMap extends HashMap {
    final FingerprintCollector reporter;

    DefaultConfigMap(FingerprintCollector reporter2) {
        this.reporter = reporter2;
        put(decodeString("", 72), decodeString("", 7));
        put(decodeString("", 68), decodeString("", 93));
        put(decodeString("", 5), decodeString("", 0));
        put(decodeString("", 35), decodeString("", 36));
        put(decodeString("", 92), decodeString("", 92));
        put(decodeString("", 16), decodeString("", 83));
        put(decodeString("", 115), decodeString("", 58));
        put(decodeString("", 59), decodeString("", 90));
        put(decodeString("", 13), decodeString("", 73));
        put(decodeString("", 59), decodeString("", 7));
    }

    private static String decodeString(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) ("".indexOf(charArray[i3]) << 4 | "".indexOf(charArray[i3 + 1]));
            }
            byte b = (byte) (i ^ 14);
            bArr[0] = (byte) (bArr[0] ^ 68);
            byte b2 = bArr[0];
            for (int i4 = 1; i4 < length; i4++) {
                b2 = (byte) (b2 ^ (bArr[i4] ^ b));
                bArr[i4] = b2;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

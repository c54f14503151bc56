package cn.zenbedex.android.readphone.util;

import android.os.Build;

public class SdkVersion {
    public static final String versionTag;
    public static final String versionName;

    static {
        versionTag = SdkVersion.decodeString("", 105);
        versionName = SdkVersion.decodeString("", 77);
    }

    private static String decodeString(String value, int s) {
        try {
            int len = value.length() / 2;
            char[] hexChars = value.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; ++i) {
                int pos = i * 2;
                bytes[i] = (byte)("".indexOf(hexChars[pos]) << 4 | "".indexOf(hexChars[pos + 1]));
            }
            byte key = (byte) (s ^ 0x37);
            byte[] t = bytes;
            t[0] = (byte)(t[0] ^ 0x5c);
            byte before = bytes[0];
            for (int i = 1; i < len; ++i) {
                bytes[i] = (byte)(bytes[i] ^ before ^ key);
                byte temp = bytes[i];
                before = temp;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isSdkAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }
}

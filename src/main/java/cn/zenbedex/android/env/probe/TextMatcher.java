package cn.zenbedex.android.env.probe;

import android.text.TextUtils;

public class TextMatcher {

    private static final String ENCODED_1 = decrypt("", 32);

    private static String decrypt(String msg, int key) {
        try {
            int length = msg.length() / 2;
            char[] d = msg.toCharArray();
            byte[] b = new byte[length];
            String table = "";
            for (int i = 0; i < length; i++) {
                b[i] = (byte) ((table.indexOf(d[i * 2]) << 4) | table.indexOf(d[i * 2 + 1]));
            }
            byte k = (byte) (key ^ 0x42);
            b[0] = (byte) (b[0] ^ 0x5C);
            byte last = b[0];
            for (int i = 1; i < length; i++) {
                b[i] = (byte) (last ^ b[i] ^ k);
                last = b[i];
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean containsMarker(String text) {
        return !TextUtils.isEmpty(text) && text.contains(decrypt("", 115));
    }
}

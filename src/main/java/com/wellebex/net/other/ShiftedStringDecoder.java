/*
 * Reverses a simple text encoding. The input is Base64-decoded, then each character is moved back
 * by one code unit.
 */
package com.wellebex.net.other;

import android.text.TextUtils;
import android.util.Base64;

public class ShiftedStringDecoder {

    private static final String TAG = "a";
    private static ShiftedStringDecoder instance;

    private ShiftedStringDecoder() {
    }

    public static ShiftedStringDecoder getInstance() {
        if (instance == null) {
            synchronized (ShiftedStringDecoder.class) {
                if (instance == null) {
                    instance = new ShiftedStringDecoder();
                }
            }
        }
        return instance;
    }

    public String decodeString(String text) {
        // Null or empty input gives null rather than an empty string.
        if (TextUtils.isEmpty(text))
            return null;
        // Decoded bytes become text in the platform default charset before shifting.
        String deString = new String(Base64.decode(text, Base64.DEFAULT));
        int len = deString.length();
        char[] resultChar = deString.toCharArray();
        // 每个字符减一还原
        for (int i = 0; i < len; i++) {
            // For example, decoded text Ifmmp becomes Hello. A char of value 0 would wrap to
            // 0xFFFF.
            resultChar[i]--;
        }
        return String.copyValueOf(resultChar);
    }
}

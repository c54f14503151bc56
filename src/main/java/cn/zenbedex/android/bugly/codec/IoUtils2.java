/*
 * Holds a public string constant that a private decoder computes at class load, and a helper that
 * closes a stream while ignoring its IOException. The decoder follows the same pairwise scheme as
 * the one in Base64Codec, with its own constants.
 */
package cn.zenbedex.android.bugly.codec;

import java.io.Closeable;
import java.io.IOException;

/**
 * Utilities for dealing with streams.
 */
public class IoUtils2 {
    public static final String textConstant;

    static {
        textConstant = decodeString("", 35);
    }

    private static String decodeString(final String text, final int key) {
        try {
            int len = text.length() / 2;
            char[] textChars = text.toCharArray();
            byte[] result = new byte[len];

            for (int i = 0; i < len; i++) {
                int p = i * 2;
                result[i] = (byte) ("".indexOf(textChars[p]) << 4 | "".indexOf(textChars[p + 1]));
            }

            // The first byte is XORed with 0x4E, and each later byte with the byte before it and
            // with key ^ 0x5D.
            byte rand = (byte) (key ^ 0x5D);
            result[0] ^= 0x4E;
            byte lastEnc = result[0];
            for (int i = 1; i < len; i++) {
                result[i] = (byte) (lastEnc ^ result[i] ^ rand);
                lastEnc = result[i];
            }

            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Closes 'closeable', ignoring any IOException. Does nothing if 'closeable' is null.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Only IOException is swallowed; runtime exceptions from close still propagate to
                // the caller.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}

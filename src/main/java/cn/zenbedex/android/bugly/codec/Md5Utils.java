/*
 * Hashes a string with a MessageDigest whose algorithm name and charset name both come from
 * decodeString, then prints the digest as an unsigned hexadecimal number. padTo32 brings that text
 * to 32 characters by prepending decoded text, and shortMd5 takes the middle 16 characters of the
 * result.
 */
package cn.zenbedex.android.bugly.codec;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5(String msg) {
        // If either lookup throws, this stays empty and padTo32 works from an empty string.
        String hashValue = "";
        try {
            MessageDigest digester = MessageDigest.getInstance(decodeString("", 7));
            digester.reset();
            digester.update(msg.getBytes(decodeString("", 62)));
            byte[] digest = digester.digest();
            // Signum 1 makes the digest read as positive, so there is no minus sign, but leading
            // zero nibbles vanish: a digest starting 0x0A prints as "a…" with 31 characters.
            BigInteger bigInt = new BigInteger(1, digest);
            hashValue = bigInt.toString(16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return padTo32(hashValue);// left pad to 32 characters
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

            // The first byte is XORed with 0x50, and each later byte with the byte before it and
            // with key ^ 0x54.
            byte rand = (byte) (key ^ 0x54);
            result[0] ^= 0x50;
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

    public static String shortMd5(String msg) {
        String fullMd5 = md5(msg);
        // Characters 8 through 23 of the padded 32-character hash.
        return fullMd5.substring(8, 24);
    }

    /**
     * left pad to 32 characters
     */
    private static String padTo32(String text) {
        if (32 != text.length()) {
            // Prepends the decoded text and calls itself again, ending only once the length is
            // exactly 32.
            return padTo32(decodeString("", 61) + text);
        }
        return text;
    }

}

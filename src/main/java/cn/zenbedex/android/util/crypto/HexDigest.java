/*
 * Computes message digests of strings and byte arrays and renders them as uppercase hex text, and
 * fromHex turns hex text back into bytes. Algorithm and charset names are produced at run time by
 * decodeString, and both digest methods pass the raw digest through toHex.
 */
package cn.zenbedex.android.util.crypto;

import java.security.MessageDigest;

/**
 * Message digests and hex conversion for byte arrays and strings.
 */
public class HexDigest {

    /**
     * Builds bytes two characters at a time, each character's position in a lookup string giving
     * one nibble, then unchains them: the first byte is XORed with 0x5d and each later byte with
     * the previous decoded byte and nRot ^ 0x7b (for nRot 1, that is 0x7a). Any exception is
     * printed and an empty string is returned.
     */
    private static String decodeString(String sData,int nRot)
    {
        try
        {
            int nLength = sData.length()/2;
            char[] arrData = sData.toCharArray();
            byte[] arrDecoded = new byte[nLength];
            int nIndex;
            for (nIndex=0;nIndex < nLength;nIndex++) {
                int nByteHi = "".indexOf(arrData[2*nIndex]) << 4;
                arrDecoded[nIndex] = (byte) ("".indexOf(arrData[2*nIndex+1]) | nByteHi);
            }
            byte nCurXOR = (byte) (nRot ^ 0x7b);
            arrDecoded[0] ^= 0x5d;
            byte nLastByte = arrDecoded[0];
            for (nIndex = 1;nIndex<nLength;nIndex++) {
                arrDecoded[nIndex] ^= nLastByte ^ nCurXOR;
                nLastByte = arrDecoded[nIndex];
            }

            return new String(arrDecoded,"");
        }
        catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return "";
    }

    /**
     * Digests the string's bytes in one update; any exception, including the one a null value
     * causes, leaves the result as the empty string.
     */
    public static String digestString(String value)
    {
        String digested = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(decodeString("",1));
            messageDigest.update(value.getBytes(decodeString("",35)));
            digested = toHex(messageDigest.digest());
        } catch (Exception e) {
        }
        return digested;
    }

    public static String digestBytes(byte[] value)
    {
        String digested = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(decodeString("",77));
            // A null array makes update throw, which the catch turns into the empty result.
            messageDigest.update(value);
            digested = toHex(messageDigest.digest());
        } catch (Exception e) {
        }
        return digested;
    }

    /**
     * Masking with 0xFF makes negative bytes positive before conversion: byte -1 becomes 255, then
     * "ff", appended as "FF". A null array gives an empty string.
     */
    public static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            String str = Integer.toHexString(buf[i] & 0xFF);
            if (str.length() == 1)
                str = "" + str;
            result.append(str.toUpperCase());
        }
        return result.toString();
    }

    /**
     * Reads two characters per byte as high and low nibble, so "1A" gives 1*16+10 = 26. Null or
     * empty input returns null, an odd trailing character is ignored, and a non-hex character
     * makes parseInt throw NumberFormatException.
     */
    public static byte[] fromHex(String hexStr)
    {
        byte[] b = null;
        if (hexStr != null)
        {
            if (hexStr.length() < 1)
                return null;
            b = new byte[hexStr.length() / 2];

            for (int i = 0; i < hexStr.length() / 2; i++)
            {
                int high = Integer.parseInt(hexStr.substring(i * 2,
                        i * 2 + 1), 16);
                int low = Integer.parseInt(hexStr.substring(
                        i * 2 + 1, i * 2 + 2), 16);
                b[i] = (byte) (high * 16 + low);
            }
        }
        return b;
    }
}

/*
 * Encrypts bytes with a key given as raw bytes and returns the ciphertext as hex-encoded bytes,
 * and decrypts that hex form back into the clear bytes. HexDigest supplies the hex conversion in
 * both directions, while key algorithm, transformation and charset names come from decodeString.
 */
package cn.zenbedex.android.util.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts with a secret key; the encrypted form is hex text.
 */
public class SecretKeyCipher {
    private static final String prefixLabel = decodeString("",54);
    private static final String suffixLabel = decodeString("",99);

    /**
     * Same decoding steps as in HexDigest, but with 0x3b applied to the first byte and nRot ^ 0x2d
     * chained through the rest.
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
            byte nCurXOR = (byte) (nRot ^ 0x2d);
            arrDecoded[0] ^= 0x3b;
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
     * Returns null when either argument is null or when any cipher step throws, for example on a
     * key length the algorithm rejects.
     */
    public static byte[] encrypt(byte [] clear, byte[] raw) {
        if (raw == null || clear == null){
            return null;
        }
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(raw, decodeString("",64));
            Cipher cipher = Cipher.getInstance(decodeString("",36));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(clear);
            // The ciphertext is hex-encoded before being turned into bytes, so the result holds
            // two characters per ciphertext byte.
            return HexDigest.toHex(encrypted).getBytes(decodeString("",67));
        }catch (Exception e) {
              return null;
        }
    }

    /**
     * Unlike encrypt, failures propagate to the caller, and only null arguments give null. The
     * input must be the hex text that encrypt produces, read with a charset named by decodeString
     * before fromHex turns it back into ciphertext.
     */
    public static byte[] decrypt(byte [] encryptedStr, byte [] raw) throws Exception {
        if (raw == null || encryptedStr == null){
            return null;
        }
        SecretKeySpec skeySpec = new SecretKeySpec(raw, decodeString("",26));
        Cipher cipher = Cipher.getInstance(decodeString("",35));
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte []original = cipher.doFinal(HexDigest.fromHex(new String(encryptedStr, decodeString("",18))));
        return original;
    }

}

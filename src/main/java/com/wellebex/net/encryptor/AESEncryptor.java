/*
 * Converts between hex strings and bytes, and runs AES with a hex-encoded key, plus a CBC encrypt
 * that uses one key string's bytes as both key and IV.
 */
package com.wellebex.net.encryptor;

import android.annotation.SuppressLint;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEncryptor {
    /**
     * Each pair of hex digits becomes the high digit times 16 plus the low digit. For example,
     * "1f" gives 31, and "ff" gives 255, which wraps to -1 as a byte. An empty string returns
     * null. An odd trailing digit is ignored, and a non-hex digit throws NumberFormatException.
     */
    private byte[] hexToBytes(String hex) {
        if (hex.length() < 1) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length() / 2; i++) {
            bytes[i] = (byte) ((Integer.parseInt(hex.substring(i * 2, (i * 2) + 1), 16) * 16) + Integer.parseInt(hex.substring((i * 2) + 1, (i * 2) + 2), 16));
        }
        return bytes;
    }

    private String bytesToHex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 makes each byte unsigned, and values below 16 get a leading "0", so
            // each byte always gives two digits. For example, 10 gives "0a" and -1 gives "ff".
            if ((bytes[i] & 255) < 16) {
                stringBuffer.append("0");
            }
            stringBuffer.append(Long.toString(bytes[i] & 255, 16));
        }
        return stringBuffer.toString();
    }

    /**
     * Mode 2 is Cipher.DECRYPT_MODE. The hex key must decode to 16, 24 or 32 bytes. The plaintext
     * is rebuilt with the platform charset, matching getBytes in encrypt.
     */
    public String decrypt(String str, String str2) throws Exception {
        byte[] hexToBytes = hexToBytes(str);
        SecretKeySpec secretKeySpec = new SecretKeySpec(hexToBytes(str2), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(2, secretKeySpec);
        return new String(cipher.doFinal(hexToBytes));
    }

    @SuppressLint({"TrulyRandom"})
    public String encrypt(String plainText, String hexKey) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(hexToBytes(hexKey), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        return bytesToHex(cipher.doFinal(plainText.getBytes()));
    }

    /**
     * Returns raw bytes rather than hex. Because the same bytes form the 16-byte AES IV, the key
     * string must encode to exactly 16 bytes.
     */
    public byte[] encryptCbc(String plainText, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] keyBytes = key.getBytes();
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
        return cipher.doFinal(plainText.getBytes("UTF-8"));
    }
}

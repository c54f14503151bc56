/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as Android Base64 text. encryptString and decryptString are a matched pair built on encryptDes
 * and decryptDes, and both return null on any exception. decryptWithFixedKey works separately: it
 * Base64-decodes its input and DES-decrypts it with a key and IV built in place.
 */
package com.wellebex.udb.util;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cipher utils: AES with a zero IV for the values that the app keeps; decryptWithFixedKey reads DES
 */
public class DesCipherUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static String encryptString(String data, String key) {

        String byteEncode;
        try {
            // key.getBytes() must be 16, 24 or 32 bytes long for AES, or init throws
            // InvalidKeyException and the method returns null; null data or a null key also give
            // null.
            byteEncode = Base64.encodeToString(encryptDes(data.getBytes(), key.getBytes()), Base64.DEFAULT);
        } catch (Exception ex) {
            ex.getMessage();
            byteEncode = null;
        }
        return byteEncode;
    }

    public static String decryptString(String data, String key) {

        String strByte;
        try {
            strByte = new String(decryptDes(Base64.decode(data, Base64.DEFAULT), key.getBytes()));
        } catch (Exception ex) {
            ex.getMessage();
            strByte = null;
        }
        return strByte;
    }


    private static byte[] encryptDes(byte[] data, byte[] bKey) throws Exception {

        // Both directions build the same 16-byte IV of zeros, which is what lets decryptDes
        // reverse this output under the same key bytes.
        IvParameterSpec dks = new IvParameterSpec(new byte[16]);
        SecretKeySpec secretKey = new SecretKeySpec(bKey, "AES");
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, dks);
        return cipher.doFinal(data);
    }

    private static byte[] decryptDes(byte[] data, byte[] bKey) throws Exception {

        IvParameterSpec dks = new IvParameterSpec(new byte[16]);
        SecureRandom sr = new SecureRandom();
        SecretKey securekey = new SecretKeySpec(bKey, "AES");
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        //use the Cipher object for decryption using the key.
        //4) Initialize the cipher for decryption:
        cipher.init(Cipher.DECRYPT_MODE, securekey, dks, sr);
        //5) Decrypt the ciphertext:
        return cipher.doFinal(data);
    }

    public static String decryptWithFixedKey(byte[] data) {
        String decrypt = null;
        try {
            SecretKeySpec secretKey = new SecretKeySpec("YOUR_KEY".getBytes(), "DES");
            // One string serves as both key and IV, and DES in CBC mode needs an 8-byte IV, so its
            // bytes must be exactly 8 long; data is expected to be Base64 text, and a decode error
            // is not among the caught exceptions, so it propagates.
            IvParameterSpec iv = new IvParameterSpec("YOUR_KEY".getBytes());
            Cipher cip = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cip.init(Cipher.DECRYPT_MODE, secretKey, iv);
            byte[] result = cip.doFinal(Base64.decode(data, Base64.DEFAULT));
            decrypt = new String(result);
        }  catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        return decrypt;
    }
}

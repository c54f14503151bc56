/*
 * Encrypts and decrypts byte arrays with DES in CBC mode with PKCS5 padding. The IV string is read
 * once at construction: from the network-encryption preferences if a value is saved there,
 * otherwise from a string resource.
 */
package com.wellebex.net.encryptor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.wellebex.net.R;
import com.wellebex.net.contants.NetEncryptionContants;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DESEncryptor {
    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";
    private String iv = null;

    /**
     * Any failure during lookup is swallowed, which leaves iv null. The later iv.getBytes() calls
     * in encrypt and decrypt then throw NullPointerException.
     */
    public DESEncryptor(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(NetEncryptionContants.PREFS_NAME, Context.MODE_PRIVATE);
            if (sharedPreferences != null && sharedPreferences.contains(NetEncryptionContants.DES_IV_KEY)) {
                this.iv = sharedPreferences.getString(NetEncryptionContants.DES_IV_KEY, null);
            }
            if (this.iv == null) {
                this.iv = context.getResources().getString(R.string.wellebex_app_net_des_iv);
            }
        } catch (Exception e) {
        }
    }

    public byte[] decrypt(byte[] bArr, byte[] bArr2) throws Exception {
        // DES CBC needs an 8-byte IV, so the IV string must encode to exactly 8 bytes in the
        // platform charset.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(this.iv.getBytes());
        SecureRandom secureRandom = new SecureRandom();
        // DESKeySpec reads the first 8 bytes of the key and throws if fewer are given. Mode 2
        // below is Cipher.DECRYPT_MODE.
        SecretKey generateSecret = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(bArr2));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(2, generateSecret, ivParameterSpec, secureRandom);
        return cipher.doFinal(bArr);
    }

    @SuppressLint({"TrulyRandom"})
    public byte[] encrypt(byte[] data, byte[] key) throws Exception {
        IvParameterSpec ivParameterSpec = new IvParameterSpec(this.iv.getBytes());
        // Data can only be decrypted with the same key bytes and the same stored IV that encrypted
        // it.
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "DES");
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        return cipher.doFinal(data);
    }
}

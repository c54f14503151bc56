/*
 * RSA with PKCS#1 v1.5 padding: encryption uses a Base64 X.509 public key and decryption a Base64
 * PKCS#8 private key, each done in one doFinal call.
 */
package com.wellebex.net.encryptor;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAEncryptor {
    private RSAPrivateKey parsePrivateKey(String key) throws Exception {
        byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        return (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(keySpec);
    }

    private RSAPublicKey parsePublicKey(String key) throws Exception {
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
    }

    /**
     * Takes the Base64 private key first and the ciphertext second. Mode 2 is Cipher.DECRYPT_MODE.
     */
    public byte[] decrypt(String str, byte[] bArr) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(2, parsePrivateKey(str));
        return cipher.doFinal(bArr);
    }

    /**
     * The whole input must fit in one block of modulus bytes minus 11. For example, a 2048-bit key
     * allows 256 - 11 = 245 bytes.
     */
    public byte[] encrypt(String publicKey, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, parsePublicKey(publicKey));
        return cipher.doFinal(data);
    }
}

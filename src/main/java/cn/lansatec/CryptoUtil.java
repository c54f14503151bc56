package cn.lansatec;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Public-key encryption of the front-end data keys.
 */
public class CryptoUtil {

    /**
     * Encrypts key1 followed by key2 with the Base64 X.509 RSA public key; Base64 result.
     */
    public static String encryptWithPublicKey(String key1, String key2, byte[] publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal((key1 + key2).getBytes("UTF-8")), Base64.NO_WRAP);
    }
}

package cn.lansatec.libproject.util;

import android.content.Context;
import android.util.Base64;

import cn.lansatec.CryptoUtil;

import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the front-end data for the HuaXia build: the data under a fresh AES key, that key
 * under the bank's RSA public key, and an HMAC-SHA256 of the data; all Base64.
 */
public class HuaXiaProcessor {
    private static final String DATA = "data", KEY = "key", HMAC = "hmac";

    /** The three values; empty when the key or the cipher fails. */
    public static HashMap<String, String> process(Context context, String publicKey, String data) {
        HashMap<String, String> result = new HashMap<>();
        try {
            byte[] aesKey = new byte[16];
            new SecureRandom().nextBytes(aesKey);
            SecretKeySpec key = new SecretKeySpec(aesKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(aesKey, "HmacSHA256"));
            byte[] plain = data.getBytes("UTF-8");
            result.put(DATA, Base64.encodeToString(cipher.doFinal(plain), Base64.NO_WRAP));
            result.put(KEY, CryptoUtil.encryptWithPublicKey(Base64.encodeToString(aesKey, Base64.NO_WRAP), "", publicKey.getBytes()));
            result.put(HMAC, Base64.encodeToString(mac.doFinal(plain), Base64.NO_WRAP));
        } catch (Exception e) {
            result.clear();
        }
        return result;
    }

    public static String getEncryptData(HashMap<String, String> map) {
        return map.get(DATA);
    }

    public static String getEncryptPublicKey(HashMap<String, String> map) {
        return map.get(KEY);
    }

    public static String getHMac(HashMap<String, String> map) {
        return map.get(HMAC);
    }
}

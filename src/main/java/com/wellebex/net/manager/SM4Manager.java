/*
 * Encrypts and decrypts text with the SM4 block cipher in ECB mode with PKCS5 padding, through the
 * BouncyCastle provider. Ciphertext travels as URL-safe Base64 with no padding or line breaks. One
 * shared instance keeps the application context, so the default key can be read lazily from a
 * string resource and cached. Text encrypted with the sm4EncryptDefault mode gets a SECRETXXX
 * prefix, which both decrypt entry points strip before decoding.
 */
package com.wellebex.net.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.wellebex.net.R;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.json.JSONObject;

public class SM4Manager {
    private static final String ALGORITHM_NAME = "SM4";
    private static final String CHARSET_UTF8 = "UTF-8";
    private static final String TRANSFORMATION = "SM4/ECB/PKCS5Padding";
    private static final String PAT_NAME_KEY = "patName";
    private static final String PHONE_NO_KEY = "phoneNo";
    private static final String ID_CARD_NO_KEY = "idCardNo";
    private static final String ADDR_KEY = "addr";
    private static final String PAT_CARD_NO_KEY = "patCardNo";
    private static final String PAT_PHONE_NO_KEY = "patPhoneNo";
    private static final String PAT_ID_CARD_NO_KEY = "patIdCardNo";
    private static final String DOC_NAME_KEY = "docName";
    private static final String REVIEW_PHA_NAME_KEY = "reviewPhaName";
    private static final String PAT_ADDRESS_KEY = "patAddress";
    private static final String PHARMACIST_NAME_KEY = "pharmacistName";
    private static final String CA_NAME_KEY = "caName";
    private static final String LOCATION_KEY = "location";
    private static final String ID_CARD_KEY = "idCard";
    private static SM4Manager instance;
    private static Context appContext;
    private String key;

    /**
     * A fresh provider object is passed on each call, so the provider never has to be registered
     * globally.
     */
    private Cipher createCipher(String transformation, int mode, byte[] keyBytes) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation, new BouncyCastleProvider());
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, ALGORITHM_NAME);
        cipher.init(mode, secretKey);
        return cipher;
    }

    /**
     * Keeps the application context rather than the caller's, so the singleton does not hold an
     * activity alive. Later calls ignore their argument.
     */
    public static SM4Manager getInstance(Context context) {
        if (instance == null) {
            synchronized (SM4Manager.class) {
                if (instance == null) {
                    appContext = context.getApplicationContext();
                    instance = new SM4Manager();
                }
            }
        }
        return instance;
    }

    /**
     * Key bytes use the platform default charset. Any cipher failure, such as a wrong key length
     * or bad padding, is printed and returned as null.
     */
    public byte[] decryptString(String key, byte[] message) {
        byte[] keyBytes = key.getBytes();
        try {
            return decryptBytes(keyBytes, message);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] decryptBytes(byte[] key, byte[] message) throws Exception {
        Cipher cipher = createCipher(TRANSFORMATION, Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(message);
    }

    public String decryptSecret(String message) {
        // 去掉 "SECRETXXX" 前缀后再做 Base64 解码
        byte[] decoded = Base64.decode(message.startsWith("SECRETXXX") ? message.substring(9) : message, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        byte[] result = decryptString(getKey(), decoded);
        // A null result means decryption failed. Otherwise the plaintext is rebuilt with the
        // default charset.
        if (result != null)
            return new String(result);
        return null;
    }

    /**
     * Works like decryptSecret but uses a caller-given key instead of the cached one.
     */
    public String decryptWithKey(String key, String message) {
        byte[] result = decryptString(key, Base64.decode(message.startsWith("SECRETXXX") ? message.substring(9) : message, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE));
        if (result != null)
            return new String(result);
        return null;
    }

    /**
     * Key and message are both encoded as UTF-8. Any error yields null.
     */
    public byte[] encryptToBytes(String key, String messgage) {
        try {
            return encryptBytes(key.getBytes(CHARSET_UTF8), messgage.getBytes(CHARSET_UTF8));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public byte[] encryptBytes(byte[] key, byte[] message) throws Exception {
        Cipher cipher = createCipher(TRANSFORMATION, Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(message);
    }

    /**
     * Despite the names, the argument key is the plaintext and messgage selects the mode. The
     * cached key from getKey is always the cipher key.
     */
    public String encryptString(String key, String messgage) {
        return encryptWithMode(getKey(), key, messgage);
    }

    public String encryptWithMode(String key, String value, String messgage) {
        // If encryption failed, temp is null and encodeToString throws. The catch below turns that
        // into a null result.
        byte[] temp = encryptToBytes(key, value);
        try {
            String encode = Base64.encodeToString(temp, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
            // Only the exact mode string sm4EncryptDefault adds the marker. For example,
            // ciphertext encoding to abc becomes SECRETXXXabc in that mode, and stays abc in any
            // other mode.
            if ("sm4EncryptDefault".equals(messgage))
                return "SECRETXXX" + encode;
            else
                return encode;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reloads from the resource whenever the cached key is null or empty, so a failed load is
     * retried on every call.
     */
    public String getKey() {
        if (TextUtils.isEmpty(key))
            loadKey(appContext);
        return key;
    }

    public void loadKey(Context context) {
        try {
            key = context.getString(R.string.wellebex_app_udb_auth_client_secret);
            // SM4 takes a 128-bit key, so only the first 16 characters are kept. A shorter
            // resource value makes substring throw and leaves the key null.
            key = key.substring(0, 16);
        } catch (Exception e) {
            e.printStackTrace();
            key = null;
        }
    }

    /**
     * Overrides the resource key. Passing null or an empty string makes the next getKey reload it.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public void maskSensitiveFields(JSONObject jsonObject) {
    }

}

/*
 * SM4 strategy whose key comes from SM4Manager. getInstance lazily builds one shared instance with
 * double-checked locking and keeps the first context it gets in a static field for later
 * SM4Manager calls. encrypt passes the input to SM4Manager.decryptWithKey and decrypt passes it to
 * encryptString, both keyed by the token.
 */
package com.wellebex.net.factory;

import android.content.Context;
import android.text.TextUtils;

import com.wellebex.net.factory.base.AbstractSecurityState;
import com.wellebex.net.manager.SM4Manager;

/**
 * 注释： 报文安全工程类---SM4加密
 */

public class Sm4SecurityFactory extends AbstractSecurityState {

    private static final String TAG = "g";
    private static Sm4SecurityFactory instance = null;
    private static Context appContext;

    public Sm4SecurityFactory(String token) {
        super.setToken(token);
        super.setVerified(true);
    }

    public static Sm4SecurityFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (Sm4SecurityFactory.class) {
                if (instance == null) {
                    // Stored before the instance exists, because encrypt and decrypt read
                    // appContext; it is the context passed in, not its application context.
                    appContext = context;
                    String key = SM4Manager.getInstance(context).getKey();
                    instance = new Sm4SecurityFactory(key);
                }
            }
        }
        return instance;
    }

    @Override
    public String encrypt(String message_in) {

        String message_out = message_in;
        // Null or empty input, or an empty key, returns the input untouched instead of null,
        // unlike the AES, Base64 and DES strategies.
        if (!TextUtils.isEmpty(message_in) && !TextUtils.isEmpty(token)) {
            // 解密base64安全密文
            message_out = SM4Manager.getInstance(appContext).decryptWithKey(token, message_in);
            new StringBuilder().append("解密base64安全密文：").append(message_out);
        }
        return message_out;
    }

    @Override
    public String decrypt(String message_in) {
        String message_out = message_in;
        // Same pass-through guard as encrypt, so an empty message never reaches SM4Manager.
        if (!TextUtils.isEmpty(message_in) && !TextUtils.isEmpty(token)) {
            // 加密base64
            message_out = SM4Manager.getInstance(appContext).encryptString(token, message_in);
            new StringBuilder().append("加密后的UrlSafeBase64：").append(message_out);
        }
        return message_out;
    }
}

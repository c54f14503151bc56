package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util;

import android.util.Base64;

import com.wellebex.abs.manager.BaseManager;
import com.wellebex.net.encryptor.RSAEncryptor;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;

/** RSA on the legacy payloads: Base64 cipher text decrypted with the app's RSA private key; null when it does not fit. */
public class HsMedRSA {
    public static String decrypt(String text) {
        try {
            String key = BaseManager.appContext.getString(R.string.wellebex_app_udb_auth_rsa_private_key);
            return new String(new RSAEncryptor().decrypt(key, Base64.decode(text, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}

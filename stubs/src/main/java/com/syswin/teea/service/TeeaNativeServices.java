package com.syswin.teea.service;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Syswin TEE key service (native, not served): one EC P-256 key pair per user,
 * kept in memory; public keys and signatures (SHA256withECDSA) come as Base64.
 */
public class TeeaNativeServices {
    private static final Map<String, KeyPair> keys = new HashMap<>();
    /** Keys stay in memory here, so the key directory is not used. */
    public static void setTsbSdkDir(String dir) {
    }

    public static synchronized int initTsbSdk(String userId, int algType, String pwd, String extra) {
        if (!keys.containsKey(userId)) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(256);
                keys.put(userId, generator.generateKeyPair());
            } catch (Exception e) {
                return -1;
            }
        }
        return 0;
    }

    public static synchronized String tsbEccGetPubKey(String userId) {
        KeyPair pair = keys.get(userId);
        return pair == null ? "" : Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    public static synchronized String tsbEccSign(String userId, String data) {
        KeyPair pair = keys.get(userId);
        if (pair == null || data == null) {
            return "";
        }
        try {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(pair.getPrivate());
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}

package cn.zenbedex.android.shell.support;

import android.text.TextUtils;
import android.util.Base64;

import cn.zenbedex.android.util.crypto.SecretKeyCipher;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** Encrypts a payload with the configured key (SecretKeyCipher) for upload, Base64 encoded; no key, no encryption. */
public final class PayloadCipher {

    private PayloadCipher() {
    }

    public static String encrypt(JSONObject payload, String key) {
        String text = payload.toString();
        if (TextUtils.isEmpty(key)) {
            return text;
        }
        byte[] encrypted = SecretKeyCipher.encrypt(text.getBytes(StandardCharsets.UTF_8), key.getBytes(StandardCharsets.UTF_8));
        return encrypted == null ? null : Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}

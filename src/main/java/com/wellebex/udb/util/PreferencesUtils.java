/*
 * Stores string values encrypted with DesCipherUtils in one private SharedPreferences file. The
 * key comes from a Base64-encoded string resource decoded by Base64Utils. Values written by
 * putEncryptedString are read back with getEncryptedString or getEncryptedValue, which use the
 * same key resource, and removePreference deletes an entry. Every change is committed
 * synchronously.
 */
package com.wellebex.udb.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellebex.udb.R;

public class PreferencesUtils {

    public static void putEncryptedString(Context context, String key, Object value) {
        if(key==null||value==null){
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String keyStr = Base64Utils.decodeBase64(context.getString(R.string.hs_sharedpreferences_aes_key));
        // If encryption fails, encryptString yields null, and putting null for a key removes that
        // key instead of storing a value.
        editor.putString(key, DesCipherUtils.encryptString(value.toString(), keyStr));
        editor.commit();
    }

    public static String getEncryptedString(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences("",Context.MODE_PRIVATE);
        String defContent = sp.getString(key, "");
        String keyStr = Base64Utils.decodeBase64(context.getString(R.string.hs_sharedpreferences_aes_key));
        // Decryption runs even when nothing is stored, but its result is then ignored; a stored
        // value that fails to decrypt comes back as null, not as the default.
        String aesContent = DesCipherUtils.decryptString(defContent, keyStr);
        Object rawTxt = TextUtils.isEmpty(defContent) ? defaultValue : aesContent;
        if(rawTxt==null){
            return null;
        }
        return rawTxt.toString();
    }

    /**
     * 获取 undb 加密key 对应的 value(对应文案为非加密状态)
     * @param context
     * @param key
     * @param defaultValue
     * @param <T>
     * @return
     */
    @Deprecated
    public static <T> T getEncryptedValue(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences("",Context.MODE_PRIVATE);
        String defContent = sp.getString(key, "");
        String keyStr = Base64Utils.decodeBase64(context.getString(R.string.hs_sharedpreferences_aes_key));
        String aesContent = DesCipherUtils.decryptString(defContent, keyStr);
        // This is an unchecked cast: a T that does not match the actual value type fails with
        // ClassCastException where the caller assigns the result.
        return TextUtils.isEmpty(defContent) ? (T) defaultValue : (T) aesContent;
    }


    public static void removePreference(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

}

/*
 * Stores a certificate string and a public-key string in a private preferences file kept per app
 * id, so different app ids never see each other's values. Reads return null for a key never
 * written. Writes commit at once and report whether the commit succeeded.
 */
package com.syvero.facesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtils {
    private static final String SH_DATA_NAME = "TNGarraDor_data";
    private static String USER_DATA = "userData";
    private static String CERT_DATA = "certData";
    private static String PK_KEY = "pkKey";
    private SharedPreferences saveInfo;
    private SharedPreferences.Editor saveEditor;

    public SharePreferenceUtils(Context mContext, String appId) {
        // For appId "demo" the file is "demo_TNGarraDor_data".
        saveInfo = mContext.getSharedPreferences(appId + "_" + SH_DATA_NAME, Context.MODE_PRIVATE);
        // One editor is kept for the object's lifetime and reused by both put methods.
        saveEditor = saveInfo.edit();
    }

    public String getCertData() {
        return saveInfo != null ? saveInfo.getString(CERT_DATA, null) : null;
    }

    public String getPubKey() {
        return saveInfo != null ? saveInfo.getString(PK_KEY, null) : null;
    }

    public boolean putCertData(String certData) {
        saveEditor.putString(CERT_DATA, certData);
        // commit blocks until the value is written and returns false if the write fails, unlike
        // apply.
        return saveEditor.commit();
    }

    public boolean putPubKey(String keyId) {
        saveEditor.putString(PK_KEY, keyId);
        return saveEditor.commit();
    }
}

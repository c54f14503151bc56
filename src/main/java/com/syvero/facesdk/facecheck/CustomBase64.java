/*
 * Base64-encodes bytes into a single string with no line breaks, using Android's encoder.
 */
package com.syvero.facesdk.facecheck;

import android.util.Base64;

public abstract class CustomBase64 {
    /**
     * Base64 编码
     */
    public String encode(byte[] datas) {
        return Base64.encodeToString(datas, Base64.NO_WRAP);
    }
}

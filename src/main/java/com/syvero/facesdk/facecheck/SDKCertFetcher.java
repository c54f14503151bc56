/*
 * Process-wide in-memory cache of SDKCertData keyed by ID card string, reached through an eagerly
 * created singleton, plus a static slot for user input.
 */
package com.syvero.facesdk.facecheck;

import android.text.TextUtils;

import com.syvero.facesdk.bean.SDKCertData;
import com.syvero.facesdk.bean.TNLInputModel;

import java.util.HashMap;
import java.util.Map;

public class SDKCertFetcher {
    public static TNLInputModel USER_DATA;

    private Map<String, SDKCertData> mCache;

    private SDKCertFetcher() {
        mCache = new HashMap<>();
    }

    private static SDKCertFetcher sFetcher = new SDKCertFetcher();

    public static SDKCertFetcher getFetcher() {
        return sFetcher;
    }

    /**
     * 获取缓存的证书
     *
     * @param idCard
     * @return
     */
    public SDKCertData getCert(String idCard) {
        // A null or empty key returns null without a lookup, and an unknown key also returns null.
        if (TextUtils.isEmpty(idCard)) {
            return null;
        }

        return mCache.get(idCard);
    }

    /**
     * 缓存证书
     *
     * @param idCard
     * @param data
     */
    public void putCert(String idCard, SDKCertData data) {
        // Null data is ignored, so this method never clears an entry; an existing key is
        // overwritten.
        if (data == null) {
            return;
        }
        mCache.put(idCard, data);
    }
}

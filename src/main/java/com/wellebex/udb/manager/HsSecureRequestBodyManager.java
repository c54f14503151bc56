/*
 * Encrypts request bodies and url queries with SM4 for hosts marked secure by HsSecureHostManager,
 * tagging the headers with yuntai_secure=true when it does. buildBody handles the body and
 * finishBody the query string; both pass data through unchanged for other urls.
 */
package com.wellebex.udb.manager;

import android.text.TextUtils;

import com.wellebex.core.app.AppManager;
import com.wellebex.net.manager.SM4Manager;
import com.wellebex.net.manager.SecureRequestBodyManager;

import java.util.HashMap;
import java.util.List;

public class HsSecureRequestBodyManager extends SecureRequestBodyManager {

    private static final String ytQueryParam = "_yt_query=";

    private boolean isSecureHost(String url) {
        if (!HsSecureHostManager.getInstance().isSecure()) {
            return false;
        }
        List<String> filterList = HsSecureHostManager.getInstance().getFilter();
        for (int i = 0; i < filterList.size(); i++) {
            if (url.contains(filterList.get(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String buildBody(HashMap<String, String> header, String url, String param) {
        // An empty url or body returns an empty string, not the original param.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(param)) {
            return "";
        }
        if (isSecureHost(url)) {
            if (header != null) {
                // A null header map skips the marking but the body is still encrypted.
                header.put("yuntai_secure", "true");
            }
            String privateSecret = SM4Manager.getInstance(AppManager.getInstance().getApplication()).encryptString(param, "sm4EncryptUrl");

            // 解密结果不使用
            String publicSecret = SM4Manager.getInstance(AppManager.getInstance().getApplication()).decryptSecret(privateSecret);
            return privateSecret;
        }
        return param;
    }

    @Override
    public String finishBody(HashMap<String, String> header, String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (!isSecureHost(url)) {
            return url;
        }

        int indexOfQuerChar = url.indexOf("?");
        // No '?' or a '?' as the last character means there is no query to encrypt.
        if (indexOfQuerChar < 0 || indexOfQuerChar == url.length() - 1) {
            return url;
        }
        String rawQuery = url.substring(indexOfQuerChar + 1);
        // Because an already encrypted query is detected here, calling finishBody twice does not
        // encrypt twice.
        if (rawQuery.startsWith(ytQueryParam)) {
            // query已加密，不再处理
            return url;
        }

        String privateQueryString = SM4Manager.getInstance(AppManager.getInstance().getApplication()).encryptString(rawQuery, "sm4EncryptUrl");

        // If encryption yields nothing, both url and headers stay untouched, so the header is set
        // only when ciphertext replaces the query.
        if (TextUtils.isEmpty(privateQueryString)) {
            return url;
        }

        if (header != null) {
            header.put("yuntai_secure", "true");
        }

        url = url.substring(0, indexOfQuerChar + 1) + ytQueryParam + privateQueryString;
        return url;
    }

}

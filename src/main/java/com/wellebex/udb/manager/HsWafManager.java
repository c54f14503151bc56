/*
 * Signs outgoing requests and sets up the TigerTally WAF library when its class can be loaded, and
 * otherwise returns Integer.MIN_VALUE from its checks. signRequest hashes the JSON body, a trace
 * id and the current time with MD5, signs the hash through TigerTallyAPI and writes both into the
 * request headers. The check methods initialise the library with the app key from resources and
 * register an account, falling back to the logged-in user's phone number when none is given.
 */
package com.wellebex.udb.manager;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.TigerTally.TigerTallyAPI;
import com.wellebex.core.app.AppManager;
import com.wellebex.net.manager.WafSignManager;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.udb.R;
import com.wellebex.udb.util.Md5Utils;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class HsWafManager extends WafSignManager {

    /**
     * Mutates and returns the given map; a null map yields a new empty map with no signing.
     */
    private HashMap<String, String> signHeaders(String requestBody, HashMap<String, String> headers) {
        if (headers == null) {
            return new HashMap<>();
        }
        String beforeSha = "";
        if (!TextUtils.isEmpty(requestBody)) {
            beforeSha += requestBody;
        }
        String traceIdStr = headers.get("traceId");
        if (!TextUtils.isEmpty(traceIdStr)) {
            beforeSha += traceIdStr;
        } else {
            // Without a traceId header a random UUID is used, and the appended timestamp makes
            // each hash differ even for identical bodies.
            beforeSha += UUID.randomUUID().toString();
        }
        beforeSha += System.currentTimeMillis();
        String wSha = Md5Utils.md5(beforeSha);
        String wToken = null;
        try {
            // If signing throws, wToken is still put, as null, alongside wSha.
            wToken = TigerTallyAPI.vmpSign(1,wSha.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        headers.put("wSha", wSha);
        headers.put("wToken", wToken);
        return headers;
    }

    private boolean isTigerTallyAvailable() {
        try {
            // The class lookup is repeated on every call.
            Class.forName("com.aliyun.TigerTally.TigerTallyAPI");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void signRequest(RequestEntity rawRequest, JSONObject param) {
        if (!isTigerTallyAvailable()) {
            return;
        }

        String content = param.toString();
        signHeaders(content, rawRequest.getHeaders());
    }

    @Override
    public int checkWafEnabled(boolean isDebugMode) {
        if (!isTigerTallyAvailable()) {
            return Integer.MIN_VALUE;
        }
        Context context = AppManager.getInstance().getApplication();
        // Debug mode uses the DEFAULT collect type and other modes NOT_GRANTED; the library's
        // return code is passed back as is.
        int retCode = TigerTallyAPI.init(context, context.getString(R.string.hs_app_waf_appkey), isDebugMode ? TigerTallyAPI.CollectType.DEFAULT :  TigerTallyAPI.CollectType.NOT_GRANTED);
        return retCode;
    }

    @Override
    public int checkWafParam(String acc, boolean isDebugMode) {
        if (!isTigerTallyAvailable()) {
            return Integer.MIN_VALUE;
        }
        if (TextUtils.isEmpty(acc)) {
            acc = WellebexUserManager.getInstance().getPhoneNo();
        }
        // The setAccount result is discarded; the returned code comes from initialising through
        // checkWafEnabled.
        int retCode = TigerTallyAPI.setAccount(TextUtils.isEmpty(acc) ? "" : acc);
        return checkWafEnabled(isDebugMode);
    }

    @Override
    public int checkWafHeader(String acc) {
        if (!isTigerTallyAvailable()) {
            return Integer.MIN_VALUE;
        }
        if (TextUtils.isEmpty(acc)) {
            acc = WellebexUserManager.getInstance().getPhoneNo();
        }
        // Unlike checkWafParam, this only sets the account and returns that call's code without
        // initialising.
        int retCode = TigerTallyAPI.setAccount(TextUtils.isEmpty(acc) ? "" : acc);

        return retCode;
    }
}

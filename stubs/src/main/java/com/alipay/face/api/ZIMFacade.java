package com.alipay.face.api;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the Alipay ZIM face SDK (not served): the meta info is the device description;
 * verify fails at once with code 1001, the face service not being available.
 */
public class ZIMFacade {
    private final Context context;

    ZIMFacade(Context context) {
        this.context = context;
    }

    public static void install(Context context) {
    }

    public static String getMetaInfos(Context context) {
        try {
            return new JSONObject().put("appName", context.getPackageName()).put("deviceType", "android")
                    .put("deviceModel", Build.MODEL).put("osVersion", Build.VERSION.RELEASE).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public void verify(String zimId, boolean useVideo, Map<String, String> extParams, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        response.code = 1001;
        response.msg = "face service not available";
        response.reason = response.msg;
        callback.response(response);
    }
}

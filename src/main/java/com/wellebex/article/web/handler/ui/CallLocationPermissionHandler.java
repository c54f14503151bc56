/*
 * Asks for fine and coarse location permission on behalf of the web page and reports the outcome.
 * handler ignores data and goes straight to requestLocationPermission. That method starts
 * YtPermissionActivity with a callback that later receives a map of per-permission results. Any -1
 * value in that map answers the page with callBackFail, otherwise callBackSuc, both with a null
 * value.
 */
package com.wellebex.article.web.handler.ui;

import android.Manifest;

import androidx.annotation.NonNull;

import com.wellebex.article.web.handler.base.BaseBridgeHandler;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.jsbridge.WellebexCallBackFunction;
import com.wellebex.permission.YtPermissionActivity;

import java.util.HashMap;

import kotlin.Unit;

import app.callback3.Callback1;

/**
 * 获取定位权限
 * */

public class CallLocationPermissionHandler extends BaseBridgeHandler {

    public CallLocationPermissionHandler(@NonNull CustomWebView customWebView, @NonNull WellebexBaseActivity parent) {
        super(customWebView, parent);
    }

    @Override
    public void handler(String data, WellebexCallBackFunction function) {
        requestLocationPermission(function);
    }

    /**
     * Replaced on each request, so the handler keeps only the most recent callback.
     */
    private kotlin.jvm.functions.Function1<HashMap<String, Integer>, Unit> permissionCallback;

    private void requestLocationPermission(WellebexCallBackFunction function) {
        String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // YtPermissionActivity holds the callback weakly, so this handler keeps it.
        permissionCallback = new kotlin.jvm.functions.Function1<HashMap<String, Integer>, Unit>() {
            @Override
            public Unit invoke(HashMap<String, Integer> stringIntegerHashMap) {
                // Example: with both results 0 the page gets success; with fine at -1 and coarse
                // at 0 it gets failure. An empty map also counts as success.
                if (stringIntegerHashMap.containsValue(-1)){
                    callBackFail(function,null);
                } else {
                    callBackSuc(function,null);
                }
                return null;
            }
        };
        YtPermissionActivity.start(mParent, permission, permissionCallback);
    }
}

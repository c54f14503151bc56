/*
 * Dispatches module-named requests from the web page to native actions; the only module handled is
 * "callLocationPermission", matched case-insensitively. That module requests fine and coarse
 * location through YtPermissionActivity. It answers with callBackFail if any permission result is
 * -1, otherwise with callBackSuc, both with a null value. Any other module, or a missing one, gets
 * no reply, and only errors thrown while parsing or starting the request reach callBackFail from
 * handler itself.
 */
package com.wellebex.article.web.handler.ui;

import android.Manifest;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.wellebex.article.web.entity.request.base.JsBaseEntity;
import com.wellebex.article.web.handler.base.BaseBridgeHandler;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.jsbridge.WellebexCallBackFunction;
import com.wellebex.permission.YtPermissionActivity;

import java.util.HashMap;

import kotlin.Unit;

import app.callback3.Callback1;

/**
 * h5唤起native的方法
 * */
public class CallNativePageHandler extends BaseBridgeHandler {

    public CallNativePageHandler(@NonNull CustomWebView customWebView, @NonNull WellebexBaseActivity parent) {
        super(customWebView, parent);
    }

    @Override
    public void handler(String data, final WellebexCallBackFunction function) {
        try {
            JsBaseEntity entity = JSON.parseObject(data, JsBaseEntity.class);
            String module = entity.getModule();
            if ("callLocationPermission".equalsIgnoreCase(module)) {
                requestLocationPermission(function);
            }
        }catch (Exception e){
            callBackFail(function,e.getMessage());
        }
    }

    /**
     * Overwritten on each request, so only the latest callback stays referenced by the handler.
     */
    private kotlin.jvm.functions.Function1<HashMap<String, Integer>, Unit> permissionCallback;

    /**
     * 获取定位权限
     * */
    private void requestLocationPermission(WellebexCallBackFunction function) {
        String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // The callback runs after handler has returned, outside its try block.
        // YtPermissionActivity holds the callback weakly, so this handler keeps it.
        permissionCallback = new kotlin.jvm.functions.Function1<HashMap<String, Integer>, Unit>() {
            @Override
            public Unit invoke(HashMap<String, Integer> stringIntegerHashMap) {
                // A map without any -1, including an empty one, counts as success.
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

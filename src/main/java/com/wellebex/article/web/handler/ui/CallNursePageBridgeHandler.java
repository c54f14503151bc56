/*
 * Returns the device's latitude and longitude to the web page for the "NurseLocation" module;
 * other modules get no reply. handler stores the JS callback in mFunction, registers
 * permissionGrant with the activity and requests fine and coarse location. A grant starts
 * LocationManager2, whose callback sends the coordinates, while a denial or a location failure
 * sends the same failure message. The replies come from listeners after handler returns, so
 * mFunction is the only link between a request and its answer.
 */
package com.wellebex.article.web.handler.ui;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.wellebex.article.activity.ModuleAdvertActivity;
import com.wellebex.article.web.entity.request.JsNurseEntity;
import com.wellebex.article.web.handler.base.BaseBridgeHandler;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.manager.LocationManager2;
import com.wellebex.bridge.utils.PermissionUtils;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.jsbridge.WellebexCallBackFunction;

import java.util.List;

import location.LocationCallback;

/**
 * h5唤起native的方法
 * */
public class CallNursePageBridgeHandler extends BaseBridgeHandler {

    /**
     * Holds the callback of the latest NurseLocation request; a second request before the first
     * finishes sends the pending answer to the newer caller.
     */
    private WellebexCallBackFunction mFunction;

    public CallNursePageBridgeHandler(@NonNull CustomWebView customWebView, @NonNull WellebexBaseActivity parent) {
        super(customWebView, parent);
    }

    @Override
    public void handler(String data, final WellebexCallBackFunction function) {
        try {
            JsNurseEntity entity = JSON.parseObject(data, JsNurseEntity.class);
            String module = entity.getModule();
            if ("NurseLocation".equalsIgnoreCase(module)) {
                // Stored before the permission request because every later reply reads mFunction
                // rather than the local parameter.
                this.mFunction = function;
                requestLocationPermission();//获取定位
            }
        } catch (Exception e) {
            callBackFail(function, e.getMessage());
        }
    }

    private PermissionUtils.PermissionResultListener permissionGrant = new PermissionUtils.PermissionResultListener() {
        @Override
        public void onPermissionGranted(int requestCode, boolean granted) {
            // Only request code 1101, the code used in requestLocationPermission, starts locating.
            if (requestCode == 1101) {//定位权限获取
                getLocation();
            }
        }

        @Override
        public void onPermissionDenied(int requestCode, List<String> permissions) {
            if (requestCode == 1101) {//没获取到权限
                callBackFail(mFunction, "定位失败，请检查网络环境或定位权限设置是否可用");
            }
        }

        @Override
        public void onPermissionIsNull(int requestCode) {

        }
    };

    private void getLocation() {
        // A new LocationManager2 is created on each grant, with locationListener as its callback.
        new LocationManager2(mParent, locationListener).start();//开启定位
    }

    /*获取定位权限*/
    private void requestLocationPermission() {
        ((ModuleAdvertActivity) mParent).setPermissionResultListener(permissionGrant);
        // The listener is registered with the activity before the request. Because of the cast, an
        // activity of another type throws ClassCastException, which handler's catch reports
        // through callBackFail.
        PermissionUtils.requestPermissions(mParent, 1101, permissionGrant, PermissionUtils.PermissionEnums.PERMISSION_ACCESS_FINE_LOCATION,
                PermissionUtils.PermissionEnums.PERMISSION_ACCESS_COARSE_LOCATION);
    }

    private LocationCallback locationListener = new LocationCallback() {

        @Override
        public void locationComplete(@NonNull BDLocation bdLocation) {
            // Example: a fix at 31.2, 121.5 is sent as a JSONObject with latitude 31.2 and
            // longitude 121.5.
            JSONObject location = new JSONObject();
            location.put("latitude", bdLocation.getLatitude());
            location.put("longitude", bdLocation.getLongitude());
            callBackSuc(mFunction, location);
        }

        @Override
        public void locationFail() {
            callBackFail(mFunction, "定位失败，请检查网络环境或定位权限设置是否可用");
        }
    };

}

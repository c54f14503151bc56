/*
 * Opens a map mini program for the requested district and department code once location permission
 * is granted. handler copies values from the JSON into fields and then requests fine and coarse
 * location. The result arrives later in permissionGrant, which calls startNavi only when Bluetooth
 * is ready. startNavi reads those fields to build the mini program path and launches it through
 * launchMiniProgramWithConfirm. The page gets no success reply from this handler, only
 * callBackFail on a parse or request error.
 */
package com.wellebex.article.web.handler.ui;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.advert.utils.GoWXMiniProgramUtilsKt;
import com.wellebex.article.R;
import com.wellebex.article.web.entity.request.JsDaxiMapEntity;
import com.wellebex.article.web.handler.base.BaseBridgeHandler;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.bridge.utils.PermissionUtils;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.jsbridge.WellebexCallBackFunction;

import java.util.List;

import app.bluetooth.BluetoothUtil;

public class CallDaxiMapBridgeHandler extends BaseBridgeHandler {
    /**
     * Set on each handler call and read later by startNavi, so a second call before permission is
     * granted replaces the values the first call would have used.
     */
    private Integer distId;
    private String expectAddr;
    private String accessDeptCode;

    private PermissionUtils.PermissionResultListener permissionGrant = new PermissionUtils.PermissionResultListener() {
        @Override
        public void onPermissionGranted(int requestCode, boolean granted) {
            // 1101 is the code passed in getLocationPermission; results for other codes are
            // ignored.
            if (requestCode == 1101) {
                if (BluetoothUtil.isReady(mParent)) {
                    startNavi();
                } else {
                    // Navigation does not start in this branch; the page has to call the handler
                    // again once Bluetooth is enabled.
                    ToastHelper.showToast(R.string.wellebex_please_open_bluetooth);
                    BluetoothUtil.ensureEnabled(mParent);
                }
            }
        }

        @Override
        public void onPermissionDenied(int requestCode, List<String> permsissions) {
            if (requestCode == 1101) {
                // 1102 is a separate request code for the settings dialog shown after a denial.
                DataMaskUtil.showPermissionSettingDialog(mParent, 1102, "", "需要定位权限才能正常使用", "", "前往设置");
            }
        }

        @Override
        public void onPermissionIsNull(int requestCode) {
        }
    };

    public CallDaxiMapBridgeHandler(@NonNull CustomWebView customWebView, @NonNull WellebexBaseActivity parent) {
        super(customWebView, parent);
    }

    private void getLocationPermission() {
        PermissionUtils.requestPermissions(mParent, 1101, permissionGrant, PermissionUtils.PermissionEnums.PERMISSION_ACCESS_FINE_LOCATION,
                PermissionUtils.PermissionEnums.PERMISSION_ACCESS_COARSE_LOCATION);
    }

    private void startNavi() {
        String bdid = "";
        // distId 1 selects the east bdid string, any other non-null value selects the west one,
        // and null leaves bdid empty.
        if (distId != null) {
            bdid = distId == 1 ?
                    mParent.getResources().getString(R.string.wellebex_app_daxi_bdid_east) :
                    mParent.getResources().getString(R.string.wellebex_app_daxi_bdid_west);
        }
        ParamMap map = new ParamMap();
        String appID = "YOUR_WX_MINI_PROGRAM_ID";
        String miniType = "0";
        // Placeholders are replaced literally, e.g. an accessDeptCode of "D01" yields deptids=D01.
        // A null accessDeptCode leaves deptids empty.
        map.put("path", "pages/index/map?token=YOUR_DAXI_MAP_TOKEN&" +
                "bdid={bdid}&projName=DXOneMap_v3&page=MapPage&method=showPois&deptids={deptids}&style=yiyuan"
                .replace("{bdid}", bdid)
                .replace("{deptids}", accessDeptCode == null ? "" : accessDeptCode)
        );
        map.put("username", appID);
        map.put("type", miniType);
        // The ParamMap is passed in its string form, together with a fresh empty ParamMap.
        GoWXMiniProgramUtilsKt.launchMiniProgramWithConfirm(mParent, map.toString(), new ParamMap(), true);
    }

    @Override
    public void handler(String data, WellebexCallBackFunction function) {
        try {
            checkHosId(data, function);
            JsDaxiMapEntity entity = JSON.parseObject(data, JsDaxiMapEntity.class);
            // The fields are filled before the permission request because the listener reads them
            // after this method has returned.
            distId = entity.getHosDistId();
            expectAddr = entity.getSectName();
            accessDeptCode = entity.getAccessDeptCode();
            getLocationPermission();
        } catch (Exception e) {
            callBackFail(function, e.getMessage());
        }
    }
}

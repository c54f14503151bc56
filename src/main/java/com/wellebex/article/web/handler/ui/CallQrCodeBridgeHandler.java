/*
 * Handles a web-page bridge call that opens the scan screen once the camera permission is granted.
 * handler registers the caller's callback with the activity when the activity implements
 * JsCancelCallback, saves the raw request JSON, registers the listener on the activity and
 * requests the camera permission under code 1103. A grant leads to openQrcodeScan, which parses
 * the saved JSON for its hint and starts the scan screen under request code 3005. A denial shows a
 * dialog that points to the settings.
 */
package com.wellebex.article.web.handler.ui;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.article.activity.base.ArticleDetailActivity;
import com.wellebex.article.web.entity.request.JsQrCodeEntity;
import com.wellebex.article.web.handler.base.BaseBridgeHandler;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.bridge.utils.PermissionUtils;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.jsbridge.WellebexCallBackFunction;

import app.jsbridge.callback.JsCancelCallback;

import java.util.List;

public class CallQrCodeBridgeHandler extends BaseBridgeHandler {
    private ArticleDetailActivity activity;
    private static final String BUNDLE_DATA_QRCODE_HINT = "qrCodeInputHint";
    private String jumpData;

    public CallQrCodeBridgeHandler(@NonNull CustomWebView mWebView, @NonNull WellebexBaseActivity mParent) {
        super(mWebView, mParent);
    }

    @Override
    public void handler(String data, WellebexCallBackFunction function) {
        try {
            checkHosId(data, function);
            if (mParent instanceof JsCancelCallback) {
                ((JsCancelCallback) mParent).setQrCodeCallback(function);
            }
            // Kept raw and parsed only after the grant; a newer request overwrites it before an
            // older grant is handled.
            jumpData = data;
            // The hosting activity must be an ArticleDetailActivity; any other type throws a
            // ClassCastException, which the catch turns into a failure reply.
            activity = (ArticleDetailActivity) this.mParent;
            activity.setPermissionResultListener(permissionGrant);
            PermissionUtils.requestPermissions(mParent, 1103, permissionGrant, PermissionUtils.PermissionEnums.PERMISSION_CAMERA);
        } catch (Exception e) {
            callBackFail(function, e.getMessage());
        }
    }

    private PermissionUtils.PermissionResultListener permissionGrant = new PermissionUtils.PermissionResultListener() {
        @Override
        public void onPermissionGranted(int requestCode, boolean shouldShowRequestPermissionRationale) {
            // Results for any other request code are ignored.
            if (requestCode == 1103) {
                openQrcodeScan();
            }
        }

        @Override
        public void onPermissionIsNull(int requestCode) {
        }

        @Override
        public void onPermissionDenied(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 1103) {
                DataMaskUtil.showPermissionSettingDialog(mParent, 1103, "", "需要手机相机权限才能正常使用", "", "前往设置");
            }
        }
    };

    /**
     * @desc 开启扫码
     */
    private void openQrcodeScan() {
        JsQrCodeEntity entity = JSON.parseObject(jumpData, JsQrCodeEntity.class);
        ParamMap paramMap = new ParamMap();
        paramMap.put(BUNDLE_DATA_QRCODE_HINT, entity.getHint());
        // The hint is passed to the scan screen under qrCodeInputHint, and the result returns to
        // the activity under request code 3005.
        mParent.startActivityForResultByActionWithParams(MainActionConstants.ACTION_MAIN_SCANVIEW.val(), 3005, paramMap);
    }
}

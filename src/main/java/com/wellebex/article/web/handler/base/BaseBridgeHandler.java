/*
 * Common base for the bridge handlers that serve page requests: subclasses implement handler, may
 * call checkHosId first, and report through callBackSuc or callBackFail. Both report methods go
 * through callBack, which wraps the values in a JsResultEntity and passes its JSON to the callback
 * function. The web view and activity are kept for subclasses.
 */
package com.wellebex.article.web.handler.base;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.wellebex.article.web.entity.request.base.JsBaseEntity;
import com.wellebex.article.web.entity.response.JsResultEntity;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.jsbridge.WellebexBridgeHandler;
import com.wellebex.core.jsbridge.WellebexCallBackFunction;
import com.wellebex.udb.manager.WellebexServerManager;

public abstract class BaseBridgeHandler implements WellebexBridgeHandler {

    protected CustomWebView customWebView;
    protected WellebexBaseActivity mParent;

    public BaseBridgeHandler(@NonNull CustomWebView customWebView, @NonNull WellebexBaseActivity mParent) {
        this.customWebView = customWebView;
        this.mParent = mParent;
    }

    private void callBack(WellebexCallBackFunction function, boolean result, String errMsg, Object data) {
        // With a null callback the result is dropped and nothing is sent.
        if (function != null) {
            JsResultEntity entity = new JsResultEntity(result, errMsg, data);
            function.onCallBack(entity.toJsonString());
        }
    }

    protected void callBackFail(WellebexCallBackFunction function, String errMsg) {
        callBack(function, false, errMsg, null);
    }

    protected void callBackSuc(WellebexCallBackFunction function, Object data) {
        callBack(function, true, null, data);
    }

    /**
     * Throws IllegalArgumentException unless param parses to JSON whose hosId equals
     * WellebexServerManager.getHosIdString() exactly; parse errors are swallowed, so malformed
     * JSON fails with the same message, which callers' catch blocks pass to callBackFail.
     */
    protected void checkHosId(String param, WellebexCallBackFunction function) {
        boolean hasRight = false;
        try {
            JsBaseEntity entity = JSON.parseObject(param, JsBaseEntity.class);
            hasRight = entity != null && entity.getHosId() != null && entity.getHosId().equals(WellebexServerManager.getHosIdString());
        } catch (Exception e) {
        }
        if (!hasRight) {
            throw new IllegalArgumentException("The HosId Is Wrong");
        }
    }

    @Override
    public void onDestroy() {

    }
}

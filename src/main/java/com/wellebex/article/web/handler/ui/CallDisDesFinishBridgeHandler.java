/*
 * Closes the current web activity at the page's request. If the activity implements
 * JsActionCallback, it receives the JS callback first. Nothing is sent back on success; an
 * exception from checkHosId or from finishing reaches the page through callBackFail.
 */
package com.wellebex.article.web.handler.ui;

import androidx.annotation.NonNull;

import com.wellebex.article.web.handler.base.BaseBridgeHandler;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.jsbridge.WellebexCallBackFunction;

import app.jsbridge.callback.JsActionCallback;

public class CallDisDesFinishBridgeHandler extends BaseBridgeHandler {

    public CallDisDesFinishBridgeHandler(@NonNull CustomWebView customWebView, @NonNull WellebexBaseActivity parent) {
        super(customWebView, parent);
    }

    @Override
    public void handler(String data, WellebexCallBackFunction function) {
        try {
            checkHosId(data,function);
            if (mParent instanceof JsActionCallback){
                ((JsActionCallback)mParent).onAction(function);
            }
            mParent.finish();
        } catch (Exception e){
            callBackFail(function, e.getMessage());
        }
    }
}

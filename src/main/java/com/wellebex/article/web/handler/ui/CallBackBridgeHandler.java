/*
 * Handles a back request from the web page. If the activity implements JsActionCallback, it first
 * receives the JS callback. The WebView then steps back one page in its history, or the activity
 * finishes when there is no earlier page. The success path sends no reply; only an exception
 * reaches callBackFail.
 */
package com.wellebex.article.web.handler.ui;

import androidx.annotation.NonNull;

import com.wellebex.article.web.handler.base.BaseBridgeHandler;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.jsbridge.WellebexCallBackFunction;

import app.jsbridge.callback.JsActionCallback;

public class CallBackBridgeHandler extends BaseBridgeHandler {

    public CallBackBridgeHandler(@NonNull CustomWebView customWebView, @NonNull WellebexBaseActivity parent) {
        super(customWebView, parent);
    }

    @Override
    public void handler(String data, WellebexCallBackFunction function) {
        try {
            checkHosId(data,function);
            if (mParent instanceof JsActionCallback){
                ((JsActionCallback)mParent).onAction(function);
            }
            //优先返回网页上一页，如果返回到了web界面的第一页，则返回native界面
            if (customWebView.getWebView().canGoBack()){
                customWebView.getWebView().goBack();
            } else {
                mParent.finish();
            }
        } catch (Exception e){
            callBackFail(function, e.getMessage());
        }
    }
}

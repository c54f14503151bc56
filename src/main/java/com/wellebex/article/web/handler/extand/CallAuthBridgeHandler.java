/*
 * Answers a page request with the HTTP headers the app builds for its own requests, once the hosId
 * check passes. The map from BaseRequest.buildHeaders(true) drops its Cache-Control and Accept
 * entries and gains phoneNo when the signed-in user has a non-empty phone number, then goes back
 * as the data of a success reply. Any exception, including a failed hosId check, becomes a failure
 * reply carrying its message.
 */
package com.wellebex.article.web.handler.extand;

import com.wellebex.article.web.handler.base.BaseBridgeHandler;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.jsbridge.WellebexCallBackFunction;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.udb.request.base.BaseRequest;

import java.util.HashMap;

public class CallAuthBridgeHandler extends BaseBridgeHandler {

    public CallAuthBridgeHandler(CustomWebView customWebView, WellebexBaseActivity mParent) {
        super(customWebView, mParent);
    }

    @Override
    public void handler(String data, WellebexCallBackFunction function) {
        try {
            checkHosId(data, function);
            HashMap<String, String> headers = BaseRequest.buildHeaders(true);
            headers.remove("Cache-Control");
            headers.remove("Accept");
            // putting phone number
            if (!StringUtils2.isEmpty(WellebexUserManager.getInstance().getPhoneNo())) {
                headers.put("phoneNo", WellebexUserManager.getInstance().getPhoneNo());
            }
            callBackSuc(function, headers);
        } catch (Exception e) {
            callBackFail(function, e.getMessage());
        }
    }


}

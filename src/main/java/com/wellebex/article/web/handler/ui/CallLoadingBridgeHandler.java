/*
 * Shows or hides the activity's progress indicator when the web page asks. The type must be
 * exactly "show" or "hide"; an empty type, any other value or a different letter case is answered
 * with callBackFail. For a valid type, the page is answered with a null success value first, and
 * only then is the indicator changed.
 */
package com.wellebex.article.web.handler.ui;

import com.alibaba.fastjson.JSON;
import com.wellebex.article.web.entity.request.JsLoadingEntity;
import com.wellebex.article.web.handler.base.BaseBridgeHandler;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.jsbridge.WellebexCallBackFunction;
import com.wellebex.core.util.StringUtils2;

public class CallLoadingBridgeHandler extends BaseBridgeHandler {
    private static final String JS_LOADING_SHOW = "show";
    private static final String JS_LOADING_HIDE = "hide";

    public CallLoadingBridgeHandler(CustomWebView customWebView, WellebexBaseActivity parent) {
        super(customWebView, parent);
    }

    @Override
    public void handler(String data, final WellebexCallBackFunction function) {
        try {
            checkHosId(data,function);
            JsLoadingEntity entity = JSON.parseObject(data, JsLoadingEntity.class);
            // A null or empty type stops here, before the equals calls below, which would
            // otherwise be called on null.
            if (StringUtils2.isEmpty(entity.getType())) {
                throw new IllegalArgumentException("The Type Must Not Be None");
            }
            if (entity.getType().equals(JS_LOADING_SHOW) || entity.getType().equals(JS_LOADING_HIDE)) {
                callBackSuc(function, null);
                if (entity.getType().equals(JS_LOADING_SHOW)) {
                    mParent.showProgress(mParent);
                } else {
                    mParent.dismissProgress();
                }
            } else {
                throw new IllegalArgumentException("Wrong Type");
            }
        } catch (Exception e) {
            callBackFail(function, e.getMessage());
        }
    }
}

/*
 * Handles a JavaScript bridge call that shows a native toast from a web page. The JSON data is
 * checked, parsed into a toast entity and shown with a fade animation on a black background. The
 * script's callback gets success only once the toast is dismissed, and failure if any step throws.
 */
package com.wellebex.article.web.handler.ui;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.wellebex.article.web.entity.request.JsToastEntity;
import com.wellebex.article.web.handler.base.BaseBridgeHandler;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.jsbridge.WellebexCallBackFunction;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.ui.supertoasts.SuperToast;

public class CallToastBridgeHandler extends BaseBridgeHandler  {


    public CallToastBridgeHandler(CustomWebView webView, WellebexBaseActivity parent) {
        super(webView, parent);
    }

    @Override
    public void handler(String data, final WellebexCallBackFunction function) {
        try {
            // Runs before parsing; any exception thrown here or further down is caught below and
            // reported to the script as a failure.
            checkHosId(data, function);
            JsToastEntity config = JSON.parseObject(data, JsToastEntity.class);

            if (StringUtils2.isEmpty(config.getContent())) {
                throw new IllegalArgumentException("The Content Must Not Be None");
            }

            // default duration in milliseconds
            int duration = 2000;
            // A zero or negative duration keeps the default, e.g. -5 shows for 2000 ms while 3500
            // shows for 3500 ms.
            if (config.getDuration() > 0) {
                duration = config.getDuration();
            }

            ToastHelper.showToastWithCallback(this.mParent, config.getContent(), SuperToast.Animations.FADE, -1, SuperToast.Background.BLACK, duration, new SuperToast.OnDismissListener() {
                @Override
                public void onDismiss(View view) {
                    // Success is reported on dismissal, not on show, so the script's callback
                    // fires after the toast has gone.
                    callBackSuc(function, null);
                }
            });

        } catch (Exception e) {
            // The exception message, such as the empty-content one above, is sent back as the
            // failure reason.
            callBackFail(function, e.getMessage());
        }
    }
}

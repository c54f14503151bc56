/*
 * Shows a native two-button confirm dialog for the web page and reports which button was pressed.
 * data is parsed into the same JsAlertEntity the alert uses: content is required, the title is
 * optional, and both labels fall back to the platform's OK and Cancel strings. The page receives
 * "positive" or "negative" through callBackSuc. A parse error or an empty content reaches it
 * through callBackFail before any dialog is built.
 */
package com.wellebex.article.web.handler.ui;

import com.alibaba.fastjson.JSON;
import com.wellebex.article.R;
import com.wellebex.article.web.entity.request.JsAlertEntity;
import com.wellebex.article.web.handler.base.BaseBridgeHandler;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.jsbridge.WellebexCallBackFunction;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

public class CallConfirmBridgeHandler extends BaseBridgeHandler {
    private static final String JS_DIALOG_BTN_POSITIVE = "positive";
    /**
     * Reply value for the cancel button, so the page tells the two outcomes apart by the value it
     * receives.
     */
    private static final String JS_DIALOG_BTN_NEGATIVE = "negative";

    public CallConfirmBridgeHandler(CustomWebView customWebView, WellebexBaseActivity parent) {
        super(customWebView, parent);
    }

    @Override
    public void handler(String data, final WellebexCallBackFunction function) {
        try {
            checkHosId(data,function);
            JsAlertEntity entity = JSON.parseObject(data, JsAlertEntity.class);
            if (StringUtils2.isEmpty(entity.getContent())) {
                throw new IllegalArgumentException("The Content Must Not Be None");
            }
            String okText = mParent.getString(android.R.string.ok);
            String cancelText = mParent.getString(android.R.string.cancel);
            // Button labels are checked with isBlank, while title and content use isEmpty, so the
            // two kinds of field follow the two different StringUtils2 checks.
            if (!StringUtils2.isBlank(entity.getOkButton())){
                okText = entity.getOkButton();
            }
            if (!StringUtils2.isBlank(entity.getCancelButton())){
                cancelText = entity.getCancelButton();
            }
            MaterialDialog.Builder builder = new MaterialDialog.Builder(mParent);
            builder.theme(Theme.LIGHT);
            if (!StringUtils2.isEmpty(entity.getTitle())){
                builder.title(entity.getTitle());
            }
            builder.content(entity.getContent());
            builder.positiveText(okText);
            builder.negativeText(cancelText);
            builder.positiveColor(mParent.getResources().getColor(R.color.wellebex_app_color_dialog_positive));
            builder.negativeColor(mParent.getResources().getColor(R.color.wellebex_app_color_dialog_negative));
            // Each button replies once with its own constant; no other way of closing the dialog
            // is handled here.
            builder.callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    callBackSuc(function,JS_DIALOG_BTN_POSITIVE);
                }

                @Override
                public void onNegative(MaterialDialog dialog) {
                    callBackSuc(function,JS_DIALOG_BTN_NEGATIVE);
                }
            });
            builder.show();
        }catch (Exception e){
            callBackFail(function,e.getMessage());
        }
    }
}

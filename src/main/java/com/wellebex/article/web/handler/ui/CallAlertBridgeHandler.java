/*
 * Shows a native one-button alert for the web page. data is parsed into JsAlertEntity. A missing
 * content is rejected, the title is set only when present, and the button label falls back to the
 * platform's OK string. Pressing the button answers the page with "positive". A parse error or an
 * empty content is answered through callBackFail before any dialog is built.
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

public class CallAlertBridgeHandler extends BaseBridgeHandler {
    /**
     * Reply value sent to the page when the single button is pressed.
     */
    private static final String JS_DIALOG_BTN_POSITIVE = "positive";

    public CallAlertBridgeHandler(CustomWebView customWebView, WellebexBaseActivity parent) {
        super(customWebView, parent);
    }

    @Override
    public void handler(String data, final WellebexCallBackFunction function) {
        try {
            checkHosId(data,function);
            JsAlertEntity entity = JSON.parseObject(data, JsAlertEntity.class);
            // An empty or null content throws here, so the catch below replies with this message
            // and no dialog is shown.
            if (StringUtils2.isEmpty(entity.getContent())) {
                throw new IllegalArgumentException("The Content Must Not Be None");
            }
            String okText = mParent.getString(android.R.string.ok);
            if (!StringUtils2.isEmpty(entity.getOkButton())){
                okText = entity.getOkButton();
            }
            MaterialDialog.Builder builder = new MaterialDialog.Builder(mParent);
            builder.theme(Theme.LIGHT);
            if (!StringUtils2.isEmpty(entity.getTitle())){
                builder.title(entity.getTitle());
            }
            builder.content(entity.getContent());
            builder.positiveText(okText);
            builder.positiveColor(mParent.getResources().getColor(R.color.wellebex_app_color_dialog_positive));
            // Only the positive button is wired, so the page gets a reply only when that button is
            // pressed.
            builder.callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(MaterialDialog dialog) {
                    callBackSuc(function,JS_DIALOG_BTN_POSITIVE);
                }
            });
            builder.show();
        }catch (Exception e){
            callBackFail(function,e.getMessage());
        }
    }
}

/*
 * Receives the slider verification result from the page and posts it on the default EventBus as a
 * SliderVerifyEvent with its code, value, session id, signature and verify parameter. No success
 * reply is sent; the page hears back only when parsing or posting throws, through callBackFail. No
 * hosId check is made here.
 */
package com.wellebex.article.web.handler.function;

import com.alibaba.fastjson.JSON;
import com.wellebex.article.web.handler.base.BaseBridgeHandler;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.jsbridge.WellebexCallBackFunction;
import com.wellebex.udb.entity.JsSliderEntity;
import com.wellebex.udb.entity.JsSliderResultEntity;
import com.wellebex.udb.event.SliderVerifyEvent;

import de.greenrobot.event.EventBus;

public class CallSliderVerifyHandler extends BaseBridgeHandler {

    public CallSliderVerifyHandler(CustomWebView customWebView, WellebexBaseActivity mParent) {
        super(customWebView, mParent);
    }

    @Override
    public void handler(String data, WellebexCallBackFunction function) {
        try {
            JsSliderEntity entity = JSON.parseObject(data, JsSliderEntity.class);
            // When parsing yields null, nothing is posted and no reply is sent; a null result from
            // getValidResult throws on the next line and ends in callBackFail.
            if (entity != null) {
                JsSliderResultEntity resultEntity = entity.getValidResult();
                EventBus.getDefault().post(new SliderVerifyEvent(true, resultEntity.getCode(), resultEntity.getValue(), resultEntity.getCsessionid(), resultEntity.getSig(), resultEntity.getCaptchaVerifyParam()));
            }
        } catch (Exception e) {
            callBackFail(function, e.getMessage());
        }
    }
}

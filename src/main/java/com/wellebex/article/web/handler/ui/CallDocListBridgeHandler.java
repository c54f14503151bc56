/*
 * Opens the native doctor list for a department chosen by the web page. The consult type,
 * department id and department name from the JSON are copied into a ParamMap with pageType fixed
 * at 1. The screen is then started through the online doctor-list action, without waiting for a
 * result. No success reply is sent; parse or launch errors go back through callBackFail.
 */
package com.wellebex.article.web.handler.ui;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.article.web.entity.request.JsDocListEntity;
import com.wellebex.article.web.handler.base.BaseBridgeHandler;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.jsbridge.WellebexCallBackFunction;

/**
 * 跳转至医生列表
 * */

public class CallDocListBridgeHandler extends BaseBridgeHandler {

    public CallDocListBridgeHandler(@NonNull CustomWebView customWebView, @NonNull WellebexBaseActivity parent) {
        super(customWebView, parent);
    }

    @Override
    public void handler(String data, WellebexCallBackFunction function) {
        try {
            checkHosId(data,function);
            JsDocListEntity entity = JSON.parseObject(data, JsDocListEntity.class);
            String consType = entity.getConsType();
            Long deptId = entity.getDeptId();
            String deptName = entity.getDeptName();
            ParamMap paramMap = new ParamMap();
            paramMap.put("consType", consType);
            paramMap.put("pageType", 1);
            // The department id travels under the key sectId and its name under sectionName, not
            // under dept-named keys.
            paramMap.putLong("sectId", deptId);
            paramMap.put("sectionName", deptName);
            mParent.startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_DOCTOTRLIST.val(), paramMap);
        } catch (Exception e){
            callBackFail(function, e.getMessage());
        }
    }
}

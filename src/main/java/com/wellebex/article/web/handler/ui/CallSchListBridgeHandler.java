/*
 * Handles a web-page bridge call that opens the schedule grid screen. It parses the request JSON
 * and copies the subject id and name, the department id, and the district and section ids into a
 * ParamMap, with regType fixed at 0. It then starts the screen by its action. Any exception from
 * checkHosId, from parsing or from navigation is sent back as a failure with its message.
 */
package com.wellebex.article.web.handler.ui;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.article.web.entity.request.JsSchListEntity;
import com.wellebex.article.web.handler.base.BaseBridgeHandler;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.jsbridge.WellebexCallBackFunction;

public class CallSchListBridgeHandler extends BaseBridgeHandler {
    public CallSchListBridgeHandler(@NonNull CustomWebView mWebView, @NonNull WellebexBaseActivity mParent) {
        super(mWebView, mParent);
    }

    @Override
    public void handler(String data, WellebexCallBackFunction function) {
        try {
            // Runs before parsing, so an exception here skips navigation entirely.
            checkHosId(data, function);
            JsSchListEntity entity = JSON.parseObject(data, JsSchListEntity.class);
            ParamMap param = new ParamMap();
            param.put("subjectId", entity.getSubjectId());
            param.put("subjectName", entity.getSubjectName());
            param.put("deptId", entity.getDeptId());
            param.putOpt("hosDistId", entity.getHosDistId());
            param.putOpt("sectId", entity.getSectId());
            param.put("regType", 0);
            mParent.startActivityByActionWithParams(RegisterActionConstants.ACTION_SCHED_GRIDVIEW.val(), param);
        } catch (Exception e) {
            callBackFail(function, e.getMessage());
        }
    }
}

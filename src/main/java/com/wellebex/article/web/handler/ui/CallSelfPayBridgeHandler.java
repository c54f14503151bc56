/*
 * Handles a web-page bridge call that opens the self-pay pending detail route. It parses the
 * request JSON and passes the patient id as a long extra and the unpaid fee id, doctor name,
 * department name and exam item id as string extras. Any exception, whether from checkHosId,
 * parsing or routing, is sent back as a failure with its message.
 */
package com.wellebex.article.web.handler.ui;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.wellebex.article.web.entity.request.JsSelfPayEntity;
import com.wellebex.article.web.handler.base.BaseBridgeHandler;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.jsbridge.WellebexCallBackFunction;
import com.wellebex.router.RouterFacade;

public class CallSelfPayBridgeHandler extends BaseBridgeHandler {
    public CallSelfPayBridgeHandler(@NonNull CustomWebView mWebView, @NonNull WellebexBaseActivity mParent) {
        super(mWebView, mParent);
    }

    @Override
    public void handler(String data, WellebexCallBackFunction function) {
        try {
            checkHosId(data, function);
            JsSelfPayEntity entity = JSON.parseObject(data, JsSelfPayEntity.class);
            // Navigation happens only after all five extras are set, so an exception while reading
            // the entity starts nothing.
            RouterFacade.build("/selfpay/SelfpayPendingDetailActivity")
                    .withLong("patId", entity.getPatId())
                    .withString("accUnpaidFeeId", entity.getAccUnpaidFeeId())
                    .withString("docName", entity.getDocName())
                    .withString("deptName", entity.getDeptName())
                    .withString("examItemId", entity.getExamItemId())
                    .navigate();
        } catch (Exception e) {
            callBackFail(function, e.getMessage());
        }
    }
}

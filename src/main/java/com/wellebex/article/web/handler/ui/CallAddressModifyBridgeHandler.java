/*
 * Lets the web page open the native receive-address edit screen, either empty for a new address or
 * filled with an existing one. The JSON in data is parsed into JsAddressModifyEntity; type "add"
 * opens the screen directly, while any other type first loads the address named by its uaId over
 * the network and then opens the screen with it. Both paths start the screen for a result with the
 * fromJs flag set, and a failed load, a parse error or any other exception reaches the page
 * through callBackFail.
 */
package com.wellebex.article.web.handler.ui;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.article.web.entity.request.JsAddressModifyEntity;
import com.wellebex.article.web.handler.base.BaseBridgeHandler;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.jsbridge.WellebexCallBackFunction;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.address.RecvAddrRes;

import jscallback.JsBackCallback;

import java.util.List;

/**
 * 地址管理界面
 * */

public class CallAddressModifyBridgeHandler extends BaseBridgeHandler {

    public CallAddressModifyBridgeHandler(@NonNull CustomWebView customWebView, @NonNull WellebexBaseActivity parent) {
        super(customWebView, parent);
    }

    @Override
    public void handler(String data, WellebexCallBackFunction function) {
        try {
            checkHosId(data,function);
            // When the activity implements JsBackCallback it receives the JS callback here, before
            // the edit screen starts, because this method sends no success reply of its own.
            if (mParent instanceof JsBackCallback){
                ((JsBackCallback)mParent).onBack(function);
            }
            JsAddressModifyEntity entity = JSON.parseObject(data, JsAddressModifyEntity.class);
            // The comparison is case-sensitive and tolerates null, so "Add" or a missing type both
            // take the edit path below.
            if ("add".equals(entity.getType())){
                ParamMap paramMap = new ParamMap();
                paramMap.put("fromJs",true);
                mParent.startActivityForResultByActionWithParams(UserActionConstants.ACTION_USER_RECV_ADDR_MODIFY.val(), 3007, paramMap);
            } else {
                mParent.showProgress(mParent);
                // Progress stays visible until one of the two listener methods below dismisses it.
                SystemSetRequest.getRecvAddr(mParent, entity.getUaId(), new IHttpRequestListener<RecvAddrRes>() {
                    @Override
                    public void onSuccess(RecvAddrRes recvAddrRes, List<RecvAddrRes> list, String content) {
                        mParent.dismissProgress();
                        ParamMap paramMap = new ParamMap();
                        paramMap.put("recvAddrParcel",recvAddrRes);
                        paramMap.put("fromJs",true);
                        // Request code 3008 marks an edit with a loaded address, while 3007 above
                        // marks an empty add.
                        mParent.startActivityForResultByActionWithParams(UserActionConstants.ACTION_USER_RECV_ADDR_MODIFY.val(), 3008, paramMap);
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        mParent.dismissProgress();
                        callBackFail(function, errorMsg);
                    }
                });
            }

        } catch (Exception e){
            callBackFail(function,e.getMessage());
        }
    }


}

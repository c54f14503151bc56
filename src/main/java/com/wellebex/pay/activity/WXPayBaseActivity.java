/*
 * Receives WeChat pay callbacks through the Tencent open SDK and turns them into a PayRequest
 * event. onCreate reads the trade type and app id saved in preferences and hands the launching
 * intent to the SDK, and later intents go through onNewIntent. A pay response is mapped to
 * success, cancel or failure and posted with the trade type. The saved keys are then removed and
 * the activity closes.
 */
package com.wellebex.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.pay.event.PayRequest;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信支付回调的activity
 */
public class WXPayBaseActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    private String tradeType;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before handleIntent so that onResp can attach it to the event.
        tradeType = PreferenceUtils.getString("xmlWeixinTrade");

        wxApi = WXAPIFactory.createWXAPI(this, PreferenceUtils.getString("xmlWeixinAppId"));

        wxApi.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest callback intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if(baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            boolean isSuccess;
            boolean isCancel;
            // Code 0 is success, -2 is cancel, and any other code is a plain failure.
            switch (baseResp.errCode) {
                case 0:
                    isSuccess = true;
                    isCancel = false;
                    break;
                case -2:
                    isSuccess = false;
                    isCancel = true;
                    break;
                default:
                    isSuccess = false;
                    isCancel = false;
                    break;
            }
            EventBus.getDefault().post(new PayRequest(tradeType, isSuccess, isCancel));
            // Both keys are cleared after each pay response. Other response types leave the keys
            // in place and the activity open.
            PreferenceUtils.remove("xmlWeixinTrade");
            PreferenceUtils.remove("xmlWeixinAppId");
            finish();
        }
    }
}

/*
 * Receives the WeChat pay SDK callback. It builds the API with the key stored under "wxpaykey" and
 * hands it the launching intent. A pay response becomes success and cancel flags, posted with the
 * stored order id and channel as a RegWeixinPayEvent; RegisterPayCenterActivity consumes that
 * event. The key is then removed and the activity finishes.
 */
package com.wellebex.register.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.pay.xiehe.netbiz.response.RegWeixinPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 挂号支付微信支付结果回调
 *
 */
public class RegisterPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String payKey = PreferenceUtils.getString("wxpaykey");
        wxApi = WXAPIFactory.createWXAPI(this, payKey);
        
        wxApi.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
        // setIntent keeps getIntent in step with the newest callback intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types are ignored and the activity stays open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

			// 微信支付回调
			boolean paysuccess = false;
			boolean userCancel = false;
			// 0 is success, -2 a user cancel; -1 and any other code count as plain failure.
			switch (resp.errCode) {
				case 0:
					paysuccess = true;	
					break;
				case -1:
					paysuccess = false;
					break;
				case -2:
					paysuccess = false;
					userCancel = true;
					break;
			}
			
			// 发送事件
			RegWeixinPayEvent regWXPayEvent = new RegWeixinPayEvent();
			Integer channelName =  PreferenceUtils.getInt("channelName");
			String visitId =  PreferenceUtils.getString("orderId");				
			regWXPayEvent.setPaysuccess(paysuccess);
			regWXPayEvent.setOrderId(visitId);
			regWXPayEvent.setPayBy(channelName);
			regWXPayEvent.setUserCancel(userCancel);
			EventBus.getDefault().post(regWXPayEvent);
			
			PreferenceUtils.remove("wxpaykey");
            finish();
        }
    }

	@Override
	public void onReq(BaseReq req) {
	}

}

/*
 * On any broadcast it receives, creates a WeChat API instance and registers this app with it under
 * Constants.APP_ID.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
		// 将该app注册到微信
		msgApi.registerApp(Constants.APP_ID);

	}
}

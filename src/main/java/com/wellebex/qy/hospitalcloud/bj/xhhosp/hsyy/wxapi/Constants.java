/*
 * Holds the WeChat pay action name and the app ID used for WeChat registration.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.wxapi;

public class Constants {
	// 微信支付对应的actionName
	public static final String ACTION_NAME = "wxpay";

	// 微信支付APP
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	

}

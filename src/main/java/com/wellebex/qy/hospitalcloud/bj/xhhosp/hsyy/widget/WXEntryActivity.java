package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信SDK处理回调类
 * 
 *
 */
public abstract class WXEntryActivity extends WXCallbackActivity{

}

/*
 * Handles WeChat OpenSDK responses for this activity: a mini-program launch result has its extMsg
 * string wrapped in a WxMiniFaceVerifyEvent and posted on the default EventBus, while every other
 * response type falls through to the share base class.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.wxapi;

import com.wellebex.udb.event.WxMiniFaceVerifyEvent;
import com.wellebex.umeng.activity.WXShareBaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import de.greenrobot.event.EventBus;

public class WXEntryActivity extends WXShareBaseActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof WXLaunchMiniProgram.Resp){
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String token = launchMiniProResp.extMsg;
            WxMiniFaceVerifyEvent wxMiniFaceVerifyEvent = new WxMiniFaceVerifyEvent(token);
            EventBus.getDefault().post(wxMiniFaceVerifyEvent);
            // The activity closes only on this branch, and only after the event has been posted.
            finish();
        }else {
            super.onResp(resp);
        }
    }
}

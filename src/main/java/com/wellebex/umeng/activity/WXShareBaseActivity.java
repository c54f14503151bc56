/*
 * Receives WeChat's reply to a share started elsewhere. The WeChat API is built with the app id
 * from resources, and the launching intent, or any later one, goes to handleIntent. The SDK then
 * calls onResp, which posts the outcome to the default EventBus and closes the screen.
 */
package com.wellebex.umeng.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wellebex.umeng.R;
import com.wellebex.umeng.event.ShareResultEvent;

import de.greenrobot.event.EventBus;

/** WeChat's callback screen for shares: the answer is posted as a ShareResultEvent (success when errCode is 0). */
public class WXShareBaseActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wellebex_socialize_weixin_appid));
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the intent just handled rather than the one that first
        // created the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(new ShareResultEvent(resp.errCode == BaseResp.ErrCode.ERR_OK, SHARE_MEDIA.WEIXIN));
        // No layout is set here, so the activity closes as soon as the answer is posted.
        finish();
    }
}

/*
 * Screen that shows the checkdetail layout and passes the app info JSON it receives to
 * CommonManager.parseToData, without using anything back from that call.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.healthdoctor;

import android.os.Bundle;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;

import org.json.JSONObject;

public class CheckDetail extends HsBaseActivity {

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject appInfo) {
        setContentView(R.layout.checkdetail);
        CommonManager.parseToData(appInfo);
    }
}

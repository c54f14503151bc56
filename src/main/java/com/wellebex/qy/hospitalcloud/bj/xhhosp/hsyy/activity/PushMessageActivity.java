/*
 * Screen for push messages whose layout is injected through @InjectLayer; it builds no content of
 * its own.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity;

import android.os.Bundle;

import com.android.pc.ioc.inject.InjectLayer;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;

import org.json.JSONObject;

/**
 * 推送消息
 */

@InjectLayer(R.layout.activity_patientl_list)
public class PushMessageActivity extends HsBaseActivity
{

    /**
     * Left empty, so only the injected layout is shown, with no data bound.
     */
    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject act)
    {

    }

}

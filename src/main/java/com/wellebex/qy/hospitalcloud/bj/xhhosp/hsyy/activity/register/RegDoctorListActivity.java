/*
 * initView and fillData are overridden with empty bodies, so this screen adds no views or data
 * handling of its own.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.register;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;

import org.json.JSONObject;

public class RegDoctorListActivity extends BaseActivity2 {

    @Override
    protected void initView() {
    }

    @Override
    protected void fillData(JSONObject ret) {
    }

}

package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;

import org.json.JSONObject;

/** The map guide: the map navigation page (MapNavigateFragment) in the main area. */
public class MapNavigateActivity extends BaseActivity2 {
    @Override
    protected void initView() {
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_main, MapNavigateFragment.instance(this, 0)).commit();
    }

    @Override
    protected void fillData(JSONObject data) {
    }
}

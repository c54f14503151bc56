/*
 * Entry menu with four rows, each opening the same card-entry screen, FeeValiCardActivity, with a
 * different freeType. Types 1 and 2 are the outpatient and inpatient prepaid-balance queries;
 * types 3 and 4 are the outpatient and inpatient fee-detail queries. The chosen type travels as
 * the JSON string {"freeType": n}, and both the card screen and the later detail screen branch on
 * it.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.feequery;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.medutilities.JsonUtils;

import org.json.JSONObject;

/**
 * @title 费用查询入口
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_feeenter)
public class FeeEnterActivity extends HsBaseActivity {

    class Views {
        @InjectBinder(listeners = {OnClick.class}, method = "click")
        private RelativeLayout free_yj_door_rela;
        @InjectBinder(listeners = {OnClick.class}, method = "click")
        private RelativeLayout free_yj_in_hospital_rela;
        @InjectBinder(listeners = {OnClick.class}, method = "click")
        private RelativeLayout free_door_rela;
        @InjectBinder(listeners = {OnClick.class}, method = "click")
        private RelativeLayout free_in_hospital_rela;
    }

    ;

    @InjectAll
    Views vs;

    /**
     * Does nothing, because the menu needs no incoming data.
     */
    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject json) {
    }

    /**
     * Shared handler for all four rows. A view matches at most one row by identity, so each click
     * opens at most one screen, always with style code 18 and its own title.
     */
    public void click(View v) {
        JSONObject json = new JSONObject();
        if (v == vs.free_yj_door_rela) {
            JsonUtils.put(json, "freeType", 1);
            openActivity(makeStyle(FeeValiCardActivity.class, 18, "门诊预交金额查询", "back", "返回", null, null), json.toString());
        }
        if (v == vs.free_yj_in_hospital_rela) {
            JsonUtils.put(json, "freeType", 2);
            openActivity(makeStyle(FeeValiCardActivity.class, 18, "住院预交金余额查询", "back", "返回", null, null), json.toString());
        }
        if (v == vs.free_door_rela) {
            JsonUtils.put(json, "freeType", 3);
            openActivity(makeStyle(FeeValiCardActivity.class, 18, "门诊费用", "back", "返回", null, null), json.toString());
        }
        if (v == vs.free_in_hospital_rela) {
            JsonUtils.put(json, "freeType", 4);
            openActivity(makeStyle(FeeValiCardActivity.class, 18, "住院费用", "back", "返回", null, null), json.toString());
        }
    }
}

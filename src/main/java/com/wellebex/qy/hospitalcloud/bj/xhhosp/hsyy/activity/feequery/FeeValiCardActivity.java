/*
 * Collects a patient's name and card or admission number before a fee query and forwards them to
 * FeeDetailActivity. renderContentView reads freeType and prefills both fields from the last
 * patient saved for the outpatient group (1, 3) or the inpatient group (2, 4). Tapping the name
 * opens a patient picker, after login, and its result fills both fields. doSearch validates the
 * pair, saves it for its group, and passes n, c and freeType on.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.feequery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.wellebex.medclientengine.object.PatientData;
import com.wellebex.medclientuikit.ui.widget.ClearEditText;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient.PatientListReturnActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title 费用验证卡
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_valicard_fee)
public class FeeValiCardActivity extends HsBaseActivity {

    class Views {
        private ClearEditText fee_user_card;
        @InjectBinder(listeners = {OnClick.class}, method = "click")
        private TextView fee_user_name;
        /**
         * Warning panel: doSearch shows it when a field is blank, and the close text hides it
         * again.
         */
        private RelativeLayout fee_tip_layout_close;
        @InjectBinder(listeners = {OnClick.class}, method = "click")
        private TextView fee_success_tip_close;
        @InjectBinder(listeners = {OnClick.class}, method = "click")
        private Button fee_submit_button;

    }

    @InjectAll
    Views vs;

    /**
     * Set once in renderContentView. doSearch reuses it to pick the storage slot and forwards it
     * unchanged.
     */
    private int freeType;

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject json) {
        JSONObject data = CommonManager.parseToData(json);
        freeType = JsonUtils.getInt(data, "freeType");
        String pj = null;
        // Outpatient types share one remembered patient and inpatient types another. A balance
        // query and a fee query of the same kind therefore prefill the same values.
        if (freeType == 1 || freeType == 3) {
            pj = AppConfig.getLastFeePatient(mThis);
            vs.fee_user_card.setHint("门诊号");
        }
        if (freeType == 2 || freeType == 4) {
            pj = AppConfig.getLastFeeHospitalPatient(mThis);
            vs.fee_user_card.setHint("住院号");
        }

        try {
            // The saved value is JSON with name and card keys; an empty string leaves both fields
            // untouched.
            if (!pj.isEmpty()) {
                JSONObject pjson = new JSONObject(pj);
                vs.fee_user_name.setText(JsonUtils.getStr(pjson, "name"));
                vs.fee_user_card.setText(JsonUtils.getStr(pjson, "card"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void click(View v) {// 快捷点击方法
        if (v == vs.fee_success_tip_close) {//关闭没有选择就诊人提示框
            vs.fee_tip_layout_close.setVisibility(View.GONE);
        }
        if (v == vs.fee_user_name) {//跳转就诊人
            // Login is required before opening the patient list. Request code 1000 ties the
            // picker's result to onActivityResult.
            if (!UserManager.isSignin(mThis)) {
                CommonManager.gotoSignin(mThis);
            } else {
                openActivityForResult(1000, makeStyle(PatientListReturnActivity.class, 18, "就诊人信息列表", "back", "返回", null, "新增"), null);
            }
        }
        if (v == vs.fee_submit_button) {
            doSearch();
        }
    }

    private void doSearch() {
        String pn = vs.fee_user_name.getText().toString().trim();
        String pc = vs.fee_user_card.getText().toString().trim();
        // Both values are trimmed, so whitespace-only input counts as empty and shows the warning
        // panel instead of searching.
        if (pn.isEmpty() || pc.isEmpty()) {
            vs.fee_tip_layout_close.setVisibility(View.VISIBLE);
            return;
        }
        // Saved before navigating, so the next time this screen opens for the same group it
        // prefills these values.
        if (freeType == 1 || freeType == 3) {
            AppConfig.setLastFeePatient(mThis, pn, pc);
        }
        if (freeType == 2 || freeType == 4) {
            AppConfig.setLastFeeHospitalPatient(mThis, pn, pc);
        }
        // n and c are the keys FeeDetailActivity reads into its query string.
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "n", pn);
        JsonUtils.put(json, "c", pc);
        JsonUtils.put(json, "freeType", freeType);
        openActivity(makeStyle(FeeDetailActivity.class, 18, "查询结果", "back", "返回", null, null), json.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            // A cancelled pick or a missing Intent leaves the fields as they were. Otherwise the
            // chosen patient's name and card replace both fields.
            if (resultCode == RESULT_OK && data != null) {
                PatientData p = (PatientData) data.getSerializableExtra("data");
                vs.fee_user_name.setText(p.getName());
                vs.fee_user_card.setText(p.getCard());
            }
        }
    }
}

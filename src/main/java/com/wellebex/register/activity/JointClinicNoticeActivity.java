/*
 * Shows a notice screen with only a confirm button and passes the scheduling data it was launched
 * with to the next screen. initContent copies the Intent extras into fields and hides the layout
 * from getRegBacknoLayout. onNextClick puts the same values into a ParamMap, starts the
 * ACTION_REGISTER_CONFIRM_V2 action and finishes. It differs from HouBuNoticeActivity only in its
 * texts, its notice id, its target action and the absence of deptId, subjectId and sectName.
 */
package com.wellebex.register.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.activity.BaseNoticeActivity;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.netbiz.response.SubDocInfo;
import com.wellebex.register.R;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class JointClinicNoticeActivity extends BaseNoticeActivity {

    /**
     * Read as a parcelable list extra and forwarded as is; null when the extra is missing.
     */
    private List<SubDocInfo> subDocInfoList;
    private String schId;
    private String docId;
    /**
     * Boxed Long fields. They stay null without an Intent, and otherwise hold Long.MIN_VALUE when
     * the extra is missing.
     */
    private Long patId;
    private Long sectId;
    private String takeIndex;
    private String deptName;
    private String subjectName;
    private String docName;
    private String schDate;
    private String startTime;
    private String dayType;
    private String weekType;
    private String clinicAddr;
    /**
     * Double.MIN_VALUE when missing; this is the smallest positive double, not a negative value.
     */
    private double cost;
    private int regType;
    private String inteMedicalType;
    private String deptAddr;
    private String patientAccId;
    private String patientCardNum;
    private String patientCardType;
    private String patientName;
    private String patientPhone;
    private String patientIdCard;
    private String patientPsvFlag;
    private int sourceType;
    /**
     * Controls whether onNextClick forwards the patient fields; false when the extra is absent.
     */
    private boolean isRetryReg;

    @Nullable
    @Override
    public String getNoticeId() {
        return "jointOutpatientClinicNotice";
    }

    @Override
    @Nullable
    public String getTitleText() {
        return getString(R.string.hs_register_notice_joint_title);
    }

    @Override
    @Nullable
    public String getNextButtonText() {
        return getString(R.string.wellebex_register_notice_sure);
    }

    @Override
    @androidx.annotation.Nullable
    public String getBackButtonText() {
        return "";
    }

    @Nullable
    @Override
    public String getNoticeCheckText() {
        return getString(R.string.hs_register_notice_joint_dept_label);
    }

    @Override
    @Nullable
    public String getUncheckedHint() {
        return getString(R.string.hs_reg_notice_joint_warning);
    }

    @Override
    public void initContent() {
        // Extras must be copied here before any click, because onNextClick builds its map only
        // from these fields.
        readIntentExtras();
        showOnlyNextButton();
    }

    @Override
    public void onNextClick() {
        // Keys repeat the extra names read in readIntentExtras, including the patientIDCard
        // spelling, so the next screen sees the same names.
        ParamMap map = new ParamMap();
        map.put("schId", schId);
        map.put("docId", docId);
        map.put("takeIndex", takeIndex);
        map.put("deptName", deptName);
        map.put("subjectName", subjectName);
        map.put("deptAddr", deptAddr);
        map.put("docName", docName);
        map.put("schDate", schDate);
        map.put("startTime", startTime);
        map.put("dayType", dayType);
        map.put("weekType", weekType);
        map.put("clinicAddr", clinicAddr);
        map.put("cost", cost);
        map.putLong("sectId", sectId);
        map.put("regType", regType);
        map.put("inteMedicalType", inteMedicalType);
        map.put("isRetryReg", isRetryReg);

        // Patient fields go out only for a retry, even though readIntentExtras always reads them.
        if (isRetryReg) {
            map.put("patientAccId", patientAccId);
            map.putLong("patId", patId);
            map.put("patientCardNum", patientCardNum);
            map.put("patientCardType", patientCardType);
            map.put("patientName", patientName);
            map.put("patientPhone", patientPhone);
            map.put("patientIDCard", patientIdCard);
            map.put("patientPsvFlag", patientPsvFlag);
        }

        map.put("sourceType", sourceType);
        map.put("subDocInfoList", subDocInfoList);

        // finish() after starting the next screen removes this notice from the back stack.
        startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_CONFIRM_V2.val(), map);
        finish();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // With no Intent, every field keeps its Java default: null, 0 or false.
        if (intent != null) {
            schId = intent.getStringExtra("schId");
            docId = intent.getStringExtra("docId");
            takeIndex = intent.getStringExtra("takeIndex");
            deptName = intent.getStringExtra("deptName");
            subjectName = intent.getStringExtra("subjectName");
            deptAddr = intent.getStringExtra("deptAddr");
            docName = intent.getStringExtra("docName");
            schDate = intent.getStringExtra("schDate");
            startTime = intent.getStringExtra("startTime");
            dayType = intent.getStringExtra("dayType");
            weekType = intent.getStringExtra("weekType");
            clinicAddr = intent.getStringExtra("clinicAddr");
            // Missing numeric extras get marker defaults (Double.MIN_VALUE, Long.MIN_VALUE, -1,
            // Integer.MIN_VALUE), which are forwarded unchanged.
            cost = intent.getDoubleExtra("cost", Double.MIN_VALUE);
            sectId = intent.getLongExtra("sectId", Long.MIN_VALUE);
            regType = intent.getIntExtra("regType", -1);
            inteMedicalType = intent.getStringExtra("inteMedicalType");
            isRetryReg = intent.getBooleanExtra("isRetryReg", false);

            patientAccId = intent.getStringExtra("patientAccId");
            patId = intent.getLongExtra("patId", Long.MIN_VALUE);
            patientCardNum = intent.getStringExtra("patientCardNum");
            patientCardType = intent.getStringExtra("patientCardType");
            patientName = intent.getStringExtra("patientName");
            patientPhone = intent.getStringExtra("patientPhone");
            patientIdCard = intent.getStringExtra("patientIDCard");
            patientPsvFlag = intent.getStringExtra("patientPsvFlag");

            sourceType = intent.getIntExtra("sourceType", Integer.MIN_VALUE);
            subDocInfoList = intent.getParcelableArrayListExtra("subDocInfoList");
        }
    }

    /**
     * Hides the layout from getRegBacknoLayout and shows the next button; the casts require those
     * views to be a LinearLayout and a RoundCornerButton.
     */
    protected void showOnlyNextButton() {
        ((LinearLayout) getRegBacknoLayout()).setVisibility(View.GONE);
        ((RoundCornerButton) getNoticeNextBtn()).setVisibility(View.VISIBLE);
    }
}

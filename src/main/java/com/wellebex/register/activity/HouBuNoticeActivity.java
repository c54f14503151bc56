/*
 * Shows a notice screen with only a confirm button, then passes the scheduling data it was
 * launched with to the next screen. initContent copies the launching Intent's extras into fields
 * and hides the layout returned by getRegBacknoLayout. onNextClick puts those fields into a
 * ParamMap, starts the ACTION_HOU_BU_CONFIRM action and closes this screen. Patient details are
 * always read but forwarded only when isRetryReg is true.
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

public class HouBuNoticeActivity extends BaseNoticeActivity {

    /**
     * Read as a parcelable list extra and passed on unchanged; it is null when the extra is
     * absent.
     */
    private List<SubDocInfo> subDocInfoList;
    private String schId;
    private String docId;
    /**
     * Boxed Long fields. They stay null if there was no Intent, and otherwise hold Long.MIN_VALUE
     * when the extra is missing.
     */
    private Long patId;
    private Long sectId;
    private String takeIndex;
    private String deptName;
    private String deptId;
    private String subjectName;
    private String docName;
    private String schDate;
    private String startTime;
    private String dayType;
    private String weekType;
    private String clinicAddr;
    /**
     * Double.MIN_VALUE when missing; this is the smallest positive double, not a negative number.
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
     * Decides whether onNextClick forwards the patient fields; it defaults to false.
     */
    private boolean isRetryReg;
    private String sectName;
    private String subjectId;

    @Nullable
    @Override
    public String getNoticeId() {
        return "houbuRegNotice";
    }

    @Override
    @Nullable
    public String getTitleText() {
        return getString(R.string.hs_register_notice_houbu_title);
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
        return getString(R.string.hs_register_notice_houbu_label);
    }

    @Override
    @Nullable
    public String getUncheckedHint() {
        return getString(R.string.hs_reg_notice_houbu_warning);
    }

    @Override
    public void initContent() {
        // Extras must be read here, before any click, because onNextClick uses only these fields.
        readIntentExtras();
        showOnlyNextButton();
    }

    @Override
    public void onNextClick() {
        // Keys match the extra names read in readIntentExtras, including the patientIDCard
        // spelling, so the next screen receives the same names.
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
        map.put("deptId", deptId);
        map.put("subjectId", subjectId);
        map.put("sectName", sectName);

        // Patient fields are forwarded only for a retry; otherwise the next screen gets none of
        // these keys.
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

        // Calling finish() after starting the next screen removes this notice from the back stack,
        // so going back skips it.
        startActivityByActionWithParams(RegisterActionConstants.ACTION_HOU_BU_CONFIRM.val(), map);
        finish();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Without an Intent, every field keeps its Java default: null, 0 or false.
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
            // Integer.MIN_VALUE), which onNextClick forwards unchanged.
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

            // These three keys are read and forwarded here but not in JointClinicNoticeActivity.
            deptId = intent.getStringExtra("deptId");
            subjectId = intent.getStringExtra("subjectId");
            sectName = intent.getStringExtra("sectName");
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

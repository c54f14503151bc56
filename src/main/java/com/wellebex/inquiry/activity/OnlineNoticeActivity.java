/*
 * Shows a consultation notice whose id, title, check text and unchecked hint depend on consType
 * and payType, then forwards the launch data to the next step. initContent reads the extras and,
 * for the OLT type, may show a guide dialog; the getters branch on the same two fields. For OLT
 * the next step is patient selection after login; otherwise it is the disease description screen
 * with the schedule and fee extras added.
 */
package com.wellebex.inquiry.activity;

import android.content.Intent;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.bridge.activity.BaseNoticeActivity;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.core.util.ItemInfo;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.dialog.GuideDialog;
import com.wellebex.systemset.enums.ChatMessageConsType;
import com.wellebex.udb.manager.WellebexUserManager;

import org.jetbrains.annotations.Nullable;

public class OnlineNoticeActivity extends BaseNoticeActivity {

    private GuideDialog guideDialog;

    private Long docId;
    private String consType;
    private String doc32Id;
    private Long schId;
    private String bizType;
    private Long hosId;
    private String docName;
    private Long sectId;
    private String parDeptName;
    private String onlineRegDate;
    private String schDate;
    private String accessDeptId;
    private Double consFee;
    /**
     * Outside OLT, 0 and 1 pick the plain and "Charge" variants in the getters below; any other
     * value yields empty strings.
     */
    private int payType;

    /**
     * A null intent leaves every field at its default, which is null for the boxed ones. Missing
     * numeric extras become 0, except docId, which becomes -666.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        hosId = intent.getLongExtra("hosId", 0);
        docName = intent.getStringExtra("docName");
        schId = intent.getLongExtra("schId", 0);
        sectId = intent.getLongExtra("sectId", 0);
        parDeptName = intent.getStringExtra("parDeptName");
        consFee = intent.getDoubleExtra("consFee", 0.0);
        onlineRegDate = intent.getStringExtra("onlineRegDate");
        schDate = intent.getStringExtra("schDate");
        consType = intent.getStringExtra("consType");
        bizType = intent.getStringExtra("bizType");
        docId = intent.getLongExtra("docId", -666L);
        doc32Id = intent.getStringExtra("doc32Id");
        accessDeptId = intent.getStringExtra("accessDeptId");
        payType = intent.getIntExtra("payType", 0);
    }

    private void showGuideDialog() {
        // The dialog shows when the stored guideShow flag is absent or false and is skipped only
        // when it is true; a stored value that is not a Boolean would throw ClassCastException at
        // the cast.
        Boolean isShow = (Boolean) ItemInfo.getValue("guideShowFile", "guideShow");
        if (isShow == null) {
            this.guideDialog = new GuideDialog(this);
            this.guideDialog.show();
        } else {
            if (!isShow) {
                this.guideDialog = new GuideDialog(this);
                this.guideDialog.show();
            }
        }
    }

    @Nullable
    @Override
    public String getNoticeId() {
        // OLT uses the online notice id; otherwise payType 0 or 1 selects an expert consultation
        // id, and any other payType returns the empty string. The title, check text and hint
        // getters below branch the same way.
        String id = "";
        if (ChatMessageConsType.OLT.getName().equals(consType)) {
            id = "onlineNotice";
        } else {
            if (payType == 0) {
                id = "expertConsultation";
            } else if (payType == 1) {
                id = "expertConsultationCharge";
            }
        }
        return id;
    }

    @Nullable
    @Override
    public String getTitleText() {
        String textId = "";
        if (ChatMessageConsType.OLT.getName().equals(consType)) {
            textId = getString(R.string.wellebex_inquiry_diag_notice_label);
        } else {
            if (payType == 0) {
                textId = getString(R.string.wellebex_inquiry_diag_internet_notice_label);
            } else if (payType == 1) {
                textId = getString(R.string.wellebex_inquiry_diag_internet_charge_notice_label);
            }
        }
        return textId;
    }

    @Nullable
    @Override
    public String getNoticeCheckText() {
        String text = "";
        if (ChatMessageConsType.OLT.getName().equals(consType)) {
            text = getResources().getString(R.string.wellebex_register_notice_online);
        } else {
            if (payType == 0) {
                text = getResources().getString(R.string.wellebex_register_internet_notice_online);
            } else if (payType == 1) {
                text = getResources().getString(R.string.wellebex_register_internet_charge_notice_online);
            }
        }
        return text;
    }

    @Nullable
    @Override
    public String getUncheckedHint() {
        String textId = "";
        if (ChatMessageConsType.OLT.getName().equals(consType)) {
            textId = getString(R.string.wellebex_inquiry_notice_olt_read_tip);
        } else {
            if (payType == 0) {
                textId = getString(R.string.wellebex_inquiry_notice_internet_read_tip);
            } else if (payType == 1) {
                textId = getString(R.string.wellebex_inquiry_notice_internet_charge_read_tip);
            }
        }
        return textId;
    }

    @Nullable
    @Override
    public String getNextButtonText() {
        return getString(R.string.wellebex_register_notice_sure);
    }

    @androidx.annotation.Nullable
    @Override
    public String getBackButtonText() {
        return "";
    }

    /**
     * Extras are read here, so the getters see consType and payType only after this runs; the
     * guide dialog is considered only for OLT.
     */
    @Override
    public void initContent() {
        readIntentExtras();
        if (ChatMessageConsType.OLT.getName().equals(consType)) {
            showGuideDialog();
        }
    }

    /**
     * Six keys go to both targets. For OLT, a logged-out user is sent to login and the map goes
     * unused; otherwise patient selection starts. Other types add hospital, schedule, date, fee
     * and section, with parDeptName sent as "departmentName" and schDate as "consDate".
     */
    @Override
    public void onNextClick() {
        ParamMap map = new ParamMap();
        map.put("consType", consType);
        map.put("bizType", bizType);
        map.putLong("docId", docId);
        map.put("doc32Id", doc32Id);
        map.put("docName", docName);
        map.put("accessDeptId", accessDeptId);
        if (ChatMessageConsType.OLT.getName().equals(consType)) {
            if (!WellebexUserManager.isLoggedIn()) {
                startLoginActivity();
            } else {
                startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_SELECT_PAT.val(), map);
            }
        } else {
            //互联网
            map.putLong("hosId", hosId);
            map.putLong("schId", schId);
            map.put("onlineRegDate", onlineRegDate);
            map.put("departmentName", parDeptName);//部门名称
            map.putDouble("consFee", consFee);
            map.put("consDate", schDate);
            map.putLong("sectId", sectId);
            startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_REG_DISEASEDESC.val(), map);
        }
    }

}

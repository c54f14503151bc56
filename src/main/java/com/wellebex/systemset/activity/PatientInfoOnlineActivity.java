/*
 * Deprecated form for adding a patient online. The user types a name, ID card number and phone,
 * and picks an insurance flag on a separate screen whose result comes back through
 * onActivityResult. Submitting validates the fields, caps the name at 60 characters and queries
 * the server with the insurance flag. A crtStatus of "1" shows a summary dialog whose confirm
 * button saves preferences and opens the archive user info screen with gender, age and birthday
 * derived from the ID card; "-1" shows the server's tip message; any other status or a null
 * response shows nothing.
 */
package com.wellebex.systemset.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.ArchiveActionContants;
import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.R;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.PatientOnlineinfoRes;
import com.wellebex.systemset.utils.SystemSetUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.util.List;

import app.config3.SysConfigCache;

/**
 * 就诊人线上添加---弃用
 */
@Deprecated
public class PatientInfoOnlineActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private LinearLayout insurTbLayout;
    @InjectView
    private TextView insuranceChooseTV;
    @InjectView
    private EditText patientNameTV;
    @InjectView
    private TextView patientCardNoTypeTV;
    @InjectView
    private EditText patientCardNoTV;
    @InjectView
    private EditText patientPhoneTV;
    @InjectView
    private RoundCornerButton patientSubmitBtn;
    @InjectView
    private Toolbar wellebexToolBar;
    /**
     * Filled from intent extras; name, ID card and phone are replaced with the trimmed form text
     * on each submit.
     */
    private String patientName;
    private String patientIdCard;
    private String patientAccId;
    private String patientPhone;
    private Integer patientSex;
    private String patId;
    /**
     * Defaults to "1", which is shown as "否"; only "15" is shown as "是".
     */
    private String insuranceFlag = "1";
    /**
     * Not changed here; the value passed in is stored in preferences when the summary is
     * confirmed.
     */
    private String crtType;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_patient_infoonlineadd;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        // loadIntentExtras returns true in every case, so the listener is always added; onDestroy
        // removes it unconditionally.
        if (loadIntentExtras()) {
            WellebexUserManager.getInstance().addStatusListener(this);
            setupViews();
        }
    }

    private boolean loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            patientAccId = intent.getStringExtra("patientAccId");
            patId = intent.getStringExtra("patId");
            patientName = intent.getStringExtra("patientName");
            patientIdCard = intent.getStringExtra("patientIDCard");
            patientPhone = intent.getStringExtra("patientPhone");
            patientSex = intent.getIntExtra("patientSex", -1);
            crtType = intent.getStringExtra("crtType");
        }
        return true;
    }

    private void setupViews() {
        if ("15".equals(insuranceFlag)) {
            insuranceChooseTV.setText("是");
        } else {
            insuranceChooseTV.setText("否");
        }
        insurTbLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                ParamMap addMaps = new ParamMap();
                addMaps.put("patientInsurance", insuranceFlag);
                // The current flag goes to the chooser so it can show the selection; the result
                // comes back under request code 10010.
                startActivityForResultByActionWithParams(PatientActionConstants.ACTION_PATIENT_TRANSACTCHOOSE_PATCHOOSE.val(), 10010, addMaps);
            }
        });
        patientSubmitBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                patientName = patientNameTV.getText().toString().trim();
                patientIdCard = patientCardNoTV.getText().toString().trim();
                patientPhone = patientPhoneTV.getText().toString().trim();
                // checkPatientInfo gates the request. The 60-character name cap is tested after it
                // and before progress is shown, so a too-long name returns without a progress
                // indicator.
                if (SystemSetUtils.checkPatientInfo(PatientInfoOnlineActivity.this, patientName, patientIdCard, patientPhone)) {
                    if (patientName.length() > 60) {
                        ToastHelper.showToast(PatientInfoOnlineActivity.this, getString(R.string.wellebex_patient_add_name_lengthlimit));
                        return;
                    }
                    showProgress(PatientInfoOnlineActivity.this);
                    SystemSetRequest.queryPatientOnlineInfoByInsurance(PatientInfoOnlineActivity.this, patientName, patientIdCard, patientPhone, insuranceFlag, new IHttpRequestListener<PatientOnlineinfoRes>() {
                        @Override
                        public void onSuccess(PatientOnlineinfoRes patientOnlineinfoRes, List<PatientOnlineinfoRes> list, String s) {
                            dismissProgress();
                            if (patientOnlineinfoRes != null) {
                                if ("1".equals(patientOnlineinfoRes.getCrtStatus())) {//线上建档成功
                                    // Each tip line is empty when its value is empty, but the
                                    // newline after it is still appended, so the config hint
                                    // always follows the same number of line breaks. With no
                                    // phone, for example, the text is the name line, the card
                                    // line, an empty line, a blank line, then the hint.
                                    String patientNameTip = StringUtils2.isEmpty(patientName)? "" : getString(R.string.wellebex_patient_transact_patname_text, patientName);
                                    String patientCardNoTip = StringUtils2.isEmpty(patientIdCard)? "" : getString(R.string.wellebex_patient_transact_patcardno_text, patientIdCard);;
                                    String patientPhoneTip = StringUtils2.isEmpty(patientPhone)? "" : getString(R.string.wellebex_patient_transact_patphone_text, patientPhone);
                                    String patientTipText = SysConfigCache.getConfigValue(DynamicConfigEnum.PATIENT_RETRY_SUBMITARCHIVE_HINT);
                                    StringBuffer messageTip = new StringBuffer(patientNameTip).append("\n").append(patientCardNoTip).append("\n").append(patientPhoneTip).append("\n").append("\n").append(patientTipText);
                                    new MaterialDialog.Builder(PatientInfoOnlineActivity.this)
                                            .theme(Theme.LIGHT)
                                            .content(messageTip)
                                            .cancelable(false)
                                            .positiveText(R.string.wellebex_patient_select_surecomit_btn)
                                            .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                                            .negativeText(R.string.wellebex_patient_select_cancel_btn)
                                            .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                                            .callback(new MaterialDialog.ButtonCallback() {
                                                @Override
                                                public void onNegative(MaterialDialog dialog) {
                                                    super.onNegative(dialog);
                                                }

                                                @Override
                                                public void onPositive(MaterialDialog dialog) {
                                                    // Relation 1, the insurance flag and crtType are
                                                    // saved to preferences; the patient data then goes
                                                    // to the next screen as extras.
                                                    PreferenceUtils.put("patientRelation", 1);
                                                    PreferenceUtils.put("patientInsurance", insuranceFlag);
                                                    PreferenceUtils.put("crtType", crtType);
                                                    ParamMap params = new ParamMap();
                                                    params.put("patId", patId);
                                                    params.put("patientName", patientName);
                                                    params.put("patientPhone", patientPhone);
                                                    params.put("patientAccId", patientAccId);
                                                    params.put("patientIDCard", patientIdCard);
                                                    // Gender is derived from the ID card twice, once for
                                                    // its display text and once as a number string; age
                                                    // and birthday come from the same card.
                                                    params.put("sexName", SystemSetUtils.getGenderText(SystemSetUtils.getGenderFromIdCard(patientIdCard)));
                                                    params.put("patientSex", String.valueOf(SystemSetUtils.getGenderFromIdCard(patientIdCard)));
                                                    params.put("patientAge", SystemSetUtils.getAgeFromIdCard(patientIdCard));
                                                    params.put("patientBirth", SystemSetUtils.getBirthdayFromIdCard(patientIdCard));
                                                    startActivityByActionWithParams(ArchiveActionContants.ACTION_ARCHIVE_USER_INFO.val(), params);
                                                    // finish() runs before super.onPositive, so this
                                                    // screen closes as the archive screen opens.
                                                    finish();
                                                    super.onPositive(dialog);
                                                }
                                            })
                                            .show();
                                } else if ("-1".equals(patientOnlineinfoRes.getCrtStatus())) {//线上建档失败
                                    new MaterialDialog.Builder(PatientInfoOnlineActivity.this)
                                            .theme(Theme.LIGHT)
                                            .content(patientOnlineinfoRes.getTipMsg())
                                            .positiveText(R.string.wellebex_patient_detail_qrcode_sure)
                                            .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                                            .callback(new MaterialDialog.ButtonCallback() {
                                                // The confirm button only closes the dialog, and the
                                                // form stays open.
                                                @Override
                                                public void onPositive(MaterialDialog dialog) {
                                                }
                                            })
                                            .show();
                                }
                            }
                        }

                        @Override
                        public void onFail(String s, String s1) {
                            dismissProgress();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onLogin() {
        // Any login while this screen exists closes it.
        finish();
    }

    @Override
    public void onLogout() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 10010 that carries data is read.
        if (requestCode == 10010 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String patientChoose = data.getStringExtra("patientInsurance");
                // An empty choice keeps the previous flag. A non-empty value replaces it, but the
                // label changes only for "15" or "1". Any other value changes the flag sent with
                // the next query while the label keeps its old text.
                if (!StringUtils2.isEmpty(patientChoose)) {
                    insuranceFlag = patientChoose;
                }
                if (!StringUtils2.isEmpty(patientChoose)) {
                    if ("15".equals(insuranceFlag)) {
                        insuranceChooseTV.setText("是");
                    } else if ("1".equals(insuranceFlag)) {
                        insuranceChooseTV.setText("否");
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }
}

/*
 * Collects a patient's occupation, workplace and emergency contact into an archive draft, stored
 * under the id passed as the "patientAccId" intent extra, and writes edits back to that draft.
 * Occupation and relation are chosen on separate picker screens (request codes 17 and 33); the
 * returned display text is matched back to dictionary entries, and the entries' row ids are what
 * get stored. Submit validates the form, saves the draft, then takes one of three paths chosen by
 * the "crtType" preference: "1" confirms and registers the patient, "2" submits the archive
 * directly, and any other value confirms and registers using a different preference key. Buttons
 * and data are set up only when the patient id extra exists, so without it the form does nothing
 * and submitEntity stays null.
 */
package com.wellebex.archive.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import app.config3.SysConfigCache;
import com.wellebex.archive.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.ArchiveActionContants;
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.listener.IHttpRequestTimeListener;
import com.wellebex.systemset.netbiz.request.PatientRequest;
import com.wellebex.systemset.netbiz.response.ArchiveSubmitEntity;
import com.wellebex.systemset.netbiz.response.SubmitRes;
import com.wellebex.systemset.utils.DictDbHelper;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;
import com.wellebex.ui.textview.CustomTextView;

import java.util.List;

/**
 * 档案补录-工作单位和联系人table
 */
public class ArchiveCompanyActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private View archiveBtnSubmit;

    @InjectView
    private CustomTextView archiveTvProf;
    @InjectView
    private View archiveBtnProf;
    @InjectView
    private CustomEditText archiveEtCompany;
    @InjectView
    private CustomTextView archiveTvContactRelation;
    @InjectView
    private View archiveBtnRelation;
    @InjectView
    private CustomEditText archiveEtContact;
    @InjectView
    private CustomEditText archiveEtContactPhone;
    @InjectView
    private CustomEditText archiveEtContactAddr;

    /**
     * Draft row loaded by loadArchiveData and shared by the submit handler, submitArchive and
     * onDestroy. It is null until loaded, which is why onDestroy saves nothing when no patient id
     * was given.
     */
    private ArchiveSubmitEntity submitEntity;

    /**
     * These hold dictionary entries, not plain text: getAccessRowId is the value stored in the
     * draft, and getTxt is shown on screen and sent to the pickers.
     */
    private CaseHistoryEnum selectedProf;    //选择的职业
    private CaseHistoryEnum selectedRelation; //选择的关系

    /**
     * Filled from the dictionary when the draft loads. They are used twice: to turn the stored row
     * ids into entries, and in onActivityResult to turn a picker's returned text back into an
     * entry.
     */
    List<CaseHistoryEnum> profList; //已有的职业
    List<CaseHistoryEnum> relationList; //已有的联系人关系

    /**
     * Holds the last "resVal" string returned by a picker; it is only read inside
     * onActivityResult.
     */
    private String resultVal;

    private String patientAccId;    //病人id,获取跳转页面的数据
    private String extraAccId;


    /**
     * One listener serves all three buttons and dispatches on the clicked view id.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.archiveBtnSubmit) {
                // validateInput returns true when it finds a problem and has already shown a
                // toast, so true means stop here and submit nothing.
                if (validateInput()) {
                    return;
                }
                // With no selection, an empty string is stored instead of null. The edit texts are
                // stored untrimmed here, although validation checked their trimmed lengths.
                submitEntity.setVocation(selectedProf == null ? "" : selectedProf.getAccessRowId()); //职业
                submitEntity.setRelation(selectedRelation != null ? selectedRelation.getAccessRowId() : ""); //联系人关系
                submitEntity.setCompany(archiveEtCompany.getText().toString()); //工作单位名称
                submitEntity.setForeignName(archiveEtContact.getText().toString());   //联系人姓名
                submitEntity.setForeignAddress(archiveEtContactAddr.getText().toString());   //联系人地址
                submitEntity.setForeignPhone(archiveEtContactPhone.getText().toString());   //联系人电话
                // The draft is persisted before submitArchive runs. Its requests receive only the
                // patient id, and the registration callbacks read the row again from the database.
                DictDbHelper.updateArchiveSubmit(submitEntity);
                submitArchive();
            } else if (v.getId() == R.id.archiveBtnProf) {
                // The current selection's display text is sent under the key "relation", even for
                // the profession picker. Nothing is sent when no profession is chosen. Request
                // code 17 routes the result to the profession branch of onActivityResult.
                ParamMap mapParam = new ParamMap();
                if (selectedProf != null) {
                    mapParam.put("relation", selectedProf.getTxt());
                }
                //跳转到职业选择
                startActivityForResultByActionWithParams(ArchiveActionContants.ACTION_ARCHIVE_RES_PROF.val(), 17, mapParam);
            } else if (v.getId() == R.id.archiveBtnRelation) {
                // Same pattern for the contact relation, with request code 33 handled by the
                // relation branch of onActivityResult.
                ParamMap mapParam = new ParamMap();
                if (selectedRelation != null) {
                    mapParam.put("relation", selectedRelation.getTxt());
                }
                //跳转到关系选择
                startActivityForResultByActionWithParams(ArchiveActionContants.ACTION_ARCHIVE_RES_RELATION.val(), 33, mapParam);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_archive_company;
    }

    @Override
    protected void initEvents() {
        statusBarColor = 0;
        setupToolbarBack(wellebexToolBar);

        //监听用户登录状态
        WellebexUserManager.getInstance().addStatusListener(this);

        //填充默认状态
        showDefaultState();

        //初始化
        if (hasPatientAccId()) {
            // Listeners are bound and the draft is loaded only when the id extra is present.
            // Without it the buttons never respond, and onDestroy skips saving because
            // submitEntity is still null.
            bindClickListeners();
            loadArchiveData();
        }
    }

    @Override
    public void onLogin() {
        // Any login event closes this form. The current edits are still saved by onDestroy for the
        // next visit with the same patient id.
        finish();
    }

    @Override
    public void onLogout() {
    }

    /**
     * 绑定监听器
     */
    private void bindClickListeners() {
        archiveBtnSubmit.setOnClickListener(clickListener);
        archiveBtnProf.setOnClickListener(clickListener);
        archiveBtnRelation.setOnClickListener(clickListener);
    }

    /**
     * 判断病人id是否存在
     */
    private boolean hasPatientAccId() {
        Intent intent = getIntent();
        // patientAccId is assigned here as a side effect, so this check must run before
        // loadArchiveData, which queries by that id. A missing intent or missing extra returns
        // false.
        return intent != null && (patientAccId = intent.getStringExtra("patientAccId")) != null;
    }

    /**
     * 加载档案数据
     */
    private void loadArchiveData() {
        profList = DictDbHelper.getAllProfessions();
        relationList = DictDbHelper.getAllRelations();
        // The following lines use the draft without a null check, so a stored row is expected for
        // this patient id. Both dictionaries are loaded before it so the stored ids can be
        // resolved.
        submitEntity = DictDbHelper.findArchiveSubmitByAccessPatId(this.patientAccId);

        //填充数据
        if (!StringUtils2.isEmpty(submitEntity.getVocation())) {
            // Linear search for the stored row id. The loop does not stop at the first match, so
            // if several entries share an id the last one wins. If none matches, the label stays
            // empty and selectedProf stays null, and validateInput then rejects the blank label.
            for (CaseHistoryEnum profession : profList) {
                if (submitEntity.getVocation().equals(profession.getAccessRowId())) {
                    this.selectedProf = profession;
                    archiveTvProf.setText(profession.getTxt());
                }
            }
        }
        archiveEtCompany.setText(submitEntity.getCompany());
        archiveEtContact.setText(submitEntity.getForeignName());
        // Same resolution for the stored relation id, with the same rules: the last match wins,
        // and no match leaves the label blank.
        if (!StringUtils2.isEmpty(submitEntity.getRelation())) {
            for (CaseHistoryEnum relation : relationList) {
                if (submitEntity.getRelation().equals(relation.getAccessRowId())) {
                    this.selectedRelation = relation;
                    archiveTvContactRelation.setText(relation.getTxt());
                }
            }
        }
        archiveEtContactPhone.setText(submitEntity.getForeignPhone());
        archiveEtContactAddr.setText(submitEntity.getForeignAddress());

    }

    /**
     * 提交档案
     */
    private void submitArchive() {
        // The preference value picks the branch. "1".equals and "2".equals accept null, so a
        // missing preference falls through to the final else branch.
        String crtType = PreferenceUtils.getString("crtType");
        if ("1".equals(crtType)) {
            //确认弹框中显示的病人信息
            String patName = StringUtils2.isEmpty(submitEntity.getPatName()) ? "" : getString(com.wellebex.systemset.R.string.wellebex_patient_transact_patname_text, submitEntity.getPatName());//病人姓名
            String patCaredNo = StringUtils2.isEmpty(submitEntity.getCardNo()) ? "" : getString(com.wellebex.systemset.R.string.wellebex_patient_transact_patcardno_text, submitEntity.getCardNo()); //病人身份证号码
            String patPhone = StringUtils2.isEmpty(submitEntity.getPhoneNo()) ? "" : getString(com.wellebex.systemset.R.string.wellebex_patient_transact_patphone_text, submitEntity.getPhoneNo()); //病人电话

            // The retry hint comes from dynamic config and is appended after a blank line.
            String retryHintText = SysConfigCache.getConfigValue(DynamicConfigEnum.PATIENT_RETRY_SUBMITARCHIVE_HINT);
            StringBuffer contentBuffer = new StringBuffer(patName).append("\n").append(patCaredNo).append("\n").append(patPhone).append("\n\n").append(retryHintText);

            // cancelable(false) means this dialog can only be closed through its two buttons.
            new MaterialDialog.Builder(this)
                    .theme(Theme.LIGHT)
                    .content(contentBuffer)
                    .cancelable(false)
                    .positiveText(com.wellebex.systemset.R.string.wellebex_patient_select_surecomit_btn)
                    .positiveColor(this.getResources().getColor(com.wellebex.systemset.R.color.wellebex_app_color_dialog_positive))
                    .negativeText(com.wellebex.systemset.R.string.wellebex_patient_select_cancel_btn)
                    .negativeColor(this.getResources().getColor(com.wellebex.systemset.R.color.wellebex_app_color_dialog_negative))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onNegative(MaterialDialog dlg) {
                            super.onNegative(dlg);
                        }

                        @Override
                        public void onPositive(MaterialDialog dlg) {
                            //确定，跳转下一页
                            showProgress(ArchiveCompanyActivity.this);
                            // This branch reads the patient type from "patientInsurance", while
                            // the default branch below reads it from "patientType". Both read the
                            // relation from "patientRelation".
                            final String patType = PreferenceUtils.getString("patientInsurance");
                            final Integer relation = PreferenceUtils.getInteger("patientRelation");
                            //提交病人认证请求
                            PatientRequest.registerPatient(ArchiveCompanyActivity.this, patientAccId, patType, relation, new IHttpRequestTimeListener<String>() {
                                @Override
                                public void onRequestTime(String requestCode, List<String> list, String dnsParseTime, String httpRequestTime, String fullTime) {
                                    // In this branch the progress indicator is dismissed before
                                    // navigating; the default branch dismisses it afterwards.
                                    dismissProgress();
                                    ParamMap paramMap = new ParamMap();
                                    // The draft is read again so that the phone, name and ID card
                                    // passed on come from the stored row. This is why the click
                                    // handler saves the row before calling submitArchive.
                                    ArchiveSubmitEntity entity = DictDbHelper.findArchiveSubmitByAccessPatId(patientAccId);
                                    paramMap.put("crtType", PreferenceUtils.getString("crtType"));//绑定类型
                                    paramMap.put("patientAccId", patientAccId);          //病人id
                                    paramMap.putInteger("patientRelation", relation);               //病人关系
                                    paramMap.put("patientPhone", entity.getPhoneNo());   //绑定电话
                                    paramMap.put("patientName", entity.getPatName());    //绑定姓名
                                    paramMap.put("patientIDCard", entity.getCardNo());   //绑定身份证
                                    paramMap.put("patientType", patType);                //病人认证类型
                                    // This activity is not finished here, so going back from the
                                    // auth screen returns to this form.
                                    startActivityByActionWithParams(ArchiveActionContants.ACTION_PATIENT_TRANSACT_AUTH.val(), paramMap);
                                }

                                @Override
                                public void onFail(String errorCode, String errorMsg) {
                                    // A failed registration only hides the progress indicator. No
                                    // message is shown here, and the form stays open for another
                                    // try.
                                    dismissProgress();
                                }
                            });
                            super.onPositive(dlg);
                        }
                    })
                    .show();
        } else if ("2".equals(crtType)) {
            // Direct archive submission: no confirmation dialog and no extra preferences. Only the
            // patient id is sent.
            PatientRequest.submitArchive(this, patientAccId, new IHttpRequestListener<SubmitRes>() {
                @Override
                public void onSuccess(SubmitRes submitRes, List<SubmitRes> list, String content) {
                    dismissProgress();
                    // A null response, or any result state other than "1", counts as failure. A
                    // toast is shown and the form stays open.
                    if (submitRes != null && "1".equals(submitRes.getResultState())) {
                        //提交成功，跳转首页
                        new MaterialDialog.Builder(ArchiveCompanyActivity.this)
                                .theme(Theme.LIGHT)
                                .content(submitRes.getResultMsg())
                                .cancelable(false)
                                .positiveText(R.string.wellebex_archive_comfirm_hint)
                                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        // The home screen is started first, and then every stored
                                        // draft is deleted, not only this patient's. This happens
                                        // only after the user confirms the success dialog.
                                        startHomeActivity();
                                        DictDbHelper.deleteAllArchiveSubmits();
                                        super.onPositive(dialog);
                                    }
                                })
                                .show();
                    } else {
                        //提交失败提示
                        ToastHelper.showToast(ArchiveCompanyActivity.this, R.string.wellebex_archive_fail_toast);
                    }
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    dismissProgress();
                }
            });
        } else {
            // Default branch: a fixed prompt replaces the patient summary, the dialog can be
            // cancelled, the patient type comes from "patientType", and this branch calls no super
            // dialog methods.
            new MaterialDialog.Builder(this)
                    .theme(Theme.LIGHT)
                    .content(com.wellebex.patient.R.string.wellebex_patient_select_onlineauth_content)
                    .negativeText(com.wellebex.patient.R.string.wellebex_patient_select_cancel_btn)
                    .positiveText(com.wellebex.patient.R.string.wellebex_patient_select_surecomit_btn)
                    .positiveColor(this.getResources().getColor(com.wellebex.patient.R.color.wellebex_app_color_dialog_positive))
                    .negativeColor(this.getResources().getColor(com.wellebex.patient.R.color.wellebex_app_color_dialog_negative))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dlg) {
                            //确定，跳转下一页
                            showProgress(ArchiveCompanyActivity.this);
                            final String patType = PreferenceUtils.getString("patientType");
                            final Integer relation = PreferenceUtils.getInteger("patientRelation");
                            //提交病人认证请求
                            PatientRequest.registerPatient(ArchiveCompanyActivity.this, patientAccId, patType, relation, new IHttpRequestTimeListener<String>() {
                                @Override
                                public void onRequestTime(String requestCode, List<String> list, String dnsParseTime, String httpRequestTime, String fullTime) {
                                    ParamMap paramMap = new ParamMap();
                                    ArchiveSubmitEntity entity = DictDbHelper.findArchiveSubmitByAccessPatId(patientAccId);
                                    paramMap.put("crtType", PreferenceUtils.getString("crtType"));//绑定类型
                                    paramMap.put("patientAccId", patientAccId);          //病人id
                                    paramMap.putInteger("patientRelation", relation);               //病人关系
                                    paramMap.put("patientPhone", entity.getPhoneNo());   //绑定电话
                                    paramMap.put("patientName", entity.getPatName());    //绑定姓名
                                    paramMap.put("patientIDCard", entity.getCardNo());   //绑定身份证
                                    paramMap.put("patientType", patType);                //病人认证类型
                                    startActivityByActionWithParams(ArchiveActionContants.ACTION_PATIENT_TRANSACT_AUTH.val(), paramMap);
                                    // Here the progress indicator is dismissed only after the auth
                                    // screen has been started.
                                    dismissProgress();
                                }

                                @Override
                                public void onFail(String errorCode, String errorMsg) {
                                    // On failure the request only hides the progress indicator.
                                    // The dialog has already been dismissed, and the form remains
                                    // open.
                                    dismissProgress();
                                }
                            });
                        }

                        @Override
                        public void onNegative(MaterialDialog dlg) {
                        }
                    })
                    .show();
        }
    }

    /**
     * 返回获取
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted result that carries data is handled. Backing out of a picker keeps the
        // previous selection and label.
        if (requestCode == 17 && resultCode == RESULT_OK && null != data) {
            //得到传过来的值
            resultVal = data.getStringExtra("resVal");
            // The picker returns display text, not an id, so the entry is found by comparing text.
            // An empty or unmatched value leaves selectedProf as it was. If two entries share the
            // same text, the last one wins.
            for (CaseHistoryEnum profession : profList) {
                if (!StringUtils2.isEmpty(resultVal) && resultVal.equals(profession.getTxt())) {
                    this.selectedProf = profession;
                }
            }
            // The label is always rewritten from selectedProf. When nothing matched, this shows
            // the earlier selection again.
            archiveTvProf.setText(selectedProf.getTxt() != null ? selectedProf.getTxt() : "");
        } else if (requestCode == 33 && resultCode == RESULT_OK && null != data) {
            resultVal = data.getStringExtra("resVal");
            // Same text-to-entry matching for relations; an empty or unmatched value keeps the
            // earlier selectedRelation.
            for (CaseHistoryEnum relation : relationList) {
                if (!StringUtils2.isEmpty(resultVal) && resultVal.equals(relation.getTxt())) {
                    this.selectedRelation = relation;
                }
            }
            // The relation label is rewritten from selectedRelation in the same way.
            archiveTvContactRelation.setText(selectedRelation.getTxt() != null ? selectedRelation.getTxt() : "");
        }
    }

    /**
     * 验证输入数据
     *
     * @return true-- 有输入异常
     */
    private boolean validateInput() {
        // Every check below uses trimmed text, so input made only of spaces counts as blank and
        // trailing spaces do not count towards the length limits.
        String company = archiveEtCompany.getText().toString().trim();
        String phone = archiveEtContactPhone.getText().toString().trim();
        String addr = archiveEtContactAddr.getText().toString().trim();
        String contactName = archiveEtContact.getText().toString().trim();
        // Checks run in a fixed order, and the first failure shows its toast and stops. Profession
        // and relation are checked through their visible labels, not the selected fields. Contact
        // name and phone may be left empty; only their lengths are capped.
        if (StringUtils2.isBlank(archiveTvProf.getText().toString())) {
            ToastHelper.showToast(this, R.string.wellebex_archive_professional_hint);
            return true;
        }
        if (StringUtils2.isBlank(archiveTvContactRelation.getText().toString())) {
            ToastHelper.showToast(this, R.string.wellebex_archive_not_empty_relation_hint);
            return true;
        }
        if (StringUtils2.isBlank(company)) {
            ToastHelper.showToast(this, R.string.wellebex_archive_company_hint);
            return true;
        }
        if (StringUtils2.isBlank(addr)) {
            ToastHelper.showToast(this, R.string.wellebex_archive_contact_addr_hint);
            return true;
        }
        // Length limits on trimmed text, counted in Java chars: company 50, phone 20, address 100,
        // contact name 30. For example, a 51-character company passes the blank check above but
        // fails here.
        if (company.length() > 50) {
            ToastHelper.showToast(this, R.string.wellebex_archive_contact_company_length);
            return true;
        }
        if (phone.length() > 20) {
            ToastHelper.showToast(this, R.string.wellebex_archive_contact_phone_length);
            return true;
        }
        if (addr.length() > 100) {
            ToastHelper.showToast(this, R.string.wellebex_archive_contact_addr_length);
            return true;
        }
        if (contactName.length() > 30) {
            ToastHelper.showToast(this, R.string.wellebex_archive_contact_name_lenght);
            return true;
        }
        // No check failed, so the caller may go on to save and submit.
        return false;
    }

    @Override
    protected void onDestroy() {
        //触发销毁事件，存入数据库
        if (submitEntity != null) {
        // Each field is written back only when it is non-empty. Clearing a field or a selection
        // and then leaving keeps the value already stored. The phone is stored untrimmed, although
        // the emptiness test uses trimmed text.
        if (selectedProf != null && !StringUtils2.isEmpty(selectedProf.getAccessRowId())) {
            submitEntity.setVocation(selectedProf.getAccessRowId()); //职业
        }
        if (selectedRelation != null && !StringUtils2.isEmpty(selectedRelation.getAccessRowId())) {
            submitEntity.setRelation(selectedRelation.getAccessRowId()); //联系人关系
        }
        if (!StringUtils2.isEmpty(archiveEtCompany.getText().toString().trim())) {
            submitEntity.setCompany(archiveEtCompany.getText().toString().trim()); //工作单位名称
        }
        if (!StringUtils2.isEmpty(archiveEtContact.getText().toString().trim())) {
            submitEntity.setForeignName(archiveEtContact.getText().toString().trim());   //联系人姓名
        }
        if (!StringUtils2.isEmpty(archiveEtContactAddr.getText().toString().trim())) {
            submitEntity.setForeignAddress(archiveEtContactAddr.getText().toString().trim());   //联系人地址
        }
        if (!StringUtils2.isEmpty(archiveEtContactPhone.getText().toString().trim())) {
            submitEntity.setForeignPhone(archiveEtContactPhone.getText().toString());   //联系人电话
        }
        // Saved on every destroy that loaded a draft, so the next visit with this patient id
        // restores the form.
        DictDbHelper.updateArchiveSubmit(submitEntity);
        }

        // Unregistered here to balance the registration in initEvents, so the user manager stops
        // calling onLogin on this destroyed activity.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }
}

/*
 * Collects a new patient's relation, name, ID number, phone, sex and insurance type, checks them
 * against values passed in by the caller, and then opens the archive user-info screen. initEvents
 * reads the expected values from the intent, and clicks lead to the relation screen, the sex and
 * insurance dialogs, or submission. Submission runs validateInputs and then checkUniformity, which
 * stops at the first field that differs and opens a dialog. Confirming that dialog copies its
 * edited value into the form, so the next submit checks again. When every check passes, the
 * choices are stored in preferences and the archive screen starts.
 */
package com.wellebex.patient.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.ArchiveActionContants;
import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.patient.R;
import com.wellebex.patient.dialog.InsuranceDialog;
import com.wellebex.patient.dialog.SexDialog;
import com.wellebex.patient.netbiz.response.PatientAddTransactRes;
import com.wellebex.patient.utils.PatientUtils;
import com.wellebex.systemset.utils.DictDbHelper;
import com.wellebex.systemset.utils.SystemSetUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import app.patient.PatientRequests;

import java.util.List;

/***
 * 创建就诊人界面基本信息录入和核实界面
 */
@Deprecated
public class PatientConfirmActivity extends WellebexBaseActivity implements
        IUserStatusListener,Toolbar.OnMenuItemClickListener{


    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private TextView patientConfirmTvRelation; ///<与就诊人关系
    @InjectView
    private EditText patientConfirmEtName;///<就诊人姓名
    @InjectView
    private EditText patientConfirmEtCard;///<就诊人身份证号
    @InjectView
    private EditText patientConfirmEtPhone; ///<就诊人手机号
    @InjectView
    private TextView patientConfirmTvSex;///<就诊人性别
    @InjectView
    private TextView patientConfirmTvInsurance;///<就诊人医保类型
    @InjectView
    private View patientConfirmBtnSubmit;///<提交按钮
    @InjectView
    private CustomNoticeView wellebexNoticeView;



    /**
     * 业务功能相关
     */
    private Integer relationResult;///<与就诊人关系标识
    private String patientName; ///<就诊人姓名
    private String patientIdCard; ///<就诊人身份证号码
    private String patientPhone; ///<就诊人手机号码
    /**
     * Expected sex code from the intent, or null when absent; checkUniformity compares it with sex
     * only when it is not null.
     */
    private Integer sexCode; ///<Intent传递过来的性别

    /**
     * Current relation choice, where -1 means none yet and validateInputs rejects it; it starts
     * from the intent and is replaced by the relation screen's result.
     */
    private int relation = -1; ///<与就诊人关系
    /**
     * Stays -1 until the sex dialog sets it, and validateInputs rejects -1.
     */
    private int sex = -1; //性别（0:女；1:男）
    private String insuranceName;
    /**
     * Code of the chosen insurance type; it is stored in preferences on submit and sent by
     * addPatient.
     */
    private String patientType = "";

    /**
     * Inflated once in showUniformityDialog and refilled for every later consistency dialog.
     */
    private View uniformityView;
    /**
     * Trimmed texts of the two dialog fields as they were when the dialog was shown;
     * UniformityDialogCallback compares these two.
     */
    private String firstUniformityText;
    private String secondUniformityText;
    /**
     * Null when the intent had no relation, and null turns off the relation check in
     * checkUniformity.
     */
    private Integer intentRelation;///<Intent传递过来的与就诊人关系标识
    /**
     * Read by InsuranceDialog only when the dialog is first built; each selection updates it after
     * that.
     */
    private Integer insuranceIndex = -1; ///<对话框选择时保存的选择index
    /**
     * UI组件相关
     */
    private SexDialog pendingDialog; ///<临时的一个弹出框
    private SexDialog sexDialog;
    private InsuranceDialog insuranceDialog;
    /**
     * 对话框标记
     */
    private boolean uniformityConfirmed = false; ///<核实对话框中两项内容是否一致
    private boolean initialized = true;
    /**
     * 点击事件实现
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Request code 1002 ties this launch to the branch in onActivityResult that reads the
            // chosen relation back.
            if (v.getId() == R.id.patientConfirmTvRelation) {
                ParamMap paramMap = new ParamMap();
                paramMap.put("patientRelation",relation);
                //点击录入就诊人关系打开关系选择界面
                paramMap.put("addPatientEnter",true);
                startActivityForResultByActionWithParams(PatientActionConstants.ACTION_PATIENT_RELATION.val(), 1002,paramMap);
            } else if (v.getId() == R.id.patientConfirmBtnSubmit) {

                // 获取就诊人姓名、就诊人身份证号、就诊人手机号
                String name = patientConfirmEtName.getText().toString().trim();
                String idCard = patientConfirmEtCard.getText().toString().trim();
                String phone = patientConfirmEtPhone.getText().toString().trim();

                // 判断用户输入值是否有效
                if (validateInputs(name, idCard, phone)) {
                    // 执行信息一致性判断流程
                    if (checkUniformity(name, idCard, phone)) {
                        // Stores the insurance code, the relation and crtType "0" in preferences
                        // before the archive screen opens.
                        PreferenceUtils.put("patientType", patientType);
                        PreferenceUtils.put("patientRelation", relation);
                        PreferenceUtils.put("crtType", "0");
                        ParamMap paramMap = new ParamMap();
                        paramMap.put("patientName",name);
                        paramMap.put("patientPhone",phone);
                        // The current time in milliseconds, as text, is used as the patientAccId
                        // value.
                        paramMap.put("patientAccId",System.currentTimeMillis() + "");
                        paramMap.put("patientIDCard",idCard);
                        paramMap.put("patientSex",sexCode != null ? sexCode + "" : "");
                        // Sex, age and birthday passed on are worked out from the ID number, not
                        // taken from the sex dialog choice.
                        paramMap.put("sexName",SystemSetUtils.getGenderText(SystemSetUtils.getGenderFromIdCard(idCard)));
                        paramMap.put("patientSex",String.valueOf(SystemSetUtils.getGenderFromIdCard(idCard)));
                        paramMap.put("patientAge",SystemSetUtils.getAgeFromIdCard(idCard));
                        paramMap.put("patientBirth",SystemSetUtils.getBirthdayFromIdCard(idCard));
                        startActivityByActionWithParams(ArchiveActionContants.ACTION_ARCHIVE_USER_INFO.val(),paramMap);
                    }
                }
            } else if (v.getId() == R.id.patientConfirmTvSex) {
                if (sexDialog == null) {
                    // Built once and reused: index 0 (男) sets sex to 1 and index 1 (女) sets it to
                    // 0.
                    sexDialog = new SexDialog(PatientConfirmActivity.this, new String[]{"男", "女"}, new SexDialog.SexSelectListener() {
                        @Override
                        public void onSelect(String sex, int index) {
                            patientConfirmTvSex.setText(sex);
                            if (index == 0) {
                                PatientConfirmActivity.this.sex = 1; // 男
                            } else if (index == 1) {
                                PatientConfirmActivity.this.sex = 0; // 女
                            }
                        }
                    });
                }
                // Keeps the same dialog from being shown twice.
                if (!sexDialog.isShowing()) {
                    sexDialog.show();
                }
            }else if(v.getId() == R.id.patientConfirmTvInsurance){
                if (insuranceDialog == null) {
                    // The list of types and the starting index are read only here, on the first
                    // open.
                    insuranceDialog = new InsuranceDialog(PatientConfirmActivity.this, DictDbHelper.getAllPatTypes(),insuranceIndex,
                            new InsuranceDialog.InsuranceSelectListener() {
                                @Override
                                public void onSelect(String insName, String insCode, int index) {
                                    // 记录下选择的索引，重新打开的时候就选择上次选择的索引
                                    insuranceIndex = index;
                                    // An empty name keeps the earlier insuranceName and
                                    // patientType, and the label is set again to that earlier
                                    // name.
                                    if (!StringUtils2.isEmpty(insName)) {
                                    insuranceName = insName;
                                    //医保类型
                                    patientType = insCode;
                                    }
                                    patientConfirmTvInsurance.setText(insuranceName);
                                }
                            });
                }
                insuranceDialog.show();
            }
        }
    };

    /**
     * 校验用户输入是否完整
     */
    private boolean validateInputs(String name, String idCard, String phone) {
        // Checks run in a fixed order and stop at the first gap with a toast: relation, name, ID
        // number, phone, sex, then insurance.
        if (relation == -1) {
            ToastHelper.showToast(this, R.string.wellebex_patient_confirm_relative_toast);
            return false;
        }
        // 姓名为空
        if (StringUtils2.isEmpty(name)) {
            ToastHelper.showToast(this, R.string.wellebex_patient_confirm_name_toast);
            return false;
        }
        // 身份证为空
        if (StringUtils2.isEmpty(idCard)) {
            ToastHelper.showToast(this, R.string.wellebex_patient_confirm_card_toast);
            return false;
        }
        //手机号为空
        if (StringUtils2.isEmpty(phone)) {
            ToastHelper.showToast(this, R.string.wellebex_patient_confirm_phone_toast);
            return false;
        }
        if (sex == -1) {
            ToastHelper.showToast(this, R.string.wellebex_patient_confirm_sex_toast);
            return false;
        }
        // 必须选择医保类型
        if(StringUtils2.isBlank(insuranceName)){
            ToastHelper.showToast(this, R.string.wellebex_patient_confirm_insurance_toast);
            return false;
        }
        return true;
    }
    /**
     * 从Intent读取传递过来的参数
     *
     * @return
     */
    private boolean readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            patientName = intent.getStringExtra("patientName");
            patientIdCard = intent.getStringExtra("patientIDCard");
            patientPhone = intent.getStringExtra("patientPhone");
            // A missing relation extra gives -1, which leaves the relation unchosen until the
            // relation screen returns one.
            relation = intent.getIntExtra("patientRelation", -1);
            intentRelation = relation;
            // -1 becomes null so that checkUniformity skips the relation comparison.
            intentRelation = (intentRelation == -1) ? null : intentRelation;
            // The int extra is boxed into sexCode and -1, the value for a missing extra, becomes
            // null, which turns off the sex comparison.
            sexCode = (sexCode = intent.getIntExtra("patientSex",-1)) != -1?sexCode:null; //从intent获取的是int型，默认值赋值为-1
            return true;
        }
        return true;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_patient_confirm;
    }
    @Override
    protected void initEvents() {
        statusBarColor = 0;
        setupToolbarBack(wellebexToolBar);
        // The home item in this menu is handled by onMenuItemClick.
        wellebexToolBar.inflateMenu(R.menu.wellebex_menu_home);
        wellebexToolBar.setOnMenuItemClickListener(this);
        wellebexNoticeView.setContent(DynamicConfigEnum.PATIENT_MANAGER_CONFIRM_HINT);
        if (readIntentExtras()) {
            initViews();
        }
        PatientUtils.syncResourceData(this);
    }

    /**
     * 初始化界面组件
     */
    private void initViews(){
        // Shows the name for the relation passed in, or for -1 when none was passed.
        patientConfirmTvRelation.setText(PatientUtils.getRelationName(relation));
        patientConfirmTvRelation.setOnClickListener(clickListener);
        patientConfirmBtnSubmit.setOnClickListener(clickListener);
        patientConfirmTvSex.setOnClickListener(clickListener);
        patientConfirmTvInsurance.setOnClickListener(clickListener);
    }
    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onLogout() {
    }

    //onActivityResult中的data可能为null
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1002, the relation screen, is handled; a cancelled result or missing data
        // leaves the relation as it was.
        if(1002 == requestCode){
            if (resultCode == RESULT_OK && data != null) {//关系选择界面返回的结果
                relationResult = data.getIntExtra("patientRelation",-1);
                // -1 in the result means no choice, so it is ignored.
                if(relationResult != -1){
                    relation = relationResult;
                    patientConfirmTvRelation.setText(PatientUtils.getRelationName(relationResult));
                }
            }
        }
    }


    /**
     * Handles the OK button of the consistency dialog: sourceEdit is the dialog's editable second
     * field and targetEdit is the form field to update.
     */
    private class UniformityDialogCallback extends MaterialDialog.MaterialDialogCallback {

        private EditText sourceEdit;
        private EditText targetEdit;

        public UniformityDialogCallback(EditText sourceEdit, EditText targetEdit) {
            this.sourceEdit = sourceEdit;
            this.targetEdit = targetEdit;
        }

        @Override
        public void onPositive(MaterialDialog dialog) {
            // Compares the texts captured when the dialog was shown, so edits made inside the
            // dialog do not change uniformityConfirmed; the edited text is then copied into the
            // form field so the next submit checks it.
            try {
                // 判断两项内容是否一致
                if (PatientConfirmActivity.this.firstUniformityText.equals(PatientConfirmActivity.this.secondUniformityText)) {
                    PatientConfirmActivity.this.uniformityConfirmed = true;
                } else {
                    PatientConfirmActivity.this.uniformityConfirmed = false;
                }
                // 对话框确认时将第二个输入的数值赋给外部参数
                targetEdit.setText(sourceEdit.getText().toString().trim());
            } catch (Exception e) {

            }
        }
    }


    /**
     * 执行添加就诊人业务
     */
    private void addPatient(String patientName, String patientIdCard, String patientPhone) {
        // Sends the selected sex, relation and patientType with the given name, ID number and
        // phone.
        showProgress(this);
        PatientRequests.addPatientTransact(this, patientName
                , sex, patientIdCard, patientPhone, relation, patientType,new IHttpRequestListener<PatientAddTransactRes>() {
                    @Override
                    public void onSuccess(PatientAddTransactRes response, List<PatientAddTransactRes> modelList,String outBioauthToken) {
                        dismissProgress();
                        // On success this sets RESULT_OK, opens the transact explanation screen
                        // with the returned details when the response is not null, and finishes in
                        // both cases; on failure only the progress indicator is hidden.
                        String patId = response != null ? response.getPatId() : null;
                        setResult(RESULT_OK);
                        if(response != null){
                            ParamMap paramMap = new ParamMap();
                            paramMap.put("patId",response.getPatId());
                            paramMap.put("patientName",response.getPatientName());
                            paramMap.put("patientIDCard",response.getCardNo());
                            paramMap.put("patientPhone", response.getPhoneNo());
                            paramMap.put("patientType",patientType);
                            paramMap.putInteger("patientSex",response.getSex());
                            paramMap.put("crtType", "0");
                            startActivityByActionWithParams(PatientActionConstants.ACTION_PATIENT_TRANSACT_EXPLAIN.val(), paramMap);
                        }

                        finish();
                    }
                    @Override
                    public void onFail(String resCode, String resHintMsg) {
                        dismissProgress();
                    }
                });
    }




    /**
     * 进行信息一致性判断流程
     */
    private boolean checkUniformity(String name, String idCard, String phone) {
        // 先判断手机号
        if (!phone.equals(patientPhone)) {
            // Checks run in this order: phone, name, relation, ID number, sex. Each mismatch shows
            // one dialog and returns false, so the user must submit again to reach the next check.
            // Example: an expected phone of 13800000000 and a typed 13900000000 open the phone
            // dialog with the expected number first and the typed one second. An expected value
            // that is null never equals the typed text, so that dialog opens on every submit.
            showUniformityDialog(R.string.wellebex_patient_confirm_phone_uniformity_title,0
                    ,patientPhone,0,phone, patientConfirmEtPhone);
            return false;
        }

        if (!name.equals(patientName)) {
            showUniformityDialog(R.string.wellebex_patient_confirm_name_uniformity_title,0
                    ,patientName,0,name, patientConfirmEtName);
            return false;
        }
        // Comparing Integer with int unboxes it, so values are compared; the check is skipped when
        // no relation came with the intent.
        if(intentRelation != null && intentRelation != relation){
            showMessageDialog(R.string.wellebex_patient_confirm_relative_noequal_toast);
            return false;
        }
        if (!idCard.equals(patientIdCard)) {
            showUniformityDialog(R.string.wellebex_patient_confirm_card_uniformity_title,0
                    ,patientIdCard,0,idCard, patientConfirmEtCard);
            return false;
        }
        // Same value comparison for sex; since sex is 1 for 男 and 0 for 女, sexCode has to use that
        // coding to pass.
        if(sexCode != null && sexCode != sex){
            showMessageDialog(R.string.wellebex_patient_confirm_sex_noequal_toast);
            return false;
        }
        return true;
    }


    /**
     * Shows a message with a single acknowledge button whose callback does nothing; the user
     * corrects the field and submits again.
     */
    private void showMessageDialog(int title){
        new MaterialDialog.Builder(this).theme(Theme.LIGHT)
                .content(title)
                .positiveText(R.string.wellebex_patient_select_knowed_btn)
                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                .callback(new MaterialDialog.MaterialDialogCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                    }
                })
                .show();
    }
    /**
     * 在弹出框标题+两个可修改提示项的复杂对话框
     */
    private void showUniformityDialog(int title, int contentLabel1,String content1,int contentLabel2,String content2, EditText destInput) {
        // The inflated view is kept and refilled on each call instead of being built again.
        if (this.uniformityView == null) {
            this.uniformityView = getLayoutInflater().inflate(R.layout.wellebex_dialog_patient_confirm_uniformity, null);
        }
        // 1、显示标题
        ((TextView) this.uniformityView.findViewById(R.id.patientUniformityDialogTitle)).setText(title);
        // 2、第一个选择项的标签和内容
        if(contentLabel1 == 0){
            // A label of 0 picks the default label string, and each call in checkUniformity passes
            // 0.
            contentLabel1 = R.string.wellebex_patient_confirm_uniformity_first_label;
        }
        ((TextView) this.uniformityView.findViewById(R.id.patientUniformityDialogFirstLabel)).setText(contentLabel1);
        ((EditText) this.uniformityView.findViewById(R.id.patientUniformityDialogFirstContent)).setText(content1);
        // 3、第二个选择项的标签和内容
        if(contentLabel2 == 0){
            contentLabel2 = R.string.wellebex_patient_confirm_uniformity_second_label;
        }
        ((TextView) this.uniformityView.findViewById(R.id.patientUniformityDialogSecondLabel)).setText(contentLabel2);
        EditText uniformityEdit = this.uniformityView.findViewById(R.id.patientUniformityDialogSecondContent);
        uniformityEdit.setText(content2);
        /**
         * 4、记录下刚展示时两个输入框的文本内容，在确定时进行比较
         */
        this.firstUniformityText = ((EditText) this.uniformityView.findViewById(R.id.patientUniformityDialogFirstContent))
                .getText().toString().trim();
        // Captured right after the fields are filled, so the two texts are the trimmed content1
        // and content2 that the OK callback compares.
        this.secondUniformityText = ((EditText) this.uniformityView.findViewById(R.id.patientUniformityDialogSecondContent))
                .getText().toString().trim();
        // 弹出一致性核实对话框
        new MaterialDialog.Builder(this).theme(Theme.LIGHT)
                .customView(uniformityView, false)
                .positiveText(android.R.string.ok)
                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                .callback(new UniformityDialogCallback(uniformityEdit, destInput))
                .show();
    }

    @Override
    protected void onDestroy() {
        // Each dialog still showing is dismissed before the activity is destroyed, so its window
        // does not outlive the activity.
        if (this.pendingDialog != null) {
            if (this.pendingDialog.isShowing()) {
                this.pendingDialog.dismiss();
            }
            this.pendingDialog = null;
        }
        if (this.sexDialog != null) {
            if (this.sexDialog.isShowing()) {
                this.sexDialog.dismiss();
            }
            this.sexDialog = null;
        }
        if (this.insuranceDialog != null) {
            if (this.insuranceDialog.isShowing()) {
                this.insuranceDialog.dismiss();
            }
            this.insuranceDialog = null;
        }
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbarHomeBtn) {
            startHomeActivity();
        }
        // Returns false for every item, including the home button after it has started the home
        // screen.
        return false;
    }
}

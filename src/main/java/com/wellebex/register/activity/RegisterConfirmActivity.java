/*
 * Shows the confirmation screen for booking a clinic appointment and submits the booking.
 * loadIntentData fills the schedule fields and labels from the launching Intent. initEvents then
 * sets titles, reads the slider-verification limits from SysConfigCache and wires the click
 * handlers, and onActivityResult stores the patient picked from the patient list. A confirm tap
 * passes a login check, a patient check and an optional age-by-department rule before
 * submitRegistration, which applies the slider lockout kept in PreferenceUtils and then picks
 * registerRetry, registerToday or registerNormal. A successful request opens the registration
 * detail screen and finishes this one, and every failure goes to handleRegisterError.
 */
package com.wellebex.register.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.systemset.utils.IdCardUtils;
import com.wellebex.bridge.utils.DialogUtils;
import com.wellebex.bridge.utils.TextFormatUtils;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.register.R;
import com.wellebex.register.util.RegisterTimeConverter;
import com.wellebex.systemset.netbiz.request.PatientRequest2;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.response.patient.PatientInfoRes;
import com.wellebex.systemset.netbiz.response.register.RegisterListRes;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import app.callback2.ConfirmCallback;
import app.config3.SysConfigCache;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 挂号 -- 确认挂号界面
 */
public class RegisterConfirmActivity extends WellebexBaseActivity implements IUserStatusListener, Toolbar.OnMenuItemClickListener {
    @InjectView
    private View patInfoLayout;//就诊人信息栏
    @InjectView
    private ImageView arrowIV;//就诊人选择-入口得到箭头

    @InjectView
    private TextView patNameTipTxt;//“选择就诊人”文本提示（未选择就诊人之前可见）

    @InjectView
    private TextView regAddpatTip;//“输入就诊人信息”文本提示（选择就诊人之后可见）
    @InjectView
    private TextView patNameTxt;//“就诊人姓名”文本（选择就诊人之后可见）
    @InjectView
    private TextView patPhoneTxt;//“就诊人手机号码”文本（选择就诊人之后可见）
    @InjectView
    private TextView regTitleTV;//“就诊信息”-大标题
    @InjectView
    private TextView regSectTitleTV;//“科室”-标题
    @InjectView
    private TextView regSectTxt;//“科室”-文本
    @InjectView
    private TextView subjectNameTitleTV;//"专家名称"-标题
    @InjectView
    private TextView subjectNameTxt;//"专家名称"-文本
    @InjectView
    private TextView sectAreaTitleTxt;//"科室位置“-标题
    @InjectView
    private TextView sectAreaTxt;//”科室位置“-文本
    @InjectView
    private TextView regDoctorTitleTV;//"就诊医生"-标题
    @InjectView
    private TextView regDoctorTxt;//"就诊医生"-文本
    @InjectView
    private TextView regDoctorTipTxt;//”名医简介“-文本提示
    @InjectView
    private TextView visitDateTitleTV;//"就诊日期"-标题
    @InjectView
    private TextView visitDateTxt;//"就诊日期"-文本

    @InjectView
    private TextView visitNumberTitleTV;//"就诊序号"-标题
    @InjectView
    private TextView visitNumberTxt;//"就诊序号"-文本

    @InjectView
    private TextView visitTimeTitleTV;//"就诊时间"-标题
    @InjectView
    private TextView visitTimeTxt;//"就诊时间"-文本

    @InjectView
    private TextView regCostTitleTV;//"挂号费用"-标题
    @InjectView
    private TextView regCostTxt;//"挂号费用"-文本

    @InjectView
    private RoundCornerButton regConfirmBtn;//确认挂号按钮
    @InjectView
    private Toolbar wellebexToolBar;//用于切换到首页的toolbar

    private int regType;//挂号类型 0-普通预约挂号；1-当日挂号
    /**
     * Defaults to -1 when the Intent lacks it. In the age rule it is compared as a string against
     * the configured department numbers.
     */
    private Long sectId;
    private String schId;//排班ID
    /**
     * An empty docId hides regDoctorTxt in initEvents. It is also sent as doc32Id to the doctor
     * detail screen and copied into the detail RegisterListRes.
     */
    private String docId;//医生ID32位
    private Long hosDistId;//院区ID
    private String schDate;//排班日期
    private Double cost;//挂号费
    private String patientAccId;//就诊人AccId
    /**
     * Holds -666 when the extra is missing, both in loadIntentData and in onActivityResult.
     */
    private Long patId;//就诊人ID
    private String patientName;//就诊人姓名
    private String patientCardNum;//就诊人证件号
    private String patientCardType;//就诊人证件类型
    private String patientIDCard;//就诊人身份证
    private String patientPsvFlag;//就诊人纸质申请单标识，为3时提示失败
    private String patientPhone;//就诊人手机号码
    /**
     * Set only from the patient list result, and copied into the detail RegisterListRes by
     * putRegisterDetail.
     */
    private String documentId;
    private boolean isRetryReg;//是否重新挂号,默认false
    /***星期类型**/
    private String weekType;
    /**** 上下午类型*/
    private String dayType;
    /**** 对应医生就诊序号*/
    private String takeIndex;
    private String deptName;
    private String subjectName;
    private String clinicAddr;
    private String docName;
    private String startTime;
    /**
     * Reloaded from preferences at the start of each slider check and incremented in
     * handleRegisterError, so the count outlives this screen.
     */
    private int sliderFailCount = 0;//滑动验证失败次数
    private String sliderLimitEnable;//是否开启滑动验证 1-开启
    /**
     * In seconds. It is multiplied by 1000 before being compared with the millisecond timestamps
     * stored in preferences.
     */
    private int sliderLimitInTime;//时间范围
    private int sliderLimitMum;//滑动验证失败次数上限
    /**
     * In seconds. It is multiplied by 1000 for the lock comparison and divided by 60 for the
     * minutes shown in the lockout toast.
     */
    private int sliderLimitLockTime;//锁定时间
    /**
     * Passed to each request, to the patient list, and to pickInternational to choose between the
     * two string resources.
     */
    private String inteMedicalType;//1-国际化医疗

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_register_confirm;
    }

    @Override
    protected void initEvents() {
        // Intent data must be loaded first, because regType, inteMedicalType, isRetryReg and docId
        // decide the titles, labels and click wiring set below.
        loadIntentData();
        //导航按钮
        setupToolbarBack(wellebexToolBar);
        //设置标题
        if(regType==1){
            // regType 1 gets the same-day button text and title, and any other value gets the
            // appointment text. pickInternational chooses one of the two resources depending on
            // whether inteMedicalType is "1".
            regConfirmBtn.setButtonText(getString(LanguageUtils.pickInternational("1".equals(inteMedicalType),
                    R.string.wellebex_register_todayregconfirm_title, R.string.wellebex_register_todayregconfirm_title_en)));
            setTitle(LanguageUtils.pickInternational("1".equals(inteMedicalType),
                    R.string.wellebex_register_todayconfirm_title, R.string.wellebex_register_todayconfirm_title_en));
        }else {
            regConfirmBtn.setButtonText(getString(LanguageUtils.pickInternational("1".equals(inteMedicalType),
                    R.string.wellebex_register_regconfirm_title, R.string.wellebex_register_regconfirm_title_en)));
            setTitle(LanguageUtils.pickInternational("1".equals(inteMedicalType),
                    R.string.wellebex_register_confirm_title, R.string.wellebex_register_confirm_title_all_en));
        }
        if ("1".equals(inteMedicalType)) {
            // Only international-medical bookings replace the layout's section labels.
            setLocalizedLabels();
        }
        //添加登录状态监听
        WellebexUserManager.getInstance().addStatusListener(RegisterConfirmActivity.this);
        //滑动验证参数
        String sliderPatams = SysConfigCache.getConfigValue(DynamicConfigEnum.SYSTEMSET_SLIDER_PATAMS_HINT);
        // The config value is a JSON array whose first object holds the four slider values as
        // strings. When it is empty, sliderLimitEnable stays null and submitRegistration skips the
        // slider check.
        if(!TextUtils.isEmpty(sliderPatams)){
            try {
                JSONArray sliderArray = new JSONArray(sliderPatams);
                JSONObject sliderObj = sliderArray.getJSONObject(0);
                if(sliderObj!=null){
                    //开启
                    sliderLimitEnable = sliderObj.getString("sliderLimitEnable");
                    //时间范围
                    sliderLimitInTime = Integer.parseInt(sliderObj.getString("sliderLimitInTime"));
                    //滑动验证错误次数
                    sliderLimitMum = Integer.parseInt(sliderObj.getString("sliderLimitMum"));
                    //锁定时间
                    sliderLimitLockTime = Integer.parseInt(sliderObj.getString("sliderLimitLockTime"));
                }
            } catch (Exception e) {
                // A parse failure (bad JSON, missing key or non-numeric text) is only printed.
                // Fields assigned before the failure keep their new values and the rest keep their
                // defaults.
                e.printStackTrace();
            }
        }
        //toolbar添加首页按钮
        wellebexToolBar.inflateMenu(R.menu.wellebex_menu_home);
        // The menu is inflated first so the home button view can be looked up and relabelled.
        ActionMenuItemView homeBtn = wellebexToolBar.findViewById(R.id.toolbarHomeBtn);
        homeBtn.setText(getString(LanguageUtils.pickInternational("1".equals(inteMedicalType),
                R.string.wellebex_toolbar_homebtn_hint, R.string.wellebex_toolbar_homebtn_hint_en)));
        wellebexToolBar.setOnMenuItemClickListener(this);

        // In retry mode the patient comes fixed from the Intent. The arrow is hidden (INVISIBLE
        // keeps its space) and the row click is removed, so the patient list cannot be opened.
        if (!isRetryReg) {
            arrowIV.setVisibility(View.VISIBLE);
            patInfoLayout.setOnClickListener(clickListener);
        } else {
            //如果是重新挂号，取消就诊人选择入口
            arrowIV.setVisibility(View.INVISIBLE);
            patInfoLayout.setOnClickListener(null);
            patNameTxt.setText(patientName);
            // The phone number is masked by DataMaskUtil before it is shown.
            patPhoneTxt.setText(getString(R.string.wellebex_register_comfirm_phoneno, DataMaskUtil.maskPhone(patientPhone)));
            refreshPatientVisibility();
        }
        // One shared clickListener serves these views and tells them apart by reference in
        // onDebouncedClick.
        regConfirmBtn.setOnClickListener(clickListener);
        regDoctorTxt.setOnClickListener(clickListener);

        regDoctorTipTxt.setOnClickListener(clickListener);

        //没有医生ID时隐藏医生名这项，有则显示出来
        if (TextUtils.isEmpty(docId)) {
            // GONE removes the doctor row's space when no doctor id was passed.
            regDoctorTxt.setVisibility(View.GONE);
        } else {
            regDoctorTxt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a missing result Intent leaves the current patient unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        } else {
            switch (requestCode) {
                // 1004 is the request code passed when clickListener opens the patient list.
                case 1004:
                    try {
                        patientAccId = data.getStringExtra("patientAccId");
                        patId = data.getLongExtra("patId", -666);
                        patientPhone = data.getStringExtra("patientPhone");
                        patientName = data.getStringExtra("patientName");
                        documentId = data.getStringExtra("documentId");
                        patientCardNum = data.getStringExtra("patientCardNum");
                        patientCardType = data.getStringExtra("patientCardType");
                        patientIDCard = data.getStringExtra("patientIDCard");
                        patientPsvFlag = data.getStringExtra("patientPsvFlag");
                        // With a name set, the text is the name followed by the pat_id resource
                        // with patientAccId substituted. An empty name shows a blank line.
                        patNameTxt.setText(StringUtils2.isEmpty(patientName) ? "" : (patientName + getString(LanguageUtils.pickInternational("1".equals(inteMedicalType),
                                R.string.wellebex_register_comfirm_pat_id,R.string.wellebex_register_comfirm_pat_id_en), patientAccId)));
                        patPhoneTxt.setText(getString(LanguageUtils.pickInternational("1".equals(inteMedicalType),
                                R.string.wellebex_register_comfirm_phoneno, R.string.wellebex_register_comfirm_phoneno_en),
                                DataMaskUtil.maskPhone(patientPhone)));
                        // A psv flag of "3" shows an informational dialog whose buttons do nothing
                        // further. The chosen patient stays selected.
                        if("3".equalsIgnoreCase(patientPsvFlag)){
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(RegisterConfirmActivity.this)
                                    .theme(Theme.LIGHT)
                                    .content(R.string.wellebex_register_reglist_onlinefilefail)
                                    .positiveText(R.string.wellebex_register_comfirm_know)
                                    .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                                    .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                                    .callback(new MaterialDialog.ButtonCallback() {

                                        @Override
                                        public void onPositive(MaterialDialog dialog) {}

                                        @Override
                                        public void onNegative(MaterialDialog dialog) {
                                            }
                                    });
                            builder.show();
                        }
                        // Runs after the fields are updated, so the swap between tip and name
                        // reflects the new patientName.
                        refreshPatientVisibility();
                    } catch (Exception e){
                        // Any exception here is printed and ends the handling. Fields already
                        // assigned keep their new values.
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Each branch compares the clicked view by reference against the injected views.
            if (v == patInfoLayout) {
                if(!WellebexUserManager.isLoggedIn()){
                    // When not logged in, the login screen opens instead. onLogin then finishes
                    // this activity.
                    startLoginActivity();
                    return;
                }
                ParamMap paramMap = new ParamMap();
                // The list opens with PatientisChoose set. Its result comes back to
                // onActivityResult under request code 1004.
                paramMap.put("PatientisChoose", true);
                paramMap.put("inteMedicalType",inteMedicalType);
                startActivityForResultByActionWithParams(
                        PatientActionConstants.ACTION_PATIENT_LIST.val(),
                        1004, paramMap);
            } else if (v == regConfirmBtn) {
                if(!WellebexUserManager.isLoggedIn()){
                    startLoginActivity();
                    return;
                }
                // An empty patientName means no patient has been chosen yet. A dialog asks for one
                // and nothing is submitted.
                if (StringUtils2.isEmpty(patientName)) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(RegisterConfirmActivity.this)
                            .theme(Theme.LIGHT)
                            .content(R.string.wellebex_register_comfirm_choose)
                            .positiveText(R.string.wellebex_register_comfirm_know)
                            .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                            .callback(new MaterialDialog.ButtonCallback() {

                                @Override
                                public void onPositive(MaterialDialog dialog) {}
                            });
                    builder.show();
                    return;
                } else { //就诊人信息不为空，按挂号规则校验年龄与科室
                    // The rule's first object gives comma-separated department numbers, an age
                    // limit and a tip text. Example: checkSectNos "12,15", checkAge "14", sectId
                    // 15 and a patient aged 10 show the tip dialog. Continue submits and Cancel
                    // does nothing.
                    String registerRuleConfig = SysConfigCache.getConfigValue(DynamicConfigEnum.REGISTER_REGRULE_HINT);
                    if (!StringUtils2.isEmpty(registerRuleConfig)) {
                        try {
                            JSONArray jsonArray = new JSONArray(registerRuleConfig);
                            JSONObject checkRegisterJSONObject = jsonArray.getJSONObject(0);
                            if (null != checkRegisterJSONObject) {
                                String checkSectNos = checkRegisterJSONObject.getString("checkSectNos");
                                String checkAge = checkRegisterJSONObject.getString("checkAge");
                                String tips = checkRegisterJSONObject.getString("tips");
                                // Matching is an exact string comparison against
                                // String.valueOf(sectId), so a sectId of -1 from a missing extra
                                // matches only if "-1" is listed.
                                String sectNos[] = checkSectNos.split(",");
                                List<String> checkSectId = new ArrayList<>();
                                for (String sectId : sectNos) {
                                    checkSectId.add(sectId);
                                }

                                // The age is derived from the ID card number held in
                                // patientIDCard.
                                int age = IdCardUtils.getAgeFromIdCard(patientIDCard);
                                // Both conditions must hold: the patient is younger than checkAge
                                // and the department is listed.
                                if (age < Integer.parseInt(checkAge) && checkSectId.contains(String.valueOf(sectId))) {
                                    MaterialDialog.Builder builder = new MaterialDialog.Builder(RegisterConfirmActivity.this)
                                            .theme(Theme.LIGHT)
                                            .content(tips)
                                            .negativeText(R.string.wellebex_register_notice_cancel)
                                            .positiveText(R.string.wellebex_register_detail_contient)
                                            .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                                            .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                                            .callback(new MaterialDialog.ButtonCallback() {
                                                @Override
                                                public void onNegative(MaterialDialog dialog) {
                                                }

                                                @Override
                                                public void onPositive(MaterialDialog dialog) {
                                                    submitRegistration();
                                                }
                                            });
                                    builder.show();
                                    // This return keeps the submit at the bottom from running.
                                    // Submission now waits for the dialog's positive button.
                                    return;
                                }
                            }
                        } catch (JSONException e) {
                            // On a JSON error the age check is skipped and the code falls through
                            // to submit.
                            e.printStackTrace();
                        }
                    }
                }
                // Reached when no rule is configured, when the rule does not apply, or when its
                // JSON fails to parse.
                submitRegistration();
            } else if (v == regDoctorTipTxt) {
                //医生介绍
                ParamMap paramMap = new ParamMap();
                // The detail screen gets the doctor id, name and hospital district. hosDistId is
                // -1 if the Intent lacked it.
                paramMap.put("doc32Id", docId);
                paramMap.put("docName", docName);
                paramMap.putLong("hosId", hosDistId);
                startActivityByActionWithParams(
                        DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(),
                        paramMap);
            }
        }
    };

    /**
     * 提交挂号
     */
    private void submitRegistration() {
        // The lockout uses four preference keys: verifySliderTime (start of the counting window),
        // verifySliderLimitTime (start of the lock), verifySliderNumber (failure count) and
        // verifySliderTimit (lock flag).
        if("1".equals(sliderLimitEnable)){
            long verifySliderTime = PreferenceUtils.getLong("verifySliderTime");
            long verifySliderLimitTime = PreferenceUtils.getLong("verifySliderLimitTime");
            sliderFailCount = PreferenceUtils.getInt("verifySliderNumber");
            boolean bl = PreferenceUtils.getBoolean("verifySliderTimit");

            // A count of 0 or -1 starts a new counting window at the current time.
            if (sliderFailCount == 0 || sliderFailCount == -1) {
                PreferenceUtils.put("verifySliderTime", System.currentTimeMillis());
            }
            //达到次数上限
            if (sliderFailCount >= sliderLimitMum) {
                // Example with limits of 3 failures in 60 s and a 300 s lock. At the third failure
                // within 60 s, the flag is set, the lock starts and the toast shows 3 and 5
                // minutes. Taps before 300 s pass show the toast again. After 300 s the count
                // resets and the window restarts, but that tap still returns without submitting.
                if (!bl && (System.currentTimeMillis() - verifySliderTime) <= sliderLimitInTime * 1000) {
                    PreferenceUtils.put("verifySliderLimitTime", System.currentTimeMillis());
                    PreferenceUtils.put("verifySliderTimit", true);
                    ToastHelper.showToast(RegisterConfirmActivity.this,getString(R.string.wellebex_system_slider_error_tip, sliderFailCount + "" ,
                            sliderLimitLockTime / 60 + ""));
                } else if (System.currentTimeMillis() - verifySliderLimitTime > sliderLimitLockTime * 1000) {
                    PreferenceUtils.put("verifySliderTimit", false);
                    PreferenceUtils.put("verifySliderNumber", 0);
                    PreferenceUtils.put("verifySliderTime", System.currentTimeMillis());
                } else {
                    ToastHelper.showToast(RegisterConfirmActivity.this, getString(R.string.wellebex_system_slider_error_tip,
                            sliderFailCount + "", sliderLimitLockTime / 60 + ""));
                }
                // The progress is hidden before returning, so a blocked attempt leaves no spinner.
                dismissProgress();//隐藏圆形进度条
                return;
            }
        }
        // isRetryReg takes priority over regType, and any regType other than 1 goes to the
        // appointment request.
        if (isRetryReg) {//重新挂号
            registerRetry();
        } else if (1 == regType) {//当日挂号
            registerToday();
        } else {//预约挂号
            registerNormal();
        }
    }

    private void registerRetry() {
        // Uses the access-register request with takeIndex and several null optional fields.
        showProgress(RegisterConfirmActivity.this);
        RegisterRequest.submitAccessRegisterOpt(RegisterConfirmActivity.this, schId, patId, patientCardNum, patientCardType, patientName, patientPhone,
                patientIDCard, patientPsvFlag, null, takeIndex, null, null, null,
                null, "1".equals(inteMedicalType),
                new IHttpRequestListener<RegisterListRes>() {
                    @Override
                    public void onSuccess(RegisterListRes res, List<RegisterListRes> resList,
                                          String causes) {
                        dismissProgress();

                        // These are the same detail parameters as in registerToday. registerNormal
                        // also passes queueId, isQueue, patId and schId.
                        ParamMap params = new ParamMap();
                        params.put("regId", res.getRegId());
                        params.put("isReglistenter", false);
                        params.put("patientPhone", patientPhone);
                        params.put("patientIDCard", patientIDCard);
                        params.put("isRetryReg", isRetryReg);
                        putRegisterDetail(params);

                        startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DETAIL.val(), params);
                        // Finishing removes the confirm screen, so going back from the detail
                        // screen skips it.
                        finish();
                    }

                    @Override
                    public void onFail(String errCode, String errMsg) {
                        // All three request methods send failures to handleRegisterError.
                        handleRegisterError(errCode, errMsg);
                    }
                }
        );
    }

    /**
     * 根据是否已选择就诊人刷新显示
     */
    private void refreshPatientVisibility() {
        // patNameTipTxt uses GONE while the other three use INVISIBLE. The chooser tip frees its
        // space once a patient is shown, and the name, phone and input tip keep theirs while
        // hidden.
        regAddpatTip.setVisibility(TextUtils.isEmpty(patientName) ? View.INVISIBLE : View.VISIBLE);
        patNameTipTxt.setVisibility(TextUtils.isEmpty(patientName) ? View.VISIBLE : View.GONE);
        patNameTxt.setVisibility(TextUtils.isEmpty(patientName) ? View.INVISIBLE : View.VISIBLE);
        patPhoneTxt.setVisibility(TextUtils.isEmpty(patientName) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 加载从上一个页面传来的数据
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        // A null Intent leaves every field at its default and the labels unfilled.
        if (intent == null) {
            return;
        }
        isRetryReg = intent.getBooleanExtra("isRetryReg", false);
        // Patient fields come from the Intent only in retry mode. Otherwise the patient is chosen
        // later through onActivityResult.
        if (isRetryReg) {
            patientAccId = intent.getStringExtra("patientAccId");
            patId = intent.getLongExtra("patId", -666);
            patientCardNum = intent.getStringExtra("patientCardNum");
            patientCardType = intent.getStringExtra("patientCardType");
            patientName = intent.getStringExtra("patientName");
            patientPhone = intent.getStringExtra("patientPhone");
            patientIDCard = intent.getStringExtra("patientIDCard");
            patientPsvFlag = intent.getStringExtra("patientPsvFlag");
        }
        sectId = intent.getLongExtra("sectId", -1);
        docId = intent.getStringExtra("docId");
        hosDistId = intent.getLongExtra("hosDistId", -1);
        schDate = intent.getStringExtra("schDate");//排班日期
        cost = intent.getDoubleExtra("cost", 0); //挂号费
        dayType = intent.getStringExtra("dayType");//上下午
        weekType = intent.getStringExtra("weekType");
        startTime = intent.getStringExtra("startTime");
        docName = intent.getStringExtra("docName");
        //科室位置、专家名称、科室名称
        clinicAddr = intent.getStringExtra("clinicAddr");
        subjectName = intent.getStringExtra("subjectName");
        deptName = intent.getStringExtra("deptName");

        // Passing regType as the default keeps its initial 0 (appointment) when the extra is
        // absent.
        regType = intent.getIntExtra("regType", regType);
        inteMedicalType = intent.getStringExtra("inteMedicalType");
        schId =intent.getStringExtra("schId");

        takeIndex = intent.getStringExtra("takeIndex");

        //显示对应的信息
        String sectName = TextFormatUtils.format(deptName);
        // deptName is formatted by TextFormatUtils before display, and the same formatting is
        // reused in putRegisterDetail.
        regSectTxt.setText(StringUtils2.isEmpty(sectName) ? "" : sectName);
        subjectNameTxt.setText(StringUtils2.isEmpty(subjectName) ? "" : subjectName);
        sectAreaTxt.setText(StringUtils2.isEmpty(clinicAddr) ? "" : clinicAddr);

        regDoctorTxt.setText(StringUtils2.isEmpty(docName) ? "" : docName);
        //挂号日期，没有排班日期时不显示开始时间
        String schTDate = StringUtils2.isEmpty(schDate) ? ""
                : schDate + "  " + (StringUtils2.isEmpty(startTime) ? "" : startTime);
        // A set schDate with an empty startTime gives schDate followed by two spaces. An empty
        // schDate gives a blank field even when startTime is set.
        visitDateTxt.setText(schTDate);
        if (cost.doubleValue() < 0) {
            //负数费用显示为0.00
            regCostTxt.setText("0.00");
        } else {
            // A missing cost extra defaults to 0 and shows "0.00"; a cost of 12.5 shows "12.50".
            DecimalFormat df = new DecimalFormat("0.00");
            regCostTxt.setText(df.format(cost));
        }

        // Sets the initial visibility. In retry mode with a name, the patient row shows; otherwise
        // the chooser tip shows.
        refreshPatientVisibility();
    }

    /**
     * 设置多语言标签
     */
    private void setLocalizedLabels() {
        // Called from initEvents only when inteMedicalType is "1". pickByLanguage chooses between
        // the two resources without a flag from this class.
        patNameTipTxt.setText(LanguageUtils.pickByLanguage(
                R.string.wellebex_register_confirm_choosepatient, R.string.wellebex_register_confirm_choosepatient_en));
        regTitleTV.setText(LanguageUtils.pickByLanguage(
                R.string.wellebex_register_confirm_reginfo, R.string.wellebex_register_confirm_reginfo_en));
        regSectTitleTV.setText(LanguageUtils.pickByLanguage(
                R.string.wellebex_register_confirm_regsect, R.string.wellebex_register_confirm_regsect_en));
        subjectNameTitleTV.setText(LanguageUtils.pickByLanguage(
                R.string.wellebex_register_confirm_regsubject, R.string.wellebex_register_confirm_regsubject_en));
        sectAreaTitleTxt.setText(LanguageUtils.pickByLanguage(
                R.string.wellebex_register_confirm_regsectarea, R.string.wellebex_register_confirm_regsectarea_en));
        regDoctorTitleTV.setText(LanguageUtils.pickByLanguage(
                R.string.wellebex_register_confirm_regdoctor, R.string.wellebex_register_confirm_regdoctor_en));
        visitDateTitleTV.setText(LanguageUtils.pickByLanguage(
                R.string.wellebex_register_confirm_visitdate, R.string.wellebex_register_confirm_visitdate_en));
        visitNumberTitleTV.setText(LanguageUtils.pickByLanguage(
                R.string.wellebex_register_confirm_visitindex, R.string.wellebex_register_confirm_visitindex_en));
        visitTimeTitleTV.setText(LanguageUtils.pickByLanguage(
                R.string.wellebex_register_confirm_treatmenttime, R.string.wellebex_register_confirm_treatmenttime_en));
        regCostTitleTV.setText(LanguageUtils.pickByLanguage(
                R.string.wellebex_register_confirm_regcost, R.string.wellebex_register_confirm_regcost_en));
        regDoctorTipTxt.setText(LanguageUtils.pickByLanguage(
                R.string.wellebex_register_comfirm_docintro, R.string.wellebex_register_comfirm_docintro_en));
        regAddpatTip.setText(LanguageUtils.pickByLanguage(
                R.string.wellebex_register_comfirm_inputpattip, R.string.wellebex_register_comfirm_inputpattip_en));
    }

    private void putRegisterDetail(ParamMap params) {
        // Packs this screen's data into a RegisterListRes stored under patientDetail for the
        // detail screen, which every success path opens.
        RegisterListRes registerRes = new RegisterListRes();
        registerRes.setPatName(patientName);
        registerRes.setAccessPatId(patientAccId);
        registerRes.setDeptName(TextFormatUtils.format(deptName));
        registerRes.setSubjectName(subjectName);
        registerRes.setExpectAddr(clinicAddr);
        registerRes.setDocId(docId);
        registerRes.setDocName(docName);
        // The date is read from visitDateTxt, so it carries the combined date and start time
        // string built in loadIntentData.
        registerRes.setExpectDate(visitDateTxt.getText().toString());
        registerRes.setDocumentId(documentId);
        registerRes.setStartTime(startTime);
        // weekType is turned into a display name by RegisterTimeConverter before it is stored.
        registerRes.setWeekDay(RegisterTimeConverter.weekTypeToName(weekType));
        registerRes.setDayType(dayType);
        registerRes.setSchDate(schDate);
        params.put("patientDetail", registerRes);
    }

    private void showPayConfirmDialog(final String[] codeMessage){
        // codeMessage[0] is the dialog text and codeMessage[1] the regId, both split from errMsg
        // in handleRegisterError. The colours are swapped so the negative "go" button uses the
        // positive colour.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(RegisterConfirmActivity.this)
                .theme(Theme.LIGHT)
                .content(codeMessage[0])
                .negativeText(R.string.wellebex_register_confirm_on_pay_go)
                .positiveText(R.string.wellebex_register_confirm_on_pay_close)
                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        // The negative button opens the existing registration's detail and
                        // finishes this screen. The positive button only closes the dialog.
                        super.onNegative(dialog);
                        //查看挂号详情

                        ParamMap params = new ParamMap();
                        params.put("regId", codeMessage[1]);
                        params.put("isReglistenter", false);
                        params.put("patientPhone", patientPhone);
                        params.put("patientIDCard", patientIDCard);
                        params.put("isRetryReg", isRetryReg);
                        putRegisterDetail(params);

                        startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DETAIL.val(), params);
                        finish();
                    }
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                    }
                });
        builder.show();

    }

    private void handleRegisterError(String errCode, String errMsg) {
        // For this code, one slider failure is counted, the lock flag is cleared and the count is
        // persisted. The next confirm tap then checks it against sliderLimitMum.
        if("600100000000002".equals(errCode)){
            sliderFailCount++;
            PreferenceUtils.put("verifySliderTimit", false);
            PreferenceUtils.put("verifySliderNumber", sliderFailCount);
        }else if("6200120008999133".equals(errCode)){
            //错误信息格式为 提示语+挂号Id
            String[] codeMessage = errMsg.split("\\+");
            // Example: errMsg "text+id" splits into two parts and opens the dialog with "text" and
            // "id". Any other number of parts shows nothing.
            if(codeMessage.length==2){
                showPayConfirmDialog(codeMessage);
            }
        }else if("620120044999000".equals(errCode)){
            // For this code, title, content and failAuthMsg are read from the config's first
            // object, with missing keys giving empty strings. A two-button dialog is then offered.
            String title = "",content = "",failMessage = "";
            // 获取到 不予授权提示语字段
            String garuntTips = SysConfigCache.getConfigValue(DynamicConfigEnum.NO_AUTH_PAT_BY_REGISTER_TIP);
            try {
                JSONArray jsonArray = new JSONArray(garuntTips);
                JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                title = jsonObject.has("title") ? jsonObject.getString("title") : "";
                content = jsonObject.has("content") ? jsonObject.getString("content") : "";
                failMessage = jsonObject.has("failAuthMsg") ? jsonObject.getString("failAuthMsg") : "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final String failAuthMsg = failMessage;

            //显示弹框
            DialogUtils.showDoubleButtonDialog(this,title,content,"取消","更新",new ConfirmCallback(){
                @Override
                public void onResult(boolean confirmResult) {
                    // On confirm, the patient's authorization status is fetched. Status "5"
                    // resubmits through the same flag checks without the slider check, and a
                    // regType other than 0 or 1 resubmits nothing. Status "3" or a failed request
                    // shows failAuthMsg.
                    if(confirmResult){
                        PatientRequest2.getPatientInfoBlindsign(RegisterConfirmActivity.this,
                                patId, "0", new IHttpRequestListener<PatientInfoRes>() {
                                    @Override
                                    public void onSuccess(PatientInfoRes bean, List<PatientInfoRes> beanList, String message) {
                                        if ("5".equals(bean.getAuthStatus())) {
                                            //下单请求
                                            if (isRetryReg) {
                                                registerRetry();
                                            } else if (1 == regType) {
                                                registerToday();
                                            } else if (regType == 0) {
                                                registerNormal();
                                            }
                                        } else if ("3".equals(bean.getAuthStatus())) {
                                            ToastHelper.showToast(failAuthMsg);
                                        }
                                    }

                                    @Override
                                    public void onFail(String errCode, String errMessage) {
                                        ToastHelper.showToast(failAuthMsg);
                                    }
                                });
                    }
                }
            });
        }
        // Runs for every error code, including codes with no branch, which only hide the progress.
        dismissProgress();
    }

    /**
     * 挂号预约号
     */
    public void registerNormal() {
        showProgress(this);
        // Sends the appointment booking with the selected patient, schedule id and takeIndex.
        RegisterRequest.submitRegisterOpt(this, schId, patId, patientCardNum, patientCardType, takeIndex,
                patientName, patientIDCard, patientPhone,"1".equals(inteMedicalType),
                new IHttpRequestListener<RegisterListRes>() {
                    @Override
                    public void onSuccess(RegisterListRes res, List<RegisterListRes> resList,
                                          String causes) {
                        dismissProgress();
                        // A null response only hides the progress and stays on this screen.
                        if (null != res) {
                            ParamMap params = new ParamMap();
                            params.put("regId", res.getRegId());
                            params.put("isReglistenter", false);
                            params.put("patientPhone", patientPhone);
                            params.put("patientIDCard", patientIDCard);
                            params.put("isRetryReg", isRetryReg);
                            // Only this path forwards the queue fields returned by the server,
                            // plus patId and schId.
                            params.put("queueId", res.getQueueId());
                            params.put("isQueue", res.getHasQueueProcess());

                            params.putLong("patId", patId);
                            params.put("schId", schId);

                            putRegisterDetail(params);

                            startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DETAIL.val(),params);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String errCode, String errMsg) {
                        handleRegisterError(errCode, errMsg);
                    }
                });
    }

    /**
     * 当日挂号
     */
    public void registerToday() {
        showProgress(this);
        // Sends the same-day booking through the language-aware request. On success it passes the
        // common detail parameters without queue or schedule fields.
        RegisterRequest.submitRegisterOptLang(this, schId, patId, patientCardNum, patientCardType, takeIndex, patientName, patientIDCard,
                patientPhone,"1".equals(inteMedicalType) , new IHttpRequestListener<RegisterListRes>() {
                    @Override
                    public void onSuccess(RegisterListRes res,
                                          List<RegisterListRes> list, String msg) {
                        dismissProgress();
                        if (null != res) {
                            ParamMap params = new ParamMap();
                            params.put("regId", res.getRegId());
                            params.put("isReglistenter", false);
                            params.put("patientPhone", patientPhone);
                            params.put("patientIDCard", patientIDCard);
                            params.put("isRetryReg", isRetryReg);

                            putRegisterDetail(params);
                            startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DETAIL.val(),params);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String errCode, String errMsg) {
                        handleRegisterError(errCode, errMsg);
                    }
                });
    }
    /*************************************************工具栏*************************************************************/

    /**
     * 点击首页按钮时跳转到首页
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only toolbarHomeBtn is handled. False is returned for every item, including after the
        // home screen opens.
        if (item.getItemId() == R.id.toolbarHomeBtn) {
            startHomeActivity();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Removes the listener added in initEvents, so the user manager stops calling back into a
        // destroyed activity.
        WellebexUserManager.getInstance().removeStatusListener(RegisterConfirmActivity.this);
        super.onDestroy();
    }

    @Override
    public void onLogout() {

    }

    /**
     * 登录成功调用
     */
    @Override
    public void onLogin() {
        // A login started from this screen (patient row or confirm button) finishes it on success,
        // which returns the user to the previous screen.
        finish();
    }
}

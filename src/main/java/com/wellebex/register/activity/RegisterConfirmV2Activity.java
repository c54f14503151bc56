/*
 * Shows a registration confirmation screen for one schedule slot, fills it from the launching
 * intent, lets a logged-in user pick a patient, and submits the registration. A confirm tap first
 * runs an optional age-and-department warning from dynamic config. checkBeforeRegister then
 * applies a slider-attempt lockout kept in preferences and calls the server pre-check.
 * submitRegister picks doRegister or doRetryRegister by the isRetryReg flag. Both submit paths
 * open the registration detail screen and finish on success, and send failures to
 * handleRegisterError, which may count the failure, offer payment, or refresh the patient's
 * authentication and resubmit. The patient fields are shared state, written by readIntentExtras or
 * onActivityResult and read by every request.
 */
package com.wellebex.register.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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
import com.wellebex.bridge.netbiz.response.SubDocInfo;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.systemset.utils.IdCardUtils;
import com.wellebex.bridge.utils.DialogUtils;
import com.wellebex.bridge.utils.TextFormatUtils;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.homepage.view.FixedListView;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.register.R;
import com.wellebex.register.adapter.JointDoctorAdapter;
import com.wellebex.register.util.RegisterTimeConverter;
import com.wellebex.systemset.netbiz.request.PatientRequest2;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.response.patient.PatientInfoRes;
import com.wellebex.systemset.netbiz.response.register.RegPreCheckRes;
import com.wellebex.systemset.netbiz.response.register.RegisterListRes;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;
import app.config3.SysConfigCache;
import app.callback2.ConfirmCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for user status so that a login closes this screen, and for toolbar menu clicks to
 * handle its home button; the status listener is registered in initEvents and removed in
 * onDestroy.
 */
public class RegisterConfirmV2Activity extends WellebexBaseActivity implements IUserStatusListener, Toolbar.OnMenuItemClickListener {

    @InjectView
    private TextView patNameTipTxt;
    @InjectView
    private TextView patNameTxt;
    @InjectView
    private TextView patPhoneTxt;
    @InjectView
    private View patInfoLayout;
    @InjectView
    private TextView regDoctorTxt;
    @InjectView
    private TextView regDoctorTipTxt;
    @InjectView
    private TextView regSectTxt;
    @InjectView
    private TextView subjectNameTxt;
    @InjectView
    private TextView sectAreaTxt;
    @InjectView
    private TextView visitDateTxt;
    @InjectView
    private TextView regCostTxt;
    @InjectView
    private RoundCornerButton regConfirmBtn;
    @InjectView
    private ImageView arrowIV;
    @InjectView
    private TextView regAddpatTip;
    @InjectView
    private TextView sectAreaTitleTxt;
    @InjectView
    private TextView regTitleTV;
    @InjectView
    private TextView regSectTitleTV;
    @InjectView
    private TextView subjectNameTitleTV;
    @InjectView
    private TextView regDoctorTitleTV;
    @InjectView
    private TextView visitDateTitleTV;
    @InjectView
    private TextView regCostTitleTV;
    @InjectView
    private TextView visitNumberTxt;
    @InjectView
    private TextView visitNumberTitleTV;
    @InjectView
    private TextView visitTimeTxt;
    @InjectView
    private TextView visitTimeTitleTV;
    /**
     * Shown instead of the single-doctor row regDoctorLL only when showDoctorList runs, that is
     * for sourceType 1 with a non-empty sub-doctor list.
     */
    @InjectView
    private FixedListView regDoctorLV;

    @InjectView
    private View regDoctorListLL;

    @InjectView
    private View regDoctorLL;

    @InjectView
    private Toolbar wellebexToolBar;

    private String inteMedicalType; //是否是互联网医院
    private String schId; //排班id
    private String patientCardNum; //就诊人卡号
    private String patientCardType; //就诊人卡类型
    private String takeIndex; //取号序号
    private String patientName; //患者姓名
    private String patientIdCard; //身份证号
    private String patientPhone; //手机号
    private String patientPsvFlag; //实名标志
    private String deptName; //科室名
    private String subjectName; //亚专业名
    private String clinicAddr; //出诊地点
    private String docName; //医生名称
    private String schDate; //排班日期
    private String startTime; //排班时间
    private String patientAccId; //电子档案账户
    private String docId; //医生id
    /**
     * Null until the retry intent or the patient picker supplies it, and -666 when either of them
     * omits the extra; it is passed unchanged to the pre-check and to both submit requests.
     */
    private Long patId; //patId
    /**
     * Defaults to 0 when the extra is absent; readIntentExtras shows any negative value as 0.00.
     */
    private Double cost; //挂号费用

    /**
     * Read from the intent. When true, the patient comes from the intent and the patient row
     * cannot be tapped, and submissions go to doRetryRegister instead of doRegister.
     */
    private boolean isRetryReg; //是否补填重试

    private Long hosId; //医院id

    private Long sectId; //科室id
    /**
     * Lockout settings parsed in initEvents. sliderLimitInTime and sliderLimitLockTime are
     * compared after multiplying by 1000 against millisecond clocks, so they are in seconds.
     * sliderLimitNum is the attempt count that triggers the lock. All three stay 0 when the config
     * is empty.
     */
    private int sliderLimitInTime;
    private int sliderLimitNum;
    private int sliderLimitLockTime;
    /**
     * Only the value "1" turns on the lockout branch of checkBeforeRegister; it stays null, and
     * the lockout off, when no config was read.
     */
    private String sliderLimitEnable;
    private String subjectId; //亚专业id
    private String deptId; //科室编码
    /**
     * Set only from the patient picker result, so it stays null in retry mode and is passed that
     * way to the detail screen.
     */
    private String documentId; //就诊档案号
    private String weekType; //当前点击的排班星期
    private String dayType; //当前点击的排班类型
    private JointDoctorAdapter subDocAdapter;
    /**
     * Integer.MIN_VALUE when the extra is missing; the value 1 together with sub-doctors switches
     * the doctor area to a list.
     */
    private int sourceType;
    private List<SubDocInfo> subDocInfoList;
    /**
     * Replaced by the stored count at each enabled lockout check and incremented in
     * handleRegisterError, which then writes it back to preferences under verifySliderNumber.
     */
    private int sliderVerifyCount = 0;//判断滑块验证的累计次数
    private int sliderRetryLimit = 10;

    /**
     * One debounced handler serves the patient row, the confirm button and the doctor views, and
     * dispatches on view identity.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            // Patient row: a guest is sent to login. Otherwise the patient list opens in choose
            // mode, and its result comes back with request code 1004 to onActivityResult.
            if (view == patInfoLayout) {
                if (!WellebexUserManager.isLoggedIn()) {
                    startLoginActivity();
                } else {
                    ParamMap params = new ParamMap();
                    params.put("PatientisChoose", true);
                    params.put("inteMedicalType", inteMedicalType);
                    startActivityForResultByActionWithParams(PatientActionConstants.ACTION_PATIENT_LIST.val(), 1004, params);
                }
            } else if (view == regConfirmBtn) {


                // A patient must be chosen before any request is sent. An empty name only shows a
                // notice whose single button just closes it.
                if (!WellebexUserManager.isLoggedIn()) {
                    startLoginActivity();
                } else {
                    if (StringUtils2.isEmpty(patientName)) {
                        new MaterialDialog.Builder(RegisterConfirmV2Activity.this)
                                .theme(Theme.LIGHT)
                                .content(R.string.wellebex_register_comfirm_choose)
                                .positiveText(R.string.wellebex_register_comfirm_know)
                                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                                .callback(
                                        new MaterialDialog.ButtonCallback() {
                                            @Override
                                            public void onPositive(MaterialDialog dialog) {
                                            }
                                        }).show();
                    } else {

                        // Optional age rule read from the first object of a JSON array with
                        // checkSectNos, checkAge and tips. Example: checkSectNos "12,30", checkAge
                        // "14", sectId 30 and an ID card giving age 9 show tips with Cancel and
                        // Continue. Continue runs checkBeforeRegister and Cancel does nothing.
                        String regRuleHint = SysConfigCache.getConfigValue(DynamicConfigEnum.REGISTER_REGRULE_HINT);
                        if (!StringUtils2.isEmpty(regRuleHint)) {
                            JSONArray jsonArray = null;
                            try {
                                jsonArray = new JSONArray(regRuleHint);
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                if (jsonObject != null) {
                                    String checkSectNos = jsonObject.getString("checkSectNos");
                                    String checkAge = jsonObject.getString("checkAge");
                                    String tips = jsonObject.getString("tips");

                                    // split keeps the entries exactly as written, so an entry with
                                    // surrounding spaces will not equal the plain sectId string it
                                    // is compared with below.
                                    String[] split = checkSectNos.split(",");
                                    List<String> sectNoslist = new ArrayList<>();
                                    for (String str : split) {
                                        sectNoslist.add(str);
                                    }

                                    int age = IdCardUtils.getAgeFromIdCard(patientIdCard);
                                    // sectId is matched as its decimal string, so sectId 30
                                    // becomes "30"; a missing sectId gives "-1".
                                    String sectNo = String.valueOf(sectId);
                                    if ((age < Integer.parseInt(checkAge)) && sectNoslist.contains(sectNo)) {
                                        new MaterialDialog.Builder(RegisterConfirmV2Activity.this)
                                                .theme(Theme.LIGHT)
                                                .content(tips)
                                                .negativeText(R.string.wellebex_register_notice_cancel)
                                                .positiveText(R.string.wellebex_register_detail_contient)
                                                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                                                .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                                                .callback(
                                                        new MaterialDialog.ButtonCallback() {
                                                            @Override
                                                            public void onPositive(MaterialDialog dialog) {
                                                                checkBeforeRegister();
                                                            }

                                                            @Override
                                                            public void onNegative(MaterialDialog dialog) {
                                                            }
                                                        }).show();
                                        // The return skips the checkBeforeRegister call below, so
                                        // registration waits for the dialog's Continue button.
                                        return;
                                    }
                                }
                            } catch (JSONException e) {
                                // A JSON error such as a bad array or a missing key is logged, the
                                // rule is skipped, and registration continues through the call
                                // below.
                                e.printStackTrace();
                            }
                        }
                        // Reached when no rule is configured, the rule does not match, or its JSON
                        // failed to parse.
                        checkBeforeRegister();
                    }

                }
            } else if (view == regDoctorTipTxt) {
                // Opens the doctor detail screen for the single scheduled doctor, keyed by docId
                // and the hospital id read from the hosDistId extra.
                ParamMap params = new ParamMap();
                params.put("doc32Id", docId);

                params.put("docName", docName);
                params.putLong("hosId", hosId);
                startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), params);
            }
        }
    };


    /**
     * Last step of the submit chain. It runs once the pre-check allows it, or after the user
     * chooses to continue past a type-2 pre-check warning.
     */
    private void submitRegister() {
        if (isRetryReg) {
            doRetryRegister();
        } else {

            doRegister();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_register_confirm;
    }

    @Override
    protected void initEvents() {
        // Must run first, because inteMedicalType and isRetryReg come from the intent and every
        // step below reads them.
        readIntentExtras();
        setupToolbarBack(wellebexToolBar);
        // For inteMedicalType "1", pickInternational chooses between the two string resources for
        // the button and title, and applyLocalizedLabels then relabels the rest of the form.
        regConfirmBtn.setButtonText(getString(LanguageUtils.pickInternational("1".equals(inteMedicalType), R.string.wellebex_register_regconfirm_title, R.string.wellebex_register_regconfirm_title_en)));
        setTitle(LanguageUtils.pickInternational("1".equals(inteMedicalType), R.string.wellebex_register_confirm_title, R.string.wellebex_register_confirm_title_all_en));
        if ("1".equals(inteMedicalType)) {
            applyLocalizedLabels();
        }

        // Registered here and removed in onDestroy, so onLogin can close this screen while it
        // exists.
        WellebexUserManager.getInstance().addStatusListener(this);

        // Slider settings come from the first object of a JSON array, with numbers stored as
        // strings and the attempt count under the key sliderLimitMum. A parse error is logged, and
        // fields already assigned before it keep their values.
        String slideInfo = SysConfigCache.getConfigValue(DynamicConfigEnum.SYSTEMSET_SLIDER_PATAMS_HINT);
        if (!TextUtils.isEmpty(slideInfo)) {

            try {
                JSONArray jsonArray = new JSONArray(slideInfo);
                JSONObject jsonObject = jsonArray.getJSONObject(0);//获取jsonarray里的jsonobject
                if (jsonObject != null) {
                    sliderLimitEnable = jsonObject.getString("sliderLimitEnable");
                    sliderLimitInTime = Integer.parseInt(jsonObject.getString("sliderLimitInTime"));
                    sliderLimitNum = Integer.parseInt(jsonObject.getString("sliderLimitMum"));
                    sliderLimitLockTime = Integer.parseInt(jsonObject.getString("sliderLimitLockTime"));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The home menu is inflated before its item view is looked up by id to set localized text;
        // taps on that item reach onMenuItemClick.
        wellebexToolBar.inflateMenu(R.menu.wellebex_menu_home);
        ActionMenuItemView actionMenuItemView = wellebexToolBar.findViewById(R.id.toolbarHomeBtn);
        actionMenuItemView.setText(getString(LanguageUtils.pickInternational("1".equals(inteMedicalType), R.string.wellebex_toolbar_homebtn_hint, R.string.wellebex_toolbar_homebtn_hint_en)));
        wellebexToolBar.setOnMenuItemClickListener(this);

        // In normal mode the row opens the patient picker. In retry mode the arrow is hidden, the
        // row is disabled, and the patient from the intent is shown with a masked phone.
        if (!isRetryReg) {
            arrowIV.setVisibility(View.VISIBLE);
            patInfoLayout.setOnClickListener(clickListener);
        } else {
            arrowIV.setVisibility(View.INVISIBLE);
            patInfoLayout.setOnClickListener(null);
            patNameTxt.setText(patientName);
            patPhoneTxt.setText(getString(R.string.wellebex_register_comfirm_phoneno, DataMaskUtil.maskPhone(patientPhone)));
            updatePatientViews();
        }
        regConfirmBtn.setOnClickListener(clickListener);
        regDoctorTxt.setOnClickListener(clickListener);
        regDoctorTipTxt.setOnClickListener(clickListener);
        // The doctor name is hidden when no docId was passed.
        regDoctorTxt.setVisibility(TextUtils.isEmpty(docId) ? View.GONE : View.VISIBLE);

    }

    /**
     * 读取 Intent 传入的参数
     */
    private void readIntentExtras() {
        // Besides reading the extras, this fills the slot views, so it depends on the views
        // already being bound.
        Intent intent = getIntent();
        if (intent != null) {
            isRetryReg = intent.getBooleanExtra("isRetryReg", false);
            // Patient identity is taken from the intent only in retry mode; in normal mode it
            // arrives later from the patient picker.
            if (isRetryReg) {
                patientAccId = intent.getStringExtra("patientAccId");
                patId = intent.getLongExtra("patId", -666L);
                patientCardNum = intent.getStringExtra("patientCardNum");
                patientCardType = intent.getStringExtra("patientCardType");

                patientName = intent.getStringExtra("patientName");
                patientPhone = intent.getStringExtra("patientPhone");
                patientIdCard = intent.getStringExtra("patientIDCard");
                patientPsvFlag = intent.getStringExtra("patientPsvFlag");
            }

            // sectId and hosId default to -1 when missing, and hosId is read from the extra named
            // hosDistId.
            sectId = intent.getLongExtra("sectId", -1);
            docId = intent.getStringExtra("docId");
            hosId = intent.getLongExtra("hosDistId", -1);
            schDate = intent.getStringExtra("schDate");
            cost = intent.getDoubleExtra("cost", 0);
            dayType = intent.getStringExtra("dayType");
            weekType = intent.getStringExtra("weekType");
            startTime = intent.getStringExtra("startTime");
            docName = intent.getStringExtra("docName");
            clinicAddr = intent.getStringExtra("clinicAddr");
            subjectName = intent.getStringExtra("subjectName");
            subjectId = intent.getStringExtra("subjectId");
            deptId = intent.getStringExtra("deptId");
            deptName = intent.getStringExtra("deptName");
            inteMedicalType = intent.getStringExtra("inteMedicalType");
            schId = intent.getStringExtra("schId");
            takeIndex = intent.getStringExtra("takeIndex");
            sourceType = intent.getIntExtra("sourceType", Integer.MIN_VALUE);
            subDocInfoList = intent.getParcelableArrayListExtra("subDocInfoList");

            String sectName = TextFormatUtils.format(deptName);

            regSectTxt.setText(StringUtils2.isEmpty(sectName) ? "" : sectName);
            subjectNameTxt.setText(StringUtils2.isEmpty(subjectName) ? "" : subjectName);
            sectAreaTxt.setText(StringUtils2.isEmpty(clinicAddr) ? "" : clinicAddr);
            regDoctorTxt.setText(StringUtils2.isEmpty(docName) ? "" : docName);
            // Date and time are joined by two spaces. Without schDate the field is blank even when
            // startTime is set, and without startTime the date keeps its trailing spaces.
            visitDateTxt.setText(StringUtils2.isEmpty(schDate) ? "" : schDate + "  " + (StringUtils2.isEmpty(startTime) ? "" : startTime));
            // Example: a cost of 12.5 shows "12.50", a missing cost of 0 shows "0.00", and a
            // negative cost shows "0.00".
            regCostTxt.setText((cost < 0.0000) ? "0.00" : new DecimalFormat("0.00").format(cost));
            updatePatientViews();

            // The list replaces the single doctor row only for sourceType 1 with at least one
            // sub-doctor, checked with ListUtils.isEmpty.
            if (sourceType == 1 && !ListUtils.isEmpty(subDocInfoList)) {
                showDoctorList();
            }
        }
    }


    /**
     * Called only for inteMedicalType "1". Each label shows whichever of its two resources
     * pickByLanguage selects.
     */
    private void applyLocalizedLabels() {
        patNameTipTxt.setText(LanguageUtils.pickByLanguage(R.string.wellebex_register_confirm_choosepatient, R.string.wellebex_register_confirm_choosepatient_en));
        regTitleTV.setText(LanguageUtils.pickByLanguage(R.string.wellebex_register_confirm_reginfo, R.string.wellebex_register_confirm_reginfo_en));
        regSectTitleTV.setText(LanguageUtils.pickByLanguage(R.string.wellebex_register_confirm_regsect, R.string.wellebex_register_confirm_regsect_en));
        subjectNameTitleTV.setText(LanguageUtils.pickByLanguage(R.string.wellebex_register_confirm_regsubject, R.string.wellebex_register_confirm_regsubject_en));
        sectAreaTitleTxt.setText(LanguageUtils.pickByLanguage(R.string.wellebex_register_confirm_regsectarea, R.string.wellebex_register_confirm_regsectarea_en));
        regDoctorTitleTV.setText(LanguageUtils.pickByLanguage(R.string.wellebex_register_confirm_regdoctor, R.string.wellebex_register_confirm_regdoctor_en));
        visitDateTitleTV.setText(LanguageUtils.pickByLanguage(R.string.wellebex_register_confirm_visitdate, R.string.wellebex_register_confirm_visitdate_en));
        visitNumberTitleTV.setText(LanguageUtils.pickByLanguage(R.string.wellebex_register_confirm_visitindex, R.string.wellebex_register_confirm_visitindex_en));
        visitTimeTitleTV.setText(LanguageUtils.pickByLanguage(R.string.wellebex_register_confirm_treatmenttime, R.string.wellebex_register_confirm_treatmenttime_en));
        regCostTitleTV.setText(LanguageUtils.pickByLanguage(R.string.wellebex_register_confirm_regcost, R.string.wellebex_register_confirm_regcost_en));
        regDoctorTipTxt.setText(LanguageUtils.pickByLanguage(R.string.wellebex_register_comfirm_docintro, R.string.wellebex_register_comfirm_docintro_en));
        regAddpatTip.setText(LanguageUtils.pickByLanguage(R.string.wellebex_register_comfirm_inputpattip, R.string.wellebex_register_comfirm_inputpattip_en));
    }

    /**
     * Reached from the type-2 pre-check dialog. It opens district choice with a title and finishes
     * this screen, dropping the current registration.
     */
    private void gotoDistrictChoose() {
        ParamMap params = new ParamMap();
        params.put("titleName", getString(R.string.wellebex_register_intelnet_main));
        startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DISCTRICT_CHOOSE.val(), params);
        finish();
    }

    /**
     * Packs the slot and patient into a RegisterListRes, plus hosId, sourceType and the
     * sub-doctors, for the detail screen. The expected date is copied from the visible text, so it
     * carries the date-and-time string built in readIntentExtras.
     */
    private void putRegisterDetail(ParamMap params) {
        RegisterListRes registerDetail = new RegisterListRes();
        registerDetail.setPatName(patientName);
        registerDetail.setAccessPatId(patientAccId);
        registerDetail.setDeptName(TextFormatUtils.format(deptName));
        registerDetail.setSubjectName(subjectName);
        registerDetail.setExpectAddr(clinicAddr);
        registerDetail.setDocId(docId);
        registerDetail.setDocName(docName);
        registerDetail.setExpectDate(visitDateTxt.getText().toString());
        registerDetail.setDocumentId(documentId);
        registerDetail.setStartTime(startTime);
        registerDetail.setWeekDay(RegisterTimeConverter.weekTypeToName(weekType));
        registerDetail.setDayType(dayType);
        registerDetail.setSchDate(schDate);
        params.put("patientDetail", registerDetail);
        params.putLong("hosId", hosId);
        params.put("sourceType", sourceType);
        params.put("subDocInfoList", subDocInfoList);
    }

    /**
     * Swaps the single doctor row for the list. Each item opens that sub-doctor's detail screen
     * with the same hospital id.
     */
    private void showDoctorList() {
        regDoctorListLL.setVisibility(View.VISIBLE);
        regDoctorLL.setVisibility(View.GONE);
        subDocAdapter = new JointDoctorAdapter(this, subDocInfoList);
        regDoctorLV.setAdapter(subDocAdapter);
        regDoctorLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = subDocAdapter.getItem(position);
                // The instanceof check skips any item that is not a SubDocInfo, null included, so
                // the cast below cannot fail.
                if (item instanceof SubDocInfo) {
                    ParamMap params = new ParamMap();
                    SubDocInfo subDocInfo = (SubDocInfo) item;
                    params.put("doc32Id", subDocInfo.getSubDocId());
                    params.put("docName", subDocInfo.getSubDocName());
                    params.putLong("hosId", hosId);
                    startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), params);

                }

            }
        });
    }

    /**
     * 提交挂号
     */
    public void doRegister() {
        // Progress shown here is dismissed in onSuccess, or inside handleRegisterError on failure.
        showProgress(this);
        // Sends the schedule, patient identity and card data; the boolean is true only for
        // inteMedicalType "1", and the remaining nulls are arguments this screen does not supply.
        RegisterRequest.createRegisterOrder(this, schId, patId, patientCardNum, patientCardType, takeIndex, patientName, patientIdCard, patientPhone, "1".equals(inteMedicalType), null, subjectId, deptId, null, null, null, null, new IHttpRequestListener<RegisterListRes>() {
            @Override
            public void onSuccess(RegisterListRes registerListRes, List<RegisterListRes> registerListRes2, String content) {
                dismissProgress();
                // A null body leaves the screen open with progress already dismissed. Otherwise
                // the detail screen receives the new regId, the queue id and queue flag, and this
                // screen finishes.
                if (registerListRes != null) {
                    ParamMap params = new ParamMap();
                    params.put("regId", registerListRes.getRegId());
                    params.put("isReglistenter", false);
                    params.put("patientPhone", patientPhone);
                    params.put("patientIDCard", patientIdCard);
                    params.put("isRetryReg", isRetryReg);
                    params.put("queueId", registerListRes.getQueueId());
                    params.put("isQueue", registerListRes.getHasQueueProcess());
                    params.putLong("patId", patId);
                    params.put("schId", schId);
                    putRegisterDetail(params);
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DETAIL.val(), params);
                    finish();
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                handleRegisterError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Closes this screen on every login the user manager reports, including one started from the
     * startLoginActivity calls in the click handler.
     */
    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onLogout() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results with data are handled; request code 1004 is the patient picker started
        // from the patient row.
        if (resultCode == RESULT_OK && data != null) {
            if (1004 == requestCode) {
                try {

                    // Every patient field is replaced, documentId included: missing string extras
                    // become null and a missing patId becomes -666.
                    patientAccId = data.getStringExtra("patientAccId");
                    patId = data.getLongExtra("patId", -666);
                    patientPhone = data.getStringExtra("patientPhone");
                    patientName = data.getStringExtra("patientName");
                    documentId = data.getStringExtra("documentId");
                    patientCardNum = data.getStringExtra("patientCardNum");
                    patientCardType = data.getStringExtra("patientCardType");
                    patientIdCard = data.getStringExtra("patientIDCard");
                    patientPsvFlag = data.getStringExtra("patientPsvFlag");


                    // The name is shown with the account id formatted in after it; an empty name
                    // blanks the field.
                    patNameTxt.setText(StringUtils2.isEmpty(patientName) ? "" : (patientName +
                        getString(LanguageUtils.pickInternational("1".equals(inteMedicalType), R.string.wellebex_register_comfirm_pat_id, R.string.wellebex_register_comfirm_pat_id_en),
                                                patientAccId))
                    );
                    patPhoneTxt.setText(getString(LanguageUtils.pickInternational("1".equals(inteMedicalType), R.string.wellebex_register_comfirm_phoneno,
                            R.string.wellebex_register_comfirm_phoneno_en), DataMaskUtil.maskPhone(patientPhone)));


                    // A psvFlag of "3" only shows an informational dialog whose buttons just close
                    // it; the chosen patient stays selected and can still be submitted.
                    if ("3".equalsIgnoreCase(patientPsvFlag)) {
                        //线上实名失败
                        new MaterialDialog.Builder(this)
                                .theme(Theme.LIGHT)
                                .content(R.string.wellebex_register_reglist_onlinefilefail)
                                .positiveText(R.string.wellebex_register_comfirm_know)
                                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                                .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                                .callback(
                                        new MaterialDialog.ButtonCallback() {
                                            @Override
                                            public void onPositive(MaterialDialog dialog) {
                                            }

                                            @Override
                                            public void onNegative(MaterialDialog dialog) {
                                            }

                                        }).show();
                    }
                    updatePatientViews();
                } catch (Exception e) {
                    // Any exception while applying the result is logged, and fields assigned
                    // before it keep their new values.
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * resultArr[0] is the message and resultArr[1] a regId, as split from the error text in
     * handleRegisterError. The negative button opens the registration detail for that regId and
     * finishes; the positive button only closes the dialog.
     */
    private void showPayDialog(final String[] resultArr) {
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .content(resultArr[0])
                .negativeText(R.string.wellebex_register_confirm_on_pay_go)
                .positiveText(R.string.wellebex_register_confirm_on_pay_close)
                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                .callback(
                        new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                super.onNegative(dialog);
                                ParamMap params = new ParamMap();
                                params.put("regId", resultArr[1]);
                                params.put("isReglistenter", false);
                                params.put("patientPhone", patientPhone);
                                params.put("patientIDCard", patientIdCard);
                                params.put("isRetryReg", isRetryReg);
                                putRegisterDetail(params);
                                startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DETAIL.val(), params);
                                finish();
                            }

                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);

                            }

                        }).show();
    }

    @Override
    protected void onDestroy() {
        // Removed before super so that login events stop reaching this screen once it is
        // destroyed.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbarHomeBtn) {
            startHomeActivity();
        }
        // Returning false reports the click as not consumed by this listener, even after starting
        // the home screen.
        return false;
    }

    /**
     * Type-1 pre-check result: a notice that cannot be cancelled and has one button; nothing is
     * submitted.
     */
    private void showPreCheckDialog(String tipMsg) {
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .content(StringUtils2.isEmpty(tipMsg) ? "" : tipMsg)
                .positiveText(R.string.wellebex_register_precheck_iknow)
                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                .cancelable(false).show();
    }

    /**
     * Type-2 pre-check result: the negative button submits anyway through submitRegister, and the
     * positive button leaves this slot for district choice.
     */
    private void showPreCheckIntelDialog(String tipMsg) {
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .content(StringUtils2.isEmpty(tipMsg) ? "" : tipMsg)
                .negativeText(R.string.wellebex_register_precheck_continue)
                .positiveText(R.string.wellebex_register_precheck_goto_intel)
                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                .callback(
                        new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                submitRegister();
                            }

                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                gotoDistrictChoose();
                            }

                        }).show();
    }

    /**
     * 处理挂号失败返回的错误码
     */
    private void handleRegisterError(String code, final String errorMsg) {
        // failAuthMsg is filled only in the authentication branch. Codes not matched below show
        // nothing and only dismiss progress.
        String failAuthMsg = "";
        // For this code the failure is counted: the counter is incremented, the lock flag is
        // cleared, and the count is stored so the next checkBeforeRegister sees it.
        if ("600100000000002".equals(code)) {
            sliderVerifyCount += 1;
            PreferenceUtils.put("verifySliderTimit", Boolean.FALSE);
            PreferenceUtils.put("verifySliderNumber", sliderVerifyCount);
        } else if ("6200120008999133".equals(code)) {
            //需要跳转到缴费弹窗
            String[] resultArr = errorMsg.split("\\+");
            // The message must have exactly two parts joined by '+'. Example: "text+12345" gives
            // ["text", "12345"]; any other part count shows no dialog.
            if (resultArr.length == 2) {
                showPayDialog(resultArr);
            }
        } else if ("620120044999000".equals(code)) {
            String tipTitle = "";
            String tipContent = "";
            // Title, content and failAuthMsg come from the first config object, with each missing
            // key giving an empty string. A JSONException is logged and leaves whatever was read
            // before it.
            String tipConfig = SysConfigCache.getConfigValue(DynamicConfigEnum.NO_AUTH_PAT_BY_REGISTER_TIP);
            //认证失败的提示
            try {
                JSONArray array = new JSONArray(tipConfig);
                JSONObject jsonObject = (JSONObject) array.get(0);
                tipTitle = jsonObject.has("title") ? jsonObject.getString("title") : "";
                tipContent = jsonObject.has("content") ? jsonObject.getString("content") : "";
                failAuthMsg = jsonObject.has("failAuthMsg") ? jsonObject.getString("failAuthMsg") : "";
            } catch (JSONException e) {
                e.printStackTrace();
            }

            final String finalFailAuthMsg = failAuthMsg;
            // Only the confirm button acts. It fetches the patient's authentication status and
            // resubmits or shows failAuthMsg from the callbacks below.
            DialogUtils.showDoubleButtonDialog(this, tipTitle, tipContent, "取消", "更新", new ConfirmCallback() {
                @Override
                public void onResult(boolean confirmed) {
                    if (confirmed) {
                        PatientRequest2.getPatientInfoBlindsign(RegisterConfirmV2Activity.this, patId, "0", new IHttpRequestListener<PatientInfoRes>() {
                            @Override
                            public void onSuccess(PatientInfoRes patientInfoRes, List<PatientInfoRes> patientInfoResList, String content) {
                                // Status "5" resubmits through the mode that matches isRetryReg,
                                // which is the same choice submitRegister makes. Status "3" shows
                                // failAuthMsg, and any other status does nothing.
                                if ("5".equals(patientInfoRes.getAuthStatus())) {

                                    if (!isRetryReg) {
                                        doRegister();

                                    } else {
                                        if (isRetryReg) {
                                            doRetryRegister();
                                        }

                                    }


                                } else if ("3".equals(patientInfoRes.getAuthStatus())) {

                                    ToastHelper.showToast(finalFailAuthMsg);

                                }
                            }

                            @Override
                            public void onFail(String errorCode, String errorMsg) {
                                // A failed status fetch shows the same configured failure message
                                // as status "3".
                                ToastHelper.showToast(finalFailAuthMsg);
                            }
                        });
                    }
                }
            });
        }
        // Runs for every code, so callers on the submit paths need not dismiss progress
        // themselves.
        dismissProgress();
    }

    /**
     * 提交挂号检查前 先进行一次滑块的限制检查
     */
    private void checkBeforeRegister() {

        // The lockout applies only when config enables it. The stored count is adopted first, and
        // a count of 0 or -1 restarts the counting window at the current time.
        if ("1".equals(sliderLimitEnable)) {

            long sliderTime = PreferenceUtils.getLong("verifySliderTime");
            long sliderLimitTime = PreferenceUtils.getLong("verifySliderLimitTime");
            int sliderNumber = PreferenceUtils.getInt("verifySliderNumber");
            boolean lockTime = PreferenceUtils.getBoolean("verifySliderTimit");

            sliderVerifyCount = sliderNumber;
            if (sliderVerifyCount == 0 || sliderVerifyCount == -1) {
                PreferenceUtils.put("verifySliderTime", System.currentTimeMillis());
            }

            // Example with sliderLimitNum 3, sliderLimitInTime 60 and sliderLimitLockTime 300:
            // reaching a count of 3 within 60 s of the window start, with no lock set, starts a
            // lock now and shows a toast with the count and 300/60 = 5. Later taps show the toast
            // until 300 s after the lock started; after that the count, flag and window are reset.
            if (sliderVerifyCount >= sliderLimitNum) {//如果累计超过了配置的次数限制的话
                if (!lockTime && System.currentTimeMillis() - sliderTime <= sliderLimitInTime * 1000) {
                    PreferenceUtils.put("verifySliderLimitTime", System.currentTimeMillis());
                    PreferenceUtils.put("verifySliderTimit", Boolean.TRUE);

                    ToastHelper.showToast(this, getString(R.string.wellebex_system_slider_error_tip, sliderVerifyCount + "", (sliderLimitLockTime / 60) + ""));
                } else if (System.currentTimeMillis() - sliderLimitTime > sliderLimitLockTime * 1000) {//锁定时间超过了配置的锁定时间，清零
                    PreferenceUtils.put("verifySliderTimit", Boolean.FALSE);
                    PreferenceUtils.put("verifySliderNumber", 0);
                    PreferenceUtils.put("verifySliderTime", System.currentTimeMillis());
                } else {//未到达解除锁定的时间
                    ToastHelper.showToast(this, getString(R.string.wellebex_system_slider_error_tip, sliderVerifyCount + "", (sliderLimitLockTime / 60) + ""));

                }
                // Every tap at or over the limit ends here without a request, even the one that
                // clears the lock, so the user must tap again.
                dismissProgress();
                return;
            }
        }

        showProgress(this);
        // Server pre-check for this patient and schedule. A null response or a missing message
        // type counts as type 0 and submits directly.
        RegisterRequest.getRegPreCheck(
                this,
                patId,
                schId,
                new IHttpRequestListener<RegPreCheckRes>() {
                    @Override
                    public void onSuccess(RegPreCheckRes regPreCheckRes, List<RegPreCheckRes> list, String content) {
                        dismissProgress();
                        int mesageType = 0;
                        if (regPreCheckRes != null && regPreCheckRes.getMesageType() != null) {
                            mesageType = regPreCheckRes.getMesageType();
                        }

                        // Type 1 blocks with a notice, type 2 asks whether to continue or switch
                        // to district choice, and any other type submits.
                        if (mesageType == 1) {
                            showPreCheckDialog(regPreCheckRes == null ? null : regPreCheckRes.getMesage());
                        } else if (mesageType == 2) {
                            showPreCheckIntelDialog(regPreCheckRes == null ? null : regPreCheckRes.getMesage());
                        } else {
                            submitRegister();
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        dismissProgress();
                        // Pre-check failures share the submit error handling, so the same codes,
                        // counter and dialogs apply here.
                        handleRegisterError(errorCode, errorMsg);
                    }
                }
        );
    }


    /**
     * 补填挂号
     */
    private void doRetryRegister() {
        // Sends the intent-supplied patient data, psvFlag included, to the retry endpoint. Unlike
        // doRegister, it forwards no queue id, queue flag, patId or schId to the detail screen.
        showProgress(this);
        RegisterRequest.submitAccessRegisterOpt(this, schId, patId, patientCardNum, patientCardType, patientName, patientPhone, patientIdCard, patientPsvFlag, null, takeIndex, null, null,
                null, null, "1".equals(inteMedicalType), new
                        IHttpRequestListener<RegisterListRes>() {
                            @Override
                            public void onSuccess(RegisterListRes registerListRes, List<RegisterListRes> resultList, String resultDesc) {
                                dismissProgress();
                                // A null body returns with progress already dismissed and the
                                // screen left open.
                                if (registerListRes == null) return;
                                ParamMap params = new ParamMap();
                                params.put("regId", registerListRes.getRegId());
                                params.put("isReglistenter", false);
                                params.put("patientPhone", patientPhone);
                                params.put("patientIDCard", patientIdCard);
                                params.put("isRetryReg", isRetryReg);
                                putRegisterDetail(params);
                                startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DETAIL.val(), params);
                                finish();
                            }

                            @Override
                            public void onFail(String errorCode, String errorMsg) {
                                handleRegisterError(errorCode, errorMsg);
                            }
                        });
    }

    /**
     * 更新患者姓名等字段的显示效果
     */
    private void updatePatientViews() {
        // Without a patient name, the choose prompt shows and the name, phone and add-patient tip
        // are hidden with INVISIBLE, so they keep their space. Once a name exists, the prompt is
        // removed with GONE.
        regAddpatTip.setVisibility(TextUtils.isEmpty(patientName) ? View.INVISIBLE : View.VISIBLE);
        patNameTipTxt.setVisibility(TextUtils.isEmpty(patientName) ? View.VISIBLE : View.GONE);
        patNameTxt.setVisibility(TextUtils.isEmpty(patientName) ? View.INVISIBLE : View.VISIBLE);
        patPhoneTxt.setVisibility(TextUtils.isEmpty(patientName) ? View.INVISIBLE : View.VISIBLE);
    }
}

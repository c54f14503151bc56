/*
 * Builds the registration entry screen, which shows hospital-district department tiles plus
 * record, search, online-chat, consultation and revisit entries, and routes each tap to another
 * screen. initEvents registers the activity as a user-status listener, reads regType, isRetryReg,
 * isIntervalInfo and optional patient fields from the Intent, picks the title, and then calls
 * setupViews. setupViews shows or hides entries according to those flags and attaches the shared
 * click listener. A tap either starts a screen directly with a ParamMap, or first makes a server
 * call (submitMsgInterceptType or queryPatientInfo) whose callback chooses the next screen. In
 * retry mode the district tiles go through loadAccessDocs, and the two internet tiles continue
 * through checkVisitPermission and openDeptCategory.
 */
package com.wellebex.register.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.analytics.AnalyticsParams;
import com.wellebex.bridge.analytics.BuriedReporter;
import com.wellebex.bridge.constants.DepartmentActionConstants;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.constants.SearchActionConstants;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.register.R;
import com.wellebex.router.RouterFacade;
import com.wellebex.systemset.enums.ChatMessageConsType;
import com.wellebex.systemset.enums.WhiteCheckEnums.WhiteCheckType;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * <b>功能简述：挂号首页</b>
 * <p>
 */

public class RegisterHosDistrictActivity extends WellebexBaseActivity implements IUserStatusListener{
    //first layout
    @InjectView
    private RelativeLayout hosDisBacknumber;
    /**
     * Only setupViews writes to this view. When regType is 1 it shows today's month and day, and
     * in every case its text color is set.
     */
    @InjectView
    private TextView hosDisDateChoose;
    @InjectView
    private TextView hosDisSearchContent;
    //second layout
    @InjectView
    private RelativeLayout hosDisEastCommon;
    @InjectView
    private RelativeLayout hosDisEastspecil;
    //third layout
    @InjectView
    private RelativeLayout hosDisWestCommon;
    @InjectView
    private RelativeLayout hosDisWestspecil;
    // fourth  layout
    @InjectView
    private RelativeLayout hosDisInterMedical;

    /**
     * Together with hosDisInterMedical, these are the only district tiles that require login in
     * retry mode and that pass through the visit-permission check.
     */
    @InjectView
    private RelativeLayout westDisInterMedical;

    /**
     * Only the regType 0 branch of setupViews sets its visibility, hiding it in retry mode. The
     * other branches leave it as the layout gives it.
     */
    @InjectView
    private RelativeLayout hosSearchLayout;

    @InjectView
    private RelativeLayout internetView;
    /**
     * Shown for regType 1 and for regType 0 outside retry mode. For any other regType it is shown
     * only when isIntervalInfo is true.
     */
    @InjectView
    private RelativeLayout oltView;
    /**
     * Both consultation entries are visible for regType 1. For regType 0 they are hidden when
     * isRetryReg or isIntervalInfo is set; for any other value they are hidden only when
     * isIntervalInfo is set.
     */
    @InjectView
    private RelativeLayout internetViewCommon;
    @InjectView
    private RelativeLayout internetViewprofessional;
    /**
     * Hidden for regType 1, and for regType 0 when isRetryReg or isIntervalInfo is set. The last
     * branch of setupViews leaves its visibility untouched.
     */
    @InjectView
    private TextView reVisit;

    /**
     * Handed to setupToolbarBack as the first step of initEvents.
     */
    @InjectView
    private Toolbar wellebexToolBar;



    /**
     * One listener shared by every tappable view wired in setupViews. onDebouncedClick tells them
     * apart by reference equality with the injected fields, so a view that matches no branch does
     * nothing.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener(){

        @Override
        public void onDebouncedClick(View v) {
            // The record list opens only for a logged-in user; otherwise the login screen starts
            // and the tap ends here. Both list flags are sent as false.
            if (v == hosDisBacknumber) {//挂号记录
                if (!WellebexUserManager.isLoggedIn()) {
                    startLoginActivity();
                    return;
                }
                ParamMap paramMap = new ParamMap();
                paramMap.put("isreglist", false);
                paramMap.put("isOtherplatReglist", false);
                startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_RECORDLIST.val(), paramMap);
            } else if (v == hosSearchLayout) {//科室搜索
                // Passes the current regType and isIntervalInfo to the search result screen.
                // Unlike the record entry, no login is required.
                ParamMap paramMap = new ParamMap();
                paramMap.put("regType", regType);
                paramMap.put("isIntervalInfo", isIntervalInfo);
                String searchAction = regType == 1 ? SearchActionConstants.ACTION_SEARCH_RESULTVIEW_V2.val()
                        : SearchActionConstants.ACTION_SEARCH_RESULTVIEW_V2.val();
                startActivityByActionWithParams(searchAction, paramMap);
            } else if (v == hosDisEastCommon) { // 东院普通门诊
                // In retry mode a district tile first queries the patient's accessible departments
                // through loadAccessDocs, passing its deptType code: 3 here and 4 to 8 for the
                // tiles below. Otherwise the department category screen opens directly, without
                // patient data.
                if (isRetryReg) {
                    loadAccessDocs(patId, patientName, patientIDCard, patientPhone, patientAccId, 3);
                } else {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("regType", regType);
                    // hosDistId 1L with sectTypeXh "0" and "1" belong to the two tiles commented
                    // as east. The west tiles use 2L with "2" and "3", and the internet tiles use
                    // "4" and "5".
                    paramMap.put("hosDistId", 1L);
                    paramMap.put("sectTypeXh", "0");
                    paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_eastcommondept));
                    paramMap.put("isIntervalInfo", isIntervalInfo);
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DEPT_CATE.val(), paramMap);
                }
            } else if (v == hosDisEastspecil) { // 东院专科门诊
                if (isRetryReg) {
                    loadAccessDocs(patId, patientName, patientIDCard, patientPhone, patientAccId, 4);
                } else {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("regType", regType);
                    paramMap.put("hosDistId", 1L);
                    paramMap.put("sectTypeXh", "1");
                    paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_eastspecdept));
                    paramMap.put("isIntervalInfo", isIntervalInfo);
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DEPT_CATE.val(), paramMap);
                }

            } else if (v == hosDisWestCommon) {
                if (isRetryReg) {
                    loadAccessDocs(patId, patientName, patientIDCard, patientPhone, patientAccId, 5);
                } else {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("regType", regType);
                    paramMap.put("hosDistId", 2L);
                    paramMap.put("sectTypeXh", "2");
                    paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_westcommondept));
                    paramMap.put("isIntervalInfo", isIntervalInfo);
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DEPT_CATE.val(), paramMap);
                }
            } else if (v == hosDisWestspecil) {
                if (isRetryReg) {
                    loadAccessDocs(patId, patientName, patientIDCard, patientPhone, patientAccId, 6);
                } else {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("regType", regType);
                    paramMap.put("hosDistId", 2L);
                    paramMap.put("sectTypeXh", "3");
                    paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_westspecdept));
                    paramMap.put("isIntervalInfo", isIntervalInfo);
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DEPT_CATE.val(), paramMap);
                }
            } else if (v == hosDisInterMedical) { // 东院互联网医院
                // Unlike the four tiles above, the internet tiles need a logged-in user in retry
                // mode before loadAccessDocs runs. Outside retry mode they open the category
                // screen with inteMedicalType "1" and also pass isRetryReg.
                if (isRetryReg) {
                    if (!WellebexUserManager.isLoggedIn()) {
                        startLoginActivity();
                        return;
                    }
                    loadAccessDocs(patId, patientName, patientIDCard, patientPhone, patientAccId, 7);
                } else {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("isRetryReg", isRetryReg);
                    paramMap.put("regType", regType);
                    paramMap.put("hosDistId", 1L);
                    paramMap.put("sectTypeXh", "4");
                    paramMap.put("inteMedicalType", "1");
                    paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_eastintemedicaldept));
                    paramMap.put("isIntervalInfo", isIntervalInfo);
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DEPT_CATE.val(), paramMap);
                }
            } else if (v == westDisInterMedical) { // 西院互联网医院
                // Same flow as hosDisInterMedical, but with deptType 8, hosDistId 2L and
                // sectTypeXh "5".
                if (isRetryReg) {
                    if (!WellebexUserManager.isLoggedIn()) {
                        startLoginActivity();
                        return;
                    }
                    loadAccessDocs(patId, patientName, patientIDCard, patientPhone, patientAccId, 8);
                } else {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("isRetryReg", isRetryReg);
                    paramMap.put("regType", regType);
                    paramMap.put("hosDistId", 2L);
                    paramMap.put("sectTypeXh", "5");
                    paramMap.put("inteMedicalType", "1");
                    paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_westintemedicaldept));
                    paramMap.put("isIntervalInfo", isIntervalInfo);
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DEPT_CATE.val(), paramMap);
                }
            } else if (v == oltView) {
                //show加锁，对应dismiss
                showProgress(RegisterHosDistrictActivity.this);
                // Shows progress, then asks the server about the OnlineChat type. Both callbacks
                // call dismissProgress, which keeps the show/dismiss pair balanced. Only a data
                // value equal to the string "1" opens the chat flow; any other value, including
                // null, opens the developing-module screen.
                SystemSetRequest.submitMsgInterceptType(RegisterHosDistrictActivity.this, false,
                        WhiteCheckType.OnlineChat.getTypeVal(), new IHttpRequestListener<Object>() {
                            @Override
                            public void onSuccess(Object data, List<Object> list, String msg) {
                                //dismiss加锁，对应show
                                dismissProgress();
                                if("1".equals(data)){
                                    ParamMap paramMap = new ParamMap();
                                    // With isIntervalInfo set, the grid section screen opens with
                                    // consType OLT, classType "section", a title and the flag.
                                    // Otherwise only consType is sent to the online registration
                                    // notice screen.
                                    if(isIntervalInfo){
                                        paramMap.put("consType", ChatMessageConsType.OLT.getName());
                                        paramMap.put("classType", "section");
                                        paramMap.put("titleName", getString(R.string.wellebex_inquiry_olt_title));
                                        paramMap.put("isIntervalInfo", isIntervalInfo);
                                        startActivityByActionWithParams(DepartmentActionConstants.ACTION_DEPARTMENT_GRID_SECTION.getActionName(), paramMap);
                                    }else{
                                        paramMap.put("consType", ChatMessageConsType.OLT.getName());
                                        startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_REG_NOTICE.val(), paramMap);
                                    }
                                }else{
                                    ParamMap paramMap = new ParamMap();
                                    paramMap.put("developingModuleTitle", getString(R.string.wellebex_inquiry_olt_title));
                                    startActivityByActionWithParams(RegisterActionConstants.ACTION_DOCTORSCHED_DEVELOPING.val(), paramMap);
                                }
                            }

                            // On failure the progress is dismissed, but no message is shown and no
                            // screen opens.
                            @Override
                            public void onFail(String msg, String msg2) {
                                //dismiss加锁，对应show
                                dismissProgress();
                            }
                        });
            } else if (v == internetViewCommon) { // 常规咨询
                //show加锁，对应dismiss
                showProgress(RegisterHosDistrictActivity.this);
                // Same pattern as oltView, using the ExpertConsulting type. "1" opens the online
                // doctor list with the INTERNET_TREATMENT consType and payType 0; anything else
                // opens the developing-module screen with a fixed title string.
                SystemSetRequest.submitMsgInterceptType(RegisterHosDistrictActivity.this, false,
                        WhiteCheckType.ExpertConsulting.getTypeVal(), new IHttpRequestListener<Object>() {
                            @Override
                            public void onSuccess(Object data, List<Object> list, String msg) {
                                //dismiss加锁，对应show
                                dismissProgress();
                                if("1".equals(data)){
                                    ParamMap param = new ParamMap();
                                    param.put("consType", ChatMessageConsType.INTERNET_TREATMENT.getName());
                                    param.put("payType", 0);
                                    startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_DOCTOTRLIST.val(),
                                            param);
                                }else{
                                    ParamMap paramMap = new ParamMap();
                                    paramMap.put("developingModuleTitle", "\u5e38\u89c4\u54a8\u8be2");
                                    startActivityByActionWithParams(RegisterActionConstants.ACTION_DOCTORSCHED_DEVELOPING.val(), paramMap);
                                }
                            }

                            @Override
                            public void onFail(String msg, String msg2) {
                                //dismiss加锁，对应show
                                dismissProgress();
                            }
                        });
            } else if (v == internetViewprofessional) { // 专业咨询
                //show加锁，对应dismiss
                showProgress(RegisterHosDistrictActivity.this);
                // Same pattern, using the Professionalconsulting type. On "1" it navigates by
                // route path to RegisterNoticeActivity with isProfessional true, instead of
                // starting an action constant.
                SystemSetRequest.submitMsgInterceptType(RegisterHosDistrictActivity.this, false,
                        WhiteCheckType.Professionalconsulting.getTypeVal(), new IHttpRequestListener<Object>() {
                            @Override
                            public void onSuccess(Object data, List<Object> list, String msg) {
                                //dismiss加锁，对应show
                                dismissProgress();
                                if("1".equals(data)){
                                    RouterFacade.build("/register/RegisterNoticeActivity")
                                            .withBoolean("isProfessional", true).navigate();
                                }else{
                                    ParamMap paramMap = new ParamMap();
                                    paramMap.put("developingModuleTitle", "\u4e13\u4e1a\u54a8\u8be2");
                                    startActivityByActionWithParams(RegisterActionConstants.ACTION_DOCTORSCHED_DEVELOPING.val(), paramMap);
                                }
                            }

                            @Override
                            public void onFail(String msg, String msg2) {
                                //dismiss加锁，对应show
                                dismissProgress();
                            }
                        });
            } else if (v == reVisit) { //复诊
                // Reports the analytics point HOME-RREG, then opens RegisterNoticeActivity by
                // route with isRetryReg true. No login check is made on this path.
                BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-RREG"));
                RouterFacade.build("/register/RegisterNoticeActivity").withBoolean
                        ("isRetryReg", true).navigate();
            }
        }

    };



    /**
     * These patient fields are filled only by readIntentExtras in retry mode and stay null
     * otherwise. patId, patientName, patientIDCard, patientPhone and patientAccId are sent to
     * queryPatientInfo. The card fields and patientPsvFlag are only forwarded in ParamMaps.
     */
    private Long patId;
    private String patientName;
    private String patientIDCard;
    private String patientPhone;
    private String patientAccId;
    private String patientCardNum;
    private String patientCardType;
    private String patientPsvFlag;

    /**
     * 查询病人的可就诊科室
     */
    private void loadAccessDocs(Long patId, String patientName, String patientIDCard, String patientPhone, String patientAccId, final int deptType) {
        // Progress is shown here and dismissed in both callbacks. The parameters shadow the
        // same-named fields, so inside the callback patientName and the other four refer to the
        // values passed in; the click handlers read those values from the fields.
        showProgress(this);
        RegisterRequest.queryPatientInfo(this, patId, patientName, patientIDCard, patientPhone, patientAccId, new IHttpRequestListener<String>() {
            @Override
            public void onSuccess(String data, List<String> returnParams, String returnMsg) {
                dismissProgress();
                // The response string is forwarded unchanged as accessDeptDocIds for codes 3 to 6,
                // with no emptiness check, and passed to checkVisitPermission for 7 and 8.
                String accessDocIds = data;
                // Codes 3 to 6 open the section grid screen directly, whereas the non-retry click
                // path opens the category screen. Each code builds the same keys except hosDistId,
                // sectTypeXh and hosDistName; for example, code 5 sends hosDistId 2L and
                // sectTypeXh "2". isIntervalInfo is not sent on this path.
                if (3 == deptType) { // 东院普通门诊
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("isRetryReg", isRetryReg);
                    paramMap.put("regType", regType);
                    paramMap.put("accessDeptDocIds", accessDocIds);
                    paramMap.put("hosDistId", 1L);
                    paramMap.put("sectTypeXh", "0");
                    paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_eastcommondept));
                    // isRetryReg is read again when the callback runs. Every caller of
                    // loadAccessDocs is inside a retry branch, so in the shown calls the patient
                    // block is always added.
                    if (isRetryReg) {
                        paramMap.put("patientAccId", patientAccId);
                        paramMap.putLong("patId", patId);
                        paramMap.put("patientCardNum", patientCardNum);
                        paramMap.put("patientCardType", patientCardType);
                        paramMap.put("patientName", patientName);
                        paramMap.put("patientPhone", patientPhone);
                        paramMap.put("patientIDCard", patientIDCard);
                        paramMap.put("patientPsvFlag", patientPsvFlag);
                    }
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_SECTION_GRIDVIEW.val(), paramMap);
                } else if (4 == deptType) { // 东院专科门诊
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("isRetryReg", isRetryReg);
                    paramMap.put("regType", regType);
                    paramMap.put("accessDeptDocIds", accessDocIds);
                    paramMap.put("hosDistId", 1L);
                    paramMap.put("sectTypeXh", "1");
                    paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_eastspecdept));
                    if (isRetryReg) {
                        paramMap.put("patientAccId", patientAccId);
                        paramMap.putLong("patId", patId);
                        paramMap.put("patientCardNum", patientCardNum);
                        paramMap.put("patientCardType", patientCardType);
                        paramMap.put("patientName", patientName);
                        paramMap.put("patientPhone", patientPhone);
                        paramMap.put("patientIDCard", patientIDCard);
                        paramMap.put("patientPsvFlag", patientPsvFlag);
                    }
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_SECTION_GRIDVIEW.val(), paramMap);
                } else if (5 == deptType) { // 西院普通门诊
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("isRetryReg", isRetryReg);
                    paramMap.put("regType", regType);
                    paramMap.put("accessDeptDocIds", accessDocIds);
                    paramMap.put("hosDistId", 2L);
                    paramMap.put("sectTypeXh", "2");
                    paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_westcommondept));
                    if (isRetryReg) {
                        paramMap.put("patientAccId", patientAccId);
                        paramMap.putLong("patId", patId);
                        paramMap.put("patientCardNum", patientCardNum);
                        paramMap.put("patientCardType", patientCardType);
                        paramMap.put("patientName", patientName);
                        paramMap.put("patientPhone", patientPhone);
                        paramMap.put("patientIDCard", patientIDCard);
                        paramMap.put("patientPsvFlag", patientPsvFlag);
                    }
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_SECTION_GRIDVIEW.val(), paramMap);
                } else if (6 == deptType) { // 西院专科门诊
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("isRetryReg", isRetryReg);
                    paramMap.put("regType", regType);
                    paramMap.put("accessDeptDocIds", accessDocIds);
                    paramMap.put("hosDistId", 2L);
                    paramMap.put("sectTypeXh", "3");
                    paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_westspecdept));
                    if (isRetryReg) {
                        paramMap.put("patientAccId", patientAccId);
                        paramMap.putLong("patId", patId);
                        paramMap.put("patientCardNum", patientCardNum);
                        paramMap.put("patientCardType", patientCardType);
                        paramMap.put("patientName", patientName);
                        paramMap.put("patientPhone", patientPhone);
                        paramMap.put("patientIDCard", patientIDCard);
                        paramMap.put("patientPsvFlag", patientPsvFlag);
                    }
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_SECTION_GRIDVIEW.val(), paramMap);
                } else if ((7 == deptType) || (8 == deptType)) {
                    checkVisitPermission(WhiteCheckType.VisitReg.getTypeVal(), accessDocIds, deptType);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                // A failed query only dismisses the progress, and the user sees no message.
                dismissProgress();
            }
        });
    }

    /**
     * 打开专科类型界面(只有互联网医院会走到这里)
     */
    private void openDeptCategory(Object msgType,String accessDocIds,final int deptType) {

        // msgType is the server answer passed on by checkVisitPermission, which skips null data,
        // so it is non-null here. Only the string "1" lets the user continue; any other value is
        // converted with toString and shown as text in the notice dialog.
        if ("1".equals(msgType)) {
            ParamMap paramMap = new ParamMap();
            paramMap.put("isRetryReg", isRetryReg);
            paramMap.put("regType", regType);
            // Unlike loadAccessDocs, the id list is added only when StringUtils2 reports it as
            // non-empty, so the target screen gets no key rather than an empty value.
            if(!StringUtils2.isEmpty(accessDocIds)){
                paramMap.put("accessDeptDocIds", accessDocIds);
            }
            paramMap.put("inteMedicalType", "1");
            // deptType 7 maps to hosDistId 1L and sectTypeXh "4", and 8 maps to 2L and "5". Any
            // other value leaves all three district keys out of the map.
            if ((7 == deptType)) {
                paramMap.put("hosDistId", 1L);
                paramMap.put("sectTypeXh", "4");
                paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_eastintemedicaldept));
            } else if ((8 == deptType)) {
                paramMap.put("hosDistId", 2L);
                paramMap.put("sectTypeXh", "5");
                paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_westintemedicaldept));
            }
            if (isRetryReg) {
                paramMap.put("patientAccId", patientAccId);
                paramMap.putLong("patId", patId);
                paramMap.put("patientCardNum", patientCardNum);
                paramMap.put("patientCardType", patientCardType);
                paramMap.put("patientName", patientName);
                paramMap.put("patientPhone", patientPhone);
                paramMap.put("patientIDCard", patientIDCard);
                paramMap.put("patientPsvFlag", patientPsvFlag);
            }
            // isIntervalInfo is sent here, as on the non-retry click path, but the section grid
            // path in loadAccessDocs does not send it.
            paramMap.put("isIntervalInfo", isIntervalInfo);
            startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DEPT_CATE.val(), paramMap);
        } else {
            showNoticeDialog(msgType.toString());
        }
    }


    /**
     * Any login reported to this listener closes the screen. That includes a login started from
     * the record tile or the internet tiles through startLoginActivity.
     */
    @Override
    public void onLogin() {
        finish();
    }

    /**
     * Logout is ignored, and the screen keeps its current state.
     */
    @Override
    public void onLogout() {

    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        // Without an Intent every flag keeps its field default: regType 0, and isRetryReg and
        // isIntervalInfo false.
        if (intent != null) {
            // regType falls back to -1 when the extra is missing. That value sends setupViews into
            // its last branch and gives initEvents a non-today title.
            regType = intent.getIntExtra("regType", -1);//regType为1时是当日，regtyep是0是预约
            isRetryReg = intent.getBooleanExtra("isRetryReg", false);//从就诊人详情入口进来
            isIntervalInfo = intent.getBooleanExtra("isIntervalInfo", false);
            // Reports the HOME-CZXX analytics point on each call when the screen is entered with
            // isIntervalInfo set.
            if(isIntervalInfo){
                BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-CZXX"));
            }

            // Patient data is read only in retry mode. patId falls back to -666L when its extra is
            // missing, and the string fields fall back to null.
            if (isRetryReg) {
                patId = intent.getLongExtra("patId", -666L);
                patientName = intent.getStringExtra("patientName");
                patientIDCard = intent.getStringExtra("patientIDCard");
                patientPhone = intent.getStringExtra("patientPhone");
                patientAccId = intent.getStringExtra("patientAccId");
                patientCardNum = intent.getStringExtra("patientCardNum");
                patientCardType = intent.getStringExtra("patientCardType");
                patientPsvFlag = intent.getStringExtra("patientPsvFlag");
            }
        }
    }
    /**
     * 校验白名单，通过后打开专科类型界面
     */
    private void checkVisitPermission(final String eventCode, final String accessDocIds, final int deptType) {

        // No progress is shown for this request, unlike the tile checks, and the second argument
        // is true where those pass false. Success with null data does nothing; failure shows the
        // first message string in the notice dialog.
        SystemSetRequest.submitMsgInterceptType(this, true, eventCode,
                new IHttpRequestListener<Object>(){

                    @Override
                    public void onSuccess(Object data, List<Object> list, String msg) {
                        if (data != null) {
                            openDeptCategory(data, accessDocIds, deptType);
                        }
                    }

                    @Override
                    public void onFail(String msg, String msg2) {
                        showNoticeDialog(msg);
                    }
                });

    }


    /**
     * 提示窗口
     */
    private void showNoticeDialog(final String errorMsg) {
        // Builds a light-themed dialog with the given text and cancel/confirm buttons in the app's
        // dialog colors. The positive callback is empty and the negative button has none, so the
        // user stays on this screen after either choice.
        new MaterialDialog.Builder(this).theme(Theme.LIGHT).content(errorMsg)
                .negativeText(R.string.wellebex_register_notice_cancel).positiveText(R.string.wellebex_register_notice_sure)
                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        //这里不能关闭本界面，即不能调用finish方法
                    }
                }).show();
    }

    /**
     * 0：表示预约
     * 1：表示当日挂号
     */
    private int regType;
    /**
     * Set from the Intent. When true, the district tiles route through loadAccessDocs and patient
     * data is forwarded to later screens.
     */
    private boolean isRetryReg;
    // 从区间详情过来 单独的入口
    private boolean isIntervalInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_register_hosdistrictlist;
    }

    /**
     * Must run after readIntentExtras, because every branch reads regType, isRetryReg or
     * isIntervalInfo. Visibility is decided per regType, and then the same listener is attached to
     * every tappable view, whether it is visible or not.
     */
    protected void setupViews() {
        if (regType == 1) {
            hosDisBacknumber.setVisibility(View.GONE);
            oltView.setVisibility(View.VISIBLE);
            reVisit.setVisibility(View.GONE);
            internetViewCommon.setVisibility(View.VISIBLE);
            internetViewprofessional.setVisibility(View.VISIBLE);
            //设置时间标签text（MM-dd）
            hosDisDateChoose.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()).substring(5, new SimpleDateFormat("yyyy-MM-dd").format(new Date()).length()).trim());

        } else if (regType == 0) {
            hosSearchLayout.setVisibility(isRetryReg ? View.GONE : View.VISIBLE);

            oltView.setVisibility(isRetryReg ? View.GONE : View.VISIBLE);
            reVisit.setVisibility(isRetryReg||isIntervalInfo? View.GONE : View.VISIBLE);
            hosDisBacknumber.setVisibility(isRetryReg||isIntervalInfo ? View.GONE : View.VISIBLE);
            internetViewCommon.setVisibility(isRetryReg||isIntervalInfo ? View.GONE : View.VISIBLE);
            internetViewprofessional.setVisibility(isRetryReg||isIntervalInfo ? View.GONE : View.VISIBLE);
        } else {
            // Reached for any regType other than 0 or 1, such as the -1 fallback. Retry mode is
            // not consulted here, and oltView appears only with isIntervalInfo.
            hosDisBacknumber.setVisibility(isIntervalInfo ? View.GONE : View.VISIBLE);
            oltView.setVisibility(isIntervalInfo ? View.VISIBLE : View.GONE);
            internetViewCommon.setVisibility(isIntervalInfo ? View.GONE : View.VISIBLE);
            internetViewprofessional.setVisibility(isIntervalInfo ? View.GONE : View.VISIBLE);
        }
        hosDisDateChoose.setTextColor(getResources().getColor(R.color.wellebex_register_hosdist_titletextcolor));
        hosDisBacknumber.setOnClickListener(clickListener);
        hosSearchLayout.setOnClickListener(clickListener);

        hosDisEastCommon.setOnClickListener(clickListener);
        hosDisEastspecil.setOnClickListener(clickListener);
        hosDisWestCommon.setOnClickListener(clickListener);
        hosDisWestspecil.setOnClickListener(clickListener);
        hosDisInterMedical.setOnClickListener(clickListener);
        westDisInterMedical.setOnClickListener(clickListener);

        oltView.setOnClickListener(clickListener);
        internetViewCommon.setOnClickListener(clickListener);
        internetViewprofessional.setOnClickListener(clickListener);
        reVisit.setOnClickListener(clickListener);
    }

    @Override
    protected void initEvents() {
        // Order matters here. readIntentExtras must run before the title choice and setupViews, or
        // regType and the flags would still hold their defaults. The status listener added here is
        // removed in onDestroy.
        setupToolbarBack(wellebexToolBar);
        WellebexUserManager.getInstance().addStatusListener(this);
        readIntentExtras();
        // regType 1 gets the today title. Any other value gets the choose-hospital title when
        // isIntervalInfo is set, and otherwise the wellebex_register_confirm_title string.
        if (1 == regType) {
            setTitleText(getString(R.string.wellebex_register_todayconfirm_title));
        } else {
          if (isIntervalInfo==true) {
                setTitleText(getString(R.string.wellebex_register_hosdis_choosehos));
            }else{
                setTitleText(getString(R.string.wellebex_register_confirm_title));
            }
        }
        setupViews();
    }
    @Override
    protected void onDestroy() {
        // Unregisters the listener added in initEvents, pairing the two calls over the activity's
        // lifetime.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

}

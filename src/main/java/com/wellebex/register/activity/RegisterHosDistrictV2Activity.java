/*
 * Shows the hospital district menu for outpatient registration and sends each tap to another
 * screen through an action name and a parameter map. initEvents reads the launch intent into
 * fields before it builds the views, because initViews and every click branch read isIntervalInfo
 * and isRetryReg. In normal mode a district tap opens the department category screen straight
 * away. In retry mode the tap first queries patient information, which returns a string of doctor
 * ids, and then passes those ids and the stored patient fields along; the two international
 * medical tiles also pass a whitelist check first. Consultation tiles ask the server whether the
 * feature is open and otherwise open a developing-module page, and an optional
 * recommended-department list comes from a dynamic config value whose entries are parsed into
 * parameters when tapped.
 */
package com.wellebex.register.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.analytics.AnalyticsParams;
import com.wellebex.bridge.analytics.BuriedReporter;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.DepartmentActionConstants;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.constants.SearchActionConstants;
import com.wellebex.bridge.manager.SessionManager2;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.homepage.view.FixedListView;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.register.R;
import com.wellebex.register.adapter.RecommendSectAdapter;
import com.wellebex.router.RouterFacade;
import com.wellebex.systemset.enums.ChatMessageConsType;
import com.wellebex.systemset.enums.WhiteCheckEnums;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import app.config3.SysConfigCache;

import java.util.Arrays;
import java.util.List;

/**
 * Adds itself as a user status listener in initEvents and removes itself in onDestroy. A login
 * event finishes this screen, and a logout event does nothing.
 */
public class RegisterHosDistrictV2Activity extends WellebexBaseActivity implements
        IUserStatusListener {
    @InjectView
    private TextView hosDisDateChoose;
    @InjectView
    private TextView hosDisSearchContent;
    @InjectView
    private RelativeLayout hosSearchLayout;
    @InjectView
    private RelativeLayout hosDisBacknumber;//返回到号列表
    @InjectView
    private RelativeLayout hosDisEastCommon;//东单院区普通科室
    @InjectView
    private RelativeLayout hosDisEastspecil;//东单院区特色科室
    @InjectView
    private RelativeLayout hosDisWestCommon;//西单院区普通科室
    @InjectView
    private RelativeLayout hosDisWestspecil;//西单院区特色科室
    @InjectView
    private RelativeLayout hosDisInterMedical;//东单国际医疗部
    @InjectView
    private RelativeLayout westDisInterMedical;//西单国际医疗部

    @InjectView
    private RelativeLayout internetView;
    @InjectView
    private RelativeLayout internetViewCommon;//常规咨询
    @InjectView
    private RelativeLayout internetViewprofessional;//专业咨询
    @InjectView
    private RelativeLayout oltView;
    @InjectView
    private TextView reVisit;//预约回诊
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private TextView recommendSect;//推荐科室
    @InjectView
    private FixedListView recommendSectLV;//推荐科室内容
    /**
     * Created only when the recommended-department config value is non-empty. Otherwise it stays
     * null and the list view gets no adapter here.
     */
    private RecommendSectAdapter recommendSectAdapter;
    /**
     * Built by Arrays.asList, so it is a fixed-size list backed by the split array, and adding or
     * removing entries would throw.
     */
    private List<String> recommendSectList;//推荐科室内容
    /**
     * Holds the raw config text only until initViews strips it. After that it keeps the cleaned,
     * comma-separated form.
     */
    private String recommendSectText;//推荐科室配置原始内容

    /**
     * Read from the intent with a default of false. When true, the district tiles go through
     * queryDocsAndRegister instead of opening the department screen directly.
     */
    private boolean isRetryReg;
    /**
     * Read from the intent with a default of false. It picks the title, hides the record-list and
     * both consultation tiles, and is forwarded to most target screens.
     */
    private boolean isIntervalInfo;
    /**
     * Set with the other patient fields below only when isRetryReg is true; in normal mode they
     * all stay null.
     */
    private Long patientId; // 患者id

    private String patientName;
    private String patientIdCard;
    private String patientPhone;
    private String patientAccId;
    private String cardNum;
    private String cardType;
    private String psvFlag;
    /**
     * One debounced listener serves every tile. It picks a branch by comparing the clicked view's
     * identity with the injected fields, so a view that matches none of them does nothing.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // The record-list tile needs a logged-in user. Without one it opens the login screen
            // and returns before building any parameters.
            if (v == hosDisBacknumber) {
                if (!WellebexUserManager.isLoggedIn()) {
                    // 如果没有登录，跳转登录页面
                    startLoginActivity();
                    return;
                }
                // 返回到号列表
                ParamMap paramMap3 = new ParamMap();
                // Both list flags are passed as false, and no patient data goes with them.
                paramMap3.put("isreglist", false);
                paramMap3.put("isOtherplatReglist", false);
                startActivityByActionWithParams(
                        RegisterActionConstants.ACTION_REGISTER_RECORDLIST.val(), paramMap3);
            } else if (v == hosSearchLayout) {
                // Search opens with the same regType used by the district tiles and passes the
                // current mode flag.
                ParamMap paramMap = new ParamMap();
                paramMap.put("regType", 10);
                paramMap.put("isIntervalInfo", isIntervalInfo);
                startActivityByActionWithParams(
                        SearchActionConstants.ACTION_SEARCH_RESULTVIEW_V2.val(), paramMap);
            } else if (v == hosDisEastCommon) {
                // In retry mode each district tile passes its own code to queryDocsAndRegister: 3
                // and 4 for the east common and special tiles, 5 and 6 for the west ones, 7 and 8
                // for the two international tiles. That method maps each code back to the same
                // district id and sectTypeXh used in the direct branch.
                if (isRetryReg) {
                    queryDocsAndRegister(patientId, patientName, patientIdCard, patientPhone, patientAccId, 3);
                } else {
                    // Normal mode: the east common tile uses hosDistId 1 and sectTypeXh "0". The
                    // neighbouring branches differ only in these values and the display name: east
                    // special 1/"1", west common 2/"2", west special 2/"3".
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("regType", 10);
                    paramMap.put("hosDistId", 1L);
                    paramMap.put("sectTypeXh", "0");
                    paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_eastcommondept));
                    // The district label is written into the session singleton's token before the
                    // next screen starts, so that screen can already see it.
                    SessionManager2.getInstance().setToken("东单院区");
                    paramMap.put("isIntervalInfo", isIntervalInfo);
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DEPT_CATE.val(), paramMap);
                }
            } else if (v == hosDisEastspecil) {
                if (isRetryReg) {
                    queryDocsAndRegister(patientId, patientName, patientIdCard, patientPhone, patientAccId, 4);
                } else {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("regType", 10);
                    paramMap.put("hosDistId", 1L);
                    paramMap.put("sectTypeXh", "1");
                    paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_eastspecdept));
                    SessionManager2.getInstance().setToken("东单院区");
                    paramMap.put("isIntervalInfo", isIntervalInfo);
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DEPT_CATE.val(), paramMap);
                }
            } else if (v == hosDisWestCommon) {
                if (isRetryReg) {
                    queryDocsAndRegister(patientId, patientName, patientIdCard, patientPhone, patientAccId, 5);
                } else {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("regType", 10);
                    paramMap.put("hosDistId", 2L);
                    paramMap.put("sectTypeXh", "2");
                    paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_westcommondept));
                    SessionManager2.getInstance().setToken("西单院区");
                    paramMap.put("isIntervalInfo", isIntervalInfo);
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DEPT_CATE.val(), paramMap);
                }
            } else if (v == hosDisWestspecil) {
                if (isRetryReg) {
                    queryDocsAndRegister(patientId, patientName, patientIdCard, patientPhone, patientAccId, 6);
                } else {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("regType", 10);
                    paramMap.put("hosDistId", 2L);
                    paramMap.put("sectTypeXh", "3");
                    paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_westspecdept));
                    SessionManager2.getInstance().setToken("西单院区");
                    paramMap.put("isIntervalInfo", isIntervalInfo);
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DEPT_CATE.val(), paramMap);
                }
            } else if (v == hosDisInterMedical) {
                // Only the retry path of the international tiles checks login. The normal path
                // opens the department screen without that check.
                if (isRetryReg) {
                    if (!WellebexUserManager.isLoggedIn()) {
                        // 如果没有登录，跳转登录页面
                        startLoginActivity();
                        return;
                    }
                    queryDocsAndRegister(patientId, patientName, patientIdCard, patientPhone, patientAccId, 7);
                } else {
                    ParamMap paramMap = new ParamMap();
                    // This branch runs only when isRetryReg is false, so the value passed here is
                    // always false.
                    paramMap.put("isRetryReg", isRetryReg);
                    paramMap.put("regType", 10);
                    paramMap.put("hosDistId", 1L);
                    paramMap.put("sectTypeXh", "4");
                    // The international tiles add inteMedicalType "1" and use sectTypeXh "4" for
                    // the east district and "5" for the west, with the same district ids as the
                    // plain tiles.
                    paramMap.put("inteMedicalType", "1");
                    paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_eastintemedicaldept));
                    SessionManager2.getInstance().setToken("东单院区");
                    paramMap.put("isIntervalInfo", isIntervalInfo);
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DEPT_CATE.val(), paramMap);
                }
            } else if (v == westDisInterMedical) {
                if (isRetryReg) {
                    if (!WellebexUserManager.isLoggedIn()) {
                        // 如果没有登录，跳转登录页面
                        startLoginActivity();
                        return;
                    }
                    queryDocsAndRegister(patientId, patientName, patientIdCard, patientPhone, patientAccId, 8);
                } else {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("isRetryReg", isRetryReg);
                    paramMap.put("regType", 10);
                    paramMap.put("hosDistId", 2L);
                    paramMap.put("sectTypeXh", "5");
                    paramMap.put("inteMedicalType", "1");
                    paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_westintemedicaldept));
                    SessionManager2.getInstance().setToken("西单院区");
                    paramMap.put("isIntervalInfo", isIntervalInfo);
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DEPT_CATE.val(), paramMap);
                }
            } else if (v == oltView) {

                // The progress indicator is dismissed in both callbacks. A failure only dismisses
                // it and gives the user no message.
                showProgress(RegisterHosDistrictV2Activity.this);
                SystemSetRequest.submitMsgInterceptType(RegisterHosDistrictV2Activity.this,
                        Boolean.FALSE, WhiteCheckEnums.WhiteCheckType.OnlineChat.getTypeVal(), new IHttpRequestListener<Object>() {

                            @Override
                            public void onSuccess(Object data, List<Object> list,
                                                  String resultInfo) {
                                dismissProgress();

                                // The server result must equal the string "1" to open the feature.
                                // Any other value, including null or a number, opens the
                                // developing-module page instead.
                                if ("1".equals(data)) {
                                    ParamMap paramMap1 = new ParamMap();
                                    // In interval-info mode the online consultation opens a
                                    // department grid of sections. Otherwise it opens the
                                    // registration notice for online chat, passing only the
                                    // consultation type.
                                    if (isIntervalInfo) {
                                        paramMap1.put("consType", ChatMessageConsType.OLT.getName());
                                        paramMap1.put("classType", "section");
                                        paramMap1.put("titleName", getString(R.string.wellebex_inquiry_olt_title));
                                        paramMap1.put("isIntervalInfo", isIntervalInfo);
                                        startActivityByActionWithParams(
                                                DepartmentActionConstants.ACTION_DEPARTMENT_GRID_SECTION.getActionName(),
                                                paramMap1);
                                    } else {
                                        paramMap1.put("consType", ChatMessageConsType.OLT.getName());
                                        startActivityByActionWithParams(
                                                OnlineChatActionConstants.ACTION_ONLINE_REG_NOTICE.val(),
                                                paramMap1);
                                    }
                                } else {
                                    // The developing-module page takes its title from the same
                                    // string resource as the online consultation title.
                                    ParamMap paramMap1 = new ParamMap();
                                    paramMap1.put("developingModuleTitle",
                                            getString(R.string.wellebex_inquiry_olt_title));
                                    startActivityByActionWithParams(
                                            RegisterActionConstants.ACTION_DOCTORSCHED_DEVELOPING.val(),
                                            paramMap1);
                                }

                            }

                            @Override
                            public void onFail(String errorCode, String errorMsg) {
                                dismissProgress();
                            }
                        });
            } else if (v == internetViewCommon) {

                showProgress(RegisterHosDistrictV2Activity.this);
                SystemSetRequest.submitMsgInterceptType(RegisterHosDistrictV2Activity.this,
                        Boolean.FALSE, WhiteCheckEnums.WhiteCheckType.ExpertConsulting.getTypeVal(), new IHttpRequestListener<Object>() {
                            @Override
                            public void onSuccess(Object data, List<Object> list,
                                                  String resultInfo) {
                                dismissProgress();
                                // Common consultation opens the online doctor list with payType 0
                                // when the check returns "1".
                                if ("1".equals(data)) {

                                    ParamMap paramMap1 = new ParamMap();
                                    paramMap1.put("consType",
                                            ChatMessageConsType.INTERNET_TREATMENT.getName());
                                    paramMap1.put("payType", 0);
                                    startActivityByActionWithParams(
                                            OnlineChatActionConstants.ACTION_ONLINE_DOCTOTRLIST.val(),
                                            paramMap1);
                                } else {
                                    ParamMap paramMap1 = new ParamMap();
                                    // The developing-module title here is a literal string, not a
                                    // resource, unlike the online consultation branch.
                                    paramMap1.put("developingModuleTitle", "常规咨询");
                                    startActivityByActionWithParams(
                                            RegisterActionConstants.ACTION_DOCTORSCHED_DEVELOPING.val(),
                                            paramMap1);
                                }

                            }

                            @Override
                            public void onFail(String errorCode, String errorMsg) {
                                dismissProgress();
                            }
                        });
            } else if (v == internetViewprofessional) {
                showProgress(RegisterHosDistrictV2Activity.this);
                SystemSetRequest.submitMsgInterceptType(RegisterHosDistrictV2Activity.this,
                        Boolean.FALSE, WhiteCheckEnums.WhiteCheckType.Professionalconsulting.getTypeVal(), new IHttpRequestListener<Object>() {

                            @Override
                            public void onSuccess(Object data, List<Object> list,
                                                  String resultInfo) {
                                dismissProgress();
                                // Professional consultation goes through the router with an
                                // isProfessional flag instead of an action name and parameter map.
                                if ("1".equals(data)) {
                                    RouterFacade.build("/register/RegisterNoticeActivity")
                                            .withBoolean("isProfessional", Boolean.TRUE).navigation();
                                } else {
                                    ParamMap paramMap1 = new ParamMap();
                                    paramMap1.put("developingModuleTitle", "专业咨询");
                                    startActivityByActionWithParams(
                                            RegisterActionConstants.ACTION_DOCTORSCHED_DEVELOPING.val(),
                                            paramMap1);
                                }
                            }

                            @Override
                            public void onFail(String errorCode, String errorMsg) {
                                dismissProgress();
                            }
                        });
            } else if (v == reVisit) {
                // The revisit tile reports an analytics event before it navigates, and it shows no
                // progress and runs no server check.
                BuriedReporter.reportBuried(AnalyticsParams.initCommonParams()
                        .setBpCode("HOME-RREG"));
                // Opens the same notice route as professional consultation, but with isRetryReg
                // set to true instead of isProfessional.
                RouterFacade.build("/register/RegisterNoticeActivity")
                        .withBoolean("isRetryReg", Boolean.TRUE).navigation();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_register_hosdistrictlist;
    }

    /**
     * Must run after readIntentExtras, because the title and tile visibility depend on
     * isIntervalInfo. Every tile gets the shared listener even when it is hidden.
     */
    protected void initViews() {
        if (isIntervalInfo) {
            setTitleText(getString(R.string.wellebex_register_hosdis_choosehos));
        } else {
            setTitleText(getString(R.string.wellebex_register_confirm_title));
        }
        // The record-list and both consultation tiles are hidden in interval-info mode and shown
        // otherwise.
        hosDisBacknumber.setVisibility(isIntervalInfo ? View.GONE : View.VISIBLE);
        internetViewCommon.setVisibility(isIntervalInfo ? View.GONE : View.VISIBLE);
        internetViewprofessional.setVisibility(isIntervalInfo ? View.GONE : View.VISIBLE);

        // The assignment inside the condition stores the config value in recommendSectText before
        // the emptiness test. A null or empty value skips the list, so the list view keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(recommendSectText = SysConfigCache.getConfigValue(DynamicConfigEnum.XH_REGISTER_RECOMMEND_SECTLIST))) {
            // Strips square brackets, double quotes and CR LF pairs. For example ["a=1&b=2","c=3"]
            // becomes a=1&b=2,c=3. Commas inside an entry cannot survive this, because the next
            // step splits on them.
            recommendSectText = recommendSectText.replace("[", "").replace("]", "")
                    .replaceAll("\"", "").replaceAll("\\r\\n", "");
            // Splits the cleaned text on commas, so the example above yields two entries: a=1&b=2
            // and c=3.
            recommendSectList = Arrays.asList(recommendSectText.split(",").clone());
            initRecommendList();

        }
        // Only the text color of the date label is set here. It gets no click listener.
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

    /**
     * Removes the status listener added in initEvents, so this activity is not called back after
     * it is destroyed.
     */
    @Override
    protected void onDestroy() {

        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    /**
     * Queries patient information with the given identity and passes the returned doctor id string
     * on, based on sectType. The parameters patientName, patientPhone and patientAccId hide the
     * fields of the same names, so those values come from the arguments, while card number, card
     * type and the flag are read from fields.
     */
    private void queryDocsAndRegister(final Long patId, final String patientName, final String patientIDCard,
                                      String patientPhone, String patientAccId, final int sectType) {
        showProgress(RegisterHosDistrictV2Activity.this);
        // Progress is shown before the request and dismissed first thing in both callbacks. For
        // codes 7 and 8 the whitelist request that follows runs with no progress shown.
        RegisterRequest.queryPatientInfo(RegisterHosDistrictV2Activity.this, patId, patientName, patientIDCard, patientPhone, patientAccId, new IHttpRequestListener<String>() {
            @Override
            public void onSuccess(String docIds, List<String> list, String resultInfo) {
                dismissProgress();
                // Codes 3 and 4 open east district departments with hosDistId 1, and codes 5 and 6
                // open west ones with hosDistId 2. Each puts the doctor ids in accessDeptDocIds
                // even when they are empty.
                if (3 == sectType) {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("isRetryReg", isRetryReg);
                    paramMap.put("regType", 10);
                    paramMap.put("accessDeptDocIds", docIds);
                    paramMap.put("hosDistId", 1L);
                    paramMap.put("sectTypeXh", "0");
                    paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_eastcommondept));
                    SessionManager2.getInstance().setToken("东单院区");
                    // Only the retry branches of the click listener call this method, so the
                    // patient block is filled on every call made from this class.
                    if (isRetryReg) {
                        paramMap.put("patientAccId", patientAccId);
                        // putLong is used for the id, which is passed as a boxed Long.
                        paramMap.putLong("patId", patId);
                        paramMap.put("patientCardNum", cardNum);
                        paramMap.put("patientCardType", cardType);
                        paramMap.put("patientName", patientName);
                        paramMap.put("patientPhone", patientPhone);
                        paramMap.put("patientIDCard", patientIDCard);
                        paramMap.put("patientPsvFlag", psvFlag);
                    }
                    // Unlike the direct branches and openInteMedicalDept, these maps do not add
                    // isIntervalInfo.
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DEPT_CATE.val(), paramMap);
                } else if (4 == sectType) {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("isRetryReg", isRetryReg);
                    paramMap.put("regType", 10);
                    paramMap.put("accessDeptDocIds", docIds);
                    paramMap.put("hosDistId", 1L);
                    paramMap.put("sectTypeXh", "1");
                    paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_eastspecdept));
                    SessionManager2.getInstance().setToken("东单院区");
                    if (isRetryReg) {
                        paramMap.put("patientAccId", patientAccId);
                        paramMap.putLong("patId", patId);
                        paramMap.put("patientCardNum", cardNum);
                        paramMap.put("patientCardType", cardType);
                        paramMap.put("patientName", patientName);
                        paramMap.put("patientPhone", patientPhone);
                        paramMap.put("patientIDCard", patientIDCard);
                        paramMap.put("patientPsvFlag", psvFlag);
                    }
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DEPT_CATE.val(), paramMap);
                } else if (5 == sectType) {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("isRetryReg", isRetryReg);
                    paramMap.put("regType", 10);
                    paramMap.put("accessDeptDocIds", docIds);
                    paramMap.put("hosDistId", 2L);
                    paramMap.put("sectTypeXh", "2");
                    paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_westcommondept));
                    SessionManager2.getInstance().setToken("西单院区");
                    if (isRetryReg) {
                        paramMap.put("patientAccId", patientAccId);
                        paramMap.putLong("patId", patId);
                        paramMap.put("patientCardNum", cardNum);
                        paramMap.put("patientCardType", cardType);
                        paramMap.put("patientName", patientName);
                        paramMap.put("patientPhone", patientPhone);
                        paramMap.put("patientIDCard", patientIDCard);
                        paramMap.put("patientPsvFlag", psvFlag);
                    }
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DEPT_CATE.val(), paramMap);
                } else if (6 == sectType) {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("isRetryReg", isRetryReg);
                    paramMap.put("regType", 10);
                    paramMap.put("accessDeptDocIds", docIds);
                    paramMap.put("hosDistId", 2L);
                    paramMap.put("sectTypeXh", "3");
                    paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_westspecdept));
                    SessionManager2.getInstance().setToken("西单院区");
                    if (isRetryReg) {
                        paramMap.put("patientAccId", patientAccId);
                        paramMap.putLong("patId", patId);
                        paramMap.put("patientCardNum", cardNum);
                        paramMap.put("patientCardType", cardType);
                        paramMap.put("patientName", patientName);
                        paramMap.put("patientPhone", patientPhone);
                        paramMap.put("patientIDCard", patientIDCard);
                        paramMap.put("patientPsvFlag", psvFlag);
                    }
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DEPT_CATE.val(), paramMap);
                } else if (7 == sectType || 8 == sectType) {
                    checkWhiteListAndOpen(WhiteCheckEnums.WhiteCheckType.VisitReg
                            .getTypeVal(), docIds, sectType);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                // A failed patient query only dismisses progress, and no screen opens.
                dismissProgress();
            }
        });
    }

    /**
     * Opens an international medical department when the whitelist result is the string "1"; any
     * other value is shown as the text of a notice dialog.
     */
    private void openInteMedicalDept(Object data, String docIds, int sectType) {
        if ("1".equals(data)) {
            ParamMap paramMap = new ParamMap();
            paramMap.put("isRetryReg", isRetryReg);
            paramMap.put("regType", 10);
            // Unlike the plain district branches, an empty or null id string leaves
            // accessDeptDocIds out of the map.
            if (!StringUtils2.isEmpty(docIds)) {
                paramMap.put("accessDeptDocIds", docIds);
            }
            paramMap.put("inteMedicalType", "1");
            // Code 7 maps to district 1 with sectTypeXh "4", and code 8 maps to district 2 with
            // "5". Any other code would leave the district keys unset.
            if (7 == sectType) {
                paramMap.put("hosDistId", 1L);
                paramMap.put("sectTypeXh", "4");
                paramMap.put("hosDistName",
                        getString(R.string.wellebex_register_hosdis_eastintemedicaldept));
                SessionManager2.getInstance().setToken("东单院区");
            } else if (8 == sectType) {
                paramMap.put("hosDistId", 2L);
                paramMap.put("sectTypeXh", "5");
                paramMap.put("hosDistName",
                        getString(R.string.wellebex_register_hosdis_westintemedicaldept));
                SessionManager2.getInstance().setToken("西单院区");
            }
            // The patient values here come from the fields set in readIntentExtras, not from the
            // arguments of queryDocsAndRegister.
            if (isRetryReg) {
                paramMap.put("patientAccId", patientAccId);
                paramMap.putLong("patId", patientId);
                paramMap.put("patientCardNum", cardNum);
                paramMap.put("patientCardType", cardType);
                paramMap.put("patientName", patientName);
                paramMap.put("patientPhone", patientPhone);
                paramMap.put("patientIDCard", patientIdCard);
                paramMap.put("patientPsvFlag", psvFlag);
            }
            paramMap.put("isIntervalInfo", isIntervalInfo);
            startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DEPT_CATE.val(), paramMap);
        } else {
            // The raw server result is shown as the dialog text. The caller only passes non-null
            // data.
            showNoticeDialog(data.toString());
        }
    }

    /**
     * Fills the mode flags and, in retry mode only, the patient fields from the launch intent.
     * With no intent, every field keeps its default of false or null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (null != intent) {
            isRetryReg = intent.getBooleanExtra("isRetryReg", false);

            isIntervalInfo = intent.getBooleanExtra("isIntervalInfo", false);
            // The interval-info entry is reported to analytics each time the extras are read.
            if (isIntervalInfo) {
                BuriedReporter.reportBuried(AnalyticsParams.initCommonParams()
                        .setBpCode("HOME-CZXX"));
            }
            if (isRetryReg) {
                // A missing patient id extra yields the default given here, not null.
                patientId = intent.getLongExtra("patId", -666L);
                patientName = intent.getStringExtra("patientName");
                patientIdCard = intent.getStringExtra("patientIDCard");
                patientPhone = intent.getStringExtra("patientPhone");
                patientAccId = intent.getStringExtra("patientAccId");
                cardNum = intent.getStringExtra("patientCardNum");
                cardType = intent.getStringExtra("patientCardType");
                psvFlag = intent.getStringExtra("patientPsvFlag");

            }
        }
    }

    /**
     * The order matters: the toolbar and listener are set up first, then the extras are read, and
     * only then are the views built from them.
     */
    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        WellebexUserManager.getInstance().addStatusListener(this);
        /* 读取界面请求参数 */
        readIntentExtras();
        initViews();
    }

    /**
     * 白名单校验通过后打开国际医疗部科室
     */
    private void checkWhiteListAndOpen(String checkType, final String docIds,
                                       final int sectType) {
        // Unlike the consultation checks, this request passes Boolean.TRUE and shows no progress
        // of its own.
        SystemSetRequest.submitMsgInterceptType(this, Boolean.TRUE, checkType,
                new IHttpRequestListener<Object>() {

                    @Override
                    public void onSuccess(Object data, List<Object> list,
                                          String resultInfo) {
                        // A null result is dropped with no feedback. That lets openInteMedicalDept
                        // call toString on data without a null check.
                        if (data != null) {
                            openInteMedicalDept(data, docIds, sectType);
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        // A failed check shows the error code, not the error message, as the
                        // dialog text.
                        showNoticeDialog(errorCode);
                    }
                });
    }

    /**
     * Turns one recommended entry into a parameter map. For example a=1&b=2 gives a mapped to "1"
     * and b mapped to "2". An empty or null input returns an empty map.
     */
    private ParamMap parseParams(String params) {
        ParamMap paramMap = new ParamMap();
        if (!TextUtils.isEmpty(params)) {
            // Removes each backslash-quote pair left in the text; the second replace finds nothing
            // after the first has run.
            String str = params.replace("\\\"", "").replace("\\\"", "");
            // Splitting on & drops trailing empty pieces, but an empty piece between two & signs
            // is stored under an empty key.
            String[] strings = str.split("&");
            for (String element : strings) {
                // Keys and values are trimmed. The text after the first '=' becomes the value, so
                // "k=a=b" stores "a=b" under "k"; a pair without '=' stores an empty value. All
                // values are stored as strings.
                String[] strs = element.split("=", 2);
                paramMap.put(strs[0].trim(), strs.length > 1 ? strs[1].trim() : "");
            }
        }
        return paramMap;
    }

    //跳转科室列表界面
    private void openDeptGrid(String content) {
        // The tapped entry's text is passed whole to parseParams, and the resulting map goes to
        // the version 2 department grid action.
        ParamMap paramMap = parseParams(content);
        startActivityByActionWithParams(
                RegisterActionConstants.ACTION_DEPTMENT_GRIDVIEW_V2.val(), paramMap);
    }

    /**
     * Builds and shows a light-themed dialog with the given text and cancel and confirm buttons in
     * the app's dialog colors. The positive callback takes no action.
     */
    private void showNoticeDialog(final String content) {
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .content(content)
                .negativeText(
                        R.string.wellebex_register_notice_cancel)
                .positiveText(
                        R.string.wellebex_register_notice_sure)
                .positiveColor(
                        getResources().getColor(
                                R.color.wellebex_app_color_dialog_positive))
                .negativeColor(
                        getResources().getColor(
                                R.color.wellebex_app_color_dialog_negative))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {

                    }
                }).show();
    }

    /**
     * Any login reported to the status listener finishes this screen.
     */
    @Override
    public void onLogin() {
        finish();
    }

    /**
     * 初始化推荐科室view
     */
    private void initRecommendList() {
        // Makes the list visible, since it is only called once the config value produced entries.
        recommendSectLV.setVisibility(View.VISIBLE);
        recommendSectAdapter = new RecommendSectAdapter(this, recommendSectList);
        recommendSectLV.setAdapter(recommendSectAdapter);
        recommendSectLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Opens a department grid only for String items. Any other item type is ignored.
                Object listItem = recommendSectAdapter.getItem(position);
                if (listItem instanceof String) {
                    openDeptGrid((String) listItem);
                }
            }
        });
    }

    /**
     * Logout needs no handling here, so the screen stays open.
     */
    @Override
    public void onLogout() {

    }

}

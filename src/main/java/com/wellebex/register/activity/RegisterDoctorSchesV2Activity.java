/*
 * Shows one doctor's schedules for booking and opens the doctor's detail page from a toolbar
 * button. initEvents reads the launching Intent, sets up the toolbar and starts two independent
 * requests: the schedule list and a check for the special-expert entry at the bottom. When week,
 * day and subject filters arrive in the Intent, matching schedules are marked selected and moved
 * to the top of the list. A retry-registration launch also carries patient details, which go to
 * the adapter along with a different schedule request. Tapping the bottom entry may first show a
 * confirmation dialog, then asks the server whether to open the special doctor detail or a
 * placeholder screen.
 */
package com.wellebex.register.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.dialog.FiveSecCanClickDialog;
import com.wellebex.bridge.manager.SessionManager2;
import com.wellebex.bridge.utils.TextFormatUtils;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.main.listener.VoidCallback;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.register.R;
import com.wellebex.register.adapter.RegisterDocSchedAdapter;
import com.wellebex.router.RouterFacade;
import com.wellebex.systemset.enums.WhiteCheckEnums;
import com.wellebex.systemset.netbiz.request.ClinicRequests;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.register.DoctorSchesRes;
import com.wellebex.systemset.netbiz.response.special.SpecialDocRes;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import app.config3.SysConfigCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registered as a user-status listener in initEvents and removed in onDestroy, so a login while
 * this screen is open closes it.
 */
public class RegisterDoctorSchesV2Activity extends WellebexBaseActivity implements IUserStatusListener, Toolbar.OnMenuItemClickListener {

    @InjectView
    private ListView               docSchesListView;

    // 底部专家号入口
    @InjectView
    private RelativeLayout            bottomRL;

    @InjectView
    private Toolbar                wellebexToolBar;// 头部按钮

    /**
     * Rebuilt on every successful schedule load, so a retry after failure replaces it instead of
     * reusing it.
     */
    private RegisterDocSchedAdapter adapter;
    /**
     * Chooses both the request used to load schedules and whether patient details are read from
     * the Intent and passed to the adapter.
     */
    private boolean                  isRetryReg;
    private String                   patientAccId;
    /**
     * Stays null unless isRetryReg is true; in that case it defaults to -666 when the extra is
     * absent.
     */
    private Long                     patId;
    private String                   patientCardNum;
    private String                   patientCardType;
    private String                   patientName;
    private String                   patientPhone;
    private String patientIDCard;
    private String                   patientPsvFlag;
    private String sectTypeXh;


    /**
     * Reset to 0 before each filter pass, counted up by filterSches for every matching schedule,
     * then handed to the adapter.
     */
    private Integer selectedCount = 0;
    private boolean isIntervalInfo;


    private String docName;
    private String docId;
    private String schDate;
    private String schType;
    private String subjectId;
    private String deptId;
    /**
     * Holds -1 when the Intent has no value; the retry request sends null instead of -1.
     */
    private Long   hosDistId;
    private String weekType;
    private String dayType;
    /**
     * Holds 0 when the Intent has no value; 0 means "no section filter", both in the retry request
     * (sent as null) and in filterSches.
     */
    private Long sectId;
    private String inteMedicalType;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_register_doctorsches;
    }

    @Override
    protected void initEvents() {
        // Puts the state container in its content state for the list before any data arrives;
        // later calls switch it to empty or failure.
        showStateById(R.id.docSchesListView);
        // Must run before the title, menu text and both requests, since they all read fields
        // filled from the Intent.
        readIntentExtras();
        setupToolbarBack(wellebexToolBar);
        setTitleText(docName);
        WellebexUserManager.getInstance().addStatusListener(this);

        //右上角初始化
        wellebexToolBar.inflateMenu(R.menu.wellebex_register_docintroducebtn);

        ActionMenuItemView actionMenuItemView = wellebexToolBar.findViewById(R.id.toolbarDocInroBtn);
        // Only when inteMedicalType is "1" is the label chosen between two strings by
        // LanguageUtils.pickByLanguage; otherwise the first string is always used.
        String menuTitle = getString("1".equals(inteMedicalType) ? LanguageUtils.pickByLanguage(R.string.wellebex_register_subjectsche_docintro,
                R.string.wellebex_register_subjectsche_docintro_en) : R.string.wellebex_register_subjectsche_docintro);
        actionMenuItemView.setText(menuTitle);
        wellebexToolBar.setOnMenuItemClickListener(this);

        //加载医生排班
        loadDoctorSches();
        //加载特约专家
        loadSpecialDocButton();

    }

    @Override
    public void onLogin() {
        // Any login while this screen is alive finishes it.
        finish();
    }

    @Override
    public void onLogout() {

    }

    @Override
    protected void onDestroy() {
        // Pairs with addStatusListener in initEvents so the user manager no longer calls back into
        // a destroyed activity.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    // 初始化医生页面跳转
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the doctor-introduction item is handled; it routes to the doctor detail page by
        // path, passing docId and the formatted docName.
        if (item.getItemId() == R.id.toolbarDocInroBtn) {
            RouterFacade.build("/doctor/DoctorNewDetailActivity")
                    .withString("doc32Id", docId)
                    .withString("docName", TextFormatUtils.format(docName)).navigate();
        }
        // Returning false for every item, including the handled one, reports that the click was
        // not consumed.
        return false;
    }

    /**
     * A null Intent leaves every field at its default, so hosDistId and sectId stay null rather
     * than -1 and 0.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            sectTypeXh=intent.getStringExtra("sectTypeXh");
            docName=intent.getStringExtra("docName");
            docId=intent.getStringExtra("docId");
            schDate=intent.getStringExtra("schDate");
            schType=intent.getStringExtra("schType");
            deptId=intent.getStringExtra("deptId");
            subjectId=intent.getStringExtra("subjectId");
            hosDistId=intent.getLongExtra("hosDistId", -1L);
            inteMedicalType= intent.getStringExtra("inteMedicalType");
            weekType= intent.getStringExtra("weekType");
            dayType= intent.getStringExtra("dayType");
            isRetryReg= intent.getBooleanExtra("isRetryReg", false);
            sectId=intent.getLongExtra("sectId", 0L);
            isIntervalInfo= intent.getBooleanExtra("isIntervalInfo", false);
            // Patient fields are read only for a retry, leaving them null otherwise; the non-retry
            // adapter constructor does not take them.
            if (isRetryReg) {
                patientAccId = intent.getStringExtra("patientAccId");
                patId = intent.getLongExtra("patId",-666L);
                patientCardNum = intent.getStringExtra("patientCardNum");
                patientCardType= intent.getStringExtra("patientCardType");
                patientName = intent.getStringExtra("patientName");
                patientPhone= intent.getStringExtra("patientPhone");
                patientIDCard = intent.getStringExtra("patientIDCard");
                patientPsvFlag = intent.getStringExtra("patientPsvFlag");
            }
        }
    }

    //加载医生排班数据
    private void loadDoctorSches() {
        // The progress shown here is dismissed in both the success and failure callbacks of
        // whichever request runs.
        showProgress(this);
        if (isRetryReg) {
            // Retry path: the -1 and 0 defaults are turned into null so the request leaves
            // hospital district and section out.
            RegisterRequest.getDoctorSchedulesByIdsOpt(this, 0, -1L == hosDistId?null: hosDistId,0L!=sectId? sectId:null, deptId, subjectId, docId, "1".equals(inteMedicalType), new IHttpRequestListener<DoctorSchesRes>() {
                @Override
                public void onSuccess(DoctorSchesRes bean, List<DoctorSchesRes> t, String message) {
                    dismissProgress();
                    if (!ListUtils.isEmpty(t)) {
                        selectStateView(RegisterDoctorSchesV2Activity.contentIndex);
                        docSchesListView.setVisibility(View.VISIBLE);
                        selectedCount = 0;
                        boolean isSelect = false;
                        // Filtering and preselection need all three of weekType, dayType and
                        // subjectId; if any is empty the list is shown in server order and
                        // isSelect stays false.
                        if (!TextUtils.isEmpty(weekType) && !TextUtils.isEmpty(dayType) && !TextUtils.isEmpty(subjectId)) {

                            // The returned list replaces t: matching entries first, then the rest,
                            // and selectedCount holds the number of matches.
                            t = filterSches(weekType, dayType, t);
                            isSelect = true;
                        }

                        // The retry adapter also receives the patient details so the retry
                        // registration can be completed from a chosen row.
                        adapter = new RegisterDocSchedAdapter(RegisterDoctorSchesV2Activity.this, t, weekType, dayType, 10, inteMedicalType,
                                isRetryReg, patientAccId, patId, patientCardNum, patientCardType, patientName, patientPhone,
                                patientIDCard, patientPsvFlag, docId, "1".equals(inteMedicalType), isSelect, selectedCount, sectTypeXh);
                        docSchesListView.setAdapter(adapter);
                    } else {
                        // The retry path shows a separate inflated empty layout, while the
                        // non-retry path uses the built-in empty state.
                        View inflate = getLayoutInflater().inflate(R.layout.wellebex_item_register_empty, null);
                        replaceEmptyView(inflate);
                        docSchesListView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    dismissProgress();
                    docSchesListView.setVisibility(View.GONE);
                    // The failure view becomes a debounced retry button that calls loadDoctorSches
                    // again, which shows progress and repeats the same branch.
                    selectStateView(RegisterDoctorSchesV2Activity.failIndex).setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View view) {
                           loadDoctorSches();
                        }
                    });
                }
            });

        } else {

            // Non-retry path: schedules are looked up by doctor name and id together with dept and
            // subject, without district or section.
            RegisterRequest.getDoctorSchedulesByName(this, docName, docId, deptId, subjectId, "1".equals(inteMedicalType),
                    new IHttpRequestListener<DoctorSchesRes>() {
                        @Override
                        public void onSuccess(DoctorSchesRes bean, List<DoctorSchesRes> t, String message) {
                            dismissProgress();
                            if (!ListUtils.isEmpty(t)) {
                                selectStateView(RegisterDoctorSchesV2Activity.contentIndex);
                                docSchesListView.setVisibility(View.VISIBLE);
                                selectedCount = 0;
                                boolean isSelect = false;
                                if (!TextUtils.isEmpty(weekType) && !TextUtils.isEmpty(dayType) && !TextUtils.isEmpty(subjectId)) {

                                    t = filterSches(weekType, dayType, t);
                                    isSelect = true;
                                }
                                SessionManager2.getInstance().setUserId(t.get(0).getMediLevel());
                                SessionManager2.getInstance().setToken(t.get(0).getHosDistName());
                                adapter = new RegisterDocSchedAdapter(RegisterDoctorSchesV2Activity.this, t, weekType, dayType, 10,
                                        inteMedicalType, isRetryReg, docId, "1".equals(inteMedicalType), isSelect, selectedCount, sectTypeXh);
                                docSchesListView.setAdapter(adapter);
                            } else {
                                // An empty or null response shows the empty state and hides the
                                // list.
                                selectStateView(RegisterDoctorSchesV2Activity.emptyIndex);
                                docSchesListView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFail(String errorCode, String errorMsg) {
                            dismissProgress();
                            docSchesListView.setVisibility(View.GONE);
                            selectStateView(RegisterDoctorSchesV2Activity.failIndex).setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View view) {
                                    loadDoctorSches();
                                }
                            });
                        }
                    });

        }
    }

    /**
     * Marks and pulls matching schedules to the front while keeping the original order in each
     * group. Example: [A(week 1, AM), B(week 2, AM), C(week 1, AM)] with weekType 1, dayType AM
     * and the other filters matching gives [A, C, B] and adds 2 to selectedCount.
     */
    private List<DoctorSchesRes> filterSches(String weekType, String dayType,
                                             List<DoctorSchesRes> t) {
        List<DoctorSchesRes> output = new ArrayList<>();
        Iterator<DoctorSchesRes> iterator = t.iterator();
        while (iterator.hasNext()) {
            DoctorSchesRes res = iterator.next();
            // Each criterion is skipped when its value is empty; a schedule is kept only if it
            // matches every non-empty criterion.
            if (!TextUtils.isEmpty(weekType) && !weekType.equals(res.getWeekType())) {
                continue;
            }
            if (!TextUtils.isEmpty(dayType) && !dayType.equals(res.getDayType())) {
                continue;
            }

            if (!TextUtils.isEmpty(subjectId) && !subjectId.equals(res.getSubjectId())) {
                continue;
            }

            if (!TextUtils.isEmpty(deptId) && !deptId.equals(res.getDeptId())) {
                continue;
            }

            // sectId is compared with equals, not ==, because both sides are boxed Long values.
            if (sectId != 0 && !sectId.equals(res.getSectId())) {
                continue;
            }
            // Matching schedules are flagged so the adapter can show them as selected.
            res.setCurrentSelect(Boolean.TRUE);
            selectedCount++;
            output.add(res);
            // Removing a match from the input list means that, after the loop, t holds only the
            // schedules that did not match.
            iterator.remove();
        }
        // Appending what is left after the matches puts the non-matching schedules after the
        // selected ones, with no entry appearing twice.
        output.addAll(t);
        return output;
    }

    // 加载特约专家按钮
    private void loadSpecialDocButton() {
        // Runs in parallel with the schedule load; a failure leaves the bottom entry in whatever
        // visibility the layout gives it.
        ClinicRequests.fetchSpecialDoc(this, docId, new IHttpRequestListener<SpecialDocRes>() {
            @Override
            public void onSuccess(SpecialDocRes bean, List<SpecialDocRes> t, String message) {
                // The entry is shown only when the response is non-null and its flag is true; any
                // other success hides it.
                if (bean != null && bean.getSpecialBtnShow()) {
                    bottomRL.setVisibility(View.VISIBLE);
                    bottomRL.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            // A true isInter makes the dialog strings depend on the language; the
                            // jump itself runs only after the notice is confirmed or skipped.
                            showVipNoticeDialog(true, () -> goToSpecialDoctor(WhiteCheckEnums.WhiteCheckType.VipclinicButton.getTypeVal()));
                        }
                    });
                } else {
                    bottomRL.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
            }
        });
    }


    // 跳特约专家
    private void goToSpecialDoctor(String specialType) {

        // The server reply decides the destination: "1" opens the doctor detail as a
        // special-section visit, and any other value, including null, opens the developing-module
        // screen.
        SystemSetRequest.submitMsgInterceptType(this, Boolean.FALSE, specialType, new IHttpRequestListener<Object>() {
            @Override
            public void onFail(String errorCode, String errorMsg) {
                dismissProgress();
            }

            @Override
            public void onSuccess(Object o, List<Object> arrayObject, String message) {
                dismissProgress();
                // The "1".equals check also covers a non-string or null result, which goes to the
                // else branch.
                if ("1".equals(o)) {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("docId", docId);
                    paramMap.put("docName", docName);
                    // hosDistId may be -1 when the Intent had no value; it is passed on as is,
                    // without the null conversion used for the retry request.
                    paramMap.putLong("hosDistId", hosDistId);
                    // 特约标识
                    paramMap.put("isSpecialSect", "1");
                    startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_DETAIL.val(), paramMap);
                } else {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("developingModuleTitle", "特约门诊");
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_DOCTORSCHED_DEVELOPING.val(), paramMap);
                }
            }
        });
    }

    /**
     * Adapts the dialog's boolean result to a no-argument callback, so cancelling does nothing.
     */
    private static void runIfConfirmed(VoidCallback callback, boolean confirmed) {
        if (confirmed) {
            callback.call();
        }
    }

    /**
     * The notice text comes from the system config cache; when it is empty the callback runs at
     * once and no dialog is shown.
     */
    private void showVipNoticeDialog(boolean isInter, VoidCallback callback) {
        String content = SysConfigCache.getConfigValue(DynamicConfigEnum.VIP_CLINIC_NOTICE_TIP);
        if (TextUtils.isEmpty(content)) {
            callback.call();
            return;
        }

        // Each of the four dialog strings follows the same rule: with isInter true LanguageUtils
        // picks one of two resources, otherwise the first is always used.
        String title = getResources().getString(isInter ? LanguageUtils.pickByLanguage(com.wellebex.main.R.string.wellebex_common_title_tip, com.wellebex.main.R.string.wellebex_common_title_tip_en) : com.wellebex.main.R.string.wellebex_common_title_tip);

        String confirmBtnText = getResources().getString(isInter ? LanguageUtils.pickByLanguage(com.wellebex.main.R.string.wellebex_common_continue_time,
                com.wellebex.main.R.string.wellebex_common_continue_time_en) : com.wellebex.main.R.string.wellebex_common_continue_time);

        String showTip = getResources().getString(isInter ? LanguageUtils.pickByLanguage(com.wellebex.main.R.string.wellebex_common_continue_hint,
                com.wellebex.main.R.string.wellebex_common_continue_hint_en) : com.wellebex.main.R.string.wellebex_common_continue_hint);

        String cancelBtnText = getResources().getString(isInter ? LanguageUtils.pickByLanguage(com.wellebex.main.R.string.wellebex_common_cancel_hint,
                com.wellebex.main.R.string.wellebex_common_cancel_hint_en) : com.wellebex.main.R.string.wellebex_common_cancel_hint);

        // The callback runs only when the dialog reports confirm as true.
        new FiveSecCanClickDialog(this, title, content, confirmBtnText, showTip, cancelBtnText, new app.callback2.ConfirmCallback() { @Override public void onResult(boolean confirm) { runIfConfirmed(callback, confirm); } }, 3000L, true).show();

    }

}

/*
 * Shows the subjects under one department for appointment booking and opens the next booking page
 * when a subject is tapped. initEvents reads the launch extras first, builds the toolbar title and
 * home button from them, then calls loadSubjects, which picks one of four server requests by the
 * retry, interface-hospital and special-section flags. A non-empty reply fills the list and sets
 * the notice from the first entry. An empty reply switches to the empty state, and a failed reply
 * switches to the failure state, where a tap repeats the load. The tapped subject and the stored
 * extras are packed into a ParamMap and sent to one of three target pages.
 */
package com.wellebex.register.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.GarlaZaActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.utils.TextFormatUtils;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.homepage.view.FixedListView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.register.R;
import com.wellebex.register.adapter.ListModuleAdapter;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.response.department.SubjectRes;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import java.util.List;

/**
 * 预约挂号 科室列表
 */
public class RegisterGridSubjectV2Activity extends WellebexBaseActivity implements IUserStatusListener, Toolbar.OnMenuItemClickListener {
    /**
     * 科室ID
     */
    private String deptId;
    /**
     * 科室名称(toolbar title)
     */
    private String deptName;
    /**
     * 欧美版标识
     */
    private String inteMedicalType;
    /**
     * 分院id
     */
    private Long hosDistId;
    /**
     * Section id read from the intent, 0 when absent. It is forwarded to the next page but not
     * used in any request here.
     */
    private Long sectId;
    /**
     * 是否是特殊科室
     */
    private String isSpecialSect;
    /**
     * Read from the intent and forwarded unchanged to the next page.
     */
    private String sectTypeXh;
    /**
     * 是否为接口医院
     */
    private boolean isIntervalInfo;
    /**
     * 当前页面是否为改约跳转（默认为false）
     */
    private boolean isRetryReg;
    /**
     * Set only when isRetryReg is true. Like the other patient fields, it stays null otherwise and
     * is forwarded only in the retry case.
     */
    private String patientAccId;
    /**
     * 就诊人患者ID
     */
    private Long patId;
    /**
     * 就诊人卡号
     */
    private String patientCardNum;
    /**
     * 就诊人卡类型
     */
    private String patientCardType;
    /**
     * 就诊人姓名
     */
    private String patientName;
    /**
     * 就诊人电话
     */
    private String patientPhone;
    /**
     * 就诊人身份证号码
     */
    private String patientIdCard;
    /**
     * Retry-only patient value, passed through untouched to the next page.
     */
    private String patientPsvFlag;
    /**
     * 接口科室id
     */
    private String accessDeptId;
    /**
     * 接口医生id
     */
    private String accessDeptDocIds;

    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private CustomNoticeView noticeView;
    @InjectView
    private TextView toolbar_title;
    @InjectView
    private FixedListView regGridSubjectView;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_register_gridsubject;
    }

    @Override
    protected String getPageKey() {
        // Appends the uptime in milliseconds to the class name, so pages opened at different
        // moments get different keys, e.g. a name plus 5000 versus a name plus 5120.
        return getLocalClassName() + SystemClock.elapsedRealtime();
    }

    @Override
    protected void initEvents() {

        showStateById(R.id.containerLL);

        // Must run before the title and menu setup below, which read deptName and inteMedicalType.
        readIntentExtras();

        setupToolbarBack(wellebexToolBar);
        setTitleText("");

        toolbar_title.setText(TextFormatUtils.format(deptName));
        toolbar_title.setSelected(true);

        // Registered here and removed in onDestroy. While registered, a login event closes this
        // page through onLogin.
        WellebexUserManager.getInstance().addStatusListener(this);
        wellebexToolBar.inflateMenu(R.menu.wellebex_menu_home);
        ActionMenuItemView item = wellebexToolBar.findViewById(R.id.toolbarHomeBtn);
        // Only inteMedicalType "1" lets the label follow the app language. Every other value, null
        // included, keeps the default hint string.
        item.setText(
                getString("1".equals(inteMedicalType) ? LanguageUtils.pickByLanguage(R.string.wellebex_toolbar_homebtn_hint, R.string.wellebex_toolbar_homebtn_hint_en) : R.string.wellebex_toolbar_homebtn_hint));
        wellebexToolBar.setOnMenuItemClickListener(this);
        regGridSubjectView.setOnItemClickListener(itemClickListener);
        loadSubjects();
    }

    /**
     * 从intent获取数据
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults when extras are missing: sectId 0, hosDistId -1 (later sent as null) and
            // both booleans false. String extras are null when absent.
            sectId = intent.getLongExtra("sectId", 0);
            deptId = intent.getStringExtra("deptId");
            deptName = intent.getStringExtra("deptName");
            inteMedicalType = intent.getStringExtra("inteMedicalType");
            hosDistId = intent.getLongExtra("hosDistId", -1L);
            accessDeptDocIds = intent.getStringExtra("accessDeptDocIds");
            isRetryReg = intent.getBooleanExtra("isRetryReg", false);
            accessDeptId = intent.getStringExtra("accessDeptId");
            isIntervalInfo = intent.getBooleanExtra("isIntervalInfo", false);
            isSpecialSect = intent.getStringExtra("isSpecialSect");
            sectTypeXh = intent.getStringExtra("sectTypeXh");
            // Patient extras are read only for a retry booking, so in a first booking they stay
            // null and are not forwarded.
            if (isRetryReg) {
                patientAccId = intent.getStringExtra("patientAccId");
                // -666 is only the fallback used when the extra is missing.
                patId = intent.getLongExtra("patId", -666);
                patientCardNum = intent.getStringExtra("patientCardNum");
                patientCardType = intent.getStringExtra("patientCardType");
                patientName = intent.getStringExtra("patientName");
                patientPhone = intent.getStringExtra("patientPhone");
                patientIdCard = intent.getStringExtra("patientIDCard");
                patientPsvFlag = intent.getStringExtra("patientPsvFlag");
            }
        }
    }

    /**
     * 登录成功事件处理方法
     */
    @Override
    public void onLogin() {
        finish();
    }

    /**
     * 登出用户事件处理方法
     */
    @Override
    public void onLogout() {
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbarHomeBtn) {
            startHomeActivity();
        }
        // Returning false reports the click as not consumed.
        return false;
    }

    private void loadSubjects() {
        // Branches are tried in order: a retry booking wins over the interface-hospital flag,
        // which wins over isSpecialSect "1". Only the last request depends on inteMedicalType.
        // Each branch dismisses the progress in both callbacks.
        showProgress(this);
        // 改约
        if (isRetryReg) {
            // A hosDistId of -1, the default when the extra is missing, is sent as null rather
            // than -1.
            RegisterRequest.getAccessSubjects(this, (-1L == hosDistId) ? null : hosDistId, deptId, accessDeptId, accessDeptDocIds, new IHttpRequestListener<SubjectRes>() {
                @Override
                public void onSuccess(SubjectRes response, List<SubjectRes> list, String message) {
                    dismissProgress();
                    if (!ListUtils.isEmpty(list)) {
                        selectStateView(contentIndex);
                        // The notice text comes only from the first subject; a null or empty
                        // reminder hides the notice.
                        showNotice(list.get(0).getReminder());
                        // Every branch shows the list with isGrid false.
                        showSubjects(list, Boolean.FALSE);
                    } else {
                        selectStateView(emptyIndex);
                    }
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    dismissProgress();
                    // The failure view gets a fresh listener on each failure. A tap reruns the
                    // whole loadSubjects, including the progress and the branch choice.
                    selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            loadSubjects();
                        }
                    });
                }
            });
        } else if (isIntervalInfo) {// 接口医院的科室服务接口
            RegisterRequest.getSubjectsByDeptId(this, (-1L == hosDistId) ? null : hosDistId, deptId, new IHttpRequestListener<SubjectRes>() {
                @Override
                public void onSuccess(SubjectRes response, List<SubjectRes> list, String content) {
                    dismissProgress();
                    if (!ListUtils.isEmpty(list)) {
                        selectStateView(contentIndex);
                        showNotice(list.get(0).getReminder());
                        showSubjects(list, Boolean.FALSE);
                    } else {
                        selectStateView(emptyIndex);
                    }
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    dismissProgress();
                    selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            loadSubjects();
                        }
                    });
                }
            });
        } else if ("1".equals(isSpecialSect)) {
            RegisterRequest.getSubjectsByDept(this, (-1L == hosDistId) ? null : hosDistId, deptId, new IHttpRequestListener<SubjectRes>() {
                @Override
                public void onSuccess(SubjectRes response, List<SubjectRes> list, String message) {
                    dismissProgress();
                    if (!ListUtils.isEmpty(list)) {
                        selectStateView(contentIndex);
                        showNotice(list.get(0).getReminder());
                        showSubjects(list, Boolean.FALSE);
                    } else {
                        selectStateView(emptyIndex);
                    }
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    dismissProgress();
                    selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            loadSubjects();
                        }
                    });
                }
            });
        } else {
            RegisterRequest.getSubjectsByDeptWithLanguage(this, (-1L == hosDistId) ? null : hosDistId, deptId, "1".equals(inteMedicalType), new IHttpRequestListener<SubjectRes>() {
                @Override
                public void onSuccess(SubjectRes response, List<SubjectRes> list, String message) {
                    dismissProgress();
                    if (!ListUtils.isEmpty(list)) {
                        selectStateView(contentIndex);
                        showNotice(list.get(0).getReminder());
                        showSubjects(list, Boolean.FALSE);
                    } else {
                        selectStateView(emptyIndex);
                    }
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    dismissProgress();
                    selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            loadSubjects();
                        }
                    });
                }
            });
        }
    }

    /**
     * 获取屏幕高度
     */
    private int getScreenHeight() {
        // Uses the system resources, so this is the full display height in pixels, not the height
        // of this window.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取列表高度，最多为屏幕高度的一半
     */
    private int getListHeight() {
        int i = 0;
        // Each row is built through the adapter and measured with unspecified specs, so its full
        // content height is counted. Example: 3 rows of 120 px with a 2 px divider give 360 + 6 =
        // 366. The result is then capped at half the screen, e.g. 960 on a 1920 px display.
        ListAdapter adapter = regGridSubjectView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        // 设置高度
        for (int index = 0, len = adapter.getCount(); index < len; index++) {
            View listViewItem = adapter.getView(index, null, regGridSubjectView);
            // 计算子项的宽高
            listViewItem.measure(0, 0);
            // 统计所有子项的总高度
            i += listViewItem.getMeasuredHeight();
        }
        // One divider is counted per row. With one row, both branches add one divider; with no
        // rows, the else branch adds zero, so the result is 0.
        if (adapter.getCount() == 1) {
            // 分隔符高度
            i += getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_normal_divide);
        } else {
            // 分隔符高度
            i += (getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_normal_divide) * adapter.getCount());
        }
        int maxHeight = this.getScreenHeight() / 2;
        return i > maxHeight ? maxHeight : i;
    }

    /**
     * 显示科室列表
     */
    private void showSubjects(List<SubjectRes> subjectList, Boolean isGrid) {
        // A new adapter replaces the old one on each successful load, so rows from an earlier load
        // are not kept.
        regGridSubjectView.setAdapter(new ListModuleAdapter(regGridSubjectView, subjectList, isGrid) {
            @Override
            protected void bindView(ViewGroup parent, View convertView, int position, int viewType) {
                // Rows that are not TextViews, and items that are not SubjectRes, are left as the
                // adapter produced them.
                if (convertView instanceof TextView) {
                    TextView textView = (TextView) convertView;
                    if (getItem(position) != null && getItem(position) instanceof SubjectRes) {
                        textView.setText(TextFormatUtils.format(((SubjectRes) getItem(position)).getSubjectName()));
                    }
                }
            }
        });
    }

    /**
     * 创建列表点击事件
     */
    private DebouncedItemClickListener itemClickListener = new DebouncedItemClickListener() {
        @Override
        public void onDebouncedItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Only SubjectRes items start navigation; any other item is ignored.
            if (adapterView.getItemAtPosition(position) != null && adapterView.getItemAtPosition(position) instanceof SubjectRes) {
                SubjectRes item = (SubjectRes) adapterView.getItemAtPosition(position);
                ParamMap paramMap = new ParamMap();
                paramMap.put("subjectId", item.getSubjectId());
                paramMap.put("subjectName", item.getSubjectName());
                paramMap.put("deptId", item.getDeptId());
                paramMap.put("deptName", deptName);
                // regType is always 10 from this page.
                paramMap.put("regType", 10);
                paramMap.put("inteMedicalType", inteMedicalType);
                paramMap.put("isRetryReg", isRetryReg);
                paramMap.put("accessDeptDocIds", accessDeptDocIds);
                // Interface hospitals take the access department id from the tapped subject. Other
                // hospitals forward the id received in the intent.
                if (isIntervalInfo) {
                    paramMap.put("accessDeptId", item.getAccessDeptId());
                } else {
                    paramMap.put("accessDeptId", accessDeptId);
                }
                paramMap.put("accessSubjectId", item.getAccessSubjectId());
                // hosDistId keeps -1 here when the extra was missing, unlike the requests, which
                // send null.
                paramMap.putLong("hosDistId", hosDistId);
                paramMap.putLong("sectId", sectId);
                if (isRetryReg) {
                    paramMap.put("patientAccId", patientAccId);
                    paramMap.putLong("patId", patId);
                    paramMap.put("patientCardNum", patientCardNum);
                    paramMap.put("patientCardType", patientCardType);
                    paramMap.put("patientName", patientName);
                    paramMap.put("patientPhone", patientPhone);
                    paramMap.put("patientIDCard", patientIdCard);
                    paramMap.put("patientPsvFlag", patientPsvFlag);
                }
                paramMap.put("isIntervalInfo", isIntervalInfo);

                paramMap.put("isSpecialSect", isSpecialSect);
                paramMap.put("sectTypeXh", sectTypeXh);
                // The destination uses the same flags as loading but in a different order:
                // isSpecialSect "1" is checked before isIntervalInfo, and a retry booking does not
                // choose its own page.
                if ("1".equals(isSpecialSect)) {
                    startActivityByActionWithParams(GarlaZaActionConstants.ACTION_GARLAZA_SECTDOC.val(), paramMap);
                } else {
                    if (isIntervalInfo) {
                        startActivityByActionWithParams(RegisterActionConstants.ACTION_SCHED_GRIDVIEW_V2.val(), paramMap);
                    } else {// 医生排班列表
                        startActivityByActionWithParams(RegisterActionConstants.ACTION_DOC_SCHED_LIST.val(), paramMap);
                    }
                }
            }
        }
    };

    private void showNotice(String content) {
        noticeView.setContent(content);
        // Null or empty text hides the notice, so no empty box is shown.
        noticeView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }
}

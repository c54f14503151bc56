/*
 * Lists the subject groups of one department for registration and sends the user on to the next
 * scheduling screen. On start it reads the launch extras into fields, sets the toolbar title and
 * home button, and calls loadSubjects. loadSubjects uses those flags to pick one of five server
 * requests, then switches the page between its content, empty and fail views. A tapped row is
 * packed, together with the stored extras, into a ParamMap for one of three target screens. The
 * activity registers itself with the user manager in initEvents and removes itself in onDestroy,
 * and it closes itself when a login is reported.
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
import com.wellebex.register.util.SpecialDeptFloatTip;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.response.department.SubjectRes;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import java.util.List;

/**
 * Acts as its own user-status listener and toolbar menu listener, so both registrations in
 * initEvents pass this.
 */
public class RegisterGridSubjectActivity extends WellebexBaseActivity implements IUserStatusListener, Toolbar.OnMenuItemClickListener {

    /**
     * Read with a default of 0 when the extra is absent, and forwarded unchanged to the next
     * screen through putLong.
     */
    private Long sectId;            // 专病id
    private String deptId;          // 科室id
    private String deptName;        // 科室名称
    /**
     * Starts at the Java default 0; readIntentExtras passes this current value as the fallback, so
     * a missing extra leaves it 0. Only the value 1 changes both the request and the click target.
     */
    private int regType;            // 挂号类型，1为跨院区
    private String inteMedicalType; // 是否是英文版:1是英文
    /**
     * Defaults to -1; each request in loadSubjects turns -1 into null, so for example an absent
     * extra sends no district.
     */
    private Long hosDistId;         // 挂号院区id，-1表示未指定
    private boolean isRetryReg;     // 是否是相同重新挂号
    private boolean isIntervalInfo; // 是否跨院区获取信息
    private String accessDeptId;    // 跨院区的科室id
    private String accessDeptDocIds;// 跨院区的科室医生id

    // 相同重新挂号时使用的变量
    private String patientAccId;
    private String patientCardNum;
    private String patientCardType;
    private String patientName;
    private String patientPhone;
    private String patientIDCard;
    private String patientPsvFlag;

    //判断是不是专病详情
    private String isSpecialSect;
    //科室分型id
    private String sectTypeXh;
    /**
     * Filled only when isRetryReg is true, with -666 as the fallback when the extra is missing;
     * otherwise it stays null.
     */
    private Long patId;
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private TextView toolbar_title;
    @InjectView
    private FixedListView regGridSubjectView;
    @InjectView
    private CustomNoticeView noticeView; // 注意事项

    private SpecialDeptFloatTip helper;

    /**
     * 科室项点击事件
     */
    private DebouncedItemClickListener itemClickListener = new DebouncedItemClickListener() {
        // Debounced, so rapid repeat taps on the list do not launch the next screen twice.
        @Override
        public void onDebouncedItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
            // Rows whose item is not a SubjectRes are ignored, and nothing is launched for them.
            if (null != adapterView.getItemAtPosition(position) && adapterView.getItemAtPosition(position) instanceof SubjectRes) {
                SubjectRes item = (SubjectRes) adapterView.getItemAtPosition(position);
                ParamMap param = new ParamMap();
                param.put("subjectId", item.getSubjectId());
                param.put("subjectName", item.getSubjectName());
                param.put("deptId", item.getDeptId());
                param.put("deptName", deptName);
                param.put("regType", regType);
                param.put("inteMedicalType", inteMedicalType);
                param.put("isRetryReg", isRetryReg);
                param.put("accessDeptDocIds", accessDeptDocIds);
                // For cross-campus info the department id comes from the tapped subject; otherwise
                // the id this page was opened with is passed through.
                if (isIntervalInfo) {
                    param.put("accessDeptId", item.getAccessDeptId());
                } else {
                    param.put("accessDeptId", accessDeptId);
                }
                param.put("accessSubjectId", item.getAccessSubjectId());
                param.putLong("hosDistId", hosDistId);
                param.putLong("sectId", sectId);

                // Patient details travel only on a repeat registration, matching readIntentExtras,
                // which fills them only in that case.
                if (isRetryReg) {
                    param.put("patientAccId", patientAccId);
                    param.putLong("patId", patId);
                    param.put("patientCardNum", patientCardNum);
                    param.put("patientCardType", patientCardType);
                    param.put("patientName", patientName);
                    param.put("patientPhone", patientPhone);
                    param.put("patientIDCard", patientIDCard);
                    param.put("patientPsvFlag", patientPsvFlag);
                }
                param.put("isIntervalInfo", isIntervalInfo);
                param.put("isSpecialSect", isSpecialSect);
                param.put("sectTypeXh", sectTypeXh);
                // The checks run in order, so regType 1 wins even when isSpecialSect is "1". For
                // example, regType 1 with isSpecialSect "1" still opens the subject schedule
                // screen, not the special-section doctor screen.
                if (1 == regType) {
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_SUBJECTSCHED_GRIDVIEW.val(), param);
                } else if ("1".equals(isSpecialSect)) {
                    startActivityByActionWithParams(GarlaZaActionConstants.ACTION_GARLAZA_SECTDOC.val(), param);
                } else {
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_SCHED_GRIDVIEW.val(), param);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_register_gridsubject;
    }

    @Override
    protected String getPageKey() {
        // Appends the time since boot to the class name, so each opening of the page gets a
        // different key.
        return getLocalClassName() + SystemClock.elapsedRealtime();
    }

    @Override
    protected void initEvents() {
        // 设置内容区域
        showStateById(R.id.containerLL);
        // 读取传入数据参数
        readIntentExtras();
        // 标题栏的返回按钮
        setupToolbarBack(wellebexToolBar);
        // Clears the default toolbar title so that only the department name in toolbar_title is
        // shown.
        setTitleText("");
        // deptName must already be read here, which is why readIntentExtras runs earlier in this
        // method.
        toolbar_title.setText(TextFormatUtils.format(deptName));
        toolbar_title.setSelected(true);
        // 用户状态监听
        WellebexUserManager.getInstance().addStatusListener(this);
        // 首页图标
        wellebexToolBar.inflateMenu(R.menu.wellebex_menu_home);
        ActionMenuItemView v = wellebexToolBar.findViewById(R.id.toolbarHomeBtn);
        // The label follows the device language only when inteMedicalType is "1"; any other value,
        // including null, always uses the non-English hint string.
        v.setText(getString("1".equals(inteMedicalType) ? LanguageUtils.pickByLanguage(R.string.wellebex_toolbar_homebtn_hint, R.string.wellebex_toolbar_homebtn_hint_en) : R.string.wellebex_toolbar_homebtn_hint));
        wellebexToolBar.setOnMenuItemClickListener(this);
        // 监听点击事件
        regGridSubjectView.setOnItemClickListener(itemClickListener);

        // 获取科室下的所有科室组
        loadSubjects();
    }

    /**
     * 读取传入数据参数
     */
    private void readIntentExtras() {
        // All fields stay at their defaults when there is no intent. The method must run before
        // the title is set and before loadSubjects, since both read these fields.
        Intent intent = getIntent();
        if (null != intent) {
            sectId = intent.getLongExtra("sectId", 0);
            deptId = intent.getStringExtra("deptId");
            deptName = intent.getStringExtra("deptName");
            // Uses the field's current value as the fallback, so a missing extra leaves regType at
            // 0.
            regType = intent.getIntExtra("regType", regType);
            inteMedicalType = intent.getStringExtra("inteMedicalType");
            hosDistId = intent.getLongExtra("hosDistId", -1);
            accessDeptDocIds = intent.getStringExtra("accessDeptDocIds");
            isRetryReg = intent.getBooleanExtra("isRetryReg", false);
            accessDeptId = intent.getStringExtra("accessDeptId");
            isIntervalInfo = intent.getBooleanExtra("isIntervalInfo", false);
            isSpecialSect = intent.getStringExtra("isSpecialSect");
            sectTypeXh = intent.getStringExtra("sectTypeXh");
            // Patient fields are read only for a repeat registration; in every other case they
            // stay null and are never forwarded.
            if (isRetryReg) {
                // 相同重新挂号时使用的变量
                patientAccId = intent.getStringExtra("patientAccId");
                patId = intent.getLongExtra("patId", -666);
                patientCardNum = intent.getStringExtra("patientCardNum");
                patientCardType = intent.getStringExtra("patientCardType");
                patientName = intent.getStringExtra("patientName");
                patientPhone = intent.getStringExtra("patientPhone");
                patientIDCard = intent.getStringExtra("patientIDCard");
                patientPsvFlag = intent.getStringExtra("patientPsvFlag");
            }
        }
    }

    /**
     * 测量出列表listView的高度
     */
    private int measureListHeight() {
        ListAdapter adapter = regGridSubjectView.getAdapter();
        if (null == adapter) {
            return 0;
        }

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, regGridSubjectView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        if (adapter.getCount() == 1) {
            // 只有一个item的时候，添加分隔线
            totalHeight += getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_normal_divide);
        } else {
            // 加上item间分隔线的高度，一共有n个分隔线
            totalHeight += getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_normal_divide) * adapter.getCount();
        }

        // 高度不超过屏幕的1/2
        int halfScreenHeight = getScreenHeight() / 2;
        if (totalHeight > halfScreenHeight) {
            totalHeight = halfScreenHeight;
        }
        return totalHeight;
    }

    /**
     * 获取科室下的所有科室组
     */
    private void loadSubjects() {
        // The progress indicator opened here is dismissed in both callbacks of whichever request
        // branch runs.
        showProgress(this);

        // Branch order decides the request: repeat registration first, then cross-campus info,
        // then regType 1, then special section "1", and the local request last. For example,
        // isRetryReg true with regType 1 still calls getAccessSubjects.
        if (isRetryReg) {
            //重新挂号的情况
            RegisterRequest.getAccessSubjects(this, -1 == hosDistId ? null : hosDistId, deptId, accessDeptId, accessDeptDocIds, new IHttpRequestListener<SubjectRes>() {
                // All five branches handle their results the same way; only the request call and
                // its arguments differ.
                @Override
                public void onSuccess(SubjectRes resData, List<SubjectRes> list, String message) {
                    dismissProgress();
                    // An empty or null list shows the empty state, and the reminder and adapter
                    // are left unchanged.
                    if (!ListUtils.isEmpty(list)) {
                        selectStateView(contentIndex);
                        // The reminder comes from the first subject only; notes on later items are
                        // never shown.
                        showReminder(list.get(0).getReminder());
                        setSubjectAdapter(list, false);
                    } else {
                        selectStateView(emptyIndex);
                    }
                }

                @Override
                public void onFail(String code, String message) {
                    dismissProgress();
                    // Tapping the fail view runs loadSubjects again from the start, so the branch
                    // is re-chosen from the current fields and progress is shown again.
                    View errorView = selectStateView(failIndex);
                    errorView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            loadSubjects();
                        }
                    });
                }
            });
        } else if (isIntervalInfo) {
            //跨院区请求排班
            RegisterRequest.getSubjectsByDeptId(this, -1 == hosDistId ? null : hosDistId, deptId, new IHttpRequestListener<SubjectRes>() {
                // Cross-campus info requests list subjects by department id only; the tap handler
                // later takes accessDeptId from each returned subject.
                @Override
                public void onSuccess(SubjectRes resData, List<SubjectRes> list, String message) {
                    dismissProgress();
                    if (!ListUtils.isEmpty(list)) {
                        selectStateView(contentIndex);
                        showReminder(list.get(0).getReminder());
                        setSubjectAdapter(list, false);
                    } else {
                        selectStateView(emptyIndex);
                    }
                }

                @Override
                public void onFail(String code, String message) {
                    dismissProgress();
                    View errorView = selectStateView(failIndex);
                    errorView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            loadSubjects();
                        }
                    });
                }
            });
        } else if (1 == regType) {
            //普通跨院区请求排班
            RegisterRequest.getSubjectsByDeptLocalized(this, -1 == hosDistId ? null : hosDistId, deptId, new IHttpRequestListener<SubjectRes>() {
                // Used when regType is 1 without a repeat registration or cross-campus info; these
                // rows lead to the subject schedule screen.
                @Override
                public void onSuccess(SubjectRes resData, List<SubjectRes> list, String message) {
                    dismissProgress();
                    if (!ListUtils.isEmpty(list)) {
                        selectStateView(contentIndex);
                        showReminder(list.get(0).getReminder());
                        setSubjectAdapter(list, false);
                    } else {
                        selectStateView(emptyIndex);
                    }
                }

                @Override
                public void onFail(String code, String message) {
                    dismissProgress();
                    View errorView = selectStateView(failIndex);
                    errorView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            loadSubjects();
                        }
                    });
                }
            });
        } else if ("1".equals(isSpecialSect)) {
            //专病请求排班
            RegisterRequest.getSubjectsByDept(this, -1 == hosDistId ? null : hosDistId, deptId, new IHttpRequestListener<SubjectRes>() {
                // Special-section subjects lead, on tap, to the special-section doctor screen,
                // unless regType is 1.
                @Override
                public void onSuccess(SubjectRes resData, List<SubjectRes> list, String message) {
                    dismissProgress();
                    if (!ListUtils.isEmpty(list)) {
                        selectStateView(contentIndex);
                        showReminder(list.get(0).getReminder());
                        setSubjectAdapter(list, false);
                    } else {
                        selectStateView(emptyIndex);
                    }
                }

                @Override
                public void onFail(String code, String message) {
                    dismissProgress();
                    View errorView = selectStateView(failIndex);
                    errorView.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            loadSubjects();
                        }
                    });
                }
            });

        } else {
            //本院区请求排班
            RegisterRequest.getSubjectsByDeptOptLang(this, -1 == hosDistId ? null : hosDistId, deptId, "1".equals(inteMedicalType), new IHttpRequestListener<SubjectRes>() {
                // The last argument asks for English data only when inteMedicalType is exactly
                // "1".
                @Override
                public void onSuccess(SubjectRes resData, List<SubjectRes> list, String message) {
                    dismissProgress();
                    if (!ListUtils.isEmpty(list)) {
                        selectStateView(contentIndex);
                        showReminder(list.get(0).getReminder());
                        setSubjectAdapter(list, false);
                    } else {
                        selectStateView(emptyIndex);
                    }
                }

                @Override
                public void onFail(String code, String message) {
                    dismissProgress();
                    View errorView = selectStateView(failIndex);
                    errorView.setOnClickListener(new DebouncedClickListener() {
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
     *
     * @return 当前手机屏幕高度
     */
    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private void setSubjectAdapter(List<SubjectRes> list, final Boolean isBlock) {
        // Each call installs a new adapter that replaces the previous list content. Every call
        // shown passes isBlock as false.
        regGridSubjectView.setAdapter(new ListModuleAdapter(regGridSubjectView, list, isBlock) {
            @Override
            protected void bindView(ViewGroup parent, View view, int pos, int viewType) {
                // Only TextView rows get text; any other row view is left as the adapter inflated
                // it.
                if (view instanceof TextView) {
                    TextView item = (TextView) view;
                    if (null != getItem(pos) && getItem(pos) instanceof SubjectRes) {
                        // Subject names go through TextFormatUtils.format, the same way the title
                        // formats deptName.
                        item.setText(TextFormatUtils.format(((SubjectRes) getItem(pos)).getSubjectName()));
                    }
                }
            }
        });
    }

    /**
     * 显示注意事项
     *
     * @param reminder 注意事项内容
     */
    private void showReminder(String reminder) {
        // The content is set before the visibility is chosen, and a null or empty reminder hides
        // the notice entirely.
        noticeView.setContent(reminder);
        noticeView.setVisibility(TextUtils.isEmpty(reminder) ? View.GONE : View.VISIBLE);
    }

    // IUserStatusListener ----

    @Override
    public void onLogin() {
        // A login reported while this page exists closes it, and the user returns to whatever
        // screen opened it.
        finish();
    }

    /**
     * Logout leaves the page open and unchanged.
     */
    @Override
    public void onLogout() {

    }

    @Override
    protected void onDestroy() {
        // Removed here to pair with addStatusListener in initEvents. Otherwise the manager
        // would keep this activity and could call finish on it after destruction.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the home button is handled; taps on other menu items do nothing here.
        if (item.getItemId() == R.id.toolbarHomeBtn) {
            startHomeActivity();
        }
        return false;
    }


}

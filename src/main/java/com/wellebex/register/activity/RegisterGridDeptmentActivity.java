/*
 * Shows the departments under one section as a grid and passes the tapped department on to the
 * next registration page. initEvents reads the launch intent into fields, sets up the toolbar and
 * registers this page as a user status listener. loadDepartments then picks one of four requests:
 * isRetryReg first, then isIntervalInfo, then regType 1, else the special one. It fills the grid,
 * or shows an empty state or a failure state that retries on click. A tap copies the fields and
 * the department's ids and name into a ParamMap for the next page; the listener added in
 * initEvents is removed in onDestroy.
 */
package com.wellebex.register.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.utils.TextFormatUtils;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.register.R;
import com.wellebex.register.adapter.GridModuleAdapter;
import com.wellebex.register.util.SpecialDeptFloatTip;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.response.department.DeptmentRes;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import java.util.List;

/**
 * 选择科室页面
 */
public class RegisterGridDeptmentActivity extends WellebexBaseActivity implements IUserStatusListener, Toolbar.OnMenuItemClickListener {

    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private TextView toolbar_title;

    @InjectView
    private GridView regGridDeptView;

    // 号源类型
    private int regType;
    // 项目类型
    private String inteMedicalType;
    // 科室医生Id集合
    private String accessDeptDocIds;
    // 科室Id
    private Long sectId;
    // 科室名称
    private String sectName;
    // 院区Id
    private Long hosDistId;
    // 患者账户Id
    private String patientAccId;
    // 患者Id
    private Long patId;
    // 卡号
    private String patientCardNum;
    // 卡类型
    private String patientCardType;
    // 患者姓名
    private String patientName;
    // 手机号
    private String patientPhone;
    // 身份证号
    private String patientIDCard;
    // 是否重新挂号
    private boolean isRetryReg;
    // 患者就诊卡属性flag
    private String patientPsvFlag;

    // 医院是否是分时预约
    private boolean isIntervalInfo;


    // 是否区分专家门诊
    private String isSpecialSect;
    // 专家类型序号
    private String sectTypeXh;
    //专家号说明悬浮框

    private SpecialDeptFloatTip dataHelper;

    @Override
    protected String getPageKey() {
        // Appending the milliseconds since boot gives each opening of this page its own key, even
        // though the class name is the same each time.
        return getLocalClassName() + SystemClock.elapsedRealtime();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_register_griddeptment;
    }

    @Override
    protected void initEvents() {
        showStateById(R.id.regGridDeptView);
        // 获取传过来的数据
        readIntentExtras();

        // readIntentExtras must run before this block, because the title below uses sectName and
        // the home button text uses inteMedicalType.
        setupToolbarBack(wellebexToolBar);
        // The base title is left empty; the section name is shown only through toolbar_title, set
        // below.
        setTitleText("");

        //页面标题固定
        toolbar_title.setText(TextFormatUtils.format(sectName));
        // A TextView only scrolls its marquee text while it is selected, so a long section name
        // stays readable.
        toolbar_title.setSelected(true); // 跑条显示

        // 一定要加上页面监听
        WellebexUserManager.getInstance().addStatusListener(this);
        // The menu must be inflated before findViewById, or toolbarHomeBtn does not exist yet and
        // itemView would be null.
        wellebexToolBar.inflateMenu(R.menu.wellebex_menu_home);

        //设置首页文字
        ActionMenuItemView itemView = wellebexToolBar.findViewById(R.id.toolbarHomeBtn);
        // The language-dependent hint is used only when inteMedicalType is "1"; for any other
        // value, including null, the plain hint is shown whatever the language.
        itemView.setText(getString("1".equals(inteMedicalType) ? LanguageUtils.pickByLanguage(R.string.wellebex_toolbar_homebtn_hint, R.string.wellebex_toolbar_homebtn_hint_en) : R.string.wellebex_toolbar_homebtn_hint));

        wellebexToolBar.setOnMenuItemClickListener(this);
        // The item listener is set before loading, so cells are clickable as soon as an adapter is
        // attached.
        regGridDeptView.setOnItemClickListener(itemClickListener);
        // 加载科室
        loadDepartments();
    }

    /**
     * 获取传过来的数据
     */
    private void readIntentExtras() {
        Intent data = getIntent();
        if (null != data) {
            // Defaults decide the branches later: sectId becomes 0 and hosDistId -1 when absent,
            // and each request turns -1 into null. With no regType extra and both flags false,
            // regType is -1, so loadDepartments falls through to getSpecialDepartmentsOpt.
            sectId = data.getLongExtra("sectId", 0l);
            sectName = data.getStringExtra("sectName");
            regType = data.getIntExtra("regType", -1);
            inteMedicalType = data.getStringExtra("inteMedicalType");
            hosDistId = data.getLongExtra("hosDistId", -1l);
            accessDeptDocIds = data.getStringExtra("accessDeptDocIds");
            isRetryReg = data.getBooleanExtra("isRetryReg", false);
            isIntervalInfo = data.getBooleanExtra("isIntervalInfo", false);
            isSpecialSect = data.getStringExtra("isSpecialSect");
            sectTypeXh = data.getStringExtra("sectTypeXh");
            // Patient data is read only for a re-registration; otherwise these fields stay null,
            // and the item click also skips them.
            if (isRetryReg) {
                patientAccId = data.getStringExtra("patientAccId");
                // -666 is what patId holds when a retry intent carries no patient id.
                patId = data.getLongExtra("patId", -666);
                patientCardNum = data.getStringExtra("patientCardNum");
                patientCardType = data.getStringExtra("patientCardType");
                patientName = data.getStringExtra("patientName");
                patientPhone = data.getStringExtra("patientPhone");
                patientIDCard = data.getStringExtra("patientIDCard");
                patientPsvFlag = data.getStringExtra("patientPsvFlag");
            }
        }
    }

    /**
     * 加载科室
     */
    private void loadDepartments() {
        // Every success and failure callback below calls dismissProgress, so the progress shown
        // here is closed on each path.
        showProgress(this);
        // Order matters: a retry uses the access-department request even if isIntervalInfo is set
        // or regType is 1.
        if (isRetryReg) {
            // This is the only branch that sends accessDeptDocIds. The boolean argument is true
            // only when inteMedicalType is exactly "1".
            RegisterRequest.getAccessDepartmentsOpt(this, "1", -1l == hosDistId ? null : hosDistId, sectId, accessDeptDocIds, "1".equals(inteMedicalType), new IHttpRequestListener<DeptmentRes>() {
                @Override
                public void onSuccess(DeptmentRes input, List<DeptmentRes> list, String todoMsg) {
                    dismissProgress();
                    // An empty result switches to the empty state instead of attaching an adapter,
                    // so an earlier grid is not refreshed.
                    if (!ListUtils.isEmpty(list)) {
                        selectStateView(contentIndex);
                        // Each success builds a new adapter and replaces the previous one. The
                        // same binding code is repeated in all four branches.
                        regGridDeptView.setAdapter(new GridModuleAdapter(regGridDeptView, list, false) {
                            @Override
                            protected void bindView(ViewGroup parent, View view, int position, int yourId) {
                                // Each cell view is cast straight to TextView; the check only
                                // rules out null, so the cell layout must be a TextView.
                                if (view != null && view instanceof View) {
                                    TextView tv_name = (TextView) view;
                                    // Items that are null or not DeptmentRes keep whatever text
                                    // the cell already has.
                                    if (getItem(position) != null && getItem(position) instanceof DeptmentRes) {
                                        tv_name.setText(TextFormatUtils.format(((DeptmentRes) getItem(position)).getDeptName()));
                                    }
                                }
                            }
                        });
                    } else {
                        // 显示空的提示语
                        selectStateView(emptyIndex);
                    }
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    dismissProgress();
                    // Clicking the failure view calls loadDepartments again, which picks the
                    // branch anew from the unchanged fields, so it repeats the same request.
                    selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            loadDepartments();
                        }
                    });
                }

            });

        } else if (isIntervalInfo) {
            // The interval branch sends only the campus and section ids, not the "1" argument,
            // inteMedicalType, isSpecialSect or accessDeptDocIds.
            RegisterRequest.getDepartmentsByHospital(this, -1l == hosDistId ? null : hosDistId, sectId, new IHttpRequestListener<DeptmentRes>() {
                @Override
                public void onSuccess(DeptmentRes input, List<DeptmentRes> list, String todoMsg) {
                    dismissProgress();
                    if (!ListUtils.isEmpty(list)) {
                        selectStateView(contentIndex);
                        regGridDeptView.setAdapter(new GridModuleAdapter(regGridDeptView, list, false) {
                            @Override
                            protected void bindView(ViewGroup parent, View view, int position, int yourId) {
                                if (view != null && view instanceof View) {
                                    TextView tv_name = (TextView) view;
                                    if (getItem(position) != null && getItem(position) instanceof DeptmentRes) {
                                        tv_name.setText(TextFormatUtils.format(((DeptmentRes) getItem(position)).getDeptName()));
                                    }
                                }
                            }
                        });
                    } else {
                        // 显示空的提示语
                        selectStateView(emptyIndex);
                    }
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    dismissProgress();
                    selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            loadDepartments();
                        }
                    });
                }

            });
        } else if (1 == regType) {
            // For regType 1 the request leaves out isSpecialSect, which only the last branch
            // sends.
            RegisterRequest.getDepartmentsOpt(this, "1", -1l == hosDistId ? null : hosDistId, sectId, "1".equals(inteMedicalType), new IHttpRequestListener<DeptmentRes>() {
                @Override
                public void onSuccess(DeptmentRes input, List<DeptmentRes> list, String todoMsg) {
                    dismissProgress();
                    if (!ListUtils.isEmpty(list)) {
                        selectStateView(contentIndex);
                        regGridDeptView.setAdapter(new GridModuleAdapter(regGridDeptView, list, false) {
                            @Override
                            protected void bindView(ViewGroup parent, View view, int position, int yourId) {
                                if (view != null && view instanceof View) {
                                    TextView tv_name = (TextView) view;
                                    if (getItem(position) != null && getItem(position) instanceof DeptmentRes) {
                                        tv_name.setText(TextFormatUtils.format(((DeptmentRes) getItem(position)).getDeptName()));
                                    }
                                }
                            }
                        });
                    } else {
                        // 显示空的提示语
                        selectStateView(emptyIndex);
                    }
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    dismissProgress();
                    selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            loadDepartments();
                        }
                    });
                }

            });
        } else {
            // Any regType other than 1, including the default -1, ends here, and isSpecialSect is
            // passed through as read from the intent.
            RegisterRequest.getSpecialDepartmentsOpt(this, "1", -1l == hosDistId ? null : hosDistId, sectId, isSpecialSect, "1".equals(inteMedicalType), new IHttpRequestListener<DeptmentRes>() {
                @Override
                public void onSuccess(DeptmentRes input, List<DeptmentRes> list, String todoMsg) {
                    dismissProgress();
                    if (!ListUtils.isEmpty(list)) {
                        selectStateView(contentIndex);
                        regGridDeptView.setAdapter(new GridModuleAdapter(regGridDeptView, list, false) {
                            @Override
                            protected void bindView(ViewGroup parent, View view, int position, int yourId) {
                                if (view != null && view instanceof View) {
                                    TextView tv_name = (TextView) view;
                                    if (getItem(position) != null && getItem(position) instanceof DeptmentRes) {
                                        tv_name.setText(TextFormatUtils.format(((DeptmentRes) getItem(position)).getDeptName()));
                                    }
                                }
                            }
                        });
                    } else {
                        // 显示空的提示语
                        selectStateView(emptyIndex);
                    }
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    dismissProgress();
                    selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            loadDepartments();
                        }
                    });
                }

            });
        }
    }

    @Override
    public void onLogin() {
        // A login event closes this page; onLogout below leaves the page as it is.
        finish();
    }

    @Override
    public void onLogout() {

    }

    @Override
    protected void onDestroy() {
        // Removing the listener here pairs with addStatusListener in initEvents, so the user
        // manager no longer calls onLogin on a destroyed page.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbarHomeBtn) {
            startHomeActivity();
        }
        // false is returned even after handling the home button, so the click is reported as not
        // consumed.
        return false;
    }

    /**
     * The field is set when the activity is constructed, so it already exists when initEvents
     * passes it to the grid.
     */
    private DebouncedItemClickListener itemClickListener = new DebouncedItemClickListener() {
        @Override
        public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only DeptmentRes items start the next page; a tap on any other item does nothing.
            if (null != parent.getItemAtPosition(position) && parent.getItemAtPosition(position) instanceof DeptmentRes) {
                DeptmentRes deptmentRes = (DeptmentRes) parent.getItemAtPosition(position);
                //跳转请求过来的科室页面
                ParamMap params = new ParamMap();
                // sectId is the parent section from the intent, while deptId, deptName and
                // accessDeptId below come from the tapped department.
                params.putLong("sectId", sectId);
                params.put("deptId", deptmentRes.getDeptId());
                params.put("deptName", deptmentRes.getDeptName());
                params.putLong("hosDistId", hosDistId);
                params.put("regType", regType);
                params.put("inteMedicalType", inteMedicalType);
                params.put("isRetryReg", isRetryReg);
                params.put("accessDeptDocIds", accessDeptDocIds);
                params.put("accessDeptId", deptmentRes.getAccessDeptId());

                // Patient fields are forwarded only for a re-registration, matching what
                // readIntentExtras filled in.
                if (isRetryReg) {
                    params.put("patientAccId", patientAccId);
                    params.putLong("patId", patId);
                    params.put("patientCardNum", patientCardNum);
                    params.put("patientCardType", patientCardType);
                    params.put("patientName", patientName);
                    params.put("patientPhone", patientPhone);
                    params.put("patientIDCard", patientIDCard);
                    params.put("patientPsvFlag", patientPsvFlag);
                }
                // These flags are forwarded unchanged, so the next page sees the same
                // isIntervalInfo, isSpecialSect and sectTypeXh values this page was opened with.
                params.put("isIntervalInfo", isIntervalInfo);
                params.put("isSpecialSect", isSpecialSect);
                params.put("sectTypeXh", sectTypeXh);

                // The next page is started by its action string from RegisterActionConstants, not
                // by a class reference, with params carrying all the values set above.
                startActivityByActionWithParams(RegisterActionConstants.ACTION_SUBJECT_GRIDVIEW.val(), params);
            }
        }
    };
}

/*
 * Loads a grid of departments under one first-level section and passes the chosen department on to
 * the next registration screen. initEvents reads the intent extras into fields first, then sets up
 * the toolbar and calls loadDeptList. loadDeptList sends one of three requests: the retry request
 * when isRetryReg is set, the hospital request when isIntervalInfo is set, and a department search
 * otherwise. Each success either fills the grid with department names or shows the empty state,
 * and each failure shows a fail view whose click reloads. A tapped department may first show its
 * note in a dialog, and then goToRegister forwards the stored fields, plus the patient fields on a
 * retry.
 */
package com.wellebex.register.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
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
import com.wellebex.register.adapter.GridModuleAdapter;
import com.wellebex.register.util.SpecialDeptFloatTip;
import com.wellebex.search.R;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.response.department.DeptmentRes;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.GravityEnum;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.util.List;

/**
 * Implements the user-status callbacks so that a login while this screen is open closes it, and
 * the toolbar menu callback so the home button works.
 */
public class RegisterGridDeptmentV2Activity extends WellebexBaseActivity
        implements IUserStatusListener, Toolbar.OnMenuItemClickListener {

    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private TextView toolbar_title;

    /**
     * Shows one cell per department; each successful load replaces its adapter.
     */
    @InjectView
    private GridView regGridDeptView;

    //医保类型
    private String inteMedicalType;
    //科室名称   -  标题栏
    private String sectName;

    /**
     * Read from the intent, sent with the retry request, and forwarded unchanged to the next
     * screen.
     */
    private String accessDeptDocIds;
    //就诊人ID
    private String patientAccId;
    //就诊卡号
    private String patientCardNum;
    //就诊卡类型
    private String patientCardType;
    //就诊人姓名
    private String patientName;
    //手机号
    private String patientPhone;
    //身份证号
    private String patientIdCard;
    /**
     * Like the other patient fields above, this is read and forwarded only when isRetryReg is
     * true, and stays null otherwise.
     */
    private String patientPsvFlag;


    /**
     * Kept as a raw string, sent to searchDepartments and forwarded; it is not parsed here.
     */
    private String isSpecialSect;

    //一级科室ID
    private Long sectId;
    /**
     * Set to -1 when the intent has no hosDistId; the requests then send null instead, while
     * goToRegister forwards -1 as it is.
     */
    private Long hosDistId;

    /**
     * Set to -666 when a retry intent has no patId, and that value is forwarded as it is.
     */
    private Long patId;
    /**是否是预约挂号重试*/
    private boolean isRetryReg;

    /**
     * Chooses the hospital-based request when this is not a retry, and is always forwarded.
     */
    private boolean isIntervalInfo;

    /**
     * Only read from the intent and forwarded.
     */
    private String sectTypeXh;

    //一级科室ID(页面传递参数时会传字符串类型)
    private String sectIdStr;
    /**
     * When non-empty, replaces sectName as the toolbar title.
     */
    private String deptName;


    private SpecialDeptFloatTip specialDeptFloatTip;

    /**
     * The order matters here: loadIntentParams must run before the title is set from sectName, and
     * before the home button text and loadDeptList read inteMedicalType, hosDistId and sectId.
     */
    @Override
    protected void initEvents() {
        // Ties the state views to the grid, which the load callbacks later switch between with
        // selectStateView.
        showStateById(com.wellebex.register.R.id.regGridDeptView);
        loadIntentParams();
        setupToolbarBack(wellebexToolBar);
        // Clears the default title, because the name is shown in toolbar_title instead.
        setTitleText("");
        toolbar_title.setText(TextFormatUtils.format(sectName));
        // Selecting the TextView lets a marquee-ellipsized long name scroll.
        toolbar_title.setSelected(true);
        // Paired with the removal in onDestroy, so the registration lasts exactly as long as the
        // activity.
        WellebexUserManager.getInstance().addStatusListener(this);
        wellebexToolBar.inflateMenu(com.wellebex.register.R.menu.wellebex_menu_home);
        ActionMenuItemView toolbarHomeBtn = wellebexToolBar.findViewById(com.wellebex.register.R.id.toolbarHomeBtn);
        // When inteMedicalType is "1", the label is picked by the current language; otherwise the
        // default hint string is used whatever the language.
        toolbarHomeBtn.setText(getString("1".equals(inteMedicalType) ? LanguageUtils.pickByLanguage(
                com.wellebex.register.R.string.wellebex_toolbar_homebtn_hint,com.wellebex.register.R.string.wellebex_toolbar_homebtn_hint_en ): com.wellebex.register.R.string.wellebex_toolbar_homebtn_hint));
        wellebexToolBar.setOnMenuItemClickListener(this);
        regGridDeptView.setOnItemClickListener(deptItemClickListener);
        loadDeptList();
    }

    @Override
    public void onLogin() {
        // A login that happens while this page is open ends the page.
        finish();

    }

    @Override
    public void onLogout() {
    }


    @Override
    protected void onDestroy() {
        // Unregisters before super so the manager no longer calls back into a destroyed activity.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns false for every item, including the home button after it has started the home
        // screen.
        if (item.getItemId() == com.wellebex.register.R.id.toolbarHomeBtn) {
            startHomeActivity();
        }
        return false;
    }

    /**
     * sectId may arrive as a long extra or as a string extra, and the string wins: an extra
     * "sectId"="123" makes getLongExtra return the default 0, then Long.valueOf sets sectId to
     * 123.
     */
    private void loadIntentParams() {
        Intent intentParam = getIntent();
        if (intentParam != null) {
            this.sectId = intentParam.getLongExtra("sectId", 0L);
            this.sectIdStr = intentParam.getStringExtra("sectId");
            if (!TextUtils.isEmpty(this.sectIdStr)) {
                this.sectId = Long.valueOf(this.sectIdStr);
            }
            this.sectName = intentParam.getStringExtra("sectName");
            this.deptName = intentParam.getStringExtra("deptName");
            if (!TextUtils.isEmpty(this.deptName)) {
                this.sectName = this.deptName;
            }
            this.inteMedicalType = intentParam.getStringExtra("inteMedicalType");
            // -1 marks a missing district, and loadDeptList maps it to null.
            this.hosDistId = intentParam.getLongExtra("hosDistId", -1L);

            accessDeptDocIds = intentParam.getStringExtra("accessDeptDocIds");
            this.isRetryReg = intentParam.getBooleanExtra("isRetryReg", false);
            this.isIntervalInfo = intentParam.getBooleanExtra("isIntervalInfo",false);
            this.isSpecialSect = intentParam.getStringExtra("isSpecialSect");
            this.sectTypeXh = intentParam.getStringExtra("sectTypeXh");

            // The patient identity is needed only for a retry, so on a first registration these
            // fields stay null and patId stays null.
            if (this.isRetryReg) {
                this.patientAccId = intentParam.getStringExtra("patientAccId");
                this.patId = intentParam.getLongExtra("patId", -666L);
                this.patientCardNum = intentParam.getStringExtra("patientCardNum");
                this.patientCardType = intentParam.getStringExtra("patientCardType");
                this.patientName = intentParam.getStringExtra("patientName");
                this.patientPhone = intentParam.getStringExtra("patientPhone");
                // The extra key is "patientIDCard"; goToRegister writes it back under the same
                // key.
                this.patientIdCard = intentParam.getStringExtra("patientIDCard");
                this.patientPsvFlag = intentParam.getStringExtra("patientPsvFlag");
            }
        }
    }

    /**
     * 加载科室列表
     */
    private void loadDeptList() {
        // Every callback below dismisses this progress, on success and on failure alike.
        showProgress(this);
        // The branches are checked in order: if isRetryReg and isIntervalInfo are both true, only
        // the retry request is sent.
        if (this.isRetryReg) {
            // Sends the literal "1", null for a missing district, the allowed doctor ids, and
            // whether inteMedicalType equals "1".
            RegisterRequest.getAccessDepartmentsOpt(this,"1",
                    (-1L == this.hosDistId.longValue()) ? null : this.hosDistId, this.sectId, accessDeptDocIds,
                    ("1".equals(this.inteMedicalType)),
                    new IHttpRequestListener<DeptmentRes>() {

                        @Override
                        public void onSuccess(DeptmentRes res,
                                              List<DeptmentRes> modelList, String otherInfo) {
                            dismissProgress();

                            // A non-empty list shows the grid, and a null or empty list shows the
                            // empty state.
                            if (!ListUtils.isEmpty(modelList)) {
                                selectStateView(contentIndex);
                                // Each cell view is treated as a TextView showing the formatted
                                // department name; an item that is not a DeptmentRes leaves its
                                // cell unchanged.
                                regGridDeptView.setAdapter(new GridModuleAdapter(regGridDeptView, modelList, false) {

                                    @Override
                                    protected void bindView(ViewGroup parent, View convertView, int position, int currtenShowType) {
                                        if (null != convertView && convertView instanceof View) {
                                            TextView textViewTitle = ((android.widget.TextView) convertView);
                                            if (null != getItem(position) && getItem(position) instanceof DeptmentRes) {
                                                textViewTitle.setText(TextFormatUtils.format(((DeptmentRes) getItem(position)).getDeptName()));
                                            }
                                        }
                                    }
                                });
                            } else {
                                selectStateView(emptyIndex);
                            }
                        }

                        @Override
                        public void onFail(String errorCode, String resInfo) {
                            dismissProgress();
                            // A tap on the fail view calls loadDeptList again, which shows
                            // progress and, since the fields have not changed, takes the same
                            // branch.
                            selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    loadDeptList();
                                }
                            });
                        }
                    });
        }else if(this.isIntervalInfo){
            // Sends only the district, or null when it is -1, and the section id; the insurance
            // flag and the special-section flag are not sent.
            RegisterRequest.getDepartmentsByHospital(this,
                    (-1L == this.hosDistId.longValue()) ? null : this.hosDistId, this.sectId,
                    new IHttpRequestListener<DeptmentRes>() {

                        @Override
                        public void onSuccess(DeptmentRes res,
                                              List<DeptmentRes> modelList, String otherInfo) {
                            dismissProgress();

                            if (!ListUtils.isEmpty(modelList)) {
                                selectStateView(contentIndex);
                                regGridDeptView.setAdapter(new GridModuleAdapter(regGridDeptView, modelList, false) {

                                    @Override
                                    protected void bindView(ViewGroup parent, View convertView, int position, int currtenShowType) {
                                        if (null != convertView && convertView instanceof View) {
                                            TextView textViewTitle = ((android.widget.TextView) convertView);
                                            if (null != getItem(position) && getItem(position) instanceof DeptmentRes) {
                                                textViewTitle.setText(TextFormatUtils.format(((DeptmentRes) getItem(position)).getDeptName()));
                                            }
                                        }
                                    }
                                });
                            } else {
                                selectStateView(emptyIndex);
                            }
                        }

                        @Override
                        public void onFail(String errorCode, String resInfo) {
                            dismissProgress();
                            selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    loadDeptList();
                                }
                            });
                        }
                    });
        }else{
            // Passes null where the retry request passes accessDeptDocIds, and adds isSpecialSect.
            RegisterRequest.searchDepartments(this,"1",
                    (-1L == this.hosDistId.longValue()) ? null : this.hosDistId, this.sectId, null,
                    this.isSpecialSect, ("1".equals(this.inteMedicalType)),
                    new IHttpRequestListener<DeptmentRes>() {

                        @Override
                        public void onSuccess(DeptmentRes res,
                                              List<DeptmentRes> modelList, String otherInfo) {
                            dismissProgress();

                            if (!ListUtils.isEmpty(modelList)) {
                                selectStateView(contentIndex);
                                regGridDeptView.setAdapter(new GridModuleAdapter(regGridDeptView, modelList, false) {

                                    @Override
                                    protected void bindView(ViewGroup parent, View convertView, int position, int currtenShowType) {
                                        // Binds the same way as the other two branches, but checks
                                        // only for a null view.
                                        if (null != convertView) {
                                            TextView textViewTitle = ((android.widget.TextView) convertView);
                                            if (null != getItem(position) && getItem(position) instanceof DeptmentRes) {
                                                textViewTitle.setText(TextFormatUtils.format(((DeptmentRes) getItem(position)).getDeptName()));
                                            }
                                        }
                                    }
                                });
                            } else {
                                selectStateView(emptyIndex);
                            }
                        }

                        @Override
                        public void onFail(String errorCode, String resInfo) {
                            dismissProgress();
                            selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    loadDeptList();
                                }
                            });
                        }
                    });
        }


    }

    /**
     * The debounced listener keeps rapid repeated taps from opening the next screen more than
     * once.
     */
    private DebouncedItemClickListener deptItemClickListener = new DebouncedItemClickListener() {

        @Override
        public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The item comes from the adapter set by loadDeptList, so only DeptmentRes entries go
            // any further.
            if (null != parent.getItemAtPosition(position) && parent.getItemAtPosition(position) instanceof DeptmentRes) {
                final DeptmentRes dept = (DeptmentRes) parent.getItemAtPosition(position);

                // With a non-empty note, the dialog cannot be dismissed by back or by an outside
                // tap, and its only button continues to goToRegister; so the user reaches the next
                // screen only after acknowledging the note.
                if (!TextUtils.isEmpty(dept.getDeptNote())) {
                    new MaterialDialog.Builder(RegisterGridDeptmentV2Activity.this)
                            .theme(Theme.LIGHT)
                            .content(dept.getDeptNote())
                            .cancelable(false)
                            .positiveText("知道了")
                            .title("温馨提示")
                            .titleGravity(GravityEnum.CENTER)
                            .positiveColor(RegisterGridDeptmentV2Activity.this.getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                            .callback(new MaterialDialog.ButtonCallback() {
                                                     @Override
                                                     public void onPositive(MaterialDialog dialog) {
                                                         goToRegister(dept);
                                                     }
                                                 }
                            )
                            .show();
                } else {
                    goToRegister(dept);
                }
            }
        }
    };

    /**
     * Builds the parameters for the next screen from this activity's fields and the chosen
     * department, and starts it by action name.
     */
    private void goToRegister(DeptmentRes dept) {
        ParamMap paramMap = new ParamMap();
        // sectId is a Long that is unboxed here; it holds 0 when the intent had no sectId.
        paramMap.putLong("sectId", sectId);
        paramMap.put("deptId", dept.getDeptId());
        paramMap.put("deptName", dept.getDeptName());
        paramMap.putLong("hosDistId", hosDistId);
        // Every registration started from this grid uses the fixed regType 10.
        paramMap.put("regType", 10);
        paramMap.put("inteMedicalType", inteMedicalType);
        paramMap.put("isRetryReg", isRetryReg);
        paramMap.put("accessDeptDocIds", accessDeptDocIds);
        paramMap.put("accessDeptId", dept.getAccessDeptId());
        // Patient details are added only for a retry, matching how loadIntentParams reads them.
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
        paramMap.put("isIntervalInfo",isIntervalInfo);

        paramMap.put("isSpecialSect", isSpecialSect);
        paramMap.put("sectTypeXh", sectTypeXh);
        startActivityByActionWithParams(RegisterActionConstants.ACTION_SUBJECT_GRIDVIEW_V2.val(), paramMap);
    }

    @Override
    protected int getLayoutId() {
        return com.wellebex.register.R.layout.wellebex_activity_register_griddeptment;
    }

    @Override
    protected String getPageKey() {
        // Appending the elapsed time gives each opening of the page its own key, so two visits
        // yield keys with different millisecond suffixes.
        return getLocalClassName() + SystemClock.elapsedRealtime();
    }

}

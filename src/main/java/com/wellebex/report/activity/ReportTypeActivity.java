/*
 * Lists the report categories for one patient and sends each tap to the matching report screen.
 * The patient's card ID, ID, name, phone and ID card come from the launching intent; without a
 * card ID nothing is loaded. The categories come from a server request and fill the list through
 * ReportTypeAdapter. Types 1 and 3 open the report list, type 2 first queries check pages, and
 * types 4 and 5 fetch a web URL and open it as an article. A login closes the screen.
 */
package com.wellebex.report.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.constants.ReportActionConstants;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.report.R;
import com.wellebex.report.adapter.ReportTypeAdapter;
import com.wellebex.report.enums.ReportEnums;
import com.wellebex.report.netbiz.response.EmrUrlRes;
import com.wellebex.report.netbiz.response.ReportPageListRes;
import com.wellebex.report.netbiz.response.ReportTypeRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.util.List;

import app.config3.SysConfigCache;
import app.report.net.ReportRequests;

/**
 * @funciton: 报告类型列表
 */
public class ReportTypeActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private ListView reportTypeView;
    @InjectView
    private Toolbar wellebexToolBar;

    private String patientAccId; // 就诊卡ID
    private Long patId;// 就诊人id
    private String patientName;// 就诊人名称
    private String patientPhone;// 就诊人手机号
    private String patientIdCard;// 就诊人身份证号
    private ReportTypeAdapter adapter;

    /**
     * Only the card ID is required; patId falls back to -666 when its extra is missing, and the
     * other fields may stay null.
     */
    private boolean readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            patientAccId = intent.getStringExtra("patientAccId");
            patId = intent.getLongExtra("patId", -666);
            patientName = intent.getStringExtra("patientName");
            patientPhone = intent.getStringExtra("patientPhone");
            patientIdCard = intent.getStringExtra("patientIDCard");
            if (!StringUtils2.isEmpty(patientAccId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the server's reportType of the tapped row; values outside 1 to 5 do nothing.
     */
    private DebouncedItemClickListener itemClickListener = new DebouncedItemClickListener() {
        @Override
        public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 获取当前点击的reportTypeRes
            ReportTypeRes reportTypeRes = (ReportTypeRes) parent.getItemAtPosition(position);
            // 验证和报告单，走报告列表
            ParamMap paramMap = new ParamMap();
            // Every branch starts from the card ID; types 1 and 3 add a ReportEnums code, and
            // these keys match the ones ReportListActivity reads.
            paramMap.put("patientAccId", patientAccId);

            // Server codes 1 and 3 become the Validate and ReportOrder enum codes, so the list
            // screen gets the app's own code rather than the server's.
            if (1 == reportTypeRes.getReportType()) { // 检验
                paramMap.put("reportType", ReportEnums.ReportType.Validate.getCode()); // 设置类型:检验
                startActivityByActionWithParams(ReportActionConstants.ACTION_REPORT_LIST.val(), paramMap);

            } else if (2 == reportTypeRes.getReportType()) { // 检查
                loadReportPages(reportTypeRes);
            } else if (3 == reportTypeRes.getReportType()) { // 报告单
                paramMap.put("reportType", ReportEnums.ReportType.ReportOrder.getCode()); // 设置类型:报告单
                startActivityByActionWithParams(ReportActionConstants.ACTION_REPORT_LIST.val(), paramMap);
            } else if (4 == reportTypeRes.getReportType()) { //电生理报告
                // Types 4 and 5 differ only in scope (report or ultrasound) and article title; a
                // null response opens nothing.
                ReportRequests.getEmrUrlByScope(ReportTypeActivity.this, patientAccId, "report", new IHttpRequestListener<EmrUrlRes>() {
                    @Override
                    public void onSuccess(EmrUrlRes t, List<EmrUrlRes> dataList, String message) {
                        dismissProgress();
                        if (t != null) {
                            String redirectUrl = t.getRedirectUrl();
                            ParamMap paramMap = new ParamMap();
                            paramMap.put("articlelUrl", redirectUrl);
                            paramMap.put("articleTitle", "电生理报告");
                            startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), paramMap);
                        }
                    }

                    @Override
                    public void onFail(String errorNo, String message) {
                        dismissProgress();
                    }
                });
            } else if (5 == reportTypeRes.getReportType()) {//超声报告
                ReportRequests.getEmrUrlByScope(ReportTypeActivity.this, patientAccId, "ultrasound", new IHttpRequestListener<EmrUrlRes>() {
                    @Override
                    public void onSuccess(EmrUrlRes t, List<EmrUrlRes> dataList, String message) {
                        dismissProgress();
                        if (t != null) {
                            String redirectUrl = t.getRedirectUrl();
                            ParamMap paramMap = new ParamMap();
                            paramMap.put("articlelUrl", redirectUrl);
                            paramMap.put("articleTitle", "超声报告");
                            startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), paramMap);
                        }
                    }

                    @Override
                    public void onFail(String errorNo, String message) {
                        dismissProgress();
                    }
                });
            }

        }
    };

    /**
     * 调用检查项目接口
     */
    private void loadReportPages(final ReportTypeRes reportTypeRes) {
        // Queries page 1 with 10 rows for the tapped check code; the rows are not passed on, as
        // the check-list screen gets only the patient fields and codes.
        showProgress(ReportTypeActivity.this);
        ReportRequests.getReportPageList(ReportTypeActivity.this, patId,
                patientAccId, patientName, patientPhone, patientIdCard, 1, 10,
                reportTypeRes.getReportCode(),
                new IHttpRequestListener<ReportPageListRes>() {

                    @Override
                    public void onSuccess(ReportPageListRes t,
                                          List<ReportPageListRes> dataList, String message) {
                        dismissProgress();
                        // Both the server reportCode of the tapped type and the Check enum code
                        // travel along, together with the full patient identity.
                        ParamMap paramMap = new ParamMap();
                        paramMap.put("patientAccId", patientAccId);
                        paramMap.putInteger("reportCode",
                                reportTypeRes.getReportCode());
                        paramMap.put("reportType", ReportEnums.ReportType.Check.getCode());

                        paramMap.put("patientAccId", patientAccId);
                        paramMap.putLong("patId", patId);
                        paramMap.put("patientPhone", patientPhone);
                        paramMap.put("patientName", patientName);
                        paramMap.put("patientIDCard", patientIdCard);
                        startActivityByActionWithParams(ReportActionConstants.ACTION_REPORT_CHECKLIST.val(), paramMap); // 打开检查项目列表界面
                    }

                    @Override
                    public void onFail(String errorNo, String message) {
                        dismissProgress();
                        // Only error 600120005008004 stops the flow, showing the server message in
                        // a dialog whose button just closes it; any other failure still opens the
                        // check list with the same extras as success.
                        if (!StringUtils2.isEmpty(errorNo) && "600120005008004".equals(errorNo)) {
                            new MaterialDialog.Builder(ReportTypeActivity.this)
                                    .theme(Theme.LIGHT)
                                    .content(message)
                                    .contentColor(getResources().getColor(R.color.wellebex_app_color_54_black))
                                    .positiveText(getString(R.string.wellebex_report_typelist_sure_hint))
                                    .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                                    .callback(new MaterialDialog.ButtonCallback() {
                                        @Override
                                        public void onPositive(MaterialDialog dialog) {
                                            // 仅关闭对话框
                                        }
                                    }).show();
                        } else {
                            ParamMap paramMap = new ParamMap();
                            paramMap.put("patientAccId", patientAccId);
                            paramMap.putInteger("reportCode",
                                    reportTypeRes.getReportCode());
                            paramMap.put("reportType", ReportEnums.ReportType.Check.getCode());

                            paramMap.put("patientAccId", patientAccId);
                            paramMap.putLong("patId", patId);
                            paramMap.put("patientPhone", patientPhone);
                            paramMap.put("patientName", patientName);
                            paramMap.put("patientIDCard", patientIdCard);
                            startActivityByActionWithParams(ReportActionConstants.ACTION_REPORT_CHECKLIST.val(), paramMap); // 打开检查项目列表界面
                        }

                    }
                });
    }

    /**
     * 调用检查类型接口
     */
    private void loadReportTypes() {
        // An optional config hint is added as a non-selectable footer; it is added before
        // setAdapter because older Android versions require footers to come first.
        String configValue = SysConfigCache.getConfigValue(DynamicConfigEnum.QUERY_REPORT_SELECT_TYPE_HINT);
        if (!StringUtils2.isEmpty(configValue)) {
            CustomNoticeView view = new CustomNoticeView(ReportTypeActivity.this);
            view.setContent(configValue);
            reportTypeView.addFooterView(view, null, false);
        }

        // The listener is set before the data arrives; rows only exist once the adapter is set in
        // onSuccess.
        reportTypeView.setOnItemClickListener(itemClickListener);

        ReportRequests.getReportTypes(ReportTypeActivity.this,
                new IHttpRequestListener<ReportTypeRes>() {
                    @Override
                    public void onSuccess(ReportTypeRes t,
                                          List<ReportTypeRes> dataList, String message) {
                        // An empty or null list sets no adapter, so no rows appear.
                        if (!ListUtils.isEmpty(dataList)) {
                            adapter = new ReportTypeAdapter(ReportTypeActivity.this, dataList);
                            reportTypeView.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onFail(String errorNo, String message) {
                        // Failures show only as a toast of the server message, and only when that
                        // message is non-empty.
                        if (!StringUtils2.isEmpty(message)) {
                            Toast.makeText(ReportTypeActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_report_type;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        // Registered unconditionally so the removal in onDestroy always pairs with it.
        WellebexUserManager.getInstance().addStatusListener(this);
        if (readIntentExtras()) {
            loadReportTypes();
        }
    }

    @Override
    public void onLogin() {
        // A login closes this screen.
        finish();
    }

    @Override
    public void onLogout() {
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }
}

/*
 * Shows one report as HTML in a web view, and reportType from the intent picks which request
 * fetches it. initEvents sets up the state view with a no-report hint, starts the load and wires
 * the image-detail button. Each load path switches the state view to loading, then to empty, to
 * content, or to a fail view whose tap calls loadReport again. For type 3 the response can carry a
 * showId. A non-empty showId reveals the image-detail button, and tapping it fetches an image
 * report link and opens it in the article screen.
 */
package com.wellebex.report.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.netbiz.response.ReportDetailRes;
import com.wellebex.bridge.netbiz.response.ReportDetailUrlRes;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.report.R;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import app.report.net.ReportRequests;

import java.util.List;

/**
 * @describe  报告检查单详情
 */
public class ReportDetailActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private CustomWebView reportCwvHtml;
    @InjectView
    private TextView photoDetailTV;

    /**
     * Sent only with the type-2 print request.
     */
    private String pathId;
    /**
     * 报告类型
     */
    private int reportType;
    /**
     * 报告ID
     */
    private String sheetId;
    /**
     * 病患 ID
     */
    private String patId;
    /**
     * 病患ID账号
     */
    private String patientAccId;
    /**
     * 病患名称
     */
    private String patientName;
    /**
     * 病患手机号
     */
    private String patientPhone;
    /**
     * 病患身份证
     */
    private String patientIdCard;
    private int reportCode;

    /**
     * Sent only with the type-3 detail request.
     */
    private String sheetSourceType;
    /**
     * Null until a type-3 load returns HTML; it then takes the response's value, which may be
     * empty.
     */
    private String showId;

    // ==============================================================================
    // ================================  Lifecycle Hook ================================
    // ==============================================================================

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_reprot_detail;
    }

    @Override
    protected void initEvents() {
        this.setupToolbarBack(wellebexToolBar);
        WellebexUserManager.getInstance().addStatusListener(this);
        // 状态提示视图
        showStateWithText(R.id.reportCwvHtml, getString(R.string.wellebex_report_no_report_info_hint));
        // 获取页面传递参数
        if (readIntentExtras()) {
           this.loadReport();
        }
        // A click sends whatever showId holds at that moment; type-3 loads make the button visible
        // only when that value is non-empty.
        photoDetailTV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ReportRequests.getReportDetailUrl(ReportDetailActivity.this,showId, new IHttpRequestListener<ReportDetailUrlRes>() {
                    @Override
                    public void onSuccess(ReportDetailUrlRes reportDetailUrlRes, List<ReportDetailUrlRes> list, String content) {
                        // An empty link does nothing and failures are ignored, so the tap then has
                        // no visible effect.
                        if (!TextUtils.isEmpty(reportDetailUrlRes.getPacsUrl())) {
                            ParamMap param = new ParamMap();
                            param.put("articlelUrl", reportDetailUrlRes.getPacsUrl());
                            param.put("articleTitle", "影像报告");
                            startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), param);
                        }

                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {

                    }
                });

           }
        });
    }
    /**
     * 加载报告
     *
     */
    private void loadReport() {
        // Switches to the loading view before the request; each callback below calls showContent
        // before choosing the empty, content or fail view.
        showLoadingState();
        // reportType 1 fetches sheet HTML by sheetId, 2 fetches a print page built from the
        // patient and sheet fields, and 3 fetches a detail object; any other value sends no
        // request.
        if (1 == this.reportType) {
            ReportRequests.getSheetHtml(this, this.sheetId,
                    new IHttpRequestListener<String>() {

                        @Override
                        public void onSuccess(String result, List<String> list,
                                              String msg) {
                            showContent();
                            // The empty view is chosen only when both the string and the list are
                            // empty; a null result with a non-empty list loads an empty string as
                            // content.
                            if (StringUtils2.isEmpty(result)
                                    && ListUtils.isEmpty(list)) {
                                selectStateView(emptyIndex);
                            } else {
                                selectStateView(contentIndex);
                                reportCwvHtml.getWebView().getSettings()
                                        .setSupportZoom(false);
                                // 图片宽度设为100%
                                String html = (result == null ? "" : result).replace("img src=", "img style=\"width:100%;max-width:100%\" src=");
                                // The replace is literal and case-sensitive: <img src="a.png">
                                // becomes <img style="width:100%;max-width:100%" src="a.png">,
                                // while IMG SRC= or img with two spaces before src= is left
                                // unchanged.
                                reportCwvHtml.loadContent(html);
                            }
                        }

                        @Override
                        public void onFail(String code, String msg) {
                            showContent();
                            // The retry listener goes on the fail view that selectStateView
                            // returns, and a tap reruns the whole loadReport, loading state
                            // included.
                            selectStateView(failIndex).setOnClickListener(
                                    new DebouncedClickListener() {
                                        @Override
                                        public void onDebouncedClick(View v) {
                                            loadReport();
                                        }
                                    });
                        }
                    });
        } else if (2 == this.reportType) {
            ReportRequests.getReportPrintUrl(this, this.pathId, this.patientAccId, this.patientName,
                    this.patientIdCard, this.sheetId, reportCode,
                    new IHttpRequestListener<String>() {

                        @Override
                        public void onSuccess(String result, List<String> list,
                                              String msg) {
                            // Uses the same empty, content and retry handling as type 1, only with
                            // the print-page request.
                            showContent();
                            if (StringUtils2.isEmpty(result)
                                    && ListUtils.isEmpty(list)) {
                                selectStateView(emptyIndex);
                            } else {
                                selectStateView(contentIndex);
                                reportCwvHtml.getWebView().getSettings()
                                        .setSupportZoom(false);
                                // 图片宽度设为100%
                                String html = (result == null ? "" : result).replace("img src=", "img style=\"width:100%;max-width:100%\" src=");
                                reportCwvHtml.loadContent(html);
                            }
                        }

                        @Override
                        public void onFail(String code, String msg) {
                            showContent();
                            selectStateView(failIndex).setOnClickListener(
                                    new DebouncedClickListener() {
                                        @Override
                                        public void onDebouncedClick(View v) {
                                            loadReport();
                                        }
                                    });
                        }
                    });
        } else if (3 == this.reportType) {
            ReportRequests.getReportDetail(this, this.sheetId,this.sheetSourceType,this.patientAccId, new IHttpRequestListener<ReportDetailRes>() {
                @Override
                public void onSuccess(ReportDetailRes reportDetailRes, List<ReportDetailRes> list, String content) {
                    showContent();
                    // Here only the HTML string decides emptiness; a null response or empty
                    // htmlStr shows the empty view and leaves showId unchanged.
                    if (reportDetailRes == null || StringUtils2.isEmpty(reportDetailRes.getHtmlStr())) {
                        selectStateView(emptyIndex);
                    } else {
                        selectStateView(contentIndex);
                        reportCwvHtml.getWebView().getSettings()
                                .setSupportZoom(false);
                        // 图片宽度设为100%
                        String html = reportDetailRes.getHtmlStr().replace("img src=", "img style=\"width:100%;max-width:100%\" src=");
                        reportCwvHtml.loadContent(html);
                        // The button's visibility follows the showId of this response.
                        if (!TextUtils.isEmpty(reportDetailRes.getShowId())) {
                            photoDetailTV.setVisibility(View.VISIBLE);
                        } else {
                            photoDetailTV.setVisibility(View.GONE);
                        }
                        showId = reportDetailRes.getShowId();
                    }
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    showContent();
                    selectStateView(failIndex).setOnClickListener(
                            new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    loadReport();
                                }
                            });
                }
            });
        }
    }
    private String wrapHtmlContent(String content) {
        String bodyTag = "<body>";
        if (!content.contains(bodyTag)) {
            // 有些html 确实没有body 标签哦
            content = bodyTag + content + "<body/>";
        }
        String headTag = "<head>";
        if (!content.contains(headTag)) {
            String head = "<head><meta name=\"viewport\" " +
                    "content=\"width=device-width," +
                    "initial-scale=1," +
                    "maximum-scale=1," +
                    "minimum-scale=1," +
                    "user-scalable=no\"><head/>";
            content = head + content;
        }
        String htmlTag = "<html";
        if (!content.contains(htmlTag)) {
            // 有些html 确实没有html 标签哦
            content = "<html>" + content + "<html/>";
        }
        // 图片宽度设置
        content = content.replaceAll("img src=",
                "img style=\"width:100%;max-width:100%\" src=");
        return content;
    }

    private boolean readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            this.pathId = intent.getStringExtra("pathId");
            // reportType and reportCode default to 1, so an intent without reportType loads sheet
            // HTML; missing string extras, patId included, come back null.
            this.reportType = intent.getIntExtra("reportType",1);
            this.sheetId = intent.getStringExtra("sheetId");
            this.patId = intent.getStringExtra("patId");
            this.patientAccId = intent.getStringExtra("patientAccId");
            this.patientName = intent.getStringExtra("patientName");
            this.patientPhone = intent.getStringExtra("patientPhone");
            this.patientIdCard = intent.getStringExtra("patientIDCard");
            this.reportCode = intent.getIntExtra("reportCode",1);
            this.sheetSourceType = intent.getStringExtra("sheetSourceType");
        } else {
            return false;
        }
        return true;
    }

    /**
     * A login event closes this screen.
     */
    @Override
    public void onLogin() {
        finish();
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public void onLogout() {

    }
}

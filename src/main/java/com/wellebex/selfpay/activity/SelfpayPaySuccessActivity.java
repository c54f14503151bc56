/*
 * Shows the result of one self-pay transaction. initEvents reads the cost id and payment details
 * from the launching Intent, then queries the payment history detail for that cost id and picks
 * the content, empty or fail state from the reply. bindPayDetail stores the registration id,
 * invoice number and status in fields, picks the icon, notice and buttons by status, and queries
 * again while the status is 0 or 1. The click handlers read those stored fields later, so the
 * guide-order button works only after a detail has been bound. The activity listens for user
 * status from initEvents until onDestroy and closes itself on login.
 */
package com.wellebex.selfpay.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.constants.SelfpayActionContants;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.selfpay.R;
import com.wellebex.selfpay.netbiz.response.SelfpayPayHistroyDetailRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import java.util.List;

import app.config3.SysConfigCache;
import app.format.NumberFormatUtil;
import selfpay.net.SelfpayRequests;

/**
 * 自助缴费结果
 */

public class SelfpayPaySuccessActivity extends WellebexBaseActivity implements
        IUserStatusListener, Toolbar.OnMenuItemClickListener {

    // view
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private ImageView selfpayIvResult;
    @InjectView
    private TextView selfpayTvNotice;
    @InjectView
    private CustomNoticeView wellebexNoticeView;
    @InjectView
    private TextView selfpayTvPayFee;
    @InjectView
    private TextView selfpayTvMedicalFee;
    @InjectView
    private TextView selfpayTvPayOrder;
    @InjectView
    private TextView selfpayTvPayStatus;
    @InjectView
    private TextView selfpayTvPayTime;
    @InjectView
    private TextView selfpayTvPayStyle;
    @InjectView
    private TextView selfpayTvPayType;
    @InjectView
    private LinearLayout selfpayPayLayout;
    @InjectView
    private ScrollView selfpaySvWhole;
    @InjectView
    private RoundCornerButton selfpayBtnHome;
    @InjectView
    private RoundCornerButton selfpayBtnRegister;
    @InjectView
    private View selfpayBtnDetail;
    @InjectView
    private View selfpayTypeLayout;
    @InjectView
    private LinearLayout orderView;

    // 缴费金额
    private double selfpayCost;
    // 交易流水id
    private String costId;
    // 订单号
    private String orderNo;
    // 对接预结算id
    private String accessRegId;
    // 发票号
    private String invoiceNo;
    // 就诊人证件号码，查询导诊单使用
    private String patientIdCard;
    // 交易时间
    private String payTime;
    // 选择支付渠道
    private Integer payChannel;
    // 交易状态
    private Integer payStatus;
    // 支付渠道名称
    private String payChannelName;
    // 零支付标记
    private String zeroFlag;
    // 取药方式
    private String takeDrugMethod;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_selfpay_pay_success;
    }

    @Override
    protected void initEvents() {
        setBackAwayMode(BackAwayContants.Minimize);
        setupToolbarBack(wellebexToolBar);
        setBackAwayMode(BackAwayContants.Confirm);
        wellebexToolBar.inflateMenu(R.menu.wellebex_menu_home);
        wellebexToolBar.setOnMenuItemClickListener(this);
        // Paired with removeStatusListener in onDestroy; without that removal the manager would
        // keep calling a destroyed activity.
        WellebexUserManager.getInstance().addStatusListener(this);
        // Must run before queryPayStatus, which sends costId; with no extras loaded the query
        // would go out with a null id.
        loadIntentExtras();
        queryPayStatus();
    }

    @Override
    public void onLogin() {
        // Any login event closes this result screen.
        finish();
    }

    @Override
    public void onLogout() {

    }
    @Override
    protected void showOverrideHint() {

    }

    @Override
    public void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    /**
     * 加载传递参数
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra key is read as spelled here. A non-empty value replaces the numeric
            // channel when the payment method is shown.
            payChannelName = intent.getStringExtra("payChanelNameCode");
            zeroFlag = intent.getStringExtra("zeroFlag");
            costId = intent.getStringExtra("costId");
            orderNo = intent.getStringExtra("orderNo");
            patientIdCard = intent.getStringExtra("patientIDCard");
            // A missing amount becomes 0, which is still formatted and shown as the paid amount.
            selfpayCost = intent.getDoubleExtra("selfpayCost", 0d);
            // With the default of 2, payChannel is null only when getIntent() returned null and
            // this block was skipped.
            payChannel = intent.getIntExtra("payChannel", 2);
            takeDrugMethod = intent.getStringExtra("takeDrugMethod");
        }
    }

    /**
     * 查询缴费结果
     */
    private void queryPayStatus() {
        // Each call sends a new request. bindPayDetail calls this again for status 0 or 1, so
        // polling repeats one round trip after another, with no delay, until another status
        // arrives or a request fails.
        SelfpayRequests.queryPayHistoryDetail(this, costId, 2, new IHttpRequestListener<SelfpayPayHistroyDetailRes>() {
            @Override
            public void onSuccess(SelfpayPayHistroyDetailRes data, List<SelfpayPayHistroyDetailRes> list, String msg) {
                if (data != null) {
                    selectStateView(contentIndex);
                    bindPayDetail(data);
                } else {
                    selectStateView(emptyIndex);
                }
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                // The fail view becomes a retry button that runs the same query again.
                selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        queryPayStatus();
                    }
                });
            }
        });
    }

    /**
     * 绑定交易结果
     *
     * @param data
     */
    private void bindPayDetail(final SelfpayPayHistroyDetailRes data) {
        accessRegId = data.getAccessRegId();
        invoiceNo = data.getInvoiceNo();
        payTime = data.getPayTime();

        selfpayTvPayOrder.setText(invoiceNo);
        // The register button is shown only when the reply has an exam URL, which its click
        // handler opens.
        selfpayBtnRegister.setVisibility(TextUtils.isEmpty(data.getExamUrl()) ? View.GONE : View.VISIBLE);
        // 记录订单状态
        payStatus = data.getPayStatus();
        // 按交易状态展示结果，状态 1 和 0 时继续查询
        if (2 == data.getPayStatus()) {
            // Status 2 shows the success icon and relabels the home button for the guide order.
            // Because payStatus is non-zero, its click then requests the guide order instead of
            // going home.
            selfpayIvResult.setBackgroundResource(R.drawable.wellebex_common_success);
            selfpayTvNotice.setText(SysConfigCache.getConfigValue(DynamicConfigEnum.SELFPAY_PAY_SUC_HINT));
            selfpayBtnHome.setVisibility(View.VISIBLE);
            selfpayBtnHome.setButtonText(getString(R.string.wellebex_selfpay_guide_order_info));
        } else if (3 == data.getPayStatus()
                || 6 == data.getPayStatus()) {
            // Statuses 3 and 6 share the fail icon and hint and hide the home button.
            selfpayIvResult.setBackgroundResource(R.drawable.wellebex_common_fail);
            selfpayTvNotice.setText(SysConfigCache.getConfigValue(DynamicConfigEnum.SELFPAY_PAY_FAIL_HINT));
            selfpayBtnHome.setVisibility(View.GONE);
        } else if (1 == data.getPayStatus()) {
            selfpayIvResult.setBackgroundResource(R.drawable.wellebex_common_in_progress);
            selfpayTvNotice.setText(SysConfigCache.getConfigValue(DynamicConfigEnum.SELFPAY_PAYING_HINT));
            selfpayBtnHome.setVisibility(View.GONE);
            // Status 1 keeps the in-progress display and queries again at once.
            queryPayStatus();
        } else if (7 == data.getPayStatus()) {
            // Status 7 shows success but hides the home button, so no guide order can be
            // requested.
            selfpayIvResult.setBackgroundResource(R.drawable.wellebex_common_success);
            selfpayTvNotice.setText(SysConfigCache.getConfigValue(DynamicConfigEnum.SELFPAY_PAY_SUC_HINT));
            selfpayBtnHome.setVisibility(View.GONE);
        } else if (data.getPayStatus() == 0) {
            selfpayIvResult.setBackgroundResource(R.drawable.wellebex_common_in_progress);
            selfpayTvNotice.setText(SysConfigCache.getConfigValue(DynamicConfigEnum.SELFPAY_PAYING_HINT));
            // Status 0 hides the detail button, not the home button. If the home button is
            // visible, its click goes home because payStatus is 0. A status with no matching
            // branch leaves the icon and notice unchanged.
            selfpayBtnDetail.setVisibility(View.GONE);
            queryPayStatus();
        }

        selfpayTvPayStatus.setText(data.getPayStatusStr());
        wellebexNoticeView.setContent(SysConfigCache.getConfigValue(DynamicConfigEnum.SELFPAY_SUC_HINT));
        selfpayTvPayOrder.setText(invoiceNo);
        // The order view is hidden only when takeDrugMethod is exactly "3". For example, null, ""
        // or "1" all show it.
        orderView.setVisibility(StringUtils2.isEmpty(takeDrugMethod) ? View.VISIBLE : ("3".equals(takeDrugMethod) ? View.GONE : View.VISIBLE));

        // 支付金额
        String payAmount = NumberFormatUtil.formatNumber(2, selfpayCost);
        // A blank formatted amount clears the fee text instead of showing the label with no
        // number.
        if (StringUtils2.isBlank(payAmount)) {
            selfpayTvPayFee.setText("");
        } else {
            selfpayTvPayFee.setText(getString(R.string.wellebex_selfpay_pay_money_label)   + payAmount);
        }
        // 总额/医保信息
        selfpayTvMedicalFee.setText("总额：¥" + NumberFormatUtil.formatNumber(2, data.getTotalCost()) + "  医保：-¥" + NumberFormatUtil.formatNumber(2, data.getMedicalFee()));
        // 交易时间
        selfpayTvPayTime.setText(payTime);
        // 零支付处理
        if ("Y".equals(zeroFlag)) {
            // The checks below can only hide the layout again. It stays visible only when zeroFlag
            // is not "Y", takeDrugMethod is not "3", and either a channel name was passed or the
            // channel is 2, 3 or 16.
            selfpayPayLayout.setVisibility(View.GONE);
        } else {
            selfpayPayLayout.setVisibility(View.VISIBLE);
        }
        // 取药方式为 3 时隐藏支付信息
        if ("3".equals(takeDrugMethod)) {
            selfpayPayLayout.setVisibility(View.GONE);
        }

        // 支付方式
        if (!TextUtils.isEmpty(payChannelName)) {
            // A channel name passed in the Intent takes priority. The numeric mapping is used only
            // when that name is empty.
            selfpayTvPayStyle.setText(payChannelName);
        } else {
            if (payChannel == null) {
                // An unknown channel hides the payment layout and clears the label.
                selfpayPayLayout.setVisibility(View.GONE);
                selfpayTvPayStyle.setText("");
            } else if (payChannel == 2) {
                selfpayTvPayStyle.setText("支付宝");
            } else if (payChannel == 3) {
                selfpayTvPayStyle.setText("微信支付");
            } else if (payChannel == 16) {
                selfpayTvPayStyle.setText("支付宝WAP");
            } else {
                selfpayPayLayout.setVisibility(View.GONE);
                selfpayTvPayStyle.setText("");
            }
        }

        // 导诊单点击事件
        selfpayBtnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null or 0 means no final status has been bound, so the button only goes home.
                if (payStatus == null || payStatus == 0) {
                    startHomeActivity();
                    return;
                }

                // The three values are checked in order, and only the first missing one is
                // reported in a toast.
                if (StringUtils2.isEmpty(accessRegId)) {
                    ToastHelper.showToast(SelfpayPaySuccessActivity.this, "对接预结算id不能为空");
                    return;
                }
                if (StringUtils2.isEmpty(invoiceNo)) {
                    ToastHelper.showToast(SelfpayPaySuccessActivity.this, "发票号不能为空");
                    return;
                }
                if (StringUtils2.isEmpty(patientIdCard)) {
                    ToastHelper.showToast(SelfpayPaySuccessActivity.this, "身份证号码不能为空");
                    return;
                }
                requestGuideOrder(accessRegId, invoiceNo, patientIdCard);
            }
        });

        // 查看详情
        selfpayBtnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParamMap paramMap = new ParamMap();
                paramMap.put("costId",costId);
                paramMap.put("orderNo",orderNo);
                paramMap.put("takeDrugMethod",takeDrugMethod);
                paramMap.put("patientIDCard",patientIdCard);
                // Passes the same ids and closes this screen, so back navigation does not return
                // here.
                startActivityByActionWithParams(SelfpayActionContants.ACTION_SELPAY_HISTROY_DETAIL_V1.val(), paramMap);
                finish();
            }
        });

        // 核酸检测预约
        selfpayBtnRegister.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ParamMap paramMap = new ParamMap();
                // Uses the reply captured by this bind, so a later poll rebinds the handler with
                // its own reply.
                paramMap.put("articlelUrl", data.getExamUrl());
                paramMap.put("articleTitle", "核酸检测预约");
                startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), paramMap);
                finish();
            }
        });
    }

    /**
     * 请求导诊单
     * @param accessRegId
     * @param invoiceNo
     * @param patientIdCard
     */
    private void requestGuideOrder(String accessRegId, String invoiceNo, String patientIdCard) {
        // The progress indicator is dismissed in both callbacks.
        showProgress(SelfpayPaySuccessActivity.this);
        SelfpayRequests.queryInvoice(SelfpayPaySuccessActivity.this, accessRegId, invoiceNo,patientIdCard,  new IHttpRequestListener<String>() {
            @Override
            public void onSuccess(String data, List<String> list, String msg) {
                dismissProgress();
                // An empty URL dismisses the progress with no navigation and no message.
                if (!StringUtils2.isEmpty(data)) {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("articlelUrl", data);
                    paramMap.put("articleTitle", "导诊单");
                    startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), paramMap);
                }
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                dismissProgress();
                ToastHelper.showToast(SelfpayPaySuccessActivity.this, errMsg);
            }
        });
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Always returns false, including after the home item starts the home activity.
        if (item.getItemId() == R.id.toolbarHomeBtn) {
            startHomeActivity();
        }
        return false;
    }
}

/*
 * Drives one payment from order creation to a single result callback on resultListener. After
 * construction, init4 must run: it creates the trade id, a blank task, the result handler and the
 * EventBus registration. startPay then either lets a PayOrderListener activity create the order or
 * picks a server request by resource type, and both routes end in createOrderListener. That
 * listener either finishes zero-fee orders at once or passes the order to startPayChannel, which
 * launches the matching SDK, web page, mini program or scan page. Results return through the
 * handler, SDK listeners, EventBus events, provider callbacks or a dialog; release clears that
 * wiring.
 */
package com.wellebex.pay.factory;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ccbgovpay.ccb.llbt.ccbpaylibrary.SDKWebViewActivity;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.ccb.ccbnetpay.platform.CCBWXPayAPI;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.wellebex.abs.manager.AppManagerHolder;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.util.WebViewSettings;
import com.wellebex.base.wigdet.ProgressInfoDialog;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.pay.activity.PayWebViewActivity;
import com.wellebex.pay.entity.PayResult;
import com.wellebex.pay.entity.PayResultData;
import com.wellebex.pay.entity.PayTaskInfo;
import com.wellebex.pay.entity.UnifyPayResultInfoRes;
import com.wellebex.pay.enums.PayBizType;
import com.wellebex.pay.enums.PayChannel;
import com.wellebex.pay.enums.PayResourceType;
import com.wellebex.pay.event.NamedFlag;
import com.wellebex.pay.event.ResultNotice;
import com.wellebex.pay.event.PayRequest;
import com.wellebex.pay.provider.IPayProvider;
import com.wellebex.pay.request.PayOrderRequests;
import com.wellebex.pay.response.PayChannelRes;
import com.wellebex.pay.response.PayCreateOrderRes;
import com.wellebex.pay.response.PayWeChatSignatureRes;
import com.wellebex.pay.util.H5PayUtil;
import com.wellebex.pay.v4.R;
import com.wellebex.router.RouterFacade;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXPayInsurance;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;

import app.pay.PayOrderListener;
import app.pay.PayResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 支付流程管理
 */

public class PayFlowManager {
    /**
     * Pass or fail result with a message; payResultCallback below maps success to
     * completePay(true) and failure to failPayWithMessage.
     */
    public interface PayResultCallback {
        void onPayResult(boolean success, String message);
    }

    /**
     * Used by both the Alipay pay thread and the auth thread, so PayResultHandler judges both
     * kinds of result by the same status codes.
     */
    private static final int MSG_PAY_RESULT = 1;

    private Activity activity;
    /**
     * Replaced by init4 and by startPay. Most methods dereference it, so one of those must run
     * before any order or result work.
     */
    private PayTaskInfo taskInfo;
    private PayResultListener resultListener;
    private Handler handler;
    /**
     * A random UUID set in init4. It filters incoming PayRequest events and is passed to
     * PayWebViewActivity and saved on WeChat launches.
     */
    private String tradeId;
    /**
     * Boxed so that null means no order yet. buildPayResultData reports null as 0.
     */
    private Long orderId;
    private ProgressInfoDialog progressDialog;
    /**
     * At most one page is kept; a new scan URL destroys the previous WebView first.
     */
    private WebView scanCodeWebView;

    /**
     * Shared by both order-creation routes in startPay. Every successful order reaches the channel
     * logic only through here.
     */
    private final IHttpRequestListener<PayCreateOrderRes> createOrderListener = new IHttpRequestListener<PayCreateOrderRes>() {
        @Override
        public void onSuccess(PayCreateOrderRes data, List<PayCreateOrderRes> list, String msgRes) {
            // Cleared on a null body so a failure result reports order id 0 rather than a stale
            // id.
            orderId = data == null ? null : data.getOrderId();
            if (data != null) {
                // The order's own product wins. If it is empty, the task's channel product is
                // used; for example, an empty order product with a channel product "X" resolves to
                // "X".
                String channelProduct = data.getChannelProduct();
                if (TextUtils.isEmpty(channelProduct)) {
                    PayChannelRes channelRes = taskInfo.getChannelRes();
                    if (channelRes != null) {
                        channelProduct = channelRes.getChannelProduct();
                    }
                }
                // A zero-fee order needs no payment step: progress is closed and success is
                // reported at once, carrying the order id already stored.
                if (PayChannel.ZERO_FEE.getValue().equals(channelProduct)) {
                    hideProgress();
                    completePay(true);
                } else {
                    startPayChannel(data);
                }
            } else {
                // A null body is reported as a plain failure with timeout and cancel both false.
                failPayWithMessage(activity.getString(R.string.wellebex_pay_create_empty_order_hint));
            }
        }

        @Override
        public void onFail(String errorNo, String errorInfo) {
            orderId = null;
            // An errorNo of "-2" is flagged as a timeout. Every create failure is also flagged as
            // a user cancel, and the error text is then shown as a toast.
            reportPayFailure(errorInfo, "-2".equals(errorNo), true);
            ToastHelper.showToast(activity, errorInfo);
        }
    };

    public PayFlowManager(Activity activity, PayResultListener resultListener) {
        this.activity = activity;
        this.resultListener = resultListener;
    }

    /**
     * 结束支付并回调结果
     *
     * @param isSuccess true 支付成功 false 支付失败
     */
    public void completePay(boolean isSuccess) {
        // Ends the flow with a default message and no user-cancel flag; see dispatchPayResult for
        // the message fallback.
        completePayWithMessage(isSuccess, null);
    }

    private void completePayWithMessage(boolean isSuccess, String payMessage) {
        dispatchPayResult(isSuccess, payMessage, false);
    }

    /**
     * Reaches reportPayFailure with timeout and cancel both false, which also hides progress.
     */
    private void failPayWithMessage(String message) {
        failPay(message, false);
    }

    private void postRegisterEvent(PayCreateOrderRes payCreateOrderRes) {
        // Only NET_HOS tasks of biz type REGISTER post a ResultNotice. The notice carries the
        // current orderId, the local time as "yyyy-MM-dd HH:mm:ss" and the order's channel
        // product.
        if (PayResourceType.NET_HOS.equals(taskInfo.getResourceType()) && PayBizType.REGISTER.equals(taskInfo.getBizType())) {
            String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            EventBus.getDefault().post(new ResultNotice(orderId, nowTime, payCreateOrderRes.getChannelProduct()));
        }
    }

    /**
     * An empty URL returns without showing progress or dispatching a result, so the payment stays
     * open.
     */
    private void loadScanCodeWebView(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        showProgress();

        // The old WebView is destroyed before the field is overwritten; otherwise the replaced
        // instance would never be released.
        if (scanCodeWebView != null) {
            scanCodeWebView.destroy();
        }
        scanCodeWebView = new WebView(activity);
        WebViewSettings.applySettings(scanCodeWebView);
        scanCodeWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgress();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs with the alipays scheme are not loaded here but handed to whatever app
                // handles them. If no app does, the exception is swallowed and no result is
                // dispatched. Returning false lets the WebView load all other URLs itself.
                if (url.startsWith("alipays://")) {
                    hideProgress();

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app available to handle this scheme
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        scanCodeWebView.loadUrl(url);
    }

    /**
     * An empty order string fails at once, without starting the SDK.
     */
    private void payWithAlipayApp(final String alipayInfo) {
        if (StringUtils2.isEmpty(alipayInfo)) {
            completePay(false);
            return;
        }

        // payV2 blocks, so it runs on a new thread and sends its result map through handler.
        // handler exists only after init4, so init4 must have run first.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(alipayInfo, true);

                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * An empty URL ends as a failure. Otherwise a NamedFlag is posted for a subscriber to open the
     * page, and no result is dispatched here.
     */
    private void postPayEvent(String paySuccessNoticeUrl, boolean showToolBar) {
        if (TextUtils.isEmpty(paySuccessNoticeUrl)) {
            completePay(false);
        } else {
            // 打开web回调EventBus
            EventBus.getDefault().post(new NamedFlag(paySuccessNoticeUrl, showToolBar));
        }
    }

    /**
     * The sign is passed as the url extra with versionflag "1" and request code 9. Nothing in this
     * class receives the activity result.
     */
    private void openSdkWebView(String sign) {
        Intent intent = new Intent(activity, SDKWebViewActivity.class);
        intent.putExtra("versionflag", "1");
        intent.putExtra("url", sign);
        activity.startActivityForResult(intent, 9);
    }

    /**
     * Both the "h5" sign type and the mobile-web channels arrive here, always with the toolbar
     * hidden.
     */
    private void postPayUrl(String url, boolean showToolBar) {
        postPayEvent(url, showToolBar);
    }

    /**
     * Kept as one field so the same listener instance is set on the plugin each time.
     */
    UnifyPayListener unifyPayListener = (resultCode, tradeResult) -> onUnifyPayResult(resultCode, tradeResult);

    private void payWithUnifyPlugin(String sign, PayChannel channel) {
        UnifyPayPlugin unifyPayPlugin = UnifyPayPlugin.getInstance(activity);
        UnifyPayRequest msg = new UnifyPayRequest();
        // Only the two UMS channels map to a plugin channel code; any other channel leaves
        // payChannel unset.
        if (channel == PayChannel.UMS_ALIPAY_APP) {
            msg.payChannel = "02";
        } else if (channel == PayChannel.UMS_TENPAY_APP) {
            msg.payChannel = "01";
        }
        msg.payData = sign;
        unifyPayPlugin.setListener(unifyPayListener);
        unifyPayPlugin.sendPayRequest(msg);
    }

    private void payWithUnionAssist(String sign) {
        // The sign itself is used as the transaction number.
        UPPayAssistEx.startPay(activity, null, null, sign, "00");
    }

    /**
     * Here the sign must be JSON with a "tn" field. If parsing fails, the control still starts,
     * with an empty transaction number.
     */
    private void payWithUnionPay(String sign) {
        try {
            JSONObject jsonObject = new JSONObject(sign);
            String tn = jsonObject.getString("tn");
            UPPayAssistEx.startPay(activity, null, null, tn, "00");
        } catch (JSONException e) {
            e.printStackTrace();
            UPPayAssistEx.startPay(activity, null, null, "", "00");
        }
    }

    private void payWithWechatInsurance(String wxScheme) {
        if (TextUtils.isEmpty(wxScheme)) {
            completePay(false);
        } else {
            WXPayInsurance.Req payReq = new WXPayInsurance.Req();
            payReq.url = wxScheme;

            // The app id comes from the "wellebex_wcpn_id" preference, or from the app resource
            // when that preference is empty.
            IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, null);
            String wcpnId = PreferenceUtils.getString("wellebex_wcpn_id");
            String appId = wcpnId;
            if (TextUtils.isEmpty(appId)) {
                appId = activity.getResources().getString(R.string.wellebex_socialize_weixin_appid);
            }
            // A missing WeChat client fails with a specific hint; a failed register or send fails
            // with the default message. On a successful send no result is dispatched here, and the
            // trade id and app id are saved under the xmlWeixin keys instead.
            if (wxapi.isWXAppInstalled()) {
                if (wxapi.registerApp(appId)) {
                    if (wxapi.sendReq(payReq)) {
                        PreferenceUtils.putString("xmlWeixinTrade", tradeId);
                        PreferenceUtils.putString("xmlWeixinAppId", appId);
                    } else {
                        completePay(false);
                    }
                } else {
                    completePay(false);
                }
            } else {
                completePayWithMessage(false, activity.getString(R.string.wellebex_pay_no_wechat_client_hint));
            }
        }
    }

    private void payWithWechat(String weChatResultString) {
        // A signature that cannot be parsed fails the payment before any WeChat call.
        PayWeChatSignatureRes weChatSignature = H5PayUtil.parseWeChatSignature(weChatResultString);
        if (weChatSignature == null) {
            completePay(false);
            return;
        }

        // 微信支付
        PayReq req = new PayReq();
        // Each PayReq field is copied one to one from the server signature.
        req.appId = weChatSignature.getAppid();
        req.partnerId = weChatSignature.getPartnerId();
        req.prepayId = weChatSignature.getPrepayId();
        req.packageValue = weChatSignature.getTenPackage();
        req.nonceStr = weChatSignature.getNonceStr();
        req.timeStamp = weChatSignature.getTimeStamp();
        req.sign = weChatSignature.getSign();

        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, null);
        if (wxApi.isWXAppInstalled()) {
            // Registers with the app id taken from the signature, not the preference or resource
            // used by the insurance path. The outcome handling matches payWithWechatInsurance.
            if (wxApi.registerApp(req.appId)) {
                if (wxApi.sendReq(req)) {
                    PreferenceUtils.putString("xmlWeixinTrade", tradeId);
                    PreferenceUtils.putString("xmlWeixinAppId", req.appId);
                } else {
                    completePay(false);
                }
            } else {
                completePay(false);
            }
        } else {
            completePayWithMessage(false, activity.getString(R.string.wellebex_pay_no_wechat_client_hint));
        }
    }

    private void dispatchByResourceType() {
        // Progress is shown first. A task without a resource type hides it again and returns
        // without dispatching any result.
        showProgress();
        if (taskInfo.getResourceType() == null) {
            hideProgress();
            return;
        }
        // Each resource type picks a different create request, and all of them report to
        // createOrderListener.
        switch (taskInfo.getResourceType()) {
            case JYT:
                PayOrderRequests.createPayOrder(activity, taskInfo, createOrderListener);
                break;
            case YUN:
                PayOrderRequests.createRechargeOrder(activity, taskInfo, createOrderListener);
                break;
            case HOS:
                PayOrderRequests.createTaskOrder(activity, taskInfo, createOrderListener);
                break;
            case NET_HOS:
                PayOrderRequests.createRegisterOrder(activity, taskInfo, createOrderListener);
                break;
        }
    }

    /**
     * "0000" is only logged, with no result dispatched from here. "1003" fails with the parsed
     * resultMsg (or "" when the body is unparsable) and toasts any non-empty message using the
     * application context. Other codes, and any exception, are ignored.
     */
    private void onUnifyPayResult(String resultCode, String tradeResult) {
        try {
            if ("0000".equals(resultCode)) {
                AppManager.getInstance().getLogger().log("示例商户支付成功回调");
            } else if ("1003".equals(resultCode)) {
                UnifyPayResultInfoRes payResult = JSON.parseObject(tradeResult, UnifyPayResultInfoRes.class);
                failPay(payResult == null ? "" : payResult.getResultMsg(), false);
                if (payResult != null && !TextUtils.isEmpty(payResult.getResultMsg())) {
                    ToastHelper.showToast(AppManager.getInstance().getApplication(), payResult.getResultMsg());
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Adapter field; completes on success and fails with the supplied message otherwise.
     */
    PayResultCallback payResultCallback = (isSuccess, payMessage) -> {
        if (isSuccess) {
            completePay(true);
        } else {
            failPayWithMessage(payMessage);
        }
    };

    /**
     * 转发消息
     *
     * @param isSuccess   支付结果
     * @param payMessage
     */
    public void dispatchPayResult(boolean isSuccess, String payMessage, boolean isUserCancel) {
        // Results are dropped silently when no listener is set; progress is not touched on this
        // path.
        if (resultListener == null) {
            return;
        }
        PayResultData data = buildPayResultData();
        data.setUserCancel(isUserCancel);
        // An empty message falls back to the success hint or the cancel hint, depending on
        // isSuccess. A failure to load the string leaves the message unset.
        if (StringUtils2.isEmpty(payMessage)) {
            try {
                data.setMsg(activity.getString(isSuccess ? R.string.wellebex_pay_success_hint : R.string.wellebex_pay_cancel_hint));
            } catch (Exception e) {

            }
        } else {
            data.setMsg(payMessage);
        }
        resultListener.onPayResult(isSuccess, data);
    }

    /**
     * 失败
     */
    public void failPay(String message, boolean isTimeOut) {
        // Reports with the timeout and cancel flags both false.
        reportPayFailure(message, false, false);
    }

    /**
     * 支付失败，发消息并处理
     *
     * @param message
     * @param isTimeOut
     * @param isCanceled
     */
    public void reportPayFailure(String message, boolean isTimeOut, boolean isCanceled) {
        // Progress is hidden even when no listener is set.
        hideProgress();
        if (resultListener != null) {
            PayResultData data = buildPayResultData();
            data.setMsg(message);
            data.setTimeOut(isTimeOut);
            data.setUserCancel(isCanceled);
            resultListener.onPayResult(false, data);
        }
    }

    /**
     * 设置任务信息
     *
     * @param taskInfo 任务信息
     */
    public void setTaskInfo(PayTaskInfo taskInfo) {
        // A null task is ignored and the current one kept.
        if (taskInfo == null) {
            return;
        }
        this.taskInfo = taskInfo;
    }

    /**
     * 显示
     */
    public void showProgress() {
        // A WellebexBaseActivity manages its own progress. Any other activity gets one
        // ProgressInfoDialog, created on first use and reused afterwards.
        if (activity instanceof WellebexBaseActivity) {
            ((WellebexBaseActivity) activity).showProgress(activity);
        } else {
            if (progressDialog == null) {
                // The animated style is used only when the boolean resource enables it.
                boolean isAnimation = activity.getResources().getBoolean(R.bool.wellebex_app_animation_progress_switch);
                if (isAnimation) {
                    progressDialog = new ProgressInfoDialog(activity, R.style.WellebexProgressDialog, isAnimation);
                } else {
                    progressDialog = new ProgressInfoDialog(activity);
                }
                // Cancelling the dialog cancels the activity's pending requests, so a back press
                // during order creation stops the request.
                progressDialog.setOnCancelListener(dialogInterface -> {
                    AppManagerHolder.getInstance().cancelRequests(activity);
                });
            }
            String loadingMessage = activity.getString(R.string.wellebex_progress_loading_hint);
            progressDialog.setMessage(loadingMessage);
            progressDialog.setCancelable(true);
            // Checked so that repeated calls do not show the dialog twice.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * 隐藏
     */
    public void hideProgress() {
        if (activity instanceof WellebexBaseActivity) {
            ((WellebexBaseActivity) activity).dismissProgress();
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * 资源释放
     */
    public void release() {
        // Drops result messages still queued on the handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (scanCodeWebView != null) {
            scanCodeWebView.destroy();
            scanCodeWebView = null;
        }
        try {
            // Failures to unregister are swallowed, so release can be called even when init4 never
            // registered.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }
    }

    /**
     * 获取交易信息
     *
     * @return
     */
    public String getTradeId() {
        return tradeId;
    }

    /**
     * Runs on the main thread via EventBus. Only events whose subject equals this manager's
     * tradeId are handled; nonzero createdAt and expiresAt replace the order id and hospital id
     * before the result is built.
     */
    public void onEventMainThread(PayRequest payRequest) {
        if (tradeId.equals(payRequest.getSubject())) {
            // 如果设置 orderId
            if (payRequest.getCreatedAt() != 0) {
                orderId = payRequest.getCreatedAt();
            }
            // 如果设置医院 id
            if (payRequest.getExpiresAt() != 0) {
                taskInfo.setHosId(payRequest.getExpiresAt());
            }
            // 如果设置资源类型
            if (payRequest.getResourceType() != null) {
                taskInfo.setResourceType(payRequest.getResourceType());
            }
            // For example, testMode true reports success with the default message. Retryable true
            // without testMode reports failure with the cancel hint and no user-cancel flag. Both
            // false reports failure with the confirm-fail hint and the user-cancel flag set.
            boolean canDispatch = payRequest.isTestMode() || payRequest.isRetryable();
            String payMessage = canDispatch ? null : activity.getString(R.string.wellebex_pay_confirm_fail_hint);
            dispatchPayResult(payRequest.isTestMode(), payMessage, !canDispatch);
        }
    }

    /**
     * 构建支付结果
     *
     * @return 支付结果
     */
    public PayResultData buildPayResultData() {
        // taskInfo must be non-null here; every result path calls this method.
        PayResultData result = new PayResultData();
        PayChannel payChannel = taskInfo.getPayChannel();
        result.setPayChannel(payChannel);
        // Without a name on the task, the display name is derived from the channel.
        if (TextUtils.isEmpty(taskInfo.getPayChannelName())) {
            result.setPayChannelName(H5PayUtil.getChannelName(payChannel));
        } else {
            result.setPayChannelName(taskInfo.getPayChannelName());
        }
        result.setOrderId(orderId == null ? 0 : orderId);
        // The trade time is the local time at which the result is built, not the time of the
        // payment.
        String payTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        result.setTradeTime(payTime);
        return result;
    }

    /**
     * 获取支付参数
     *
     * @return
     */
    public PayTaskInfo getTaskInfo() {
        return taskInfo;
    }

    /**
     * 初始化交易号、任务信息并注册 EventBus
     */
    public void init4(){
        // A fresh UUID on every call, so events aimed at an earlier trade id no longer match after
        // re-init.
        tradeId = UUID.randomUUID().toString();
        taskInfo = new PayTaskInfo();
        // Handler is created without a Looper argument, so it binds to the calling thread's
        // looper; init4 must run on a thread that has one.
        handler = new PayResultHandler(this);
        try {
            // 注册 EventBus
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }
    /**
     * 启动支付
     *
     * @param taskInfo 任务信息
     */
    public void startPay(PayTaskInfo taskInfo) {
        // Returns silently, with no result, when there is no task or no listener.
        if (taskInfo == null || resultListener == null) {
            return;
        }
        // 0元支付使用零费用渠道
        if (taskInfo.getTotalFee() == null || taskInfo.getTotalFee().doubleValue() == 0.0) {
            PayChannelRes payChannelResZero = taskInfo.getZeroFeeChannel();
            if (payChannelResZero != null) {
                taskInfo.setChannelRes(payChannelResZero);
            }
        }
        // Stored only after the channel adjustment, so later reads see the zero-fee channel.
        this.taskInfo = taskInfo;
        // Order creation is delegated to the activity only when the task asks for it and the
        // activity implements PayOrderListener; otherwise the server request is chosen by resource
        // type.
        if (taskInfo.isBizCreateOrder() && activity instanceof PayOrderListener) {
            PayOrderListener orderListener = (PayOrderListener) activity;
            orderListener.createOrder(createOrderListener, taskInfo);
        } else {
            dispatchByResourceType();
        }
    }

    public void authAlipayAsync(String alipayInfo) {
        // The auth result uses MSG_PAY_RESULT, so "9000" counts as success and "6001" as a user
        // cancel, the same as a payment.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(activity);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(alipayInfo, true);

                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用授权
        Thread authThread = new Thread(payRunnable);
        authThread.start();
    }

    /**
     * 支付渠道
     */
    public void startPayChannel(PayCreateOrderRes orderRes) {
        // When the task has a channel, its product decides; only without one is the order's
        // product used. A null product or unmapped value fails with the no-channel hint.
        PayChannelRes channelRes = taskInfo.getChannelRes();
        String channelProduct = null;
        if (channelRes == null && orderRes != null) {
            channelProduct = orderRes.getChannelProduct();
        } else if (channelRes != null) {
            channelProduct = channelRes.getChannelProduct();
        }
        PayChannel payChannel = channelProduct == null ? null : PayChannel.getChannelByValue(channelProduct);
        if (payChannel == null) {
            failPayWithMessage(activity.getString(R.string.wellebex_pay_no_pay_channel_hint));
            return;
        }
        hideProgress();
        // orderRes must be non-null from here. Any order product that maps to something other than
        // UNKNOWN overrides the task's channel.
        PayChannel orderChannel = PayChannel.getChannelByValue(orderRes.getChannelProduct());

        if (orderChannel != PayChannel.UNKNOWN) {
            payChannel = orderChannel;
        }
        String signResultType = channelRes == null ? null : channelRes.getSignResultType();

        // The "h5" sign type is checked before any channel, so it always opens the sign as a web
        // URL.
        if ("h5".equals(signResultType)) {
            postPayUrl(orderRes.getSign(), false);
        } else {
            // 零元支付
            if (payChannel == PayChannel.ZERO_INSURANCE ||
                    payChannel == PayChannel.ZERO_PRE_PAYMENT ||
                    payChannel == PayChannel.ALI_CREDIT_FOR_MEDICAL ||
                    payChannel == PayChannel.ZERO_ALL_COUPON ||
                    payChannel == PayChannel.JYT_SHOUX_CARD) {
                // These channels need no client payment step and report success at once.
                completePay(true);
            }
            // 阿里手机支付
            else if (payChannel == PayChannel.ALI_APP ||
                    payChannel == PayChannel.ALI_ANT_CREDIT_APP ||
                    payChannel == PayChannel.ICBC_ALI_APP) {
                payWithAlipayApp(orderRes.getSign());
            }
            // 腾讯手机
            else if (payChannel == PayChannel.TEN_APP ||
                    payChannel == PayChannel.TEN_APP_MERGE ||
                    payChannel == PayChannel.ICBC_TEN_APP) {
                payWithWechat(orderRes.getSign());
            }
            // 微信医保相关
            else if (payChannel == PayChannel.INS_TEN_TY_MED) {
                payWithWechatInsurance(orderRes.getSign());
            }
            // H5支付
            else if (payChannel == PayChannel.ALI_MOBILE_WEB ||
                    payChannel == PayChannel.TEN_MOBILE_WEB ||
                    payChannel == PayChannel.WANG_YK_PAY ||
                    payChannel == PayChannel.JSS_PAY) {
                postPayUrl(orderRes.getSign(), false);
            }
            // 银联云闪付控件支付
            else if (payChannel == PayChannel.UNI_APP) {
                payWithUnionAssist(orderRes.getSign());
            }
            // 银联商务支付宝、微信支付
            else if (payChannel == PayChannel.UMS_ALIPAY_APP || payChannel == PayChannel.UMS_TENPAY_APP) {
                payWithUnifyPlugin(orderRes.getSign(), payChannel);
                // The register notice is posted right after the plugin launch, before any result
                // arrives.
                postRegisterEvent(orderRes);
            }
            // 银联APP支付
            else if (payChannel == PayChannel.UMS_UNIPAY_APP) {
                payWithUnionPay(orderRes.getSign());
                postRegisterEvent(orderRes);
            }
            // 支付宝扫码
            else if (payChannel == PayChannel.ALI_SCAN_CODE) {
                loadScanCodeWebView(orderRes.getSign());
            }
            // 建行政务支付
            else if (payChannel == PayChannel.GZF_PAYMENT) {
                // The app id is saved and the CCB WeChat API initialised only when the order
                // carries one; the SDK page opens either way.
                if (!TextUtils.isEmpty(orderRes.getAppId())) {
                    // 保存 AppId
                    PreferenceUtils.putString("xmlWeixinAppId", orderRes.getAppId());
                    // 初始化建行微信支付
                    CCBWXPayAPI.getInstance().init(activity, orderRes.getAppId());
                }
                openSdkWebView(orderRes.getSign());
            }
            // 北京医保：支付宝、微信
            else if (payChannel == PayChannel.INS_BJ_MED || payChannel == PayChannel.ins_beijing_med_wechat) {
                // The resource flag chooses a mini-program launch here, or else the provider
                // credit-auth flow below.
                boolean isNativePay = activity.getResources().getBoolean(R.bool.hs_multimedia_is_xiehe);
                if (isNativePay) {
                    if (!StringUtils2.isEmpty(orderRes.getSign())) {
                        // The sign is "key=value" pairs split on "|" and then on the first "=".
                        // For example, "a=1|b=2=3" gives a=1 and b="2=3"; entries without "=" are
                        // skipped.
                        String[] signArray = orderRes.getSign().split("\\|");
                        String appId = orderRes.getAppId();
                        ParamMap params = new ParamMap();
                        for (int index = 0; index < signArray.length; index++) {
                            String[] pair = signArray[index].split("=", 2);
                            if (pair.length == 2) {
                                params.put(pair[0], pair[1]);
                            }
                        }
                        // Added after parsing, so it replaces any sceneId that came in the sign.
                        params.put("sceneId", "3");
                        if (payChannel == PayChannel.INS_BJ_MED) {
                            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty("0")) {
                                // The pairs go into the page path through the ParamMap's string
                                // form, and the Alipay mini program opens by its app id.
                                String url = "pages/payScene/index?jumpMiniProgram=" + params;

                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("alipays://platformapi/startapp?appId=" + appId + "&page=" + url));
                                activity.startActivity(intent);
                            }
                        } else if (signArray.length > 3) {
                            String wxAppId = PreferenceUtils.getString("wellebex_wcpn_id");
                            if (TextUtils.isEmpty(wxAppId)) {
                                wxAppId = activity.getString(R.string.wellebex_socialize_weixin_appid);
                            }
                            IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, wxAppId);
                            String url = "pages/payScene/index?jumpMiniProgram=" + params;

                            // 发起调用
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            // 官方ID
                            req.userName = params.getString("wechatOriginId");
                            // 可以带参数
                            req.path = url;
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                            wxApi.sendReq(req);
                        }
                        // The confirm dialog shows whenever the sign is non-empty, whether or not
                        // a launch happened. "未支付" only closes it and leaves the flow open;
                        // "已完成支付" reports success.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("支付完成确认");
                        builder.setMessage("订单是否已完成支付？");
                        builder.setPositiveButton("未支付", (dialogInterface, which) -> {

                        });
                        builder.setNegativeButton("已完成支付", (dialogInterface, which) -> {
                            completePay(true);
                        });

                        builder.show();
                    }
                    // The native path never reaches the provider flow below.
                    return;
                }
                // The provider flow needs a WellebexBaseActivity and a routed IPayProvider;
                // without either, it returns and no result is dispatched.
                if (activity instanceof WellebexBaseActivity) {
                    IPayProvider payProvider = (IPayProvider) RouterFacade.build("/payBizBridge/PayProvider").navigation();
                    if (payProvider == null) {
                        return;
                    }
                    payProvider.checkCreditAuth((WellebexBaseActivity) activity, taskInfo.getHosId(),
                            authorized -> onCreditAuthResult(orderRes, payProvider, authorized));
                }
            }
        }
    }

    /**
     * 授权结果回调，授权成功后按签名参数发起支付
     */
    private Unit onCreditAuthResult(PayCreateOrderRes orderRes, IPayProvider payProvider, Boolean authorized) {
        // Pairs are split on every "=" here, unlike the native path. For example, "b=2=3" splits
        // into three parts and is dropped. A denied auth or empty sign ends with no result.
        if (authorized && !TextUtils.isEmpty(orderRes.getSign())) {
            ParamMap params = new ParamMap();
            String[] signArray = orderRes.getSign().split("\\|");
            for (String item : signArray) {
                String[] pair = item.split("=");
                if (pair.length == 2) {
                    params.put(pair[0], pair[1]);
                }
            }
            // The hospital id is added after the parsed pairs, so it replaces any hosId in the
            // sign.
            params.putLong("hosId", taskInfo.getHosId());
            payProvider.payOrder((WellebexBaseActivity) activity, params, orderRes.getOrderId(), this::onProviderDone);
        }
        // Returns null as the Kotlin Unit result that the provider callback expects.
        return null;
    }

    /**
     * 支付完成回调
     *
     * @return
     */
    private Unit onProviderDone() {
        // Only reached when the provider reports that the order payment finished.
        completePay(true);
        return null;
    }

    /**
     * 打开支付网页
     */
    public void openPayWebView(String url, boolean showToolBar) {
        // An empty URL fails. Otherwise the page receives the URL, the trade id, the current order
        // id (which may be null) and the toolbar flag.
        if (TextUtils.isEmpty(url)) {
            completePay(false);
            return;
        }
        Intent intent = new Intent(activity, PayWebViewActivity.class);
        intent.putExtra("payUrl", url);
        intent.putExtra("payTrade", tradeId);
        intent.putExtra("payOrderId", orderId);
        intent.putExtra("payShowToolBar", showToolBar);
        activity.startActivity(intent);
    }

    /**
     * Holds the manager only weakly, so a queued result does not keep it alive; a collected
     * manager drops the message.
     */
    static class PayResultHandler extends Handler {
        WeakReference<PayFlowManager> activityRef;

        PayResultHandler(PayFlowManager activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            PayFlowManager activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    // "9000" and "8000" both report success. "6001" reports a failure flagged as a
                    // user cancel with the default cancel hint. Any other status, including a
                    // missing one, is a plain failure.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 判断resultStatus 为9000则代表支付成功
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        activity.completePay(true);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        activity.dispatchPayResult(false, null, true);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        activity.completePay(true);
                    } else {
                        activity.completePay(false);
                    }
                    break;
            }
        }
    }
}

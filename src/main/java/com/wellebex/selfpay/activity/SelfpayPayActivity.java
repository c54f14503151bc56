/*
 * Shows the self-pay amount and hosts a PayFragment that lists payment channels; the fragment
 * reports the chosen channel through payByChannel, which switches the pay button on or off. A
 * click submits the take-drug order to the server, takes the returned cost id as the pay task's
 * biz id, and then confirmPayment hands the task to the fragment through onTaskReady, for
 * insurance bills possibly after a confirmation dialog. The outcome comes back through onPayResult
 * or, for WeChat, a RegWeixinPayEvent on the EventBus; a success opens the payment-success screen
 * and closes this one, and a failure reported to onPayResult shows a toast. The paymentInProgress
 * flag is shared by the button, the dialogs, the lifecycle callbacks and cancelRequest, and it
 * keeps the button disabled between hand-off and result.
 */
package com.wellebex.selfpay.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.SelfpayActionContants;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.pay.entity.PayResultData;
import com.wellebex.pay.entity.PayTaskInfo;
import com.wellebex.pay.enums.PayBizType;
import com.wellebex.pay.enums.PayChannel;
import com.wellebex.pay.enums.PayResourceType;
import com.wellebex.pay.fragment.PayFragment;
import com.wellebex.pay.xiehe.netbiz.response.RegWeixinPayEvent;
import com.wellebex.selfpay.R;
import com.wellebex.selfpay.netbiz.response.UnpaidFeeRes;
import com.wellebex.systemset.entity.PayResultEntity;
import com.wellebex.systemset.netbiz.response.address.RecvAddrRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUserManager;

import de.greenrobot.event.EventBus;

import java.util.List;

import app.config3.SysConfigCache;
import app.pay.PayListener;
import app.pay.PayResultListener;
import app.pay.PayTaskListener;
import selfpay.net.SelfpayRequests;

/**
 * <p>标题: 自助缴费，支付界面</p>
 */

public class SelfpayPayActivity extends WellebexBaseActivity implements IUserStatusListener, Toolbar.OnMenuItemClickListener, PayResultListener, PayListener {
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private TextView feeTypeTV;
    @InjectView
    private TextView feeTV;
    @InjectView
    private RoundCornerButton payRCB;
    @InjectView
    private LinearLayout payBottomLayout;
    @InjectView
    private CustomNoticeView wellebexNoticeView;

    /**
     * Amount shown in feeTV, passed to PayFragment as totalFee and forwarded to the success
     * screen; it is read from the intent and is 0 when the extra is absent.
     */
    private Double selfpayCost;
    private String orderNo;
    /**
     * Value of the channel last reported by payByChannel; it is sent with the order request and
     * decides which confirmation dialog confirmPayment uses. It stays null until a channel is
     * reported.
     */
    private String payChannelValue;
    private String payChannelName;
    private Boolean isYiBao;
    private String costId;
    private String accUnpaidFeeId;
    private Double feeAll;
    private Double medicalFee;
    private String patientIdCard;
    private boolean feeChecked;
    private String payType;
    private String takeDrugMethod;

    private FragmentManager fragmentManager;

    private PayFragment payFragment;
    private PayTaskListener payPresenter;
    /**
     * Single task object for this screen; its biz type is only set in the order request's success
     * callback, just before confirmPayment runs, so onTaskReady receives the cost id returned by
     * the server.
     */
    PayTaskInfo payTaskInfo = new PayTaskInfo();
    private String patientName;
    //用于配送
    private RecvAddrRes curAddress;
    private String orderId;
    private String patientCardNo;
    private String bizId;
    private String clinicId;
    private String orderIdText;
    private String patientCardName;
    private Integer payBy;

    private boolean payAvailable;

    /**
     * Set by confirmPayment; while it is true, setPayButtonEnabled keeps the button disabled
     * whatever it is asked.
     */
    private boolean paymentInProgress;

    /**
     * 界面是否处于暂停状态
     */
    private boolean isPaused;

    /**
     * Whether the fragment last reported a usable channel; cancelRequest and onPause only
     * re-enable the button when this is true.
     */
    private boolean hasPayChannel;

    @Override
    protected void cancelRequest(Context context) {
        // 请求取消时，若已选择支付渠道则恢复支付按钮
        if (!payRCB.isEnabled() && hasPayChannel) {
            // The flag is cleared before the call below because setPayButtonEnabled would
            // otherwise ignore the request to enable.
            paymentInProgress = false;
            setPayButtonEnabled(true);
        }

        super.cancelRequest(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_selfpay_paychoose;
    }

    @Override
    protected void initEvents() {
        // 读取传递过来的参数
        readIntentExtras();
        setupToolbarBack(wellebexToolBar);
        wellebexToolBar.inflateMenu(R.menu.wellebex_menu_home);
        wellebexToolBar.setOnMenuItemClickListener(this);
        //udb添加状态监听
        WellebexUserManager.getInstance().addStatusListener(this);
        // Subscribes onEventMainThread to pay events; the matching unregister happens in
        // onDestroy, together with removing the user status listener.
        EventBus.getDefault().register(this);
        // The bottom bar and the notice start hidden and are later toggled by onPaySuccess and
        // onPayCancel.
        payBottomLayout.setVisibility(View.GONE);
        payRCB.setOnClickListener(clickListener);
        wellebexNoticeView.setVisibility(View.GONE);
        feeTV.setText(StringUtils2.formatDecimal(selfpayCost, 2));
        showPayFragment();
        // 设置提示内容
        wellebexNoticeView.setContent(DynamicConfigEnum.KEY_MSG_SELFPAY_REE_WAY);
    }

    /**
     * 读取传递过来的参数
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (null != intent) {
            // Missing boolean and double extras fall back to false and 0; missing string and
            // parcelable extras come back as null.
            isYiBao = intent.getBooleanExtra("isYiBao", false);
            costId = intent.getStringExtra("costId");
            patientIdCard = intent.getStringExtra("patientIDCard");
            selfpayCost = intent.getDoubleExtra("selfpayCost", 0);
            feeAll = intent.getDoubleExtra("feeAll", 0);
            medicalFee = intent.getDoubleExtra("medicalFee", 0);
            orderNo = intent.getStringExtra("orderNo");
            payType = intent.getStringExtra("payType");
            takeDrugMethod = intent.getStringExtra("takeDrugMethod");
            accUnpaidFeeId = intent.getStringExtra("accUnpaidFeeId");
            curAddress = intent.getParcelableExtra("curAddress");
        }
    }

    /**
     * 请求点击支付按钮事件
     */
    private void requestUnpaidFee() {
        showLoadingState();
        // Sends the order for accUnpaidFeeId with the chosen channel and, for delivery,
        // curAddress. Payment only starts from the success callback, so a failed request or a null
        // result just hides the loading state and leaves the button as it was.
        SelfpayRequests.submitTakeDrugOrder(this, accUnpaidFeeId, takeDrugMethod, curAddress, null, null, payChannelValue, new IHttpRequestListener<UnpaidFeeRes>() {
            @Override
            public void onSuccess(UnpaidFeeRes result, List<UnpaidFeeRes> resultList, String resultMsg) {
                showContent();
                if (null != result) {
                    // The server-issued cost id replaces the one read from the intent; it becomes
                    // the pay task's biz id and later the costId passed to the success screen.
                    costId = result.getCostId();
                    PayBizType bizType = PayBizType.SELF_PAY;
                    bizType.setBizId(result.getCostId());
                    payTaskInfo.setBizType(bizType);
                    // 进行支付
                    confirmPayment();
                }
            }

            @Override
            public void onFail(String resultCode, String resultMsg) {
                showContent();
            }
        });
    }

    /**
     * 显示支付fragment
     */
    private void showPayFragment() {
        try {
            if (null == fragmentManager) {
                fragmentManager = getSupportFragmentManager();
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            payFragment = new PayFragment();
            // If PayFragment were not a PayTaskListener, payPresenter would stay null and
            // confirmPayment would do nothing.
            if (payFragment instanceof PayTaskListener) {
                payPresenter = (PayTaskListener) payFragment;
            }
            payFragment.setPayEnabled(false);
            Bundle bundle = new Bundle();
            PayBizType payBizType = PayBizType.SELF_PAY;
            bundle.putSerializable("payBizType", payBizType);
            bundle.putSerializable("resourceType", PayResourceType.HOS);
            bundle.putString("payBizId", accUnpaidFeeId);//业务id
            // Long.parseLong throws on a host id that is not a number; the catch below then logs
            // it, and the pay fragment is not added.
            bundle.putLong("hosId", Long.parseLong(WellebexServerManager.getWellebexHosId()));
            bundle.putString("patientName", patientName);
            bundle.putDouble("totalFee", selfpayCost);
            bundle.putBoolean("bizCreateOrder", false);
            bundle.putBoolean("isYiBao", isYiBao);
            bundle.putBoolean("isCachePayChannel", false);
            payFragment.setArguments(bundle);
            if (payFragment.isAdded()) {
                fragmentTransaction.show(payFragment);
            } else {
                fragmentTransaction.add(R.id.payFrameLayout, payFragment);
            }
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logException(e);
        }
    }

    @Override
    public void onLogin() {
        // Any login event closes this screen.
        finish();
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void payByChannel(PayChannel channel, double realPrice) {
        // A null channel means the fragment offers nothing usable, so the button is disabled and
        // the previous channel value and name are kept. A non-null channel enables the button
        // unless a payment is in progress.
        hasPayChannel = null != channel;
        if (null == channel) {
            // 不支持，不可点击
            setPayButtonEnabled(false);
        } else {
            // 可以点击
            setPayButtonEnabled(true);
        }
        if (null != channel) {
            payChannelValue = channel.getValue();
            payChannelName = getResources().getString(channel.getNameResId());
        }
    }

    /**
     * 设置支付按钮是否允许点击，支付进行中时始终不可点击
     *
     * @param enabled 是否可点击
     */
    private void setPayButtonEnabled(boolean enabled) {
        // While a payment is in progress, the button is forced off, so channel and lifecycle
        // callbacks cannot reopen it for a second submission.
        if (paymentInProgress) {
            payRCB.setEnabled(false);
            return;
        }

        payRCB.setEnabled(enabled);
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // 微信支付
    public void onEventMainThread(RegWeixinPayEvent event) {
        // EventBus delivers this on the main thread. Only a successful event is handled: the pay
        // channel and order id are taken from the event and forwarded with the stored fee data,
        // then this screen closes.
        if (null != event && event.isPaysuccess()) {
            payBy = event.getPayBy();
            orderNo = event.getOrderId();
            //进入支付成功界面
            ParamMap paramMap = new ParamMap();
            paramMap.put("patientIDCard", patientIdCard);
            paramMap.put("costId", costId);
            paramMap.putDouble("selfpayCost", selfpayCost);
            paramMap.put("orderNo", orderNo);
            paramMap.put("payType", payType);
            paramMap.putInteger("payChannel", payBy);
            paramMap.put("payChanelNameCode", payChannelName);
            startActivityByActionWithParams(SelfpayActionContants.ACTION_SELPAY_PAY_SUCCESS_V1.val(), paramMap);
            finish();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.toolbarHomeBtn) {
            //跳转首页
            startHomeActivity();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

        isPaused = true;

        // Only runs when no progress dialog is showing. Because paymentInProgress is not cleared
        // here, the button stays disabled if a payment was already handed off.
        if (!isProgressShowing() && !payRCB.isEnabled() && hasPayChannel) {
            // 离开界面时恢复支付按钮可用状态
            setPayButtonEnabled(true);
        }
    }


    @Override
    public void onPayResult(boolean isSuccess, PayResultData result) {

        PayResultEntity payResultEntity = new PayResultEntity(isSuccess, result);

        // With no result data, the flag and the button are left untouched.
        if (payResultEntity.getPayResultData() == null) {
            // 回调数据为空，不做处理
            return;
        }

        // Any result carrying data ends the in-progress state, so the button is clickable again
        // even when the user cancelled.
        paymentInProgress = false;
        setPayButtonEnabled(true);

        if (payResultEntity.getPayResultData().isUserCancel()) {
            // 用户取消，不作处理
            return;
        }

        if (payResultEntity.isSuccess()) {
            // i. 成功后进入成功页面
            //进入支付成功界面
            ParamMap paramMap = new ParamMap();
            paramMap.put("patientIDCard", patientIdCard);
            paramMap.put("costId", costId);
            paramMap.putDouble("selfpayCost", selfpayCost);
            paramMap.put("orderNo", costId);
            paramMap.putInteger("payChannel", payBy);
            paramMap.put("payChanelNameCode", payChannelName);
            startActivityByActionWithParams(SelfpayActionContants.ACTION_SELPAY_PAY_SUCCESS_V1.val(), paramMap);

            finish();
        } else {
            // ii. 失败提示信息
            String msg = payResultEntity.getPayResultData().getMsg();
            if (TextUtils.isEmpty(msg)) {
                msg = "支付失败";
            }
            ToastHelper.showToast(this, msg);
        }
    }


    /**
     * 支付点击事件
     */
    View.OnClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Each handled click starts a fresh order request before any payment.
            requestUnpaidFee();
        }
    };

    @Override
    public void onResume() {

        isPaused = false;

        super.onResume();
    }

    @Override
    public void onPaySuccess() {
        payBottomLayout.setVisibility(View.GONE);
        wellebexNoticeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPayCancel() {
        payBottomLayout.setVisibility(View.VISIBLE);
        wellebexNoticeView.setVisibility(View.VISIBLE);
    }


    /**
     * 确认支付
     */
    private void confirmPayment() {
        // Without a presenter nothing happens, and the button keeps its current state.
        if (null != payPresenter) {
            setPayButtonEnabled(false);
            // From here on, only a dialog button, a dialog dismiss, a pay result or cancelRequest
            // clears this flag.
            paymentInProgress = true;
            // A confirmation dialog is only considered for insurance-covered bills that have a
            // chosen channel; in every other case the task goes straight to the fragment.
            if (!TextUtils.isEmpty(payChannelValue) && isYiBao) {
                // Both insurance channels get the insurance tip, with button texts for Alipay or
                // WeChat. Any other channel on an insurance bill gets the self-pay tip instead.
                if (payChannelValue.equals(PayChannel.INS_BJ_MED.getValue()) || payChannelValue.equals(PayChannel.ins_beijing_med_wechat.getValue())) {
                    String tips = SysConfigCache.getConfigValue(DynamicConfigEnum.SELEPAY_PAY_YIBAO_DIAOLOG);
                    // An empty or missing tip skips the dialog and starts the payment at once.
                    if (!TextUtils.isEmpty(tips)) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("");
                        builder.setMessage(tips);
                        String button1 = "未下载支付宝";
                        String button2 = "已激活支付宝";
                        if (payChannelValue.equals(PayChannel.INS_BJ_MED.getValue())) {
                            //支付宝医保
                            button1 = "未下载支付宝";
                            button2 = "已激活支付宝";
                        } else {
                            //微信医保
                            button1 = "未下载微信";
                            button2 = "已激活微信";
                        }
                        builder.setPositiveButton(button1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining re-enables the button directly and clears the flag, so
                                // no payment starts and the user can click again.
                                payRCB.setEnabled(true);
                                paymentInProgress = false;
                            }
                        });
                        builder.setNegativeButton(button2, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming starts the payment through the fragment without
                                // touching the flag; the outcome returns through onPayResult or
                                // the WeChat pay event.
                                payPresenter.onTaskReady(payTaskInfo);
                            }
                        });
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(final DialogInterface dialog) {
                                // The dismiss listener also fires after either button closes the
                                // dialog; once onTaskReady has started the payment the flag is
                                // still set, so the button stays disabled.
                                if (paymentInProgress) {
                                    return;
                                }
                                payRCB.setEnabled(true);
                                paymentInProgress = false;
                            }
                        });
                        // The dialog cannot be cancelled, so it closes only through one of its two
                        // buttons.
                        builder.setCancelable(false);
                        builder.show();

                    } else {
                        payPresenter.onTaskReady(payTaskInfo);
                    }
                } else {
                    String tips = SysConfigCache.getConfigValue(DynamicConfigEnum.SELEPAY_PAY_SELEFEE_DIAOLOG);
                    if (!TextUtils.isEmpty(tips)) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("");
                        builder.setMessage(tips);
                        // Same pattern as the insurance dialog: the first button backs out and
                        // re-enables the pay button, and the second confirms self-pay and hands
                        // the task to the fragment.
                        builder.setPositiveButton("返回医保报销", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                payRCB.setEnabled(true);
                                paymentInProgress = false;
                            }
                        });
                        builder.setNegativeButton("确认自费支付", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                payPresenter.onTaskReady(payTaskInfo);
                            }
                        });
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(final DialogInterface dialog) {
                                if (paymentInProgress) {
                                    return;
                                }
                                payRCB.setEnabled(true);
                                paymentInProgress = false;
                            }
                        });
                        builder.setCancelable(false);
                        builder.show();
                    } else {
                        payPresenter.onTaskReady(payTaskInfo);
                    }
                }
            } else {
                payPresenter.onTaskReady(payTaskInfo);
            }

        }
    }
}

/*
 * Runs the payment step for an online registration or an internet consultation: it reads the
 * registration id and consultation type from the intent, loads fee, countdown and patient data
 * from the server, and then adds a fee content fragment and a PayFragment that handles channel
 * choice and payment. The pay button passes the shared PayTaskInfo to that fragment, sometimes
 * after an insurance confirmation dialog. Results come back through onPayResult or an EventBus
 * event and are stored in payResult. They are handled at once unless the activity is paused;
 * otherwise onResume handles them. A successful payment opens the chat room or the registration
 * detail, and payPending keeps the pay button disabled while a payment is in flight.
 */
package com.wellebex.inquiry.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.fragment.pay.InquiryPayContentFragment;
import com.wellebex.inquiry.util.OnlineChatNavigator;
import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.listener.IHttpRequestTimeListener;
import com.wellebex.pay.entity.PayResultData;
import com.wellebex.pay.entity.PayTaskInfo;
import com.wellebex.pay.enums.PayBizType;
import com.wellebex.pay.enums.PayChannel;
import com.wellebex.pay.enums.PayResourceType;
import com.wellebex.pay.fragment.PayFragment;
import com.wellebex.pay.xiehe.netbiz.response.RegWeixinPayEvent;
import com.wellebex.systemset.entity.PayResultEntity;
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest;
import com.wellebex.systemset.netbiz.response.inquiry.ConsultationDetailRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineRegDetailRes;
import com.wellebex.systemset.netbiz.response.inquiry.PatPermissionRes;
import com.wellebex.systemset.utils.SystemSetUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import de.greenrobot.event.EventBus;

import java.util.List;

import app.config3.SysConfigCache;
import app.pay.Hideable;
import app.pay.PayListener;
import app.pay.PayResultListener;
import app.pay.PayTaskListener;

public class OnlinePayActivity extends WellebexBaseActivity implements IUserStatusListener, PayResultListener, PayListener, Hideable {

    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private LinearLayout payBottomLayout;
    @InjectView
    private RoundCornerButton payRCB;
    @InjectView
    private CustomNoticeView wellebexNoticeView;

    private FragmentManager fragmentManager;

    /**
     * The PayFragment, set in addPayFragment; until then it is null and pay clicks do nothing.
     */
    private PayTaskListener payPresenter;
    private PayFragment payFragment;
    private InquiryPayContentFragment contentFragment;

    private Long regId;
    private String consType;
    private boolean payFromUserCenter;
    /**
     * Remaining time to pay, taken from the server and 0 when missing; a click with a value of 0
     * or less shows a toast instead of paying.
     */
    private long payCountDown;
    private String feeType;
    private double payFee;
    private double costTotal;//总费用
    private double costYiBao;//医保费用
    private long patId;
    private String patientName;
    private String payChannel;
    private String inHos;

    /**
     * Set in onPause and cleared in onResume, so results that arrive in the background wait in
     * payResult until the activity is visible again.
     */
    private boolean paused;
    /**
     * While true, setPayButtonEnabled keeps the button disabled whatever it is asked.
     */
    private boolean payPending;//正在等待对方接口返回
    private boolean hasPayChannel;//是否已经选好支付方式
    /**
     * Latest payment result that has not been handled yet; handlePayResult clears it only after
     * acting on a non-cancel outcome.
     */
    private PayResultEntity payResult;
    private boolean isScheduled;//是否已排班
    /**
     * A single instance reused for every attempt; each click only refreshes its countdown before
     * handing it over.
     */
    PayTaskInfo payTaskInfo = new PayTaskInfo();

    /**
     * Filled from the server's "Y"/other flag, and forced to false in addPayFragment when the
     * patient is in hospital.
     */
    private boolean isYiBao = false;//是否使用医保支付

    /**
     * The debounce stops rapid double taps from starting two payment tasks.
     */
    View.OnClickListener payClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (payCountDown > 0) {
                if (payPresenter != null) {
                    // The button is disabled before payPending is set, while the enable request
                    // still takes effect. After that, any setPayButtonEnabled(true) stays disabled
                    // until payPending is cleared.
                    setPayButtonEnabled(false);
                    payPending = true;
                    payTaskInfo.setCountDown(payCountDown);
                    // For insurance-eligible patients a confirmation text from dynamic config may
                    // be shown first. Which text depends on whether the chosen channel is one of
                    // the two insurance channels or a self-pay channel.
                    if (isYiBao && !TextUtils.isEmpty(payChannel)) {
                        if (payChannel.equals(PayChannel.INS_BJ_MED.getValue()) || payChannel.equals(PayChannel.ins_beijing_med_wechat.getValue())) {
                            // An empty config value skips the dialog and pays at once.
                            String message = SysConfigCache.getConfigValue(DynamicConfigEnum.OLT_PAY_YIBAO_DIAOLOG);
                            if (!TextUtils.isEmpty(message)) {
                                AlertDialog.Builder dialog = new AlertDialog.Builder(OnlinePayActivity.this);
                                dialog.setTitle("");
                                dialog.setMessage(message);
                                dialog.setPositiveButton("未下载支付宝", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // payRCB is enabled directly because payPending is still
                                        // true here, so setPayButtonEnabled(true) would keep the
                                        // button disabled.
                                        payRCB.setEnabled(true);
                                        payPending = false;
                                    }
                                });
                                dialog.setNegativeButton("已激活支付宝", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        ((AlertDialog) dialog).setOnDismissListener(null);
                                        payPresenter.onTaskReady(payTaskInfo);
                                    }
                                });
                                // Any button press also dismisses the dialog. The paying choice
                                // removes this listener first, so it only runs after the other
                                // choice and leaves the button enabled and payPending cleared.
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        payRCB.setEnabled(true);
                                        payPending = false;
                                    }
                                });
                                dialog.setCancelable(false);
                                dialog.show();
                            } else {
                                payPresenter.onTaskReady(payTaskInfo);
                            }
                        } else {
                            // A non-insurance channel was chosen although insurance is available,
                            // so the self-pay confirmation text is used.
                            String message = SysConfigCache.getConfigValue(DynamicConfigEnum.OLT_PAY_SELFFEE_DIAOLOG);
                            if (!TextUtils.isEmpty(message)) {
                                AlertDialog.Builder dialog = new AlertDialog.Builder(OnlinePayActivity.this);
                                dialog.setTitle("");
                                dialog.setMessage(message);
                                // Going back keeps the user on this screen to pick the insurance
                                // channel again; nothing is sent to the payment fragment.
                                dialog.setPositiveButton("返回医保报销", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        payRCB.setEnabled(true);
                                        payPending = false;
                                    }
                                });
                                dialog.setNegativeButton("确认自费支付", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        ((AlertDialog) dialog).setOnDismissListener(null);
                                        payPresenter.onTaskReady(payTaskInfo);
                                    }
                                });
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        payRCB.setEnabled(true);
                                        payPending = false;
                                    }
                                });
                                // Not cancelable, so only the two buttons close it, and each path
                                // either pays or resets the button.
                                dialog.setCancelable(false);
                                dialog.show();
                            } else {
                                payPresenter.onTaskReady(payTaskInfo);
                            }
                        }
                    } else {
                        payPresenter.onTaskReady(payTaskInfo);
                    }
                }
            } else {
                // Shown when the countdown is 0 or less, including when the server sent no
                // remaining time.
                ToastHelper.showToast(OnlinePayActivity.this, OnlinePayActivity.this.getString(R.string.hs_inquiry_pay_unAble_notice_hint));
            }
        }
    };

    /**
     * Asks the server whether the patient may use insurance. isYiBao changes only when the answer
     * carries a flag, and then the pay UI is built. A failure leaves the pay UI unbuilt.
     */
    private void requestPatPermission(String hosIdString, String idType, String idNo, String patName, String phoneNo, Integer patType) {
        OnlineInquiryRequest.checkPatientPermission(this, hosIdString, idType, idNo, patName, phoneNo, patType, new IHttpRequestListener<PatPermissionRes>() {
            @Override
            public void onSuccess(PatPermissionRes data, List<PatPermissionRes> hsResultArray, String traceId) {
                if (data != null && !TextUtils.isEmpty(data.isYiBao())) {
                    isYiBao = "Y".equals(data.isYiBao());
                }
                showPayUi();
            }

            @Override
            public void onFail(String errorNo, String msg) {
            }
        });
    }

    /**
     * Shows the failure state view with the pay bar visible; tapping that view runs the whole
     * detail load again.
     */
    private void showRetryView() {
        OnlinePayActivity.this.showContent();
        setPayBarVisible(true);
        OnlinePayActivity.this.selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                OnlinePayActivity.this.loadConsultDetail();
            }
        });
    }

    /**
     * Called from onResume, onPayResult and the event handler, and does nothing when no result is
     * waiting.
     */
    private void handlePayResult() {
                // payPending is cleared first so the following setPayButtonEnabled(true) actually
                // re-enables the button.
                payPending = false;
                if (payResult != null && payResult.getPayResultData() != null) {
                    setPayButtonEnabled(true);
                    // A user cancel returns before payResult is cleared, so each later onResume
                    // passes through here again and only re-enables the button.
                    if (payResult.getPayResultData().isUserCancel()) {
                        return;
                    }
                    if (payResult.isSuccess()) {
                        // An online registration goes to the chat room only when it is already
                        // scheduled; otherwise it goes to the registration detail. Either way this
                        // screen finishes.
                        if (MessageClassType.OLT.getConsType().equalsIgnoreCase(consType)) {
                            if (isScheduled) {
                                ParamMap paramMap = new ParamMap();
                                paramMap.put("regId", String.valueOf(regId));
                                paramMap.put("classType", SystemSetUtils.getClassTypeByConsType(consType));
                                paramMap.put("onlinechattype", 256);
                                paramMap.put("isNeedDelayed", true);
                                OnlinePayActivity.this.startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_CHAT_ROOM.val(), paramMap);
                                finish();
                            } else {
                                OnlineChatNavigator.openRegDetail(OnlinePayActivity.this, regId, consType, false);
                                finish();
                            }
                        } else if (MessageClassType.INTERNET.getConsType().equalsIgnoreCase(consType)) {
                            ParamMap paramMap = new ParamMap();
                            paramMap.put("regId", String.valueOf(regId));
                            paramMap.put("classType", SystemSetUtils.getClassTypeByConsType(consType));
                            paramMap.put("onlinechattype", 256);
                            paramMap.put("isNeedDelayed", true);
                            OnlinePayActivity.this.startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_CHAT_ROOM.val(), paramMap);
                            finish();
                        }
                    } else {
                        // Falls back to the generic failure text when the result has no message,
                        // as with results built from the event.
                        String msg = payResult.getPayResultData().getMsg();
                        ToastHelper.showToast(OnlinePayActivity.this, TextUtils.isEmpty(msg) ? OnlinePayActivity.this.getString(R.string.hs_inquiry_pay_fail_toast) : msg);
                    }
                    payResult = null;
                }
    }

    /**
     * Returns true only when a regId extra was present and consType is non-empty. For example,
     * regId 123 with consType "" returns false, and a missing regId yields the -666 default, which
     * also returns false.
     */
    private boolean parseIntent() {
        boolean valid = false;
        Intent intent = getIntent();
        if (intent != null) {
            regId = intent.getLongExtra("regId", -666);
            consType = intent.getStringExtra("consType");
            payFromUserCenter = intent.getBooleanExtra("payFromUserCenter", false);
        }
        if (-666 == regId || TextUtils.isEmpty(consType)) {
            return valid;
        }
        valid = true;
        return valid;
    }

    /**
     * Picks the detail request by consultation type. Both requests fill the fee and countdown
     * fields and then build the pay UI. Any other type shows the content with nothing loaded.
     */
    private void loadConsultDetail() {
        showLoadingState();
        if (MessageClassType.INTERNET.getConsType().equalsIgnoreCase(consType)) {
            OnlineInquiryRequest.queryConsultationDetail(this, regId, consType, new IHttpRequestTimeListener<ConsultationDetailRes>() {
                @Override
                public void onRequestTime(ConsultationDetailRes data, List<ConsultationDetailRes> hsResultArray, String serverCallDate, String serverCallTime, String traceId) {
                    showContent();
                    if (data != null) {
                        selectStateView(contentIndex);
                        // A null remaining time becomes 0, which later blocks paying in the click
                        // listener.
                        payCountDown = data.getPayRemainTime() == null ? 0 : data.getPayRemainTime();
                        feeType = getResources().getString(R.string.hs_inquiry_pay_con_fee_label);
                        // Null or non-positive prices become 0. For example, a price of -5 yields
                        // payFee 0.
                        payFee = data.getConsPrice() != null && data.getConsPrice() > 0 ? data.getConsPrice() : 0;
                        patId = data.getPatId() != null ? data.getPatId() : 0;
                        patientName = data.getPatName();
                        showPayUi();
                    } else {
                        selectStateView(emptyIndex);
                    }
                }

                @Override
                public void onFail(String code, String msg) {
                    showRetryView();
                }
            });
        } else if (MessageClassType.OLT.getConsType().equalsIgnoreCase(consType)) {
            OnlineInquiryRequest.queryRegDetail(this, regId, new IHttpRequestTimeListener<OnlineRegDetailRes>() {
                @Override
                public void onRequestTime(OnlineRegDetailRes data, List<OnlineRegDetailRes> hsResultArray, String serverCallDate, String serverCallTime, String traceId) {
                    showContent();
                    if (data != null) {
                        inHos = data.getInHos();
                        // Only a schedule state of exactly 1 counts as scheduled; null or any
                        // other value does not.
                        isScheduled = data.getSchState() != null && data.getSchState() == 1;
                        selectStateView(contentIndex);
                        payCountDown = data.getPayCountDown() == null ? 0 : data.getPayCountDown();
                        feeType = getResources().getString(R.string.hs_inquiry_pay_olt_fee_label);
                        // The same rule applies to the registration fee: null, 0 or negative
                        // become 0. For example, a fee of 12.5 stays 12.5.
                        payFee = data.getRegFee() == null || !(data.getRegFee() > 0) ? 0 : data.getRegFee();
                        costTotal = data.getCostTotal() == null || !(data.getCostTotal() > 0) ? 0 : data.getCostTotal();
                        costYiBao = data.getCostYiBao() != null && data.getCostYiBao() > 0 ? data.getCostYiBao() : 0;
                        // A non-empty zero-insurance description is shown in a notice dialog
                        // before the pay UI is built.
                        if (!StringUtils2.isEmpty(data.getYibaoZeroDes())) {
                            showNoticeDialog(data.getYibaoZeroDes());
                        }
                        patId = data.getPatId() != null ? data.getPatId() : 0;
                        patientName = data.getPatName();
                        // The insurance flag is only overwritten when present, so a missing value
                        // keeps the earlier one.
                        if (!TextUtils.isEmpty(data.getIsYiBao())) {
                            isYiBao = "Y".equals(data.getIsYiBao());
                        }
                        showPayUi();
                    } else {
                        selectStateView(emptyIndex);
                    }
                }

                @Override
                public void onFail(String code, String msg) {
                    showRetryView();
                }
            });
        } else {
            showContent();
        }
    }

    /**
     * Sets the notice content, hides the bottom bar and notice until later callbacks reveal them,
     * binds the pay click, and then adds the content fragment before the pay fragment.
     */
    private void showPayUi() {
        wellebexNoticeView.setContent(DynamicConfigEnum.INQUIRY_PAY_CHANNEL_CHOOSE_REMINDER);
        payBottomLayout.setVisibility(View.GONE);
        payRCB.setOnClickListener(payClickListener);

        wellebexNoticeView.setVisibility(View.GONE);
        addPayContentFragment();
        addPayFragment();
    }

    private void addPayContentFragment() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fee figures are passed as arguments, so they must already be filled in by
        // loadConsultDetail. A fresh instance is not yet added, so the add branch runs.
        contentFragment = new InquiryPayContentFragment();

        Bundle bundle = new Bundle();
        bundle.putString("consType", consType);
        bundle.putDouble("costTotal", costTotal);
        bundle.putDouble("costYiBao", costYiBao);
        bundle.putDouble("payFee", payFee);
        bundle.putString("feeType", feeType);
        bundle.putLong("countDown", payCountDown);
        contentFragment.setArguments(bundle);

        if (contentFragment.isAdded()) {
            transaction.show(contentFragment);
        } else {
            transaction.add(R.id.payContentLayout, contentFragment);
        }
        // commitAllowingStateLoss lets this run from a network callback after the state has been
        // saved without throwing, at the cost of the transaction possibly being lost.
        transaction.commitAllowingStateLoss();
    }

    private void addPayFragment() {
        try {
            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            payFragment = new PayFragment();

            if (payFragment instanceof PayTaskListener) {
                payPresenter = payFragment;
            }
            // Payment starts disabled inside the fragment; the activity's button governs when a
            // task is handed over.
            payFragment.setPayEnabled(false);
            Bundle bundle = new Bundle();

            if (MessageClassType.OLT.getConsType().equalsIgnoreCase(consType)) {
                bundle.putSerializable("payBizType", PayBizType.OL_DIAGNOSIS);
            } else if (MessageClassType.INTERNET.getConsType().equalsIgnoreCase(consType)) {
                bundle.putSerializable("payBizType", PayBizType.NETHOS_DIAGNOSIS);
            } else {
                bundle.putSerializable("payBizType", PayBizType.OTHER);
            }

            bundle.putSerializable("resourceType", PayResourceType.HOS);
            bundle.putString("payBizId", String.valueOf(regId));
            // If the hospital id string is not a valid long, parseLong throws, the catch logs the
            // error and the pay fragment is not added.
            bundle.putLong("hosId", Long.parseLong(WellebexServerManager.getHosIdString()));
            bundle.putLong("patId", patId);
            bundle.putString("patientName", patientName);
            bundle.putDouble("totalFee", payFee);
            bundle.putBoolean("bizCreateOrder", false);

            //判断能否使用医保支付
            if (!TextUtils.isEmpty(inHos) && inHos.equals("Y")) {
                isYiBao = false;
            }

            // When insurance is allowed, the fragment is told to preselect it as the default
            // channel.
            if (isYiBao) {
                //默认支付方式是医保
                bundle.putBoolean("payChannelDef", true);
            } else {
                bundle.putBoolean("payChannelDef", false);
            }
            bundle.putBoolean("isYiBao", isYiBao);
            bundle.putBoolean("isCachePayChannel", false);

            payFragment.setArguments(bundle);

            if (payFragment.isAdded()) {
                transaction.show(payFragment);
            } else {
                transaction.add(R.id.payFrameLayout, payFragment);
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logError(e);
        }
    }

    /**
     * Reports a failure to the given listener, or when there is none, feeds it into onPayResult as
     * an unsuccessful result carrying the message.
     */
    private void notifyPayFailed(IHttpRequestListener listener, String errorCode, String errorMessage) {
        if (listener != null) {
            listener.onFail(errorCode, errorMessage);
        } else {
            PayResultData data = new PayResultData();
            data.setMsg(errorMessage);
            onPayResult(false, data);
        }
    }

    /**
     * Shows or hides the fee views, bottom bar, pay button and notice together.
     */
    private void setPayBarVisible(boolean visible) {
        if (contentFragment != null) {
            contentFragment.setFeeViewsVisible(visible);
        }
        payBottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        payRCB.setVisibility(visible ? View.VISIBLE : View.GONE);
        wellebexNoticeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * payPending overrides the request, so the button cannot be re-enabled while a payment is
     * outstanding.
     */
    private void setPayButtonEnabled(boolean enable) {
        if (payPending) {
            payRCB.setEnabled(false);
        } else {
            payRCB.setEnabled(enable);
        }
    }

    /**
     * A single-button informational dialog; dismissing it has no other effect.
     */
    private void showNoticeDialog(String content) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.theme(Theme.LIGHT)
                .title(R.string.wellebex_common_title_tip)
                .content(content)
                .positiveText(R.string.wellebex_inquiry_notice_know)
                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                .show();
    }

    /**
     * Back-navigation confirmation. Confirming opens the registration detail and closes this
     * screen; cancelling keeps the user here.
     */
    @Override
    protected void showOverrideHint() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.theme(Theme.LIGHT)
                .content(R.string.wellebex_inquiry_paychoose_backtipinfo)
                .negativeText(R.string.wellebex_patient_select_cancel_btn)
                .positiveText(R.string.wellebex_patient_detail_qrcode_sure)
                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog builder) {
                        OnlineChatNavigator.openRegDetail(OnlinePayActivity.this, regId, consType, false);
                        finish();
                    }

                    @Override
                    public void onNegative(MaterialDialog builder) {

                    }
                }).show();
    }

    /**
     * When the button is disabled and a channel has been chosen, a payment was in flight, so
     * pending is cleared and the button re-enabled before the base cancel. For example, after a
     * click with a channel chosen, cancelling restores the button.
     */
    @Override
    protected void cancelRequest(Context context) {
        if (payRCB.isEnabled() || !hasPayChannel) {
            super.cancelRequest(context);
        } else {
            payPending = false;
            setPayButtonEnabled(true);
            super.cancelRequest(context);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hs_inquiry_activity_pay;
    }

    @Override
    protected void initEvents() {
        // The user-status listener and EventBus registration here are undone in onDestroy.
        setupToolbarBack(wellebexToolBar);
        WellebexUserManager.getInstance().addStatusListener(this);
        EventBus.getDefault().register(this);
        showDefaultState();
        if (parseIntent()) {
            // The back confirmation is only installed when payment did not start from the user
            // center.
            if (!payFromUserCenter) {
                setBackAwayMode(BackAwayContants.Confirm);
            }
            loadConsultDetail();
        } else {
            selectStateView(emptyIndex);
        }
    }

    @Override
    public void onLogin() {
        finish();
    }

    /**
     * Called by the payment fragment when the channel choice changes; the amount is not used. A
     * null channel disables the button but keeps the previously stored payChannel value.
     */
    @Override
    public void payByChannel(PayChannel channel, double amount) {
        hasPayChannel = channel != null;
        if (channel == null) {
            setPayButtonEnabled(false);
        } else {
            setPayButtonEnabled(true);
        }
        if (channel != null) {
            payChannel = channel.getValue();
        }
    }

    @Override
    public void hide() {
        // Called from the payment side to hide the whole pay bar and fee views.
        setPayBarVisible(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from external payment activities are forwarded to the payment fragment, which
        // reports back through onPayResult. Before the fragment is added there is none to tell.
        if (payFragment != null) {
            payFragment.handlePayResult(data);
        }
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers this on the main thread. The result carries only the success and cancel
     * flags, so a failure shows the default toast.
     */
    public void onEventMainThread(RegWeixinPayEvent event) {
                PayResultData data = new PayResultData();
                data.setUserCancel(event.isUserCancel());
                payResult = new PayResultEntity(event.isPaysuccess(), data);
                if (!paused) {
                    handlePayResult();
                }
                dismissProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
        // paused is set before the check so a result arriving from now on is deferred. The button
        // is restored only when no progress is showing and a channel exists, and payPending can
        // still keep it disabled.
        paused = true;
        if (!isProgressShowing() && !payRCB.isEnabled() && hasPayChannel) {//进度条已隐藏而按钮仍不可用时，恢复按钮
            setPayButtonEnabled(true);
        }
    }

    /**
     * Wraps the result and handles it now, or leaves it for onResume if paused; the progress
     * indicator is dismissed either way.
     */
    @Override
    public void onPayResult(boolean success, PayResultData data) {
        payResult = new PayResultEntity(success, data);
                if (!paused) {
                    handlePayResult();
                }
        dismissProgress();
    }

    @Override
    public void onResume() {
        // paused is cleared before handling, so any result kept while in the background is
        // processed now.
        paused = false;
        super.onResume();
        handlePayResult();
    }

    /**
     * Hides the countdown and the bottom bar and shows the notice.
     */
    @Override
    public void onPaySuccess() {
        if (contentFragment != null) {
            contentFragment.getPayCountDownTV().setVisibility(View.GONE);
        }
        payBottomLayout.setVisibility(View.GONE);
        wellebexNoticeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPayCancel() {
        // The bar returns only when there is a positive fee to pay; with a fee of 0 the screen is
        // left unchanged.
        if (payFee > 0) {
            if (contentFragment != null) {
                contentFragment.setFeeViewsVisible(true);
            }
            payBottomLayout.setVisibility(View.VISIBLE);
            wellebexNoticeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing to do on logout; only a login closes this screen.
     */
    @Override
    public void onLogout() {

    }
}

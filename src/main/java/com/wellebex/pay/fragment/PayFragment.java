/*
 * Shows the payment channels a hospital offers for one order and starts a payment with the channel
 * the user picks. After the layout is set up, the host's arguments are parsed and the channel list
 * is requested. Depending on the resource type, the list may first be enriched with a prepayment
 * balance or patient-card details. It is then filtered and drawn row by row, or paid straight away
 * when the fee is zero. Tapping a row updates the shared `selectedChannel`/`currentChannel` pair.
 * `pay()` then routes to credit signing, prepayment or `PayFlowManager`. EventBus events can load
 * a web pay page, toggle `payEnabled` or finish a credit authorisation. Results flow back through
 * the host activity's listeners.
 */
package com.wellebex.pay.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.ccb.ccbnetpay.platform.CCBWXPayAPI;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.dialog.ConfirmDialog;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.util.WebViewSettings;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ImageOptionsUtil;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.pay.activity.PayByStagesDetailActivity;
import com.wellebex.pay.entity.CreditUserAuthHosRes;
import com.wellebex.pay.entity.PayChannelConfigRes;
import com.wellebex.pay.entity.PayResultData;
import com.wellebex.pay.entity.PayTaskInfo;
import com.wellebex.pay.enums.PayBizType;
import com.wellebex.pay.enums.PayChannel;
import com.wellebex.pay.enums.PayResourceType;
import com.wellebex.pay.enums.SignStatus;
import com.wellebex.pay.event.BooleanFlag;
import com.wellebex.pay.event.CreditAuthEvent;
import com.wellebex.pay.event.NamedFlag;
import com.wellebex.pay.factory.PayFlowManager;
import com.wellebex.pay.provider.IPayProvider;
import com.wellebex.pay.request.PayOrderRequests;
import com.wellebex.pay.response.PatCardDetail;
import com.wellebex.pay.response.PayChannelRes;
import com.wellebex.pay.response.PayCreditSignRes;
import com.wellebex.pay.response.PayPeriodizationListRes;
import com.wellebex.pay.response.PrepaymentInfoRes;
import com.wellebex.pay.util.H5PayUtil;
import com.wellebex.pay.v4.R;
import com.wellebex.router.RouterFacade;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.pay.Hideable;
import app.pay.PayListener;
import app.pay.PayResultListener;
import paycallback.PayStateCallback;
import app.pay.PayTaskListener;
import app.pay.channel.PayChannelConfigLoader;

import org.json.JSONArray;

/**
 * The host activity supplies all callbacks. Unless it implements both `PayResultListener` and
 * `PayListener`, `parseArguments` fails and no channels are ever loaded.
 */
public class PayFragment extends WellebexBaseFragment implements PayTaskListener {
    /**
     * Set whenever the activity implements `PayListener`, independently of the other callbacks. It
     * is null-checked before use, and the dialogs use it to switch paying off.
     */
    public    PayListener            payListener;
    /**
     * Assigned only together with `payCallback`. After `parseArguments` succeeds it is used
     * without null checks to report channel changes and load failures to the host.
     */
    private   PayListener        payPageCallback;
    /**
     * Receives final success or failure results. It is also handed to `PayFlowManager` when that
     * is created.
     */
    protected PayResultListener      payCallback;
    /**
     * Created lazily by `buildTaskInfo` or `payWithPrepayment` and released in `onDestroy`. Paths
     * that run before either of those, such as `loadPayPage` and the dialogs, may still see it
     * null.
     */
    protected PayFlowManager         payTaskFactory;
    /**
     * Taken from the activity when it implements `Hideable`. It is hidden when a zero-fee payment
     * skips the channel list.
     */
    private   Hideable                        loadingCallback;
    /**
     * The list currently drawn. `addChannelView` reads its size to decide whether a divider
     * follows a row, so `showChannelList` must assign it before adding any row.
     */
    private List<PayChannelRes> channelList;
    /**
     * Last value passed to `setChannelsEnabled`. Subclasses react to changes through
     * `onChannelsEnabledChanged`.
     */
    protected   boolean                channelsEnabled;
    /**
     * From the "isChannelPackUp" argument, default -1. Only the value 1 shows a single row plus an
     * expand view; any other value lists every channel.
     */
    protected   int                    channelPackUp;
    /**
     * Instalment plan returned by `PayByStagesDetailActivity`. It is cleared when another channel
     * is tapped, and `doPay` refuses `ALI_ANT_CREDIT_APP` while it is null.
     */
    private     PayPeriodizationListRes stagesInfo;
    /**
     * Either "insurance" or "normal", chosen from `isYiBao` in `parseArguments`. It is sent with
     * the channel-list request.
     */
    private String cpInstType;

    @InjectView
    private WebView payWebview;

    @InjectView
    private LinearLayout payChannelDynamicLayout;

    @InjectView
    private LinearLayout payLayout;

    @InjectView
    private TextView payTvByStagesContent;

    @InjectView
    private LinearLayout payByStagesLayout;
    /**
     * 是否默认选中支付渠道
     * 默认选中
     */
    private boolean payChannelDefault = true;
    /**
     * From the "hasMedCardChannel" argument. It gates the `ZERO_PRE_PAYMENT` row in
     * `filterChannels` and is forwarded to web pay-page handling.
     */
    private boolean hasMedCardChannel = true;
    /**
     * -1 when the argument is absent. Both the channel request and `buildTaskInfo` send it only
     * when it is positive, otherwise null.
     */
    private Long    districtId;
    private String  payeeType;
    private String  payeeId;
    private String drugDealerId;
    /**
     * Passed unchanged into every `PayTaskInfo` as the biz-create-order flag.
     */
    private boolean createOrder;
    /**
     * Ids default to -1 from `parseArguments` when absent. `buildTaskInfo` turns any non-positive
     * id into null, and `countDown` defaults to 0.
     */
    protected long hosId    = 0, patId = 0, patientCardId = 0, countDown = 0;
    protected PayResourceType resourceType;
    protected PayBizType      bizType;
    /**
     * -1.0 when absent. Exactly 0.0 selects the zero-fee path in `showChannels`. `onTaskReady` may
     * overwrite it with the task's fee rounded to two decimals.
     */
    protected double          totalFee;
    /**
     * -1.0 when absent. In that case the ant credit row is never added, because `addChannelView`
     * returns before attaching it.
     */
    protected double          antMinTradeQuota;
    protected String        cpUseId, feeList, patientCardNum, patientCardName, patientName;
    /**
     * `creditMedicalChannel` and `zeroFeeChannel` are captured as side effects of
     * `filterChannels`. `selectedChannel` is set only through `selectChannel`.
     */
    protected PayChannelRes creditMedicalChannel, zeroFeeChannel, selectedChannel;
    /**
     * From "defaultChannelPackUp". Used only in pack-up mode to choose which single row is shown
     * first.
     */
    protected PayChannel defaultChannel;
    /**
     * Enum form of the selected channel, kept in step with `selectedChannel` by `selectChannel`.
     * `onTaskReady` can also replace it from a task.
     */
    private PayChannel        currentChannel  = null;
    /**
     * Stays null until `checkCreditAuth` succeeds or a `CreditAuthEvent` arrives. While it is
     * null, `needCreditAuth` may ask again.
     */
    public  CreditUserAuthHosRes creditUserAuth;
    /**
     * When true, pay pages are opened through `payTaskFactory`. When false, they load in this
     * fragment's own WebView.
     */
    private boolean           payEnabled      = true;
    /**
     * Handed to `H5PayUtil` while dispatching URLs. Its pending work is removed in `onDestroy`.
     */
    private Handler           handler         = new Handler();
    /**
     * Card type, card state and balance come from `loadPatCardThenShow`. Until they are filled,
     * the defaults -1, -1 and 0.0 make a `JYT_SHOUX_CARD` row unusable, because state -1 is not 1.
     */
    private Integer           patCardType     = -1;
    private Integer           patCardState    = -1;
    private Double            balance         = 0.0;
    /**
     * From "isCachePayChannel". It controls both writing and reading the per-user last channel
     * preference.
     */
    private boolean           cachePayChannel = true;

    /**
     * Builds one channel row and appends it, plus a divider when it is not the last row. Returns
     * without adding anything when the product name is empty, the product is missing from the
     * locally supported channel config, or no `PayChannel` enum matches. `index` is the row
     * position and `selectedChannelIndex` the row to preselect.
     */
    private void addChannelView(int index, int selectedChannelIndex, PayChannelRes payChannelRes, List<PayChannelConfigRes> supportChannels) {
        String channelProductName = payChannelRes.getChannelProduct();
        if (TextUtils.isEmpty(channelProductName)) {
            return;
        }
        String iconUrl = payChannelRes.getIcon();
        String channelName = payChannelRes.getTitle();
        final String channelProduct = payChannelRes.getChannelProduct();

        // Server channels are matched by product name against the locally bundled config. Channels
        // the app does not support are silently dropped here.
        PayChannelConfigRes channelConfigRes = PayChannelConfigLoader.findChannelByName(supportChannels, channelProductName);
        if (channelConfigRes == null) {
            return;
        }
        int icoLogoResId = channelConfigRes.getChannelLogoResId();
        int channelNameResId = channelConfigRes.getChannelNameResId();
        // The enum is resolved from the config's enum name, not from the server value, so config
        // and enum must agree for a row to appear.
        PayChannel payChannel = PayChannel.getChannelByName(channelConfigRes.getChannelEnumName());
        if (payChannel == null) {
            return;
        }
        // Subclasses may supply their own row layout. Logo, radio and name views must exist,
        // because they are used without null checks, while tip and balance views are optional.
        View channelView = inflateChannelView(payChannel, payChannelRes);
        ImageView payChannelLogo = channelView.findViewById(R.id.payChannelLogo);
        ImageView payChannelRadio = channelView.findViewById(R.id.payChannelRadio);
        TextView payChannelName = channelView.findViewById(R.id.payChannelName);
        TextView payChannelTip = channelView.findViewById(R.id.payChannelTip);
        TextView payChannelJYTBalance = channelView.findViewById(R.id.payChannelJYTBalance);

        // Failures while setting the image or text are swallowed, so the row is still attached
        // even if it shows no name.
        try {
            ImageLoader.getInstance().displayImage(iconUrl, payChannelLogo, ImageOptionsUtil.createDisplayOptions(icoLogoResId, icoLogoResId, icoLogoResId));
            payChannelName.setText(TextUtils.isEmpty(channelName) ? getString(channelNameResId) : channelName);
        }
        catch (Exception ignore) {}

        // Subtitle placement depends on the product. For `JYT_SHOUX_CARD` the subtitle is a
        // `String.format` pattern filled with `balance`. For `ZERO_PRE_PAYMENT` it is shown as-is
        // in the balance view. Other products show it in the tip view. Without a subtitle the tip
        // view is hidden.
        if (payChannelTip != null && !TextUtils.isEmpty(payChannelRes.getSubTitle())) {
            if (payChannelJYTBalance != null) {
                payChannelJYTBalance.setVisibility(View.VISIBLE);
            }
            if (PayChannel.JYT_SHOUX_CARD.getValue().equals(payChannelRes.getChannelProduct())) {
                if (payChannelJYTBalance != null) {
                    payChannelJYTBalance.setText(String.format(payChannelRes.getSubTitle(), balance));
                }
            }
            else if (PayChannel.ZERO_PRE_PAYMENT.getValue().equals(payChannelRes.getChannelProduct())) {
                if (payChannelJYTBalance != null) {
                    payChannelJYTBalance.setText(payChannelRes.getSubTitle());
                }
            }
            else {
                payChannelTip.setText(payChannelRes.getSubTitle());
            }
        }
        else {
            if (payChannelTip != null) {
                payChannelTip.setVisibility(View.GONE);
            }
        }

        // The tag links the row to its `PayChannelRes`. The click listener, `refreshRadioState`
        // and preselection read it back.
        channelView.setTag(payChannelRes);
        //蚂蚁花呗当交易金额小于指定金额时置灰
        if (PayChannel.ALI_ANT_CREDIT_APP.getValue().equals(channelProduct)) {
            // -1 means no quota was passed. Returning here skips the listener, the radio and the
            // `addView`, so the row is never shown.
            if (-1 == antMinTradeQuota) {
                return;
            }
            // Below the quota the row is greyed out and given no click listener. For example,
            // `totalFee` 300 with quota 600 disables it, while `totalFee` 600 keeps it selectable.
            if (totalFee < antMinTradeQuota) {
                try {
                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.wellebex_pay_alipay_flower_stages_dis, payChannelLogo);
                }
                catch (Exception ignore) {}
                payChannelName.setTextColor(getResources().getColor(R.color.wellebex_app_color_26_black));
                if (payChannelJYTBalance != null) {
                    payChannelJYTBalance.setTextColor(getResources().getColor(R.color.wellebex_app_color_26_black));
                }
                if (payChannelTip != null) {
                    payChannelTip.setBackgroundResource(R.drawable.wellebex_shape_corner_all_solid_gray);
                }
                channelView.setOnClickListener(null);
            }
            else {
                payChannelName.setTextColor(getResources().getColor(R.color.wellebex_app_color_87_black));
                if (payChannelJYTBalance != null) {
                    payChannelJYTBalance.setTextColor(getResources().getColor(R.color.wellebex_app_color_87_black));
                }
                if (payChannelTip != null) {
                    payChannelTip.setBackgroundResource(R.drawable.wellebex_shape_corner_all_solid_red);
                }
                channelView.setOnClickListener(channelClickListener);
            }
        }
        else {
            payChannelName.setTextColor(getResources().getColor(R.color.wellebex_app_color_87_black));
            if (payChannelJYTBalance != null) {
                payChannelJYTBalance.setTextColor(getResources().getColor(R.color.wellebex_app_color_87_black));
            }
            if (payChannelTip != null) {
                payChannelTip.setBackgroundResource(R.drawable.wellebex_shape_corner_all_solid_red);
            }
            // A card row stays unclickable when the balance is below the fee, the card type is 2
            // or 3, or the state is not 1. For example, balance 120.0, fee 80.0, type 1 and state
            // 1 is clickable, but the same card with state -1 is not.
            if (PayChannel.JYT_SHOUX_CARD.getValue().equals(payChannelRes.getChannelProduct())
                    && (balance < totalFee || patCardType == 2 || patCardType == 3 || patCardState != 1)) {
                payChannelName.setTextColor(getResources().getColor(R.color.wellebex_app_color_26_black));
                if (payChannelJYTBalance != null) {
                    payChannelJYTBalance.setTextColor(getResources().getColor(R.color.wellebex_app_color_26_black));
                }
                channelView.setOnClickListener(null);
            }
            else {
                channelView.setOnClickListener(channelClickListener);
            }
        }

        // Preselection ignores whether the row is clickable. A greyed row at the preselected index
        // still becomes the selected channel.
        if (payChannelDefault && index == selectedChannelIndex) {
            payChannelRadio.setImageResource(getRadioDrawable(true));
            selectChannel((PayChannelRes) channelView.getTag());
        }
        else {
            payChannelRadio.setImageResource(getRadioDrawable(false));
        }
        payChannelDynamicLayout.addView(channelView);
        // A divider is added after every row except the position of the last list entry. In
        // pack-up mode, row 0 of a multi-channel list therefore gets a divider before the expand
        // view.
        if (index != channelList.size() - 1) {
            View divide = LayoutInflater.from(activity).inflate(R.layout.wellebex_include_pay_channel_divider, null);
            payChannelDynamicLayout.addView(divide, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_small_divide));
        }
    }

    /**
     * Read once from a boolean app resource when the fragment is constructed. It gates every
     * credit medical check.
     */
    private final boolean creditSwitch = AppManager.getInstance().getApplication().getResources().getBoolean(R.bool.wellebex_app_credit_switch);

    /**
     * Handles taps on channel rows. It selects the tapped channel, redraws every radio, remembers
     * the choice and tells the host.
     */
    private final View.OnClickListener channelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views without a tag are ignored.
            if (v.getTag() == null || currentChannel == v.getTag()) {
                return;
            }
            // Any exception while switching channels is swallowed, leaving the selection as far as
            // it got.
            try {
                selectChannel((PayChannelRes) v.getTag());
                // Only `ViewGroup` children that contain a radio are rows. Dividers and the expand
                // view are skipped.
                int payChannelCount = payChannelDynamicLayout.getChildCount();
                for (int i = 0; i < payChannelCount; i++) {
                    View child = payChannelDynamicLayout.getChildAt(i);
                    if (child instanceof ViewGroup) {
                        ImageView payChannelRadio = child.findViewById(R.id.payChannelRadio);
                        if (payChannelRadio != null) {
                            PayChannel rowChannel = PayChannel.getChannelByValue(((PayChannelRes) child.getTag()).getChannelProduct());
                            if (currentChannel != rowChannel) {
                                payChannelRadio.setImageResource(getRadioDrawable(false));
                            }
                            else {
                                payChannelRadio.setImageResource(getRadioDrawable(true));
                            }
                        }
                    }
                }
                if (currentChannel != null) {
                    //保存支付渠道缓存
                    if (cachePayChannel) {
                        // The key includes the user id, so each user's last channel is restored
                        // separately by `showChannelList`.
                        PreferenceUtils.putString("xmlChannelPosition_" + WellebexUserManager.getInstance().getUserId(), currentChannel.getValue());
                    }
                    // Choosing instalments opens the plan screen with request code 1 and returns
                    // early. The host is told about the channel only once `onActivityResult`
                    // receives a plan.
                    if (currentChannel == PayChannel.ALI_ANT_CREDIT_APP) {
                        openPayByStagesDetail();
                        payByStagesLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Leaving the instalment channel drops any earlier plan, so `buildTaskInfo`
                    // sends no stage.
                    payByStagesLayout.setVisibility(View.GONE);
                    payTvByStagesContent.setText("");
                    stagesInfo = null;
                }
                // Also reached with a null `currentChannel` when the tapped product has no enum,
                // so the host must accept null.
                payPageCallback.payByChannel(currentChannel, totalFee);
            }
            catch (Exception ignore) {

            }
        }
    };

    /**
     * Request code 1 routes the result to the instalment branch of `onActivityResult`. The current
     * plan, null on the first visit, is passed along with fee and order context.
     */
    private void openPayByStagesDetail() {
        Intent intent = new Intent(activity, PayByStagesDetailActivity.class);
        intent.setPackage(activity.getPackageName());
        intent.putExtra("hosId", hosId);
        intent.putExtra("resourceType", resourceType);
        intent.putExtra("payChannelCode", currentChannel.getCode());
        intent.putExtra("totalFee", totalFee);
        intent.putExtra("payBizType", bizType.getCode());
        intent.putExtra("payPeriodizationListRes", stagesInfo);
        activity.startActivityFromFragment(this, intent, 1);
    }

    /**
     * Non-cancelable notice that the card cannot pay. Confirming disables paying on the host and
     * fails the task with an empty message, not as a cancel.
     */
    private void showCannotPayDialog() {
        new MaterialDialog.Builder(activity).theme(Theme.LIGHT)
                .content(R.string.hs_cardpay_can_not_pay_content)
                .cancelable(false)
                .positiveText(R.string.wellebex_pay_sure_label)
                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        if (payListener != null) {
                            payListener.setPayEnabled(false);
                        }
                        payTaskFactory.failPay("", false);
                    }
                }).show();
    }

    /**
     * The string is either an http(s) URL or raw HTML. With `payEnabled` true it is handed to
     * `payTaskFactory`, and nothing happens when that is still null. Otherwise it loads in the
     * embedded WebView.
     */
    private void loadPayPage(final String url, final boolean hasMedCardChannel) {
        if (payEnabled) {
            if (payTaskFactory != null) {
                payTaskFactory.openPayWebView(url, hasMedCardChannel);
            }
            return;
        }
        WebViewSettings.applySettings(payWebview);
        try {
            activity.showProgress(activity);
            // Only the two schemes count as URLs. Anything else is treated as HTML markup and
            // loaded as UTF-8 data.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                payWebview.loadUrl(url);
            }
            else {
                // On SDK versions above 18 the data is loaded with a null base URL; older versions
                // use `loadData`.
                if (Build.VERSION.SDK_INT > 18) {
                    payWebview.loadDataWithBaseURL(null, url, "text/html; charset=UTF-8", "UTF-8", null);
                }
                else {
                    payWebview.loadData(url, "text/html; charset=UTF-8", "UTF-8");
                }
            }
        }
        catch (Exception ignore) {
            // The progress indicator is dismissed here only when loading throws.
            activity.dismissProgress();
        }

        // Every navigation is intercepted and returns true, so the WebView never loads it itself.
        // `H5PayUtil` decides what to do, and the final flag is false only for the `YUN` resource
        // type.
        payWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView wv, String newUrl) {
                PayTaskInfo taskInfo = payTaskFactory.getTaskInfo();
                boolean isYun = PayResourceType.YUN == taskInfo.getResourceType();
                H5PayUtil.dispatchH5Url(activity, payTaskFactory, handler, currentChannel, wv, newUrl, hasMedCardChannel, !isYun);
                return true;
            }

        });
    }

    /**
     * Asks the server whether the user has signed for the selected credit channel. Only
     * `SIGN_SUCCESS` goes on to `doPay`. Any other status shows a toast, and a request failure
     * only hides progress without reporting a result.
     */
    private void requestCreditSign() {
        activity.showProgress(activity);
        PayOrderRequests.querySign(activity,
                hosId,
                resourceType,
                bizType,
                selectedChannel,
                payeeType,
                payeeId,
                drugDealerId,
                new IHttpRequestListener<PayCreditSignRes>() {
                    @Override
                    public void onSuccess(PayCreditSignRes payCreditSignRes, List<PayCreditSignRes> list, String content) {
                        activity.dismissProgress();
                        // A null response passes null into the status lookup. The toast then uses
                        // the fixed fallback text when no status matches.
                        SignStatus finalSignState = SignStatus.getTradeSignStatusByValue(payCreditSignRes == null ? null : payCreditSignRes.getSignStatus());
                        if (finalSignState == SignStatus.SIGN_SUCCESS) {
                            doPay();
                        }
                        else {
                            ToastHelper.showToast(activity, finalSignState != null ? finalSignState.getDescription() : "用户未签约");
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        activity.dismissProgress();
                    }
                });
    }

    /**
     * Fetches a pay code through the routed provider and then pays with the credit medical
     * channel. The returned code itself is not used here. Without a provider nothing happens, not
     * even a progress indicator.
     */
    private void requestCreditMedicalPay() {
        IPayProvider payProvider = (IPayProvider) RouterFacade.build("/payBizBridge/PayProvider").navigation();
        if (payProvider == null) {
            return;
        }
        activity.showProgress(activity);
        payProvider.fetchPayCode(activity, patId, new IHttpRequestListener<String>() {
            @Override
            public void onSuccess(String paycode, List<String> list, String msg) {
                activity.dismissProgress();
                payWithChannel(creditMedicalChannel);
            }

            @Override
            public void onFail(String code, String msg) {
                activity.dismissProgress();
                // On failure the result is reported as a failed payment tagged with the credit
                // medical channel and the server message.
                if (payCallback != null) {
                    PayResultData data = new PayResultData();
                    data.setMsg(msg);
                    data.setPayChannel(PayChannel.ALI_CREDIT_FOR_MEDICAL);
                    payCallback.onPayResult(false, data);
                }
            }
        });
    }

    /**
     * Called after the rows are drawn and on the zero-fee path. The host is first told to cancel,
     * then given the current channel and fee, so it can reset before showing the new choice. It
     * may then start the credit authorisation check.
     */
    private void refreshChannelView() {
        payChannelDynamicLayout.invalidate();
        payPageCallback.onPayCancel();
        payPageCallback.payByChannel(currentChannel, totalFee);
        // The instalment summary reopens the plan screen, with debouncing so repeated taps do not
        // launch it twice.
        payByStagesLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openPayByStagesDetail();
            }
        });
        if (needCreditAuth()) {
            checkCreditAuth();
        }
    }

    /**
     * 初始化微信支付
     */
    private void initWechatPay(List<PayChannelRes> payChannelRes) {
        // Each channel whose type equals the `GZF_PAYMENT` value and has an app id stores that id
        // and initialises the payment API with it. When several match, the last one wins the
        // stored preference.
        for (int i = 0; i < payChannelRes.size(); i++) {
            if (payChannelRes.get(i).getChannelType().equals(PayChannel.GZF_PAYMENT.getValue())) {
                if (!TextUtils.isEmpty(payChannelRes.get(i).getExpandData().getAppId())) {
                    PreferenceUtils.putString("xmlWeixinAppId", payChannelRes.get(i).getExpandData().getAppId());
                    CCBWXPayAPI.getInstance().init(activity, payChannelRes.get(i).getExpandData().getAppId());
                }
            }
        }
    }


    /**
     * Loads the patient card to learn its type, state and balance before drawing rows, because
     * `addChannelView` uses them to enable the card channel. A `patId` of -1 is sent as null.
     */
    private void loadPatCardThenShow(final List<PayChannelRes> payChannelRes) {
        PayOrderRequests.getPatCardDetail(activity, patId == -1 ? null : patId, patientCardId,
                new IHttpRequestListener<PatCardDetail>() {
                    @Override
                    public void onSuccess(PatCardDetail patCardDetail, List<PatCardDetail> list, String content) {
                        hideLoading();
                        // A null detail keeps the earlier values, which leaves the card row
                        // disabled.
                        if (patCardDetail != null) {
                            patCardType = patCardDetail.getPatCardType() == null ? -1 : patCardDetail.getPatCardType();
                            patCardState = patCardDetail.getState() == null ? -1 : patCardDetail.getState();
                            balance = patCardDetail.getBalance() == null ? 0.0 : patCardDetail.getBalance();
                        }
                        // Both outcomes filter and draw the list. An empty filtered list hides
                        // loading but draws nothing.
                        List<PayChannelRes> filterChannels = filterChannels(payChannelRes);
                        if (filterChannels.size() >= 1) {
                            showChannelList(filterChannels);
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        hideLoading();
                        List<PayChannelRes> filterChannels = filterChannels(payChannelRes);
                        if (filterChannels.size() >= 1) {
                            showChannelList(filterChannels);
                        }
                    }
                });
    }

    /**
     * Returns the selected channel's server title, falling back to the enum's name resource when
     * the title is empty. Returns null when there is no selection or no matching enum.
     */
    private String getSelectedChannelTitle() {
        if (selectedChannel == null) {
            return null;
        }
        String title = selectedChannel.getTitle();
        if (TextUtils.isEmpty(title)) {
            PayChannel payChannel = PayChannel.getChannelByValue(selectedChannel.getChannelProduct());
            if (payChannel == null) {
                return null;
            }
            title = AppManager.getInstance().getApplication().getString(payChannel.getNameResId());
        }

        return title;
    }

    /**
     * When patient and card ids are positive, the prepayment balance is fetched first. The first
     * `ZERO_PRE_PAYMENT` entry's subtitle is rewritten to show that balance, formatted to two
     * decimals by `StringUtils2.formatAmount`. Every path continues to `showChannels`, even when
     * the request fails.
     */
    private void loadPrepaymentThenShow(final List<PayChannelRes> payChannelRes) {
        if (patId > 0 && patientCardId > 0) {
            PayOrderRequests.getPrepaymentInfo(activity, hosId, patId, patientCardId, 1, new IHttpRequestListener<PrepaymentInfoRes>() {
                @Override
                public void onSuccess(PrepaymentInfoRes prepaymentInfoRes, List<PrepaymentInfoRes> list, String content) {
                    if (prepaymentInfoRes != null && prepaymentInfoRes.getAccountBalance() != null) {
                        for (PayChannelRes channelRes : payChannelRes) {
                            if (PayChannel.ZERO_PRE_PAYMENT.getValue().equals(channelRes.getChannelProduct())) {
                                channelRes.setSubTitle("卡余额：￥" + StringUtils2.formatAmount(prepaymentInfoRes.getAccountBalance(), 2));
                                break;
                            }
                        }
                    }
                    showChannels(payChannelRes);
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    showChannels(payChannelRes);
                }
            });
        }
        else {
            showChannels(payChannelRes);
        }
    }

    /**
     * Asks the routed provider about recharging. The provider reports back with a tip text, and
     * that tip becomes the recharge dialog's content.
     */
    private void checkRecharge() {
        IPayProvider payProvider = (IPayProvider) RouterFacade.build("/payBizBridge/PayProvider").navigation();
        if (payProvider == null) {
            return;
        }
        payProvider.selectPayChannel(activity, hosId, tip -> showRechargeDialog(tip));
    }

    /**
     * Returns `Unit` because it is used as the provider's Kotlin callback. Both buttons disable
     * paying and fail the task. An empty tip falls back to the default recharge text.
     */
    private Unit showRechargeDialog(String tip) {
        String content = TextUtils.isEmpty(tip) ? activity.getResources().getString(R.string.hs_cardpay_dialog_recharge_content) : tip;
        new ConfirmDialog(activity).setContentValue(content)
                .setOkText(R.string.hs_cardpay_dialog_recharge_btn)
                .setCancelText(android.R.string.cancel)
                .setCancelableAll(false)
                .setListener(new ConfirmDialog.ConfirmClickListener() {
                    @Override
                    public void onCancel(ConfirmDialog dialog) {
                        dialog.dismiss();
                        if (payListener != null) {
                            payListener.setPayEnabled(false);
                        }
                        payTaskFactory.failPay("", false);
                    }

                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        if (payListener != null) {
                            payListener.setPayEnabled(false);
                        }
                        // `onRecharge` is an empty hook here, so recharging only happens when a
                        // subclass overrides it. It runs before the task is failed.
                        onRecharge(patId, patientCardId);
                        payTaskFactory.failPay("", false);
                    }
                }).show();
        return Unit.INSTANCE;
    }

    /**
     * `JYT` orders that are not recharges, have a non-zero fee and non-negative ids need card
     * details first. Ids at their -1 default skip that step. Everything else is filtered directly.
     */
    private void showChannels(List<PayChannelRes> payChannelRes) {
        hideLoading();
        if (PayResourceType.JYT == resourceType && bizType != PayBizType.RECHARGE && totalFee != 0.0 && patId >= 0L && patientCardId >= 0L) {
            loadPatCardThenShow(payChannelRes);
        }
        else {
            // Filtering must happen before the zero-fee test, because it is what records
            // `zeroFeeChannel`.
            List<PayChannelRes> filterChannels = filterChannels(payChannelRes);
            // For example, a fee of 0.0 with a `ZERO_FEE` entry from the server pays immediately
            // without showing the list. A fee of 0.0 without such an entry draws the list as
            // usual.
            if (totalFee == 0.0 && zeroFeeChannel != null) {
                hideLoading();
                payWithZeroFee();
            }
            else {
                hideLoading();
                if (filterChannels.size() >= 1) {
                    showChannelList(filterChannels);
                }
            }
        }
    }

    /**
     * Keeps the response and its enum together. `currentChannel` becomes null when the product
     * value matches no enum.
     */
    private void selectChannel(PayChannelRes payChannelRes) {
        selectedChannel = payChannelRes;
        currentChannel = PayChannel.getChannelByValue(payChannelRes.getChannelProduct());
    }

    /**
     * Redraws the channel area from scratch, in either pack-up or full mode, then refreshes the
     * host.
     */
    private void showChannelList(final List<PayChannelRes> channels) {
        selectStateView(contentIndex);
        channelList = channels;
        initWechatPay(channels);
        // Config is reloaded on every redraw and reused by the expand handler.
        final List<PayChannelConfigRes> supportChannels = PayChannelConfigLoader.loadPayChannels(activity);
        payChannelDynamicLayout.removeAllViews();
        int selectedIndex = 0;
        // Pack-up mode shows one row, preferring `defaultChannel`. `selectedIndex` remembers where
        // that channel sits in the full list. For example, with channels [A, B, C] and default C,
        // row C is shown and expanding redraws A, B, C with C still selected.
        if (channelPackUp == 1) {
            if (defaultChannel != null) {
                int defaultIndex = 0;
                for (int i = 0; i < channels.size(); i++) {
                    PayChannelRes payChannelRes = channels.get(i);
                    if (defaultChannel.getValue().equals(payChannelRes.getChannelProduct())) {
                        // Index 0 with selected index 0 makes this single row the preselected one.
                        addChannelView(0, 0, payChannelRes, supportChannels);
                        defaultIndex = i;
                        break;
                    }
                }
                // No child means the default row was rejected by `addChannelView`, or no channel
                // matched it. The first channel is shown instead, and `selectedIndex` stays 0.
                if (payChannelDynamicLayout.getChildCount() == 0) {
                    addChannelView(0, 0, channels.get(0), supportChannels);
                }
                else {
                    selectedIndex = defaultIndex;
                }
            }
            else {
                addChannelView(0, 0, channels.get(0), supportChannels);
            }
            // The expand view appears only when there is more than one channel to reveal.
            if (channels.size() > 1) {
                View moreView = LayoutInflater.from(activity).inflate(R.layout.wellebex_include_pay_channel_more, null);
                final int packUpIndex = selectedIndex;
                // 展开全部支付渠道
                moreView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // Expanding rebuilds every row, which preselects the remembered index
                        // again through `selectChannel`.
                        payChannelDynamicLayout.removeAllViews();
                        for (int i = 0; i < channels.size(); i++) {
                            addChannelView(i, packUpIndex, channels.get(i), supportChannels);
                        }
                        payChannelDynamicLayout.invalidate();
                    }
                });
                payChannelDynamicLayout.addView(moreView);
            }
        }
        else {
            // Full mode preselects the user's cached channel when it is still offered, otherwise
            // index 0. A lone card channel that cannot pay turns preselection off, and because
            // `payChannelDefault` is a field it stays off for later redraws.
            String lastPayChannel = null;
            try {
                if (payChannelDefault) {
                    //加载支付渠道缓存
                    if (cachePayChannel) {
                        lastPayChannel = PreferenceUtils.getString("xmlChannelPosition_" + WellebexUserManager.getInstance().getUserId());
                    }
                    if (!TextUtils.isEmpty(lastPayChannel)) {
                        for (int i = 0; i < channels.size(); i++) {
                            if (lastPayChannel.equals(channels.get(i).getChannelProduct())) {
                                // For example, when the cache points to the card channel, which is
                                // also the only channel, and the balance is 10 for a fee of 20, no
                                // row is preselected.
                                if (PayChannel.JYT_SHOUX_CARD.getValue().equals(channels.get(i).getChannelProduct())
                                        && (balance < totalFee || patCardType == 2 || patCardType == 3 || patCardState != 1)
                                        && i == 0 && channels.size() <= 1) {
                                    payChannelDefault = false;
                                }
                                selectedIndex = i;
                                break;
                            }
                        }
                    }
                    else if (channels.size() > 0
                            && PayChannel.JYT_SHOUX_CARD.getValue().equals(channels.get(0).getChannelProduct())
                            && (balance < totalFee || patCardType == 2 || patCardType == 3 || patCardState != 1)
                            && channels.size() <= 1) {
                        // The same rule applies when nothing was cached.
                        payChannelDefault = false;
                    }
                }
            }
            catch (Exception ignore) {}
            for (int i = 0; i < channels.size(); i++) {
                addChannelView(i, selectedIndex, channels.get(i), supportChannels);
            }
        }
        // Runs in both modes so the host learns the chosen channel and credit authorisation can
        // start.
        refreshChannelView();
    }

    /**
     * Used by the prepayment path once the balance is known to cover the fee.
     */
    private void startPayTask() {
        PayTaskInfo taskInfo = buildTaskInfo();
        payTaskFactory.startPay(taskInfo);
    }

    /**
     * Instalment payment cannot start without a plan, so that case is reported as a failure.
     * Prepayment goes through its balance check. Every other channel starts a flow task directly.
     */
    private void doPay() {
        PayChannel channel = currentChannel;
        if (channel == PayChannel.ALI_ANT_CREDIT_APP && stagesInfo == null) {
            PayResultData data = new PayResultData();
            data.setMsg(getString(R.string.wellebex_pay_bystage_fail_hint));
            payCallback.onPayResult(false, data);
            return;
        }
        if (channel == PayChannel.ZERO_PRE_PAYMENT) {
            payWithPrepayment();
            return;
        }
        PayTaskInfo taskInfo = buildTaskInfo();
        payTaskFactory.startPay(taskInfo);
    }

    /**
     * Zero-fee orders skip the list. The zero-fee channel is selected, the host is informed, the
     * pay button and loading are hidden, and paying starts at once.
     */
    protected void payWithZeroFee() {
        selectChannel(zeroFeeChannel);
        refreshChannelView();
        if (payLayout != null) {
            payLayout.setVisibility(View.GONE);
        }
        if (loadingCallback != null) {
            loadingCallback.hide();
        }
        pay();
    }

    /**
     * Hides the pay area while asking the provider whether the user has credit authorisation. With
     * both flags set the credit pay dialog appears; otherwise the pay area is shown again. A
     * failure shows the fail state with a retry that calls this method again. Without a provider
     * nothing happens.
     */
    protected void checkCreditAuth() {
        IPayProvider payProvider = (IPayProvider) RouterFacade.build("/payBizBridge/PayProvider").navigation();
        if (payProvider == null) {
            return;
        }
        showLoading();
        setPayLayoutVisible(false);
        payProvider.authorizeCredit(activity, hosId, patId, new IHttpRequestListener<CreditUserAuthHosRes>() {
            @Override
            public void onSuccess(CreditUserAuthHosRes authHosRes, List<CreditUserAuthHosRes> list, String content) {
                // A null response becomes an empty object, so `needCreditAuth` no longer fires for
                // this fragment.
                creditUserAuth = authHosRes == null ? new CreditUserAuthHosRes() : authHosRes;
                hideLoading();
                if (creditUserAuth.isUserAuthFlag() && creditUserAuth.isCmAuthFlag()) {
                    showCreditPayDialog();
                }
                else {
                    setPayLayoutVisible(true);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                hideLoading();
                selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        checkCreditAuth();
                    }
                });
            }
        });
    }

    public boolean isPayEnabled() {
        return payEnabled;
    }

    /**
     * Callbacks are taken only when the activity implements both PayResultListener and
     * PayListener. Returns true only with both callbacks, a positive hosId, and non-null
     * resourceType and bizType.
     */
    protected boolean parseArguments() {
        // Callbacks are taken only when the activity implements both interfaces; see the doc
        // above.
        if (activity instanceof PayResultListener && activity instanceof PayListener) {
            payCallback = (PayResultListener) activity;
            payPageCallback = (PayListener) activity;
        }
        if (activity instanceof Hideable) {
            loadingCallback = (Hideable) activity;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            bizType = (PayBizType) arguments.getSerializable("payBizType");
            String payBizId = arguments.getString("payBizId");
            // A string id is preferred. Otherwise the long argument is converted, so a missing id
            // becomes "-1".
            String bizId = TextUtils.isEmpty(payBizId) ? String.valueOf(arguments.getLong("payBizId", -1L)) : payBizId;
            bizType.setBizId(bizId);
            resourceType = (PayResourceType) arguments.getSerializable("resourceType");
            defaultChannel = (PayChannel) arguments.getSerializable("defaultChannelPackUp");
            hosId = arguments.getLong("hosId", -1L);
            districtId = arguments.getLong("hosDistId", -1L);
            patId = arguments.getLong("patId", -1L);
            patientName = arguments.getString("patientName");
            patientCardId = arguments.getLong("patientCardId", -1L);
            patientCardName = arguments.getString("patientCardName");
            patientCardNum = arguments.getString("patientCardNum");
            // -1.0 marks a missing fee. `buildTaskInfo` later sends it as null because it is not
            // positive.
            totalFee = arguments.getDouble("totalFee", -1.0);
            feeList = arguments.getString("feeList");
            cpUseId = arguments.getString("cpUseId");
            countDown = arguments.getLong("countDown");
            payChannelDefault = arguments.getBoolean("payChannelDef", true);
            hasMedCardChannel = arguments.getBoolean("hasMedCardChannel", true);
            // Any value other than 1, including the -1 default, selects full-list mode.
            channelPackUp = arguments.getInt("isChannelPackUp", -1);
            antMinTradeQuota = arguments.getDouble("antMinTradeQuota", -1.0);
            createOrder = arguments.getBoolean("bizCreateOrder", false);
            payeeType = arguments.getString("payeeType");
            payeeId = arguments.getString("payeeId");
            drugDealerId = arguments.getString("drugDealerId");
            cachePayChannel = arguments.getBoolean("isCachePayChannel", true);
            // The `isYiBao` flag only chooses the `cpInstType` sent with the channel request.
            isYiBao = arguments.getBoolean("isYiBao", false);
            if (isYiBao) {
                cpInstType = "insurance";
            }
            else {
                cpInstType = "normal";
            }
        }
        // Unlike `payPageCallback`, this listener is taken even if the activity is not also a
        // `PayResultListener`.
        if (activity instanceof PayListener) {
            payListener = (PayListener) activity;
        }
        return payCallback != null && payPageCallback != null && hosId > 0L && resourceType != null && bizType != null;
    }

    /**
     * Returns the channels to display and records two of them as a side effect. `ZERO_FEE` is kept
     * only in `zeroFeeChannel` and never listed. `ALI_CREDIT_FOR_MEDICAL` is recorded and still
     * listed if shown. Only channels with `getShow()` true are listed.
     */
    protected List<PayChannelRes> filterChannels(List<PayChannelRes> payChannels) {
        List<PayChannelRes> filterChannels = new ArrayList<>();
        for (PayChannelRes payChannelRes : payChannels) {
            String channelProduct = payChannelRes.getChannelProduct();
            if (PayChannel.ZERO_FEE.getValue().equals(channelProduct)) {
                zeroFeeChannel = payChannelRes;
                continue;
            }
            if (PayChannel.ALI_CREDIT_FOR_MEDICAL.getValue().equals(channelProduct)) {
                creditMedicalChannel = payChannelRes;
            }
            // `ZERO_PRE_PAYMENT` is listed only for non-recharge orders with a positive card id
            // and `hasMedCardChannel` true. For example, a recharge order never lists it, even if
            // the server shows it.
            if (payChannelRes.getShow() && (!PayChannel.ZERO_PRE_PAYMENT.getValue().equals(channelProduct)
                    || bizType != PayBizType.RECHARGE && patientCardId > 0L && hasMedCardChannel)) {
                filterChannels.add(payChannelRes);
            }
        }
        return filterChannels;
    }

    /**
     * Entry point for paying. With no channel a failure is reported, the credit medical channel
     * first checks signing, and every other channel goes to `doPay`.
     */
    @Override
    public void pay() {
        PayChannel channel = currentChannel;
        if (channel == null) {
            PayResultData data = new PayResultData();
            data.setMsg(getString(R.string.wellebex_pay_no_pay_channel_hint));
            payCallback.onPayResult(false, data);
        }
        else if (channel == PayChannel.ALI_CREDIT_FOR_MEDICAL) {
            requestCreditSign();
        }
        else {
            doPay();
        }
    }

    /**
     * Subclasses can override this to change the radio images used in every row.
     */
    @DrawableRes
    protected int getRadioDrawable(boolean checked) {
        return checked ? R.drawable.wellebex_app_checked : R.drawable.wellebex_app_unchecked;
    }

    /**
     * Shows loading and requests the channels for this hospital, district, resource, business and
     * payee. An empty list reports failure to the host and shows the empty state. A failed request
     * shows the fail state with a debounced retry.
     */
    public void loadPayChannels() {
        showLoading();
        Long distId = districtId > 0L ? districtId : null;
        PayOrderRequests.getPayChannelList(activity, hosId, distId, resourceType.getValue(), bizType.getValue(), payeeType, payeeId, drugDealerId, cpInstType,
                new IHttpRequestListener<PayChannelRes>() {
                    @Override
                    public void onSuccess(PayChannelRes payChannelRes, List<PayChannelRes> list, String content) {
                        if (ListUtils.isEmpty(list)) {
                            hideLoading();
                            payPageCallback.onChannelLoadFailed();
                            selectStateView(emptyIndex);
                            return;
                        }
                        // A shown prepayment channel needs its balance before drawing, so that
                        // path fetches it first.
                        boolean hasPrepayment = false;
                        for (PayChannelRes channelRes : list) {
                            if (PayChannel.ZERO_PRE_PAYMENT.getValue().equals(channelRes.getChannelProduct()) && channelRes.getShow()) {
                                hasPrepayment = true;
                                break;
                            }
                        }
                        if (hasPrepayment) {
                            loadPrepaymentThenShow(list);
                        }
                        else {
                            showChannels(list);
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        hideLoading();
                        payPageCallback.onChannelLoadFailed();
                        selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                loadPayChannels();
                            }
                        });
                    }
                });
    }

    /**
     * Hook for custom row layouts. By default both arguments are ignored and the same layout is
     * used for every channel.
     */
    protected View inflateChannelView(PayChannel payChannel, PayChannelRes payChannelRes) {
        return LayoutInflater.from(activity).inflate(R.layout.wellebex_include_pay_channel, null);
    }

    /**
     * Copies the patient id into any existing auth data before opening the web authorisation.
     */
    protected void openCreditAuth() {
        if (creditUserAuth != null) {
            creditUserAuth.setPatId(patId);
        }
        H5PayUtil.startCreditAuth(activity, hosId, creditUserAuth);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_pay;
    }

    /**
     * Lazily creates and initialises `payTaskFactory`, then snapshots the current selection and
     * order data into a new task. Non-positive ids and a non-positive fee become null; for
     * example, a fee of 0.0 is sent as null.
     */
    protected PayTaskInfo buildTaskInfo() {
        if (payTaskFactory == null) {
            payTaskFactory = new PayFlowManager(activity, payCallback);
            payTaskFactory.init4();
        }
        PayTaskInfo taskInfo = new PayTaskInfo();
        taskInfo.setChannelRes(selectedChannel);
        taskInfo.setZeroFeeChannel(zeroFeeChannel);
        taskInfo.setHosId(hosId > 0L ? Long.valueOf(hosId) : null);
        taskInfo.setBizType(bizType);
        taskInfo.setResourceType(resourceType);
        taskInfo.setPatId(patId > 0L ? Long.valueOf(patId) : null);
        taskInfo.setPcId(patientCardId > 0L ? Long.valueOf(patientCardId) : null);
        taskInfo.setTotalFee(totalFee > 0.0 ? Double.valueOf(totalFee) : null);
        taskInfo.setCpUseId(cpUseId);
        taskInfo.setDistrictId(districtId > 0L ? districtId : null);
        taskInfo.setResourceId(getString(R.string.hs_app_resource_id));
        taskInfo.setCountDown(countDown);
        taskInfo.setBizCreateOrder(createOrder);
        // User id and cost ids are set inside one try. If the user id cannot be parsed, or
        // `feeList` is not a JSON array, the cost ids are left unset.
        try {
            taskInfo.setUsId(Long.valueOf(WellebexUserManager.getInstance().getUserId()));
            taskInfo.setCostIds(new JSONArray(feeList));
        }
        catch (Exception ignore) {}
        // A plan without a stage count sends stage 0.
        if (stagesInfo != null) {
            taskInfo.setStage(stagesInfo.getStage() == null ? 0 : stagesInfo.getStage().intValue());
        }
        return taskInfo;
    }

    protected void initStatusView() {
        showState(R.id.payLayout, null, 0, false, -2);
    }

    /**
     * True only when the credit switch is on, no auth result is known yet, and the business is
     * `REGISTER` or `SELF_PAY`.
     */
    protected boolean needCreditAuth() {
        if (creditSwitch && creditUserAuth == null) {
            if (bizType == PayBizType.REGISTER || bizType == PayBizType.SELF_PAY) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the credit medical channel applies and the user has not yet been authorised.
     */
    protected boolean needUserAuth() {
        if (isCreditMedicalChannel()) {
            if (creditUserAuth == null || !creditUserAuth.isUserAuthFlag()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires the selected product to be the credit medical channel, the credit switch on and a
     * non-zero fee. A fee of 0.0 never counts.
     */
    protected boolean isCreditMedicalChannel() {
        return selectedChannel != null && PayChannel.ALI_CREDIT_FOR_MEDICAL.getValue().equals(selectedChannel.getChannelProduct()) && creditSwitch && totalFee != 0.0;
    }

    /**
     * The EventBus registration happens before any loading, so events arriving during the channel
     * request are delivered. Invalid arguments leave the status view without requesting channels.
     */
    @Override
    protected void initViews() {
        initStatusView();
        EventBus.getDefault().register(this);
        if (parseArguments()) {
            loadPayChannels();
        }
    }

    /**
     * Reads the "result" extra and compares it case-insensitively. Success, failure and cancel are
     * forwarded, with the final flag true only for cancel. Any other value is ignored.
     */
    public void handlePayResult(Intent intent) {
        if (intent == null) {
            return;
        }
        String result = intent.getExtras().getString("result");
        if (result.equalsIgnoreCase("success")) {
            payTaskFactory.dispatchPayResult(true, getString(R.string.wellebex_pay_success_hint), false);
        }
        else if (result.equalsIgnoreCase("fail")) {
            payTaskFactory.dispatchPayResult(false, getString(R.string.wellebex_pay_fail_hint), false);
        }
        else if (result.equalsIgnoreCase("cancel")) {
            payTaskFactory.dispatchPayResult(false, getString(R.string.wellebex_pay_cancel_hint), true);
        }
    }

    /**
     * Same mapping as `handlePayResult`, but reading the "pay_result" extra. `onActivityResult`
     * sends every OK result with a request code other than 1 here.
     */
    public void handleUnionPayResult(Intent intent) {
        if (intent == null) {
            return;
        }
        String result = intent.getExtras().getString("pay_result");
        if (result.equalsIgnoreCase("success")) {
            payTaskFactory.dispatchPayResult(true, getString(R.string.wellebex_pay_success_hint), false);
        }
        else if (result.equalsIgnoreCase("fail")) {
            payTaskFactory.dispatchPayResult(false, getString(R.string.wellebex_pay_fail_hint), false);
        }
        else if (result.equalsIgnoreCase("cancel")) {
            payTaskFactory.dispatchPayResult(false, getString(R.string.wellebex_pay_cancel_hint), true);
        }
    }

    /**
     * Also driven by `BooleanFlag` events. It decides where `loadPayPage` opens pages.
     */
    public void setPayEnabled(boolean enabled) {
        payEnabled = enabled;
    }

    /**
     * Stores the flag and then notifies the subclass hook.
     */
    protected void setChannelsEnabled(boolean enabled) {
        channelsEnabled = enabled;
        onChannelsEnabledChanged(enabled);
    }

    /**
     * Forwards the state only when the host implements `PayStateCallback`.
     */
    public void notifyPayState(boolean state) {
        if (activity instanceof PayStateCallback) {
            ((PayStateCallback) activity).onPayStateChanged(state);
        }
    }

    /**
     * Only OK results carrying data are handled; -1 is the value of `RESULT_OK`.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null && resultCode == -1) {
            if (requestCode == 1) {
                // Request code 1 comes from `openPayByStagesDetail`. The returned plan replaces
                // `stagesInfo`, which later sets the stage in `buildTaskInfo`.
                stagesInfo = (PayPeriodizationListRes) intent.getParcelableExtra("payPeriodizationListRes");
                StringBuffer buffer = new StringBuffer();
                if (stagesInfo.getStage() != null) {
                    buffer.append(stagesInfo.getStage());
                    buffer.append(getString(R.string.wellebex_pay_bystages_title));
                    if (!TextUtils.isEmpty(stagesInfo.getEach())) {
                        buffer.append(stagesInfo.getEach());
                    }
                }
                // The summary is the stage count, the stages label and the per-stage amount, then
                // the fee text. For example, stage 6 with service "12.00" shows "￥12.00/" in the
                // content, and a missing service shows "￥ /".
                StringBuffer content = buffer.append("，")
                        .append(getString(R.string.wellebex_pay_bystages_content,
                                TextUtils.isEmpty(stagesInfo.getService()) ? "￥ /" : "￥" + stagesInfo.getService() + "/"));
                payTvByStagesContent.setText(content.toString());
                // The host is told about the instalment channel only now, after a plan exists.
                payPageCallback.payByChannel(currentChannel, totalFee);
            }
            else {
                handleUnionPayResult(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the flow manager, drops pending handler work, and unregisters from EventBus so
        // no events reach a destroyed fragment.
        if (payTaskFactory != null) {
            payTaskFactory.release();
        }
        handler.removeCallbacksAndMessages(null);
        handler = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A non-zero timestamp marks the user as authorised and pays with the credit medical channel
     * right away. FAIL status reports a failure, and both can happen for one event.
     */
    public void onEventMainThread(CreditAuthEvent event) {
        if (event.timestamp != 0L) {
            if (creditUserAuth == null) {
                creditUserAuth = new CreditUserAuthHosRes();
            }
            creditUserAuth.setUserAuthFlag(true);
            // The credit medical flag is updated only when the event carries a response; otherwise
            // the earlier value remains.
            CreditUserAuthHosRes authHosRes = event.response;
            if (authHosRes != null) {
                creditUserAuth.setCmAuthFlag(authHosRes.isCmAuthFlag());
            }
            // The host is notified before paying, so its state matches the authorised user.
            notifyPayState(true);
            payWithChannel(creditMedicalChannel);
        }
        if (event.status == CreditAuthEvent.CreditAuthStatus.FAIL) {
            PayResultData data = new PayResultData();
            data.setMsg(event.message);
            payCallback.onPayResult(false, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return from a scan-code payment the result is checked, since that payment finishes
        // outside this screen.
        if (currentChannel == PayChannel.ALI_SCAN_CODE) {
            H5PayUtil.checkPayResult(activity, null, resourceType, bizType);
        }
    }

    /**
     * Redraws every radio from the row tags. Rows for other channels are unchecked, and the
     * current channel's row shows `checked`, so the host can uncheck it without changing the
     * selection.
     */
    public void refreshRadioState(boolean checked) {
        int payChannelCount = payChannelDynamicLayout.getChildCount();
        for (int i = 0; i < payChannelCount; i++) {
            View child = payChannelDynamicLayout.getChildAt(i);
            ImageView payChannelRadio = child.findViewById(R.id.payChannelRadio);
            if (payChannelRadio != null && child.getTag() instanceof PayChannelRes) {
                PayChannel channel = PayChannel.getChannelByValue(((PayChannelRes) child.getTag()).getChannelProduct());
                if (currentChannel != channel) {
                    payChannelRadio.setImageResource(getRadioDrawable(false));
                }
                else {
                    payChannelRadio.setImageResource(getRadioDrawable(checked));
                }
            }
        }
    }

    /**
     * `INVISIBLE` keeps the pay area's space in the layout while it is hidden.
     */
    public void setPayLayoutVisible(boolean visible) {
        payLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Asks the named patient to authorise credit payment. Confirming fetches a pay code and pays;
     * cancelling shows the pay area again.
     */
    public void showCreditAuthDialog() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setContentValue(getString(R.string.wellebex_pay_credit_auth_hint, patientName));
        dialog.setOkText(R.string.wellebex_creditmedical_dialog_auth);
        dialog.setCancelText(R.string.wellebex_dialog_cancel);
        dialog.setCancelableAll(false);
        dialog.setListener(new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void onCancel(ConfirmDialog dialog) {
                setPayLayoutVisible(true);
            }

            @Override
            public void onConfirm(ConfirmDialog dialog) {
                requestCreditMedicalPay();
            }
        });
        dialog.show();
    }

    /**
     * Offered when the user already has both authorisations. Confirming pays with the credit
     * medical channel; cancelling shows the pay area again.
     */
    public void showCreditPayDialog() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitleText(R.string.hs_common_dialog_title);
        dialog.setContent(R.string.wellebex_pay_credit_pay_dialog_content);
        dialog.setOkText(R.string.wellebex_pay_credit_pay_dialog_ok);
        dialog.setCancelText(R.string.wellebex_dialog_cancel);
        dialog.setCancelableAll(false);
        dialog.setListener(new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void onCancel(ConfirmDialog dialog) {
                setPayLayoutVisible(true);
            }

            @Override
            public void onConfirm(ConfirmDialog dialog) {
                payWithChannel(creditMedicalChannel);
            }
        });
        dialog.show();
    }

    /**
     * Merges a prepared task into this fragment's state, then pays. The fee is rounded to two
     * decimals through `formatAmount`, so 12.345 becomes what that formatter returns, parsed back
     * to a double. Count-down, use id and channel are copied only when present.
     */
    @Override
    public void onTaskReady(PayTaskInfo taskInfo) {
        if (taskInfo != null) {
            if (taskInfo.getTotalFee() != null) {
                try {
                    totalFee = Double.parseDouble(StringUtils2.formatAmount(taskInfo.getTotalFee(), 2));
                }
                catch (Exception ignore) {}
            }
            if (taskInfo.getCountDown() > 0L) {
                countDown = taskInfo.getCountDown();
            }
            if (!TextUtils.isEmpty(taskInfo.getCpUseId())) {
                cpUseId = taskInfo.getCpUseId();
            }
            if (taskInfo.getPayChannel() != null) {
                currentChannel = taskInfo.getPayChannel();
            }
        }
        pay();
    }

    /**
     * Requires positive patient and card ids. Otherwise a notice is shown and the task fails. Both
     * the balance and pay support flags must equal 1, or the user is told to choose another
     * method.
     */
    protected void payWithPrepayment() {
        if (payTaskFactory == null) {
            payTaskFactory = new PayFlowManager(activity, payCallback);
            payTaskFactory.init4();
        }
        if (patId > 0L && patientCardId > 0L) {
            activity.showProgress(activity);
            PayOrderRequests.getPrepaymentInfo(activity, hosId, patId, patientCardId, 1, new IHttpRequestListener<PrepaymentInfoRes>() {
                @Override
                public void onSuccess(PrepaymentInfoRes prepaymentInfoRes, List<PrepaymentInfoRes> list, String content) {
                    activity.dismissProgress();
                    if (prepaymentInfoRes != null && prepaymentInfoRes.isSupportBalance() != null && prepaymentInfoRes.isSupportBalance().intValue() == 1
                            && prepaymentInfoRes.isSupportPay() != null && prepaymentInfoRes.isSupportPay().intValue() == 1) {
                        double accountBalance = prepaymentInfoRes.getAccountBalance() == null ? 0.0 : prepaymentInfoRes.getAccountBalance().doubleValue();
                        // For example, a balance of 80 against a fee of 80 pays. A balance of 50
                        // against 80 offers a recharge when recharging is supported, and otherwise
                        // shows the cannot-pay dialog.
                        if (accountBalance >= totalFee) {
                            startPayTask();
                        }
                        else if (prepaymentInfoRes.isSupportCharge() != null && prepaymentInfoRes.isSupportCharge().intValue() == 1) {
                            checkRecharge();
                        }
                        else {
                            showCannotPayDialog();
                        }
                    }
                    else {
                        payTaskFactory.dispatchPayResult(false, "请选择其他支付方式", false);
                    }
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    activity.dismissProgress();
                    payTaskFactory.dispatchPayResult(false, "请选择其他支付方式", false);
                }
            });
            return;
        }
        new ConfirmDialog(activity).setContent(R.string.hs_cardpay_unsupport_content).setOkText(R.string.wellebex_dialog_ok).show();
        payTaskFactory.failPay("", false);
    }

    /**
     * Pays with a given channel response outside the normal tap flow. Channel rows are disabled
     * through the hook before `onTaskReady` calls `pay()`.
     */
    protected void payWithChannel(PayChannelRes payChannelRes) {
        PayTaskInfo taskInfo = buildTaskInfo();
        taskInfo.setChannelRes(payChannelRes);
        setChannelsEnabled(false);
        onTaskReady(taskInfo);
    }

    /**
     * The name is used as a URL or HTML page, and the enabled flag as the medical-card switch.
     * Empty names are ignored.
     */
    public void onEventMainThread(NamedFlag event) {
        if (!TextUtils.isEmpty(event.getName())) {
            loadPayPage(event.getName(), event.getEnabled());
        }
    }

    /**
     * Mirrors the event's flag into `payEnabled`. Null events are ignored.
     */
    public void onEventMainThread(BooleanFlag event) {
        if (event != null) {
            if (event.getFlag()) {
                setPayEnabled(true);
            }
            else {
                setPayEnabled(false);
            }
        }
    }

    /**
     * Empty hook called from the recharge dialog's confirm button. Subclasses override it to start
     * recharging.
     */
    protected void onRecharge(long patId, long patientCardId) {
    }

    /**
     * Empty hook called by `setChannelsEnabled`.
     */
    public void onChannelsEnabledChanged(boolean enabled) {
    }

    /**
     * Set from the "isYiBao" argument in `parseArguments`. It only chooses `cpInstType`.
     */
    private boolean   isYiBao           = false;
}

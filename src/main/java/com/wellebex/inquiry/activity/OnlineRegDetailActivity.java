/*
 * Shows one online registration or consultation order, identified by the regId and consType passed
 * in the launching intent, and lets the user pay, cancel, delete, consult again or open the doctor
 * page. initEvents reads the extras and calls showPayNoticeAndReload, which fetches either the
 * registration detail (when consType equals the OLT name) or the consultation detail into
 * regDetail or consDetail. After a successful fetch, fillDetailViews renders the data, and
 * updateActionButtons turns the statuses into button visibility and a countdown whose end reloads
 * the order or prompts the user to chat. Toolbar refresh, EventBus events, a confirmed cancel and
 * the chat prompt all send control back through the reload path.
 */
package com.wellebex.inquiry.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.bridge.enums.OnlineRegStatusEnums;
import com.wellebex.bridge.event.StatusEvent;
import com.wellebex.bridge.utils.CountDownHelper;
import com.wellebex.bridge.utils.DateUtil;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.util.DayPeriodUtil;
import com.wellebex.inquiry.util.InquiryChatUtils;
import com.wellebex.inquiry.util.OnlineChatNavigator;
import com.wellebex.inquiry.util.RegStatusUtils;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.listener.IHttpRequestTimeListener;
import com.wellebex.systemset.enums.ChatMessageConsType;
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest;
import com.wellebex.systemset.netbiz.response.inquiry.CancleRegRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineConsDetailRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineRegDetailRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.callback2.TextCallback;
import app.message.RegCompleteEvent;
import message.RegDeleteEvent;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import org.javatuples.Septet;
import org.json.JSONException;

/**
 * 详情
 */
public class OnlineRegDetailActivity extends WellebexBaseActivity implements IUserStatusListener, Toolbar.OnMenuItemClickListener {

    /**
     * 进入详情需要传的参数
     */
    private static final String KEY_REG_ID = "regId";
    private static final String KEY_CONS_TYPE = "consType";
    /**
     * Read together in readIntentExtras; a missing regId becomes 0 and a missing payFromUserCenter
     * becomes false.
     */
    private static final String KEY_PAY_FROM_USERCENTER = "payFromUserCenter";
    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private TextView patIDTxt;
    @InjectView
    private TextView patinNaValTxt;
    @InjectView
    private TextView sectNameTxt;
    @InjectView
    private TextView regDoctorTxt;
    @InjectView
    private TextView docNameTxt;
    @InjectView
    private TextView createTimeTxt;
    @InjectView
    private TextView treatDateTxt;
    @InjectView
    private TextView totalCostTxt;
    @InjectView
    private TextView descTV;
    @InjectView
    private TextView timeViewTxt;
    @InjectView
    private TextView visitNumTxt;
    @InjectView
    private TextView visitDatePredictTxt;
    @InjectView
    private TextView delTV;
    @InjectView
    private TextView payTV;
    @InjectView
    private TextView consAgainTV;
    @InjectView
    private TextView cancelTV;
    @InjectView
    private TextView payValueTxt;
    @InjectView
    private TextView costTitleTV;
    @InjectView
    private TextView orderReasonTV;
    @InjectView
    private LinearLayout regErrorLayout;
    @InjectView
    private RelativeLayout regDetailLayout;
    @InjectView
    private RelativeLayout consDateLayout;
    @InjectView
    private RelativeLayout payChooseTip;
    @InjectView
    private RelativeLayout visitNumLayout;
    @InjectView
    private RelativeLayout visitDatePredictLayout;
    @InjectView
    private View visitNumView;
    @InjectView
    private View visitDatePredictView;
    @InjectView
    private CustomNoticeView onlineDetailNV;

    /**
     * 挂号实体
     */
    private OnlineRegDetailRes regDetail = new OnlineRegDetailRes();
    /**
     * 问诊实体
     */
    private OnlineConsDetailRes consDetail = new OnlineConsDetailRes();

    /**
     * Compared with ChatMessageConsType.OLT's name in nearly every method to choose between
     * registration data (regDetail) and consultation data (consDetail), so it must be set before
     * the first load.
     */
    private String consType;
    /**
     * Picks the first reload delay (0 or 2000 ms) and the dialog title; the first delayed OLT
     * reload sets it to true, so every later reload runs at once.
     */
    private boolean payFromUserCenter;
    /**
     * Set on each reload and used only as the title of the fill-record dialog in
     * showFillRecordDialog.
     */
    private String dialogTitle;

    /**
     * Holds at most one running timer: startPayCountdown cancels the previous one before it
     * creates another, and onDestroy cancels whatever is left.
     */
    private CountDownHelper countDownTimer;
    /**
     * Sent with every detail, delete and cancel request; it stays 0 when the intent lacks the
     * extra.
     */
    private Long regId;
    /**
     * Copied from the latest detail response in fillDetailViews and passed to the doctor page; it
     * is null until the first load fills it.
     */
    private Long docId;

    /**
     * Set only by the registration-detail response, then parsed to millis and subtracted from the
     * scheduled start time to tell whether the session has begun.
     */
    private String serverTime;//服务器时间

    /**
     * Taken from getRegFee or getConsPrice, depending on consType; a negative value is displayed
     * as ¥ 0.00.
     */
    private Double regFee;//费用
    private String docName;
    /**
     * Taken from whichever detail response arrived last and passed to the doctor page as doc32Id.
     */
    private String docId32;

    /**
     * Fields keep their previous values when there is no intent at all.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            regId = intent.getLongExtra(KEY_REG_ID, 0);
            consType = intent.getStringExtra(KEY_CONS_TYPE);
            payFromUserCenter = intent.getBooleanExtra(KEY_PAY_FROM_USERCENTER, false);
        }
    }

    /**
     * Always fetches the registration detail, whatever consType is; the EventBus handlers call it
     * directly. On success it re-renders the page, and on failure it replaces the page with the
     * error layout.
     */
    private void loadRegDetail() {
        OnlineInquiryRequest.queryRegDetail(this, regId, new IHttpRequestTimeListener<OnlineRegDetailRes>() {
            @Override
            public void onRequestTime(OnlineRegDetailRes res, List<OnlineRegDetailRes> resList, String key, String totalPage, String dateStr) {
                dismissProgress();
                // Stored before the null check, so a response with no body still updates the
                // server time used by the countdown.
                serverTime = dateStr;
                if (null != res) {
                    regDetail = res;
                    docId32 = regDetail.getDocId32();
                    fillDetailViews();
                    updateActionButtons();
                }
            }

            @Override
            public void onFail(String errMsg, String code) {
                dismissProgress();
                showLoadError();
            }
        });
    }

    /**
     * All five buttons share the one debounced listener below, which tells them apart by view id;
     * descTV gets its own listener in bindDescView.
     */
    private void bindClickListeners() {
        payTV.setOnClickListener(clickListener);
        regDoctorTxt.setOnClickListener(clickListener);
        delTV.setOnClickListener(clickListener);
        consAgainTV.setOnClickListener(clickListener);
        cancelTV.setOnClickListener(clickListener);
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(final View preventionView) {
            if (preventionView.getId() == R.id.payTV) {
                // The trailing true is the only thing that distinguishes this call from others in
                // OnlineChatNavigator's API.
                OnlineChatNavigator.openPayChoose(OnlineRegDetailActivity.this, regId, consType, true);
            } else if (preventionView.getId() == R.id.regDoctorTxt) {//挂号医生
                ParamMap paramMap = new ParamMap();
                paramMap.put("consType", consType);
                paramMap.put("doc32Id", docId32);
                // docId and docId32 come from the last rendered response, so before the first load
                // completes they are still null.
                paramMap.putLong("docId", docId);
                startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), paramMap);
            } else if (preventionView.getId() == R.id.delTV) {//删除
                showDeleteDialog();
            } else if (preventionView.getId() == R.id.consAgainTV) {//再次问诊
                ParamMap paramMap = new ParamMap();
                paramMap.put("consType", consType);
                paramMap.put("doc32Id", docId32);
                paramMap.putLong("docId", docId);
                startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), paramMap);
            } else if (preventionView.getId() == R.id.cancelTV) {//取消
                showCancelDialog();
            }
        }
    };

    /**
     * Works out whether the scheduled start has passed, picks a status septet for the order type,
     * applies its button flags, then applies the cancel and pay-status overrides in that order; a
     * later override wins over an earlier one.
     */
    private void updateActionButtons() {
        int isNeedChoose = 1;//1：已到预计开始时间或时间未知，0：尚未开始
        // If either time is blank, isNeedChoose stays 1 and the session is treated as already
        // startable.
        if (!StringUtils2.isBlank(regDetail.getSchStartTime()) && !StringUtils2.isBlank(regDetail.getExpectTime())) {
            Long expectTime = DateUtil.parseToMillis(regDetail.getExpectTime() + " " + regDetail.getSchStartTime());//时间戳类操作
            Long startTime = DateUtil.parseToMillis(serverTime);//时间戳类操作
            // Example: if the scheduled start is 30 minutes after serverTime, differTime =
            // 1,800,000 ms > 0, so isNeedChoose becomes 0.
            Long differTime = expectTime - startTime;//咨询开始时间点-当前时间（大于0表示还没有开始时间）
            if (differTime > 0) {
                isNeedChoose = 0;
            }
        }

        Septet<String, Boolean, Boolean, Boolean, Boolean, Boolean, ?> stateSeptet = null;//0:state,1:payTV,2:delTV,3:consAgainTV,4:cancelTV,5:isNeedChoosePat
        // The OLT branch uses regDetail fields plus isNeedChoose; every other type uses
        // consDetail's pay status, remaining pay seconds and consultation status.
        if (consType.equals(ChatMessageConsType.OLT.getName())) {
            stateSeptet = RegStatusUtils.resolveRegStateDetail(regDetail.getRegStatus(), regDetail.getPayStatus(), regDetail.getPayCountDown(), regDetail.getOltStatus(), isNeedChoose,regDetail.getPatSign());
        } else {
            stateSeptet = RegStatusUtils.resolveRegState(consDetail.getPayStatus(), consDetail.getPayRemainTime().intValue(), consDetail.getConsStatus());
        }

        // Value5 decides whether the countdown tip is shown; a null septet hides every button and
        // stops any running countdown.
        if (stateSeptet != null) {
            startPayCountdown(stateSeptet.getValue5());
            String state = stateSeptet.getValue0();
            payValueTxt.setText(RegStatusUtils.getRegStatusText(this, state));
            //设置按钮是否显示
            payTV.setVisibility(stateSeptet.getValue1() ? View.VISIBLE : View.GONE);
            delTV.setVisibility(stateSeptet.getValue2() ? View.VISIBLE : View.GONE);
            consAgainTV.setVisibility(stateSeptet.getValue3() ? View.VISIBLE : View.GONE);
            cancelTV.setVisibility(stateSeptet.getValue4() ? View.VISIBLE : View.GONE);
        } else {
            startPayCountdown(false);
            payValueTxt.setText("");
            payTV.setVisibility(View.GONE);
            delTV.setVisibility(View.GONE);
            consAgainTV.setVisibility(View.GONE);
            cancelTV.setVisibility(View.GONE);
        }

        //特殊处理：取消按钮按cancelFlag显示，待支付且已超时则不显示
        if (consType.equals(ChatMessageConsType.OLT.getName())) {
            // Example: cancelFlag true, payCountDown -5 and payStatus NoPay hides cancel because
            // the payment window has lapsed; with payCountDown 60 the button stays visible.
            if (regDetail.getCancelFlag()) {
                if (regDetail.getPayCountDown()<0 && regDetail.getPayStatus() == OnlineRegStatusEnums.OrderStatus.NoPay.getOrderStatus()) {
                    cancelTV.setVisibility(View.GONE);
                } else {
                    cancelTV.setVisibility(View.VISIBLE);
                }
            }else {
                cancelTV.setVisibility(View.GONE);
            }
            // Runs only for OLT orders, after the buttons are set, so it can show the chat prompt
            // or the fill-record dialog on every reload.
            showFillRecordDialog(isNeedChoose);
        }

        //特殊处理：支付状态为20或2时只显示取消按钮
        if (regDetail.getPayStatus() != null && (regDetail.getPayStatus() == 20 || regDetail.getPayStatus() == 2)) {
            payTV.setVisibility(View.GONE);
            delTV.setVisibility(View.GONE);
            consAgainTV.setVisibility(View.GONE);
            cancelTV.setVisibility(View.VISIBLE);
        }

        if (regDetail.getPayStatus() != null && regDetail.getPayStatus() == 2) {
            cancelTV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开始支付/咨询时倒计时
     */
    private void startPayCountdown(boolean showPayTip) {
        // Cancelling first means a reload never leaves two timers writing into timeViewTxt.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (showPayTip) {
            payChooseTip.setVisibility(View.VISIBLE);
        } else {
            payChooseTip.setVisibility(View.GONE);
            return;
        }

        // The pay status decides the countdown mode: anything except NoPay counts down to the
        // scheduled start, and NoPay counts down the remaining payment window.
        Integer state = null;
        if (consType.equals(ChatMessageConsType.OLT.getName())) {
            state = regDetail.getPayStatus();
        } else {
            state = consDetail.getPayStatus();
        }

        int consTime = 0;
        if (consType.equals(ChatMessageConsType.OLT.getName())) {
            consTime = regDetail.getPayCountDown();
        } else {
            consTime = consDetail.getPayRemainTime().intValue();
        }

        Long endTime = 0L;
        // The scheduled-start mode always reads regDetail's times and serverTime, even when
        // consType is not OLT.
        if (state == null || state != OnlineRegStatusEnums.OrderStatus.NoPay.getOrderStatus()) {
            if (StringUtils2.isBlank(regDetail.getSchStartTime()) || StringUtils2.isBlank(regDetail.getExpectTime())) {
                payChooseTip.setVisibility(View.GONE);
                return;
            }
            Long expectTime = DateUtil.parseToMillis(regDetail.getExpectTime() + " " + regDetail.getSchStartTime());//时间戳类操作
            Long startTime = DateUtil.parseToMillis(serverTime);//时间戳类操作
            // Example: a scheduled start 90 seconds after serverTime gives endTime = 90,000 ms,
            // ticking every 1,000 ms.
            endTime = expectTime - startTime; //挂号单号的倒计时
            if (endTime <= 0) {//已到时间则不开启倒计时
                payChooseTip.setVisibility(View.GONE);
                return;
            }
            // When this timer finishes, showFillRecordDialog(1) treats the session as started,
            // which brings up the chat prompt if the registration succeeded and is paid.
            countDownTimer = new CountDownHelper(endTime, 1000L, getResources().getString(R.string.wellebex_inquiry_sch_time_left_have_hour), getResources().getString(R.string.wellebex_inquiry_sch_time_left_no_hour), new TextCallback() {
                @Override
                public void onResult(String time) {
                    timeViewTxt.setText(time);
                }

                @Override
                public void onFinish() {
                    showFillRecordDialog(1);
                }
            });
        } else {//需要支付（剩余秒数转换成毫秒）
            // The remaining payment time arrives in seconds, so 900 s becomes 900,000 ms here.
            endTime = consTime * 1000L;
            countDownTimer = new CountDownHelper(endTime, 1000L, getResources().getString(R.string.wellebex_inquiry_pay_time_left_have_hour), getResources().getString(R.string.wellebex_inquiry_pay_time_left_no_hour), new TextCallback() {
                @Override
                public void onResult(String time) {
                    timeViewTxt.setText(time);
                }

                @Override
                public void onFinish() {
                    // When the payment window runs out, the order is reloaded so that the status
                    // and buttons reflect the server's new state.
                    showPayNoticeAndReload();
                }
            });
        }
        countDownTimer.start();
    }

    /**
     * 设置提示并重新加载详情
     */
    private void showPayNoticeAndReload() {
        // Chooses the title used later by the fill-record dialog.
        dialogTitle = payFromUserCenter ? "提示" : "挂号成功";
        onlineDetailNV.setContent(consType.equals(ChatMessageConsType.OLT.getName()) ? DynamicConfigEnum.ORDER_DETAIL_OLT_REMINDER : DynamicConfigEnum.ORDER_DETAIL_CONS_REMINDER);
        showProgress(this);
        if (consType.equals(ChatMessageConsType.OLT.getName())) {
            // For OLT orders the first reload waits 2000 ms unless the user came from the user
            // center; setting the flag afterwards makes every later reload immediate and the title
            // "提示".
            wellebexToolBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    wellebexToolBar.removeCallbacks(this);
                    loadRegDetail();
                    payFromUserCenter = true;
                }
            }, payFromUserCenter ? 0 : 2000);
        } else {
            // The consultation branch neither updates serverTime nor shows the error layout on
            // failure; it only hides the progress indicator.
            OnlineInquiryRequest.queryOnlineConsDetail(this, regId, consType, new IHttpRequestTimeListener<OnlineConsDetailRes>() {
                @Override
                public void onRequestTime(OnlineConsDetailRes res, List<OnlineConsDetailRes> resList, String key, String totalPage, String dateStr) {
                    dismissProgress();
                    if (null != res) {
                        consDetail = res;
                        docId32 = consDetail.getDocId32();
                        fillDetailViews();
                        updateActionButtons();
                    }
                }

                @Override
                public void onFail(String errMsg, String code) {
                    dismissProgress();
                }
            });
        }
    }

    /**
     * 病情描述点击事件
     */
    private void onDescClick(final View view) {
        // Opens the description page for the current registration id with a fixed trailing 0.
        OnlineChatNavigator.openRegDesc(this, consType, regDetail.getRegId(), 0);
    }

    /**
     * Action of the fill-record dialog; it goes through openRegDesc rather than
     * OnlineChatNavigator.openChatRoom.
     */
    private void openChatRoom() {
        OnlineChatNavigator.openRegDesc(this, consType, regDetail.getRegId(), 0);
    }

    /**
     * 绑定详情数据
     */
    private void fillDetailViews() {
        // Copies the doctor name, doctor id and fee into fields for the click handlers, then fills
        // the text views from regDetail for OLT orders or from consDetail otherwise.
        if (consType.equals(ChatMessageConsType.OLT.getName())) {
            setTitle(R.string.wellebex_inquiry_detail);
            docName = regDetail.getDocName();
            docId = regDetail.getDocId();
            regFee = regDetail.getRegFee();
            patinNaValTxt.setText(regDetail.getPatName());
            patIDTxt.setText(regDetail.getAccessPatId() + "");
            sectNameTxt.setText(regDetail.getDeptName());
            docNameTxt.setText(regDetail.getDocName());
            // The admit date is followed by the name DayPeriodUtil gives to the day type.
            treatDateTxt.setText(regDetail.getAdmitDate() + " " + DayPeriodUtil.getDayPeriodName(regDetail.getDayType()));
            consDateLayout.setVisibility(View.VISIBLE);
            visitNumView.setVisibility(View.VISIBLE);
            // The predicted-time row and its divider appear only when both the start and the end
            // are present.
            visitDatePredictView.setVisibility(!TextUtils.isEmpty(regDetail.getExpectStime()) && !TextUtils.isEmpty(regDetail.getExpectEtime())? View.VISIBLE : View.GONE);
            visitDatePredictLayout.setVisibility(!TextUtils.isEmpty(regDetail.getExpectStime()) && !TextUtils.isEmpty(regDetail.getExpectEtime())? View.VISIBLE : View.GONE);
            // The visit-number row and its divider follow whether a signal id is present.
            visitNumLayout.setVisibility(TextUtils.isEmpty(regDetail.getSignalId()) ? View.GONE : View.VISIBLE);
            visitNumView.setVisibility(!TextUtils.isEmpty(regDetail.getSignalId())? View.VISIBLE : View.GONE);
            visitNumTxt.setText(regDetail.getSignalId());
            visitDatePredictTxt.setText(regDetail.getExpectStime()+"~"+regDetail.getExpectEtime());
            // Example: regFee 12.5 gives "¥ 12.50", and -3.0 gives "¥ 0.00".
            totalCostTxt.setText(regFee < 0 ? "¥ 0.00" : new DecimalFormat("¥ 0.00").format(regFee));
            costTitleTV.setText(R.string.wellebex_inquiry_detail_cons_totalcost);
            // createTime is in seconds, so it is multiplied by 1000 before SimpleDateFormat
            // formats it in the device's default time zone.
            createTimeTxt.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(regDetail.getCreateTime().longValue() * 1000L)));//时间文案
            bindDescView(Boolean.TRUE.equals(regDetail.getPatWordFlag()) ,regDetail.getPatSign());
            // The reason text is set only when the value is non-empty; otherwise the view keeps
            // its earlier text.
            if (!TextUtils.isEmpty(regDetail.getFinishReason())) {
                orderReasonTV.setText("原因："+regDetail.getFinishReason());
            }
        } else {
            setTitle(R.string.wellebex_inquiry_detail);
            docName = consDetail.getDocName();
            docId = consDetail.getDocId();
            regFee = consDetail.getConsPrice();
            patinNaValTxt.setText(consDetail.getPatName());
            patIDTxt.setText(consDetail.getAccessPatId() + "");
            sectNameTxt.setText(consDetail.getConsSectName());
            docNameTxt.setText(consDetail.getDocName());
            // Consultations have no schedule, so the date, visit-number and predicted-time rows
            // are all hidden.
            consDateLayout.setVisibility(View.GONE);
            visitNumView.setVisibility(View.GONE);
            visitDatePredictView.setVisibility(View.GONE);
            visitDatePredictLayout.setVisibility(View.GONE);
            visitNumLayout.setVisibility(View.GONE);
            totalCostTxt.setText(regFee < 0 ? "¥ 0.00" : new DecimalFormat("¥ 0.00").format(regFee));
            costTitleTV.setText(R.string.wellebex_inquiry_detail_internet_totalcost);
            createTimeTxt.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(consDetail.getCreateTime().longValue() * 1000L)));//时间文案
            if (!TextUtils.isEmpty(regDetail.getFinishReason())) {
                orderReasonTV.setText("原因："+regDetail.getFinishReason());
            }
        }
    }

    /**
     * Hides the detail layout and fills the error layout's image and two texts; the views are
     * looked up on each call.
     */
    private void showLoadError() {
        regDetailLayout.setVisibility(View.GONE);
        regErrorLayout.setVisibility(View.VISIBLE);
        ImageView regEmptyIV = findViewById(R.id.regEmptyIV);
        TextView regErrorTV = findViewById(R.id.regErrorTV);
        TextView regEmptyTV = findViewById(R.id.regEmptyTV);
        regEmptyIV.setImageResource(R.drawable.wellebex_emptyview_parterror_img);
        regEmptyTV.setText(getString(R.string.wellebex_inquiry_detailinfo_iserror));
        regErrorTV.setText(getString(R.string.wellebex_inquiry_detailinfo_systemerror));
    }

    /**
     * 咨询开始，提示进入聊天
     */
    private void showChatPrompt() {
        // Reached only through showFillRecordDialog, once the registration has succeeded, has been
        // paid and its start time is reached or unknown.
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title(R.string.wellebex_inquiry_order_sch_start)
                .content(R.string.wellebex_inquiry_order_please_click_to_chat)
                .positiveText(R.string.wellebex_inquiry_order_go_chat)
                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Opens the chat room and then reloads, so the detail is current when the
                        // user returns.
                        OnlineChatNavigator.openChatRoom(OnlineRegDetailActivity.this, regDetail.getRegId(), consType, false);
                        showPayNoticeAndReload();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                    }
                }).show();
    }

    /**
     * After confirmation it calls the registration or consultation endpoint according to consType.
     * Any success posts RegDeleteEvent and closes the screen without checking the returned
     * Boolean, and a failure only hides progress.
     */
    private void showDeleteDialog() {
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .content(R.string.wellebex_inquiry_reglist_isdeletedtip)
                .negativeText(R.string.wellebex_inquiry_notice_cancel)
                .positiveText(R.string.wellebex_inquiry_notice_sure)
                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        showProgress(OnlineRegDetailActivity.this);
                        if(consType.equals(ChatMessageConsType.OLT.getName())){
                            OnlineInquiryRequest.queryRegistrationValid(OnlineRegDetailActivity.this, regId, new IHttpRequestListener<Boolean>() {
                                @Override
                                public void onSuccess(Boolean isSuccess, List<Boolean> resList, String totalPage) {
                                    dismissProgress();
                                    EventBus.getDefault().post(new RegDeleteEvent());
                                    finish();
                                }
                                @Override
                                public void onFail(String errMsg, String code) {
                                    dismissProgress();
                                }
                            });
                        }else {
                            OnlineInquiryRequest.queryConsultationValid(OnlineRegDetailActivity.this, regId, new IHttpRequestListener<Boolean>() {
                                @Override
                                public void onSuccess(Boolean isSuccess, List<Boolean> resList, String totalPage) {
                                    dismissProgress();
                                    EventBus.getDefault().post(new RegDeleteEvent());
                                    finish();
                                }

                                @Override
                                public void onFail(String errMsg, String code) {
                                    dismissProgress();
                                }
                            });
                        }
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                    }
                }).show();
    }

    /**
     * After confirmation it cancels the order and reloads. If the response carries responseData,
     * that data is read as a map, and its keys are used to open a refund mini program.
     */
    private void showCancelDialog() {
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title(R.string.wellebex_inquiry_reglist_cancel_title)
                .content(R.string.wellebex_inquiry_reglist_cancel_tip)
                .negativeText(R.string.wellebex_inquiry_notice_cancel)
                .positiveText(R.string.wellebex_inquiry_notice_sure)
                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        showProgress(OnlineRegDetailActivity.this);
                        OnlineInquiryRequest.cancelOnlineOrder(OnlineRegDetailActivity.this, consType, regId, new IHttpRequestListener<CancleRegRes>() {
                            @Override
                            public void onSuccess(CancleRegRes cancleRegRes, List<CancleRegRes> list, String content) {
                                dismissProgress();
                                showPayNoticeAndReload();
                                if (cancleRegRes != null && !TextUtils.isEmpty(cancleRegRes.getResponseData())) {
                                    try {
                                        ParamMap param = new ParamMap(cancleRegRes.getResponseData());
                                        String appId = param.getString("appId");               //小程序id
                                        String pageAuthCode = param.getString("pageAuthCode"); // 页面秘钥
                                        String sceneId = param.getString("sceneId");           // 场景值
                                        String transId = param.getString("transId");           // 退款流水号
                                        String wechatOriginId = param.getString("wechatOriginId"); // 微信id

                                        ParamMap paramMap = new ParamMap();
                                        paramMap.put("sceneId",sceneId);
                                        paramMap.put("pageAuthCode",pageAuthCode);
                                        paramMap.put("transId",transId);

                                        // WeChat is tried first whenever wechatOriginId is
                                        // present; the path embeds the string form of paramMap
                                        // without URL encoding.
                                        if (!TextUtils.isEmpty(wechatOriginId)) {
                                            // 需要获取到微信appid
                                            IWXAPI mWxApi = WXAPIFactory.createWXAPI(OnlineRegDetailActivity.this, OnlineRegDetailActivity.this.getString(com.wellebex.pay.v4.R.string.wellebex_socialize_weixin_appid));
                                            String path = "pages/refundScene/index?jumpMiniProgram=" + paramMap;
                                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                            req.userName = param.getString("wechatOriginId"); // 填小程序原始id
                                            req.path = path; // 拉起小程序页面的可带参路径
                                            // Always opens the release build of the mini program.
                                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                                            mWxApi.sendReq(req);
                                        } else if (!StringUtils2.isEmpty(pageAuthCode) && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty("0")) {
                                            // 跳转支付宝小程序
                                            String path = "pages/refundScene/index?jumpMiniProgram=" + Uri.encode(String.valueOf(paramMap));
                                            String alipayUrl = "alipays://platformapi/startapp?appId=" + Uri.encode(appId) + "&page=" + Uri.encode(path) + "";
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(alipayUrl));
                                            startActivity(intent);
                                        }
                                    } catch (JSONException e) {
                                        // A malformed responseData is only logged; the cancel and
                                        // the reload above have already happened.
                                        AppManager.getInstance().getLogger().error(e.toString());
                                    }
                                }
                            }
                            @Override
                            public void onFail(String message, String errCode) {
                                dismissProgress();
                            }
                        });
                    }
                    @Override
                    public void onNegative( MaterialDialog dialog) {
                    }
                }).show();
    }

    /**
     * The description entry is visible only for OLT orders whose patWordFlag is set; tapping it
     * opens the description page through onDescClick.
     */
    private void bindDescView(boolean patWordFlag, Integer patSign) {
        descTV.setVisibility(consType.equals(ChatMessageConsType.OLT.getName()) && patWordFlag? View.VISIBLE : View.GONE);
        descTV.setText(R.string.wellebex_inquiry_order_desc);
        descTV.setOnClickListener(this::onDescClick);
    }

    /**
     * Does nothing unless the registration succeeded and the order is paid. Example: with
     * isNeedChoose 1 it shows the chat prompt; with 0 and patWordFlag true it asks the user to
     * fill in the condition first.
     */
    private void showFillRecordDialog(int isNeedChoose) {
        if (regDetail.getRegStatus()!=OnlineRegStatusEnums.RegStatus.RegSuccess.getPatStatus()) return;
        if (regDetail.getPayStatus() == OnlineRegStatusEnums.OrderStatus.NoPay.getOrderStatus()) return;
        if (isNeedChoose == 1){
            if (!isFinishing()) {
                // The prompt can arrive from a timer or a network callback after the window is
                // gone, so a BadTokenException is logged rather than allowed to crash.
                try {
                    showChatPrompt();
                }catch (WindowManager.BadTokenException e){
                    AppManager.getInstance().getLogger().error(e.toString());
                }
            }
            return;
        }
        if ((regDetail.getPatWordFlag() !=null && regDetail.getPatWordFlag())) {
            InquiryChatUtils.showOnlineRegDialog(this, dialogTitle, "请尽快填写您的病情信息，并在医生接诊后进行咨询", "前往填写", () -> openChatRoom());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_inquiry_activity_recorddetail;
    }

    /**
     * The extras must be read before showPayNoticeAndReload, which needs consType and regId; the
     * toolbar menu provides the refresh item handled in onMenuItemClick.
     */
    @Override
    protected void initEvents() {
        EventBus.getDefault().register(this);//注册Event监听
        WellebexUserManager.getInstance().addStatusListener(this);
        wellebexToolBar.inflateMenu(R.menu.hs_inquiry_reg_detail_refresh);//为toolbar设置菜单view
        wellebexToolBar.setOnMenuItemClickListener(this);//刷新按钮
        readIntentExtras();
        setupToolbarBack(wellebexToolBar);
        showPayNoticeAndReload();
        bindClickListeners();
    }

    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onLogout() {

    }

    /**
     * Unregisters from the same two sources registered in initEvents and cancels the timer so its
     * ticks stop touching this activity's views.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);//取消注册Event监听
        WellebexUserManager.getInstance().removeStatusListener(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 收到事件后重新加载详情
     */
    public void onEventMainThread(StatusEvent event) {
        loadRegDetail();
    }

    /**
     * 刷新按钮点击事件
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false in every case leaves the event unconsumed.
        if (item.getItemId() == R.id.toolbarRefreshBtn) {
            showPayNoticeAndReload();
        }
        return false;
    }

    /**
     * 收到事件后重新加载详情
     */
    public void onEventMainThread(RegCompleteEvent event) {
        loadRegDetail();
    }
}

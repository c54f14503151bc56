/*
 * Shows one registration order and lets the patient act on it: pay by self-pay or insurance, back
 * out the number, get a refund, send the details by SMS, navigate to the clinic or leave a queue.
 * initEvents reads the intent extras and binds clicks. It then either polls the queue status every
 * three seconds until a registration id arrives, or calls loadRegisterDetail, which copies the
 * server response into shared fields such as patStatus, orderStatus, regType and the patient data.
 * updatePayStatus, showButtons and the payment countdown read those fields, and screens started
 * for request code 1003 report back so the detail reloads.
 */
package com.wellebex.register.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.google.zxing.WriterException;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.advert.utils.GoWXMiniProgramUtilsKt;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.dialog.FeeTypeDialog;
import com.wellebex.bridge.enums.RegisterButtonEnum;
import com.wellebex.bridge.netbiz.response.SubDocInfo;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.bridge.utils.DialogUtils;
import com.wellebex.bridge.utils.PermissionUtils;
import com.wellebex.bridge.utils.TextFormatUtils;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.manager.ActivityManager;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.homepage.view.FixedListView;
import com.wellebex.medical.insurance.utils.PaymentHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.pay.xiehe.netbiz.response.RegWeixinPayEvent;
import com.wellebex.register.R;
import com.wellebex.register.adapter.JointDoctorAdapter;
import com.wellebex.register.enums.RegisterStatusEnums;
import com.wellebex.register.util.RegisterTimeConverter;
import com.wellebex.systemset.enums.WhiteCheckEnums;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.MainTabSwitchEvent;
import com.wellebex.systemset.netbiz.response.inquiry.CancleRegRes;
import com.wellebex.systemset.netbiz.response.register.ButtonRes;
import com.wellebex.systemset.netbiz.response.register.CanWindUpRes;
import com.wellebex.systemset.netbiz.response.register.MIPreRegisterRes;
import com.wellebex.systemset.netbiz.response.register.RefrashPageEvent;
import com.wellebex.systemset.netbiz.response.register.RegisterCancelRes;
import com.wellebex.systemset.netbiz.response.register.RegisterCheckStatusRes;
import com.wellebex.systemset.netbiz.response.register.RegisterDetailMsgRes;
import com.wellebex.systemset.netbiz.response.register.RegisterListRes;
import com.wellebex.systemset.netbiz.response.register.RegisterTabEvent;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;
import callback.MedicalInsuranceCallback;
import app.config3.SysConfigCache;
import app.bluetooth.BluetoothUtil;
import app.callback2.ConfirmCallback;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * 挂号详情页
 */
public class RegisterDetailActivity extends WellebexBaseActivity implements IUserStatusListener, ActivityCompat.OnRequestPermissionsResultCallback{

    @InjectView
    private TextView expiretipTV;  //过期提示
    @InjectView
    private RelativeLayout statusView;
    @InjectView
    private TextView timeViewHintTxt; // 支付倒计时的文字提示
    @InjectView
    private TextView timeViewTxt;  //限制支付时间

    @InjectView
    private TextView payValueTxt;  //挂号状态
    @InjectView
    private TextView payValueHintTxt;
    @InjectView
    private LinearLayout treatProcessLayout; //就诊流程
    @InjectView
    private TextView treatProcessTV;
    @InjectView
    private TextView patinNaTitleTxt;
    @InjectView
    private TextView patinNaValTxt;
    @InjectView
    private TextView patTitleTxt;
    @InjectView
    private TextView patIDTxt;
    @InjectView
    private TextView patNOTitleTV;
    @InjectView
    private View patNOLayout;
    @InjectView
    private TextView patNOTV;

    @InjectView
    private TextView sectNameTitleTxt;
    @InjectView
    private View sectNameLayout;
    @InjectView
    private TextView sectNameTxt;
    @InjectView
    private TextView subjectNameTitleTxt;
    @InjectView
    private View subjectNameLayout;
    @InjectView
    private TextView subjectNameTxt;
    @InjectView
    private TextView docNameTitleTxt;
    @InjectView
    private View docNameLayout;
    @InjectView
    private TextView docNameTxt;
    @InjectView
    private TextView regDoctorTxt;
    @InjectView
    private TextView treatDateTitleTxt;
    @InjectView
    private View treatDateLayout;
    @InjectView
    private TextView treatDateTxt;
    @InjectView
    private TextView visitNumTitleTxt;
    @InjectView
    private View visitNumLayout; //就诊序号
    @InjectView
    private TextView visitNumTxt;
    @InjectView
    private TextView totalCostTitleTxt;
    @InjectView
    private View totalCostLayout; //总费用
    @InjectView
    private TextView totalCostTxt;
    @InjectView
    private TextView visitAddressTitleTxt;
    @InjectView
    private View visitAddressLayout; //就诊院区
    @InjectView
    private TextView visitAddressTxt;
    @InjectView
    private TextView visitPositionTitleTxt;
    @InjectView
    private View visitPositionLayout; //就诊地址
    @InjectView
    private TextView visitPositionTxt;
    @InjectView
    private TextView addressNaviTxt; //挂号详情跳转地图功能点
    @InjectView
    private TextView visitTimeTitleTxt;
    @InjectView
    private View visitTimeLayout; //分时段就诊时间
    @InjectView
    private TextView visitTimeTxt;

    @InjectView
    private TextView createTimeTitleTxt;
    @InjectView
    private View createTimeLayout; //下单时间
    @InjectView
    private TextView createTimeTxt;

    @InjectView
    private TextView registTvOrderNumTitle;
    @InjectView
    private View registTvOrderNumLayout;
    @InjectView
    private TextView registTvOrderNum;


    @InjectView
    private LinearLayout regErrorLayout;
    @InjectView
    private LinearLayout regDetailLayout;
    @InjectView
    private ImageView regRecordTxt;
    @InjectView
    private TextView regSendmsgTxt;
    @InjectView
    private TextView regDetailBackNoTv;
    @InjectView
    private TextView collectTxt; // 病例收集
    @InjectView
    private TextView backNumberTxt; // 退号
    @InjectView
    private TextView cancelTxt; // 退费
    @InjectView
    private TextView payBtn; // 立即支付
    @InjectView
    private TextView cancelQueueBtn; // 取消排队
    @InjectView
    private TextView regHistoryBtn; // 挂号记录
    @InjectView
    private View payChooseTip; // 是否显示未选择支付方式的提示
    @InjectView
    private ImageButton regDetailBackImg; //返回
    @InjectView
    private LinearLayout bottomLL;
    @InjectView
    private CardView cardView;
    @InjectView
    private CustomNoticeView regImportNoticeView;
    @InjectView
    private CustomNoticeView regTreatNoticeView;
    @InjectView
    private FixedListView regDoctorLV;
    @InjectView
    private TextView regDetailTitleTv;
    @InjectView
    private View regDoctorLL;
    @InjectView
    private View regDoctorListLL;
    //挂号费用
    @InjectView
    private TextView feeAllTV;
    @InjectView
    private TextView feeMedicalTV;
    @InjectView
    private LinearLayout medicalView;

    @InjectView
    //除错误页面的其他详情页面出现一些其他提示
    private LinearLayout regFtipLayout;

    /**
     * Registration id sent with every detail, pay, cancel and refund request. It comes from the
     * intent, from a finished queue poll or from a result returned on request code 1003.
     */
    private String regId;// 挂号流水号
    /**
     * Decides how back leaves the page. When true, the caller gets RESULT_OK with the two list
     * flags; when false, the order-finished dialog is shown instead.
     */
    private boolean fromRegList;  //是否从挂号列表跳转,默认false
    /**
     * Chooses the server request in loadRegisterDetail and payClicked, and the "oreg" or "reg"
     * type sent with the insurance requests.
     */
    private boolean isOtherplatReglist; //是否其它平台的挂号
    /**
     * Read from the intent and handed back unchanged to the list screen when the page is left.
     */
    private boolean isPayedReglist;
    private int bizType;
    /**
     * Together with patStatus, selects the branch in updatePayStatus and whether the countdown
     * starts. Both are refreshed by each detail load.
     */
    private Integer orderStatus;// 订单状态
    private Integer patStatus;  //患者挂号状态
    private String regType;     //挂号类型 0预约挂号，1当日挂号，2重复挂号
    private String docName;     //医生姓名
    /**
     * Order time from the response. startCountdown reads its hour as the two characters before the
     * first colon, and the minute and second from the next two colon-separated pieces.
     */
    private String createTime;  //下单时间
    /**
     * Server time; startCountdown compares its time part, after the space, with createTime, so the
     * remaining time is worked out from server values rather than the device clock.
     */
    private String nowTime;     //当前时间
    /**
     * Server status text. updatePayStatus ends by writing it over whatever label its branches
     * chose.
     */
    private String orderStatusText;  //订单状态说明
    private String orderStatusDesc;  //订单状态说明，用于窗口退号待退费的展示
    private String reserveFailReason;//取号失败的原因
    /**
     * Set by applyLanguage from the response language. The countdown handler uses it to pick
     * English or Chinese timer text.
     */
    private boolean isEnglish;     // 是否是英文版本
    /**
     * Comes from medInsType "Y" and is only forwarded to the notice screen; canInsurance below
     * decides whether payOrCheckInsurance offers the fee type dialog.
     */
    private boolean hasMedicalInsurance; //是否有医保卡
    private boolean canInsurance;   //是否开启医保
    private final static int defaultRequestCode = 1;
    private String queueId;
    private String schId;
    private String accessPatId;
    private String docId;
    private String patientPhone;
    private String patientIDCard;
    private String cardNoType;
    private String cardNoTypeName;
    private String internaType;
    /**
     * Taken from the intent, falling back to -666 when absent, then replaced by the patient id in
     * each detail response. Queue polling, insurance and pre-registration requests send it.
     */
    private Long patId;
    private String patName;
    /**
     * minute and second hold the remaining payment time. They are shared by startCountdown, the
     * tick handler, updatePayStatus and gotoPayCenter, and stopCountdown resets both to zero.
     */
    private int minute;
    private int second;
    private Integer hosDistId;
    /**
     * Self-pay amount passed to the pay center when insurance is off. A self-pay check in
     * checkCanWindUp replaces it with the server's self fee.
     */
    private Double cost;
    /**
     * Last response of the SMS request, holding the phone number and the message body.
     */
    private RegisterDetailMsgRes regDetailMsg;
    /**
     * Set to true by showLoadError and to false by any successful detail load. While it is true,
     * the back button goes home and updatePayStatus skips every status branch.
     */
    private boolean isErrorView = false;   // 是否为系统异常提示页面，默认false
    private String expectAddr;
    private String accessDeptCode;        //院内导航使用的科室编码
    private String orderCode;           //跨平台id
    /**
     * Created lazily by scheduleRefresh for queue polling. onDestroy removes its pending messages
     * and clears it.
     */
    private Handler delayHandler;
    /**
     * Patient and schedule data passed in by the caller. showPatientDetail shows it while a queue
     * place has no registration detail yet.
     */
    private RegisterListRes patientDetail;            //传递过来的的患者详情数据
    private Integer isNewOrder;  //是否为新订单
    /**
     * Limits the payment-confirming tip in updatePayStatus to one display per screen instance: 1
     * means not shown yet, 2 means shown.
     */
    private int regSuccessTipState = 1;   // 1：未显示     2：已显示
    /**
     * Tab index from the caller, forwarded unchanged to the pay center.
     */
    private int regTabPosition = 0;  // 跳转到第几个tab选项
    /**
     * Shared by most buttons bound in bindListeners. onDebouncedClick tells the source apart by
     * comparing the view reference with each field, so a new button needs both a branch here and a
     * binding there.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener(){
        @Override
        public void onDebouncedClick(View v) {
            if(v == payBtn){
                //立即支付
               payClicked();
            }else if( v == treatProcessLayout ){
                //就诊流程
                openRegHelp();
            }else if( v == regDoctorTxt ){
                //医生个人简介
                ParamMap paramMap = new ParamMap();
                // The doctor intro opens with docId, which the detail load or showPatientDetail
                // sets, and the formatted doctor name.
                paramMap.put("doc32Id", docId);
                paramMap.put("docName", TextFormatUtils.format(docName));
                startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), paramMap);
            }
            else if(v == regSendmsgTxt){
                //发送短信
                showProgress(RegisterDetailActivity.this);
                // Fetches the detail again with flag 1 to get the SMS phone and text, then starts
                // ACTION_SENDTO with an smsto: URI and the body in the sms_body extra. A null
                // number or -1 counts as missing and shows a toast, as does a null response or a
                // failed request.
                RegisterRequest.getRegisterDetail(RegisterDetailActivity.this, regId,1,new IHttpRequestListener<RegisterDetailMsgRes>() {
                    @Override
                    public void onSuccess(RegisterDetailMsgRes obj, List<RegisterDetailMsgRes> obList, String content) {
                        dismissProgress();
                        if (obj != null) {
                            regDetailMsg = obj;
                            if (regDetailMsg.getSmsPhoneNo() != null && -1 != regDetailMsg.getSmsPhoneNo()) {
                                Uri uri = Uri.parse("smsto:" + regDetailMsg.getSmsPhoneNo());
                                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                                intent.putExtra("sms_body", regDetailMsg.getSmsConent());
                                startActivity(intent);
                            }else{
                                ToastHelper.showToast(RegisterDetailActivity.this,"手机号信息为空");
                            }

                        } else {
                            ToastHelper.showToast(RegisterDetailActivity.this,"获取短信内容失败");
                        }
                    }

                    @Override
                    public void onFail(String code, String content) {
                        dismissProgress();
                        ToastHelper.showToast(RegisterDetailActivity.this,"获取短信内容失败");
                    }
                });
            }else if(v == backNumberTxt || v == cancelTxt){
                // Back-number and refund share one notice screen. The extras carry the patient and
                // order data, and isBackNo or isCancle tells it which action applies. It is
                // started for request 1003, so its result reloads this page in onActivityResult.
                Intent noticeIntent = new Intent(RegisterActionConstants.ACTION_REGISTER_NOTICE.val());
                noticeIntent.putExtra("isNewOrder",isNewOrder);
                noticeIntent.putExtra("regId", regId);
                noticeIntent.putExtra("patId", patId);
                noticeIntent.putExtra("patientName", patName);
                noticeIntent.putExtra("patientPhone", patientPhone);
                noticeIntent.putExtra("patientIDCard", patientIDCard);
                noticeIntent.putExtra("patientIDCardType", cardNoType);
                noticeIntent.putExtra("patientAccId", accessPatId);
                // regType is passed only when present, and it must be a decimal integer string.
                if (regType != null) {
                    noticeIntent.putExtra("regType", Integer.valueOf(regType));
                }
                if (v == backNumberTxt) {
                    noticeIntent.putExtra("isBackNo", true);
                } else {
                    noticeIntent.putExtra("isCancle", true);
                }
                noticeIntent.putExtra("isMedicalInsurance",hasMedicalInsurance);
                noticeIntent.putExtra("canInsurance",canInsurance);
                noticeIntent.putExtra("isOtherplatReglist",isOtherplatReglist);
                noticeIntent.putExtra("patStatus", patStatus);
                noticeIntent.putExtra("regOplat",regOplat);
                startActivityForResult(noticeIntent, 1003);
            } else if (v == addressNaviTxt) {
                showProgress(RegisterDetailActivity.this);
                // Navigation first goes through the interception check for the Navigation type.
                // Only a successful check goes on to request location permissions; a failure just
                // closes the progress.
                SystemSetRequest.submitMsgInterceptType(RegisterDetailActivity.this, false, WhiteCheckEnums.WhiteCheckType.Navigation.getTypeVal(), new IHttpRequestListener<Object>() {
                    @Override
                    public void onFail(String code, String content) {
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(Object obj, List<Object> obList, String content) {
                        dismissProgress();
                        requestLocationPermission();
                    }
                });
            } else if (v == cancelQueueBtn) {
                // The queue is cancelled only after the user confirms. A successful cancel closes
                // this page, and a failure leaves it open with no message.
                DialogUtils.showDoubleButtonMessage(RegisterDetailActivity.this, "确定取消排队？", new ConfirmCallback() {
                    @Override
                    public void onConfirm(boolean value) {
                        if (!value) { // 取消 keeps the queue
                            return;
                        }
                        showProgress(RegisterDetailActivity.this);
                        RegisterRequest.cancelQueueRegister(RegisterDetailActivity.this, queueId, schId, patId, patientIDCard, new IHttpRequestListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean obj, List<Boolean> obList, String content) {
                                dismissProgress();
                                finish();
                            }
                            @Override
                            public void onFail(String code, String content) {
                                dismissProgress();
                            }
                        });
                    }
                });
            } else if (v == regHistoryBtn) {
                // Opens the registration record list, marked as a list of this platform's
                // registrations.
                ParamMap paramMap = new ParamMap();
                paramMap.put("isreglist", true);
                paramMap.put("isOtherplatReglist", false);  //是否其它平台的挂号
                startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_RECORDLIST.val(), paramMap);
            }
        }
    };

    /**
     * 区分关怀版与普通版，设置不同的头背景高度
     */
    private void adjustHeaderBgHeight() {
        // Returns quietly when the layout has no header view. dp becomes pixels with rounding: at
        // density 2.75 the normal 175 dp gives 481.25 + 0.5, truncated to 481 px, and the caring
        // 350 dp gives 963 px.
        View headerBg = findViewById(R.id.registerHeaderBg);
        if (headerBg == null) {
            return;
        }
        String versionType = PreferenceUtils.getString("versionType");
        // The caring mode is the stored versionType "caring"; an empty or any other value keeps
        // the normal height.
        boolean isCaring = (!TextUtils.isEmpty(versionType) && versionType.equals("caring"));
        float density = getResources().getDisplayMetrics().density;
        //关怀版背景图更高
        int dpValue = isCaring ? 350 : 175;
        int heightPixels = (int) (dpValue * density + 0.5f);
        ViewGroup.LayoutParams layoutParams = headerBg.getLayoutParams();
        layoutParams.height = heightPixels;
        headerBg.setLayoutParams(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_register_detail;
    }

    /**
     * The order of calls matters. readIntentExtras must run before bindListeners, which reads
     * channelSource, and before initStatusView, which reads isQueue, regId and the patient fields
     * to start the first load. EventBus and the user listener registered here are removed again in
     * onDestroy.
     */
    @Override
    protected void initEvents() {
        EventBus.getDefault().register(this);
        setBackAwayMode(BackAwayContants.Confirm);
        readIntentExtras();     //获取intent传递参数
        WellebexUserManager.getInstance().addStatusListener(this);
        bindListeners(); //监听
        adjustHeaderBgHeight();  //区分关怀版与普通版，设置不同的头背景高度
        regDetailTitleTv.setText(R.string.wellebex_register_detail_name);
        initStatusView();       //根据参数区分状态，展示不同的布局
    }

    @Override
    public void onLogout() {
     
    }

    /**
     * A login change closes the detail; logout is left with no action.
     */
    @Override
    public void onLogin() {
        finish();
    }

    /**
     * 处理退号、支付等页面的回传数据
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1003 is shared by the notice screen and the pay center. Their result may carry a
        // new regId, and when it is empty the id stored in preferences under "regId" is used. The
        // other-platform flag is also read from the result, as false when missing, so the reload
        // may switch request paths. A missing bundle or any other exception is printed, and the
        // page is then not reloaded.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && null != data) {
            switch (requestCode) {
                case 1003:
                    try {
                        Bundle bundle = data.getExtras();
                        regId = bundle.getString("regId");
                        if(StringUtils2.isEmpty(regId)){
                            regId = PreferenceUtils.getString("regId");
                        }
                        isOtherplatReglist = bundle.getBoolean("isOtherplatReglist");
                        loadRegisterDetail();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to the page once a countdown has been started, and for any
        // other-platform order, so status changes made while the page was hidden are shown.
        if(countdownStarted || isOtherplatReglist){
            loadRegisterDetail();
        }
    }

    /**
     * Cancels the countdown Timer and drops the pending queue refresh messages before the activity
     * goes away, and undoes the registrations made in initEvents.
     */
    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        EventBus.getDefault().unregister(this);
        stopCountdown();
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Pay result event: the progress closes in every case, and the detail reloads only when the
     * event reports a successful payment.
     */
    public void onEventMainThread(RegWeixinPayEvent event){
        dismissProgress();
        if (event != null && event.isPaysuccess()) {
            loadRegisterDetail();
        }
    }

    /**
     * Posted when a detail page is left through its back button or back key. Any page of this
     * class still registered on EventBus closes on it, this one included.
     */
    public void onEventMainThread(RegisterTabEvent event){
        finish();
    }


    /**
     * 初始化状态分流
     */
    private void initStatusView() {
        // A queue entry (isQueue "Y") polls loadQueueStatus and hides the refresh text and the pay
        // card. Everything else, including a null isQueue from the intent, loads the detail
        // directly.
        if("Y".equals(isQueue)){
            loadQueueStatus();
            setPayAreaVisible(true);
        }else{
            setPayAreaVisible(false);
            loadRegisterDetail();
        }
    }

    /**
     * 重写返回键监听事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only while the back button is visible. updatePayStatus hides it
        // while unpaid time remains, so back then falls through to the base class. From a list the
        // page returns RESULT_OK and posts RegisterTabEvent; otherwise the order-finished dialog
        // opens and nothing is posted.
        if (regDetailBackImg.getVisibility() == View.VISIBLE){
            if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (fromRegList) {
                    Intent intent = getIntent();
                    intent.putExtra("isOtherplatReglist" , isOtherplatReglist);
                    intent.putExtra("isPayedReglist" , isPayedReglist);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }else{
                    showBackDialog();
                    return true;
                }
                RegisterTabEvent registerTabEvent = new RegisterTabEvent();
                EventBus.getDefault().post(registerTabEvent);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to PermissionUtils, which calls permissionCallback with the
        // request code that requestLocationPermission used.
        PermissionUtils.onRequestPermissionsResult(this,requestCode,permissions,grantResults,permissionCallback);
    }

    /**
     * 更新是否可以支付的状态
     *
     * @param isFirstLoad 是否是第一次加载，默认false
     */
    private void updatePayStatus(boolean isFirstLoad) {
        // Sets the status label, the payment tip and the back button from patStatus first and
        // orderStatus second; combinations not listed leave the tip and the back button unchanged.
        // After all branches the label is overwritten with orderStatusText from the server, so the
        // branches matter mostly for visibility. The error view takes priority over any status.
        if (isErrorView) {
            regDetailBackImg.setVisibility(View.VISIBLE);
        } else if (RegisterStatusEnums.RegStatus.RegingNeedSure.getPatStatus() == patStatus) {
            payValueTxt.setText(RegisterStatusEnums.RegisterStatusValue.SurefailBackmon.getRegStatusVal());
            payChooseTip.setVisibility(View.GONE);
            regDetailBackImg.setVisibility(View.VISIBLE);
        } else if (RegisterStatusEnums.RegStatus.Regfail.getPatStatus() == patStatus) {
            // A failed registration shows reserveFailReason under the label, and that row is
            // hidden when the reason is empty.
            payValueTxt.setText(RegisterStatusEnums.RegisterStatusValue.RegRegfail.getRegStatusVal());
            payValueHintTxt.setText(reserveFailReason);
            payValueHintTxt.setVisibility(TextUtils.isEmpty(reserveFailReason)?View.GONE:View.VISIBLE);
            payChooseTip.setVisibility(View.GONE);
            regDetailBackImg.setVisibility(View.VISIBLE);
        } else if (RegisterStatusEnums.OrderStatus.BackmonFail.getOrderStatus() == orderStatus) {
            regDetailBackImg.setVisibility(View.VISIBLE);
            payValueTxt.setText(RegisterStatusEnums.RegisterStatusValue.BackmonFail.getRegStatusVal());
            payChooseTip.setVisibility(View.GONE);
        } else if(RegisterStatusEnums.RegStatus.BackNumSucsFeeFail.getPatStatus() == patStatus) {
            // For a window back-number awaiting refund, the server's orderStatusDesc is preferred
            // and the fixed text is the fallback.
            payValueTxt.setText(!TextUtils.isEmpty(orderStatusDesc)?orderStatusDesc:"窗口退号，待退费");
            payChooseTip.setVisibility(View.GONE);
            regDetailBackImg.setVisibility(View.VISIBLE);
        } else if (RegisterStatusEnums.RegStatus.RegSuccess.getPatStatus() == patStatus) {
            if (RegisterStatusEnums.OrderStatus.NoPay.getOrderStatus() == orderStatus) {
                // On a first load, which is the other-platform path, an unpaid order shows no
                // timer and keeps back available, since that path runs no countdown.
                if (isFirstLoad) {
                    payValueTxt.setText(getString(R.string.wellebex_register_detail_nopay));
                    timeViewTxt.setVisibility(View.GONE);
                    payChooseTip.setVisibility(View.GONE);
                    regDetailBackImg.setVisibility(View.VISIBLE);
                } else {
                    // A negative time counts as timed out but keeps the payment tip. Exactly 0:00
                    // switches to the timeout label and hides the tip. Any time left hides the
                    // back button, so back cannot leave the page while the timer runs.
                    if (minute < 0 || second < 0) {
                        payValueTxt.setText(getString(R.string.wellebex_register_detail_nopay));
                        timeViewTxt.setText(getString(R.string.wellebex_register_detail_ordertimeout));
                        payChooseTip.setVisibility(View.VISIBLE);
                        regDetailBackImg.setVisibility(View.VISIBLE);
                    } else {
                        if (minute == 0 && second == 0) {
                            payValueTxt.setText(RegisterStatusEnums.RegisterStatusValue.RegTimeout.getRegStatusVal());
                            payChooseTip.setVisibility(View.GONE);
                            regDetailBackImg.setVisibility(View.VISIBLE);
                            timeViewTxt.setText(getString(R.string.wellebex_register_detail_ordertimeout));
                        } else {
                            payValueTxt.setText(getString(R.string.wellebex_register_detail_nopay));
                            payChooseTip.setVisibility(View.VISIBLE);
                            regDetailBackImg.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (RegisterStatusEnums.OrderStatus.Paying.getOrderStatus() == orderStatus) {
                // The payment-confirming tip appears once per screen instance; regSuccessTipState
                // stays 2 for all later loads.
                if (1 == regSuccessTipState) {
                    showTipDialog(getString(R.string.wellebex_register_detail_regsuccesstip));
                    regSuccessTipState = 2;
                }
                payValueTxt.setText(RegisterStatusEnums.RegisterStatusValue.PayedNeedsure.getRegStatusVal());
                payChooseTip.setVisibility(View.GONE);
                regDetailBackImg.setVisibility(View.VISIBLE);
            } else if (RegisterStatusEnums.OrderStatus.Payed.getOrderStatus() == orderStatus) {
                payValueTxt.setText(RegisterStatusEnums.RegisterStatusValue.RegSuccess.getRegStatusVal());
                payChooseTip.setVisibility(View.GONE);
                regDetailBackImg.setVisibility(View.VISIBLE);
            }
        } else if (RegisterStatusEnums.RegStatus.AutoBacknum.getPatStatus() == patStatus) {
            // An automatically backed-out unpaid order reads as timed out. On a first load the
            // timer text is hidden; on later loads it shows the order timeout text.
            if (RegisterStatusEnums.OrderStatus.NoPay.getOrderStatus() == orderStatus) {
                if (isFirstLoad) {
                    payChooseTip.setVisibility(View.GONE);
                    regDetailBackImg.setVisibility(View.VISIBLE);
                    timeViewTxt.setVisibility(View.GONE);
                } else {
                    payChooseTip.setVisibility(View.VISIBLE);
                    regDetailBackImg.setVisibility(View.VISIBLE);
                    timeViewTxt.setText(getString(R.string.wellebex_register_detail_ordertimeout));
                }
                payValueTxt.setText(RegisterStatusEnums.RegisterStatusValue.RegTimeout.getRegStatusVal());
            } else if (RegisterStatusEnums.OrderStatus.Backmoning.getOrderStatus() == orderStatus) {
                payValueTxt.setText(RegisterStatusEnums.RegisterStatusValue.SurefailBackmon.getRegStatusVal());
                payChooseTip.setVisibility(View.GONE);
                regDetailBackImg.setVisibility(View.VISIBLE);
            } else if (RegisterStatusEnums.OrderStatus.BackmonSuccess.getOrderStatus() == orderStatus) {
                payValueTxt.setText(RegisterStatusEnums.RegisterStatusValue.NonumBackmon.getRegStatusVal());
                payChooseTip.setVisibility(View.GONE);
                regDetailBackImg.setVisibility(View.VISIBLE);
            }
        } else if (RegisterStatusEnums.RegStatus.BackNum.getPatStatus() == patStatus) {
            if (RegisterStatusEnums.OrderStatus.NoPay.getOrderStatus() == orderStatus) {
                payValueTxt.setText(RegisterStatusEnums.RegisterStatusValue.RegCancel.getRegStatusVal());
                payChooseTip.setVisibility(View.GONE);
                regDetailBackImg.setVisibility(View.VISIBLE);
            } else if (RegisterStatusEnums.OrderStatus.Backmoning.getOrderStatus() == orderStatus) {
                payValueTxt.setText(RegisterStatusEnums.RegisterStatusValue.BacknumneedBackmon.getRegStatusVal());
                payChooseTip.setVisibility(View.GONE);
                regDetailBackImg.setVisibility(View.VISIBLE);
            } else if (RegisterStatusEnums.OrderStatus.BackmonSuccess.getOrderStatus() == orderStatus) {
                payValueTxt.setText(RegisterStatusEnums.RegisterStatusValue.BackmonSuccess.getRegStatusVal());
                payChooseTip.setVisibility(View.GONE);
                regDetailBackImg.setVisibility(View.VISIBLE);
            }
        } else if (RegisterStatusEnums.RegStatus.PayTimeout.getPatStatus() == patStatus) {
            if (RegisterStatusEnums.OrderStatus.Backmoning.getOrderStatus() == orderStatus) {
                payValueTxt.setText(RegisterStatusEnums.RegisterStatusValue.PayTimeoutBackmoning.getRegStatusVal());
                payChooseTip.setVisibility(View.GONE);
                regDetailBackImg.setVisibility(View.VISIBLE);
            } else if (RegisterStatusEnums.OrderStatus.BackmonSuccess.getOrderStatus() == orderStatus) {
                payValueTxt.setText(RegisterStatusEnums.RegisterStatusValue.PayTimeout.getRegStatusVal());
                payChooseTip.setVisibility(View.GONE);
                regDetailBackImg.setVisibility(View.VISIBLE);
            }
        } else if (RegisterStatusEnums.RegStatus.InsteadNum.getPatStatus() == patStatus) {
            if (RegisterStatusEnums.OrderStatus.Backmoning.getOrderStatus() == orderStatus) {
                payValueTxt.setText(RegisterStatusEnums.RegisterStatusValue.InsteadNumBackmon.getRegStatusVal());
                payChooseTip.setVisibility(View.GONE);
                regDetailBackImg.setVisibility(View.VISIBLE);
            } else if (RegisterStatusEnums.OrderStatus.BackmonSuccess.getOrderStatus() == orderStatus) {
                payValueTxt.setText(RegisterStatusEnums.RegisterStatusValue.InsteadNum.getRegStatusVal());
                payChooseTip.setVisibility(View.GONE);
                regDetailBackImg.setVisibility(View.VISIBLE);
            }
        } else if (RegisterStatusEnums.RegStatus.WinBacknum.getPatStatus() == patStatus) {
            if (RegisterStatusEnums.OrderStatus.Backmoning.getOrderStatus() == orderStatus) {
                payValueTxt.setText(RegisterStatusEnums.RegisterStatusValue.WinBacknumBackmoning.getRegStatusVal());
                payChooseTip.setVisibility(View.GONE);
                regDetailBackImg.setVisibility(View.VISIBLE);
            } else if (RegisterStatusEnums.OrderStatus.BackmonSuccess.getOrderStatus() == orderStatus) {
                payValueTxt.setText(RegisterStatusEnums.RegisterStatusValue.WinBacknum.getRegStatusVal());
                payChooseTip.setVisibility(View.GONE);
                regDetailBackImg.setVisibility(View.VISIBLE);
            }
        } else if (RegisterStatusEnums.RegStatus.RepeatReg.getPatStatus() == patStatus) {
            if (RegisterStatusEnums.OrderStatus.Backmoning.getOrderStatus() == orderStatus) {
                payValueTxt.setText(RegisterStatusEnums.RegisterStatusValue.RepeatRegBackmoning.getRegStatusVal());
                payChooseTip.setVisibility(View.GONE);
                regDetailBackImg.setVisibility(View.VISIBLE);
            } else if (RegisterStatusEnums.OrderStatus.BackmonSuccess.getOrderStatus() == orderStatus) {
                payValueTxt.setText(RegisterStatusEnums.RegisterStatusValue.RepeatRegRegfail.getRegStatusVal());
                payChooseTip.setVisibility(View.GONE);
                regDetailBackImg.setVisibility(View.VISIBLE);
            }
        }
        //最终以接口返回的订单状态说明为准
        payValueTxt.setText(orderStatusText);
    }

    /**
     * 生成二维码用于院内用户取号
     */
    private void showQrCode()
    {
        // The QR code encodes accessPatId at 800 by 800 pixels. An empty id or a generation error
        // leaves the previous image in place, and errors are only printed.
        if(!TextUtils.isEmpty(accessPatId)){
            try {
                Bitmap qrBitmap = DataMaskUtil.createQrBitmap(accessPatId, 800, 800);
                regRecordTxt.setImageBitmap(qrBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 全部监听
     */
    private void bindListeners() {
        // The timer block is hidden for any order that arrived with a channel source and shown
        // otherwise.
        if(!TextUtils.isEmpty(channelSource)){
            timeViewLL.setVisibility(View.GONE);//隐藏那一块提示的内容
        }else{
            timeViewLL.setVisibility(View.VISIBLE);
        }
        backNumberTxt.setOnClickListener(clickListener);
        cancelTxt.setOnClickListener(clickListener);
        payBtn.setOnClickListener(clickListener);
        treatProcessLayout.setOnClickListener(clickListener);
        regDoctorTxt.setOnClickListener(clickListener);
        regSendmsgTxt.setOnClickListener(clickListener);
        addressNaviTxt.setOnClickListener(clickListener);
        cancelQueueBtn.setOnClickListener(clickListener);
        regHistoryBtn.setOnClickListener(clickListener);
        // The refresh text on the error page reloads the detail with the current regId and request
        // path.
        regDetailBackNoTv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                loadRegisterDetail();
            }
        });
        // 返回按钮
        regDetailBackImg.setOnClickListener(new DebouncedClickListener() {
            // Same three exits as showOverrideHint, plus a RegisterTabEvent after returning to a
            // list. The order-finished dialog branch returns before anything is posted.
            @Override
            public void onDebouncedClick(View v) {
                if(isErrorView){
                    //如果系统异常，返回刷新按钮点击时跳转首页
                    startHomeActivity();
                }else{
                    if (fromRegList) {//从列表跳转来则销毁当前页面，通知挂号列表刷新数据
                        Intent intent = new Intent();
                        intent.putExtra("isOtherplatReglist" , isOtherplatReglist);
                        intent.putExtra("isPayedReglist" , isPayedReglist);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        showBackDialog();
                        return;
                    }
                    //点击回退按钮发送通知刷新挂号列表
                    RegisterTabEvent registerTabEvent = new RegisterTabEvent();
                    EventBus.getDefault().post(registerTabEvent);
                }
            }
        });
    }

    /**
     * 展示病历信息
     */
    private void showPatientInfo() {
        // Also redraws the QR code, so accessPatId must be set before this call.
        patinNaValTxt.setText(patName);
        patIDTxt.setText(accessPatId);
        showQrCode();
    }

    private void showQueueButtons(List<ButtonRes> buttons) {
        // Only reveals buttons: it does not hide ones shown before, and types other than
        // cancel-queue and history are ignored. The server's names replace the button text.
        for (ButtonRes button : buttons) {
            if (RegisterButtonEnum.BIZ_BUTTON_CANCEL_QUEUE.getButtonType().equals(button.getButtonType())) {
                cancelQueueBtn.setVisibility(View.VISIBLE);
                cancelQueueBtn.setText(button.getButtonTypeName());
                bottomLL.setVisibility(View.VISIBLE);
            } else if (RegisterButtonEnum.BIZ_BUTTON_REG_HISTORY.getButtonType().equals(button.getButtonType())) {
                regHistoryBtn.setVisibility(View.VISIBLE);
                regHistoryBtn.setText(button.getButtonTypeName());
                bottomLL.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 返回时弹框提示
     */
    private void showBackDialog() {
        // The positive button calls ActivityManager.only with the main activity's class name and
        // then starts a new registration. For a retry registration it opens the other-platform
        // patient chooser; otherwise it opens the district screen with this patient's data. The
        // negative button goes to the home page.
        new MaterialDialog.Builder(RegisterDetailActivity.this)
                .theme(Theme.LIGHT)
                .title(getString(R.string.wellebex_register_detail_orderfinish))
                .titleColor(getResources().getColor(R.color.wellebex_app_color_87_black))
                .content(getString(R.string.wellebex_register_detail_reglisttip))
                .contentColor(getResources().getColor(R.color.wellebex_app_color_54_black))
                .negativeText(getString(R.string.wellebex_register_detail_backfirstpage))
                .positiveText(getString(R.string.wellebex_register_detail_contientreg))
                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        ActivityManager.getActivityManager().only("com.wellebex.main.activity.MainActivity");
                        if (isRetryReg) {
                            startActivityByAction(RegisterActionConstants.ACTION_REGISTER_OTHERPLATPATCHOOSE.val());
                        } else {
                            ParamMap paramMap = new ParamMap();
                            paramMap.put("isRetryReg", isRetryReg);
                            paramMap.put("patientAccId",accessPatId);
                            paramMap.putLong("patId",patId);
                            paramMap.put("patientName",patName);
                            paramMap.put("patientPhone",patientPhone);
                            paramMap.put("patientIDCard",patientIDCard);
                            startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_HOSDISTRICT_V2.val(), paramMap);
                        }
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        startHomeActivity();
                    }
                }).show();
    }

    private void showTipDialog(String info){
        // Single-button dialog with no action on confirm.
        new MaterialDialog.Builder(RegisterDetailActivity.this)
                .theme(Theme.LIGHT)
                .content(info)
                .positiveText(R.string.wellebex_register_comfirm_know)
                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {

                    }
                }).show();
    }

    /**
     * The Timer fires on its own thread once a second. Its task only posts message 0 to
     * countdownHandler, so the UI updates run in the handler created with the activity. The timer
     * is replaced in startCountdown and dropped by stopCountdown or at 0:00.
     */
    private Timer countdownTimer;
    private TimerTask countdownTask;
    /**
     * Defaults to "N", but readIntentExtras overwrites it and may leave it null, which is why
     * initStatusView tests it with "Y".equals.
     */
    private String isQueue = "N";
    private String channelSource;  // 渠道来源
    /**
     * Seconds left, as sent by the server. Zero or null makes startCountdown derive the time from
     * createTime and nowTime instead.
     */
    private Integer payCountDown = 0; // 支付倒计时
    /**
     * Set at the start of startCountdown even when no timer gets created, and onResume then
     * reloads on every return.
     */
    private boolean countdownStarted = false;

    /**
     * 开始支付倒计时
     */
    private void startCountdown() throws ParseException {
        // Nothing more happens when either time string is empty. nowTime must have a space before
        // its time part, and a non-numeric piece ends the method without a timer.
        countdownStarted = true;
        if(!StringUtils2.isEmpty(createTime)){
            String[] createTimeArray = createTime.split(":");
            if(!StringUtils2.isEmpty(nowTime)){
                String[] now = nowTime.split(" ");
                String[] nowTimeArray = now[1].split(":");
                int createH = 0, createM = 0, createS = 0, nowH = 0, nowM = 0, nowS = 0;
                try {
                    createH = Integer.parseInt(createTimeArray[0].substring(createTimeArray[0].length() - 2, createTimeArray[0].length()));
                    createM = Integer.parseInt(createTimeArray[1]);
                    createS = Integer.parseInt(createTimeArray[2]);
                    nowH = Integer.parseInt(nowTimeArray[0]);
                    nowM = Integer.parseInt(nowTimeArray[1]);
                    nowS = Integer.parseInt(nowTimeArray[2]);
                }catch (NumberFormatException e){
                    return;
                }

                // 差的秒数
                int differentS = 0;
                // Subtracts the way column arithmetic does. When the created seconds exceed the
                // current seconds, 60 is borrowed from the current minute; a current minute of 0
                // becomes 59 instead of -1.
                if (createS > nowS) {
                    differentS = 60 + nowS - createS;
                    // 差1分钟
                    if (nowM > 0) {
                        nowM -= 1;
                    } else {
                        nowM += 59;
                    }
                } else {
                    differentS = nowS - createS;
                }
                // 差的分钟数
                int differentM = 0;
                // The same borrow on minutes takes an hour from nowH, and a current hour string of
                // "00" wraps to 23.
                if (createM > nowM) {
                    differentM = 60 + nowM - createM;
                    if ("00".equals(nowTimeArray[0])) {
                        nowH += 23;
                    } else {
                        nowH -= 1;
                    }
                } else {
                    differentM = nowM - createM;
                }
                // 相同小时
                if ((createH + "").equals(nowH + "")) {
                    // Same hour and no server countdown: the window is five minutes from creation,
                    // counted down from 4:59. Example: created at 10:03:50, now 10:05:10; the
                    // seconds borrow gives differentS 20 and nowM 4, so differentM is 1, minute 4
                    // - 1 = 3 and second 59 - 20 = 39. More than four whole minutes gone gives
                    // 0:00, and the first tick then reloads the detail.
                    if(payCountDown == null || payCountDown == 0){
                        // 在支付时限内倒计时，否则为支付超时
                        if (differentM <= 4 && differentM >= 0) {
                            //获得要显示的分钟
                            minute = 4 - differentM;
                            //传过来的时间是异常变大的，则为0
                            if (minute < 0) {
                                minute = 0;
                            }
                            if (-1 != minute) {
                                //获得要显示的秒
                                second = 59 - differentS;
                                //传过来的时间是异常变大的，则为0
                                if (second < 0) {
                                    second = 0;
                                }
                            } else {
                                second = 0;
                            }
                        } else {
                            minute = 0;
                            second = 0;
                        }
                    }else{
                        // A server countdown takes priority: 125 seconds becomes minute 2 and
                        // second 5.
                        minute = (payCountDown / 60);
                        second = (payCountDown - (minute * 60));
                    }
                    //将倒计时设置为null
                    if (countdownTimer != null) {
                        // Any earlier timer is cancelled before a new one starts, so repeated
                        // loads do not stack timers.
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }
                    if (countdownTask != null) {
                        countdownTask = null;
                    }
                    countdownTask = new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 0;
                            countdownHandler.sendMessage(message);
                        }
                    };
                    countdownTimer = new Timer();
                    // The first tick runs at once, then every 1000 ms.
                    countdownTimer.schedule(countdownTask, 0, 1000);
                } else {
                    // Across different hours the two clocks are not compared. Without a server
                    // countdown the time is set to 0:00 and no timer starts; with one, the timer
                    // runs from it as in the same-hour case.
                    if(payCountDown == null || payCountDown == 0){
                        minute = 0;
                        second = 0;
                    }else{
                        minute = (payCountDown / 60);
                        second = (payCountDown - (minute * 60));
                        //将倒计时设置为null
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                            countdownTimer = null;
                        }
                        if (countdownTask != null) {
                            countdownTask = null;
                        }
                        countdownTask = new TimerTask() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 0;
                                countdownHandler.sendMessage(message);
                            }
                        };
                        countdownTimer = new Timer();
                        countdownTimer.schedule(countdownTask, 0, 1000);
                    }
                }
            }
        }
    }

    /**
     * Background wrapper around startCountdown. doInBackground computes the time and starts the
     * timer. onPostExecute then sets the label and the payment tip from the result, falling back
     * to updatePayStatus(false) and the timeout text when the time is negative.
     */
    private class CountdownTask extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                startCountdown();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                // The label is written only when the server sent no status text. At 0:00 the
                // payment tip is hidden, and with time left it is shown.
                if(minute >= 0 && second >= 0){
                    if(minute == 0 && second == 0){
                        if(TextUtils.isEmpty(orderStatusText)){
                            payValueTxt.setText(getString(R.string.wellebex_register_detail_nopay));
                        }
                        payChooseTip.setVisibility(View.GONE);
                    }else{
                        if(TextUtils.isEmpty(orderStatusText)){
                            payValueTxt.setText(getString(R.string.wellebex_register_detail_nopay));
                        }
                        payChooseTip.setVisibility(View.VISIBLE);

                    }
                }else{
                    updatePayStatus(false);
                    if(TextUtils.isEmpty(orderStatusText)){
                        payValueTxt.setText(getString(R.string.wellebex_register_detail_nopay));
                    }
                    timeViewTxt.setText(getString(R.string.wellebex_register_detail_ordertimeout));
                    payChooseTip.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void stopCountdown() {
        // Also zeroes minute and second, which gotoPayCenter and updatePayStatus read afterwards.
        if(countdownTimer != null){
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if(countdownTask != null){
            countdownTask = null;
        }
        minute = 0;
        second = 0;
    }

    /**
     * One tick per Timer message. It refreshes the pay status with the value before the decrement,
     * then writes the new time with two-digit padding. Example: minute 1, second 0 becomes minute
     * 0, second 59, shown after the prefix string as 00分59秒, or as "Pay countdown 00:59" in
     * English.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // At 0:00 the detail reloads and the timer is dropped; the reload then decides whether
            // a new countdown starts.
            if (minute == 0) {
                if (second == 0) {
                    //倒计时结束
                    loadRegisterDetail();
                    //将倒计时设置为null
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }
                    if (countdownTask != null) {
                        countdownTask = null;
                    }
                }else {
                    // With minute 0 only the seconds count down: 0:10 becomes 0:09, padded to
                    // 00分09秒.
                    updatePayStatus(false);
                    second--;
                    if (second >= 10) {
                        timeViewTxt.setText(isEnglish ? "Pay countdown 0" + minute + ":" + second : getString(R.string.wellebex_register_detail_payremitime)+"0" + minute + "分" + second + "秒");
                    } else {
                        timeViewTxt.setText(isEnglish ? "Pay countdown 0" + minute + ":0" + second : getString(R.string.wellebex_register_detail_payremitime)+"0" + minute + "分0" + second + "秒");
                    }
                }

            } else {
                updatePayStatus(false);
                // At a whole minute the seconds roll over to 59 and the minute drops by one.
                // Minutes of 10 or more are shown without a leading zero.
                if (second == 0) {
                    second = 59;
                    minute--;
                    if (minute >= 10) {
                        timeViewTxt.setText(isEnglish ? "Pay countdown " + minute + ":" + second : getString(R.string.wellebex_register_detail_payremitime)+"" + minute + "分" + second + "秒");
                    } else {
                        timeViewTxt.setText(isEnglish ? "Pay countdown 0" + minute + ":" + second : getString(R.string.wellebex_register_detail_payremitime)+"0" + minute + "分" + second + "秒");
                    }
                } else {
                    second--;
                    if (second >= 10) {
                        if (minute >= 10) {
                            timeViewTxt.setText(isEnglish ? "Pay countdown " + minute + ":" + second : getString(R.string.wellebex_register_detail_payremitime)+"" + minute + "分" + second + "秒");
                        } else {
                            timeViewTxt.setText(isEnglish ? "Pay countdown 0" + minute + ":" + second : getString(R.string.wellebex_register_detail_payremitime)+"0" + minute + "分" + second + "秒");
                        }

                    } else {
                        if (minute >= 10) {
                            timeViewTxt.setText(isEnglish ? "Pay countdown " + minute + ":0" + second : getString(R.string.wellebex_register_detail_payremitime)+"" + minute + "分0" + second + "秒");
                        } else {
                            timeViewTxt.setText(isEnglish ? "Pay countdown 0" + minute + ":0" + second : getString(R.string.wellebex_register_detail_payremitime)+"0" + minute + "分0" + second + "秒");
                        }
                    }
                }
            }
        }
    };

    /**
     * 退号按钮
     */
    private void cancelBackNumber() {
        // Same-day registrations (regType "1") are confirmed with the QR code request, and any
        // other type with the face request. Success posts a switch to the first main tab and
        // closes the page; failure only closes the progress.
        showProgress(RegisterDetailActivity.this);
        if ("1".equalsIgnoreCase(regType)) {
            RegisterRequest.confirmRegisterWithQrCode(RegisterDetailActivity.this, regId, null, new IHttpRequestListener<Boolean>() {
                @Override
                public void onSuccess(Boolean obj, List<Boolean> obList, String content) {
                    dismissProgress();
                    //通知首页刷新
                    EventBus.getDefault().post(new MainTabSwitchEvent(MainTabSwitchEvent.MainTab.FirstView.getCode()));
                    finish();
                }

                @Override
                public void onFail(String code, String content) {
                    dismissProgress();
                }
            });
        }else{
            RegisterRequest.confirmRegisterWithFace(RegisterDetailActivity.this, regId, null, null, new IHttpRequestListener<Boolean>() {
                @Override
                public void onSuccess(Boolean obj, List<Boolean> obList, String content) {
                    dismissProgress();
                    //通知首页刷新
                    EventBus.getDefault().post(new MainTabSwitchEvent(MainTabSwitchEvent.MainTab.FirstView.getCode()));
                    finish();
                }

                @Override
                public void onFail(String code, String content) {
                    dismissProgress();
                }
            });
        }
    }

    /**
     * 退费按钮
     */
    private void launchRefundScene() {
        // The cancel response may carry JSON in responseData. With a pageAuthCode, the sceneId,
        // pageAuthCode and transId go to a refund page in a mini program: WeChat when
        // wechatOriginId is set, otherwise an alipays: deep link when appId is set. With a null
        // response or no responseData, a first-tab switch is posted and the page closes. Malformed
        // JSON is rethrown as a RuntimeException.
        RegisterRequest.cancelRegisterWithReason(this, regId, null, null, null, null, new IHttpRequestListener<CancleRegRes>() {
            @Override
            public void onSuccess(CancleRegRes cancelRegisterRes, List<CancleRegRes> obList, String content) {
                dismissProgress();
                if (cancelRegisterRes!=null && !TextUtils.isEmpty(cancelRegisterRes.getResponseData())) {
                    try {
                        String responseData = cancelRegisterRes.getResponseData();
                        ParamMap respData = new ParamMap(responseData);
                        String appId = respData.getString("appId");
                        String pageAuthCode = respData.getString("pageAuthCode");
                        String sceneId = respData.getString("sceneId");
                        String transId = respData.getString("transId");
                        String wechatOriginId = respData.getString("wechatOriginId");
                        if(!StringUtils2.isEmpty(pageAuthCode)){
                            ParamMap params = new ParamMap();
                            params.put("sceneId", sceneId);
                            params.put("pageAuthCode", pageAuthCode);
                            params.put("transId", transId);
                            if (!TextUtils.isEmpty(wechatOriginId)) {
                                // 通过微信小程序退费
                                IWXAPI api = WXAPIFactory.createWXAPI(RegisterDetailActivity.this, getString(com.wellebex.pay.v4.R.string.wellebex_socialize_weixin_appid));
                                // The WeChat path carries params.toString() unencoded, and the
                                // release type of the mini program is requested.
                                String path = "pages/refundScene/index?jumpMiniProgram=" + params.toString();
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = respData.getString("wechatOriginId");
                                req.path = path;
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                                api.sendReq(req);
                            }else if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty("0")) {
                                // 通过支付宝小程序退费
                                String path = "pages/refundScene/index?jumpMiniProgram=" + Uri.encode(params.toString());
                                // Here the parameter text is encoded into the path, and the whole
                                // path is encoded again as the page value of the deep link.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?appId="+Uri.encode(appId)+"&page=" + Uri.encode(path)));
                                startActivity(intent);
                            }
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }else{
                    //通知首页刷新
                    EventBus.getDefault().post(new MainTabSwitchEvent(MainTabSwitchEvent.MainTab.FirstView.getCode()));
                    finish();
                }
            }

            @Override
            public void onFail(String code, String content) {
                dismissProgress();
            }
        });
    }

    /**
     * 检查是否可以走医保支付
     */
    private void checkCanWindUp(int value) {
        // A value of 1 asks for insurance ("Y"); any other value asks for self-pay ("N"). The
        // progress shown here is closed by gotoPayCenter, by a refused card type, by a failed
        // check or by a failure later in the insurance flow.
        showProgress(RegisterDetailActivity.this);
        RegisterRequest.checkCanWindUp(RegisterDetailActivity.this, patId, regId, isOtherplatReglist ? "oreg" : "reg", value == 1 ? "Y" : "N", new IHttpRequestListener<CanWindUpRes>() {
            @Override
            public void onSuccess(CanWindUpRes canWindUpRes, List<CanWindUpRes> canWindUpResList, String content) {
                if(value == 1) {
                    // Insurance needs hasCheck true and the card type found in the configured
                    // document types: a non-empty code equal to one of the codes there. A refused
                    // type shows the configured reminder with cardNoTypeName formatted into it.
                    if (canWindUpRes.getHasCheck()!=null && canWindUpRes.getHasCheck()) {
                        if (!SysConfigCache.hasConfigCode(DynamicConfigEnum.MEDICAL_INSURANCE_DOCUMENT_TYPE, cardNoType)) {
                            dismissProgress();
                            DialogUtils.showSingleButtonText(RegisterDetailActivity.this, String.format(SysConfigCache.getConfigValue(DynamicConfigEnum.REMINDER_MEDICARE_DOCUMENT_TYPE_POP), cardNoTypeName) , "我知道了");
                        } else {
                            // 启动医保
                            startMedicalInsurance();
                        }
                    } else {
                        // A null or false hasCheck ends the insurance attempt with no message.
                        dismissProgress();
                    }
                }else{
                    // Self-pay uses the server's self fee and stores it in cost; the total and
                    // insurance parts are passed as 0.0.
                    cost = canWindUpRes.getSelfFee();
                    gotoPayCenter(cost, 0.0, 0.0);
                }
            }
            @Override
            public void onFail(String code, String content) {
                dismissProgress();
            }
        });
    }

    /**
     * 取消挂号
     */
    private void cancelRegister() {
        // Orders from the 114_platform channel are not cancelled here, and a toast points back to
        // the original booking route. A successful cancel posts RefrashPageEvent and closes this
        // page.
        if (channelSource.equals("114_platform")) {
            ToastHelper.showToast("114号源请至原预约途径取消");
            return;
        }
        showProgress(RegisterDetailActivity.this);
        RegisterRequest.cancelRegister(this, accessPatId, patStatus, regId, null, null, null, null, new IHttpRequestListener<RegisterCancelRes>() {
            @Override
            public void onSuccess(RegisterCancelRes obj, List<RegisterCancelRes> obList, String content) {
                dismissProgress();
                EventBus.getDefault().post(new RefrashPageEvent());
                finish();
            }

            @Override
            public void onFail(String code, String content) {
                dismissProgress();
            }
        });
    }

    /**
     * 启动医保支付
     */
    private void startMedicalInsurance() {
        // The progress shown in onVerified stays up through requestPreRegisterFee until gotoPayCenter
        // or a failure closes it.
        PaymentHelper.startPay(this, cardNoType, patientIDCard, patName, String.valueOf(patId), patientPhone, SysConfigCache.getConfigValue(DynamicConfigEnum.MEDICARE_BUS_INIT_BASE_URL), new MedicalInsuranceCallback() {
            // PaymentHelper drives the insurance check. onVerified shows the progress, onQrCode
            // hands the payment URL to the pre-registration request, and onFail closes the
            // progress and shows the code and result in a toast.
            @Override
            public void onVerified() {
                showProgress(RegisterDetailActivity.this);
            }

            @Override
            public void onQrCode(String payUrl) {
                requestPreRegisterFee(payUrl);
            }

            @Override
            public void onFail(String code, String result) {
                dismissProgress();
                ToastHelper.showToast("code:" + code + " result:" + result);
            }
        });
    }

    /**
     * 请求预挂号
     */
    private void requestPreRegisterFee(final String payUrl) {
        // Pre-registration sends the payment URL, the order type and whether internaType is "1".
        // Its self, total and insurance fees go to the pay center, and a failure closes the
        // progress without a message.
        RegisterRequest.getMIPreRegister(this, patId, regId, isOtherplatReglist ? "oreg" : "reg", payUrl,
                "1".equals(internaType),
                new IHttpRequestListener<MIPreRegisterRes>() {
                    @Override
                    public void onSuccess(MIPreRegisterRes mIPreRegisterRes, List<MIPreRegisterRes> list, String content) {
                        gotoPayCenter(mIPreRegisterRes.getSelfFee(),mIPreRegisterRes.getTotalFee(),mIPreRegisterRes.getMedicalFee());
                    }
                    @Override
                    public void onFail(String code, String content) {
                        dismissProgress();
                    }
                });
    }

    /**
     * 前往支付页面
     */
    private void gotoPayCenter(Double selfFee, Double totalFee, Double medicalFee) {
        // Besides the three fees, the pay center gets the remaining minute and second and is
        // started for request 1003, so a returned result reloads this page. Other-platform orders
        // also carry orderCode and the patient data.
        dismissProgress();
        ParamMap paramMap = new ParamMap();
        paramMap.putDouble("cost", selfFee);
        paramMap.putDouble("feeAll", totalFee);
        paramMap.putDouble("medicalFee", medicalFee);
        paramMap.put("regId", regId);
        paramMap.put("minute", minute);
        paramMap.put("second", second);
        paramMap.put("regType", regType);
        paramMap.put("isOtherplatReglist", isOtherplatReglist);
        paramMap.put("regTabPosition", regTabPosition);
        paramMap.put("fromDetail", true);

        if (isOtherplatReglist) {
            paramMap.put("orderCode",orderCode);
            paramMap.putLong("patId", patId);
            paramMap.put("patientAccId", accessPatId);
            paramMap.put("patientName", patName);
            paramMap.put("patientPhone",patientPhone);
            paramMap.put("patientIDCard",patientIDCard);//传递的患者的身份证
        }
        // 前往支付页面
        startActivityForResultByActionWithParams(RegisterActionConstants.ACTION_REGISTER_PAY_CENTER.val(),1003,paramMap);
    }

    /**
     * 底部按钮，退号，缴费，取消等
     *
     * @param buttons
     */
    private void showButtons(List<ButtonRes> buttons,Integer orderStatus) {

        // For order status 2 a back-number button is made sure of: one is added when the list is
        // null, empty or has neither a "cancel" nor a "bounce" entry. Example: a list holding only
        // a pay button gains a "bounce" button named 退号.
        if(orderStatus!=null && orderStatus==2){
            if (buttons == null || buttons.isEmpty() ) {
                buttons = new ArrayList<ButtonRes>();
                ButtonRes button = new ButtonRes();
                button.setButtonType("bounce");
                button.setButtonTypeName("退号");
                buttons.add(button);
            }else{
                Boolean isCancel = false;
                Boolean isBounce = false;
                for(int i = 0;i < buttons.size();i++){
                    if(buttons.get(i).getButtonType().equals("cancel")){
                        isCancel = true;
                    }
                    if(buttons.get(i).getButtonType().equals("bounce")){
                        isBounce = true;
                    }
                }
                if(!isCancel && !isBounce){
                    ButtonRes button = new ButtonRes();
                    button.setButtonType("bounce");
                    button.setButtonTypeName("退号");
                    buttons.add(button);
                }
            }
        }
        // An empty list leaves the buttons as they were. Otherwise the six action buttons are
        // hidden first and then shown one by one from the list, with the server's names as their
        // text.
        if (buttons == null || buttons.isEmpty() ) {
            return;
        }

        payBtn.setVisibility(View.GONE);
        cancelTxt.setVisibility(View.GONE);
        collectTxt.setVisibility(View.GONE);
        backNumberTxt.setVisibility(View.GONE);
        cancelQueueBtn.setVisibility(View.GONE);
        regHistoryBtn.setVisibility(View.GONE);
        for (ButtonRes button : buttons) {
            // bottomLL opens as soon as the list has any entry, even one whose type matches no
            // button.
            bottomLL.setVisibility(View.VISIBLE);
            if (RegisterButtonEnum.BIZ_BUTTON_PAY.getButtonType().equals(button.getButtonType())) {
                payBtn.setVisibility(View.VISIBLE);
                payBtn.setText(button.getButtonTypeName());
            } else if (RegisterButtonEnum.BIZ_BUTTON_CANCEL.getButtonType().equals(button.getButtonType())) {
                cancelTxt.setVisibility(View.VISIBLE);
                cancelTxt.setText(button.getButtonTypeName());
            } else if (RegisterButtonEnum.BIZ_BUTTON_BOUNCE.getButtonType().equals(button.getButtonType())) {
                backNumberTxt.setVisibility(View.VISIBLE);
                backNumberTxt.setText(button.getButtonTypeName());
            } else if (RegisterButtonEnum.BIZ_BUTTON_CASE_HISTORY.getButtonType().equals(button.getButtonType())) {
                collectTxt.setVisibility(View.VISIBLE);
                collectTxt.setText(button.getButtonTypeName());
            }
        }
    }

    /**
     * 病例收集
     */
    private void setupCollectFrame(final RegisterListRes registerListRes, final boolean fromList ) {
        // State "1" opens the collection dialog on every load. The collect button listener is set
        // in any case, and both lead to the collection page through openCollectUrl.
        if ("1".equals(registerListRes.getCollectFrameState())) {
            //弹框提示病例收集，内容为空时不显示文字
            String content = registerListRes.getCollectFrameContent();
            new MaterialDialog.Builder(RegisterDetailActivity.this)
                    .theme(Theme.LIGHT)
                    .title(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_collect_tip,R.string.wellebex_register_collect_tip_en,isEnglish))
                    .content(content==null?"":content)
                    .negativeText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_collect_wait,R.string.wellebex_register_collect_wait_en,isEnglish))
                    .positiveText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_collect_go,R.string.wellebex_register_collect_go_en,isEnglish))
                    .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                    .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            openCollectUrl(registerListRes, fromList);
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {

                        }
                    }).show();
        }
        collectTxt.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openCollectUrl(registerListRes, fromList);
            }
        });
    }

    /**
     * 根据语言切换中英文文案
     * @param isEn
     */
    private void applyLanguage(boolean isEn){
        // Stores the flag for the countdown text and switches the titles and labels below between
        // their Chinese and English strings.
        isEnglish = isEn;
        regDetailTitleTv.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_detail_name,R.string.wellebex_register_detail_name_en,isEn));
        regDetailBackNoTv.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_refresh_btn,R.string.wellebex_register_refresh_btn_en,isEn));
        treatProcessTV.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_detail_treatprocess,R.string.wellebex_register_detail_treatprocess_en,isEn));
        patinNaTitleTxt.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_detail_patname,R.string.wellebex_register_detail_patname_en,isEn));
        regSendmsgTxt.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_comfirm_sendmsg,R.string.wellebex_register_comfirm_sendmsg_en,isEn));
        patTitleTxt.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_detail_patid,R.string.wellebex_register_detail_patid_en,isEn));
        patNOTitleTV.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_detail_patno,R.string.wellebex_register_detail_patno_en,isEn));
        sectNameTitleTxt.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_detail_sectname,R.string.wellebex_register_detail_sectname_en,isEn));
        subjectNameTitleTxt.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_confirm_regsubject,R.string.wellebex_register_confirm_regsubject_en,isEn));
        docNameTitleTxt.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_detail_doctorname,R.string.wellebex_register_detail_doctorname_en,isEn));
        regDoctorTxt.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_comfirm_docintro,R.string.wellebex_register_comfirm_docintro_en,isEn));
        treatDateTitleTxt.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_confirm_visitdate,R.string.wellebex_register_confirm_visitdate_en,isEn));
        visitNumTitleTxt.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_confirm_visitindex,R.string.wellebex_register_confirm_visitindex_en,isEn));
        totalCostTitleTxt.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_detail_totalcost,R.string.wellebex_register_detail_totalcost_en,isEn));
        visitAddressTitleTxt.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_detail_treataddress,R.string.wellebex_register_detail_treataddress_en,isEn));
        visitPositionTitleTxt.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_detail_treatplace,R.string.wellebex_register_detail_treatplace_en,isEn));
        addressNaviTxt.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_detail_naviaddr,R.string.wellebex_register_detail_naviaddr_en,isEn));
        visitTimeTitleTxt.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_confirm_treatmenttime,R.string.wellebex_register_confirm_treatmenttime_en,isEn));
        createTimeTitleTxt.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_detail_ordertime,R.string.wellebex_register_detail_ordertime_en,isEn));
        registTvOrderNumTitle.setText(LanguageUtils.pickByLanguageFlag(R.string.hs_register_detail_order_num , R.string.hs_register_detail_order_num_en , isEn));

        expiretipTV.setText(LanguageUtils.pickByLanguageFlag(R.string.wellebex_register_detail_expiretip,R.string.wellebex_register_detail_expiretip_en,isEn));
        timeViewHintTxt.setText(isEn ? "Timeout automatically expires" : "超时自动失效");
    }

    /**
     * 就诊流程
     */
    private void openRegHelp() {
        // The help page URL comes from the page config request. On failure the loading state is
        // cleared and nothing opens.
        showLoadingState();
        SystemSetRequest.getPageConfig(RegisterDetailActivity.this, "2_1_5_help", new IHttpRequestListener<String>() {
            @Override
            public void onSuccess(String s, List<String> obList, String content) {
                showContent();
                ParamMap paramMap = new ParamMap();
                paramMap.put("articlelUrl", s);
                paramMap.put("articleTitle", getString(R.string.wellebex_register_detail_reghlep));
                startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), paramMap);
            }

            @Override
            public void onFail(String code, String content) {
                showContent();
            }
        });
    }

    /**
     * 展示病人信息
     */
    private void showPatientDetail() {
        // Fills the page from the caller's patientDetail while a queue place has no registration
        // detail. Visit number, cost, address, order time and order number are hidden here.
        if (patientDetail == null) {
            return;
        }
        patinNaValTxt.setText(patientDetail.getPatName());
        patIDTxt.setText(patientDetail.getAccessPatId());
        String patNo = patientDetail.getDocumentId();
        patNOTV.setText(patNo);
        patNOLayout.setVisibility(TextUtils.isEmpty(patNo) ? View.GONE : View.VISIBLE);
        String departName = patientDetail.getDeptName();
        sectNameTxt.setText(departName);
        sectNameLayout.setVisibility(TextUtils.isEmpty(departName) ? View.GONE : View.VISIBLE);

        String subjectName = patientDetail.getSubjectName();
        subjectNameTxt.setText(subjectName);
        subjectNameLayout.setVisibility(TextUtils.isEmpty(subjectName) ? View.GONE : View.VISIBLE);

        // sourceType 1 shows the joint clinic doctor list instead of a single doctor. The
        // readIntentExtras default, Integer.MIN_VALUE, takes the single-doctor branch.
        if (sourceType == 1) {
            //联合门诊
            showDoctorList();
        } else {
            docId = patientDetail.getDocId();
            docName = patientDetail.getDocName();
            docNameTxt.setText(docName);
            docNameLayout.setVisibility(TextUtils.isEmpty(docName) ? View.GONE : View.VISIBLE);
        }
        // Schedule date and week day are joined with no separator.
        String takeTime = patientDetail.getSchDate()+patientDetail.getWeekDay();
        treatDateTxt.setText(takeTime);
        treatDateLayout.setVisibility(TextUtils.isEmpty(takeTime) ? View.GONE : View.VISIBLE);
        String visitTime = "";
        //心理医学科只显示时间段
        if((!TextUtils.isEmpty(patientDetail.getDeptName())&&patientDetail.getDeptName().contains("心理医学科"))||(!TextUtils.isEmpty(patientDetail.getSubjectName())&&patientDetail.getSubjectName().contains("心理医学科"))){
            // For the psychological medicine department, matched by department or subject name,
            // only the start time is shown. Other departments put the RegisterTimeConverter
            // day-type text before it.
            visitTime=TextUtils.isEmpty(patientDetail.getStartTime()) ? "" : patientDetail.getStartTime();
        }else{
            visitTime = RegisterTimeConverter.codeToDayType(patientDetail.getDayType()) +
                    (TextUtils.isEmpty(patientDetail.getStartTime()) ? "" : patientDetail.getStartTime());
        }
        //分时段就诊时间
        visitTimeTxt.setText(visitTime);
        visitTimeLayout.setVisibility(TextUtils.isEmpty(visitTime) ? View.GONE : View.VISIBLE);

        // Rows this data does not fill are hidden so stale values do not show.
        visitNumLayout.setVisibility(View.GONE);
        totalCostLayout.setVisibility(View.GONE);
        visitAddressLayout.setVisibility(View.GONE);
        visitPositionLayout.setVisibility(View.GONE);
        createTimeLayout.setVisibility(View.GONE);
        registTvOrderNumLayout.setVisibility(View.GONE);
    }

    private void scheduleRefresh() {
        // Polls the queue status three seconds later through message 1; the handler holds the
        // activity only weakly.
        if (delayHandler == null) {
            delayHandler = new ReloadHandler(this);
        }
        Message handlerMsg = delayHandler.obtainMessage(1);
        delayHandler.sendMessageDelayed(handlerMsg, 3000);
    }

    /**
     * 查看院内导航
     */
    private void openMiniProgramMap() {
        // Picks the building id from hosDistId: 1 uses the east resource, any other value the west
        // one, and null leaves it empty.
        String bdid;
        if (hosDistId != null) {
            if (hosDistId == 1) {
                bdid = getResources().getString(R.string.wellebex_app_daxi_bdid_east); // 东院
            } else {
                bdid = getResources().getString(R.string.wellebex_app_daxi_bdid_west); // 西院
            }
        }else {
            bdid = "";
        }

        ParamMap param = new ParamMap();
        // Both placeholders in the path template are filled by plain string replacement, and an
        // absent department code becomes empty.
        param.put("path", "pages/index/map?token=YOUR_MAP_TOKEN&bdid={bdid}&projName=DXOneMap_v3&page=MapPage&method=showPois&deptids={deptids}&style=yiyuan".replace("{bdid}", bdid).replace("{deptids}", accessDeptCode == null ? "" : accessDeptCode));
        param.put("username", "YOUR_MINI_PROGRAM_ORIGIN_ID");  //原始ID
        param.put("type", "0");
        GoWXMiniProgramUtilsKt.launchMiniProgramWithConfirm(this, param.toString(), new ParamMap(), true);
    }


    /**
     * 读取intent参数
     */
    private void readIntentExtras() {
        // Defaults when extras are missing: false for the flags, fromRegList unchanged, patId
        // -666, hosId Long.MIN_VALUE, sourceType Integer.MIN_VALUE, bizType 1, and null for
        // strings and parcelables.
        Intent intent = getIntent();
        if(null != intent)
        {
            regOplat = intent.getBooleanExtra("regOplat", false);
            // 是否为系统异常页面
            isErrorView = intent.getBooleanExtra("isErrorView", false);
            // 是否为重复挂号入口
            isRetryReg = intent.getBooleanExtra("isRetryReg", false);
            // 页面是否由挂号列表页面发送
            fromRegList = intent.getBooleanExtra("isReglistenter", fromRegList);
            regId = intent.getStringExtra("regId");
            isOtherplatReglist = intent.getBooleanExtra("isOtherplatReglist", false);   //是否其它平台的挂号
            isPayedReglist = intent.getBooleanExtra("isPayedReglist", false);
            regTabPosition = intent.getIntExtra("regTabPosition",0);
            isQueue = intent.getStringExtra("isQueue");
            queueId = intent.getStringExtra("queueId");
            schId = intent.getStringExtra("schId");
            // This value is replaced once a detail response arrives.
            patId = intent.getLongExtra("patId", -666L);
            patientIDCard = intent.getStringExtra("patientIDCard");
            patientDetail = intent.getParcelableExtra("patientDetail");
            hosId = intent.getLongExtra("hosId",Long.MIN_VALUE);    // 医院院区编号
            sourceType = intent.getIntExtra("sourceType", Integer.MIN_VALUE);    // 联合门诊数据来源
            bizType = intent.getIntExtra("bizType", 1);
            subDocInfoList = intent.getParcelableArrayListExtra("subDocInfoList");//医生信息
            channelSource = intent.getStringExtra("channelSource");// 渠道来源
        }
    }

    /**
     * 打开地图权限请求
     */
    private void requestLocationPermission(){
        // Request code 1101 ties the result to the map branch in permissionCallback.
        PermissionUtils.requestPermissions(this, 1101,
                permissionCallback,
                PermissionUtils.PermissionEnums.PERMISSION_ACCESS_FINE_LOCATION,
                PermissionUtils.PermissionEnums.PERMISSION_ACCESS_COARSE_LOCATION);
    }

    /**
     * 权限监听
     */
    private PermissionUtils.PermissionResultListener permissionCallback = new PermissionUtils.PermissionResultListener(){

        // For the map request, the map opens only when Bluetooth is also ready. Otherwise a toast
        // asks for Bluetooth and BluetoothUtil.ensureEnabled is called.
        @Override
        public void onPermissionGranted(int requestCode, boolean allPermissionGranted) {
            if (requestCode == 1101) {
                if (BluetoothUtil.isReady(RegisterDetailActivity.this)) {
                    openMiniProgramMap();
                }else{
                    ToastHelper.showToast(R.string.wellebex_please_open_bluetooth);
                    BluetoothUtil.ensureEnabled(RegisterDetailActivity.this);
                }
            }
        }

        @Override
        public void onPermissionDenied(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 1101) {
                // A denial shows a dialog leading to the settings page, with request code 1102.
                DataMaskUtil.showPermissionSettingDialog(RegisterDetailActivity.this, 1102,"", "需要定位权限才能正常使用", "", "前往设置");
            }
        }

        @Override
        public void onPermissionIsNull(int requestCode) {
        }
    };



    /**
     * 加载挂号详情数据
     */
    private void loadRegisterDetail() {
        // Two request paths share the same handling. Other-platform orders use
        // getRegisterListByOrder with bizType, and the rest use getRegisterListByChannel with
        // channelSource. Both copy the response into fields, fill the form and the buttons, and
        // show the error view on failure or a null response. Only the channel path starts the
        // payment countdown.
        showProgress(RegisterDetailActivity.this);
        if (isOtherplatReglist) {
            // The extra footer tips are hidden for other-platform orders and shown for own-channel
            // ones.
            regFtipLayout.setVisibility(View.GONE);
            RegisterRequest.getRegisterListByOrder(RegisterDetailActivity.this, regId, bizType, new IHttpRequestListener<RegisterListRes>() {
                @Override
                public void onSuccess(RegisterListRes data, List<RegisterListRes> obList, String content) {
                    dismissProgress();
                    if (data == null) {
                        showLoadError();
                    } else {
                        // The language is applied before other text, so the patient-status-20
                        // notice just below replaces the localized timer hint.
                        applyLanguage("en".equals(data.getLanguage()));
                        // Patient status 20 replaces the timer hint with a fixed notice and hides
                        // the timer text.
                        if (data.getPatStatus() != null && data.getPatStatus() == 20) {
                            timeViewHintTxt.setText("因系统升级，就诊日期在2024年10月1日及之后的号源暂不支持提前缴费取号，请关注后续通知，感谢");
                            timeViewTxt.setVisibility(View.GONE);
                        }
                        regDetailLayout.setVisibility(View.VISIBLE);
                        isErrorView = false;

                        // These fields feed updatePayStatus, showButtons, the pay and insurance
                        // requests and the notice screen, so they are set before those calls
                        // below.
                        hosDistId = data.getHosDistId();
                        orderStatus = data.getOrderStatus();
                        patStatus = data.getPatStatus();
                        orderStatusDesc = data.getOrderStatusStr();
                        orderStatusText = data.getOrderStatusStr();
                        cost = data.getCost();
                        regType = data.getRegType();
                        createTime = data.getCreateTime();//下单时间
                        nowTime = data.getNowTime();//当前时间：yyyy-mm-dd hh:mm:ss
                        internaType = data.getInternaType();
                        patId = data.getPatId();//传递的患者id
                        patientPhone = data.getPhoneNo();//传递的患者的电话号码
                        patientIDCard = data.getCardNo();//传递的患者的身份证
                        cardNoType = data.getCardNoType();//传递的患者证件类型
                        cardNoTypeName = data.getCardNoTypeName(); // 证件类型名称
                        canInsurance = "Y".equals(data.getCanInsurance());
                        hasMedicalInsurance = "Y".equals(data.getMedInsType());
                        orderCode = data.getOrderCode();
                        docName = data.getDocName();
                        docId = data.getDocId();
                        expectAddr = data.getExpectAddr();
                        // The doctor intro link is offered only when there is a doctor id.
                        regDoctorTxt.setVisibility(TextUtils.isEmpty(docId) ? View.GONE : View.VISIBLE);

                        patNOLayout.setVisibility(TextUtils.isEmpty(data.getDocumentId()) ? View.GONE : View.VISIBLE);
                        patNOTV.setText(data.getDocumentId());

                        regTreatNoticeView.setContent(DynamicConfigEnum.REGISTER_OTHER_DETAIL_HINT);
                        regImportNoticeView.setContent(DynamicConfigEnum.REGISTER_OTHER_DETAIL_IMPORT_HINT);
                        regImportNoticeView.setTitle(getString(R.string.wellebex_register_detail_importtip));

                        // The department name is formatted with TextFormatUtils; the other form
                        // fields are set as received.
                        sectNameTxt.setText(TextFormatUtils.format(data.getDeptName()));
                        subjectNameTxt.setText(data.getSubjectName());
                        docNameTxt.setText(data.getDocName());
                        treatDateTxt.setText(data.getExpectDate());

                        //联合门诊信息显示
                        sourceType = data.getSourceType() == null ? 0 : data.getSourceType();
                        // sourceType is reset from the response, with null becoming 0, before
                        // showRegisterInfo checks it for the joint clinic list.
                        subDocInfoList = data.getJointClinic() == null ? null : data.getJointClinic().getSubDocInfoList();
                        showRegisterInfo(data);
                        medicalView.setVisibility(View.GONE);
                        // payCountDown is stored, but this path starts no countdown.
                        payCountDown =data.getPayCountDown();
                        // Fees print with two decimals: 12.5 becomes ￥12.50 and null becomes
                        // ￥0.00. The insurance reimbursement is shown as negative, with a null or
                        // negative value printed as -￥0.00.
                        feeAllTV.setText(data.getRegFee() == null ? "￥0.00" : "￥" + new DecimalFormat("0.00").format(data.getRegFee()));
                        feeMedicalTV.setText(data.getInsReimbursement() == null || data.getInsReimbursement() < 0 ? "-￥0.00" : "-￥" + new DecimalFormat("0.00").format(data.getInsReimbursement()));
                        String expectTime = "";
                        // 获取到科室名称是心理医学科统一重新赋值 expectTime
                        if((!TextUtils.isEmpty(data.getDeptName())&&data.getDeptName().contains("心理医学科"))||(!TextUtils.isEmpty(data.getSubjectName())&&data.getSubjectName().contains("心理医学科"))){
                            expectTime += (TextUtils.isEmpty(data.getExpectTimeInterval()) ? "" : data.getExpectTimeInterval());
                        }else{
                            expectTime += (data.getDayType()) + (TextUtils.isEmpty(data.getExpectTimeInterval()) ? "" : data.getExpectTimeInterval());
                        }
                        isNewOrder = data.isNewOrder();
                        visitTimeTxt.setText(expectTime);//就诊时间
                        // The SMS link appears for a paid successful registration or a completed
                        // substitute number, and is hidden otherwise.
                        if ((RegisterStatusEnums.RegStatus.RegSuccess.getPatStatus() == patStatus && RegisterStatusEnums.OrderStatus.Payed.getOrderStatus() == orderStatus) ||
                                (RegisterStatusEnums.RegStatus.InsteadNum.getPatStatus() == patStatus && RegisterStatusEnums.OrderStatus.BackmonSuccess.getOrderStatus() == orderStatus)
                        ) {
                            //挂号成功已支付或代替挂号
                            regSendmsgTxt.setVisibility(View.VISIBLE);
                        } else {
                            regSendmsgTxt.setVisibility(View.GONE);
                        }
                        regDoctorTxt.setVisibility(TextUtils.isEmpty(docId) ? View.GONE : View.VISIBLE);

                        // Name and patient id are set just before showPatientInfo, which reads
                        // them for the text and the QR code.
                        patName = data.getPatName();
                        accessPatId = data.getAccessPatId();
                        showPatientInfo();

                        setupCollectFrame(data,true);
                        // isFirstLoad is true here, so an unpaid order shows no timer.
                        updatePayStatus(true);
                        if (RegisterStatusEnums.RegStatus.PayTimeout.getPatStatus() == patStatus && RegisterStatusEnums.OrderStatus.Backmoning.getOrderStatus() == orderStatus) {// 支付超时，退款中
                            showTipDialog(getString(R.string.wellebex_register_detail_paytimeouttip));
                        }
                        showButtons(data.getButtons(), data.getOrderStatus());
                    }
                }
                @Override
                public void onFail(String code, String content) {
                    dismissProgress();
                    showLoadError();
                }
            });
        } else {
            regFtipLayout.setVisibility(View.VISIBLE);
            // channelSource comes from the intent and may be null.
            RegisterRequest.getRegisterListByChannel(RegisterDetailActivity.this, regId, channelSource, new IHttpRequestListener<RegisterListRes>() {
                @Override
                public void onSuccess(RegisterListRes data, List<RegisterListRes> obList, String content) {
                    dismissProgress();
                    if (data == null) {
                        showLoadError();
                    } else {
                        applyLanguage("en".equals(data.getLanguage()));
                        if (data.getPatStatus() != null && data.getPatStatus() == 20) {
                            timeViewHintTxt.setText( TextUtils.isEmpty(data.getRegRemark()) ? "因系统升级，就诊日期在2024年10月1日及之后的号源暂不支持提前缴费取号，请关注后续通知，感谢" : data.getRegRemark());
                            timeViewTxt.setVisibility(View.GONE);
                        }

                        // Patient name and id are shown before the status fields are set, since
                        // showPatientInfo needs only those two.
                        isNewOrder = data.isNewOrder();
                        orderStatusText = data.getOrderStatusStr();
                        reserveFailReason = data.getReserveFailReason();
                        patName = data.getPatName();
                        accessPatId = data.getAccessPatId();
                        showPatientInfo();
                        regDetailLayout.setVisibility(View.VISIBLE);//展示正常的详情


                        isErrorView = false;
                        hosDistId = data.getHosDistId();
                        orderStatus = data.getOrderStatus();
                        patStatus = data.getPatStatus();
                        orderStatusDesc = data.getOrderStatusStr();
                        // noRtnRegState "1" shows the configured no-back-number notice on every
                        // load of such an order.
                        noRtnRegState = data.getNoRtnRegState();
                        // 没有退号功能  noRtnRegState -> 1: 无退号功能
                        if ("1".equals(noRtnRegState)) {
                            String content2 = SysConfigCache.getConfigValue(DynamicConfigEnum.REGISTER_NO_RETURN_REG_TIP);
                            DialogUtils.showSingleButtonText(RegisterDetailActivity.this, content2, "我知道了");
                        }
                        cost = data.getCost();
                        regType = data.getRegType();
                        createTime = data.getCreateTime();//下单时间
                        nowTime = data.getNowTime();//当前时间：yyyy-mm-dd hh:mm:ss
                        internaType = data.getInternaType();
                        patId = data.getPatId();//传递的患者id
                        patientPhone = data.getPhoneNo();//传递的患者的电话号码
                        patientIDCard = data.getCardNo();//传递的患者的身份证
                        cardNoType = data.getCardNoType();//传递的患者证件类型
                        cardNoTypeName = data.getCardNoTypeName(); // 证件类型名称
                        canInsurance = "Y".equals(data.getCanInsurance());
                        hasMedicalInsurance = "Y".equals(data.getMedInsType());
                        orderCode = data.getOrderCode();
                        docId = data.getDocId();
                        expectAddr = data.getExpectAddr();

                        regDoctorTxt.setVisibility(TextUtils.isEmpty(docId) ? View.GONE : View.VISIBLE);
                        patNOLayout.setVisibility(TextUtils.isEmpty(data.getDocumentId()) ? View.GONE : View.VISIBLE);
                        patNOTV.setText(data.getDocumentId());

                        if ((RegisterStatusEnums.RegStatus.RegSuccess.getPatStatus() == patStatus && RegisterStatusEnums.OrderStatus.Payed.getOrderStatus() == orderStatus) ||
                                (RegisterStatusEnums.RegStatus.InsteadNum.getPatStatus() == patStatus && RegisterStatusEnums.OrderStatus.BackmonSuccess.getOrderStatus() == orderStatus)
                            ) {
                            //挂号成功已支付或代替挂号
                            regSendmsgTxt.setVisibility(View.VISIBLE);
                        } else {
                            regSendmsgTxt.setVisibility(View.GONE);
                        }

                        // The notice texts depend on internaType ("0", "1" or "2") and on regType.
                        // Combinations not listed keep the notices from before.
                        if ("1".equalsIgnoreCase(internaType)) {
                            if ("0".equalsIgnoreCase(regType)) {
                                regTreatNoticeView.setContent(DynamicConfigEnum.REGISTER_INTER_DETAIL_HINT);
                            } else if ("1".equalsIgnoreCase(regType)) {
                                regTreatNoticeView.setContent(DynamicConfigEnum.REGISTER_INTER_DETAIL_TODAY_HINT);
                            }
                            if ("0".equalsIgnoreCase(regType)) {
                                regImportNoticeView.setContent(DynamicConfigEnum.REGISTER_INTER_DETAIL_IMPORT_HINT);
                            } else if ("1".equalsIgnoreCase(regType)) {
                                regImportNoticeView.setContent(DynamicConfigEnum.REGISTER_INTER_DETAIL_TODAY_IMPORT_HINT);
                            }
                            regImportNoticeView.setTitle(getString(R.string.wellebex_register_detail_importtip));
                        } else if ("2".equalsIgnoreCase(internaType)) {
                            if ("0".equalsIgnoreCase(regType)) {
                                regTreatNoticeView.setContent(DynamicConfigEnum.REGISTER_WESTINTER_DETAIL_HINT);
                            } else if ("1".equalsIgnoreCase(regType)) {
                                regTreatNoticeView.setContent(DynamicConfigEnum.REGISTER_WESTINTER_DETAIL_TODAY_HINT);
                            }
                            if ("0".equalsIgnoreCase(regType)) {
                                regImportNoticeView.setContent(DynamicConfigEnum.REGISTER_WESTINTER_DETAIL_IMPORT_HINT);
                            } else if ("1".equalsIgnoreCase(regType)) {
                                regImportNoticeView.setContent(DynamicConfigEnum.REGISTER_WESTINTER_DETAIL_TODAY_IMPORT_HINT);
                            }
                            regImportNoticeView.setTitle(getString(R.string.wellebex_register_detail_importtip));
                        } else if ("0".equalsIgnoreCase(internaType)) {
                            if ("0".equalsIgnoreCase(regType)) {
                                regTreatNoticeView.setContent(DynamicConfigEnum.REGISTER_ORDER_DETAIL_HINT);
                                regImportNoticeView.setContent(DynamicConfigEnum.REGISTER_COMMON_DETAIL_IMPORT_HINT);
                                regImportNoticeView.setTitle(getString(R.string.wellebex_register_detail_importtip));
                            } else if ("1".equalsIgnoreCase(regType)) {
                                regTreatNoticeView.setContent(DynamicConfigEnum.REGISTER_NOW_DETAIL_HINT);
                                regImportNoticeView.setContent(DynamicConfigEnum.REGISTER_NOW_DETAIL_IMPORT_HINT);
                                regImportNoticeView.setTitle(getString(R.string.wellebex_register_detail_importtip));
                            } else if ("2".equalsIgnoreCase(regType)) {
                                regTreatNoticeView.setContent(DynamicConfigEnum.REGISTER_RETRY_DETAIL_HINT);
                                regImportNoticeView.setContent(DynamicConfigEnum.REGISTER_RETRY_DETAIL_IMPORT_HINT);
                                regImportNoticeView.setTitle(getString(R.string.wellebex_register_detail_importtip));
                            }
                        }
                        sectNameTxt.setText(TextFormatUtils.format(data.getDeptName()));
                        subjectNameTxt.setText(data.getSubjectName());
                        docNameTxt.setText(data.getDocName());
                        // The week day follows the date after a space when present.
                        treatDateTxt.setText(data.getExpectDate() + (StringUtils2.isEmpty(data.getWeekDay()) ? "" : " "+data.getWeekDay())); //就诊日期

                        //联合门诊信息
                        sourceType = data.getSourceType() == null ? 0 : data.getSourceType();
                        subDocInfoList = data.getJointClinic() == null ? null : data.getJointClinic().getSubDocInfoList();
                        showRegisterInfo(data);
                        medicalView.setVisibility(View.GONE);
                        feeAllTV.setText(data.getRegFee() == null ? "￥0.00" : "￥" + new DecimalFormat("0.00").format(data.getRegFee()));
                        // In this path a negative reimbursement is formatted as it is, not
                        // replaced by zero.
                        feeMedicalTV.setText(data.getInsReimbursement() == null ? "-￥0.00" : "-￥" + new DecimalFormat("0.00").format(data.getInsReimbursement()));


                        String expectTime = "";
                        // 获取到科室名称是心理医学科统一重新赋值 expectTime
                        if((!TextUtils.isEmpty(data.getDeptName())&&data.getDeptName().contains("心理医学科"))||(!TextUtils.isEmpty(data.getSubjectName())&&data.getSubjectName().contains("心理医学科"))){
                            expectTime = TextUtils.isEmpty(data.getExpectTimeInterval()) ? "" : data.getExpectTimeInterval();
                        }else {
                            // With no day type only the time interval is shown; otherwise the day
                            // type, two spaces and the interval.
                            expectTime = TextUtils.isEmpty(data.getDayType()) ? data.getExpectTimeInterval() : (data.getDayType() + "  " + (TextUtils.isEmpty(data.getExpectTimeInterval()) ? "" : data.getExpectTimeInterval()));
                        }
                        visitTimeTxt.setText(expectTime);//就诊时间
                        setupCollectFrame(data,false);
                        // 是否有在缴费倒计时内
                        payCountDown = data.getPayCountDown();
                        // A successful but unpaid registration starts or restarts the countdown.
                        // Any other status stops it and refreshes the labels. A pay timeout stops
                        // it again and shows the timeout tip.
                        if((RegisterStatusEnums.RegStatus.RegSuccess.getPatStatus() == patStatus
                                && RegisterStatusEnums.OrderStatus.NoPay.getOrderStatus() == orderStatus)){
                            startCountdown();
                        }else{
                            stopCountdown();
                            updatePayStatus(false);
                        }
                        if (RegisterStatusEnums.RegStatus.PayTimeout.getPatStatus() == patStatus) {
                            stopCountdown();
                            showTipDialog(getString(R.string.wellebex_register_detail_paytimeouttip));
                        }
                        showButtons(data.getButtons(), data.getOrderStatus());
                    }
                }
                @Override
                public void onFail(String code, String content) {
                    dismissProgress();
                    showLoadError();
                }
            });
        }
    }

    /**
     * 打开病例收集页面
     */
    private void openCollectUrl(RegisterListRes registerListRes, boolean fromList) {
        // Without a stored URL, the address is fetched with type "1" for the list path and "0"
        // otherwise. It is kept in the response object so the next tap skips the request, and then
        // opened. An empty result or a failure opens nothing.
        if (StringUtils2.isEmpty(registerListRes.getCollectUrl())) {
            RegisterRequest.queryRegisterByType(RegisterDetailActivity.this, fromList ? "1" : "0", registerListRes.getRegId(), new IHttpRequestListener<String>() {
                @Override
                public void onSuccess(String s, List<String> objList, String lastEvaluatedKey) {
                    if (!StringUtils2.isEmpty(s)) {
                        registerListRes.setCollectUrl(s);
                        ParamMap paramMap = new ParamMap();
                        paramMap.put("articlelUrl", registerListRes.getCollectUrl());
                        paramMap.put("articleTitle", R.string.wellebex_register_collect);
                        startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), paramMap);
                    }
                }
                @Override
                public void onFail(String code, String content) {

                }
            });
        } else {
            ParamMap paramMap = new ParamMap();
            paramMap.put("articlelUrl", registerListRes.getCollectUrl());
            paramMap.put("articleTitle", R.string.wellebex_register_collect);
            startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), paramMap);
        }
    }

    /**
     * 展示挂号信息
     */
    private void showRegisterInfo(RegisterListRes data) {

        // The joint clinic list comes first; after that each row hides itself when its value is
        // empty.
        if (sourceType == 1) {
            //联合门诊
            showDoctorList();
        }
        //表格中的就诊序号
        String takeIndex = data.getTakeIndex();
        //就诊序号
        visitNumTxt.setText(takeIndex);
        visitNumLayout.setVisibility(TextUtils.isEmpty(takeIndex) ? View.GONE : View.VISIBLE);

        // The cost row hides for a null cost, and a negative cost prints as ￥0.00.
        Double val = data.getCost();
        totalCostLayout.setVisibility(val == null ? View.GONE : View.VISIBLE);//总费用
        val = data.getCost() == null ? 0.0 : data.getCost();
        totalCostTxt.setText(val < 0 ? "￥0.00" : "￥" + new DecimalFormat("0.00").format(val));


        String addr = data.getHosDistName();
        // The hospital district name follows a fixed prefix, and the row hides when the name is
        // empty.
        visitAddressTxt.setText("示例诊所" + addr);
        visitAddressLayout.setVisibility(TextUtils.isEmpty(addr) ? View.GONE : View.VISIBLE);

        String visitAddr = data.getExpectAddr();
        // Used by openMiniProgramMap, which sends an empty value if this is null.
        accessDeptCode = data.getAccessDeptCode();//院内导航使用的科室编码
        visitPositionTxt.setText(visitAddr);//就诊地址
        visitPositionLayout.setVisibility(TextUtils.isEmpty(visitAddr) ? View.GONE : View.VISIBLE);
        // This local createTime shadows the field, so the countdown input keeps the value set in
        // loadRegisterDetail.
        String createTime = data.getCreateTime();
        //下单时间
        createTimeTxt.setText(createTime);
        createTimeLayout.setVisibility(TextUtils.isEmpty(createTime) ? View.GONE : View.VISIBLE);

        // The order number row shows accessRegId.
        String registTvOrderNum = data.getAccessRegId();
        // 订单号
        this.registTvOrderNum.setText(registTvOrderNum);
        registTvOrderNumLayout.setVisibility(TextUtils.isEmpty(registTvOrderNum)?View.GONE:View.VISIBLE);
    }

    /**
     * 展示加载失败页面
     */
    private void showLoadError() {
        // Switches to the error layout and sets isErrorView, so the back button and back key go to
        // the home page and updatePayStatus skips its status branches.
        regDetailBackImg.setVisibility(View.VISIBLE);
        regDetailLayout.setVisibility(View.GONE);
        regErrorLayout.setVisibility(View.VISIBLE);
        isErrorView=true;
        ImageView regEmptyIV = findViewById(R.id.regEmptyIV);
        TextView regErrorTV = findViewById(R.id.regErrorTV);
        TextView regEmptyTV = findViewById(R.id.regEmptyTV);
        regEmptyIV.setImageResource(R.drawable.wellebex_emptyview_parterror_img);
        regEmptyTV.setText(getString(R.string.wellebex_reg_detailinfo_iserror));
        regErrorTV.setText(getString(R.string.wellebex_reg_detailinfo_systemerror));
    }

    /**
     * Kept so item clicks can read the tapped entry.
     */
    private JointDoctorAdapter subDocAdapter;
    /**
     * Joint clinic doctors from the intent, replaced by each detail response's joint clinic list
     * or by null.
     */
    private List<SubDocInfo> subDocInfoList;
    /**
     * Chooses the positive action of the order-finished dialog.
     */
    private boolean isRetryReg;//是否为复诊列表页面跳转而来
    /**
     * Sent with joint clinic doctor clicks; it is Long.MIN_VALUE when the intent lacks it.
     */
    private Long hosId;  // 院区编号
    private int sourceType;

    /**
     * 展示联合门诊列表
     */

    private void showDoctorList() {
        // With no sub-doctors the single-doctor row stays. Otherwise it is swapped for the list,
        // and each call makes a new adapter.
        if (ListUtils.isEmpty(subDocInfoList)) {
            return;
        }
        regDoctorListLL.setVisibility(View.VISIBLE);
        regDoctorLL.setVisibility(View.GONE);
        // 展示列表
        subDocAdapter = new JointDoctorAdapter(this, subDocInfoList);
        regDoctorLV.setAdapter(subDocAdapter);

        regDoctorLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object obj = subDocAdapter.getItem(position);
                if (obj instanceof SubDocInfo) {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("doc32Id", ((SubDocInfo) obj).getSubDocId());
                    paramMap.put("docName", ((SubDocInfo) obj).getSubDocName());
                    // A tapped doctor opens the doctor detail with the hospital id from the
                    // intent.
                    paramMap.putLong("hosId",hosId);
                    startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), paramMap);
                }
            }
        });
    }

    /**
     * Read from the intent and passed on only to the notice screen.
     */
    private boolean regOplat;//是否为跨平台挂号

    private void setPayAreaVisible(boolean isqueue) {

        // Queue mode hides the refresh text and the pay card; normal mode shows both.
        regDetailBackNoTv.setVisibility(isqueue ? View.GONE : View.VISIBLE);

        cardView.setVisibility(isqueue ? View.GONE : View.VISIBLE);

    }

    /**
     * Timer row, hidden by bindListeners for orders with a channel source.
     */
    @InjectView
    private LinearLayout timeViewLL;
    /**
     * Built on first use and reused afterwards; the fee type chosen in it goes to checkCanWindUp.
     */
    private FeeTypeDialog insuranceDialog;

    /**
     * 立即支付点击
     */

    private void payClicked() {
        // Other-platform orders are checked again by order id first. Paying continues only when
        // the response equals "1"; otherwise the tap has no visible effect.
        if (isOtherplatReglist) {
            RegisterRequest.getRegisterByOrderId(this, regId, new IHttpRequestListener<Object>() {
                @Override
                public void onSuccess(Object obj, List<Object> objList, String content) {
                    dismissProgress();
                    if ("1".equals(obj)) {
                        payOrCheckInsurance();
                    }
                }

                @Override
                public void onFail(String code, String content) {
                    dismissProgress();
                }
            });
        } else {
            payOrCheckInsurance();
        }
    }

    /**
     * 可走医保时选择支付类型，否则直接支付
     */
    private void payOrCheckInsurance() {
        // With insurance enabled the user picks a fee type. Otherwise the pay center opens with
        // the stored cost and zero total and insurance fees.
        if (canInsurance) {
            if (insuranceDialog == null){
                insuranceDialog = new FeeTypeDialog(this, type -> checkCanWindUp(type));
            }
            insuranceDialog.show();
        } else {
            gotoPayCenter(cost, 0.0, 0.0);
        }
    }

    /**
     * Back handling from the base class: nothing while the back button is hidden, the home page
     * from the error view, a result to the list, or else the order-finished dialog. No
     * RegisterTabEvent is posted here.
     */
    @Override
    protected void showOverrideHint() {
        if (regDetailBackImg.getVisibility() == View.GONE){
            return;
        }
        if (isErrorView) {
            startHomeActivity();
        }else if (fromRegList) {
            Intent intent = getIntent();
            intent.putExtra("isOtherplatReglist" , isOtherplatReglist);
            intent.putExtra("isPayedReglist" , isPayedReglist);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }else{
            showBackDialog();
        }
    }
    /**
     * Taken from the latest channel-path response.
     */
    private String noRtnRegState;
    /**
     * 查询排队状态
     */
    private void loadQueueStatus() {
        // Queue status 2 means registration is complete: the hint and pay area go away, the queue
        // buttons show, and the returned regId loads the normal detail. Statuses 0, 1 and 3 show
        // the status name and a hint. Status 3 uses the failure reason and stops polling, while 0
        // and 1 poll again after three seconds. Other values only reveal the back button.
        RegisterRequest.checkRegisterStatus(this, queueId, schId, patId, patientIDCard, new IHttpRequestListener<RegisterCheckStatusRes>() {
            @Override
            public void onSuccess(RegisterCheckStatusRes data, List<RegisterCheckStatusRes> obList, String content) {
                regDetailBackImg.setVisibility(View.VISIBLE);
                int queueStatus = data.getQueueStatus();
                if (queueStatus == 2) {//挂号完成，去查询病人详情
                    payValueHintTxt.setVisibility(View.GONE);
                    setPayAreaVisible(false);
                    showQueueButtons(data.getButtons());
                    regId = data.getRegId();
                    loadRegisterDetail();
                } else if (queueStatus == 0 || queueStatus == 1 || queueStatus == 3) {//状态变更
                    setPayAreaVisible(true);
                    payValueTxt.setText(data.getQueueStatusName());
                    // The hint for status 3 is the failure reason; for 0 and 1 it is the
                    // configured waiting note.
                    String hint = queueStatus == 3 ? data.getReserveFailReason() : SysConfigCache.getConfigValue(DynamicConfigEnum.REGISTER_QUEUING_WAIT_PAGE_NOTE_HINT);
                    // The hint is rendered as HTML; null becomes an empty string, and an empty
                    // hint hides the row.
                    payValueHintTxt.setText(Html.fromHtml(hint == null ? "" : hint));
                    payValueHintTxt.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
                    showQueueButtons(data.getButtons());
                    if (queueStatus != 3) {
                        scheduleRefresh();
                    }
                    showPatientDetail();
                }
            }
            @Override
            public void onFail(String code, String content) {
                // A failed poll is retried after the same three-second delay.
                scheduleRefresh();
            }
        });
    }

    /**
     * Handler for queue polling. The weak reference lets a finished activity be collected, and a
     * cleared reference drops the message.
     */
    private static class ReloadHandler extends Handler {

        private final WeakReference<RegisterDetailActivity> activityRef;
        public ReloadHandler(RegisterDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Message 1 is the poll request that scheduleRefresh sends.
            RegisterDetailActivity activity = activityRef.get();
            if(activity !=null){
                if (msg.what == 1) {
                    activity.loadQueueStatus();
                }
            }
        }
    }
}

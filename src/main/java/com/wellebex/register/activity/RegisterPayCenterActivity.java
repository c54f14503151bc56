/*
 * Shows the payment page for one registration. It reads the registration id and flags from the
 * launching intent and fetches the registration record. From that record it displays the fee, a
 * server-supplied countdown and a PayFragment for choosing a channel. The fragment reports the
 * chosen channel through payByChannel, and a pay click hands the shared payTaskInfo to the
 * fragment through onTaskReady, sometimes after a confirmation dialog. Results arrive from the
 * fragment via onPayResult or from the WeChat callback activity via EventBus; both are stored in
 * payResult and handled at once, or in onResume if the page is paused.
 */
package com.wellebex.register.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.wellebex.bridge.constants.RegisterActionConstants;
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
import com.wellebex.register.R;
import com.wellebex.systemset.entity.PayResultEntity;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.response.register.RegisterListRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUserManager;

import app.config3.SysConfigCache;
import app.pay.Hideable;
import app.pay.PayListener;
import app.pay.PayResultListener;
import app.pay.PayTaskListener;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RegisterPayCenterActivity extends WellebexBaseActivity implements IUserStatusListener, PayResultListener,
		PayListener, Hideable {

	
	@InjectView
	private TextView feeTypeTV;
	@InjectView
	private TextView feeTV;
	@InjectView
	private CustomNoticeView wellebexNoticeView;
	@InjectView
	private RoundCornerButton payRCB;
	@InjectView
	private TextView payCountDownTV;
	@InjectView
	private Toolbar wellebexToolBar;
	@InjectView
	private LinearLayout payBottomLayout;
	
	/**
	 * True once the pay fragment has reported a non-null channel; onPause and cancelRequest use it
	 * to decide whether to bring the pay button back.
	 */
	private boolean payChannelSelected;

	private Double cost;
	private Double medicalFee;
	private Double feeAll;
	private String hospitalName;
	private String patientPhone;
	private String deptCode;

	// 倒计时剩余秒数
	private Integer payCountDown;
	private String regId;
	private String deptName;
	private String doctorName;
	private String patientName;
	private Long patientId;
	private PayFragment payFragment;
	private String patientIdCard;
	/**
	 * One task object reused for every pay attempt; the click handler writes the remaining seconds
	 * into it first.
	 */
	PayTaskInfo payTaskInfo = new PayTaskInfo();
	private boolean isOtherPlatReglist = false;
	private boolean isYiBao = false;
	private Integer regType;
	private double totalFee;
	private FragmentManager fragmentManager;
	private String payChannelValue;
	private PayResultEntity payResult;
	private Integer bizType = 1; // 用于区分三方平台的挂号记录和医院的挂号记录
	private boolean paused;
	
	private boolean fromDetail = false;
	private PayTaskListener payCallback;
	/**
	 * For hospital records the countdown starts only when the server gives a positive time;
	 * third-party records hide it. The fee prefers regFee, falls back to cost, and keeps its
	 * previous value (0 at first) if both are null. The pay fragment is built only after this
	 * reply, so patientId, totalFee and isYiBao must be set before showNoticeByRegType runs.
	 */
	IHttpRequestListener<RegisterListRes> regListListener = new IHttpRequestListener<RegisterListRes>() {

		@Override
		public void onSuccess(RegisterListRes result, List<RegisterListRes> list, String title) {
			if (result != null) {
				if (!isOtherPlatReglist) {
					payCountDown = result.getPayCountDown();
					if (payCountDown != null && payCountDown > 0) {
						handler.postDelayed(countDownRunnable, 1000);
					} else {
						payCountDownTV.setText("超时已失效，请重新预约");
					}

				} else {
					payCountDownTV.setVisibility(View.GONE);
				}

				feeTypeTV.setText("挂号费：");
				patientId = result.getPatId();

				if (result.getRegFee() != null) {
					totalFee = result.getRegFee();
				}
				else if (result.getCost() != null) {
					totalFee = result.getCost();
				}
				feeTV.setText(StringUtils2.formatDecimal(totalFee, 2));
				if (!TextUtils.isEmpty(result.isYiBao())) {
					isYiBao = "Y".equals(result.isYiBao()) ? true : false;
				}
				showNoticeByRegType();
			}
		}

		// Nothing happens on failure; no pay fragment is built and the pay button never gets its
		// click listener.
		@Override
		public void onFail(String exception, String type) {
		}
	};

	
	/**
	 * regType arrives as a string: empty or missing leaves it null, and a non-numeric value throws
	 * NumberFormatException. Returns true in every case, even with a null intent.
	 */
	private boolean readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			fromDetail = intent.getBooleanExtra("fromDetail", false);
			isOtherPlatReglist = intent.getBooleanExtra("isOtherplatReglist", false);
			String regTypeStr = intent.getStringExtra("regType");
			if (!TextUtils.isEmpty(regTypeStr)) {
				regType = Integer.valueOf(regTypeStr);
			}
			bizType = intent.getIntExtra("bizType", 1);
			cost = intent.getDoubleExtra("cost", 0.0D);
			feeAll = intent.getDoubleExtra("feeAll", 0.0D);
			medicalFee = intent.getDoubleExtra("medicalFee", 0.0D);
			regId = intent.getStringExtra("regId");
			
		}
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.hs_register_pay_center;
	}

	/**
	 * Registering with EventBus before the request lets a later WeChat result reach
	 * onEventMainThread; onDestroy undoes both registrations.
	 */
	@Override
	protected void initEvents() {
		setupToolbarBack(wellebexToolBar);
		WellebexUserManager.getInstance().addStatusListener(this);
		EventBus.getDefault().register(this);
		showDefaultState();
		if (readIntentExtras()) {
			requestRegisterList();
		} else {
			selectStateView(WellebexBaseActivity.emptyIndex);
		}


	}

	@Override
	protected void showOverrideHint() {}


	/**
	 * payInProgress is cleared before re-enabling, because setPayButtonEnabled keeps the button
	 * off while that flag is set.
	 */
	@Override
	protected void cancelRequest(Context context) {
		if (!payRCB.isEnabled() && payChannelSelected) {
			payInProgress = false;
			setPayButtonEnabled(true);
		}
		super.cancelRequest(context);
	}
	
	@Override
	public void onLogin() {
		finish();
	}

	@Override
	public void onLogout() {
	}

	/**
	 * A null channel disables the button but leaves the last payChannelValue in place.
	 */
	@Override
	public void payByChannel(PayChannel payChannel, double totalFee) {
		payChannelSelected = payChannel != null;
		if (payChannel == null) {
			setPayButtonEnabled(false);
		} else {
			setPayButtonEnabled(true);
		}

		if (payChannel != null) {
			this.payChannelValue = payChannel.getValue();
		}
	}

	/** 隐藏支付控件 */
	@Override
	public void hide() {
		setPayViewsVisible(false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (payFragment != null) {
			payFragment.handlePayResult(data);
		}
	}

	/**
	 * The null token removes every pending post, so the countdown cannot touch views after
	 * destruction.
	 */
	@Override
	protected void onDestroy() {
		WellebexUserManager.getInstance().removeStatusListener(this);
		handler.removeCallbacksAndMessages(null);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	@Override
	protected void onStop(){
		handler.removeCallbacksAndMessages(this);
		super.onStop();
	}

	/** 微信支付结果回调 */
	public void onEventMainThread(RegWeixinPayEvent event) {

		// 创建一个回调结果对象
		PayResultData payResultData = new PayResultData();
		// Only the cancel flag is copied; the event's order id and channel are not read here.
		payResultData.setUserCancel(event.isUserCancel());

		// 根据回调结果更新界面
		payResult = new PayResultEntity(event.isPaysuccess(), payResultData );
		if(!paused){
			handlePayResult();
		}
		
		dismissProgress();
	}


	Handler handler = new Handler();
	/**
	 * Example: at 125 it drops to 124, reschedules, and shows 2 minutes 4 seconds (124 / 60 = 2,
	 * 124 - 120 = 4). When it reaches 0 the pay bar is hidden; the already posted next tick then
	 * takes the else branch, shows the expiry text and stops rescheduling.
	 */
	Runnable countDownRunnable = new Runnable() {
		@SuppressLint("StringFormatInvalid")
		@Override
		public void run() {
			if (payCountDown > 0) {
				payCountDown--;
				handler.postDelayed(this, 1000);

				if (payCountDown == 0) {
					payBottomLayout.setVisibility(View.GONE);
				}
				int mins = payCountDown / 60;
				int seconds = payCountDown - mins * 60;
				payCountDownTV.setText("倒计时：" + mins + "分钟" + seconds + "秒");

			}
			else {
				payCountDownTV.setText("超时已失效，请重新预约");
				payBottomLayout.setVisibility(View.GONE);
			}
		}
	};
	/**
	 * While true, setPayButtonEnabled forces the button off whatever it is asked.
	 */
	private boolean payInProgress;	// 是否正在执行支付中
	
	private void setPayButtonEnabled(boolean enable){
		if (payInProgress) {
			payRCB.setEnabled(false);
		}
		else {
			payRCB.setEnabled(enable);
		}
	}
	
	/**
	 * Always clears payInProgress, even with no stored result. On a user cancel it returns after
	 * re-enabling the button. On success it either closes the page when opened from a detail page,
	 * or opens the registration detail and then closes. Any other outcome shows the result
	 * message, or a default failure toast when the message is empty.
	 */
	private void handlePayResult() {
		payInProgress = false;
		if(payResult != null && payResult.getPayResultData() != null)
		{
			setPayButtonEnabled(true);
			if(payResult.getPayResultData().isUserCancel()){
				// 用户取消支付
				return;
			}
			else{	// 处理支付结果
				if(payResult.isSuccess()) // 若支付成功
				{
					if (fromDetail) {
						finish();
					} else {
						ParamMap map = new ParamMap();
						map.put("regId", regId);
						map.put("isReglistenter", false);
						map.put("patientPhone", patientPhone);
						map.put("patientIDCard", patientIdCard);
						startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DETAIL.val(), map);
						finish();
					}
				}
				else{	// 若支付失败
					String errorHint = payResult.getPayResultData().getMsg();
					ToastHelper.showToast(RegisterPayCenterActivity.this,
							TextUtils.isEmpty(errorHint) ? "支付失败" : errorHint);
				}
			}
			payResult = null;
		}
	}


	/**
	 * Third-party records are looked up by order with bizType; hospital records by channel with no
	 * second key.
	 */
	private void requestRegisterList() {
		if (isOtherPlatReglist) { // 走三方
			RegisterRequest.getRegisterListByOrder(this, regId, bizType, this.regListListener);
		} else {
			RegisterRequest.getRegisterListByChannel(this, regId, null, this.regListListener);
		}
	}

	/**
	 * The notice text is a dynamic-config entry picked by source and regType (0, 1 or 2). A null
	 * regType becomes the string "null", matches none, and no content is set.
	 */
	private void showNoticeByRegType() {
		payBottomLayout.setVisibility(View.GONE);
		payRCB.setOnClickListener(payClickListener);
		wellebexNoticeView.setVisibility(View.GONE);
		showPayFragment();
		if (this.isOtherPlatReglist) {
			wellebexNoticeView.setContent(DynamicConfigEnum.REGISTER_OTHERPLAT_BEFORE_PAY_HINT);
		} else { // 不走三方
			if ("0".equalsIgnoreCase(String.valueOf(regType))) {
				wellebexNoticeView.setContent(DynamicConfigEnum.REGISTER_ORDER_BEFORE_PAY_HINT);
			} else if ("1".equalsIgnoreCase(String.valueOf(regType))) {
				wellebexNoticeView.setContent(DynamicConfigEnum.REGISTER_NOW_BEFORE_PAY_HINT);
			} else if ("2".equalsIgnoreCase(String.valueOf(regType))) {
				wellebexNoticeView.setContent(DynamicConfigEnum.REGISTER_RETRY_BEFORE_PAY_HINT);
			}
		}
	}
	/**
	 * Proceeds only if seconds remain or the record is third-party, and only once showPayFragment
	 * has set payCallback. The button is disabled before payInProgress is set. For
	 * insurance-eligible records with a chosen channel, configured text may first show a dialog
	 * confirming self-pay (non-insurance channel) or insurance pay; without text the task starts
	 * directly.
	 */
	View.OnClickListener payClickListener = new DebouncedClickListener() {
		@Override
		public void onDebouncedClick(View v) {
			if ((payCountDown != null && payCountDown > 0) || (isOtherPlatReglist)) { // 从三方过来就不判断了!
				if (payCallback != null) {
					setPayButtonEnabled(false);
					payInProgress = true;
					
					if (payCountDown != null) {
						payTaskInfo.setCountDown(payCountDown);
					}

					if (!TextUtils.isEmpty(payChannelValue) && isYiBao) {
						// Counts as insurance when the channel equals INS_BJ_MED or
						// ins_beijing_med_wechat.
						boolean isSelected = payChannelValue
								.equals(PayChannel.INS_BJ_MED.getValue())
								|| payChannelValue.equals(PayChannel.ins_beijing_med_wechat.getValue())
								? true : false;
						if (!isSelected) { // 未选中!
							String dialoghint = SysConfigCache.getConfigValue(DynamicConfigEnum.REGISTER_PAY_SELEFEE_DIAOLOG);
							if (!TextUtils.isEmpty(dialoghint)) {
								AlertDialog.Builder builde = new AlertDialog.Builder(RegisterPayCenterActivity.this);
								builde.setTitle("");
								builde.setMessage(dialoghint);
								builde.setPositiveButton("返回医保报销", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										payRCB.setEnabled(true);
										payInProgress = false;
									}
								});

								// Confirming detaches the dismiss listener first, so closing the
								// dialog does not reset the button or payInProgress while the task
								// runs.
								builde.setNegativeButton("确认自费支付", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										((AlertDialog) dialog).setOnDismissListener(null);
										payCallback.onTaskReady(payTaskInfo);
									}
								});

								// Any other dismissal restores the button and clears the flag;
								// setCancelable(false) leaves the buttons as the only way out.
								builde.setOnDismissListener(new DialogInterface.OnDismissListener() {
									@Override
									public void onDismiss(DialogInterface dialog) {
										payRCB.setEnabled(true);
										payInProgress = false;
									}
								});
								builde.setCancelable(false);
								builde.show();
							} else {
								payCallback.onTaskReady(payTaskInfo);
							}
						} else { /** 选中了北京医保且要走医保 */

							// 先去获取动态配置的文案!
							String dialoghint = SysConfigCache.getConfigValue(DynamicConfigEnum.REGISTER_PAY_YIBAO_DIAOLOG);
							if (!TextUtils.isEmpty(dialoghint)) {
								AlertDialog.Builder builde = new AlertDialog.Builder(RegisterPayCenterActivity.this);
								builde.setTitle("");
								builde.setMessage(dialoghint);
								boolean isBjMed = payChannelValue.equals(PayChannel.INS_BJ_MED.getValue()) ? true : false;
								builde.setPositiveButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										payRCB.setEnabled(true);
										payInProgress = false;
									}
								});
								// Same order as the self-pay dialog: detach the dismiss listener,
								// then start the task.
								builde.setNegativeButton("确认", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										((AlertDialog) dialog).setOnDismissListener(null);
										payCallback.onTaskReady(payTaskInfo);
									}
								});

								builde.setOnDismissListener(new DialogInterface.OnDismissListener() {
									@Override
									public void onDismiss(DialogInterface dialog) {
										payRCB.setEnabled(true);
										payInProgress = false;
									}
								});
								builde.setCancelable(false);
								builde.show();
							} else {
								payCallback.onTaskReady(payTaskInfo);
							}
						}
					} else { // 非医保或者二者都未选择
						payCallback.onTaskReady(payTaskInfo);
					}
				}
			} else {
				ToastHelper.showToast(RegisterPayCenterActivity.this, "超时已失效，请重新预约");
			}
		}
	};

	/**
	 * Builds a new PayFragment on each call, passing the business type, regId as pay business id,
	 * hospital and patient ids, name, fee and insurance flags. It becomes payCallback when it
	 * implements PayTaskListener. Any exception, such as a hospital id Long.parseLong rejects, is
	 * logged and the transaction is not committed.
	 */
	private void showPayFragment() {
		try {
			if (fragmentManager == null) {
				fragmentManager = getSupportFragmentManager();
			}
			FragmentTransaction transaction = fragmentManager.beginTransaction();

			// 构造选择支付渠道的界面组件
			payFragment = new PayFragment();
			
		
			if (payFragment instanceof PayTaskListener)
			{
				payCallback = (PayTaskListener) payFragment;
			}
			
			// 初始化为不可点击
			payFragment.setPayEnabled(false);

			Bundle bundle = new Bundle();
			if (isOtherPlatReglist) {
				bundle.putSerializable("payBizType", PayBizType.THIRD_APP);
			} else {
				bundle.putSerializable("payBizType", PayBizType.REGISTER); // 挂号
			}
			bundle.putSerializable("resourceType", PayResourceType.HOS);
			bundle.putString("payBizId", String.valueOf(regId)); // 业务ID
			bundle.putLong("hosId", Long.parseLong(WellebexServerManager.getHosIdString())); // 医院id
			bundle.putLong("patId", patientId);
			bundle.putString("patientName", patientName);
			bundle.putDouble("totalFee", totalFee);
			bundle.putBoolean("bizCreateOrder", false); // 是否需要跳过下单操作
			if (isYiBao) {
				bundle.putBoolean("payChannelDef", true); // 是否需要默认设置渠道
			} else {
				bundle.putBoolean("payChannelDef", false); // 是否需要默认设置渠道
			}
			bundle.putBoolean("isYiBao", isYiBao);
			bundle.putBoolean("isCachePayChannel", false);

			payFragment.setArguments(bundle);
			if (payFragment.isAdded()) {
				transaction.show(payFragment);
			} else {
				transaction.add(R.id.payFrameLayout, payFragment);
			}
			// Commits even if the activity state is already saved, instead of throwing.
			transaction.commitAllowingStateLoss();

		} catch (Exception e) {
			AppManager.getInstance().getLogger().logException(e);
		}

	}

	/**
	 * 显示支付失败
	 */
	private void notifyPayFailed(IHttpRequestListener listener, String errorCode, String errorMsg){
		// Without a listener the message is wrapped in a failed PayResultData and sent through
		// onPayResult, so the failure toast shows it.
		if (listener != null)
		{
			listener.onFail(errorCode, errorMsg);
		} else {
			// 创建一个支付回调结果对象（注意msg字段）
			PayResultData payResultData = new PayResultData();
			payResultData.setMsg(errorMsg);
			onPayResult(false, payResultData);
		}
	}


	/**
	 * 显示或隐藏支付控件
	 * @param isVisible
	 */
	private void setPayViewsVisible(boolean isVisible) {
		payBottomLayout.setVisibility(isVisible? View.VISIBLE : View.GONE);
		payRCB.setVisibility(isVisible? View.VISIBLE : View.GONE);
		wellebexNoticeView.setVisibility(isVisible? View.VISIBLE : View.GONE);
	}

	private boolean isProgressShowing;
	
	/**
	 * Marks the page paused so results wait for onResume, and restores a disabled button when no
	 * progress dialog is showing and a channel was chosen.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		paused = true;
		
		// 无进度框且已选择支付渠道时恢复支付按钮
		if (!isProgressShowing() && !payRCB.isEnabled() && payChannelSelected) {
			setPayButtonEnabled(true);
		}
	}
	
	@Override
	public void onPayResult(boolean success, PayResultData result) {
		payResult = new PayResultEntity(success, result);
		if(!paused){
			handlePayResult();
		}
		dismissProgress();
	}

	/** 支付成功 */
	@Override
	public void onPaySuccess() {
		payBottomLayout.setVisibility(View.GONE);
		wellebexNoticeView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPayCancel() {
		if (totalFee > 0.00d) // 如果总费用大于0则显示支付控件
		{
			payBottomLayout.setVisibility(View.VISIBLE);
			wellebexNoticeView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * paused is cleared before handlePayResult so a result stored in the background is handled
	 * now.
	 */
	@Override
	public void onResume(){
		paused = false;
		super.onResume();
		handlePayResult();
	}

}

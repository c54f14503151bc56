/*
 * Shows a payment screen that reads order details from the fragment arguments, fills in the fee
 * labels and a notice, and loads the selectable payment channels from the server. A debounced pay
 * button submits the order through one of five PayApi calls, picked by the argument flags in a
 * fixed priority. Every path except the online consultation one ends in handleOrderCreated. That
 * method saves the order id and, by channel, fetches signing data for an HTML gateway form or the
 * Alipay SDK, opens an Alipay mini program after a notice dialog, or builds a WeChat PayReq.
 * Success is posted as a RegWeixinPayEvent on the default EventBus. A Timer ticks a Handler once
 * per second to count down the static minutes and seconds, and onDestroy stops the timer and
 * zeroes both counters.
 */
package com.wellebex.pay.xiehe.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alipay.sdk.app.PayTask;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.util.WebViewSettings;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.bridge.constants.PayActionConstants;
import com.wellebex.bridge.utils.DialogUtils;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.pay.xiehe.R;
import com.wellebex.pay.xiehe.adapter.PayChannelAdapter;
import com.wellebex.pay.xiehe.netbiz.response.PayChannelInfoRes;
import com.wellebex.pay.xiehe.netbiz.response.PayOrderRes;
import com.wellebex.pay.xiehe.netbiz.response.PayResultRes;
import com.wellebex.pay.xiehe.netbiz.response.PaySigninfoRes;
import com.wellebex.pay.xiehe.netbiz.response.RegWeixinPayEvent;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.systemset.netbiz.response.address.RecvAddrRes;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.callback2.ConfirmCallback;
import app.pay.net.PayApi;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 支付控件 Fragment
 * 类名称：PayFragment
 */
public class PayFragment extends WellebexBaseFragment {

	/**
	 * Message code that invokeAlipay puts on the Alipay result. payResultHandler only acts on
	 * messages carrying it; countdown ticks use code 0 and go to countdownHandler.
	 */
	private static final int MSG_PAY_RESULT = 1;

	@InjectView
	private TextView payMonTxt;

	@InjectView
	private TextView payMonValTxt;

	@InjectView
	private RoundCornerButton payBtn;

	@InjectView
	private ListView recordListView;

	@InjectView
	private ImageView alipayChooseImg;

	@InjectView
	private ImageView weixinChooseImg;

	@InjectView
	private TextView timeView;

	private ArrayList<String> payChannelNames;

	@InjectView
	private CustomNoticeView wellebexNoticeView;

	@InjectView
	private RelativeLayout payChooseTip;

	@InjectView
	private LinearLayout medicalView;

	@InjectView
	private WebView payWebview;

	@InjectView
	private TextView feeAllTV;

	@InjectView
	private TextView feeMedicalTV;

	/**
	 * Stays null until loadPayChannels succeeds with a non-empty list. After that it holds the
	 * selected item's channel, and handleOrderCreated uses it to pick the payment route.
	 */
	private Long channel; // 支付渠道

	/**
	 * A negative value is shown as 0.00 and is prefixed with a minus sign in feeMedicalTV.
	 */
	private Double medicalFee; // 医保费用

	/**
	 * Any value above zero shows medicalView and sends "Y" instead of "N" when the insurance order
	 * is created.
	 */
	private Double feeAll;

	private boolean isOtherPlatReg; // 是否他院互联网挂号

	private String regId; // 挂号id

	private String orderCode;

	private String patientAccId;

	private String patientName;

	private Long patId;

	private String patientPhone;

	private String patientIdCard;

	private Double cost;

	private Timer countdownTimer;

	private TimerTask countdownTask;

	/**
	 * Static, so the remaining time is shared by all instances of this fragment. readArguments
	 * uses the current value as the default when no "minute" key is passed, and onDestroy resets
	 * it to zero.
	 */
	private static int minutes = 0;

	private static int seconds = 0;

	private boolean isMealCardPay; // 餐卡充值

	private Integer bizType; // 支付business码

	private boolean isOnlineChatPay; // 在线接诊

	/**
	 * Built by requestWeixinPayParams just before invokeWeixinPay reads it. invokeWeixinPay has no
	 * other caller.
	 */
	private PayReq wxPayReq; // 微信支付信息

	private IWXAPI wxApi;

	/**
	 * Set in handleOrderCreated from the server response and put into every success event and the
	 * web-cashier parameters.
	 */
	private String orderId;

	private Double payAmount;

	private Integer payStatus;

	private String payType;

	private String payName;

	private String payDesc;

	private String payOrderId;

	private String payToken;

	private String payTag;

	private String payNote;

	private String payRemark;

	private String payExtra;

	private String payAccount;

	private boolean isSelfPay;

	private RecvAddrRes recvAddrRes = new RecvAddrRes();

	private String payUrl;

	private String regType;

	private String tradeNo;

	private PayChannelAdapter payChannelAdapter;

	/**
	 * 点击支付按钮：校验订单超时和支付渠道后提交订单
	 */
	private DebouncedClickListener payBtnClickListener = new DebouncedClickListener() {

		@Override
		public void onDebouncedClick(
				View v) {
			// 点击按钮
			if (v == payBtn) {
				// countdownHandler writes the timeout string into timeView once both counters
				// reach zero, so comparing the shown text tells whether the order expired.
				// initPayView starts the countdown only in its final branch, and the
				// other-platform case skips this check.
				if (!isOtherPlatReg) { // 非他院挂号时校验订单是否已超时
					String text = timeView.getText().toString().trim();
					if (text.equalsIgnoreCase(AppManager.getInstance().getApplication().getResources().getString(
							R.string.wellebex_pay_ordertimeout))) {
						ToastHelper.showToast(
								activity,
								AppManager.getInstance().getApplication().getResources().getString(
										R.string.wellebex_pay_ordertimeout));
						return;
					}
				}
				// channel is still null if the channel list failed to load or came back empty,
				// because loadPayChannels then never assigns it.
				if (channel == null || -1 == channel) {
					ToastHelper
							.showToast(
									activity,
									AppManager.getInstance().getApplication().getResources().getString(
											R.string.wellebex_pay_channelinfonull));
					return;
				}
				submitPayOrder();
			}
		}
	};

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the fragment. The
	 * result posted from invokeAlipay's background thread is therefore handled there, where it can
	 * reach the activity.
	 */
	private Handler payResultHandler = new Handler() {
		@Override
		public void handleMessage(
				Message msg) {
			// The result string is parsed before the message code is checked, so msg.obj is
			// expected to hold the raw PayTask result.
			PayResultRes payRes = new PayResultRes((String) msg.obj);
			// 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
			// 判断resultStatus 为9000则代表支付成功
			if (msg.what == MSG_PAY_RESULT && payRes.resultStatus != null) {
				activity.dismissProgress();
				if (payRes.resultStatus.equals("9000")) {
					// 在这里返回成功
					RegWeixinPayEvent regWxpayEvent = new RegWeixinPayEvent();
					regWxpayEvent.setPaysuccess(true);// 支付成功

					regWxpayEvent.setOrderId(orderId);
					// Converts the Long channel through its text form, for example 16L to "16" to
					// 16.
					regWxpayEvent.setPayBy(Integer.parseInt(channel + ""));
					EventBus.getDefault().post(regWxpayEvent);
				} else if (payRes.resultStatus.equals("8000")) {
					// 判断resultStatus 为非"9000"则代表可能支付失败
					// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
				} else if (payRes.resultStatus.equals("4000")) {
					// "4000"代表支付失败
				} else if ("6001".equals(payRes.resultStatus)) {
					// 6001代表取消支付宝交易
				}
			}
		}
	};

	/**
	 * Each message removes one second. For example, 1 min 0 s becomes 0 min 59 s and shows
	 * "00分59秒", and 0 min 5 s becomes 0 min 4 s and shows "00分04秒". Values below 10 get a leading
	 * "0" in every branch.
	 */
	Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(
				Message msg) {
			// With no minutes left, either the time has run out or only the seconds count down.
			if (minutes == 0) {
				if (seconds == 0) {
					timeView.setText(AppManager.getInstance().getApplication().getResources().getString(
							R.string.wellebex_pay_ordertimeout));
					// 交易失效
					if (countdownTimer != null) {
						// Cancelling stops further ticks, so the timeout text is written only
						// once. Clearing the references lets onDestroy skip them.
						countdownTimer.cancel();
						countdownTimer = null;
					}
					if (countdownTask != null) {
						countdownTask = null;
					}
				} else {
					seconds--;
					if (seconds >= 10) {
						timeView.setText(AppManager.getInstance().getApplication().getResources().getString(
								R.string.wellebex_pay_payremitime)
								+ "0" + minutes + "分" + seconds + "秒，超时自动失效");
					} else {
						timeView.setText(AppManager.getInstance().getApplication().getResources().getString(
								R.string.wellebex_pay_payremitime)
								+ "0" + minutes + "分" + "0" + seconds + "秒，超时自动失效");
					}
				}
			} else {
				// At a minute boundary the seconds wrap to 59 and one minute is taken off. Seconds
				// of 59 never need padding, so only the minutes are checked.
				if (seconds == 0) {
					seconds = 59;
					minutes--;
					if (minutes >= 10) {
						timeView.setText(AppManager.getInstance().getApplication().getResources().getString(
								R.string.wellebex_pay_payremitime)
								+ minutes + "分" + seconds + "秒，超时自动失效");
					} else {
						timeView.setText(AppManager.getInstance().getApplication().getResources().getString(
								R.string.wellebex_pay_payremitime)
								+ "0" + minutes + "分" + seconds + "秒，超时自动失效");
					}
				} else {
					seconds--;
					if (seconds >= 10) {
						if (minutes >= 10) {
							timeView.setText(AppManager.getInstance().getApplication().getResources().getString(
									R.string.wellebex_pay_payremitime)
									+ minutes + "分" + seconds + "秒，超时自动失效");
						} else {
							timeView.setText(AppManager.getInstance().getApplication().getResources().getString(
									R.string.wellebex_pay_payremitime)
									+ "0" + minutes + "分" + seconds + "秒，超时自动失效");
						}
					} else {
						if (minutes >= 10) {
							timeView.setText(AppManager.getInstance().getApplication().getResources().getString(
									R.string.wellebex_pay_payremitime)
									+ minutes + "分" + "0" + seconds + "秒，超时自动失效");
						} else {
							timeView.setText(AppManager.getInstance().getApplication().getResources().getString(
									R.string.wellebex_pay_payremitime)
									+ "0" + minutes + "分" + "0" + seconds + "秒，超时自动失效");
						}
					}
				}
			}
		}
	};

	/**
	 * Asks the server for signing data for the order. A non-empty gateway form wins over a plain
	 * sign; the form is rendered in payWebview, and the sign goes to the Alipay SDK. If neither is
	 * present, a toast is shown and progress is dismissed.
	 */
	private void requestWeixinPay(
			String orderId) {
		PayApi.getSignInfoForOrder(activity, orderId, null, new IHttpRequestListener<PaySigninfoRes>() {

			@Override
			public void onSuccess(
					PaySigninfoRes resModel,
					List<PaySigninfoRes> resArray,
					String rawJson) {
				if (resModel != null) {
					if (!StringUtils2.isEmpty(resModel.getGatewayForm())) {
						// 网关商户
						loadGatewayForm(resModel.getGatewayForm());
					} else if (!StringUtils2.isEmpty(resModel.getSign())) {
						// 标准商户
						invokeAlipay(resModel.getSign());
					} else {
						ToastHelper.showToast(
								activity,
								AppManager.getInstance().getApplication().getResources().getString(
										R.string.wellebex_pay_payment_signinfo_empty));
						activity.dismissProgress();
					}
				}
			}

			@Override
			public void onFail(
					String errorCode,
					String errorMsg) {
				activity.dismissProgress();
			}
		});
	}

	/**
	 * Fetches signing data for one payment of the order. The sign is a pipe-separated list of
	 * key=value pairs. Each pair is split only at its first '=', so "a=1|b=x=y" gives a→1 and
	 * b→x=y. sceneId "3" is then added, and the map's text form is appended to the mini program
	 * page path.
	 */
	private void requestAlipayMiniPay(
			String OrderId,
			Long paymentId) {
		// 继续调起支付
		PayApi.getSignInfoForPayment(activity, OrderId, null, String.valueOf(paymentId),
				new IHttpRequestListener<PaySigninfoRes>() {
					@Override
					public void onSuccess(
							PaySigninfoRes resModel,
							List<PaySigninfoRes> resArray,
							String rawJson) {
						if (resModel != null) {
							if (!StringUtils2.isEmpty(resModel.getSign())) {
								// 解析小程序参数
								String[] programData = resModel.getSign().split("\\|");
								String appId = resModel.getAppId();
								String originId = "0";
								ParamMap programMap = new ParamMap();
								for (int i = 0; i < programData.length; i++) {
									String[] item = programData[i].split("=", 2);
									programMap.put(item[0], item[1]);
								}
								programMap.put("sceneId", "3");

								// originId is the non-empty constant set above, so only an empty
								// appId skips opening the mini program. The confirmation dialog
								// below is still shown either way.
								if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(originId)) {
									String path = "pages/payScene/index?jumpMiniProgram=" + programMap;
									Intent intent = new Intent(Intent.ACTION_VIEW,
											Uri.parse("alipays://platformapi/startapp?appId=" + appId + "&page=" + path));
									activity.startActivity(intent);
								}

								// The app cannot see the mini program's outcome, so success is
								// posted only when the user confirms payment. Choosing "未支付" does
								// nothing.
								DialogUtils.showDoubleButtonDialog(activity, "支付完成确认", "订单是否已完成支付？", "未支付", "已完成支付",
										new ConfirmCallback() {
								@Override
								public void onConfirm(
										boolean bool) {
									if (bool) {
										RegWeixinPayEvent regWxpayEvent = new RegWeixinPayEvent();
										regWxpayEvent.setPaysuccess(true);// 支付宝小程序，交给用户手动确认

										regWxpayEvent.setOrderId(orderId);
										// Reads the field orderId, which handleOrderCreated set to
										// the same value that was passed in as OrderId.
										regWxpayEvent.setPayBy(Integer.valueOf(channel.toString()));
										EventBus.getDefault().post(regWxpayEvent);
									}
								}
							});
							} else {
								ToastHelper.showToast(
										activity,
										AppManager.getInstance().getApplication().getResources().getString(
												R.string.wellebex_pay_payment_signinfo_empty));
							}
						}
					}

					@Override
					public void onFail(
							String errorCode,
							String errorMsg) {
						activity.dismissProgress();
					}
				});
	}

	/**
	 * Shows the remaining time and starts a Timer whose task only posts a message. The timer
	 * thread must not touch views, so countdownHandler does the updates.
	 */
	private void startCountdown() {
		timeView.setVisibility(View.VISIBLE);
		if (minutes == 0 && seconds == 0) {
			minutes = 0;
			seconds = 0;
		}
		// This first text uses an unpadded "m:s" form. The tick scheduled with no delay replaces
		// it at once, already one second lower.
		timeView.setText(AppManager.getInstance().getApplication().getResources().getString(
				R.string.wellebex_pay_payremitime)
				+ minutes
				+ ":"
				+ seconds);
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

	/**
	 * 处理创建订单结果
	 * 
	 * @param resModel
	 *            订单结果
	 */
	private void handleOrderCreated(
			PayOrderRes resModel) {
		// Saves the order id in preferences under "orderId" and in the field before any payment
		// route starts.
		PreferenceUtils.put("orderId", resModel.getOrderId());
		orderId = resModel.getOrderId();

		// 渠道2和16走签名/网关支付，其它走原生支付
		if (2L == channel || 16L == channel) {
			requestWeixinPay(orderId);
		} else {
			if (8L == channel) {
				DialogUtils.showDoubleButtonDialog(activity, "医保移动支付告知说明",
						"医保移动支付仅支持北京市职工、居民超转险种参保类型就医，给您带来不便敬请谅解。",
						"取消", "确定支付", new ConfirmCallback() {
                    @Override
                    public void onConfirm(boolean bool) {
						// Cancelling the notice drops the payment. The order has already been
						// created and its id stored.
						if (bool) {
							// 支付宝小程序支付
                            requestAlipayMiniPay(orderId, resModel.getPaymentId());
						}
                    }
                });
			} else {
				// 继续调起支付
				requestWeixinPayParams(orderId);
			}
		}
	}

	/**
	 * Missing keys fall back to defaults: false for the flags, 0 for amounts, 0 for bizType and
	 * patId, and null for strings. minutes and seconds keep their current static values.
	 */
	private void readArguments() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			isOnlineChatPay = arguments.getBoolean("onlineChatPayFlag");
			isMealCardPay = arguments.getBoolean("mealCardpayFlag");
			isSelfPay = arguments.getBoolean("isSelfpay", false);
			isOtherPlatReg = arguments.getBoolean("isOtherplatReglist", false);
			regType = arguments.getString("regType");
			cost = arguments.getDouble("cost", 0);
			feeAll = arguments.getDouble("feeAll", 0);
			medicalFee = arguments.getDouble("medicalFee", 0);
			regId = arguments.getString("regId");
			bizType = arguments.getInt("bizType");
			// The registration id is also saved in preferences under "regId".
			PreferenceUtils.put("regId", regId);
			orderCode = arguments.getString("orderCode");
			patientAccId = arguments.getString("patientAccId");
			patientName = arguments.getString("patientName");
			patId = arguments.getLong("patId");
			patientPhone = arguments.getString("patientPhone");
			patientIdCard = arguments.getString("patientIDCard");

			minutes = arguments.getInt("minute", minutes);
			seconds = arguments.getInt("second", seconds);
		}
		// channel将从用户点选中取得
	}

	/**
	 * 提交订单
	 */
	private void submitPayOrder() {
		// The flags are checked in a fixed order (other platform, self pay, meal card, online
		// chat, then insurance), so the first set flag decides the API even if several are true.
		// Progress shown here is dismissed by the chosen callback.
		activity.showProgress(activity);
		if (isOtherPlatReg) {
			PayApi.submitRegistrationInfo(activity, regId, orderCode, String.valueOf(patId), patientAccId, patientName,
					patientPhone, patientIdCard, new IHttpRequestListener<Object>() {

				@Override
				public void onFail(String errorCode, String errorMsg) {
					activity.dismissProgress();
				}

				@Override
				public void onSuccess(Object resModel, List<Object> resArray,
						String rawJson) {
					if (resModel != null) {
						// Only a response equal to the String "1" goes on to refreshPayOrder,
						// which keeps progress visible until it answers. Any other non-null
						// response just dismisses progress.
						if ("1".equals(resModel)) {
							refreshPayOrder();
						} else {
							activity.dismissProgress();
						}
					}
				}
			});
		} else if (isSelfPay) {
			PayApi.getPayOrder(activity, regId, String.valueOf(channel), new IHttpRequestListener<PayOrderRes>() {

				@Override
				public void onSuccess(
						PayOrderRes resModel,
						List<PayOrderRes> resArray,
						String rawJson) {
					activity.dismissProgress();
					if (resModel != null) {
						// 处理返回结果
						handleOrderCreated(resModel);
					}
				}

				@Override
				public void onFail(
						String errorCode,
						String errorMsg) {
					activity.dismissProgress();
				}
			});
		} else if (isMealCardPay) {
			// regId must parse as an int here. channel is converted through its text form.
			PayApi.createBizPayOrder(activity, bizType, Integer.parseInt(regId), Integer.parseInt(channel + ""),
					null, null, new IHttpRequestListener<PayOrderRes>() {
						@Override
						public void onSuccess(
								PayOrderRes payOrderRes,
								List<PayOrderRes> payOrderArray,
								String s) {
							activity.dismissProgress();
							if (payOrderRes != null) {
								// 处理返回结果
								handleOrderCreated(payOrderRes);
							}
						}

						@Override
						public void onFail(
								String errorCode,
								String errorMsg) {
							activity.dismissProgress();
						}
					});

		} else if (isOnlineChatPay) {
			// 在线接诊
			PayApi.createRegistrationPayOrder(activity, null, Long.valueOf(regId), Integer.valueOf(channel + ""),
					new IHttpRequestListener<PayOrderRes>() {

				@Override
				public void onSuccess(
						PayOrderRes resModel,
						List<PayOrderRes> resArray,
						String rawJson) {
					// A null response leaves progress showing. A non-null one either opens the
					// chat room (when getSchStart is true) or the registration result screen, and
					// then closes the activity without any channel payment step.
					if (resModel != null) {
						activity.dismissProgress();
						if (resModel.getSchStart()) {
							ParamMap param = new ParamMap();
							param.put("regId", regId);
							param.put("classType", MessageClassType.OLT.getClassType());
							param.put("onlinechattype", 256);
							param.put("isNeedDelayed", true);
							activity.startActivityByActionWithParams(
									OnlineChatActionConstants.ACTION_ONLINE_CHAT_ROOM.val(), param);
						} else {
							ParamMap param = new ParamMap();
							param.putLong("regId", Long.valueOf(regId));
							activity.startActivityByActionWithParams(
									OnlineChatActionConstants.ACTION_ONLINE_REG_RESULT.val(),
									param);
						}

						activity.finish();
					}
				}

				@Override
				public void onFail(
						String errorCode,
						String errorMsg) {
					activity.dismissProgress();
				}
			});

		} else {
			// The "Y"/"N" flag follows the same feeAll > 0 rule that decides whether medicalView
			// is shown.
			PayApi.createInsurancePayOrder(activity, null, regId, String.valueOf(channel),
					null, null, null,
					feeAll > 0 ? "Y" : "N",
					new IHttpRequestListener<PayOrderRes>() {

						@Override
						public void onSuccess(
								PayOrderRes resModel,
								List<PayOrderRes> resArray,
								String rawJson) {
							activity.dismissProgress();
							if (resModel != null) {
								// 处理返回结果
								handleOrderCreated(resModel);
							}
						}

						@Override
						public void onFail(
								String errorCode,
								String errorMsg) {
							activity.dismissProgress();
						}
					});
		}
	}

	/**
	 * 刷新订单
	 */
	private void refreshPayOrder() {
		// Reports the pay status for the registration and selected channel. The response is
		// treated as a created order, so the same channel routing in handleOrderCreated follows.
		PayApi.reportPayStatus(activity, regId, String.valueOf(channel), null, null, null,
				new IHttpRequestListener<PayOrderRes>() {

			@Override
			public void onSuccess(
					PayOrderRes resModel,
					List<PayOrderRes> resArray,
					String rawJson) {
				activity.dismissProgress();
				if (resModel != null) {
					// 处理返回结果
					handleOrderCreated(resModel);
				}
			}

			@Override
			public void onFail(
					String errorCode,
					String errorMsg) {
				activity.dismissProgress();
			}
		});
	}

	/**
	 * 加载支付方式
	 */
	private void loadPayChannels() {
		// Only the list form of the response is used. An empty list or a failure leaves the
		// ListView unset and channel null.
		PayApi.getPayChannelInfo(activity, 1, bizType, regId, new IHttpRequestListener<PayChannelInfoRes>() {
			@Override
			public void onSuccess(
					PayChannelInfoRes payOrderRes,
					List<PayChannelInfoRes> payOrderArray,
					String s) {
				if (!ListUtils.isEmpty(payOrderArray)) {
					payChannelAdapter = new PayChannelAdapter(activity, payOrderArray);
					recordListView.setAdapter(payChannelAdapter);
					payChannelAdapter.setSelectedPosition(0);
					payChannelAdapter.notifyDataSetChanged();
					// The first item is preselected, so a user who never taps still pays with a
					// valid channel.
					channel = payChannelAdapter.getItem(0).getChannel();
					recordListView.setOnItemClickListener(new DebouncedItemClickListener() {
						@Override
						public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
							PayChannelInfoRes model = (PayChannelInfoRes) parent.getItemAtPosition(position); // 点击项
							channel = model.getChannel();
							payChannelAdapter.setSelectedPosition(position);
							payChannelAdapter.notifyDataSetChanged();
						}
					});
					// Only this initial default is saved under "channelName". Later item clicks
					// change channel but not the preference.
					PreferenceUtils.put("channelName", Integer.valueOf(channel + ""));
				}

			}
			@Override
			public void onFail(String errorCode, String errorMsg) {
				
			}
		});
	}

	/**
	 * 处理网关商户，显示网页
	 * 
	 * @param gatewayForm
	 */
	private void loadGatewayForm(
			String gatewayForm) {
		// Renders the gateway HTML with a null base URL. Every navigation it triggers goes through
		// the client below, which returns true so the WebView never loads a URL by its own default
		// handling.
		WebViewSettings.applySettings(payWebview);// 设置webview
		payWebview.requestFocus();
		payWebview.loadDataWithBaseURL(null, gatewayForm, "text/html; charset=UTF-8", "UTF-8", null);
		payWebview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(
					com.tencent.smtt.sdk.WebView view,
					String url) {
				// 隐藏加载框
				if (activity != null) {
					activity.dismissProgress();
				}
				// Blank URLs are consumed and ignored.
				if (StringUtils2.isBlank(url)) {
					return true;
				}
				// The Alipay web cashier pages open in the dedicated web-view activity with the
				// order data. Any channel other than 2 is reported there as 16.
				if (url.contains("https://mclient.alipay.com/h5Continue.htm?")
						|| url.contains("https://mclient.alipay.com/cashier/mobilepay.htm?")) { // 跳转支付宝网页
					ParamMap param = new ParamMap();
					param.put("isSelfpay", isSelfPay);
					param.put("orderId", orderId);
					param.put("channelName", 2L != channel ? 16 : 2);
					param.put("weburl", url);
					activity.startActivityByActionWithParams(PayActionConstants.ACTION_PAY_ALIWEB_VIEW.val(), param);
					// Self-pay and meal-card flows keep this screen open underneath; every other
					// flow closes it.
					if (!isSelfPay && !isMealCardPay && activity != null) {
						activity.finish();
					}
				} else if (url.contains("http://payreturn.example")) { // 支付完成回调地址
					// 在这里返回成功
					RegWeixinPayEvent regWxpayEvent = new RegWeixinPayEvent();
					// Reaching the return URL counts as success. The event uses the same channel
					// mapping (2 stays 2, anything else becomes 16), and the activity is then
					// closed.
					regWxpayEvent.setPaysuccess(true);
					regWxpayEvent.setOrderId(orderId);
					regWxpayEvent.setPayBy(2L != channel ? 16 : 2);
					EventBus.getDefault().post(regWxpayEvent);

					if (activity != null) {
						ToastHelper.showToast(activity, AppManager.getInstance().getApplication().getResources()
								.getString(R.string.wellebex_pay_websuccess_tip));
						activity.finish();
					}
				} else if (url.contains("alipays://platformapi")) {
					// 调起支付客户端
					if (activity != null) {
						// The alipays scheme is handed to the system. If no app handles it, the
						// exception is swallowed and the page stays as it is.
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						try {
							activity.startActivity(intent);
						} catch (ActivityNotFoundException e) {
							// No app available to handle this scheme
						}
					}
				} else {
					// Any other URL is loaded in this same WebView.
					view.loadUrl(url);
				}
				return true;
			}
		});
	}

	/**
	 * 支付页面初始化
	 */
	private void initPayView() {
		// 微信支付初始化AppId
		wxApi = WXAPIFactory.createWXAPI(activity, null);

		payBtn.setButtonText(AppManager.getInstance().getApplication().getResources().getString(
				R.string.wellebex_pay_btn));

		// Amounts are formatted with two decimals, so 12.5 shows as "12.50". Negative values show
		// as "0.00".
		payMonValTxt.setText(AppManager
				.getInstance()
				.getApplication()
				.getResources()
				.getString(
						R.string.wellebex_pay_rrecharge_balance,
						cost < 0 ? "0.00" : new DecimalFormat("0.00").format(cost)));

		feeAllTV.setText(AppManager
				.getInstance()
				.getApplication()
				.getResources()
				.getString(
						R.string.wellebex_pay_rrecharge_balance,
						feeAll < 0 ? "0.00" : new DecimalFormat("0.00").format(feeAll)));

		// The medical fee is shown as a deduction with a leading minus sign.
		feeMedicalTV.setText("-"
				+ AppManager
						.getInstance()
						.getApplication()
						.getResources()
						.getString(
								R.string.wellebex_pay_rrecharge_balance,
								medicalFee < 0 ? "0.00" : new DecimalFormat("0.00").format(medicalFee)));

		if (feeAll > 0) {
			medicalView.setVisibility(View.VISIBLE);
		} else {
			medicalView.setVisibility(View.GONE);
		}

		payBtn.setOnClickListener(payBtnClickListener);
		// Uses the same flag priority as submitPayOrder. Only the final branch shows the channel
		// tip and starts the countdown, which the pay button's timeout check relies on.
		if (this.isOtherPlatReg) {
			payMonTxt.setText(R.string.wellebex_pay_medical_servicefee);
			wellebexNoticeView
					.setContent(DynamicConfigEnum.REGISTER_OTHERPLAT_BEFORE_PAY_HINT);
			payChooseTip.setVisibility(View.GONE);
		} else if (this.isSelfPay) {
			payMonTxt.setText(R.string.wellebex_pay_payment_fee);
			wellebexNoticeView.setContent(DynamicConfigEnum.SELFPAY_PAY_FEE_WAY_HINT);
			payChooseTip.setVisibility(View.GONE);
		} else if (this.isMealCardPay) {
			payMonTxt.setText(R.string.wellebex_pay_payment_fee);
			wellebexNoticeView.setContent(DynamicConfigEnum.MEALRECHARGE_BALANCE_PAYCHANNEL_HINT);
			payChooseTip.setVisibility(View.GONE);
		} else if (isOnlineChatPay) {
			payMonTxt.setText(R.string.wellebex_pay_onlinedeptmoney);
			wellebexNoticeView.setContent(DynamicConfigEnum.REGISTER_ORDER_BEFORE_PAY_HINT);
			payChooseTip.setVisibility(View.GONE);
		} else {
			payMonTxt.setText(R.string.wellebex_pay_medical_servicefee);

			// A regType other than "0", "1" or "2", including null, leaves the notice content
			// unset.
			if ("0".equalsIgnoreCase(regType)) {
				wellebexNoticeView.setContent(DynamicConfigEnum.REGISTER_ORDER_BEFORE_PAY_HINT);
			} else if ("1".equalsIgnoreCase(regType)) {
				wellebexNoticeView.setContent(DynamicConfigEnum.REGISTER_NOW_BEFORE_PAY_HINT);
			} else if ("2".equalsIgnoreCase(regType)) {
				wellebexNoticeView.setContent(DynamicConfigEnum.REGISTER_RETRY_BEFORE_PAY_HINT);
			}

			payChooseTip.setVisibility(View.VISIBLE);
			startCountdown();
		}
	}

	/**
	 * 微信支付
	 */
	private void invokeWeixinPay() {
		// registerApp runs before sendReq, and sendReq is skipped if registering fails. The app id
		// is stored under "wxpaykey" only when both succeed.
		if (wxApi.isWXAppInstalled()) {
			if (wxApi.registerApp(wxPayReq.appId) && wxApi.sendReq(wxPayReq)) {
				PreferenceUtils.put("wxpaykey", wxPayReq.appId);
			} else {
				ToastHelper.showToast("支付失败");
			}
		} else {
			// If WeChat is not installed, a dialog is shown whose positive button opens the store
			// listing. If no store app handles the link, nothing happens.
			new MaterialDialog.Builder(activity)
					.theme(Theme.LIGHT)
					.content(AppManager.getInstance().getApplication().getResources().getString(
							R.string.wellebex_pay_usewexitip))
					.negativeText(AppManager.getInstance().getApplication().getResources().getString(
							R.string.wellebex_pay_cancel))
					.positiveText(AppManager.getInstance().getApplication().getResources().getString(
							R.string.wellebex_pay_todown))
					.positiveColor(AppManager.getInstance().getApplication().getResources()
							.getColor(R.color.wellebex_app_color_dialog_positive))
					.negativeColor(AppManager.getInstance().getApplication().getResources()
							.getColor(R.color.wellebex_app_color_dialog_negative))
					.callback(new MaterialDialog.ButtonCallback() {
						@Override
						public void onPositive(
								MaterialDialog dialog) {
							Uri uri = Uri.parse("market://details?id=com.tencent.mm");
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							try {
								startActivity(intent);
							} catch (ActivityNotFoundException e) {
								// No app store available to handle this link
							}
						}
					}).show();
		}
	}

	/**
	 * 调用支付宝
	 * 
	 * @param payInfo
	 */
	private void invokeAlipay(
			final String payInfo) {
		// PayTask.pay blocks, so it runs on a new thread and sends the result to payResultHandler.
		// An empty payInfo does nothing, and any progress already shown stays.
		if (!StringUtils2.isEmpty(payInfo)) {
			Thread payThread = new Thread() {
				@Override
				public void run() {
					// 构造PayTask 对象
					PayTask alipay = new PayTask(activity);
					String result = alipay.pay(payInfo, true);
					Message msg = new Message();
					msg.what = MSG_PAY_RESULT;
					msg.obj = result;
					payResultHandler.sendMessage(msg);
				}
			};
			payThread.start();
		}
	}

	/**
	 * 请求微信支付参数
	 * 
	 * @param orderId
	 */
	private void requestWeixinPayParams(
			String orderId) {
		// Copies the signed fields from the response one by one into a new PayReq and then starts
		// the WeChat request. Progress is dismissed as soon as the response arrives.
		PayApi.getSignInfo(activity, orderId, null, new IHttpRequestListener<PaySigninfoRes>() {

			@Override
			public void onSuccess(
					PaySigninfoRes resModel,
					List<PaySigninfoRes> resArray,
					String rawJson) {
				activity.dismissProgress();
				if (resModel != null) {
					try {
						wxPayReq = new PayReq();
						wxPayReq.appId = resModel.getAppId();
						wxPayReq.partnerId = resModel.getPartnerId();
						wxPayReq.prepayId = resModel.getPrepayId();
						wxPayReq.packageValue = resModel.getTenpayPackage();
						wxPayReq.nonceStr = resModel.getNoncestr();
						wxPayReq.timeStamp = resModel.getTimestamp();
						wxPayReq.sign = resModel.getSign();
						invokeWeixinPay();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFail(
					String errorCode,
					String errorMsg) {
				activity.dismissProgress();
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_pay_fragment_paychoose;
	}

	/**
	 * readArguments must run first because initPayView reads the flags and amounts, and
	 * loadPayChannels reads bizType and regId.
	 */
	@Override
	protected void initViews() {
		readArguments();
		initPayView();
		loadPayChannels();
	}

	/**
	 * Destroys the WebView and stops the timer. The static counters are zeroed so the next
	 * instance opened without "minute"/"second" arguments does not inherit the remaining time.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		payWebview.removeAllViews();
		payWebview.destroy();
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		if (countdownTask != null) {
			countdownTask = null;
		}
		minutes = 0;
		seconds = 0;
	}

}

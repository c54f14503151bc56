/*
 * Shows a payment screen for one registration. It reads regId, cost and the remaining minutes and
 * seconds from the incoming JSON, shows the amount, starts a once-a-second countdown and fetches
 * an order id from the server. While Alipay is selected (the default), the order id is sent
 * straight to a signing request, and the returned sign string becomes orderInfo; pressing pay then
 * runs the Alipay SDK on a worker thread and posts its result to mHandler. With WeChat selected,
 * pressing pay asks the server for prepay fields and sends a PayReq, and a broadcast with action
 * "wxpay" later triggers update(). The countdown lives in static minute/second fields that every
 * instance shares, and onDestroy resets them to -1.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.payutil.Result;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.Utils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.JsonUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(value = R.layout.activity_paychoose, parent = R.id.layout_main)
public class PayChooseActivity extends HsBaseActivity {
	/**
	 * Message code for Alipay results that toPay's worker thread posts to mHandler.
	 */
	private static final int RQF_PAY = 1;
	/**
	 * Signed Alipay order string, filled in by paySign's response; until it arrives, toPay returns
	 * without doing anything, so pressing pay has no effect.
	 */
	private String orderInfo;
	/**
	 * Message code that mHandler answers by calling update() directly, without inspecting msg.obj.
	 */
	private static final int RQF_WEIXINPAY = 2;
	@InjectAll
	Views vs;
	private String cost;
	private String orderId;
	private String regId;
	/**
	 * 1 means Alipay and 2 means WeChat; it starts at 1, so a fresh screen marks Alipay and
	 * getOrderId chains into paySign.
	 */
	private int payType = 1;
	private IWXAPI msgApi;
	PayReq req;
	/**
	 * Makes onResume register mBroadcastReceiver only once per instance; onDestroy unregisters it.
	 */
	private boolean receiverRegistered;
	private Timer timer;
	private TimerTask timerTask;
	/**
	 * Static, so the remaining time is shared by all instances; -1 together with second -1 is the
	 * reset state that countTime turns into 0:00.
	 */
	private static int minute;
	private static int second;
	/**
	 * Runs on the main thread once per timer tick: it takes one second off and redraws the time as
	 * mm:ss with zero padding, or shows the timeout text at 0:00.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (PayChooseActivity.minute == 0) {
				// Time has run out; the exact text written here is what click() compares against
				// to block payment.
				if (PayChooseActivity.second == 0) {
					vs.timeView.setText("订单已超时,请重新下单");
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					// timer.cancel() above already stops the scheduled task; this only drops the
					// reference.
					if (timerTask != null) {
						timerTask = null;
					}
				} else {
					// Last minute, for example 0:10 becomes 0:09, shown as "00:09" by the
					// padded-seconds branch.
					PayChooseActivity.second -= 1;
					if (PayChooseActivity.second >= 10) {
						vs.timeView.setText("支付剩余时间:  0" + PayChooseActivity.minute
								+ ":" + PayChooseActivity.second);
					} else {
						vs.timeView.setText("支付剩余时间:  0" + PayChooseActivity.minute
								+ ":0" + PayChooseActivity.second);
					}
				}
			} else {
				// Borrows a minute, for example 5:00 becomes 4:59, shown as "04:59"; seconds are
				// 59 here, so they need no padding.
				if (PayChooseActivity.second == 0) {
					PayChooseActivity.second = 59;
					PayChooseActivity.minute -= 1;
					if (PayChooseActivity.minute >= 10) {
						vs.timeView.setText("支付剩余时间:  " + PayChooseActivity.minute
								+ ":" + PayChooseActivity.second);
					} else {
						vs.timeView.setText("支付剩余时间:  0" + PayChooseActivity.minute
								+ ":" + PayChooseActivity.second);
					}
				} else {
					// General tick that pads each part below 10, for example 12:06 becomes 12:05,
					// shown as "12:05".
					PayChooseActivity.second -= 1;
					if (PayChooseActivity.second >= 10) {
						if (PayChooseActivity.minute >= 10) {
							vs.timeView.setText("支付剩余时间:  "
									+ PayChooseActivity.minute + ":"
									+ PayChooseActivity.second);
						} else {
							vs.timeView.setText("支付剩余时间:  0"
									+ PayChooseActivity.minute + ":"
									+ PayChooseActivity.second);
						}
					} else {
						if (PayChooseActivity.minute >= 10) {
							vs.timeView.setText("支付剩余时间:  "
									+ PayChooseActivity.minute + ":0"
									+ PayChooseActivity.second);
						} else {
							vs.timeView.setText("支付剩余时间:  0"
									+ PayChooseActivity.minute + ":0"
									+ PayChooseActivity.second);
						}
					}
				}
			}
		}
	};

	/**
	 * Without a network it returns before the amount, countdown and order fetch are set up,
	 * leaving the screen with no order id. The wait window opened here is closed by getOrderId's
	 * callbacks or, on the Alipay path, by paySign.
	 */
	@Override
	public void renderContentView(Bundle savedInstanceState,
			JSONObject jsonObject) {
		if (!Utils.isNetConnected(this)) {
			MessageUtils.showMessage(mThis, "网络连接失败!");
			return;
		}
		WaitWindow.open(mThis, "数据加载中...");
		JSONObject json = CommonManager.parseToData(jsonObject);
		this.regId = JsonUtils.getStr(json, "regId");
		this.cost = JsonUtils.getStr(json, "cost");
		// The remaining time comes from the caller and overwrites whatever static value a previous
		// instance left.
		PayChooseActivity.minute = JsonUtils.getInt(json, "minute");
		PayChooseActivity.second = JsonUtils.getInt(json, "second");
		this.vs.payMonValTxt.setText("¥" + this.cost);
		countTime();
		// Created with a null app id; payWeixinSign registers the server-supplied appId just
		// before sending a request.
		this.msgApi = WXAPIFactory.createWXAPI(this, null);

		// payType is still its initial 1 in a new instance, so in practice the Alipay branch runs.
		if (1 == this.payType) {
			this.vs.alipayImg.setBackgroundResource(R.drawable.button_single_selected);
			this.vs.weixinPayImg.setBackgroundResource(R.drawable.button_single);
		} else if (2 == this.payType) {
			this.vs.alipayImg.setBackgroundResource(R.drawable.button_single);
			this.vs.weixinPayImg.setBackgroundResource(R.drawable.button_single_selected);
		}
		// Must run after regId is read, because the request body sends it as "bId".
		getOrderId();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so no further ticks reach the handler once the activity is gone.
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
		if (this.timerTask != null) {
			this.timerTask = null;
		}
		// Puts the shared countdown back into the -1/-1 state that countTime recognises.
		PayChooseActivity.minute = -1;
		PayChooseActivity.second = -1;
		this.unregisterReceiver(this.mBroadcastReceiver);
		super.onDestroy();
	}

	 /**
	  * Receives clicks from every annotated view in Views, but only three ids have cases. Picking
	  * Alipay signs the current orderId again to refresh orderInfo. Picking WeChat only changes
	  * the selection, because WeChat signing happens when pay is pressed.
	  */
	 private void click(View view) {
	 switch(view.getId()) {
	 case R.id.alipayLayout:
	 this.vs.alipayImg.setBackgroundResource(R.drawable.button_single_selected);
	 this.vs.weixinPayImg.setBackgroundResource(R.drawable.button_single);
	 this.payType = 1;
	 paySign(this.orderId);
	 break;
	 case R.id.weixinPayLayout:
	 this.vs.alipayImg.setBackgroundResource(R.drawable.button_single);
	 this.vs.weixinPayImg.setBackgroundResource(R.drawable.button_single_selected);
	 this.payType = 2;
	 break;
	 case R.id.payBtn:
		 // Timeout is detected by comparing the countdown label with the text the handler writes
		 // at 0:00.
		 if("订单已超时,请重新下单".equalsIgnoreCase(this.vs.timeView.getText().toString().trim())){
			 MessageUtils.showMessage(mThis, "订单已超时，请重新下单!");
			 return;
		 }else if(!Utils.isNetConnected(this)){
			 MessageUtils.showMessage(mThis, "网络连接失败!");
			 return;
		 }else{
		 // Ignores rapid repeat taps, so one press starts at most one payment attempt.
		 if(!ToolUtils.isFastDoubleClick()){
		 // Alipay pays with the orderInfo prepared earlier by paySign rather than making a new
		 // request here.
		 if(1 == this.payType){
		 toPay(this.orderInfo);
		 }else if(2 == this.payType){
		 // Without the WeChat app installed, the user is offered the app-store dialog instead of
		 // paying.
		 if(!this.msgApi.isWXAppInstalled()){
		 downWeixinpay();
		 return;
		 }
		 if(!this.msgApi.isWXAppSupportAPI()){
		 MessageUtils.showMessage(this.mThis, "当前版本不支持支付功能");
		 return;
		 }
		 // WeChat signing needs the orderId that getOrderId stored.
		 payWeixinSign(this.orderId);
		 }
		 break;
		 }
	 }	
	 }
	 }

	/**
	 * Posts regId as "bId" with "pc" set to "2". On success it reads rtnObj, decrypting it with
	 * HsMedDes.decDes and the stored "keyvalue" preference when encStatus is true, then keeps the
	 * "orderId" field.
	 */
	private void getOrderId() {
		JSONObject params = new JSONObject();
		String url = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_REG_GETORDER, params);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("bId", this.regId);
				jsonObject.put("pc", "2");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		CloudUtils.sendPostRequest(url ,jsonObject, mThis,
				new JsonResultHandler() {
					@InjectHttpOk
					private void success(ResponseEntity r) {
						boolean isOk = r.isSuccessResult();
						if (isOk) {
							boolean encStatus = JsonUtils.getBoolean(r.getResponse(), "encStatus");
							String rtnObj = JsonUtils.getStr(r.getResponse(), "rtnObj");
							String keyvalueStr;
							if (encStatus) {
								keyvalueStr = PreferUtils.getPrefString(mThis, "keyvalue", "");
								rtnObj = HsMedDes.decDes(rtnObj, keyvalueStr);
							}
							try {
								JSONObject jsonObject = new JSONObject(rtnObj);
								orderId = JsonUtils.getStr(jsonObject, "orderId");
								// Only the Alipay selection continues straight into signing;
								// paySign then closes the wait window opened in renderContentView.
								if (1 == payType) {
									paySign(orderId);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								WaitWindow.close();
								MessageUtils.showMessage(PayChooseActivity.this, "订单获取失败");
							}
						} else {
							WaitWindow.close();
						}
					}
					@Override
					protected void onFailure(int statusCode, JSONObject json) {
						super.onFailure(statusCode, json);
						WaitWindow.close();
					}
				});
	}
	/**
	 * Opens its own wait window, posts the order id as "oId", and turns the reply into a WeChat
	 * PayReq that is sent to the WeChat app. Every path through the callbacks closes the wait
	 * window.
	 */
	private void payWeixinSign(String orderID){
		WaitWindow.open(mThis, "加载中...");
		JSONObject params = new JSONObject();
		String url = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_REG_WEIXINSIGN, params);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("oId", orderID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CloudUtils.sendPostRequest(url, jsonObject, mThis,
				new JsonResultHandler() {
					@InjectHttpOk
					private void success(ResponseEntity r) {
						boolean isOk = r.isSuccessResult();
						if (isOk) {
							boolean encStatus = JsonUtils.getBoolean(r
									.getResponse(), "encStatus");
							String rtnObj = JsonUtils.getStr(r.getResponse(),
									"rtnObj");
							String keyvalueStr = null;
							keyvalueStr = PreferUtils.getPrefString(mThis,
									"keyvalue", "");
							// When no key is stored in preferences, it falls back to the one from
							// CommonApiUpsendUtils.getAppConfig before decrypting.
							if (keyvalueStr == null
									|| (TextUtils.isEmpty(keyvalueStr))) {
								keyvalueStr = CommonApiUpsendUtils
										.getAppConfig(mThis);
							}
							if (encStatus == true) {
								rtnObj = HsMedDes.decDes(rtnObj, keyvalueStr);
							}
							// An empty payload closes the wait window silently, without a message.
							if (rtnObj == null || TextUtils.isEmpty(rtnObj)) {
								WaitWindow.close();
								return;
							}
							try {
								JSONObject jsonObject = new JSONObject(rtnObj);
								// Maps the server fields onto the PayReq: tenpayPackage becomes
								// packageValue, and noncestr and timestamp fill nonceStr and
								// timeStamp.
								req = new PayReq();
								req.appId = JsonUtils.getStr(jsonObject, "appId");
								req.partnerId = JsonUtils.getStr(jsonObject,
										"partnerId");
								req.prepayId = JsonUtils.getStr(jsonObject,
										"prepayId");
								req.packageValue = JsonUtils.getStr(jsonObject,
										"tenpayPackage");
								req.nonceStr = JsonUtils.getStr(jsonObject,
										"noncestr");
								req.timeStamp = JsonUtils.getStr(jsonObject,
										"timestamp");
								req.sign = JsonUtils.getStr(jsonObject, "sign");
								// The app id from this response is registered before sendReq,
								// since msgApi was created without one.
								msgApi.registerApp(req.appId);
								msgApi.sendReq(req);
							} catch (JSONException e) {
								e.printStackTrace();
								MessageUtils.showMessage(PayChooseActivity.this, "支付失败");
							}
							WaitWindow.close();
						} else {
							MessageUtils.showMessage(PayChooseActivity.this, "支付失败");
							WaitWindow.close();
						}
					}
					@Override
					protected void onFailure(int statusCode, JSONObject json) {
						super.onFailure(statusCode, json);
						WaitWindow.close();
					}
				});
	}
	/**
	 * Shows the label and starts a 1000 ms repeating timer. The TimerTask runs on the Timer's own
	 * thread, so it only posts a message and the handler updates the views. A -1/-1 state becomes
	 * 0:00, which the first tick turns into the timeout text.
	 */
	private void countTime() {
		this.vs.timeView.setVisibility(View.VISIBLE);
		if ((PayChooseActivity.minute == -1) && (PayChooseActivity.second == -1)) {
			PayChooseActivity.minute = 0;
			PayChooseActivity.second = 0;
		}
		// Unpadded initial text; the first tick, which has no delay, replaces it straight away.
		this.vs.timeView.setText("支付剩余时间:" + PayChooseActivity.minute + ":" + PayChooseActivity.second);
		this.timerTask = new TimerTask() {

			@Override
			public void run() {
				Message message = new Message();
				message.what = 0;
				PayChooseActivity.this.handler.sendMessage(message);
			}
		};
		this.timer = new Timer();
		// Because the delay is 0, a start of 15:00 shows 14:59 at once.
		this.timer.schedule(this.timerTask, 0, 1000);
	}
	/**
	 * PayTask.pay runs on a new thread, and its result string is sent to mHandler as an RQF_PAY
	 * message for handling on the main thread. A null or empty orderInfo means signing has not
	 * finished, and nothing happens.
	 */
	private void toPay(final String orderInfo) {

		if ((orderInfo == null) || TextUtils.isEmpty(orderInfo)) {
			return;
		}
		Thread payThread = new Thread() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(PayChooseActivity.this);
				String result = alipay.pay(orderInfo, true);
				Message msg = new Message();
				msg.what = RQF_PAY;
				msg.obj = result;
				PayChooseActivity.this.mHandler.sendMessage(msg);
			}
		};

		payThread.start();
	}
	/**
	 * Full-width, untitled dialog: the positiveButton view only dismisses it, and the
	 * negativeButton view dismisses it and opens the app-store entry for the WeChat package.
	 */
	private void downWeixinpay() {
		LayoutInflater layoutInflater = (LayoutInflater) mThis.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.dialog_normal_layout_downalipaymap, null);
		final Dialog customDialog = new Dialog(mThis,R.style.MyDialogStyle);
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.setContentView(view);
		Button cancelBtn = (Button) view.findViewById(R.id.positiveButton);
		Button surelBtn = (Button) view.findViewById(R.id.negativeButton);
		WindowManager.LayoutParams params = customDialog.getWindow().getAttributes();
		params.width = mThis.getWindowManager().getDefaultDisplay().getWidth();
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		customDialog.getWindow().setAttributes(params);
		customDialog.show();
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
		surelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				customDialog.dismiss();
				Uri uri = Uri.parse("market://details?id=com.tencent.mm");
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			}
		});
	}
	/**
	 * Posts the order id as "oId" and stores the reply's "sign" field as orderInfo for toPay. The
	 * key lookup and decryption work as in payWeixinSign, and the wait window is closed on every
	 * path.
	 */
	private void paySign(String orderID) {
		JSONObject params = new JSONObject();
		String url = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_REG_SIGN, params);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("oId", orderID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CloudUtils.sendPostRequest(url,jsonObject, mThis,
				new JsonResultHandler() {
					@InjectHttpOk
					private void success(ResponseEntity r) {
						boolean isOk = r.isSuccessResult();
						if (isOk) {
							boolean encStatus = JsonUtils.getBoolean(r.getResponse(), "encStatus");
							String rtnObj = JsonUtils.getStr(r.getResponse(), "rtnObj");
							String keyvalueStr=null;
							keyvalueStr = PreferUtils.getPrefString(mThis,
									"keyvalue", "");
							if(keyvalueStr==null||(TextUtils.isEmpty(keyvalueStr))){
								keyvalueStr = CommonApiUpsendUtils.getAppConfig(mThis);
							}
							if (encStatus == true) {
								rtnObj = HsMedDes.decDes(rtnObj, keyvalueStr);
							}
							if (rtnObj == null || TextUtils.isEmpty(rtnObj)) {
								WaitWindow.close();
								return;
							}
							try {
								JSONObject jsonObject = new JSONObject(rtnObj);
								orderInfo = JsonUtils.getStr(jsonObject, "sign");
								WaitWindow.close();
							} catch (JSONException e) {
								e.printStackTrace();
							}
							WaitWindow.close();
						} else {
							WaitWindow.close();
						}
					}
					@Override
					protected void onFailure(int statusCode, JSONObject json) {
						super.onFailure(statusCode, json);
						WaitWindow.close();
					}
				});
	}
	/**
	 * Alipay results are wrapped in Result, and only resultStatus "9000" goes on to update();
	 * other codes, or a null status, leave the screen as it is with no message.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		@Override
		public void handleMessage(Message msg) {
			Result resultObj = new Result((String) msg.obj);
			switch (msg.what) {
			case RQF_PAY:
			{
				// 判断resultStatus 为“9000”则代表支付成功
				if (resultObj.resultStatus != null) {
					if (resultObj.resultStatus.equals("9000")) {
						update();
					} else {
						// 判断resultStatus 为非“9000”则代表可能支付失败
						if (resultObj.resultStatus.equals("8000")) {	
						} else if(resultObj.resultStatus.equals("4000")){
						}else if("6001".equals(resultObj.resultStatus)){
						}else{
						}
					}
				}
			} 
				break;
			case RQF_WEIXINPAY: {
				update();
				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * Reports the payment with regId, which is passed both into the URL builder and as the GET
	 * parameters. On success it stops the countdown, shows a wait window and, after 2000 ms,
	 * finishes with RESULT_OK and the extras errVal "1" and regId. On failure it shows the server
	 * message, and the activity stays open.
	 */
	private void update() {
		JSONObject params = new JSONObject();
		try {
			params.put("regId", this.regId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_REG_UPDATE, params);

		CloudUtils.sendGetRequest(url, params, false, mThis, new JsonResultHandler() {
			@InjectHttpOk
			private void success(ResponseEntity r) {
				boolean isOk = r.isSuccessResult();
				if (isOk) {
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					if (timerTask != null) {
						timerTask = null;
					}
					WaitWindow.open(mThis, "正在处理，请稍后...");
					// A separate one-shot Timer, local here and not the countdown field, delays
					// closing by 2000 ms; its task runs off the main thread.
					Timer timer = new Timer();
					TimerTask t = new TimerTask() {
						@Override
						public void run() {
							WaitWindow.close();
							
							Intent result = new Intent();
							result.putExtra("errVal", "1");
							result.putExtra("regId", regId);
							setResult(RESULT_OK, result);
							mThis.finish();
							
						}
					};
					timer.schedule(t, 2000);
					
					
				} else {
					MessageUtils.showMessage(PayChooseActivity.this, r.getMessage());
				}
			}

			@InjectHttpErr
			private void fail(ResponseEntity r) {
				MessageUtils.showMessage(PayChooseActivity.this, r.getMessage());
			}
		});

	}

	class Views {
		@InjectBinder(method = "click", listeners = OnClick.class)
		private RelativeLayout alipayLayout;
		@InjectBinder(method = "click", listeners = OnClick.class)
		private RelativeLayout cardpayLayout;
		@InjectBinder(method = "click", listeners = OnClick.class)
		private Button payBtn;
		@InjectBinder(method = "click", listeners = OnClick.class)
		private RelativeLayout weixinPayLayout;
		@InjectBinder(method = "click", listeners = OnClick.class)
		private ImageView alipayImg;
		@InjectBinder(method = "click", listeners = OnClick.class)
		private ImageView weixinPayImg;
		@InjectBinder(method = "click", listeners = OnClick.class)
		private ImageView cardpayImg;
		private TextView payMonValTxt;
		private TextView timeView;// 倒计时
	}
	/**
	 * Confirmation dialog that can also be closed by touching outside it. Confirming finishes with
	 * the same RESULT_OK extras (errVal "1" and regId) that update() sends after a payment.
	 */
	private void cancelOrder(){
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.dialog_normal_layout_cancleorder, null);
		final Dialog customDialog = new Dialog(mThis,R.style.MyDialogStyle);
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.setContentView(view);
		Button cancelBtn= (Button) view.findViewById(R.id.positiveButton);
		Button surelBtn= (Button) view.findViewById(R.id.negativeButton);
		WindowManager.LayoutParams params = customDialog.getWindow().getAttributes();
		params.width = mThis.getWindowManager().getDefaultDisplay().getWidth();
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		customDialog.getWindow().setAttributes(params);
		customDialog.show();
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});
		surelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				customDialog.dismiss();
				Intent result = new Intent();
				result.putExtra("errVal", "1");
				result.putExtra("regId", regId);
				setResult(RESULT_OK, result);
				mThis.finish();
			}
		});
	}
	
	/**
	 * The title bar's left button goes through the cancel confirmation instead of closing
	 * directly.
	 */
	@Override
	protected void clickLeftButton(View v) {
		cancelOrder();
	}
	
	/**
	 * Back is consumed and opens the cancel dialog. Other keys return false without calling
	 * super.onKeyDown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean onKeyDown = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			cancelOrder();
			onKeyDown = true;
			break;

		default:
			break;
		}
		return onKeyDown;
	}

	/**
	 * Listens only for the custom "wxpay" action.
	 */
	public void registerBoradcastReceiver() {

		IntentFilter myIntentFilter = new IntentFilter();

		myIntentFilter.addAction("wxpay");

		// 注册广播

		registerReceiver(mBroadcastReceiver, myIntentFilter);

	}

	/**
	 * 广播接收器
	 */

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		// Any broadcast with action "wxpay" calls update(); the receiver does not check a result
		// first.
		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();

			if (action.equals("wxpay")) {
				update();
			}
		}

	};

	/**
	 * Registration happens here rather than in renderContentView, and the flag keeps repeated
	 * resumes from registering the receiver twice.
	 */
	@Override
	protected void onResume() {

		super.onResume();

		if (!receiverRegistered) {
			registerBoradcastReceiver();
			receiverRegistered = true;
		}
	
	}
}

/*
 * Shows one registration record: it reads the record id and patient fields from the launch data,
 * draws the card number as a CODE_128 barcode, then fetches the record detail from the server,
 * decrypting it when flagged, and fills the views. refreshState maps the pair
 * patStatus/orderStatus to a status line, pay-button visibility and the meaning of the top-right
 * button (cancel vs. return the number). For an unpaid pending order, countTime works out what is
 * left of a five-minute payment window and starts a one-second Timer whose ticks reach the
 * main-thread handler, which counts min/sec down and re-fetches the detail at 00:00. Paying opens
 * PayChooseActivity with request code 39, and its result triggers a silent re-fetch.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.Utils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.JsonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 挂号记录详情
 */
@SuppressLint("SimpleDateFormat")
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_regestrecorddetail)
public class RegestRecordDetailActivity extends HsBaseActivity {
	/**
	 * Filled by the injection framework before renderContentView runs; every view access below
	 * goes through this holder.
	 */
	@InjectAll
	Views vs;
	/**
	 * Set once from the launch data. It decides whether back and the left button finish with
	 * RESULT_OK (1) or open the cancelRegDetail dialog (any other value).
	 */
	private int typeVal;// 类型值 1 返回时直接关闭界面
	private String accessPatId;// 就诊卡号
	private String patName;// 姓名
	private double cost; // 挂号费
	/**
	 * Server-side creation and current times; countTime parses both to derive the remaining
	 * payment time, and createTime must be non-empty for any countdown to start.
	 */
	private String createTime;
	private String nowTime;
	private String regId; // 流水号
	/**
	 * Written by countTime on a Timer thread and decremented by the handler on the main thread;
	 * both start at 0 and onDestroy sets them to -1.
	 */
	private int min, sec; // 倒计时分钟值、秒值
	private int orderStatus; // 挂号状态 0 待支付 1 已支付待确认 2 已挂号 4 退款中 5 已退款 6 退款失败
	private int patStatus; // 订单状态 1 待就诊 2 订单超时 3 订单取消 10 超时支付 12 已换号 13 窗口退号
	/**
	 * Read only when the top-right button is tapped; stays 0 until refreshState or getRegDetail
	 * assigns it, and with 0 the dialog title text is left as the layout has it.
	 */
	private int rightBtnVal;// 区分右上角 取消预约还是退号的标志值 1 取消预约 2 退号
	/**
	 * Comes from the payment screen's result; only "1" together with patStatus 10 on a mode-2
	 * refresh makes showPayTip appear.
	 */
	private String errVal;// 判断是否需要显示支付提示框的标志值 0 不需要显示 1 需要显示

	/**
	 * The repeating one-second ticker; it exists only after countTime ran with value 1 and
	 * matching hours, and it is cancelled at 00:00 or in onDestroy.
	 */
	Timer timer;
	TimerTask timerTask;
	/**
	 * Volatile because the delayed countTime task reads it on a Timer thread while onDestroy sets
	 * it on the main thread.
	 */
	private volatile boolean destroyed;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject data) {
		// The incoming data is first normalised by CommonManager.parseToData, and all four launch
		// values are then read from the result.
		data = CommonManager.parseToData(data);
		typeVal = JsonUtils.getInt(data, "typeVal");
		regId = JsonUtils.getStr(data, "regId");
		accessPatId = JsonUtils.getStr(data, "accessPatId");
		patName = JsonUtils.getStr(data, "patName");
		// 初始化界面
		vs.patinNaValTxt.setText(patName);
		vs.patIDTxt.setText(accessPatId);
		// Drawn from the card number alone, so the barcode appears before the network detail
		// arrives.
		generateBarCodeByID(accessPatId); // 通过就诊卡号生成条形码
		getRegDetail(1); // 获取预约挂号详情信息
	}

	// 获取预约挂号详情信息
	private void getRegDetail(int values) {
		// Mode 1 is the first load and shows the wait window; mode 2 is a silent refresh from the
		// handler or a payment result. Both modes close the window when the reply arrives, and
		// mode also picks the branch taken after parsing.
		if (1 == values) {
			WaitWindow.open(mThis, "数据正在加载中...");
		}
		JSONObject json = new JSONObject();
		try {
			json.put("regId", regId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The request carries only regId, so a regId replaced by onActivityResult changes which
		// record is fetched.
		String url = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_REG_REGDETAIL, json);
		CloudUtils.sendGetRequest(url, false, mThis, new JsonResultHandler() {
			/* json解析成功的方法 */
			@InjectHttpOk
			private void success(ResponseEntity r) {
				WaitWindow.close();
				if (r.isSuccessResult()) {
					// When encStatus is true, rtnObj is ciphertext; otherwise it is already the
					// JSON text of the record.
					boolean encStatus = JsonUtils.getBoolean(r.getResponse(), "encStatus");
					String rtnObj = JsonUtils.getStr(r.getResponse(), "rtnObj");
					String str = null;
					if (encStatus) {//rtnObj加密标志true 进行解密
						// The key comes from the stored preference first; an empty or missing
						// value falls back to CommonApiUpsendUtils.getAppConfig.
						String configSrc = PreferUtils.getPrefString(RegestRecordDetailActivity.this.mThis, "keyvalue", "");
						if(configSrc == null || TextUtils.isEmpty(configSrc)){
							configSrc = CommonApiUpsendUtils.getAppConfig(RegestRecordDetailActivity.this.mThis);
						}
						str = HsMedDes.decDes(rtnObj, configSrc);
					} else {
						str = rtnObj;
					}
					// A failed decryption yields null and the screen keeps its previous contents.
					// The wait window was already closed above, so nothing stays open.
					if(str == null)	return;
					try {
						// An empty string skips all parsing, so the fields from any earlier fetch
						// stay as they were.
						if (!TextUtils.isEmpty(str)) {
							JSONObject jsonObject = new JSONObject(str);
							// These five values feed the countdown and refreshState, so they are
							// stored in fields; the rest is only displayed.
							createTime = JsonUtils.getStr(jsonObject, "createTime"); // 挂号时间 倒计时相关数据
							nowTime = JsonUtils.getStr(jsonObject, "nowTime");
							orderStatus = JsonUtils.getInt(jsonObject, "orderStatus"); // 挂号状态
							patStatus = JsonUtils.getInt(jsonObject, "patStatus"); // 订单状态
							cost = JsonUtils.getDouble(jsonObject, "cost");
							// 以下数据用于界面显示
							String deptName = JsonUtils.getStr(jsonObject,
									"deptName"); // 科室名
							String expectAddr = JsonUtils.getStr(jsonObject,
									"expectAddr"); // 就诊地址
							String docName = JsonUtils
									.getStr(jsonObject, "docName"); // 医生
							String expectDate = JsonUtils.getStr(jsonObject,
									"expectDate"); // 就诊日期
							String dayType = JsonUtils.getStr(jsonObject,
									"dayType"); // 时段
							int takeIndex = JsonUtils.getInt(jsonObject,
									"takeIndex"); // 就诊序号
							String expectTime = JsonUtils.getStr(jsonObject,
									"expectTime"); // 具体就诊时间
							String subjectName = JsonUtils.getStr(jsonObject,
									"subjectName"); // 科目名
							String hosDistName = JsonUtils.getStr(jsonObject,
									"hosDistName"); // 院区名

							// 将科室进行拆分
							if (deptName != null && deptName.indexOf("-") > 0) {
								// Only a hyphen after the first character triggers the split, and
								// the text between the first and second hyphen is kept: "A-B"
								// shows "B", "A-B-C" also shows "B", and "-B" is left whole.
								deptName = deptName.split("-", -1)[1];
							}
							vs.sectNameTxt.setText(deptName);
							vs.subjectNameTxt.setText(subjectName);
							vs.docNameTxt.setText(docName);
							vs.sectAreaTxt.setText(expectDate);
							// A queue number below 1 is treated as absent and clears the field
							// rather than showing 0.
							if (takeIndex >= 1) {
								vs.visitNumTxt
										.setText(String.valueOf(takeIndex));
							}else{
								vs.visitNumTxt.setText("");
							}
							// Shown with two decimals: a cost of 5.5 shows "¥ 5.50", 5.0 shows "¥
							// 5.00" and 5.25 shows "¥ 5.25".
							vs.payTxt.setText("¥ " + String.format("%.2f", cost));
							vs.visitAddressTxt.setText(expectAddr);
							// The district name is appended to a fixed prefix; an empty district
							// leaves just the prefix.
							vs.visitAddressTxt2.setText("示范诊疗中心"+hosDistName);
							// Prefers the exact expectTime, falls back to the dayType period, and
							// shows "" when both are null or empty.
							vs.visitTimeTxt
									.setText((expectTime == null || TextUtils
											.isEmpty(expectTime)) ? ((dayType == null || TextUtils
											.isEmpty(dayType)) ? "" : dayType)
											: expectTime);
							// The last two characters of createTime are dropped for display,
							// matching what countTime strips from its seconds part.
							vs.createTimeTxt
									.setText((createTime == null || TextUtils
											.isEmpty(createTime)) ? "" : createTime
											.substring(0, createTime.length() - 2));

							// 1:直接显示 正常挂号状态 2:判断是否有数据且是否已过超时
							if (1 == values) {// 正常进来
								// Only a pending order (patStatus 1) that is unpaid (orderStatus
								// 0) starts a countdown on first load; every other combination
								// goes straight to refreshState.
								if (1 == patStatus && orderStatus == 0) {
									// min and sec are negative only after onDestroy; on first load
									// they are 0, so this branch is taken.
									if (min >= 0 && sec >= 0) {
										try {
											// countTime only schedules its work 700 ms later, so
											// the check just below sees min and sec as they were
											// before. On first load both are 0, so the pay button
											// starts hidden until the ticker's first tick runs
											// refreshState and shows it.
											countTime(1);
										} catch (ParseException e) {
											e.printStackTrace();
										}
										if (min == 0 && sec == 0) {
											setRightButton("", "取消预约");
											rightBtnVal = 1;
											// String.valueOf prints Java's double text, so a cost
											// of 5.0 reads "5.0" here while payTxt above shows
											// "5.00".
											vs.payValueTxt
													.setText("未支付: ¥"
															+ String.valueOf(cost));
											vs.payValueTxt
													.setTextColor(mThis
															.getResources()
															.getColor(
																	R.color.light_red));
											vs.payChooseTip
													.setVisibility(View.GONE);
											vs.payBtn.setVisibility(View.GONE);
										} else {
											setRightButton("", "取消预约");
											rightBtnVal = 1;
											vs.payValueTxt
													.setText("未支付: ¥"
															+ String.valueOf(cost));
											vs.payValueTxt
													.setTextColor(mThis
															.getResources()
															.getColor(
																	R.color.light_red));
											vs.payChooseTip
													.setVisibility(View.VISIBLE);
											vs.payBtn.setVisibility(View.VISIBLE);
										}
									} else {
										// Runs refreshState first and then forces the timed-out
										// layout, so the timeout text wins over whatever
										// refreshState set.
										refreshState();
										setRightButton("", "取消预约");
										rightBtnVal = 1;
										vs.payValueTxt
												.setText("未支付: ¥"
														+ String.valueOf(cost));
										vs.payValueTxt.setTextColor(mThis
												.getResources().getColor(
														R.color.light_red));
										vs.payBtn.setVisibility(View.GONE);
										vs.timeView.setText("订单已超时,请重新下单");
										vs.payChooseTip.setVisibility(View.VISIBLE);
									}
								} else {
									refreshState();
								}
							} else {// 先刷新界面，超时支付时再显示提示框
								// A mode-2 refresh never restarts the countdown; it only redraws
								// the status from the new orderStatus/patStatus.
								refreshState();
								// The prompt needs both a timed-out payment status (10) and the
								// flag "1" that the payment screen returned in errVal.
								if (10 == patStatus && errVal != null
										&& "1".equals(errVal)) {
									showPayTip();
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// A reply the server marks as unsuccessful shows its message and leaves the
					// screen unchanged.
					MessageUtils.showMessage(mThis, r.getMessage());
				}
			}

			/* json解析失败的方法 */
			@InjectHttpErr
			private void fail(ResponseEntity r) {
				// A transport or parse failure shows the generic request-failed string; the screen
				// keeps any data it already had.
				WaitWindow.close();
				MessageUtils.showMessage(mThis,
						getResources().getString(R.string.request_fail));
			}
		});
	}

	// 退号，取消预约弹框
	@Override
	protected void clickRightButton(View v) {
		super.clickRightButton(v);
		// Taps inside the double-click window are ignored, so only one dialog opens per burst of
		// taps.
		if (!ToolUtils.isFastDoubleClick()) {
			cancelRegDialog(rightBtnVal);
		}
	}

	// 退号，取消预约弹框
	private void cancelRegDialog(int values) {
		// Builds a full-width confirmation dialog whose title depends on values: 2 warns about
		// returning the number, 1 about cancelling the booking, and other values keep the layout's
		// title.
		View myView = ((LayoutInflater) mThis.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_normal_layout_cancelreg, null);
		TextView titleTxt = (TextView) myView.findViewById(R.id.title);
		if (2 == values) {
			titleTxt.setText("退号后该就诊人将在3日内不能预约该科室的号；当日取消预约或退号累计3次，当日将不能再挂任何号，是否继续？");
		} else if (1 == values) {
			titleTxt.setText("当日取消预约或退号累计3次，当日将不能再挂任何号，是否确认取消本次预约？");
		}
		final Dialog customDialog = new Dialog(mThis, R.style.MyDialogStyle);
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.setContentView(myView);
		// A tap outside dismisses the dialog without cancelling anything.
		customDialog.setCanceledOnTouchOutside(true);
		// The view with id positiveButton is the one that confirms and runs cancelReg; the
		// negativeButton view only closes the dialog.
		Button cancelBtn = (Button) myView.findViewById(R.id.positiveButton);
		Button surelBtn = (Button) myView.findViewById(R.id.negativeButton);
		LayoutParams p = customDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		// Width comes from the default display's pixel width and height wraps the content; these
		// attributes must be set on the dialog's window to take effect.
		p.width = mThis.getWindowManager().getDefaultDisplay().getWidth();
		p.height = LayoutParams.WRAP_CONTENT;
		customDialog.getWindow().setAttributes(p);
		customDialog.show();
		cancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				customDialog.dismiss();
				cancelReg();
			}
		});
		surelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				customDialog.dismiss();
			}
		});
	}
	// 取消预约
	private void cancelReg() {
		// Sends the cancel request for the current regId. Only a successful reply finishes this
		// screen with RESULT_OK; failures just show a message.
		WaitWindow.open(mThis, "正在加载中...");
		JSONObject json = new JSONObject();
		try {
			json.put("regId", regId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_REG_CANCELREG, json);
		CloudUtils.sendGetRequest(url, false, mThis, new JsonResultHandler() {
					/* json解析成功的方法 */
					@InjectHttpOk
					private void success(ResponseEntity r) {
						WaitWindow.close();
						if (r.isSuccessResult()) {
							MessageUtils.showMessage(mThis, r.getMessage());
							Intent intent = new Intent();
							// The caller receives RESULT_OK with an empty intent, the same signal
							// the back path sends when typeVal is 1.
							RegestRecordDetailActivity.this.setResult(
									RESULT_OK, intent);
							RegestRecordDetailActivity.this.finish();
						} else {
							MessageUtils.showMessage(mThis, r.getMessage());
						}
					}

					/* json解析失败的方法 */
					@InjectHttpErr
					private void fail(ResponseEntity r) {
						WaitWindow.close();
						MessageUtils
								.showMessage(mThis, getResources().getString(
										R.string.request_fail));
					}
				});
	}

	/**
	 * Bound through the Views holder, but only payBtn has a case, so taps on the other bound views
	 * fall through and do nothing.
	 */
	private void click(View v) {
		switch (v.getId()) {
		// 选择支付方式
		case R.id.payBtn:
			// Offline taps show a message and never reach the double-click guard or the payment
			// screen.
			if (!Utils.isNetConnected(this)) {
				MessageUtils.showMessage(mThis, "网络连接失败!");
			} else {
				if (!ToolUtils.isFastDoubleClick()) {
					JSONObject json = new JSONObject();
					try {
						// 支付超时时间判断逻辑 倒计时为-1分钟 则超过支付时间5分钟
						try {
							// Scheduled with value 2, so it recalculates min and sec after 700 ms
							// but never starts the ticker.
							countTime(2);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						// countTime(2) has only been scheduled, so this check uses min and sec as
						// they stood before it. Both at or below 0 means the window is over. The
						// break leaves the switch, so the pay screen is not opened.
						if (min <= 0 && sec <= 0) {
							MessageUtils.showMessage(mThis, "订单支付时间已过5分钟,不可支付!");
							break;
						}
						// Cost is sent as text, and minute/second pass the remaining window on to
						// the payment screen; a JSONException here is only printed and the screen
						// still opens with whatever was put.
						json.put("cost", String.valueOf(cost));
						json.put("regId", regId);
						json.put("minute", min);
						json.put("second", sec);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Request code 39 is the one onActivityResult waits for to re-fetch the
					// detail.
					openActivityForResult(
							39,
							makeStyle(PayChooseActivity.class,
									mModuleType, "支付", "back", "返回", null,
									null), json.toString());
				}
			}
			break;
		}
	}

	// 预约挂号提醒
	private void getRegiestTip() {
		// Shows a full-width reminder dialog from its own layout, with no buttons wired here; a
		// tap outside closes it.
		View myView = ((LayoutInflater) mThis.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_normal_cancelnotiplayout, null);
		final Dialog customDialog = new Dialog(mThis, R.style.MyDialogStyle);
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.setContentView(myView);
		customDialog.setCanceledOnTouchOutside(true);
		LayoutParams p = customDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = getWindowManager().getDefaultDisplay().getWidth();
		p.height = LayoutParams.WRAP_CONTENT;
		customDialog.getWindow().setAttributes(p);
		customDialog.show();
	}

	/** 根据就诊卡号生成条形码 **/
	private void generateBarCodeByID(String id) {
		// A null or empty card number draws nothing, and an encoding failure is printed; in both
		// cases the ImageView keeps its existing image.
		Bitmap bitmap = null;
		try {
			if (null != id && !TextUtils.isEmpty(id)) {
				bitmap = CreateOneDCode(id);
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
		if (null != bitmap) {
			vs.regRecordTxt.setImageBitmap(bitmap);
		}
	}

	/*
	 * 一维码生成
	 */
	public Bitmap CreateOneDCode(String str) throws WriterException {
		// 生成一维条码,编码时指定大小,不要生成了图片以后再进行缩放
		// 这样会模糊导致识别失败
		BitMatrix matrix = new MultiFormatWriter().encode(str,
				BarcodeFormat.CODE_128, 1200, 200);

		// The matrix is asked for at 1200x200 directly, so the returned size is used as-is for the
		// bitmap. Rows are laid out one after another with index y*width+x; Java zero-fills the
		// array, so unset modules stay fully transparent in ARGB_8888 and only set modules become
		// opaque black.
		int width = matrix.getWidth();
		int height = matrix.getHeight();

		// 二维矩阵转为一维像素数组,也就是一直横着排了
		int[] pixels = new int[width * height];

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					pixels[y * width + x] = 0xff000000;
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		// Stride equals width because the array holds the rows back to back with no padding.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the payment screen (code 39) is handled; any other result
		// leaves the screen as it is.
		if (resultCode == RESULT_OK && 39 == requestCode) {
			if (data == null) {
				return;
			}
			try {
				// A result without extras makes bundle null, and the resulting exception is caught
				// and printed, so no refresh happens.
				Bundle bundle = data.getExtras();
				// 返回数据
				errVal = bundle.getString("errVal"); // 0 不显示 1 显示
				regId = bundle.getString("regId");

				// The re-fetch uses the regId handed back by the payment screen, and the following
				// countTime(2) recalculates min and sec without restarting the ticker.
				getRegDetail(2);
				countTime(2);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void clickLeftButton(View v) {
		if (!ToolUtils.isFastDoubleClick()) {
			// With typeVal 1 the screen just closes with RESULT_OK; otherwise the user is asked
			// where to go next.
			if (1 == typeVal) { // 进入界面
				Intent intent = new Intent();
				this.setResult(RESULT_OK, intent);
				this.finish();
			} else { // 预约挂号
				cancelRegDetail();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a back press outside the double-click window is consumed (returns true); a repeat
		// within that window returns false and nothing happens here.
		if (keyCode == KeyEvent.KEYCODE_BACK && !ToolUtils.isFastDoubleClick()) {
			if (1 == typeVal) {
				Intent intent = new Intent();
				this.setResult(RESULT_OK, intent);
				this.finish();
			} else {
				cancelRegDetail();
			}
			return true;
		}
		return false;
	}

	// 预约挂号/挂号记录弹框提示
	private void cancelRegDetail() {
		// Offers two exits: positiveButton goes to the main screen through CommonManager.gotoMain,
		// and negativeButton opens DepartClassifyActivity with {"type":2} under request code 1,
		// which onActivityResult here does not handle.
		View myView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_normal_layout_cancleregdetail, null);
		final Dialog customDialog = new Dialog(mThis, R.style.MyDialogStyle);
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.setContentView(myView);
		Button cancelBtn = (Button) myView.findViewById(R.id.positiveButton);
		Button surelBtn = (Button) myView.findViewById(R.id.negativeButton);
		LayoutParams p = customDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = mThis.getWindowManager().getDefaultDisplay().getWidth();
		p.height = LayoutParams.WRAP_CONTENT;
		customDialog.getWindow().setAttributes(p);
		customDialog.show();
		cancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				customDialog.dismiss();
				CommonManager.gotoMain(mThis);
			}
		});
		surelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				customDialog.dismiss();
				JSONObject json = new JSONObject();
				try {
					json.put("type", 2);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				openActivityForResult(
						1,
						makeStyle(DepartClassifyActivity.class, -66,
								"预约挂号", "back", "返回", null, null), json.toString());
			}
		});
	}

	// 倒计时
	private void countTime(final int value) throws ParseException {
		// Without a createTime no countdown is possible, so the message shows at once and no timer
		// is created.
		if (createTime != null && !TextUtils.isEmpty(createTime)) {
			// A one-shot timer fires after 700 ms and cancels itself inside run, freeing its
			// thread. All of the parsing below runs on that background thread, not the UI thread.
			final Timer delayTimer = new Timer();
			delayTimer.schedule(new TimerTask() {
				// 当开启定时器时，首先执行run里面的方法
				public void run() {
					delayTimer.cancel();
					// Stops work that was scheduled just before the activity was destroyed, so no
					// new ticker is started afterwards.
					if (destroyed) {
						return;
					}
					String[] s1 = createTime.split(":");
					String time = "";
					String[] s2 = null;
					// 如果nowTime为null或空时，获取当前时间，通过nowTime:24小时制
					if (nowTime != null && !TextUtils.isEmpty(nowTime)) {
						// Uses the server's nowTime when present, taking the text after its first
						// space as H:m:s; only without it does the device clock supply the time.
						time = nowTime.split(" ")[1];
					} else {
						SimpleDateFormat sDateFormat = new SimpleDateFormat(
								"HH:mm:ss");
						Date curDate = new Date(System.currentTimeMillis());
						time = sDateFormat.format(curDate);
					}
					s2 = time.split(":");
					// 秒、分钟减法
					try {
						int c1_s, c2_s, c1_f, c2_f, c1_t, c2_t;
						// The hour is the last two characters before the first colon, and the last
						// two characters of the seconds part are dropped; nowTime's seconds are
						// parsed whole.
						c1_s = Integer.parseInt(s1[0].substring(
								s1[0].length() - 2, s1[0].length()));
						c1_f = Integer.parseInt(s1[1]);
						c1_t = Integer.parseInt(s1[2].substring(0,
								s1[2].length() - 2));
						c2_s = Integer.parseInt(s2[0]);
						c2_f = Integer.parseInt(s2[1]);
						c2_t = Integer.parseInt(s2[2]);
						// nowTime的秒比createTime的秒小求出分钟、秒值
						if (c1_t > c2_t) {
							// Borrowing works like written subtraction. Created 10:58:20 and now
							// 11:01:10: seconds borrow (c2_t 70, c2_f 0), then minutes borrow
							// (c2_f 60, hour 11 becomes 10), leaving 50 s and 2 min, so min=2 and
							// sec=9.
							c2_t = c2_t + 60;
							if (c2_f > 0) {
								c2_f = c2_f - 1;
							} else {
								c2_f = c2_f + 59;
								if ("00".equals(s2[0])) {
									c2_s = c2_s + 23;
								} else {
									c2_s = c2_s - 1;
								}
							}
						}

						if (c1_f > c2_f) {
							c2_f = c2_f + 60;
							// Hour "00" becomes 23 instead of -1, so a window that spans midnight
							// still compares equal. Created 23:58:00 and now 00:01:00 gives hour
							// 23 and c2_f 61, hence min=1 and sec=59.
							if ("00".equals(s2[0])) {
								c2_s = c2_s + 23;
							} else {
								c2_s = c2_s - 1;
							}
						}
						c2_t = c2_t - c1_t;
						c2_f = c2_f - c1_f;
						String hour1 = c1_s + "";
						String hour2 = c2_s + "";
						// The countdown is trusted only when the borrowed hour equals createTime's
						// hour. The comparison uses decimal text, so a leading zero in the source
						// does not matter.
						if (hour1.equals(hour2)) {
							// Elapsed minutes of 4 or fewer leave time; example: 1 min 40 s
							// elapsed gives min=3 and sec=19. Five or more elapsed minutes set
							// 0:00, which shows the no-pay layout.
							if (c2_f <= 4) {
								min = 4 - c2_f < 0 ? -1 : 4 - c2_f; // 5分钟倒计时
								sec = (-1 == min) ? -1
										: (59 - c2_t < 0 ? -1 : 59 - c2_t);
							} else {
								min = 0;
								sec = 0;
							}
							// Only value 1 starts the ticker, firing immediately and then every
							// second; each tick just posts message 0 so that the views are changed
							// on the main thread.
							if (1 == value) {
								timerTask = new TimerTask() {
									public void run() {
										Message message = new Message();
										message.what = 0;
										handler.sendMessage(message); // 发送消息
									}
								};
								timer = new Timer(); // 实例化Timer类
								timer.schedule(timerTask, 0, 1000); // 立即执行，之后每隔1秒执行1次

							}
						} else {
							// When the hours differ, the whole calculation is rescheduled with
							// value 1, so a retry can start the ticker. num is never reset, so
							// these four retries are shared by every countTime call during the
							// activity's life. Once they are used, 0:00 is set.
							if (num < 4) {// 小时不一致时最多重新计算4次
								num++;
								try {
									countTime(1);
								} catch (ParseException e) {
									e.printStackTrace();
								}
							} else {
								min = 0;
								sec = 0;
							}
						}
					} catch (NumberFormatException e) {

					}
				}
			}, 700);
		} else {
			MessageUtils.showMessage(mThis, "数据获取失败.");
		}
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * the views; it ignores message contents and treats every message as one tick.
	 */
	Handler handler = new Handler() {
		/* 重写消息处理函数 */
		public void handleMessage(Message msg) {
			// At 0:00 it stops the ticker and re-fetches the detail silently; otherwise
			// refreshState runs with the values before this tick, and then one second is taken
			// off.
			if (min == 0) {
				if (sec == 0) {
					getRegDetail(2);// 倒计时结束，重新获取详情并刷新状态
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					if (timerTask != null) {
						timerTask = null;
					}
				} else {
					refreshState();
					sec--;
					// Pads single digits: min 0 and sec 9 shows "00:09". The minute always gets a
					// leading 0 here because min is 0.
					if (sec < 10) {
						vs.timeView.setText("支付剩余时间:0" + min + ":0" + sec);
					} else {
						vs.timeView.setText("支付剩余时间:0" + min + ":" + sec);
					}
				}
			} else {
				refreshState();
				if (sec == 0) {
					// A seconds underflow borrows from the minute: 3:00 becomes 2:59 and shows
					// "02:59".
					sec = 59;
					min--;
					if (min < 10) {
						vs.timeView.setText("支付剩余时间:0" + min + ":" + sec);
					} else {
						vs.timeView.setText("支付剩余时间:" + min + ":" + sec);
					}
				} else {
					sec--;
					if (sec < 10) {
						if (min < 10) {
							vs.timeView.setText("支付剩余时间:0" + min + ":0" + sec);
						} else {
							vs.timeView.setText("支付剩余时间:" + min + ":0" + sec);
						}
					} else {
						if (min < 10) {
							vs.timeView.setText("支付剩余时间:0" + min + ":" + sec);
						} else {
							vs.timeView.setText("支付剩余时间:" + min + ":" + sec);
						}
					}
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Set first so that a delayed countTime task that fires later returns without starting a
		// new ticker.
		destroyed = true;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask = null;
		}
		// Negative values steer any later refreshState or getRegDetail(1) check into the timed-out
		// branches.
		min = -1;
		sec = -1;
		super.onDestroy();
	}

	// 根据订单状态切换各种状态显示
	private void refreshState() {
		// A refund failure (orderStatus 6) overrides every patStatus. Combinations not listed
		// below leave the views as they were.
		if (6 == orderStatus) {
			setRightButton("", "");// 挂号状态 6 退款失败
			vs.payValueTxt.setText("挂号状态:退款失败");
			vs.payValueTxt.setTextColor(mThis.getResources().getColor(
					R.color.grey));
			vs.payBtn.setVisibility(View.GONE);
			vs.payChooseTip.setVisibility(View.GONE);
		} else {
			switch (patStatus) { // 订单状态
				case 1:
					if (orderStatus == 0) { // 待支付
						// Positive time shows the pay button, exactly 0:00 hides it, and negative
						// values show the reorder text; all three keep "取消预约" as the top-right
						// action.
						if (min >= 0 && sec >= 0) {
							if (min == 0 && sec == 0) {
								setRightButton("", "取消预约");
								rightBtnVal = 1;
								vs.payValueTxt.setText("挂号状态:未支付: ¥"
										+ String.valueOf(cost));
								vs.payValueTxt.setTextColor(mThis
										.getResources().getColor(
												R.color.light_red));
								vs.payChooseTip.setVisibility(View.GONE);
								vs.payBtn.setVisibility(View.GONE);
							} else {
								setRightButton("", "取消预约");
								rightBtnVal = 1;
								vs.payValueTxt.setText("挂号状态:未支付: ¥"
										+ String.valueOf(cost));
								vs.payValueTxt.setTextColor(mThis
										.getResources().getColor(
												R.color.light_red));
								vs.payChooseTip.setVisibility(View.VISIBLE);
								vs.payBtn.setVisibility(View.VISIBLE);
							}
						} else {
							setRightButton("", "取消预约");
							rightBtnVal = 1;
							vs.payValueTxt.setText("挂号状态:未支付: ¥"
									+ String.valueOf(cost));
							vs.payValueTxt.setTextColor(mThis.getResources()
									.getColor(R.color.light_red));
							vs.payBtn.setVisibility(View.GONE);
							vs.timeView.setText("订单已超时,请重新下单");
							vs.payChooseTip.setVisibility(View.VISIBLE);
						}
					} else if (1 == orderStatus) {
						// Paid and awaiting confirmation: the top-right button is blanked and
						// paying is hidden.
						setRightButton("", "");
						vs.payValueTxt.setText("挂号状态:已付款 待确认");
						vs.payValueTxt.setTextColor(mThis.getResources()
								.getColor(R.color.light_red));
						vs.payChooseTip.setVisibility(View.GONE);
						vs.payBtn.setVisibility(View.GONE);
					} else if (2 == orderStatus) {
						// Only a confirmed registration under patStatus 1 offers returning the
						// number, by setting rightBtnVal to 2.
						setRightButton("", "退号");
						rightBtnVal = 2;
						vs.payValueTxt.setText("挂号状态:已挂号");
						vs.payValueTxt.setTextColor(mThis.getResources()
								.getColor(R.color.black));
						vs.payBtn.setVisibility(View.GONE);
						vs.payChooseTip.setVisibility(View.GONE);
					}
					break;
				case 2:
					// patStatus 2 with 0 is an expired unpaid order: paying is hidden, and the tip
					// row stays visible with the reorder text.
					if (orderStatus == 0) {
						setRightButton("", "");
						vs.payValueTxt.setText("挂号状态:已超时");
						vs.payValueTxt.setTextColor(mThis.getResources()
								.getColor(R.color.grey));
						vs.payBtn.setVisibility(View.GONE);
						vs.payChooseTip.setVisibility(View.VISIBLE);
						vs.timeView.setText("订单已超时,请重新下单");
					} else if (4 == orderStatus) {
						setRightButton("", "");
						vs.payValueTxt.setText("挂号状态:确认失败，退款中");
						vs.payValueTxt.setTextColor(mThis.getResources()
								.getColor(R.color.grey));
						vs.payBtn.setVisibility(View.GONE);
						vs.payChooseTip.setVisibility(View.GONE);
					} else if (5 == orderStatus) {
						setRightButton("", "");
						rightBtnVal = 2;
						vs.payValueTxt.setText("挂号状态:无号退款");
						vs.payValueTxt.setTextColor(mThis.getResources()
								.getColor(R.color.grey));
						vs.payBtn.setVisibility(View.GONE);
						vs.payChooseTip.setVisibility(View.GONE);
					}
					break;
				case 3:
					if (orderStatus == 0) {
						setRightButton("", "");
						vs.payValueTxt.setText("挂号状态:已取消");
						vs.payValueTxt.setTextColor(mThis.getResources()
								.getColor(R.color.grey));
						vs.payBtn.setVisibility(View.GONE);
						vs.payChooseTip.setVisibility(View.GONE);
					} else if (4 == orderStatus) {
						setRightButton("", "");
						vs.payValueTxt.setText("挂号状态:已退号，待退款");
						vs.payValueTxt.setTextColor(mThis.getResources()
								.getColor(R.color.light_red));
						vs.payBtn.setVisibility(View.GONE);
						vs.payChooseTip.setVisibility(View.GONE);
					} else if (5 == orderStatus) {
						setRightButton("", "");
						vs.payValueTxt.setText("挂号状态:已退款");
						vs.payValueTxt.setTextColor(mThis.getResources()
								.getColor(R.color.grey));
						vs.payBtn.setVisibility(View.GONE);
						vs.payChooseTip.setVisibility(View.GONE);
					}
					break;
				case 10:
					// The remaining statuses (10, 12, 13) show only refund progress: 4 is in
					// progress and 5 is done, with no button and no pay option.
					if (4 == orderStatus) {
						setRightButton("", "");
						vs.payValueTxt.setText("挂号状态:超时支付，退款中");
						vs.payValueTxt.setTextColor(mThis.getResources()
								.getColor(R.color.light_red));
						vs.payBtn.setVisibility(View.GONE);
						vs.payChooseTip.setVisibility(View.GONE);
					} else if (5 == orderStatus) {
						setRightButton("", "");
						vs.payValueTxt.setText("挂号状态:超时支付  已退款");
						vs.payValueTxt.setTextColor(mThis.getResources()
								.getColor(R.color.grey));
						vs.payBtn.setVisibility(View.GONE);
						vs.payChooseTip.setVisibility(View.GONE);
					}
					break;
				case 12:
					if (4 == orderStatus) {
						setRightButton("", "");
						vs.payValueTxt.setText("挂号状态:已换号，退费中");
						vs.payValueTxt.setTextColor(mThis.getResources()
								.getColor(R.color.light_red));
						vs.payBtn.setVisibility(View.GONE);
						vs.payChooseTip.setVisibility(View.GONE);
					} else if (5 == orderStatus) {
						setRightButton("", "");
						vs.payValueTxt.setText("挂号状态:已换号");
						vs.payValueTxt.setTextColor(mThis.getResources()
								.getColor(R.color.light_red));
						vs.payBtn.setVisibility(View.GONE);
						vs.payChooseTip.setVisibility(View.GONE);
					}
					break;
				case 13:
					if (4 == orderStatus) {
						setRightButton("", "");
						vs.payValueTxt.setText("挂号状态:窗口退号，退款中");
						vs.payValueTxt.setTextColor(mThis.getResources()
								.getColor(R.color.light_red));
						vs.payBtn.setVisibility(View.GONE);
						vs.payChooseTip.setVisibility(View.GONE);
					} else if (5 == orderStatus) {
						setRightButton("", "");
						vs.payValueTxt.setText("挂号状态:窗口退号");
						vs.payValueTxt.setTextColor(mThis.getResources()
								.getColor(R.color.light_red));
						vs.payBtn.setVisibility(View.GONE);
						vs.payChooseTip.setVisibility(View.GONE);
					}
					break;
			}
		}
	}

	/**
	 * Counts the hour-mismatch retries in countTime and is never reset, so at most four retries
	 * happen per activity instance.
	 */
	private int num = 0;

	class Views {
		/**
		 * The four views tagged this way route clicks to click(View); the others are only
		 * displayed or updated.
		 */
		@InjectBinder(listeners = OnClick.class, method = "click")
		private RelativeLayout newdeailLayout; // 挂号记录详情信息区域
		@InjectBinder(listeners = OnClick.class, method = "click")
		public ImageView regRecordTxt; // 条形码图像
		public TextView patinNaValTxt;// 姓名值
		public TextView patIDTxt; // 就诊卡号值
		public TextView payValueTxt; // 支付状态
		@InjectBinder(listeners = OnClick.class, method = "click")
		private RelativeLayout payChooseTip; // 选择支付方式提示
		@InjectBinder(listeners = OnClick.class, method = "click")
		public Button payBtn; // 支付button
		public TextView sectNameTxt; // 科室名
		public TextView subjectNameTxt; // 科目名
		public TextView docNameTxt; // 医生名
		public TextView visitNumTxt; // 就诊序号
		public TextView sectAreaTxt; // 就诊日期
		public TextView visitTimeTxt; // 就诊时间
		public TextView payTxt; // 挂号费
		@InjectBinder(listeners = OnClick.class, method = "click")
		public TextView cancelNoTxt; // 预约挂号提醒
		public TextView docNameTxt2; // 医生名
		public TextView createTimeTxt; // 挂号时间
		public TextView visitAddressTxt;// 就诊地址
		public TextView visitAddressTxt2;// 就诊地址
		public TextView timeView;
	}

	/**
	 * Stores a type and two string arrays. doInBackground does no work and returns true, and
	 * onPostExecute only unboxes that result.
	 */
	private class GetTimeTask extends AsyncTask<String, Integer, Boolean> {
		private int type;
		private String[] s1;
		private String[] s2;

		private GetTimeTask(int i) {
			type = i;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected Boolean doInBackground(String... urls) {
			return true;
		}

		@Override
		protected void onPostExecute(Boolean r) {
			super.onPostExecute(r);
			r.booleanValue();
		}
	}

	// 支付弹框
	private void showPayTip() {
		// Shows the payment prompt dialog at full display width; its single positiveButton only
		// dismisses it, as does a tap outside.
		View myView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_normal_layout5, null);
		final Dialog customDialog = new Dialog(this, R.style.MyDialogStyle);
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.setContentView(myView);
		customDialog.setCanceledOnTouchOutside(true);
		TextView cancelBtn = (TextView) myView.findViewById(R.id.positiveButton);
		LayoutParams p = customDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = this.getWindowManager().getDefaultDisplay().getWidth();
		p.height = LayoutParams.WRAP_CONTENT;
		customDialog.getWindow().setAttributes(p);
		customDialog.show();
		cancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				customDialog.dismiss();
			}
		});
	}
}

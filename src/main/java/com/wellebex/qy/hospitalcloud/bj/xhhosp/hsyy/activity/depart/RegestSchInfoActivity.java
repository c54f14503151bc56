/*
 * Shows a preview of one appointment slot and submits the booking. renderContentView fills the
 * slot fields and text views from the incoming JSON. The patient row opens a patient list for
 * result under request 37, and onActivityResult stores the chosen patient in the pat* fields and
 * shows them masked. The confirm button checks the network, a chosen patient and double taps, then
 * toReg posts the slot and patient fields, decrypts the reply when it is flagged as encrypted, and
 * opens the payment page with the returned regId. The pat* fields are shared state: toReg sends
 * whatever onActivityResult last stored, and they stay null until a patient is picked.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientuikit.ui.widget.ClearEditText;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient.ManagerPatientListDetailActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.Utils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约挂号信息预览页
 * 
 */

@InjectLayer(R.layout.activity_regestschinfo)
public class RegestSchInfoActivity extends HsBaseActivity {

	@InjectAll
	Views vs;

	/**
	 * Slot fields set in renderContentView; schId is the only one sent back in toReg, and the rest
	 * are for display.
	 */
	private String schId;// 排班id
	private String deptName;// 科室
	private String subjectName;// 专家
	private String docName;// 医生姓名
	private String schDate;// 挂号日期
	private String startTime; // 开始时间

	private String cost;// 费用
	private String clinicAddr;// 地址

	/**
	 * Patient fields, null until onActivityResult accepts a pick for request 37; toReg sends them
	 * as they are.
	 */
	private String patphone;// 手机
	private String patid;// id
	private String patcardno;// 就诊卡
	private String pathoscard;// 就诊卡号
	/**
	 * Sent as hosPatCardNo in toReg, while pathoscard is the value displayed and passed on as
	 * accessPatId.
	 */
	private String pathoscard2;
	private String patname;// 姓名

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject json) {

		JSONObject jsonobj = CommonManager.parseToData(json);// 解析json串
		schId = JsonUtils.getStr(jsonobj, "schId");
		deptName = JsonUtils.getStr(jsonobj, "deptName");
		subjectName = JsonUtils.getStr(jsonobj, "subjectName");
		docName = JsonUtils.getStr(jsonobj, "docName");
		schDate = JsonUtils.getStr(jsonobj, "schDate");
		startTime = JsonUtils.getStr(jsonobj, "startTime");
		cost = JsonUtils.getStr(jsonobj, "cost");
		clinicAddr = JsonUtils.getStr(jsonobj, "clinicAddr");

		String sectName;
		// indexOf > 0 needs a hyphen after the first character, so "Area-Dept" shows "Dept".
		// "A-B-C" shows only "B", since just element 1 of the split is kept. A leading hyphen, or
		// no hyphen, shows the whole name.
		if (deptName != null && deptName.indexOf("-") > 0) {
			sectName = deptName.split("-", -1)[1];// 院区-科室，取科室信息
		} else {
			sectName = deptName;
		}
		
		vs.regSectTxt.setText(sectName);// 科室
		vs.subjectNameTxt.setText(subjectName);// 专长
		vs.sectAreaTxt.setText(clinicAddr);// 院区
		vs.regestDoctorTxt.setText(docName);// 医生
		vs.visitDateTxt.setText(schDate + "  " + startTime);// 就诊时间
		// Shown with two decimals: "12.5" displays as "¥ 12.50" and "12.25" as "¥ 12.25".
		vs.payTxt.setText("¥ " + String.format("%.2f", JsonUtils.getDouble(jsonobj, "cost")));// 费用
	}

	/**
	 * Opens a full-width verification-code dialog with no title and requests a code right away.
	 * Tapping the image requests a new code, the cancel-role button only closes the dialog, and
	 * the confirm-role button closes it and then calls toReg.
	 */
	private void getIdentCode() {
		/** 可在其它Activity使用LayoutInflater */
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		/** 得到xml转换的View */
		View myView = inflater.inflate(R.layout.dialog_getidencode_layout, null);
		/** 可在其它Activity创建Dialog，theme值可在values/styles里面查看 */
		final Dialog myDialog = new Dialog(this, R.style.MyDialogStyle);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(myView);

		Button sureBtn, cancelBtn;
		ImageView getCodeImg;
		ClearEditText text;

		/** 这里是另外一种得到View的方法，引入控件ID即可获得控件，可以在其它Activity使用 */
		sureBtn = (Button) myView.findViewById(R.id.negativeButton);
		cancelBtn = (Button) myView.findViewById(R.id.positiveButton);
		getCodeImg = (ImageView) myView.findViewById(R.id.user_idencode_button);
		text = (ClearEditText) myView.findViewById(R.id.user_idencode_edit);

		WindowManager.LayoutParams p = myDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = this.getWindowManager().getDefaultDisplay().getWidth();
		p.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 宽度铺满屏幕，高度自适应
		myDialog.getWindow().setAttributes(p); // 设置生效
		myDialog.show();

		/** 请求验证码 */
		getIdenCode();

		getCodeImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getIdenCode();
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});

		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
				toReg();
			}
		});

	}

	/**
	 * Posts an empty parameter object to the code endpoint. A successful reply changes nothing on
	 * screen, and only a failure shows the server's message.
	 */
	private void getIdenCode() {
		JSONObject obj = new JSONObject();
		String Url = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_USER_GETIDENCODE, obj);
		CloudUtils.sendPostRequest(Url, mThis, new JsonResultHandler() {
			@InjectHttpOk
			private void success(ResponseEntity re) {
				re.isSuccessResult();
			}

			@InjectHttpErr
			private void fail(ResponseEntity re) {
				String msg = re.getMessage();
				MessageUtils.showMessage(mThis, msg);
			}
		});
	}

	/**
	 * Prompt shown by click when no patient has been picked. Its one wired control dismisses it,
	 * and touching outside also closes it.
	 */
	private void showChoosePerTip() {
		/** 可在其它Activity使用LayoutInflater */
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		/** 得到xml转换的View */

		View myView = inflater.inflate(R.layout.dialog_choose_layout, null);
		/** 可在其它Activity创建Dialog，theme值可在values/styles里面查看 */
		final Dialog myDialog = new Dialog(this, R.style.MyDialogStyle);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(myView);
		/** 触摸空白处隐藏dialog */
		myDialog.setCanceledOnTouchOutside(true);

		TextView cancelBtn;

		cancelBtn = (TextView) myView.findViewById(R.id.positiveButton);

		WindowManager.LayoutParams p = myDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = this.getWindowManager().getDefaultDisplay().getWidth();
		p.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 宽度铺满屏幕，高度自适应
		myDialog.getWindow().setAttributes(p); // 设置生效
		myDialog.show();

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
	}

	/**
	 * Single click handler for both bound views, told apart by comparing v against the injected
	 * fields.
	 */
	private void click(View v) {
		if (v == vs.sureBtn) {

			// Checks run in order: network, then a picked patient, then the double-tap guard, so a
			// second tap within the guard's interval posts nothing.
			if (!Utils.isNetConnected(this)) {
				MessageUtils.showMessage(mThis, "网络连接失败!");
				return;
			}

			// patname is only set in onActivityResult, so this tip keeps appearing until a patient
			// has been picked.
			if (patname == null || TextUtils.isEmpty(patname)) {
				showChoosePerTip();
				return;
			}

			if (!ToolUtils.isFastDoubleClick()) {
				toReg();
			}
		} else if (v == vs.patintLayout) {

			// Picking a patient needs sign-in. Type 2 is passed to the list page, and request code
			// 37 ties its result to onActivityResult.
			if (UserManager.isSignin(mThis)) {// 已经登陆
				JSONObject obj = new JSONObject();
				try {
					obj.put("type", 2);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				this.openActivityForResult(37, this.makeStyle(ManagerPatientListDetailActivity.class, this.mModuleType, "就诊人信息列表",
						"back", "返回", null, null), obj.toString());
			} else {
				CommonManager.gotoSignin2(mThis);
			}
		}
	}

	/**
	 * For signed-in users this shows a wait window and POSTs the slot and patient fields; the wait
	 * window is closed in both callbacks. Signed-out users are sent to sign-in instead.
	 */
	private void toReg() {
		if (UserManager.isSignin(mThis)) {
			WaitWindow.open(mThis, "正在提交中...");
			JSONObject obj = new JSONObject();
			// The URL is built from an empty object; the booking fields in jsonObject are passed
			// separately to the POST.
			String Url = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_REG_SUREREG, obj);
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("schId", schId);
				jsonObject.put("patId", this.patid);
				// 就诊人信息
				jsonObject.put("hosPatCardNo", this.pathoscard2);
				// Card type 1 and takeIndex "1" are fixed values, not taken from the slot or the
				// patient.
				jsonObject.put("hosPatCardType", 1);
				// 默认为1
				jsonObject.put("takeIndex", "1");
				// 就诊人信息
				jsonObject.put("patName", this.patname);// 姓名
				jsonObject.put("cardNo", this.patcardno);// 身份证
				jsonObject.put("phoneNo", this.patphone);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			CloudUtils.sendPostRequest(Url, jsonObject, false, mThis, new JsonResultHandler() {

				@InjectHttpOk
				private void success(ResponseEntity re) {
					WaitWindow.close();
					boolean isOK = re.isSuccessResult();
					if (isOK) {
						JSONObject json = re.getResponse();
						// When encStatus is true, rtnObj is decrypted with the key stored under
						// "keyvalue", falling back to CommonApiUpsendUtils.getAppConfig when that
						// key is empty. Otherwise rtnObj is parsed as plain JSON.
						boolean encStatus = JsonUtils.getBoolean(json, "encStatus");
						String rtnObj = JsonUtils.getStr(json, "rtnObj");
						
						if (encStatus) {
							String KEYValue = PreferUtils.getPrefString(mThis,
									"keyvalue", "");
							if (KEYValue == null || TextUtils.isEmpty(KEYValue)) {
								KEYValue = CommonApiUpsendUtils.getAppConfig(mThis);
							}
							rtnObj = HsMedDes.decDes(rtnObj, KEYValue);
						}
						
						try {
							// If the text is not valid JSON, the exception is caught below and no
							// page opens.
							JSONObject object = new JSONObject(rtnObj);
							String regId = JsonUtils.getStr(object, "regId");

							JSONObject obj = new JSONObject();
							try {
								obj.put("typeVal", 2);
								obj.put("regId", regId);
								obj.put("accessPatId", pathoscard);
								obj.put("patName", patname);
								// Opens the payment page with typeVal 2, the new regId and the
								// picked patient's card and name.
								openActivity(makeStyle(RegestRecordDetailActivity.class, mModuleType, "挂号支付", "back", "返回", null,
										"取消预约"), obj.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						// A reply flagged unsuccessful shows the server's message, while a failed
						// request in fail shows the generic request_fail string.
						String msg = re.getMessage();
						MessageUtils.showMessage(mThis, msg);
					}
				}

				@InjectHttpErr
				private void fail(ResponseEntity re) {
					WaitWindow.close();
					MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
				}
			});
		} else {
			CommonManager.gotoSignin2(mThis);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK; a cancelled pick leaves the previous patient fields untouched.
		if (resultCode != -1) {
			return;
		}
		switch (requestCode) {
		case 37:// 就诊人
			if (data != null) {
				try {
					// An exception here, such as one from a null extras bundle, is caught and
					// printed; fields already assigned keep their new values.
					patid = data.getExtras().getString("patid");
					patname = data.getExtras().getString("patname");
					patcardno = data.getExtras().getString("patcardno");
					pathoscard = data.getExtras().getString("pathoscard");
					pathoscard2 = data.getExtras().getString("pathoscard2");
					patphone = data.getExtras().getString("patphone");

					if (patcardno != null && !TextUtils.isEmpty(patcardno)){
						// Keeps the first 3 and last 4 characters, so for an 18-character number
						// the 11 characters in between become "*****". replace swaps every
						// occurrence of that middle text.
						String cardNoShow=patcardno.substring(3,patcardno.length()-4);
						vs.patName.setText(patname + " " + patcardno.replace(cardNoShow, "*****"));// 卡号中间部分打码显示
					}
					// Set even when the card number is empty, so the ID line updates on every
					// accepted pick.
					vs.patAccount.setText("患者ID: " + pathoscard);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}

	}

	/**
	 * Lets the base class handle the left title button, then closes the page.
	 */
	@Override
	protected void clickLeftButton(View v) {
		super.clickLeftButton(v);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the page directly; returning false reports the key as not handled for every
		// key code.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	class Views {
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		// 就诊人布局
		public RelativeLayout patintLayout;

		public TextView patName;// 就诊人姓名+卡号
		public TextView patAccount;// 就诊人ID

		// ------------ 挂号信息------------------
		public TextView regSectTxt;// 挂号科室
		public TextView sectAreaTxt;
		public TextView regestDoctorTxt;// 挂号大夫
		public TextView subjectNameTxt;// 专长
		public TextView visitDateTxt;// 就诊时间
		public TextView visitNumberTxt;// 就诊序号
		public TextView visitTimeTxt;
		public TextView regNoticeTxt;// 注意事项
		public TextView payTxt;// 费用

		@InjectBinder(listeners = { OnClick.class }, method = "click")
		public Button sureBtn;// 确认提交
	}
}

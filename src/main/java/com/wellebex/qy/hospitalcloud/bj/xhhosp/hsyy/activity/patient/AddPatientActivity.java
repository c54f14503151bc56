/*
 * Checks a new patient form (name, phone, ID number, medical card), works out sex from the ID
 * number and posts the record to the hospital's addPat endpoint. clickRightButton reads the views,
 * runs the checks, builds a PatientAddNewData and passes it to addPatient. addPatient builds the
 * URL and JSON body and sends a POST. On a reply whose decoded rtnObj is "true", the data goes
 * back to the caller in a result intent and the screen closes. Failures are shown to the user and
 * reported with CommonApiUpsendUtils.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.PatientAddNewData;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.medutilities.JsonUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 
 * Description: 添加新的就诊患者信息的activity
 */
@InjectLayer(value = R.layout.add_patient)
public class AddPatientActivity extends HsBaseActivity {

	/**
	 * Eleven digits in all: a leading 1, a second digit from 3, 5, 7, 8 or 9, then nine more; with
	 * matches() the whole text must fit, so "13912345678" passes and "12912345678" fails.
	 */
	private String telRegex = "[1][35789]\\d{9}";// 手机号的正则表达式
	/**
	 * isCorrect uses matches(), so one alternative must cover the whole input: exactly 15 digits,
	 * or 17 digits followed by a digit or X/x; 16 or 19 digits are rejected.
	 */
	private String cardRegex = "^\\d{15}|^\\d{17}([0-9]|X|x)$";// 身份证的正则表达式：15位或18位

	
	/**
	 * Left empty; the form is read from the views only when the right title button is pressed.
	 */
	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject object) {
		

	}

	/**
	 * 新增就诊患者信息
	 */
	protected void addPatient(final PatientAddNewData pd) {
		// The host comes from server_ip and server_port, followed by the hospital_id path segment
		// and the fixed addPat path.
		String hid = Ioc.getIoc().getConfigValue("hospital_id");
		String ip = Ioc.getIoc().getConfigValue("server_ip");
		String port = Ioc.getIoc().getConfigValue("server_port");
		final String reqUrl = CloudUtils.getServerHost(ip, port)
				+ "/" + hid +"/qzjData/v11/addPat"; //获取访问接口



		try {
			// Every field of pd is copied into the body, including ones this screen never sets, so
			// those carry whatever PatientAddNewData holds for them.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("patientName", pd.getPatientName());
			jsonObject.put("sex", pd.getSex());
			jsonObject.put("cardNo", pd.getCardNo());
			jsonObject.put("phoneNo", pd.getPhoneNo());
			jsonObject.put("hasMarry", pd.getHasMarry());
			jsonObject.put("workDept", pd.getWorkDept());
			jsonObject.put("email", pd.getEmail());
			jsonObject.put("addr", pd.getAddr());
			jsonObject.put("postNo", pd.getPostNo());
			jsonObject.put("defaultPatFlag", pd.getDefaultPatFlag());
			jsonObject.put("hosMedCard", pd.getHosMedCard());
			jsonObject.put("hosAmnCard", pd.getHosAmnCard());
			jsonObject.put("hosCaseNo", pd.getHosCaseNo());


			CloudUtils.sendPostRequest(reqUrl, jsonObject, true, mThis,
					new JsonResultHandler() {
						@InjectHttpOk
						private void success(ResponseEntity res) {

							System.out.println(res);
							if (res.isSuccessResult()) { //接口请求是否成功
								String rtnObj = JsonUtils.getStr(
										res.getResponse(), "rtnObj");
								// RESULT_OK with pd in the "data" extra is returned only when
								// rtnObj, decoded with the key saved under the "keyvalue"
								// preference, equals "true"; the server message is shown in both
								// cases.
								String keyConfig = HsMedDes.decDes(rtnObj, PreferUtils.getPrefString(mThis,
										"keyvalue", ""));
								if ("true".equals(keyConfig)) {
									setResult(Activity.RESULT_OK, getIntent()
											.putExtra("data", pd));
									finish();
								}
								MessageUtils.showMessage(mThis, res.getMessage());
							} else {
								//接口请求失败
								MessageUtils.showMessage(mThis, res.getMessage());
							}

						}

						@InjectHttpErr
						private void fail(ResponseEntity r) {

							MessageUtils.showMessage(mThis, r.getMessage());

							// Besides the message, the failure is reported to the server with the
							// request URL and the request_fail string.
							CommonApiUpsendUtils.sendExceptionToServer(mThis,
									reqUrl, getResources().getString(R.string.request_fail));

						}

					});
		} catch (Exception e) {
			// An exception while building or sending is not shown to the user; only its message is
			// reported.
			CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, e.getMessage());
		}

	}

	
	@Override
	public void clickRightButton(View view) {

		setTitleColor(Color.TRANSPARENT);
		TextView nameView = (TextView) this.findViewById(R.id.p_name);
		final String name = nameView.getText().toString();
		// The whole check is skipped when ToolUtils reports a fast repeat click, so a quick second
		// tap does nothing.
		if (!ToolUtils.isFastDoubleClick()) {
			if (TextUtils.isEmpty(name)) {
				MessageUtils.showMessage(mThis, "名字不能为空");
			} else {// 判断手机号与身份证是否正确
				TextView phoneView = (TextView) this.findViewById(R.id.p_phone);
				final String phone = phoneView.getText().toString();
				if (TextUtils.isEmpty(phone)) {
					MessageUtils.showMessage(mThis, "电话不能为空");
				} else {
					TextView idView = (TextView) this.findViewById(R.id.p_id);
					final String id = idView.getText().toString();
					if (TextUtils.isEmpty(id)) {
						MessageUtils.showMessage(mThis, "身份证号不能为空");
					} else {
						// Checks run in a fixed order (empty name, empty phone, empty ID, phone
						// pattern, ID pattern), and only the first failure is shown.
						if (!isCorrect(telRegex, phone)) {
							MessageUtils.showMessage(mThis, "手机号码不正确!");
						} else if (!isCorrect(cardRegex, id)) {
							MessageUtils.showMessage(mThis, "身份证号码格式不正确!");
						} else {
							TextView cardView = (TextView) this.findViewById(R.id.p_card);
							String card = cardView.getText().toString();
							final PatientAddNewData pd = new PatientAddNewData();
							pd.setPatientName(name.toString());
							pd.setPhoneNo(phone.toString());
							pd.setCardNo(id.toString());
							pd.setHosMedCard(card.toString());
							// 根据身份证号码转换性别
							if (id.length() == 18) {// 18位的身份证号码
								if (Integer.parseInt(id.toString().substring(
										id.length() - 2, id.length() - 1)) % 2 == 0) {
									pd.setSex(0); // 女
								} else {
									pd.setSex(1); // 男
								}
							} else { // 15位的身份证号码
								// Only 15-digit numbers reach here because cardRegex allows only
								// 15 or 18 characters; the last digit decides, so a number ending
								// in 4 gives 0.
								if (Integer.parseInt(id.toString().substring(
										id.length() - 1, id.length())) % 2 == 0) {
									pd.setSex(0); // 女
								} else {
									pd.setSex(1); // 男
								}
							}
							// Name, phone, ID, medical card and sex are the only fields filled
							// before sending.
							addPatient(pd);
						}
					}
				}
			}
		}

	}



	/**
	 * 
	 * @param rgx 正则表达式
	 * @param res 字符串
	 * @return 判断所给的字符串是否匹配所给的正则表达式，正确返回true,否则false
	 */
	private static boolean isCorrect(String rgx, String res) {
		// The pattern is compiled on each call, and matches() needs the whole string to fit, not
		// just part of it.
		Pattern p = Pattern.compile(rgx);
		Matcher m = p.matcher(res);
		return m.matches();
	}
}

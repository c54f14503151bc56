/*
 * Shows an existing patient passed in through the extras and lets the user update or delete it.
 * Name, ID and hospital card fields are disabled and only the phone stays editable. The right
 * button validates the form, writes the values back into the shared record pd, sets sex from a
 * digit of the ID number and POSTs it to updatePat; success returns RESULT_OK with pd under
 * "data". The delete button asks for confirmation, sends a DELETE to deletePat with the patId and
 * returns pd together with type "delete" and the caller's position. Both request URLs are built
 * from the hospital_id, server_ip and server_port config values.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.PatientListNewData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.medutilities.JsonUtils;

import org.json.JSONObject;

@InjectLayer(R.layout.add_patient)
public class PatientDetailActivity extends HsBaseActivity {
	/**
	 * Injected view holder; renderContentView and the handlers use it without null checks.
	 */
	@InjectAll
	Views vs;
	/**
	 * List index supplied by the caller, echoed back only in the delete result.
	 */
	private int position;
	/**
	 * Record built from the extras; clickRightButton mutates it in place and both result intents
	 * return this same object.
	 */
	private PatientListNewData pd;

	class Views {
		public EditText p_name;
		public EditText p_id;
		public EditText p_phone;
		public EditText p_card;
		/**
		 * Clicks on this button are routed to click(View) by the binder annotation.
		 */
		private @InjectBinder(listeners = { OnClick.class }, method = "click") Button patient_del_button;
	}

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject jsonData) {
		// Extras are first unwrapped by CommonManager.parseToData; both position and the patient
		// record are read from the unwrapped object.
		JSONObject extras = CommonManager.parseToData(jsonData);
		position = JsonUtils.getInt(extras, "position");
		// Disabling these leaves p_phone as the only editable field, yet clickRightButton still
		// reads and validates all of them.
		vs.p_name.setEnabled(false);
		vs.p_id.setEnabled(false);
		vs.p_card.setEnabled(false);
		pd = new PatientListNewData(extras);
		vs.p_name.setText(pd.getPatientName());
		vs.p_phone.setText(pd.getPhoneNo());
		vs.p_id.setText(pd.getCardNo());
		vs.p_card.setText(pd.getHosMedCard());

		vs.patient_del_button.setVisibility(View.VISIBLE);
	}

	private void click(View v) {
		if (v == vs.patient_del_button) {
			// The confirmation text embeds the patient's name between the fixed prefix and suffix.
			final PatientListNewData data = pd;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("是否要删除就诊人:" + data.getPatientName() + "信息？");
			builder.setPositiveButton(R.string.ok, new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String hid = Ioc.getIoc().getConfigValue("hospital_id");
					String ip = Ioc.getIoc().getConfigValue("server_ip");
					String port = Ioc.getIoc().getConfigValue("server_port");
					// Resulting URL: host + "/" + hospital_id + "/qzjData/v11/deletePat?patId=" +
					// patId.
					StringBuilder reqUrl = new StringBuilder(String.valueOf(CloudUtils.getServerHost(ip, port)));
					reqUrl.append("/").append(hid).append("/qzjData/v11/deletePat");
					reqUrl.append("?patId=").append(pd.getPatId());
					CloudUtils.sendDeleteRequest(reqUrl.toString(), true, mThis, new JsonResultHandler() {
						// On transport error the "msg" field of the response body is shown, unlike
						// the generic string used for updates.
						@InjectHttpErr
						private void fail(ResponseEntity re) {
							MessageUtils.showMessage(mThis, JsonUtils.getStr(re.getResponse(), "msg"));
						}

						@InjectHttpOk
						private void success(ResponseEntity re) {
							if (!re.isSuccessResult()) {
								MessageUtils.showMessage(mThis, re.getMessage());
								return;
							}
							// type "delete" and position let the caller tell this result apart
							// from an update and find the row to remove; the toast is shown after
							// finish() using the stored context.
							setResult(RESULT_OK, getIntent().putExtra("data", pd).putExtra("type", "delete")
									.putExtra("position", position));
							finish();
							MessageUtils.showMessage(mThis, "删除就诊人成功！");
						}
					});
				}
			});
			// Cancel only dismisses the dialog; nothing is sent.
			builder.setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.show();
		}
	}

	/**
	 * Sends the edited record to updatePat at the same host and hospital path as the delete call.
	 */
	protected void addPatient(final PatientListNewData pd) {
		try {
			String hid = Ioc.getIoc().getConfigValue("hospital_id");
			String ip = Ioc.getIoc().getConfigValue("server_ip");
			String port = Ioc.getIoc().getConfigValue("server_port");
			StringBuilder reqUrl = new StringBuilder(String.valueOf(CloudUtils.getServerHost(ip, port)));
			reqUrl.append("/").append(hid).append("/qzjData/v11/updatePat");
			// The body carries every pd field, including sex as just set by clickRightButton and
			// hasMarry and defaultPatFlag as they came in the extras.
			JSONObject obj = new JSONObject();
			obj.put("patId", pd.getPatId());
			obj.put("patientName", pd.getPatientName());
			obj.put("sex", pd.getSex());
			obj.put("cardNo", pd.getCardNo());
			obj.put("phoneNo", pd.getPhoneNo());
			obj.put("hasMarry", pd.getHasMarry());
			obj.put("defaultPatFlag", pd.getDefaultPatFlag());
			obj.put("hosMedCard", pd.getHosMedCard());
			CloudUtils.sendPostRequest(reqUrl.toString(), obj, true, mThis, new JsonResultHandler() {
				@InjectHttpOk
				private void success(ResponseEntity re) {
					System.out.println(re);
					// The update result carries only "data", with no type or position, which
					// distinguishes it from a deletion.
					if (re.isSuccessResult()) {
						setResult(
								RESULT_OK,
								getIntent().putExtra("data", pd));
						finish();
						MessageUtils.showMessage(mThis, "修改成功!");
					} else {
						MessageUtils.showMessage(mThis, re.getMessage());
					}
				}

				@InjectHttpErr
				private void fail(ResponseEntity re) {
					MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void clickRightButton(View v) {
		// Views are looked up by id rather than through vs; the hospital card is read but not
		// required.
		CharSequence name = ((TextView) findViewById(R.id.p_name)).getText();
		if (TextUtils.isEmpty(name)) {
			MessageUtils.showMessage(mThis, "名字不能为空!");
			return;
		}
		CharSequence phone = ((TextView) findViewById(R.id.p_phone)).getText();
		if (TextUtils.isEmpty(phone)) {
			MessageUtils.showMessage(mThis, "电话不能为空!");
			return;
		}
		CharSequence id = ((TextView) findViewById(R.id.p_id)).getText();
		if (TextUtils.isEmpty(id)) {
			MessageUtils.showMessage(mThis, "身份证号不能为空!");
			return;
		}
		CharSequence card = ((TextView) findViewById(R.id.p_card)).getText();
		pd.setPatientName(name.toString());
		pd.setPhoneNo(phone.toString());
		pd.setCardNo(id.toString());
		pd.setHosMedCard(card.toString());

		// 18 characters: the second-to-last digit decides, e.g. "...1237" gives "3", odd, so sex =
		// 1. Any other length uses the last digit, e.g. 15 digits ending in "4" give sex = 0.
		if(id.length()==18){
			int xx = Integer.parseInt(id.toString().substring(id.length() - 2,
					id.length() - 1));//第17位表示性别，奇数是男，偶数是女
			if(xx%2==0){
				pd.setSex(0);
			}else {
				pd.setSex(1);
			}
		}else{
			int xx = Integer.parseInt(id.toString().substring(id.toString().length() - 1,id.toString().length()));//第15位表示男女，奇数为男，偶数为女
			if(xx%2==0){
				pd.setSex(0);
			}else {
				pd.setSex(1);
			}
		}
		addPatient(pd);
	}
}

/*
 * Shows one booked appointment record on the inherited detail screen and lets the right-hand
 * button cancel it. fillData builds a RegisterData from the passed JSON, relabels and fills the
 * inherited text views, appends a notice text and keeps the record in reg. clickRightButton later
 * sends that record's JSON in a delete request and closes the screen once the server reports
 * success.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.RegisterData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.medutilities.JsonUtils;

import org.json.JSONObject;

/**
 * 预挂号详情页
 * 
 */
public class RegisterDetailPlusActivity extends RegisterDetailActivity {
	/**
	 * Kept after fillData so clickRightButton can send this record's JSON to cancel it; null until
	 * fillData has run.
	 */
	private RegisterData reg;
	private String hospId;

	@Override
	protected void fillData(JSONObject json) {
		// Read from the "hid" key that the list screen adds to the record JSON before opening this
		// activity.
		hospId = JsonUtils.getStr(json, "hid");

		// 选医生
		lytDoctor.setVisibility(View.GONE);
		findViewById(R.id.reg_detail_time_layout).setVisibility(View.GONE);

		reg = new RegisterData(json);
		textCredence.setText(reg.getPassword() == null ? "" : reg.getPassword());
		textName2.setText(reg.getHospName());
		textName.setText(reg.getDepName());

		textPhone2.setText("预约专家");
		String str=reg.getDrName();
		textPhone.setText(str==null?"":str);

		textXdTime.setText(reg.getXdTime() == null ? "" : reg.getXdTime());

		textCard2.setText("就诊人姓名");
		textCard.setText(reg.getName());

		textTime2.setText("二维码凭证");

		textSex2.setText("就诊时段");
		String strTime = reg.getTime();
		if (TextUtils.isEmpty(strTime)) {
			// With no explicit time, the period is built from date, weekday and shift: shift 1
			// appends 上午, shift 2 appends 下午, and any other shift leaves just "<date> <day> " with
			// its trailing space.
			strTime = reg.getDate() + " " + reg.getDay() + " ";
			switch (reg.getShift()) {
			case 1:
				strTime += "上午";
				break;
			case 2:
				strTime += "下午";
				break;
			default:
				break;
			}
		} else
			strTime = reg.getDate() + " " + strTime;
		textSex.setText(strTime);
		textDepartment2.setText("排号");
		textDepartment.setText(reg.getIndex() + "");

		String status = null;
		// Status codes 1 to 4 map to booked, done, returned and defaulted labels; any other code
		// shows the error label 出错了.
		switch (reg.getStatus()) {
		case 1:
			status = "预约";
			break;
		case 2:
			status = "完成";
			break;
		case 3:
			status = "退号";
			break;
		case 4:
			status = "违约";
			break;
		default:
			status = "出错了";
			break;
		}
		textStatus.setText(status);

		// The notice goes into the parent of the hidden doctor layout, after its existing
		// children; each call to fillData adds one more copy.
		ViewGroup vgl = (ViewGroup) lytDoctor.getParent();
		TextView tv = new TextView(mThis);
		tv.setLineSpacing(0, (float) 1.2);
		tv.setTextSize(16);
		tv.setPadding(0, 10, 0, 0);
		tv.setText("* 上午（下午）预约的号码请于就诊当日上午10点前（下午15点前）到挂号收费窗口付费领取。"
				+ "* 如有取消预约，请于就诊当日7点前取消");
		vgl.addView(tv);

		loadMaskCard(reg);
	}

	@Override
	protected void clickRightButton(View v) {
		try {
			// The cancel request carries the whole record as JSON; any exception while building or
			// sending it, including reg still being null, is only printed.
			final String reqUrl = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MY_REG_DEL, reg.toJson());
			CloudUtils.sendDeleteRequest(reqUrl, true, mThis, new JsonResultHandler() {

				@InjectHttpOk
				private void success(ResponseEntity re) {
					System.out.println(re);
					// Success closes the screen; a server-side refusal shows its message, reports
					// the URL and message upstream, and leaves the screen open.
					if (re.isSuccessResult()) {
						MessageUtils.showMessage(mThis, "取消预约成功！");
						finish();
						
					} else {
						MessageUtils.showMessage(mThis, re.getMessage());
						CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, re.getMessage());
					}
				}

				@InjectHttpErr
				private void fail(ResponseEntity re) {
					MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
					CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, re.getMessage());
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}

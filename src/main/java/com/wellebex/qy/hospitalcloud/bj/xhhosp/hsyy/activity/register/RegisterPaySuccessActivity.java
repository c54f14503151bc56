/*
 * Receipt screen shown after a registration fee is paid. initView inflates the layout, looks up
 * the text views, and wires the tip's close label to hide the tip and the back button to the main
 * page. fillData then writes fields from the given JSON into those views, so initView's lookups
 * must have run first. A missing key or an unparseable fee stops filling at that point; fields
 * already set keep their text.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.register;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.medclientengine.object.RegisterData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPaySuccessActivity extends BaseActivity2 {

	RegisterData regData;
	JSONObject json;
	TextView reg_pay_text;
	TextView reg_service_pay_text;
	private TextView closeView;
	private RelativeLayout tipLayout;
	private Button back;

	protected TextView textSex2;
	protected TextView textName2;
	protected RelativeLayout lytDoctor;
	protected ImageView imgCode;
	protected TextView textPhone2;
	protected TextView textStatus2;
	protected TextView textCard;
	protected TextView textTime2;
	protected TextView textCredence;
	protected TextView textStatus;
	protected TextView textCard2;
	protected TextView textPhone;
	protected TextView textDoctor2;
	protected TextView textXdTime;
	protected TextView textTime;
	protected TextView textDepartment;
	protected TextView textDepartment2;
	protected TextView textDoctor;
	protected TextView textName;
	protected TextView textSex;
	protected TextView reg_hos_name;

	TextView mMoney;
	TextView reg_money;

	@Override
	protected void initView() {
		this.addMainView(R.layout.activity_gh_zhifu_success);

		// Tapping this label only hides the tip layout; nothing else changes.
		closeView = (TextView) findViewById(R.id.zhifu_success_tip_close);
		tipLayout = (RelativeLayout) findViewById(R.id.tip_layout_close);
		closeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				tipLayout.setVisibility(View.GONE);
			}
		});

		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back goes to the main page rather than the previous screen.
				gotoMainPage();
			}
		});

		reg_service_pay_text = (TextView) findViewById(R.id.reg_service_pay_text);
		reg_pay_text = (TextView) findViewById(R.id.reg_pay_text);

		textCredence = (TextView) findViewById(R.id.reg_detail_credence_text);
		textTime = (TextView) findViewById(R.id.reg_detail_time_text);
		textName = (TextView) findViewById(R.id.reg_detail_name_text);
		textSex = (TextView) findViewById(R.id.reg_detail_sex_text);
		textDoctor = (TextView) findViewById(R.id.reg_detail_dr_name_text);
		textDepartment = (TextView) findViewById(R.id.reg_detail_dep_name_text);
		lytDoctor = (RelativeLayout) findViewById(R.id.reg_detail_doctor_layout);

		// These second-column views are looked up here, but fillData sets text only on the
		// first-column ones.
		textName2 = (TextView) findViewById(R.id.reg_detail_name);
		textSex2 = (TextView) findViewById(R.id.reg_detail_sex);
		textDoctor2 = (TextView) findViewById(R.id.reg_detail_dr_name);
		textDepartment2 = (TextView) findViewById(R.id.reg_detail_dep_name);
		textXdTime = (TextView) findViewById(R.id.reg_xd_time_text);
	}

	@Override
	protected void fillData(JSONObject data) {

		json = data;

		try {
			// getString throws JSONException on a missing key, which skips every field after it.
			textCredence.setText(json.getString("password"));
			textDepartment.setText(json.getString("depname"));
			textDoctor.setText(json.getString("docname"));
			textTime.setText(json.getString("time"));
			// The "index" value is shown in textSex as a queue number, e.g. index 5 shows "第5号".
			textSex.setText("第" + json.getString("index") + "号");
			textXdTime.setText(json.getString("xdtime"));
			textName.setText(json.getString("pname"));
			// The fee is parsed to a double and printed with Java's default format, e.g. "15"
			// shows "15.0元".
			if (json.getString("regFee") != null) {
				reg_pay_text.setText(Double.parseDouble(json
						.getString("regFee")) + "元");
			}

			if (json.getString("serviceFee") != null) {
				DecimalFormat decimalFormat = new DecimalFormat("0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
				// Printed with two decimals, e.g. "3" gives "3.00元". A non-numeric value
				// throws NumberFormatException, which the catch below handles.
				reg_service_pay_text.setText(decimalFormat.format(Double.parseDouble(json
						.getString("serviceFee"))) + "元");
			}

		} catch (JSONException e) {
			// JSONException and NumberFormatException are caught here.
			e.printStackTrace();
		} catch (NumberFormatException e) {
			// A fee that is not a number is caught here; the fields filled before it keep their
			// text.
			e.printStackTrace();
		}
	}

}

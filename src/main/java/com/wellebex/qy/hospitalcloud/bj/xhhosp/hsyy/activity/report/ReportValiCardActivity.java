/*
 * A form for choosing a patient and a report number before listing that patient's sheets. The hint
 * and the demo image depend on the caller's reportType. Tapping the name opens
 * PatientListReturnActivity (request 1000), and tapping the image opens the barcode
 * CaptureActivity (request 2000). onActivityResult fills in the patient fields or the report id
 * from those results. Submit saves the last name and report id with AppConfig, then opens
 * ReportValiCardListActivity with the name, report id, patient id and name, and reportType.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.med.barcode.activity.CaptureActivity;
import com.wellebex.medclientengine.object.PatientListNewData;
import com.wellebex.medclientuikit.ui.widget.ClearEditText;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient.PatientListReturnActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.medutilities.JsonUtils;

import org.json.JSONObject;

/**化验单
 * verify report card
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_valireport)
public class ReportValiCardActivity extends HsBaseActivity {

	class Views {
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		private TextView user_name;
		private EditText user_phoneNo;
		private EditText user_medcard;
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		private ImageView report_image;
		private ClearEditText report_id;
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		private Button submit_button;
		private ImageView demoshow_img;
		
	}

	@InjectAll
	Views vs;

	private static final String LOG_TAG = ReportValiCardActivity.class.getName();
	/**
	 * Set only from the result of request 1000. Submit reads getPatId and getPatientName from it.
	 */
	private PatientListNewData patient = null;
	private int reportType;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject json) {
		JSONObject data = CommonManager.parseToData(json);
		reportType=JsonUtils.getInt(data, "reportType");
		// reportType 2 hides the demo image and shows a format hint. Any other value, including 1,
		// shows the image and the generic hint.
		if (reportType==2) {
			vs.demoshow_img.setVisibility(View.GONE);
			vs.report_id.setHint("格式如T0000001");
		}else{
			vs.demoshow_img.setVisibility(View.VISIBLE);
			vs.report_id.setHint("报告单号");
		}
	
	}

	public void click(View v) {
		if (v == vs.user_name) {
			// Request code 1000 is the one onActivityResult checks to receive the chosen patient.
			openActivityForResult(
					1000,
					makeStyle(PatientListReturnActivity.class,
							2, "就诊人信息列表", "back",
							"返回", null, "新增"), null);

		}
		if (v == vs.report_image) {
			Intent openCameraIntent = new Intent();
			openCameraIntent.setClass(this, CaptureActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an existing CaptureActivity already in
			// the task and close the activities above it. Request code 2000 returns the scan
			// result.
			openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(openCameraIntent, 2000);
			
		}
		if (v == vs.submit_button) {
			// Only the name is tested, so an empty report id still goes on to the list screen.
			if (vs.user_name.getText().toString().isEmpty()) {
				MessageUtils.showMessage(mThis, "请填写完整就诊人姓名和报告单号");
			}else {
				// AppConfig receives the untrimmed text, while the JSON below gets trimmed values.
				AppConfig.setLastReport(this, vs.user_name.getText().toString(),vs.report_id.getText().toString());
				JSONObject json = new JSONObject();
				// The keys "n" and "c" carry the name and the report id. The list screen shown
				// reads only patId, patname and reportType.
				JsonUtils.put(json, "n", vs.user_name.getText().toString().trim());
				JsonUtils.put(json, "c", vs.report_id.getText().toString().trim());
				JsonUtils.put(json, "patId", patient.getPatId());
				JsonUtils.put(json, "patname", patient.getPatientName());
				JsonUtils.put(json, "reportType", reportType);

				openActivity(makeStyle(ReportValiCardListActivity.class,
						16, 
						"我的检查项", "back", "返回", null, null), json.toString());
			}
		}
	}
		

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result must be RESULT_OK with a non-null Intent. A cancelled pick leaves the form as
		// it was.
		if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data!=null) {
			/**Patient information: return to name*/
			patient = (PatientListNewData) data
					.getSerializableExtra("data");
			vs.user_name.setText(patient.getPatientName());
			// Picking a patient clears any report id that was entered before.
			vs.report_id.setText("");
			vs.user_phoneNo.setText(patient.getPhoneNo());
			vs.user_medcard.setText(patient.getCardNo());
		}
		/**Scan: return identification number*/
		if (requestCode == 2000 && resultCode == Activity.RESULT_OK && data!=null) {
			 // The scanner returns its text under the "result" extra. A null value leaves the
			 // field unchanged and only logs an error.
			 String contentString= data.getExtras().getString("result");
			 if (contentString!= null) {
					vs.report_id.setText(contentString);
				} else {
					Log.e(LOG_TAG, "Can't get scanning result!");
				}
		}
	}
}

/*
 * Lets the user write a patient's self-description (illness, allergies, symptoms, onset time) and
 * save it. fillData stores the department and patient JSON, then queryNull loads any saved
 * description into the four fields. It sets isQueryNull depending on whether a createTime came
 * back. The submit button uses that flag to pick between inserting (submitSelfDesc) and updating
 * (updateSelfDesc). Both post the same four fields with the patient id and, on success, call
 * gotoReg, which may go on to expert registration with the department JSON.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.diagnew;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.register.RegExpertListActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;
import com.medutilities.JsonUtils;

import org.json.JSONObject;

public class PatientDescActivity extends BaseActivity2 {
	private EditText et_now_sickness;
	private EditText et_allergy;
	private EditText et_symptom;
	private EditText et_morbidity_time;
	private Button btn_submit_desc;
	private JSONObject depEntity;
	private JSONObject patEntity;
	/**
	 * Starts true, so a submit made before the query replies, or after it fails, takes the insert
	 * path.
	 */
	private Boolean isQueryNull = true;

	@Override
	protected void initView() {
		addMainView(R.layout.activity_patient_desc);
		
		et_now_sickness = (EditText) findViewById(R.id.et_now_sickness);
		et_allergy = (EditText) findViewById(R.id.et_allergy);
		et_symptom = (EditText) findViewById(R.id.et_symptom);
		et_morbidity_time = (EditText) findViewById(R.id.et_morbidity_time);

		btn_submit_desc = (Button) findViewById(R.id.btn_submit_desc);
		btn_submit_desc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (isQueryNull) {
					submitSelfDesc();
				} else {
					updateSelfDesc();
				}
			}
		});
	}

	@Override
	protected void fillData(JSONObject _response) {
		depEntity = JsonUtils.getJson(_response, "depEntity");
		patEntity = JsonUtils.getJson(_response, "patEntity");
		// Runs after both entities are stored because the query reads the patient id from
		// patEntity.
		queryNull();
	}
	
	
	/**
	 * 查询个人描述是否为空
	 */
	private void queryNull() {
		try {
			
			JSONObject urlParam = new JSONObject();
			// If patEntity is null or has no "id", the exception is caught below: no query is
			// sent, the fields stay empty and isQueryNull stays true.
			urlParam.put("id", patEntity.get("id"));
			final String reqUrl = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_PATIENT_DESC_QUERY,
					urlParam);
			CloudUtils.sendGetRequest(reqUrl, true, mThis, new JsonResultHandler() {
				@InjectHttpOk
				private void success(ResponseEntity r) {
					System.out.println(r);
					// A reply that is not a success result changes nothing, so the fields and the
					// flag keep their earlier values.
					if (r.isSuccessResult()) {

						JSONObject rsto = r.getResponse();
						
						et_now_sickness.setText(JsonUtils.getStr(rsto, "disease"));
						et_allergy.setText(JsonUtils.getStr(rsto, "allergic"));
						et_symptom.setText(JsonUtils.getStr(rsto, "symptom"));
						et_morbidity_time.setText(JsonUtils.getStr(rsto, "diseaseTime"));
						
						String createTime = JsonUtils.getStr(rsto, "createTime");
						
						// An empty or missing createTime (for example "") keeps the insert path;
						// any non-empty value, such as a timestamp string, switches the button to
						// update.
						if(createTime!=null && !"".equals(createTime)) {
							isQueryNull = false;
						}else isQueryNull = true;
						
						
					}
				}
	
				@InjectHttpErr
				private void fail(ResponseEntity r) {
					// A failed query only shows a message and leaves isQueryNull as it was.
					MessageUtils.showMessage(mThis,
							getResources().getString(R.string.request_fail));
					
				}
			});

			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 更新就诊人信息
	 */
	private void updateSelfDesc() {
		
		try {
			
			JSONObject urlParam = new JSONObject();
			urlParam.put("id", patEntity.get("id"));
			// The patient id goes in the URL and the four field texts go in the POST body. Empty
			// fields are sent as empty strings.
			JSONObject submitParam = new JSONObject();
			submitParam.put("disease", et_now_sickness.getText().toString());
			submitParam.put("allergic", et_allergy.getText().toString());
			submitParam.put("symptom", et_symptom.getText().toString());
			submitParam.put("diseaseTime", et_morbidity_time.getText().toString());
			// This differs from submitSelfDesc only in using the update request constant instead
			// of REQUEST_PATIENT_DESC.
			final String reqUrl = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_PATIENT_DESC_UPDATE,
					urlParam);
			CloudUtils.sendPostRequest(reqUrl, submitParam, true, mThis, new JsonResultHandler() {
				@InjectHttpOk
				private void success(ResponseEntity r) {
					System.out.println(r);
					if (r.isSuccessResult()) {

						MessageUtils.showMessage(mThis, "提交成功");
						// A successful save continues to registration only when gotoReg's mode
						// allows it; otherwise the user stays on this screen.
						gotoReg();
					} else {
						MessageUtils.showMessage(mThis, r.getMessage());
					}
				}
	
				@InjectHttpErr
				private void fail(ResponseEntity r) {
					MessageUtils.showMessage(mThis,
							getResources().getString(R.string.request_fail));
					
				}
			});

			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * 新插入就诊自我描述
	 */
	private void submitSelfDesc() {
		
		try {
			
			JSONObject urlParam = new JSONObject();
			urlParam.put("id", patEntity.get("id"));
			JSONObject submitParam = new JSONObject();
			submitParam.put("disease", et_now_sickness.getText().toString());
			submitParam.put("allergic", et_allergy.getText().toString());
			submitParam.put("symptom", et_symptom.getText().toString());
			submitParam.put("diseaseTime", et_morbidity_time.getText().toString());
			final String reqUrl = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_PATIENT_DESC,
					urlParam);
			CloudUtils.sendPostRequest(reqUrl, submitParam, true, mThis, new JsonResultHandler() {
				@InjectHttpOk
				private void success(ResponseEntity r) {
					System.out.println(r);
					if (r.isSuccessResult()) {

						MessageUtils.showMessage(mThis, "提交成功");
						gotoReg();
					} else {
						MessageUtils.showMessage(mThis, r.getMessage());
					}
				}
	
				@InjectHttpErr
				private void fail(ResponseEntity r) {
					MessageUtils.showMessage(mThis,
							getResources().getString(R.string.request_fail));
					
				}
			});

			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	private void gotoReg() {
        // A doctor_mode of 2 opens RegExpertListActivity with depEntity as its data. A mode of 1,
        // or any other value, does nothing after the save message.
        int reg_flag = AppConfig.versionParamInteger(this, "doctor_mode");

        switch (reg_flag){
        	case 1:
        		break;
        	case 2:
        		openActivity(makeStyle(RegExpertListActivity.class, 2,
                        "预约挂号", "back", "返回", null, null), depEntity.toString());
        		break;
        }
	}

}

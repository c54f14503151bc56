/*
 * Collects a feedback text and an optional email and posts them as JSON with two recipient flags.
 * renderContentView installs listeners so that at least one of the two check boxes stays checked.
 * click validates the text, builds the body, gets the feedback URL from UrlConfig with an empty
 * parameter object, and sends it through CloudUtils. On a successful result it shows a
 * confirmation and closes the screen.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.leftmenu;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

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
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;

import org.json.JSONObject;

@InjectLayer(value = R.layout.activity_feedback, parent = R.id.layout_main)
public class FeedbackActivity extends HsBaseActivity {

	@InjectAll
	Views vs;
	
	public void click(View view){
		try {
			String content = vs.feedback_content_edit.getText().toString().trim();
			// The email is neither required nor checked for format, so it may be sent empty.
			String email = vs.feedback_email_edit.getText().toString().trim();
			// After trim() the content is never null. Whitespace-only input counts as empty, so a
			// prompt is shown, the field takes focus, and nothing is sent.
			if(content==null||content.length()<=0){
				MessageUtils.showMessage(this, "请填写您的意见！");
				vs.feedback_content_edit.requestFocus();
			}else{
				JSONObject json = new JSONObject();
				json.put("content", content);
				json.put("email", email);
				// Each flag is sent as 1 or 0. For example, with only the hospital box checked the
				// body has tohospital 1 and tocloud 0.
				json.put("tohospital", vs.feedback_to_hospital_check.isChecked()?1:0);
				json.put("tocloud", vs.feedback_to_wellebex_check.isChecked()?1:0);
				JSONObject jo = new JSONObject();
				String url = UrlConfig.getRequestUrl(this, RequestConstants.REQUEST_FEEDBACK, jo);
				// success and fail are called through their @InjectHttpOk and @InjectHttpErr
				// annotations, not by their names.
				CloudUtils.sendPostRequest(url, json, false, this, new JsonResultHandler(){
					@InjectHttpOk
					private void success(ResponseEntity entity){
						System.out.println(entity);
						// A reply the server marks as unsuccessful shows its message and keeps the
						// screen open, so the user can edit and resend.
						if(entity.isSuccessResult()){
							MessageUtils.showMessage(mThis, "发送成功");
							finish();
						}else{
							MessageUtils.showMessage(mThis, entity.getMessage());
						}
					}
					@InjectHttpErr
					private void fail(ResponseEntity entity){
						// A transport failure shows only the generic request_fail text.
						MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
					}
				});
			}
		} catch (Exception e) {
			// Exceptions, such as a JSONException from put, are printed and no request is sent.
			e.printStackTrace();
		}
	}
	
	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject jsonData) {
		vs.feedback_to_hospital_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// When unchecking this box would leave both boxes off, the other box is checked
				// instead. Its listener then sees one box checked and does nothing, so the two
				// listeners cannot loop.
				if(!vs.feedback_to_hospital_check.isChecked()&&!vs.feedback_to_wellebex_check.isChecked()){
					vs.feedback_to_wellebex_check.setChecked(true);
				}
			}
		});
		vs.feedback_to_wellebex_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Mirror of the hospital box listener. For example, with the hospital box already
				// off, unchecking this box re-checks the hospital box.
				if(!vs.feedback_to_wellebex_check.isChecked()&&!vs.feedback_to_hospital_check.isChecked()){
					vs.feedback_to_hospital_check.setChecked(true);
				}				
			}
		});
	}
	
	class Views{
		/**
		 * The submit button's clicks go to click(View), matched by method name.
		 */
		@InjectBinder(listeners = OnClick.class, method = "click")
		public Button feedback_submit_button;
		public CheckBox feedback_to_hospital_check,feedback_to_wellebex_check;
		public EditText feedback_email_edit,feedback_content_edit;
	}
}

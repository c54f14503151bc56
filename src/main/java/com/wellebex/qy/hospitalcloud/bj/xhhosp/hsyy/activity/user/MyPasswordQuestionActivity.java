/*
 * Lets the user view and submit up to three security questions with their answers. Rendering
 * starts GetPasswordListTask, whose onPostExecute sends a GET and fills the question and answer
 * pairs by list position from the decoded server reply. Pressing the commit button runs click,
 * which requires all three answer fields to be non-empty before calling submitQuestionList.
 * submitQuestionList POSTs to checkPwdQuAns and closes the screen on a successful result. Both
 * requests build their URL from the hospital_id, server_ip and server_port config values.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.PwdQuestionTipData;
import com.wellebex.medclientuikit.ui.widget.ClearEditText;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 修改密保问题页面
 */
@InjectLayer(R.layout.activity_passwordquestion)
public class MyPasswordQuestionActivity extends HsBaseActivity{

	@InjectAll
	Views vs;
	
	public void click(View v){
		String question_one_str = vs.user_passwordquestionone_txt.getText().toString();
		String question_two_str = vs.user_passwordquestiontwo_txt.getText().toString();
		String question_three_str = vs.user_passwordquestionthree_txt.getText().toString();
		
		String answer_one_str = vs.user_passwordquestionone_edit.getText().toString();
		String answer_two_str = vs.user_passwordquestiontwo_edit.getText().toString();
		String answer_three_str = vs.user_passwordquestionthree_edit.getText().toString();
		
		// TextUtils.isEmpty treats null and "" as empty, so a whitespace-only answer still passes
		// this check.
		if(TextUtils.isEmpty(answer_one_str) || TextUtils.isEmpty(answer_two_str) || TextUtils.isEmpty(answer_three_str)){
			MessageUtils.showMessage(this, "请至少设置一个密保问题!");
			// Focus always goes to the first answer field, whichever field is empty.
			vs.user_passwordquestionone_edit.requestFocus();
			return;
		}
		switch (v.getId()) {
		case R.id.user_find_commit_button:
			//提交问题与答案
			submitQuestionList();
			break;

		default:
			break;
		}
	}

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject bindData) {
		// The string argument is not read by doInBackground, which only builds the URL.
		new GetPasswordListTask().execute("");
	}

	class Views{
		//第一个密保问题
		public TextView user_passwordquestionone_txt;
		public ClearEditText user_passwordquestionone_edit;
		
		//第二个密保问题
		public TextView user_passwordquestiontwo_txt;
		public ClearEditText user_passwordquestiontwo_edit;
		
		//第三个密保问题
		public TextView user_passwordquestionthree_txt;
		public ClearEditText user_passwordquestionthree_edit;
		
		@InjectBinder(listeners=OnClick.class,method="click")
		public Button user_find_commit_button;
	}
	
	/**
	 * Reads the user id and server config at call time, then posts to
	 * {host}/{hid}/pwdqu/v11/checkPwdQuAns. Any exception from building the JSON or sending is
	 * printed and swallowed, so the user sees no message.
	 */
	private void submitQuestionList(){
		try {
			//userId
			String userId = UserManager.getUserId(mThis);
			String hid = Ioc.getIoc().getConfigValue("hospital_id");
			String ip = Ioc.getIoc().getConfigValue("server_ip");
			String port = Ioc.getIoc().getConfigValue("server_port");
			
			String reqUrl = CloudUtils.getServerHost(ip, port)+"/"+hid+"/pwdqu/v11/checkPwdQuAns";
			JSONObject jsonObj = new JSONObject();
			//密保问题列表
			jsonObj.put("id", "");
			jsonObj.put("usId", userId);
			jsonObj.put("quId", "");
			jsonObj.put("question", userId);
			jsonObj.put("answer", userId);
			//发送Post请求
			CloudUtils.sendPostRequest(reqUrl, jsonObj, mThis, new JsonResultHandler() {

				// Called by the framework when the HTTP call succeeds. A non-success result shows
				// the server's message and keeps the screen open.
				@InjectHttpOk
				private void success(ResponseEntity entity){
					System.out.println(entity);
					if (entity.isSuccessResult()) {
						MessageUtils.showMessage(MyPasswordQuestionActivity.this, "密保问题设置成功！");
						// The screen closes only after a successful result.
						finish();
					} else {
						MessageUtils.showMessage(mThis, entity.getMessage());
					}
				}

				// Transport failures show the generic request_fail string, not the server text.
				@InjectHttpErr
				private void fail(ResponseEntity entity) {
					MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * doInBackground only assembles the URL off the UI thread. The request itself starts in
	 * onPostExecute on the UI thread, so reqUrl is always set before it is read there.
	 */
	private class GetPasswordListTask extends AsyncTask<String, Integer, Boolean> {
		
		private String reqUrl;
		
		@Override
		protected Boolean doInBackground(String... params) {
			String hid = Ioc.getIoc().getConfigValue("hospital_id");
			String ip = Ioc.getIoc().getConfigValue("server_ip");
			String port = Ioc.getIoc().getConfigValue("server_port");
			reqUrl = CloudUtils.getServerHost(ip, port)+"/"+hid+"/pwdqu/v11/listMyPwdqus";
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			try {
				CloudUtils.sendGetRequest(reqUrl, false, mThis, new JsonResultHandler() {
					@InjectHttpOk
					private void success(ResponseEntity entity){
						if (entity.isSuccessResult()) {
							JSONObject json = entity.getResponse();
							//获取json中的rtnObj
							String rtnObj = JsonUtils.getStr(CommonManager.parseToData(json), "rtnObj");
							// rtnObj is passed to HsMedDes.decDes with the key stored under the
							// "keyvalue" preference. An empty result skips parsing and leaves the
							// fields unchanged.
							String keyConfig = HsMedDes.decDes(rtnObj, PreferUtils.getPrefString(mThis, "keyvalue", ""));
							Gson g1 = new Gson();
							if(!TextUtils.isEmpty(keyConfig)){
								// The anonymous TypeToken subclass keeps the generic element type
								// so that Gson can build a list of PwdQuestionTipData.
								List<PwdQuestionTipData> data2 = g1.fromJson(keyConfig, new TypeToken<List<PwdQuestionTipData>>() {}.getType());
								// Entries fill the slots by index. A two-element list fills the
								// first two pairs and leaves the third as laid out, and entries
								// after the third are ignored.
								if (data2 != null && data2.size() > 0) {
									vs.user_passwordquestionone_txt.setText(data2.get(0).getQuestion());
									vs.user_passwordquestionone_edit.setText(data2.get(0).getAnswer());
								}
								if (data2 != null && data2.size() > 1) {
									vs.user_passwordquestiontwo_txt.setText(data2.get(1).getQuestion());
									vs.user_passwordquestiontwo_edit.setText(data2.get(1).getAnswer());
								}
								if (data2 != null && data2.size() > 2) {
									vs.user_passwordquestionthree_txt.setText(data2.get(2).getQuestion());
									vs.user_passwordquestionthree_edit.setText(data2.get(2).getAnswer());
								}
							}
						} else {
							// A non-success result shows the server message, and the fields keep
							// their layout values.
							MessageUtils.showMessage(mThis, entity.getMessage());
						}
					}

					@InjectHttpErr
					private void fail(ResponseEntity entity) {
						MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
					}
				});
			} catch (Exception e) {
				// Exceptions are only printed, so the screen stays with its layout defaults.
				e.printStackTrace();
			}
		}
	}

}

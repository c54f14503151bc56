/*
 * Loads the user's saved security questions with a GET request when the content view is rendered,
 * and parses them into data2. If the server flags the payload as encrypted, it is decrypted first.
 * The parsed list decides which of the three question and answer rows are shown and which of the
 * two buttons appears. The submit button encrypts each non-empty answer and posts it with the
 * question id, user id and question type taken from data2 at the same index, so submitting relies
 * on the earlier load having filled data2. The other button opens the screen for setting questions
 * and closes this one, and a wait dialog is opened before each request and closed in each success,
 * failure and exception branch.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.PwdQuestionTipData;
import com.wellebex.medclientuikit.ui.widget.ClearEditText;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_passwordquestion2)
public class PasswordQuestionAnswerActivity extends HsBaseActivity {
	/**
	 * Filled by injection with the widgets declared in Views; both buttons have their clicks bound
	 * to click(View).
	 */
	@InjectAll
	Views vs;

	/**
	 * Stays null until a non-empty payload is parsed; submitQuestionList reads entries 0, 1 and 2
	 * by position, matching rows one, two and three.
	 */
	List<PwdQuestionTipData> data2 = null;

	/**
	 * Reads all three answer fields up front, because the submit branch needs them for its
	 * emptiness check.
	 */
	public void click(View v) {
		List<String> questList = new ArrayList<String>();
		questList.add(vs.user_passwordquestionone_edit.getText().toString());
		questList.add(vs.user_passwordquestiontwo_edit.getText().toString());
		questList
		.add(vs.user_passwordquestionthree_edit.getText().toString());
		
		switch (v.getId()) {
		case R.id.user_find_commit_button:
			//提交密保问题答案
			if (!ToolUtils.isFastDoubleClick()) {
				// Joining with an empty separator gives an empty string only when all three
				// answers are empty: "", "a", "" joins to "a" and passes, and a field holding only
				// spaces counts as filled.
				if (TextUtils.isEmpty(TextUtils.join("", questList))) {
					MessageUtils.showMessage(PasswordQuestionAnswerActivity.this,
							"请至少设置一个密保问题!");
					vs.user_passwordquestionone_edit.requestFocus();
					break;
				}
				submitQuestionList();
			}
			break;
			
		case R.id.user_find_commit_button2:
			//去设置密保问题
			if (!ToolUtils.isFastDoubleClick()) {
				 // Opens the question-setup screen with its title, back text and skip label, then
				 // finish() takes this screen off the back stack.
				 openActivity(makeStyle(
						PasswordQuestionActivity.class, mModuleType,
						"设置密保问题", "back", "返回", null, "跳过"), null);
				finish();
			}
			break;

		default:
			break;
		}
	}
	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject param) {
		// The dialog opened here is closed by the success branch, the error branch or the catch
		// below, whichever runs.
		WaitWindow.open(mThis , "数据正在加载中...");
		JSONObject urlParam = new JSONObject();
		String reqUrl = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_LOGING_MYLISTPWDQUES,
				urlParam);
		try {
			CloudUtils.sendGetRequest(reqUrl, false, mThis,
					new JsonResultHandler() {
						@InjectHttpOk
						private void success(ResponseEntity entity) {
							if (entity.isSuccessResult()) {
								WaitWindow.close();
								// encStatus 为 true 时 rtnObj 需先解密
								JSONObject json = entity.getResponse();
								boolean encStatus = JsonUtils.getBoolean(json,"encStatus");
								String rtnObj = JsonUtils.getStr(json, "rtnObj");
								// The decryption key is read from the preference "keyvalue", and
								// falls back to an empty string when it is unset.
								String keyStr = PreferUtils.getPrefString(mThis,
										"keyvalue", "");
								String keyConfig = null;
								if (encStatus) {
									keyConfig = HsMedDes.decDes(rtnObj,
											keyStr);
								} else {
									 keyConfig =  rtnObj;
								}

								Gson g1 = new Gson();
								// An empty payload skips every UI update below, so the rows and
								// buttons stay as the layout inflated them.
								if (!TextUtils.isEmpty(keyConfig)) {
									data2 = g1.fromJson(keyConfig,
											new TypeToken<List<PwdQuestionTipData>>() {
											}.getType());

									  // A non-empty list shows the submit button and hides the
									  // setup button; an empty list does the reverse.
									  if (data2 != null && data2.size() > 0) {//已经设置过密保问题了
										vs.passwordTip.setText("请设置三个密保安全问题");
										vs.user_find_commit_button.setVisibility(View.VISIBLE);
										vs.user_find_commit_button2.setVisibility(View.GONE);
									  }else {//没有设置过密保问题
										vs.passwordTip.setText("你没有设置过密保问题!");
										vs.user_find_commit_button.setVisibility(View.GONE);
										vs.user_find_commit_button2.setVisibility(View.VISIBLE);
									}

									// Each of the three blocks shows its row only when the list
									// reaches that index and the question text is non-empty; it
									// then puts the stored answer in the edit field and the
									// question in the label.
									if (data2 != null && data2.size() > 0
											&& !TextUtils.isEmpty(data2.get(0)
											.getQuestion())) {
										vs.user_passwordquestionone_edit
												.setVisibility(View.VISIBLE);
										vs.user_passwordquestionone_txt
												.setVisibility(View.VISIBLE);
										vs.user_passwordquestionone_edit
												.setText(data2.get(0)
														.getAnswer());
										vs.user_passwordquestionone_txt
												.setText(data2.get(0)
														.getQuestion());
										vs.user_find_commit_button
                                                .setVisibility(View.VISIBLE);
									} else {
										vs.user_passwordquestionone_edit
												.setVisibility(View.GONE);
										vs.user_passwordquestionone_txt
												.setVisibility(View.GONE);
										vs.user_find_commit_button
                                                .setVisibility(View.GONE);
									}

									if (data2 != null && data2.size() > 1
											&& !TextUtils.isEmpty(data2.get(1)
											.getQuestion())) {
										vs.user_passwordquestiontwo_edit
												.setVisibility(View.VISIBLE);
										vs.user_passwordquestiontwo_txt
												.setVisibility(View.VISIBLE);
										vs.user_passwordquestiontwo_edit
												.setText(data2.get(1)
														.getAnswer());
										vs.user_passwordquestiontwo_txt
												.setText(data2.get(1)
														.getQuestion());
										vs.user_find_commit_button
                                                .setVisibility(View.VISIBLE);
									} else {
										vs.user_passwordquestiontwo_edit
												.setVisibility(View.GONE);
										vs.user_passwordquestiontwo_txt
												.setVisibility(View.GONE);
										// A hidden row sets the submit button to row one's
										// visibility, so the last block decides the final state.
										// For example, question 1 empty, 2 present and 3 missing
										// ends with the button GONE, copied from row one, while 2
										// and 3 both present ends with it VISIBLE.
										vs.user_find_commit_button
                                                .setVisibility(vs.user_passwordquestionone_edit.getVisibility());
									}

									if (data2 != null && data2.size() > 2
											&& !TextUtils.isEmpty(data2.get(2)
											.getQuestion())) {
										vs.user_passwordquestionthree_edit
												.setVisibility(View.VISIBLE);
										vs.user_passwordquestionthree_txt
												.setVisibility(View.VISIBLE);
										vs.user_passwordquestionthree_edit
												.setText(data2.get(2)
														.getAnswer());
										vs.user_passwordquestionthree_txt
												.setText(data2.get(2)
														.getQuestion());
										vs.user_find_commit_button
                                                .setVisibility(View.VISIBLE);
									} else {
										vs.user_passwordquestionthree_edit
												.setVisibility(View.GONE);
										vs.user_passwordquestionthree_txt
												.setVisibility(View.GONE);
										vs.user_find_commit_button
                                                .setVisibility(vs.user_passwordquestionone_edit.getVisibility());
									}
								}
							} else {
								// On a non-success result the server's message is shown, and data2
								// and the views keep their previous state.
								MessageUtils.showMessage(mThis,
										entity.getMessage());
								WaitWindow.close();
							}
						}

						@InjectHttpErr
						private void fail(ResponseEntity entity) {
							// A network failure is shown to the user, and the URL and error
							// message are reported to the server.
							MessageUtils.showMessage(mThis,
									getResources()
											.getString(R.string.request_fail));
							CommonApiUpsendUtils.sendExceptionToServer(mThis,
									reqUrl, entity.getMessage());
							WaitWindow.close();
						}
					});
		} catch (Exception e) {
			// An exception thrown while sending is reported with the request URL, and the dialog
			// is closed.
			CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl,
					e.getMessage());
			WaitWindow.close();
		}
	}

	/**
	 * Builds one JSON object for each non-empty answer field and posts them as the "pwdqus" array
	 * beside a top-level usId; each answer is DES-encrypted with the key literal passed to encDes.
	 */
	private void submitQuestionList() {
		WaitWindow.open(mThis , "正在保存中...");
		JSONObject urlParam = new JSONObject();
		String reqUrl = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_LOGING_SUBMITLISTPWDQUES,
				urlParam);
		try {
			JSONArray submitParam = new JSONArray();

			// Field one maps to data2 entry 0, field two to entry 1 and field three to entry 2. An
			// empty field is left out rather than sent blank, so answering only question two posts
			// a one-element array.
			if (!TextUtils.isEmpty(vs.user_passwordquestionone_edit.getText()
					.toString())) {
				JSONObject submitParam1 = new JSONObject();

				submitParam1.put("pwdquId", data2.get(0).getId());
				submitParam1.put("usId", data2.get(0).getUsId());
				submitParam1.put("pwdquType", data2.get(0).getQuId());
				submitParam1.put("question", data2.get(0).getQuestion());
				submitParam1
						.put("answer", HsMedDes.encDes(
								vs.user_passwordquestionone_edit.getText()
										.toString(), "<DES_KEY>"));

				submitParam.put(submitParam1);
			}

			if (!TextUtils.isEmpty(vs.user_passwordquestiontwo_edit.getText()
					.toString())) {
				JSONObject submitParam2 = new JSONObject();

				submitParam2.put("pwdquId", data2.get(1).getId());
				submitParam2.put("usId", data2.get(1).getUsId());
				submitParam2.put("pwdquType", data2.get(1).getQuId());
				submitParam2.put("question", data2.get(1).getQuestion());
				submitParam2
						.put("answer", HsMedDes.encDes(
								vs.user_passwordquestiontwo_edit.getText()
										.toString(), "<DES_KEY>"));

				submitParam.put(submitParam2);
			}

			if (!TextUtils.isEmpty(vs.user_passwordquestionthree_edit.getText()
					.toString())) {
				JSONObject submitParam3 = new JSONObject();
				submitParam3.put("pwdquId", data2.get(2).getId());
				submitParam3.put("usId", data2.get(2).getUsId());
				submitParam3.put("pwdquType", data2.get(2).getQuId());
				submitParam3.put("question", data2.get(2).getQuestion());
				submitParam3.put("answer", HsMedDes.encDes(
						vs.user_passwordquestionthree_edit.getText().toString(),
						"<DES_KEY>"));

				submitParam.put(submitParam3);
			}
			JSONObject jsonObj = new JSONObject();
			// The top-level usId is always taken from entry 0, whichever answers were included.
			jsonObj.put("usId", data2.get(0).getUsId());
			jsonObj.put("pwdqus", submitParam);

			CloudUtils.sendPostRequest(reqUrl, jsonObj, mThis,
					new JsonResultHandler() {
						@InjectHttpOk
						private void success(ResponseEntity entity) {
							System.out.println(entity);
							// On success the screen finishes; otherwise the server message is
							// shown and the user stays here to try again.
							if (entity.isSuccessResult()) {
								MessageUtils.showMessage(
										PasswordQuestionAnswerActivity.this,
										"密保问题答案修改成功！");
								finish();
								WaitWindow.close();
							} else {
								MessageUtils.showMessage(mThis,
										entity.getMessage());
								WaitWindow.close();
							}

						}

						@InjectHttpErr
						private void fail(ResponseEntity entity) {
							MessageUtils.showMessage(
									mThis,
									getResources().getString(
											R.string.request_fail));
							CommonApiUpsendUtils.sendExceptionToServer(mThis,
									reqUrl, entity.getMessage());
							WaitWindow.close();
						}
					});
		} catch (Exception e) {
			// An exception while building or sending, such as a JSONException from put, closes the
			// dialog and is reported to the server.
			WaitWindow.close();
			CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl,
					e.getMessage());
		}
	}

	/**
	 * Widgets injected into vs; the two buttons are bound so that an OnClick calls click(View).
	 */
	class Views {
		public TextView passwordTip;
		public ClearEditText user_passwordquestionone_edit;
		public TextView user_passwordquestionone_txt;
		public ClearEditText user_passwordquestiontwo_edit;
		public TextView user_passwordquestiontwo_txt;
		public ClearEditText user_passwordquestionthree_edit;
		public TextView user_passwordquestionthree_txt;

		@InjectBinder(method = "click", listeners = OnClick.class)
		public Button user_find_commit_button;
		@InjectBinder(method = "click", listeners = OnClick.class)
		public Button user_find_commit_button2;
	}
}

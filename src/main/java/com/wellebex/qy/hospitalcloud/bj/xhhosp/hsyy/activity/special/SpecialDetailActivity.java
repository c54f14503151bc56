/*
 * Shows one special topic's detail and lets the user subscribe to it or cancel, using the topic id
 * from the specialId extra. renderContentView starts two independent requests. getDetail fills
 * three text views and binds rl_special_one to open RegDoctorListActivity, while getSubscribe
 * binds rl_special_two to either the subscribe call or the cancel call. After either call
 * succeeds, getSubscribe runs again, so the binding follows the server's latest answer. onClick
 * opens SpecialArticleList for rl_special_three, passing the id under the key special_id.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.SpecialData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.RegDoctorBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.register.RegDoctorListActivity;

import java.util.List;

import org.json.JSONObject;

public class SpecialDetailActivity extends RegDoctorBaseActivity implements
		View.OnClickListener {
	public RelativeLayout bottom;
	private TextView sb_smg;
	private TextView sb_smg_two;
	private TextView tab_special;
	public RelativeLayout rl_special_one;
	public RelativeLayout rl_special_two;
	public RelativeLayout rl_special_three;
	private String specialId;
	/**
	 * Raw text of the latest subscription check. optString returns a value other than true when
	 * the key is absent, and that binds the subscribe action.
	 */
	private String isSubscribe;

	private List<SpecialData> mSectDatas;

	private String specialSummary;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject parms) {

		// The key here is specialId, while the article list receives the same id as special_id.
		specialId = this.getIntent().getStringExtra("specialId");
		// The two requests are not chained, so their responses may arrive in either order; each
		// response touches different views.
		getDetail(specialId);
		getSubscribe(specialId);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void clickLeftButton(View v) {
		finish();
	}

	/**
	 * 获取特别关注详情
	 */
	private void getDetail(String specialId) {
		// Passes an empty string as the second argument; the response must contain a specialList
		// field.
		mApp.getSpecialEngine().getSpecialList(specialId, "",
				new JsonResultHandler() {

					@InjectHttpOk
					private void success(ResponseEntity r) {
						String response = r.getContentAsString();
						try {
							JSONObject jsonObject = new JSONObject(response);
							// specialList is read as a string and then parsed again as its own
							// object. A missing field throws, and the catch below drops the whole
							// update without a message.
							String specialList = jsonObject.getString("specialList");
							SpecialData initWithJSONString = SpecialData
									.initWithJSONString(new JSONObject(specialList));

							sb_smg.setText(initWithJSONString
									.getSectNames());
							sb_smg_two.setText(initWithJSONString
									.getItemNames());
							tab_special.setText(initWithJSONString
									.getTabDesc());

							// rl_special_one gets its click action only after the detail parses
							// successfully.
							rl_special_one
									.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											Intent intent = new Intent(
													SpecialDetailActivity.this,
													RegDoctorListActivity.class);

											startActivity(intent);

										}
									});

						} catch (Exception e) {

						}

					}

					@InjectHttpErr
					private void fail(ResponseEntity r) {

					}
				});
	}

	/**
	 * 查询该患者是否关注 getIsSpecialSubscribe
	 */
	private void getSubscribe(final String specialId) {
		mApp.getSpecialEngine().getIsSpecialSubscribe(specialId,
				new JsonResultHandler() {

					@InjectHttpOk
					private void success(ResponseEntity r) {
						String response = r.getContentAsString();
						try {
							JSONObject jsonObject = new JSONObject(response);
							isSubscribe = jsonObject.optString("isSubscribe");
						} catch (Exception e) {
							// A malformed response returns here before any binding, so the
							// previous rl_special_two listener, if there is one, stays in place.
							return;
						}

						// Only the exact string true picks the cancel action. The choice is made
						// once per response and is fetched again after the toast.
						if ("true".equals(isSubscribe)) {
							rl_special_two.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									mApp.getSpecialEngine()
											.submitCancelSpecialSubscribe(
													specialId,
													new JsonResultHandler() {

														@InjectHttpOk
														private void success(
																ResponseEntity r) {
															Toast.makeText(mThis, "取消关注成功",
																	Toast.LENGTH_SHORT).show();
															// Re-querying rebinds rl_special_two from the
															// server's new answer instead of assuming the cancel
															// took effect.
															getSubscribe(specialId);
														}

														// A failed cancel shows nothing and leaves the
														// cancel action bound.
														@InjectHttpErr
														private void fail(
																ResponseEntity r) {

														}
													});

								}
							});

						} else {
							rl_special_two.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									mApp.getSpecialEngine()
											.submitSpecialSubscribe(specialId,
													new JsonResultHandler() {

														@InjectHttpOk
														private void success(
																ResponseEntity r) {
															Toast.makeText(mThis, "关注成功",
																	Toast.LENGTH_SHORT).show();
															// The same re-query runs after subscribing, so the
															// action for the next tap is chosen from the
															// server's reply.
															getSubscribe(specialId);
														}

														@InjectHttpErr
														private void fail(
																ResponseEntity r) {

														}
													});

								}
							});

						}

					}

					@InjectHttpErr
					private void fail(ResponseEntity r) {

					}
				});

	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id; only rl_special_three starts anything here.
		switch (v.getId()) {

		case R.id.rl_special_three:
			Intent intent = new Intent(SpecialDetailActivity.this,
					SpecialArticleList.class);
			intent.putExtra("special_id", specialId);
			intent.putExtra("specialSummary", specialSummary);
			startActivity(intent);
			break;
		// No action here; rl_special_two's behaviour comes from the listener that getSubscribe
		// installs.
		case R.id.rl_special_two:

			break;

		default:
			break;
		}

	}

}

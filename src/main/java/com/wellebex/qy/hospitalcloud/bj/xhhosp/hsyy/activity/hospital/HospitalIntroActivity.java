/*
 * Renders the hospital introduction screen from one JSON payload. renderContentView pulls the data
 * object out through CommonManager.parseToData and fills in the name, logo and address. It shows
 * the bus, phone, website, email and summary sections only when their strings are non-empty. It
 * also wires three taps: the logo opens HosptialFloorActivity with the "picId" JSON, the floor
 * button fetches the department list and opens HospitalFloorsActivity with "planegraphId" merged
 * in, and the around button opens HospitalAroundActivity with the "location" string. The only
 * state that the render pass hands to a later click through a field is jsonImage.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.hospital;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientuikit.listener.OnClickEffectiveListener;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.Utils;
import com.medutilities.ImageUtils;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医院简介
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_hospital_intro)
public class HospitalIntroActivity extends HsBaseActivity {

	@InjectAll
	Views vs;

	/**
	 * Set while rendering from the "picId" entry and read by the logo listener only when tapped,
	 * so the listener sees whatever value the last render stored.
	 */
	private JSONObject jsonImage;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject contentView) {
		// One catch covers the whole render, and it only prints the exception, so a failure
		// partway leaves every later section and listener unset.
		try {
			JSONObject jsonData = CommonManager.parseToData(contentView);
			String strName = JsonUtils.getStr(jsonData, "name");
			vs.hospital_intro_name_text.setText(strName);
			// The logo is loaded only when the parsed data object is non-null; the 5 is handed to
			// ImageUtils.loadImage unchanged.
			if (jsonData != null) {
				String logoUrl = JsonUtils.getStr(jsonData, "logo");
				ImageUtils.loadImage(mThis, logoUrl, 5, vs.hospital_intro_head_image);
			}
			String strAddress = JsonUtils.getStr(jsonData, "addr");
			// A missing or empty address clears the text, so no label prefix is shown on its own.
			if (strAddress != null && strAddress.length() > 0) {
				vs.hospital_intro_address_text.setText("所在地址:  " + strAddress);
			} else {
				vs.hospital_intro_address_text.setText("");
			}
			// 公交路线

			String strBus = JsonUtils.getStr(jsonData, "traffic");
			// The whole traffic string goes into one new TextView appended to the list layout; the
			// list is never cleared, so each further render appends another copy.
			if (strBus != null && strBus.length() > 0) {
				vs.hospital_intro_bus_layout.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(0, 0, 26, 0);
				TextView txtBus = new TextView(this);
				txtBus.setPadding(3, 5, 3, 5);
				txtBus.setTextSize(16);
				txtBus.setTextColor(getResources().getColor(R.color.dark_text));
				txtBus.setText(strBus);
				vs.hospital_intro_bus_list_layout.addView(txtBus, lp);
			}
			// 咨询电话
			String strTel = JsonUtils.getStr(jsonData, "telPhone");
			if (strTel != null && strTel.length() > 0) {
				vs.hospital_intro_tel_layout.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(0, 0, 26, 0);
				// Each comma-separated piece gets its own auto-linked TextView: "a,b" gives two
				// views, and "a,,b" gives three with an empty middle one, because split keeps
				// inner empty strings.
				String[] telArray = strTel.split(",");
				for (int i = 0; i < telArray.length; i++) {
					final TextView txtTel = new TextView(this);

					txtTel.setTextSize(16);
					txtTel.setPadding(5, 5, 5, 5);
					// PHONE_NUMBERS auto-linking turns any number Linkify recognises in the text
					// into a tappable link.
					txtTel.setAutoLinkMask(Linkify.PHONE_NUMBERS);
					txtTel.setText(telArray[i]);

					vs.hospital_intro_tel_list_layout.addView(txtTel, lp);
				}
			}
			// 网址
			String strUrl = JsonUtils.getStr(jsonData, "webSite");
			if (strUrl != null && strUrl.length() > 0) {
				vs.hospital_intro_url_layout.setVisibility(View.VISIBLE);
				vs.hospital_intro_url_text.setText(strUrl);
			}
			// 邮箱
			String strEmail = JsonUtils.getStr(jsonData, "email");
			// Unlike the website and summary sections, the email section is explicitly hidden when
			// empty; the others keep whatever visibility the layout gives them.
			if (strEmail != null && strEmail.length() > 0) {
				vs.hospital_intro_email_layout.setVisibility(View.VISIBLE);
				vs.hospital_intro_email_text.setText(strEmail);
			} else {
				vs.hospital_intro_email_layout.setVisibility(View.GONE);
			}
			// 医院介绍
			String strIntro = JsonUtils.getStr(jsonData, "summary");
			if (strIntro != null && strIntro.length() > 0) {
				vs.hospital_intro_intro_layout.setVisibility(View.VISIBLE);
				vs.hospital_intro_intro_text.setText(Utils.toDBC(strIntro));
			}

			// Stored in the field rather than a local, so the listener below reads the value
			// present at tap time.
			jsonImage = JsonUtils.getJson(jsonData, "picId");
			vs.hospital_intro_head_image.setOnClickListener(new OnClickEffectiveListener() {

				@Override
				public void onClickEffective(View v) {
					if (jsonImage != null) {
						openActivity(makeStyle(HosptialFloorActivity.class, mModuleType, "医院介绍", "back", "返回", null, null),
								jsonImage.toString());
					}
				}
			});

			final String jsonLocation = JsonUtils.getStr(jsonData, "location");
			// A missing location only shows a message; rendering continues, and the around button
			// is left without a listener further down.
			if (TextUtils.isEmpty(jsonLocation)) {

				MessageUtils.showMessage(mThis, "医院没有位置信息！");
			}
			
			// Captured as final so the asynchronous success callback can attach it to the
			// department-list response.
			final JSONObject jsonFloor = JsonUtils.getJson(jsonData, "planegraphId");
			
			vs.hospital_intro_floor_button.setOnClickListener(new OnClickEffectiveListener() {

				@Override
				public void onClickEffective(View v) {
					try {
						// The department-list request is built with an empty parameter object.
						final String reqUrl = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_DEP_LIST, new JSONObject());
						CloudUtils.sendGetRequest(reqUrl, true, mThis, new JsonResultHandler() {

							@InjectHttpOk
							private void success(ResponseEntity entity) {
								System.out.println(entity);
								if (entity.isSuccessResult()) {
									JSONObject json = entity.getResponse();
									try {
										// Adds the floor-plan object to the server response, so
										// the next screen receives the department data and
										// "planegraphId" in one JSON string; if put fails, the
										// error is only printed and the screen still opens.
										json.put("planegraphId", jsonFloor);
									} catch (JSONException e) {
										e.printStackTrace();
									}
									openActivity(
											makeStyle(HospitalFloorsActivity.class, 3, "医院科室导航", "back", "返回", null, "楼层导航"),
											json.toString());
								} else {
									// A result the server marks unsuccessful is shown to the user
									// and also reported together with the request URL.
									MessageUtils.showMessage(mThis, entity.getMessage());
									CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, entity.getMessage());
								}
							}

							@InjectHttpErr
							private void fail(ResponseEntity entity) {
								// On an HTTP error, the generic request-failed text is shown,
								// while the entity's own message goes to the exception report.
								MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
								CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, entity.getMessage());
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			// The around listener is registered only when a location string exists, so without one
			// the button does nothing from this screen.
			if (!TextUtils.isEmpty(jsonLocation)) {

				vs.hospital_intro_around_button.setOnClickListener(new OnClickEffectiveListener() {

					@Override
					public void onClickEffective(View v) {
						openActivity(makeStyle(HospitalAroundActivity.class, mModuleType, "周边商户", "back", "返回", null, null),
								jsonLocation.toString());
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class Views {
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		private ImageView hospital_intro_head_image; // 医院头像

		public TextView hospital_intro_name_text; // 医院名称
		public TextView hospital_intro_address_text; // 医院地址
		public LinearLayout hospital_intro_bus_layout; // 公交布局
		public LinearLayout hospital_intro_bus_list_layout; // 公交路线布局
		public LinearLayout hospital_intro_tel_layout; // 咨询电话布局
		public LinearLayout hospital_intro_tel_list_layout; // 咨询电话列表布局

		public LinearLayout hospital_intro_url_layout; // 医院网站布局
		public TextView hospital_intro_url_text; // 医院网址
		public LinearLayout hospital_intro_email_layout; // 医院邮箱布局
		public TextView hospital_intro_email_text; // 医院邮箱
		public LinearLayout hospital_intro_intro_layout; // 医院介绍布局
		public TextView hospital_intro_intro_text; // 医院介绍内容

		public LinearLayout hostpital_intro_bottom_layout; // 底部布局

		@InjectBinder(listeners = { OnClick.class }, method = "click")
		public ImageView hospital_intro_floor_button; // 楼层导航按钮

		@InjectBinder(listeners = { OnClick.class }, method = "click")
		public ImageView hospital_intro_guide_button; // 科室导航按钮

		@InjectBinder(listeners = { OnClick.class }, method = "click")
		public ImageView hospital_intro_around_button; // 周边配套按钮

	}

}

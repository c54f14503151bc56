/*
 * Shows the hospital navigation screen. renderContentView inflates the layout, fills in fixed
 * address and bus text, attaches handlers to the map, floor and around rows, opens a wait window
 * and fetches hospital info from the server. The response's rtnObj is decrypted with the stored
 * "keyvalue" preference when encStatus is true, saved under "navigatedata", then parsed to fill
 * the name and two phone fields, which place a call when tapped. The floor row makes its own
 * request and opens MapHospitalNavigateActivity with the response. The map and around rows open
 * their screens with no data.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.hospital;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientuikit.listener.OnClickEffectiveListener;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report.MapHospitalGroundActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report.MapHospitalNavigateActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report.MapNavigateActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.Utils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HospitalNavigationActivity extends BaseActivity{
	private RelativeLayout mapRel; // 地图导航
	private RelativeLayout floorRel; // 楼层导航
	private RelativeLayout aroundRel; // 周边导航
	private ImageView imgHead;
	private TextView txtName;
	private TextView txtAddress;
	private TextView txtBus;
	private TextView hospital_intro_address_text2;
	private TextView hospital_intro_bus_text2;
	/**
	 * Phone string from the last parsed response; both phone views display this same value.
	 */
	private String telPhone;
	private TextView txtTel;
	private TextView txtWestTel;
	private JSONObject jsonImage;
	/**
	 * Response text after optional decryption; it is also persisted under "navigatedata" before it
	 * is parsed.
	 */
	private String hospitalInfo;
	
	
	@Override
	public void renderContentView(Bundle savedInstanceState, final JSONObject contentView) {
		// The layout must be added before the findViewById calls below, since every view they look
		// up belongs to it.
		addMainView(R.layout.activity_hospital_navigation);
		imgHead = (ImageView) findViewById(R.id.hospital_intro_head_image);
		
		txtName = (TextView) findViewById(R.id.hospital_intro_name_text);
		
		txtAddress = (TextView) findViewById(R.id.hospital_intro_address_text);
		// Address and route texts are fixed strings passed through Utils.toDBC before display, not
		// taken from the server response.
		txtAddress.setText(Utils.toDBC("示例市示例区示例路一号，100000；"));
		
		txtBus = (TextView) findViewById(R.id.hospital_intro_bus_text);
		txtBus.setText(Utils.toDBC(getResources().getString(R.string.hospintro_bus)));
		
		hospital_intro_address_text2 = (TextView) findViewById(R.id.hospital_intro_address_text2);
		hospital_intro_address_text2.setText(Utils.toDBC("示例市示例区示例街二号，100001；"));
		
		hospital_intro_bus_text2 = (TextView) findViewById(R.id.hospital_intro_bus_text2);
		hospital_intro_bus_text2.setText(Utils.toDBC("乘坐1路、2路到 示例路口下车步行100米；"));
		
		txtTel = (TextView) findViewById(R.id.hospital_intro_tel_text); 
		txtWestTel = (TextView) findViewById(R.id.hospital_intro_tel_text2); 
		
		mapRel = (RelativeLayout) findViewById(R.id.map_navigation_rel);
		floorRel = (RelativeLayout) findViewById(R.id.floor_navigation_rel);
		aroundRel = (RelativeLayout) findViewById(R.id.around_navigation_rel);
		
		// The three row listeners are attached before the request starts, so they work whatever
		// the request's outcome.
		getGuideData();
		getGuideFloor();
		getGuideRound();
		WaitWindow.open(mThis, "数据正在加载中...");
		// The URL is host + "/" + hospital_id + "/hos/v11/getHos" from the IoC config; for
		// example, hid "H1" gives ".../H1/hos/v11/getHos".
		final String hid = Ioc.getIoc().getConfigValue("hospital_id");
		String ip = Ioc.getIoc().getConfigValue("server_ip");
		String port = Ioc.getIoc().getConfigValue("server_port");
		final String reqUrl =  CloudUtils.getServerHost(ip, port) + "/"
				+ hid + "/hos/v11/getHos";
		try {
			CloudUtils.sendGetRequest(reqUrl, false, mThis, new JsonResultHandler() {
				
				@InjectHttpOk
				private void success(ResponseEntity entity){
					if (entity.isSuccessResult()) {
						JSONObject jsonData = entity.getResponse();
						boolean encStatus = JsonUtils.getBoolean(jsonData, "encStatus");
						String rtnObj = JsonUtils.getStr(jsonData, "rtnObj");
						// 返回数据加密时用本地保存的密钥解密
						if(encStatus){
							String keyStr = PreferUtils.getPrefString(mThis, "keyvalue", "");
							hospitalInfo = HsMedDes.decDes(rtnObj, keyStr);
						} else {
							hospitalInfo = rtnObj;
						}
						// The text is saved before parsing, so even text that fails to parse as
						// JSON is still stored.
						PreferUtils.setPrefString(mThis, "navigatedata", hospitalInfo);
						try {
							JSONObject jsonData2 = new JSONObject(hospitalInfo);
							
							String strName = JsonUtils.getStr(jsonData2, "name");
							telPhone = JsonUtils.getStr(jsonData2, "telPhone");
							JsonUtils.getStr(jsonData2, "nature");
							txtName.setText(strName);
							// Both phone views receive the same number; each listener reads its
							// view's text again at tap time and trims it.
							txtTel.setText(telPhone);
							txtWestTel.setText(telPhone);
							
							txtTel.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// isFastDoubleClick drops rapid repeat taps, so one quick
									// double tap starts only one call.
									if(!ToolUtils.isFastDoubleClick()) {
										try {
											String phone = txtTel.getText().toString().trim();
											// A call is placed only when the number is non-empty
											// and Utils.existSim reports a SIM; otherwise a toast
											// is shown. ACTION_CALL dials directly instead of
											// opening the dialer, and any exception it throws is
											// only printed.
											if (!TextUtils.isEmpty(phone) && Utils.existSim(mThis)) {
												Intent intent = new Intent(Intent.ACTION_CALL,
														Uri.parse("tel:" + phone));
												startActivity(intent);
												
											} else {
												Toast.makeText(HospitalNavigationActivity.this, "请装手机卡!", Toast.LENGTH_LONG).show();
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							});
							
							txtWestTel.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									if(!ToolUtils.isFastDoubleClick()) {
										try {
											String phone = txtWestTel.getText().toString().trim();
											if (!TextUtils.isEmpty(phone) && Utils.existSim(mThis)) {
												Intent intent = new Intent(Intent.ACTION_CALL,
														Uri.parse("tel:" + phone));
												startActivity(intent);
												
											} else {
												Toast.makeText(HospitalNavigationActivity.this, "请装手机卡!", Toast.LENGTH_LONG).show();
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							});
							jsonImage = JsonUtils.getJson(jsonData2, "image");
							WaitWindow.close();
						} catch (JSONException e) {
							e.printStackTrace();
							MessageUtils.showMessage(mThis,
									getResources().getString(R.string.request_fail));
							WaitWindow.close();
						}
					} else {
						MessageUtils.showMessage(mThis, entity.getMessage());
						WaitWindow.close();
					}
				}
				
				// HTTP errors show the generic failure text, report the entity message with the
				// URL, and close the wait window.
				@InjectHttpErr
				private void fail(ResponseEntity entity){
					MessageUtils.showMessage(mThis,
							getResources().getString(R.string.request_fail));
					CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl,
							entity.getMessage());
					WaitWindow.close();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl,
					e.getMessage());
			WaitWindow.close();
		}
	}
	
	/**
	 * 楼层导航
	 */
	private void getGuideFloor() {
		floorRel.setOnClickListener(new OnClickEffectiveListener() {

			@Override
			public void onClickEffective(View v) {
				// The double-tap check returns before the wait window opens, so a repeat tap does
				// not open a second window or send a second request.
				if (ToolUtils.isFastDoubleClick()) {
					return;
				}
				try {
					WaitWindow.open(mThis, "数据正在加载中...");
					JSONObject urlParam = new JSONObject();
					final String reqUrl = UrlConfig.getNewRequestUrl(
							mThis,
							RequestConstants.REQUEST_HOS_LISTHOSDISTS,
							urlParam);
					CloudUtils.sendGetRequest(reqUrl, false, mThis,
							new JsonResultHandler() {

								@InjectHttpErr
								protected void onFailure(ResponseEntity entity) {
									MessageUtils.showMessage(mThis, mThis
											.getResources().getString(
													R.string.request_fail));
									CommonApiUpsendUtils.sendExceptionToServer(
											mThis, reqUrl, entity.getMessage());
									WaitWindow.close();
								}

								@InjectHttpOk
								protected void onSuccess(ResponseEntity entity) {
									// On success, the wait window is closed before the next screen
									// starts, and the whole response is passed on as a string with
									// 23 as the module type.
									if (entity.isSuccessResult()) {
										WaitWindow.close();
										JSONObject jsonData = entity
												.getResponse();
										mThis.openActivity(
												mThis.makeStyle(
														MapHospitalNavigateActivity.class,
														23, "就诊导航", "back",
														"返回", null, null),
												jsonData.toString());
									} else {
										// On a server-reported failure, the entire response JSON
										// is shown as the message, not entity.getMessage as
										// elsewhere.
										MessageUtils.showMessage(mThis, entity
												.getResponse().toString());
										WaitWindow.close();
									}
								}
							});
				} catch (Exception e) {
					e.printStackTrace();
					WaitWindow.close();
				}
			}
		});
	}
	/**
	 * 周边導航
	 */
	private void getGuideRound() {
		aroundRel.setOnClickListener(new OnClickEffectiveListener() {
			
			@Override
			public void onClickEffective(View v) {
				if (ToolUtils.isFastDoubleClick()) {
					return;
				}
				// Opens with null content, so nothing from this screen's hospital response is
				// handed to the surrounding-merchants screen.
				openActivity(makeStyle(MapHospitalGroundActivity.class, mModuleType, "周边商户",
						"back", "返回", null, null), null);
			}
		});
	}
	/**
	 * 地图导航
	 */
	private void getGuideData() {
		mapRel.setOnClickListener(new OnClickEffectiveListener() {

			@Override
			public void onClickEffective(View v) {
				if (ToolUtils.isFastDoubleClick()) {
					return;
				}
				// Like the around row, the map screen receives no data from this activity.
				openActivity(makeStyle(MapNavigateActivity.class, mModuleType, "地图导航",
						"back", "返回", null, null), null);
			}
		});
	}
	
	/**
	 * 监听回退键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 4 is Android's KEYCODE_BACK; back finishes the activity, and the method returns false
		// for every key.
		if(keyCode == 4){
			finish();
		}
		return false;
	}
	@Override
	protected void clickLeftButton(View v) {
		// The base handler runs first; setResult(RESULT_OK) then comes before finish, so the
		// caller receives OK when the left button closes the screen.
		super.clickLeftButton(v);
		setResult(RESULT_OK);
		finish();
	}

}

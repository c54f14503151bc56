/*
 * Shows the user's registration slips, or sends the user to sign-in when not signed in. getReglist
 * opens a wait window, requests the slip list, and turns rtnObj into NewRegisterData items with
 * Gson, first passing it through HsMedDes.decDes when encStatus is true. It then shows either the
 * list or the no-data image. Tapping a slip opens its detail screen with request code 38, and a
 * RESULT_OK return under that code reloads the list through onActivityResult.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.NewRegisterData;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.RegiestRecordAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(R.layout.activity_regiestrecordlist)
public class RegisterRecordListActivity extends HsBaseActivity{

	@InjectAll
	Views vs;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject bundle1) {
		// Both views are looked up directly here, so they are set before getReglist uses them.
		vs.reg_list_listview = (ListView) findViewById(R.id.reg_list_listview);
		vs.reg_img_no_data=(ImageView) findViewById(R.id.reg_img_no_data);
		//判断用户是否登录，
		if(UserManager.isSignin(mThis)){
			getReglist();
		}else{
			CommonManager.gotoSignin2(mThis);
		}

	}
	class Views {
		public ListView reg_list_listview;
		private ImageView reg_img_no_data;
	}
	//请求码38返回成功时刷新列表
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 38:
					try {
						getReglist();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
			}
		}
	}

	private RegiestRecordAdapter regiestRecordAdapter;
	/**
	 * Each call builds a new adapter and item listener; the success, empty, refusal and failure
	 * branches each close the wait window opened here.
	 */
	private void getReglist() {
		WaitWindow.open(mThis, "数据正在加载中...");
		// Visibility is reset to the list first so an earlier no-data state does not linger while
		// reloading.
		vs.reg_list_listview.setVisibility(View.VISIBLE);
		vs.reg_img_no_data.setVisibility(View.GONE);
		JSONObject urlParam = new JSONObject();
		final String reqUrl = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_REG_LISTREG, urlParam);//挂号单列表
		CloudUtils.sendGetRequest(reqUrl, false, mThis, new JsonResultHandler() {
			@InjectHttpOk
			private void success(ResponseEntity re) {
				List<NewRegisterData> regiestRecordList = null;
				if (re.isSuccessResult()) {
					// encStatus decides whether rtnObj is used as is, as JSON text of a slip
					// array, or must first go through HsMedDes.decDes.
					boolean encStatus = JsonUtils.getBoolean(re.getResponse(), "encStatus");
					String rtnObj = JsonUtils.getStr(re.getResponse(), "rtnObj");
					Gson gson = new Gson();
					if (encStatus) {//如果为加密
						String keyStr = PreferUtils.getPrefString(mThis, "keyvalue", "");
						String keyConfig = null;
						// An empty stored keyvalue preference falls back to the value from
						// CommonApiUpsendUtils.getAppConfig.
						if (!(keyStr != null && !TextUtils.isEmpty(keyStr))) {
							keyStr = CommonApiUpsendUtils.getAppConfig(mThis);
						}
						keyConfig = HsMedDes.decDes(rtnObj, keyStr);
						regiestRecordList = gson.fromJson(keyConfig, new TypeToken<List<NewRegisterData>>() {}.getType());
					}else {//不是加密的
						regiestRecordList = gson.fromJson(rtnObj, new TypeToken<List<NewRegisterData>>() {}.getType());
					}
					// A null or empty list shows the no-data image and returns before any adapter
					// or listener is set.
					if (regiestRecordList == null || regiestRecordList.isEmpty()) {
						vs.reg_img_no_data.setVisibility(View.VISIBLE);
						vs.reg_list_listview.setVisibility(View.GONE);
						WaitWindow.close();
						return;
					}
					regiestRecordAdapter = new RegiestRecordAdapter(mThis, regiestRecordList);
					vs.reg_list_listview.setAdapter(regiestRecordAdapter);
					WaitWindow.close();
					vs.reg_list_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// The tap is skipped whenever ToolUtils.isFastDoubleClick reports
							// true.
							if (!ToolUtils.isFastDoubleClick()) {
								NewRegisterData item = regiestRecordAdapter.getItem(position);
								JSONObject jsonObject = new JSONObject();
								try {
									// The detail screen receives typeVal 1 plus the slip's regId,
									// accessPatId and patName; a JSONException just leaves the
									// object partly filled.
									jsonObject.put("typeVal", 1);
									jsonObject.put("regId", item.regId);
									jsonObject.put("accessPatId", item.accessPatId);
									jsonObject.put("patName", item.patName);
								} catch (JSONException e) {
									e.printStackTrace();
								}

								// Request code 38 matches the case in onActivityResult that
								// reloads this list.
								openActivityForResult(38,makeStyle(RegestRecordDetailActivity.class, mModuleType, "挂号单", "back", "返回", null, null), jsonObject.toString());
							}

						}
					});
				}else {
					// A server-side refusal is treated like an empty list, with no message shown.
					vs.reg_img_no_data.setVisibility(View.VISIBLE);
					vs.reg_list_listview.setVisibility(View.GONE);
					WaitWindow.close();
				}
			}
			@InjectHttpErr
			private void fail(ResponseEntity re) {
				// A transport failure shows the request_fail text and also falls back to the
				// no-data image.
				MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
				vs.reg_img_no_data.setVisibility(View.VISIBLE);
				vs.reg_list_listview.setVisibility(View.GONE);
				WaitWindow.close();

			}
		});
	}

}

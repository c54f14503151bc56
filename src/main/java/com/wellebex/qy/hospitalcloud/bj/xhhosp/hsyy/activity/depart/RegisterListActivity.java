/*
 * Lists the signed-in user's booked appointments, opens a record's detail screen on tap, and
 * cancels a record after a confirm dialog on long press. onResume requests the list every time the
 * activity comes to the front, so changes made on the detail screen show up on return. A
 * successful response goes to request, which turns the response's rtnObj into RegisterData items,
 * switches between the list and a no-data image, and installs a fresh adapter plus both click
 * listeners. Failed requests show a message and report the URL and error upstream.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.RegisterData;
import com.wellebex.medclientuikit.adapter.CustomListAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.medutilities.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 预约记录
 * 
 */
@InjectLayer(R.layout.activity_reg_list)
public class RegisterListActivity extends HsBaseActivity {

	class Views {
		public ListView reg_list_listview;
		private ImageView reg_img_no_data;
	}

	@InjectAll
	Views vs;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject bundle1) {
	}

	/**
	 * Builds the list from a successful list response; any exception while parsing or wiring the
	 * views is printed and leaves the screen as it was.
	 */
	public void request(JSONObject jsonObject) {
		try {
			List<RegisterData> listData = new ArrayList<RegisterData>();
			Log.d(listData.size() + "", listData.size() + "");
			String str = JsonUtils.getStr(jsonObject, "rtnObj");

			String keyValue = PreferUtils.getPrefString(mThis, "keyvalue", "");
			// An empty or missing rtnObj leaves the list empty, which shows the no-data image
			// below; otherwise rtnObj is run through HsMedDes.decDes with the stored keyvalue
			// preference, and the result must parse as an object with an items array.
			if (!TextUtils.isEmpty(str)) {
				String decDes = HsMedDes.decDes(str, keyValue);
				JSONObject jsonObject1 = new JSONObject(decDes);
				JSONArray ja = JsonUtils.getJsonArray(jsonObject1, "items");
				for (int i = 0; i < ja.length(); i++) {
					RegisterData bean;
					// Each element must be a JSON object; anything else fails the cast and aborts
					// the whole build through the outer catch.
					JSONObject json = (JSONObject) ja.opt(i);
					bean = new RegisterData(json);
					listData.add(bean);
				}

			} 

			if (listData != null && listData.size() == 0 ) {

				vs.reg_img_no_data.setVisibility(View.VISIBLE);
				vs.reg_list_listview.setVisibility(View.GONE);

			} else {
				vs.reg_img_no_data.setVisibility(View.GONE);
				vs.reg_list_listview.setVisibility(View.VISIBLE);
			}
			// A new adapter and new listeners replace the old ones on every reload.
			final RegisterAdapter regAdapter = new RegisterAdapter(this, listData);
			vs.reg_list_listview.setAdapter(regAdapter);

			//点击跳入详情
			vs.reg_list_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					RegisterAdapter regAdapter = (RegisterAdapter) parent.getAdapter();
					RegisterData regData = (RegisterData) regAdapter.getItem(position);
					// A right-button title is passed only for status 1 (booked); for other records
					// it stays null.
					String reigitTitle = null;
					if (regData.getStatus() == 1) {
						reigitTitle = "取消预约";
					}

					// 跳转详情
					JSONObject dataJson=regData.toJson();
					// Adds the hospital id under "hid", the key the detail screen reads.
					JsonUtils.put(dataJson,"hid", regData.getHospId());
					openActivity(
							makeStyle(RegisterDetailPlusActivity.class, mModuleType, "预约记录",
									"back", "返回", null, reigitTitle),
							dataJson.toString());
				}
			});
			vs.reg_list_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
					final RegisterAdapter regAdapter = (RegisterAdapter) parent.getAdapter();
					// regData and position are captured now; the delete callback later removes the
					// row at this same position.
					final RegisterData regData = (RegisterData) regAdapter.getItem(position);
					AlertDialog.Builder builder = new AlertDialog.Builder(RegisterListActivity.this);
					builder.setMessage("是否要取消预约？");
					builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								final String reqUrl = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MY_REG_DEL, regData.toJson());
								CloudUtils.sendDeleteRequest(reqUrl, true, mThis, new JsonResultHandler() {

									@InjectHttpOk
									private void success(ResponseEntity re) {
										System.out.println(re);
										if (re.isSuccessResult()) {
											// The row is removed locally only after the server
											// confirms, and the adapter must be notified for the
											// ListView to redraw.
											regAdapter.delItem(position);
											regAdapter.notifyDataSetChanged();
										} else {
											MessageUtils.showMessage(mThis, re.getMessage());
											CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, re.getMessage());
										}
									}

									@InjectHttpErr
									private void fail(ResponseEntity re) {
										MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
										CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, re.getMessage());
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
					builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					builder.show();
					// Returning true consumes the long press so it does not also fire the item
					// click.
					return true;
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		try {
			// Sent with an empty JSON parameter object; reqUrl is final so both callbacks can
			// include it in their error reports.
			final String reqUrl = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MY_REG_LIST, new JSONObject());
			CloudUtils.sendGetRequest(reqUrl, true, mThis, new JsonResultHandler() {

				@InjectHttpOk
				private void success(ResponseEntity re) {
					System.out.println(re);
					if(re.isSuccessResult()){
						request(re.getResponse());
					}else{
						MessageUtils.showMessage(mThis, re.getMessage());
						CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, re.getMessage());
					}
				}

				@InjectHttpErr
				private void fail(ResponseEntity re) {
					MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
					CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, re.getMessage());
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public class RegisterAdapter extends CustomListAdapter<RegisterData> {

		public RegisterAdapter(Context context, List<RegisterData> listData) {
			super(context, listData);
		}

		/**
		 * Removes from the backing mData list only; callers must call notifyDataSetChanged
		 * afterwards, as the long-press handler does.
		 */
		public void delItem(int position) {
			if (mData != null) {
				mData.remove(position);
			}
		}

		/**
		 * Reuses convertView when given, otherwise inflates item_reg_list, then fills the credence
		 * and time lines from the record at this position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_reg_list, null);
			}
			TextView name = (TextView) convertView.findViewById(R.id.item_reg_list_credence);
			TextView time = (TextView) convertView.findViewById(R.id.item_reg_list_time);

			RegisterData regData = (RegisterData) getItem(position);
			name.setText("预约凭证：" + (regData.getPassword() == null ? "" : regData.getPassword()));
			// Built as 就诊时间： followed by date, weekday and a shift suffix: shift 1 gives "... 上午",
			// shift 2 gives "... 下午", and other shifts keep only the trailing space.
			String str = "就诊时间：" + regData.getDate() + " " + regData.getDay()+ " ";
			switch (regData.getShift()) {
			case 1:
				str += "上午";
				break;
			case 2:
				str += "下午";
				break;
			default:
				break;
			}
			time.setText(str);

			return convertView;
		}
	}
}

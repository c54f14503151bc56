/*
 * Loads a list of symptoms from the server and lets the user pick one to see its detail screen.
 * renderContentView takes the "data" string from the incoming JSON and parses it. It reads
 * "crowds" from it and builds the request URL from the whole object. The success handler turns the
 * "items" array into SymptomData rows for the list and only then attaches the click listener. A
 * tap opens SymptomListActivity2 with the symptom id and the same "crowds" value.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.diagnew;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.SymptomData;
import com.wellebex.medclientuikit.adapter.CustomListAdapter;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.diagnose.SymptomListActivity2;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.medutilities.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(R.layout.activity_symptom_list)
public class SymptomListBackupActivity  extends HsBaseActivity{

	/**
	 * Found in renderContentView, but it gets its adapter and click listener only after a
	 * successful response, so it stays empty until then.
	 */
	private ListView listView=null;

	/**
	 * The "crowds" value from the incoming data, passed on with each tapped symptom so the next
	 * screen queries the same group.
	 */
	private int mSex ;
	@Override
	public void renderContentView(Bundle bundle, JSONObject jsonData) {

		listView = (ListView) findViewById(R.id.symptom_list_list);

			String result;
			try {
				// The "data" field holds JSON as a string, so it is parsed a second time; a parse
				// failure falls to the outer catch and no request is sent.
				result = JsonUtils.getStr(jsonData, "data");
				JSONObject object = new JSONObject(result);
				mSex = JsonUtils.getInt(object, "crowds");
				// The whole parsed object goes to UrlConfig so its fields can be placed in the
				// request.
				String	url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_BODYPART_BACKUP, object);

		
			CloudUtils.sendGetRequest(url, true, mThis,
					new JsonResultHandler() {

						@InjectHttpOk
						private void success(final ResponseEntity entity) {
							System.out.println(entity);

							if (entity.isSuccessResult()) {
								JSONArray json = JsonUtils.getJsonArray(
										entity.getResponse(), "items");
								final ArrayList<SymptomData> listData = new ArrayList<SymptomData>();

								// Entries that fail to convert are logged and skipped; the adapter
								// is built on this same listData, so list positions still match
								// the listData indexes read in the click handler.
								for (int i = 0; i < json.length(); i++) {
									try {
										JSONObject jsonObject = json.getJSONObject(i);
										SymptomData data = new SymptomData(jsonObject);
										listData.add(data);
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
								listView
										.setAdapter(new SymptomListAdapter(
												mThis, listData));

								listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {
										// Ignores a second quick tap so the next screen is not
										// opened twice.
										if (ToolUtils.isFastDoubleClick()) {
											return;
										}
										SymptomListAdapter adapter = (SymptomListAdapter) parent
												.getAdapter();
										SymptomData constant = (SymptomData) adapter
												.getItem(position);
										SymptomData item = listData
												.get(position);

										// Payload for the next screen, e.g. item.ID "12" with mSex
										// 1 gives {"id":"12","crowds":1}.
										JSONObject objs = new JSONObject();
										JsonUtils.put(objs, "id", item.ID);
										JsonUtils.put(objs, "crowds", mSex);
										// The tapped symptom's name becomes the title, with a back
										// button labelled "返回".
										openActivity(
												makeStyle(
														SymptomListActivity2.class,
														getModuleType(),
														item.name,
														"back",
														"返回",
														null,null),
														objs.toString());
									}
								});
							} else {
								// A failure reported by the server is shown as its own message and
								// the list is left unchanged.
								MessageUtils.showMessage(mThis,
										entity.getMessage());
							}
						}

						@InjectHttpErr
						private void fail(ResponseEntity entity) {
							// Transport errors show only the generic request-failed string.
							MessageUtils.showMessage(mThis, getResources()
									.getString(R.string.request_fail));
						}

					});
			
			} catch (Exception e1) {
				e1.printStackTrace();
			}
	}

	/**
	 * Row adapter that reuses recycled row views and fills in only the symptom name.
	 */
	private class SymptomListAdapter extends CustomListAdapter<SymptomData> {

		public SymptomListAdapter(Context context, List<SymptomData> data) {
			super(context, data);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {// 如果为空，从布局文件加载
				convertView = mInflater
						.inflate(R.layout.item_symptom_list, null);
			}

			final TextView txtVisitTime = (TextView) convertView
					.findViewById(R.id.item_symptom_list_name_text);

			SymptomData sickness = (SymptomData) getItem(position);// 获取当前相应问题数据
			if (sickness != null) {
				txtVisitTime.setText(sickness.name);
			}
			return convertView;
		}

	}

	@Override
	public void clickRightButton(View clickView) {
		
	}
}

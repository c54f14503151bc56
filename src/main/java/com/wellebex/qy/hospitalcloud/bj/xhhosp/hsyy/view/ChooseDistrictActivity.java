/*
 * Shows the hospital districts listed in the JSON this screen is opened with, and when one is
 * tapped fetches that district's department list and opens the department list screen with it.
 * renderContentView unwraps the incoming data, keeps its flag value and the district list, and
 * binds the list through an inner adapter whose click handler passes the tapped district to
 * requestDepartment. Each request method builds a GET URL from the district id. On a successful
 * result it adds the saved flag, the district id and the district name to the returned JSON and
 * hands that JSON to the next screen as a string; a failed result or an HTTP error only shows a
 * message.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.wellebex.medclientengine.object.HosDistrictData;
import com.wellebex.medclientuikit.adapter.CustomListAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.RegDepartmentListActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.RegSectionListActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.ViewHolder;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * Title: ChooseDistrictActivity.java
 * </p>
 * <p>
 * Description:选择院区
 * </p>
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_choose_district_list)
public class ChooseDistrictActivity extends HsBaseActivity {

	private static final String TAG = ChooseDistrictActivity.class.getName();
	@InjectAll
	Views vs;

	private ChooseDistrictAdapter adapter;
	private List<HosDistrictData> listData;
	/**
	 * Read from the incoming data's "flag" key and forwarded unchanged into the JSON of whichever
	 * screen is opened next.
	 */
	private int flag;

	class Views {
		private ListView choose_district_list;
	}

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject j) {
		// The raw JSON is unwrapped first; both the flag and the district list are read from the
		// unwrapped object, not from j itself.
		JSONObject response = CommonManager.parseToData(j);
		flag = JsonUtils.getInt(response, "flag");
		listData = HosDistrictData.parseToHosDistricListData(response);
		adapter = new ChooseDistrictAdapter(mThis, listData);
		vs.choose_district_list.setAdapter(adapter);
		vs.choose_district_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Looks the district up by position in the same list the adapter was built from.
				HosDistrictData hosDis = (HosDistrictData) adapter.getItem(position);
				requestDepartment(hosDis);
			}
		});
	}

	private class ChooseDistrictAdapter extends
			CustomListAdapter<HosDistrictData> {

		public ChooseDistrictAdapter(Context context,
				List<HosDistrictData> listData) {
			super(context, listData);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled: a row is inflated and its name view cached in a ViewHolder only
			// when convertView is null; otherwise the holder stored as the tag is reused.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.activity_choose_district_list_item, null);
				holder.label1 = (TextView) convertView
						.findViewById(R.id.choose_district_item_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 根据position获得相应的数据实体
			final HosDistrictData data = (HosDistrictData) getItem(position);
			// A null item leaves a reused row's previous text in place.
			if (data != null) {
				holder.label1.setText(data.getDistName());
			}
			return convertView;
		}
	}
	
	protected void requestDepartment(final HosDistrictData hosDis){
		JSONObject json = new JSONObject();
		JsonUtils.put(json, "hosDistId", hosDis.getHosDistId());
		// The section id is sent as a single space rather than left out.
		JsonUtils.put(json, "sectId", " ");
		String url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_HOSPITAL_DEPT_LIST, json);
		CloudUtils.sendGetRequest(url, true, mThis, new JsonResultHandler() {
			
			@InjectHttpOk
			private void success(ResponseEntity response) {
				if (response.isSuccessResult()) {
					JSONObject j = response.getResponse();
					// The response JSON is extended in place, so the next screen receives the
					// server's data plus these three keys.
					JsonUtils.put(j, "flag", ChooseDistrictActivity.this.flag);
					JsonUtils.put(j, "hosDistId", hosDis.getHosDistId());
					JsonUtils.put(j, "districtName", hosDis.getDistName());
					
					String name = hosDis.getDistName();
					// Long names are cut for the title: a 12-character name keeps its first 10
					// characters plus "...", giving 13; names of 10 or fewer characters are
					// unchanged.
					if (name.length() > 10) {
						 name = name.substring(0,10) + "...";
					}
					// The shortened name becomes the next screen's title, with a "back" action
					// labelled 返回; the full JSON, including the untrimmed districtName, is passed
					// as a string.
					openActivity(makeStyle(RegDepartmentListActivity.class,
							mModuleType, name, "back", "返回",
							null, null), j.toString());
				} else {
					MessageUtils.showMessage(mThis,response.getMessage());
				}
			}
			@InjectHttpErr
			private void fail(ResponseEntity response) {
				// HTTP-level failures show the generic request_fail string, whereas a failed
				// server result in success shows the server's own message.
				MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
			}
		});
	}
	
	/**
	 * Same flow as requestDepartment, but asks for the district's section list, sends no sectId,
	 * and opens RegSectionListActivity.
	 */
	protected void requestSection(final HosDistrictData data) {
		JSONObject json = new JSONObject();
		JsonUtils.put(json, "hosDistId", data.getHosDistId());
		String url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_HOSPITAL_SECTION_LIST, json);
		CloudUtils.sendGetRequest(url, true, mThis, new JsonResultHandler() {
			@InjectHttpOk
			private void success(ResponseEntity response) {
				if (response.isSuccessResult()) {
					JSONObject j = response.getResponse();
					JsonUtils.put(j, "flag", ChooseDistrictActivity.this.flag);
					JsonUtils.put(j, "hosDistId", data.getHosDistId());
					JsonUtils.put(j, "districtName", data.getDistName());
					String name = data.getDistName();
					if (name.length() > 10) {
						 name = name.substring(0,10) + "...";
					}
					openActivity(makeStyle(RegSectionListActivity.class,
							mModuleType, name, "back", "返回",
							null, null), j.toString());
				} else {
					MessageUtils.showMessage(mThis,response.getMessage());
				}
			}

            @InjectHttpErr
			private void fali(ResponseEntity response) {
                MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
            }
		});
	}

}

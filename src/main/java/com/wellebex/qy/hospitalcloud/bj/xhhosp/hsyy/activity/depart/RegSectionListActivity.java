/*
 * Shows a district's sections as a plain list and, on tap, fetches that section's departments and
 * opens RegDepartmentListActivity with them. renderContentView parses the passed data once,
 * keeping flag, hosDistId and districtName in fields so the click path can send them on. sections
 * and the adapter's names are filled in the same loop, so list position i always maps to
 * sections.get(i).
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.medutilities.JsonUtils;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.SectionData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The sections of a district (request 787, "data" array). A tap asks for the section's departments (788) and opens
 * them as ChooseDistrictActivity does for a whole district, passing flag, hosDistId and districtName on.
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_choose_district_list)
public class RegSectionListActivity extends HsBaseActivity {
	@InjectAll
	Views vs;

	class Views {
		private ListView choose_district_list;
	}

	private int flag;
	private String hosDistId;
	private String districtName;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject json) {
		JSONObject data = CommonManager.parseToData(json);
		// These three values are only carried through here; they are put back into the department
		// response before it is opened.
		flag = JsonUtils.getInt(data, "flag");
		hosDistId = JsonUtils.getStr(data, "hosDistId");
		districtName = JsonUtils.getStr(data, "districtName");
		final List<SectionData> sections = new ArrayList<SectionData>();
		List<String> names = new ArrayList<String>();
		JSONArray array = JsonUtils.getJsonArray(data, "data");
		// A missing data array gives an empty list rather than an error.
		for (int i = 0; array != null && i < array.length(); i++) {
			sections.add(new SectionData(array.optJSONObject(i)));
			names.add(sections.get(i).getSectName());
		}
		vs.choose_district_list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		vs.choose_district_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				requestDepartment(sections.get(position));
			}
		});
	}

	private void requestDepartment(final SectionData section) {
		JSONObject json = new JSONObject();
		JsonUtils.put(json, "hosDistId", hosDistId);
		JsonUtils.put(json, "sectId", section.getSectId());
		// Request 788 is built from the district id and the tapped section's id.
		String url = UrlConfig.getRequestUrl(mThis, 788, json);
		CloudUtils.sendGetRequest(url, true, mThis, new JsonResultHandler() {
			@InjectHttpOk
			private void success(ResponseEntity response) {
				// An HTTP success can still carry a failed result; in that case the server's
				// message is shown and no screen opens.
				if (response.isSuccessResult()) {
					JSONObject j = response.getResponse();
					// The three values are written into the response object itself, so the next
					// screen gets the department data and the district context in one JSON string.
					JsonUtils.put(j, "flag", flag);
					JsonUtils.put(j, "hosDistId", hosDistId);
					JsonUtils.put(j, "districtName", districtName);
					openActivity(makeStyle(RegDepartmentListActivity.class, mModuleType, section.getSectName(), "back", "返回",
							null, null), j.toString());
				} else {
					MessageUtils.showMessage(mThis, response.getMessage());
				}
			}

			@InjectHttpErr
			private void fail(ResponseEntity response) {
				// Transport errors show the generic request_fail string instead of any server
				// text.
				MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
			}
		});
	}
}

/*
 * Lists hospital districts and opens a navigation screen for the one tapped. renderContentView
 * unwraps the incoming JSON with CommonManager.parseToData, builds the HosDistrictData list and
 * binds it through ChooseDistrictAdapter. A row click reads the item back from the same adapter
 * field and hands it to requestSection, which serialises the district to JSON text as the next
 * screen's payload.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.hospital;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectLayer;
import com.wellebex.medclientengine.object.HosDistrictData;
import com.wellebex.medclientuikit.adapter.CustomListAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.ViewHolder;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONObject;

@InjectLayer(value = R.layout.activity_choose_district_list, parent = R.id.layout_main)
public class NavigationMainActivity extends HsBaseActivity {

	@InjectAll
	Views vs;
	private List<HosDistrictData> listData;
	/**
	 * Shared between renderContentView and the click listener, which looks items up by list
	 * position through it.
	 */
	private ChooseDistrictAdapter adapter;
	private int flag;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject jsonData) {
		JSONObject data = CommonManager.parseToData(jsonData);
		flag = JsonUtils.getInt(data, "flag");
		listData = HosDistrictData.parseToHosDistricListData(data);
		adapter = new ChooseDistrictAdapter(mThis, listData);
		// The adapter field must be assigned before the listener is installed, because onItemClick
		// reads that field rather than a local variable.
		vs.choose_district_list.setAdapter(adapter);
		vs.choose_district_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The ListView position indexes straight into the adapter's list, so the
						// tapped row and the district passed on always correspond.
						HosDistrictData data = (HosDistrictData) adapter.getItem(position);
						requestSection(data);
					}
				});
	}
	

	protected void requestSection(HosDistrictData data) {
		// The chosen district travels only as its toJson() text; any field that toJson omits is
		// not available to HospitalFloorsActivity.
		openActivity(makeStyle(HospitalFloorsActivity.class, 3, "医院科室导航", "back", "返回", null, "院内导航"), data.toJson().toString());
	}

	/**
	 * 院区列表适配器
	 */
	private class ChooseDistrictAdapter extends CustomListAdapter<HosDistrictData> {

		public ChooseDistrictAdapter(Context context,
				List<HosDistrictData> mListData) {
			super(context, mListData);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row is inflated and its label looked up once, then stored as the view's tag.
			// Recycled rows reuse that holder and skip findViewById.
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

			HosDistrictData data = (HosDistrictData) getItem(position);
			// A null item leaves a recycled row showing the text it had before.
			if (data != null) {
				holder.label1.setText(data.getDistName());
			}
			return convertView;
		}
	}

	class Views {
		private ListView choose_district_list;
	}
}

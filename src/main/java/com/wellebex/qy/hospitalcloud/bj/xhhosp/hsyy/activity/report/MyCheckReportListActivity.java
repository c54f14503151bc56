/*
 * Lists check reports passed in by the caller and opens one in MyCheckReportItemActivity.
 * renderContentView parses ReportListData entries from the incoming data. An empty list hides the
 * list and the error image and shows the no-data image. Otherwise the list gets a
 * ReportListAdapter and a click listener. A click turns the chosen entry back into JSON, adds this
 * screen's reportType, and passes it on as the detail screen's data.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectLayer;
import com.wellebex.medclientengine.object.ReportListData;
import com.wellebex.medclientuikit.adapter.CustomListAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONObject;

/**检查项列表页面
 * check items list
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_comlist)
public class MyCheckReportListActivity extends HsBaseActivity {

	class Views {
		private ListView comlist;
		private ImageView img_error;
		private ImageView img_no_data;
	}

	@InjectAll
	Views vs;
	/**
	 * Taken from the incoming data and copied into every entry opened from this list.
	 */
	private int reportType;
	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject json) {
		JSONObject data = CommonManager.parseToData(json);
		reportType=JsonUtils.getInt(data, "reportType");
		List<ReportListData> appointMedicals = ReportListData
				.parseReportListData(data);

		// Only the size is checked here, so parseReportListData must return a list and not null.
		if (appointMedicals.size() == 0) {
			vs.comlist.setVisibility(View.GONE);
			vs.img_error.setVisibility(View.GONE);
			vs.img_no_data.setVisibility(View.VISIBLE);
		} else {
			vs.comlist.setAdapter(new ReportListAdapter(this, appointMedicals));
			vs.comlist
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								final View view, int position, long id) {
							// The adapter is read from the parent view rather than a field, so the
							// click always uses the adapter currently attached to the list.
							final ReportListAdapter doctorAdapter = (ReportListAdapter) parent
									.getAdapter();
							final ReportListData departmentHisData = (ReportListData) doctorAdapter
									.getItem(position);
									JSONObject json=departmentHisData.toJson();
									// The detail screen needs reportType to build its sheetType
									// query value, and the entry's own JSON does not supply it
									// here.
									JsonUtils.put(json, "reportType", reportType);
									openActivity(makeStyle(
											MyCheckReportItemActivity.class,
											17, "检查项详情",
											"back", "返回", null, null), json.toString());


						}

					});
		}

	}

	
	/**
	 * Fills each row with the entry's title, time and department and alternates the row background
	 * colours.
	 */
	public class ReportListAdapter extends CustomListAdapter<ReportListData> {
		public void delItem(int position) {
			if (mData != null) {
				mData.remove(position);
			}
		}

		public ReportListAdapter(final Context context,
				final List<ReportListData> data) {
			super(context, data);
		}

		/**
		 * These text views are looked up again on each getView call, so they only ever refer to
		 * the row drawn most recently.
		 */
		private TextView checkTitleTextView;
		private TextView checkTimeTextView;
		/**
		 * 科室，医生会用到的字段
		 */
		private TextView depTextView;

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			// A recycled row is reused as is, and a new row is inflated only when none is offered.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_mycheckreport,
						null);

			}

			checkTitleTextView = (TextView) convertView
					.findViewById(R.id.item_check_list_title);
			checkTimeTextView = (TextView) convertView
					.findViewById(R.id.item_check_time_text);
			depTextView = (TextView) convertView
					.findViewById(R.id.item_dep_text);

			final ReportListData rlData = (ReportListData) getItem(position);

			checkTitleTextView.setText(rlData.getCheckTitle());
			checkTimeTextView.setText(rlData.getCheckTime());
			depTextView.setText(rlData.getDep());

			int color = convertView.getResources().getColor(
					R.color.list_item_bg1);
			// Even positions get list_item_bg2 and odd positions keep list_item_bg1. For example,
			// rows 0, 1, 2 get bg2, bg1, bg2.
			if (position % 2 == 0) {
				color = convertView.getResources().getColor(
						R.color.list_item_bg2);
			}
			convertView.setBackgroundColor(color);

			return convertView;
		}
	}
}

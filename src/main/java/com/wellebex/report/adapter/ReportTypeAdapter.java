/*
 * Lists report types by name for an adapter-backed view, using each position as the item id. It
 * reads the supplied list directly, so that list must not be null.
 */
package com.wellebex.report.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.report.R;
import com.wellebex.report.netbiz.response.ReportTypeRes;

import java.util.List;

public class ReportTypeAdapter extends BaseAdapter{

	private List<ReportTypeRes> reportTypes;
	private Context context;

	public ReportTypeAdapter(Context context, List<ReportTypeRes> report) {
		this.context = context;
		this.reportTypes = report;
	}

	@Override
	public ReportTypeRes getItem(int position) {
		return reportTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The count is read straight from the list, so a null list throws here.
	 */
	@Override
	public int getCount() {
		return reportTypes.size();
	}

	/**
	 * Rows are inflated once and then recycled through the holder in the view tag. A null entry
	 * leaves the recycled row's previous text unchanged.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.wellebex_activity_report_type_item, null);
			holder = new ViewHolder();
			holder.nameView = convertView.findViewById(R.id.reportTypeName);
			holder.layoutView = convertView.findViewById(R.id.reportTypeLayout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		final ReportTypeRes item = reportTypes.get(position);
		if (item != null) {
			holder.nameView.setText(item.getReportName());
		}

		return convertView;
	}

	public class ViewHolder {
		private TextView nameView;
		private RelativeLayout layoutView;
	}

}

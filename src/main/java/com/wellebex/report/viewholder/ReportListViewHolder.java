/*
 * Row binder for the report list. createView inflates the item layout. showData finds the row's
 * views in the given convertView and fills the message, title and time text from a ReportCheckRes.
 * The Object overload overrides ViewHolderBase's method and only casts and delegates.
 */
package com.wellebex.report.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolderBase;
import com.wellebex.report.R;
import com.wellebex.report.netbiz.response.ReportCheckRes;

/**
 * 
 * 文件名：ReportListViewHolder.java
 * 包名：com.wellebex.report.viewholder
 * 描述：检验列表ViewHolder
 */
public class ReportListViewHolder extends ViewHolderBase {
	private TextView reportTvMsg, reportTvTitle, reportTvTime;
	private ImageView reportIvStatus;

	// 创建view
	@Override
	public View createView(LayoutInflater layoutInflater) {
		// 返回已处理好的view
		return layoutInflater.inflate(
				R.layout.item_listview_notmsg_report_list, null);
	}

	// 更新数据
	public void showData(int position, ReportCheckRes checkRes, final View convertView) {
		// 给条目赋值
		reportTvMsg = (TextView) convertView.findViewById(R.id.report_tv_msg);
		// Views are looked up again on every call, so the fields always point into the convertView
		// passed this time.
		reportTvTitle = (TextView) convertView
				.findViewById(R.id.report_tv_title);
		reportTvTime = (TextView) convertView.findViewById(R.id.report_tv_time);
		reportIvStatus = (ImageView) convertView
				.findViewById(R.id.report_iv_status);

		reportTvMsg.setText(checkRes.getShowId());
		reportTvTitle.setText(checkRes.getSheetName());

		reportTvTime.setText(checkRes.getReportDate());

	}

	@Override
	public void showData(int position, Object itemData, final View convertView) {
		// itemData must be a ReportCheckRes; any other type throws ClassCastException at this
		// cast.
		showData(position, (ReportCheckRes) itemData, convertView);
	}

}

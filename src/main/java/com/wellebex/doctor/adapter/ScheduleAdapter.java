/*
 * Turns hospital schedule entries into rows of access time, weekday and part of day, then
 * department, then consultation cost. It uses the same row layout and view-holder reuse as the
 * online schedule adapter. A row is inflated only when no recycled view is given, and on reuse the
 * holder is read back from the tag.
 */
package com.wellebex.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.bridge.enums.HosSchTypeEnum;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.doctor.R;
import com.wellebex.systemset.netbiz.response.DoctorSchRes;

import java.util.List;

public class ScheduleAdapter extends BaseAdapter {
	private Context context;
	
	/**
	 * The caller's list reference is kept as passed, and getCount and getItem read it directly, so
	 * it must not be null.
	 */
	private List<DoctorSchRes> schedules;

	private int selectedPosition = -1;
	
	public ScheduleAdapter(Context context, List<DoctorSchRes> schedules) {
		this.context = context;
		this.schedules = schedules;
	}

	public DoctorSchRes getItem(int position) {
		return schedules.get(position);
	}

	public long getItemId(int id) {
		return id;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return schedules.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wellebex_item_docdetail_schlist_v1, null);
			viewHolder.timeText = (TextView)convertView.findViewById(R.id.docScheTimeTxt);
			viewHolder.deptText =(TextView) convertView.findViewById(R.id.docScheDeptTxt);
			viewHolder.costText =(TextView) convertView.findViewById(R.id.docScheRegcostTxt);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		DoctorSchRes item = schedules.get(position);
		if(item != null){
			// Only three dayType names are matched: morning (上午), afternoon (下午) and evening (晚上).
			// In each, the label follows the weekday after two spaces.
			if(HosSchTypeEnum.MONING.getName().equals(item.getDayType())){
				// A blank access time adds an empty string, so the row then starts with the
				// separating space.
				viewHolder.timeText.setText(new StringBuffer().append(StringUtils2.isEmpty(item.getAccessSchTime())?"":item.getAccessSchTime())
						.append(" ").append(StringUtils2.isEmpty(item.getWeekType())?"":(item.getWeekType().replaceAll("1", "星期一")
								.replaceAll("2", "星期二").replaceAll("3", "星期三")
								.replaceAll("4", "星期四").replaceAll("5", "星期五")
								.replaceAll("6", "星期六").replaceAll("7", "星期日")))
						.append("  ").append("上午"));
			}else if(HosSchTypeEnum.AFTER.getName().equals(item.getDayType())){
				viewHolder.timeText.setText(new StringBuffer().append(StringUtils2.isEmpty(item.getAccessSchTime())?"":item.getAccessSchTime())
						.append(" ").append(StringUtils2.isEmpty(item.getWeekType())?"":(item.getWeekType().replaceAll("1", "星期一")
								.replaceAll("2", "星期二").replaceAll("3", "星期三")
								.replaceAll("4", "星期四").replaceAll("5", "星期五")
								.replaceAll("6", "星期六").replaceAll("7", "星期日")))
						.append("  ").append("下午"));
			}else if(HosSchTypeEnum.EVEN.getName().equals(item.getDayType())){
				viewHolder.timeText.setText(new StringBuffer().append(StringUtils2.isEmpty(item.getAccessSchTime())?"":item.getAccessSchTime())
						.append(" ").append(StringUtils2.isEmpty(item.getWeekType())?"":(item.getWeekType().replaceAll("1", "星期一")
								.replaceAll("2", "星期二").replaceAll("3", "星期三")
								.replaceAll("4", "星期四").replaceAll("5", "星期五")
								.replaceAll("6", "星期六").replaceAll("7", "星期日")))
						.append("  ").append("晚上"));
			}

			viewHolder.deptText.setText(StringUtils2.isEmpty(item.getDeptName())?"":item.getDeptName());
			// Cost text is empty when cost is null or negative. Otherwise it is 门诊诊查费: followed
			// directly by the value, so a cost of 0 still shows.
			viewHolder.costText.setText(null==item.getCost() || item.getCost()<0?"":new StringBuffer().append("门诊诊查费:").append(item.getCost()));

		}


		
		return convertView;
	}
	private class ViewHolder
	{
		public TextView timeText;
		public TextView deptText;
		public TextView costText;
	}

}

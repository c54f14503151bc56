/*
 * Turns a list of online schedule slots into rows showing date, weekday and part of day, then
 * department, then consultation fee. getView inflates a row only when no recycled view is given.
 * It keeps the row's three TextViews in a ViewHolder stored as the view's tag. On reuse it reads
 * them back from the tag, then fills them from the item at that position.
 */
package com.wellebex.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.bridge.enums.OnlineSchTypeEnum;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.doctor.R;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineSchlistRes;

import java.util.List;

public class OnlineScheduleAdapter extends BaseAdapter {
	private Context context;
	
	/**
	 * The caller's list reference is kept as passed, and getCount and getItem read it directly, so
	 * it must not be null.
	 */
	private List<OnlineSchlistRes> schedules;

	private int selectedPosition = -1;
	
	public OnlineScheduleAdapter(Context context, List<OnlineSchlistRes> schedules) {
		this.context = context;
		this.schedules = schedules;
	}

	public OnlineSchlistRes getItem(int position) {
		return schedules.get(position);
	}

	/**
	 * The id returned is simply the position.
	 */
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
			viewHolder.feeText =(TextView) convertView.findViewById(R.id.docScheRegcostTxt);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		OnlineSchlistRes item = schedules.get(position);
		if(item != null){
			// dayType is compared with each OnlineSchTypeEnum name in turn. The matching branch
			// builds the date, a space, the weekday that DataMaskUtil derives from the date, a
			// space, and a label: 全天 for all day, 上午 morning, 中午 noon, 下午 afternoon, 晚上 evening. A
			// blank date adds an empty string but is still passed to getWeekName.
			if(OnlineSchTypeEnum.ALLDAY.getName().equals(item.getDayType())){
				viewHolder.timeText.setText(new StringBuffer().append(StringUtils2.isEmpty(item.getSchDate())?"":item.getSchDate())
						.append(" ").append(DataMaskUtil.getWeekName(item.getSchDate()))
						.append(" ").append("全天"));
			}else if(OnlineSchTypeEnum.MONING.getName().equals(item.getDayType())){
				viewHolder.timeText.setText(new StringBuffer().append(StringUtils2.isEmpty(item.getSchDate())?"":item.getSchDate())
						.append(" ").append(DataMaskUtil.getWeekName(item.getSchDate()))
						.append(" ").append("上午"));
			}else if(OnlineSchTypeEnum.LUNCH.getName().equals(item.getDayType())){
				viewHolder.timeText.setText(new StringBuffer().append(StringUtils2.isEmpty(item.getSchDate())?"":item.getSchDate())
						.append(" ").append(DataMaskUtil.getWeekName(item.getSchDate()))
						.append(" ").append("中午"));
			}else if(OnlineSchTypeEnum.AFTER.getName().equals(item.getDayType())){
				viewHolder.timeText.setText(new StringBuffer().append(StringUtils2.isEmpty(item.getSchDate())?"":item.getSchDate())
						.append(" ").append(DataMaskUtil.getWeekName(item.getSchDate()))
						.append(" ").append("下午"));
			}else if(OnlineSchTypeEnum.EVEN.getName().equals(item.getDayType())){
				viewHolder.timeText.setText(new StringBuffer().append(StringUtils2.isEmpty(item.getSchDate())?"":item.getSchDate())
						.append(" ").append(DataMaskUtil.getWeekName(item.getSchDate()))
						.append(" ").append("晚上"));

		}

			viewHolder.deptText.setText(StringUtils2.isEmpty(item.getDeptName())?"":item.getDeptName());
			// The fee line shows only when regFee is non-null and not below zero, as the 问诊费
			// prefix, two spaces, ¥ and the value. A fee of 0 still shows, while null or -1 gives
			// empty text.
			viewHolder.feeText.setText(null!=item.getRegFee() && !(item.getRegFee()<0)? new StringBuffer().append("问诊费:  ¥").append(item.getRegFee()):"");

		}


		
		return convertView;
	}
	private class ViewHolder
	{
		public TextView timeText;
		public TextView deptText;
		public TextView feeText;
	}

}

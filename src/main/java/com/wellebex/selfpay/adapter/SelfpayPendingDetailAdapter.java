/*
 * Turns a list of sections, each holding a list of charge items, into a grouped list with pinned
 * headers. Each section gives one header row showing its section name. Each of its items gives one
 * child row showing name, unit price, cost and count. setEntities fills the internal list and
 * tells the view to refresh, and every getter reads from that same list. Row views are reused: the
 * holder objects are stored in each view's tag, so findViewById only runs when a row is first
 * inflated.
 */
package com.wellebex.selfpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.core.util.StringUtils2;
import com.wellebex.selfpay.R;
import com.wellebex.selfpay.entity.SelfpayPendingDetailEntity;
import com.wellebex.selfpay.netbiz.response.SelfpayPendingDetailChildItemRes;
import com.wellebex.ui.pinnedheaderlistview.PinnedHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 待缴费单据详情列表适配器
 *
 */
public class SelfpayPendingDetailAdapter extends PinnedHeaderAdapter {

	/**
	 * Created once in the constructor and never reassigned, so it is never null in this class.
	 * setEntities copies the caller's elements into it rather than keeping the caller's list.
	 */
	private List<SelfpayPendingDetailEntity> entities;//适配器数据源
	
	private LayoutInflater inflater;
	private Context context;
	
	public SelfpayPendingDetailAdapter(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		entities = new ArrayList<SelfpayPendingDetailEntity>();
	}

	@Override
	public int getGroupCount() {
		return entities == null ? 0:entities.size();
	}
	
	@Override
	public SelfpayPendingDetailChildItemRes getChild(int groupPosition, int childPosition) {
		
		// Returns null when the section, its item list or the item is missing. An index that is
		// out of range also gives null, because the exception from get is swallowed.
		SelfpayPendingDetailChildItemRes item = null;
		try {
			if(entities != null && entities.get(groupPosition) != null && entities.get(groupPosition).getItems() != null){
				item = entities.get(groupPosition).getItems().get(childPosition);
			}
		} catch (Exception e) {}
		
		return item;
	}
	
	public SelfpayPendingDetailEntity getGroup(int groupPosition){
		SelfpayPendingDetailEntity entity = null;
		try {
			if(entities != null){
				entity = entities.get(groupPosition);
			}
		} catch (Exception e) {}
		return entity;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public int getChildCount(int groupPosition) {
		// Unlike getChild and getGroup, there is no try block here, so an out-of-range
		// groupPosition throws instead of giving 0.
		return (entities == null || entities.get(groupPosition) == null || entities.get(groupPosition).getItems() == null) ? 0 : entities.get(groupPosition).getItems().size();
	}

	@Override
	public View getHeaderView(int groupPosition, View convertView, ViewGroup parent) {
		
		TitleViewHolder holder = null;
		if(convertView == null){
			holder = new TitleViewHolder();
			convertView = inflater.inflate(R.layout.wellebex_item_selfpay_pending_detail_title, null);
			holder.title = convertView.findViewById(R.id.itemTvTitle);
			convertView.setTag(holder);
		}else{
			holder = (TitleViewHolder)convertView.getTag();
		}
		
		// The header text comes from getGroup, so this goes through the same lookup the child rows
		// use.
		holder.title.setText(getGroup(groupPosition).getSectionName());
		
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
		
		ItemViewHolder holder = null;
		if(convertView == null){
			holder = new ItemViewHolder();
			convertView = inflater.inflate(R.layout.wellebex_item_selfpay_pending_detail, null);
			holder.name = convertView.findViewById(R.id.itemTvName);
			holder.unitPrice = convertView.findViewById(R.id.itemTvUnitPrice);
			holder.cost = (TextView) convertView.findViewById(R.id.itemTvCost);
			holder.count = convertView.findViewById(R.id.itemTvCount);
			convertView.setTag(holder);
		}else{
			holder = (ItemViewHolder) convertView.getTag();
		}
		
		SelfpayPendingDetailChildItemRes item = getChild(groupPosition, childPosition);
		if(item != null){
			holder.name.setText(item.getItemName());
			
			try{
				// A null unit price gives empty text. Otherwise the text is the unit-price label,
				// then the money label, then the raw Double as Java prints it, for example 12.5.
				if(item.getItemUintPrice()==null){
					holder.unitPrice.setText("");
				}else{
					StringBuffer unitPriceSb = new StringBuffer(context.getString(R.string.wellebex_selfpay_detail_unitprice_label))
							.append(context.getString(R.string.wellebex_selfpay_detail_money_label))
							.append(item.getItemUintPrice());
					holder.unitPrice.setText(unitPriceSb.toString());
				}
			}catch(Exception e){
				holder.unitPrice.setText("");
			}
			// The view is hidden whenever its text ends up empty, whether from a null price or an
			// exception, so no blank line is left in the row.
			holder.unitPrice.setVisibility(StringUtils2.isEmpty(holder.unitPrice.getText().toString()) ? View.GONE : View.VISIBLE);
			
			Double cost = item.getItemPrice();
			// Builds the money label followed by StringUtils2.formatDecimal(cost, 2). Any
			// exception, including one coming from a null cost, leaves the cost text empty.
			try{
				StringBuffer costSb = new StringBuffer(context.getString(R.string.wellebex_selfpay_detail_money_label))
						.append(StringUtils2.formatDecimal(cost,2));
				holder.cost.setText(costSb.toString());
			}catch(Exception e){
				holder.cost.setText("");
			}
			
			// For itemNum "3" and itemSpec "box" this shows "X3box". An empty or null itemNum
			// clears the view, so a reused row shows no leftover count.
			if(!StringUtils2.isEmpty(item.getItemNum())){
				StringBuffer countSb = new StringBuffer("X").append(item.getItemNum()).append(item.getItemSpec());
				holder.count.setText(countSb.toString());
			}else{
				holder.count.setText("");
			}
		}
		
		return convertView;
	}

	
	private class TitleViewHolder{
		TextView title;
	}
	
	private class ItemViewHolder{
		private TextView name;
		private TextView unitPrice;
		private TextView cost;
		private TextView count;
	}
	
	/**
	 * A null argument is ignored and the current rows stay. An empty list clears every row. Any
	 * other list replaces the contents and triggers a redraw.
	 */
	public void setEntities(List<SelfpayPendingDetailEntity> entities){
		if(entities == null){
			return;
		}
		this.entities.clear();
		this.entities.addAll(entities);
		notifyDataSetChanged();
	}

}

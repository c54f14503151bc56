/*
 * Binds one SelfpayHisDetailItemRes item into a history-detail row. createView inflates the layout
 * once and caches its text views in fields, and bindData then fills those fields on each call, so
 * createView must run first. Each optional value falls back to empty text when it is null or when
 * formatting throws. The spec and unit-price views are hidden whenever their final text is empty.
 */
package com.wellebex.selfpay.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.selfpay.R;
import com.wellebex.selfpay.netbiz.response.SelfpayHisDetailItemRes;

import app.format.NumberFormatUtil;

public class SelfPayHistroyDetailViewHolder extends ViewHolder<SelfpayHisDetailItemRes> {

	private TextView nameStatusView;
	private TextView nameView;
	private TextView unitPriceView;
	private TextView specView;
	private TextView costView;
	private TextView countView;
	private TextView selfView;
	private Context context;

	/**
	 * The context is kept only to read string resources for the labels.
	 */
	public SelfPayHistroyDetailViewHolder(Context context) {
		this.context=context;
	}
	
	
	@Override
	public View createView(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.wellebex_item_selfpay_histroy_detail,null);
		nameStatusView=v.findViewById(R.id.itemTvNameStatus);
		nameView=v.findViewById(R.id.itemTvName);
		unitPriceView=v.findViewById(R.id.itemTvUnitPrice);
		specView=v.findViewById(R.id.itemTvSpec);
		costView=v.findViewById(R.id.itemTvCost);
		countView=v.findViewById(R.id.itemTvCount);
		selfView=v.findViewById(R.id.itemTvSelf);
		return v;
	}
	
	@Override
	public void bindData(int position, SelfpayHisDetailItemRes data, View v) {
		// With a refund status, the row shows it in brackets before the name and colours the
		// bracketed part red.
		if(!StringUtils2.isEmpty(data.getRefundStatus())){
			StringBuilder builder = new StringBuilder("[");
			builder.append(data.getRefundStatus());
			builder.append("]");
			String prefix=builder.toString();
			// The builder still holds the prefix, so this appends the name to it. For example,
			// status "R" and name "Aspirin" give "[R]Aspirin", and the red span covers indices 0
			// to 3.
			String rName = builder.append(data.getItemName()).toString();
			SpannableString spannableString = new SpannableString(rName);
	        //设置颜色
			spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, prefix.length(),
	                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        nameView.setText(spannableString);
		}else{
			nameView.setText(data.getItemName());
		}
        specView.setText(data.getItemSpec());
        // Visibility is read back from the view's text, so an empty spec hides the row part
        // entirely.
        specView.setVisibility(StringUtils2.isEmpty(specView.getText().toString())?View.GONE:View.VISIBLE);
        try {
			// Null shows nothing, and any exception while building the text also falls back to
			// empty.
			if(data.getItemUintPrice()==null){
				unitPriceView.setText("");
			}else{
			StringBuffer sb = new StringBuffer(context.getString(R.string.wellebex_selfpay_detail_unitprice_label))
			.append(context.getString(R.string.wellebex_selfpay_detail_money_label))
			.append(data.getItemUintPrice());
        	unitPriceView.setText(sb.toString());
			}
		} catch (Exception e) {
			unitPriceView.setText("");
		}
        unitPriceView.setVisibility(StringUtils2.isEmpty(unitPriceView.getText().toString())?View.GONE:View.VISIBLE);
        // Kept in a local because both the cost text and the self-pay percentage below use it.
        Double price = data.getItemPrice();
		try {
			if(price==null){
				costView.setText("");
			}else{
				StringBuffer sb = new StringBuffer(context.getString(R.string.wellebex_selfpay_detail_money_label))
				.append(StringUtils2.formatDecimal(price, 2));
				costView.setText(sb.toString());
			}
		} catch (Exception e) {
			costView.setText("");
		}
		// The count is shown as "X" followed by the item number.
		if(!StringUtils2.isEmpty(data.getItemNum())){
			StringBuffer sb = new StringBuffer("X").append(data.getItemNum());
			countView.setText(sb.toString());
		}else{
			countView.setText("");
		}
		// A missing or negative self fee, or a missing or non-positive price, leaves the
		// percentage blank, and the price check also avoids dividing by zero.
		if(data.getSelfFee()==null||data.getSelfFee()<0||price==null||price<=0){
			selfView.setText("");
		}else{
			try {
				// For example, a self fee of 25 with a price of 200 gives 25*100/200 = 12.5 before
				// it is formatted.
				double percent = data.getSelfFee()*100/price;
				String parseNumber = NumberFormatUtil.formatNumber(0, percent);
				StringBuffer sb = new StringBuffer(context.getString(R.string.wellebex_selfpay_detail_self_label))
				.append(parseNumber)
				.append(context.getString(R.string.wellebex_selfpay_detail_percent_label));
				selfView.setText(sb.toString());
			} catch (Exception e) {
				selfView.setText("");
			}
		}
	}
}

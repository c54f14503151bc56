/*
 * Binds one SelfpayPayHistroyListRes record into a payment-history list row. createView inflates
 * the row and caches six text views, and bindData writes department, time, invoice number, total
 * cost, status and payment method into them, so createView must run first. Labels come from string
 * resources through the stored context.
 */
package com.wellebex.selfpay.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.selfpay.R;
import com.wellebex.selfpay.netbiz.response.SelfpayPayHistroyListRes;

import app.format.NumberFormatUtil;

public class SelfPayHistroyListViewHolder extends ViewHolder<SelfpayPayHistroyListRes>{

	private TextView nameView;
	private TextView timeView;
	private TextView feeIdView;
	private TextView costView;
	private TextView payStatusView;
	private TextView payByView;
	private Context context;
	
	public SelfPayHistroyListViewHolder(Context context) {
		this.context=context;
	}
	
	@Override
	public View createView(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.wellebex_item_selfpay_histroy,null);
		nameView=v.findViewById(R.id.itemTvName);
		timeView=v.findViewById(R.id.itemTvTime);
		feeIdView=v.findViewById(R.id.itemTvFeeId);
		costView=v.findViewById(R.id.itemTvCost);
		payStatusView=v.findViewById(R.id.itemTvPayStatus);
		payByView=v.findViewById(R.id.itemTvPayBy);
		return v;
	}
	
	@Override
	public void bindData(int position, SelfpayPayHistroyListRes data, View v) {
		nameView.setText(data.getDeptName());
		timeView.setText(data.getPayTime());
		// Visibility depends only on the invoice number being empty, and the label text is set
		// either way.
		feeIdView.setVisibility(StringUtils2.isEmpty(data.getInvoiceNo())?View.GONE:View.VISIBLE);
		feeIdView.setText(context.getString(R.string.wellebex_selfpay_histroy_fee_no_label)+data.getInvoiceNo());
		// The total is formatted through NumberFormatUtil with 2 as its first argument and placed
		// after the money label.
		costView.setText(context.getString(R.string.wellebex_selfpay_histroy_money_label)+NumberFormatUtil.formatNumber(2, data.getTotalCost()));
		payStatusView.setText(data.getPayStatusStr());
		// The null check comes first because the comparisons below unbox the Integer. Codes 2, 3
		// and 16 map to fixed labels, and any other code shows empty text.
		if(data.getPayBy()==null){
			payByView.setText("");
		}else if(data.getPayBy()==2){
			payByView.setText("支付宝");
		}else if(data.getPayBy()==3){
			payByView.setText("微信支付");
		}else if(data.getPayBy()==16){
			payByView.setText("支付宝WAP");
		}else{
			payByView.setText("");
		}
	}

}

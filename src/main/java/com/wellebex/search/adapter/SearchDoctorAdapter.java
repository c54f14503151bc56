/*
 * List adapter over SearchDoctorRes items, built the same way as the department adapter. Each row
 * shows the item's comment with its last character replaced visually by a right-arrow image.
 * Recycled rows are reused through a HolderView stored as the view's tag, and the span is rebuilt
 * on each getView call.
 */
package com.wellebex.search.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.search.R;
import com.wellebex.search.netbiz.response.SearchDoctorRes;

import java.util.List;

/**
 * 搜索引擎搜索关键字adapter
 * 
 * 
 */
public class SearchDoctorAdapter extends BaseAdapter {

	private Context       mContext; 
	private List<SearchDoctorRes> mDoctorDatas; //专病专家数据
	private String keyStr;
	private int position;
	public SearchDoctorAdapter(Context pContext, List<SearchDoctorRes> mHotMsgs,String keyStr) {
		this.mContext = pContext;
		this.mDoctorDatas = mHotMsgs;
		this.keyStr=keyStr;
	}

	@Override
	public int getCount() {
		return mDoctorDatas.size();
	}

	/**
	 * 获取元素
	 * @param position
	 * @return
	 */
	@Override
	public SearchDoctorRes getItem(int position) {
		return (SearchDoctorRes)mDoctorDatas.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		// Inflation and the findViewById lookup happen only for a fresh row; a recycled row
		// supplies its holder through getTag.
		if (convertView == null) {
			holderView = new HolderView();
			convertView = View.inflate(mContext,
					R.layout.reg_item_expert_documentation, null);
			holderView.mTitleTextView = (TextView) convertView
					.findViewById(R.id.item_search_divider_title);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		String text="";
		//专病专家
		text = (String) (mDoctorDatas.get(position).getComment());

		// The arrow is sized from a default Paint's font metrics (descent minus ascent, plus 1.5),
		// independent of the row's actual text size.
		Paint mCharPaint = new Paint();
		FontMetricsInt lFM = mCharPaint.getFontMetricsInt();
		float baseline = lFM.descent - lFM.ascent;
		baseline=baseline+1.5f;
		SpannableString ss = new SpannableString(text);
		Drawable d = mContext.getResources().getDrawable(R.drawable.symptom_arrows_right);
		d.setBounds(0, 0, (int)baseline, (int)baseline);
		ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
		// ImageSpan over the range [length-1, length) shows the arrow instead of the final
		// character. A comment of length 0 would give a start of -1, so every comment needs at
		// least one character.
		ss.setSpan(span, text.length()-1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holderView.mTitleTextView.setText(ss);	
		return convertView;
	}

	public class HolderView {
		TextView mTitleTextView;
	}
}

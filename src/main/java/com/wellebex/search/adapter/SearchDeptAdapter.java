/*
 * List adapter over SearchDeptRes items. It shows each item's comment in one TextView and draws
 * the text's final character as a right-arrow image. getView reuses recycled rows through a
 * HolderView kept as the row's tag, then rebuilds the spanned text for the current position on
 * every bind.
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
import com.wellebex.search.netbiz.response.SearchDeptRes;

import java.util.List;

/**
 * 搜索引擎, 科室检索分类adapter
 * 
 * 
 */
public class SearchDeptAdapter extends BaseAdapter {

	private Context       mContext; 
	private List<SearchDeptRes> mDeptmentDatas; //科室数据
	private String keyStr;
	private int position;
	public SearchDeptAdapter(Context pContext, List<SearchDeptRes> mHotMsgs,String keyStr) {
		this.mContext = pContext;
		this.mDeptmentDatas = mHotMsgs;
		this.keyStr=keyStr;
	}

	@Override
	public int getCount() {
		return mDeptmentDatas.size();
	}

	/**
	 * 获取元素
	 * @param position
	 * @return
	 */
	@Override
	public SearchDeptRes getItem(int position) {
		return (SearchDeptRes)mDeptmentDatas.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		// A null convertView means no recycled row; the holder is built once per inflated row and
		// read back from the tag on reuse.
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
		//科室数据
		text = (String) (mDeptmentDatas.get(position).getComment());

		// The icon side comes from a new Paint with default settings, not the TextView's paint, so
		// it does not follow the TextView's text size. The side is descent - ascent + 1.5,
		// truncated to int by setBounds.
		Paint mCharPaint = new Paint();
		FontMetricsInt lFM = mCharPaint.getFontMetricsInt();
		float baseline = lFM.descent - lFM.ascent;
		baseline=baseline+1.5f;
		SpannableString ss = new SpannableString(text);
		Drawable d = mContext.getResources().getDrawable(R.drawable.symptom_arrows_right);
		d.setBounds(0, 0, (int)baseline, (int)baseline);
		ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
		// The span covers only the last character, which ImageSpan draws as the arrow in place of
		// that character. The comment must be non-empty, because an empty string makes the start
		// index -1.
		ss.setSpan(span, text.length()-1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holderView.mTitleTextView.setText(ss);	
		return convertView;
	}

	public class HolderView {
		TextView mTitleTextView;
	}
}

/*
 * List adapter over SearchSubjectRes items in the search results. It shows each item's comment in
 * the shared search row layout and draws the final character as a right-arrow image. getView
 * follows the recycled-row pattern, keeping a HolderView in the row's tag, and rebuilds the
 * spanned text on every bind.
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
import com.wellebex.search.netbiz.response.SearchSubjectRes;

import java.util.List;

/**
 * 搜索引擎, 好大夫分科,专病专家分类数据adapter
 * 
 * 
 */
public class SearchSubAdapter extends BaseAdapter {

	private Context       mContext; 
	private List<SearchSubjectRes> mSubjectDatas;
	private String keyStr;
	private int position;
	public SearchSubAdapter(Context pContext, List<SearchSubjectRes> pSubjectData,String keyStr) {
		this.mContext = pContext;
		this.mSubjectDatas = pSubjectData;
		this.keyStr=keyStr;
	}

	@Override
	public int getCount() {
		return mSubjectDatas.size();
	}

	/**
	 * 获取元素
	 * @param position
	 * @return
	 */
	@Override
	public SearchSubjectRes getItem(int position) {
		return (SearchSubjectRes)mSubjectDatas.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		// Only a newly inflated row gets a new holder; reused rows return theirs from getTag, so
		// the tag must always be a HolderView.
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
		//好大夫, 专病专家和科室
		text = (String) (mSubjectDatas.get(position).getComment());

		// Icon height and width both equal the default Paint's descent - ascent + 1.5, cast to
		// int, so they do not change with the TextView's font size.
		Paint mCharPaint = new Paint();
		FontMetricsInt lFM = mCharPaint.getFontMetricsInt();
		float baseline = lFM.descent - lFM.ascent;
		baseline=baseline+1.5f;
		SpannableString ss = new SpannableString(text);
		Drawable d = mContext.getResources()
				.getDrawable(R.drawable.symptom_arrows_right);
		d.setBounds(0, 0, (int) baseline, (int) baseline);
		ImageSpan span = new ImageSpan(d,
				ImageSpan.ALIGN_BASELINE);
		// Spans the last character only, so ImageSpan renders the arrow in its place. The text
		// must have at least one character, or the start index becomes -1.
		ss.setSpan(span, text.length() - 1, text.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holderView.mTitleTextView.setText(ss);	
		return convertView;
	}

	public class HolderView {
		TextView mTitleTextView;
	}
}

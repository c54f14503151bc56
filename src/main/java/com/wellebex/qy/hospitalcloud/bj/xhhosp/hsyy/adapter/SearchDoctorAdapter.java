/*
 * Lists SearchListData doctor results as single-line rows, reusing rows through HolderView tags,
 * and reads docName. A docName with a hyphen after its first character is shown as its second
 * hyphen-separated segment. When keyStr is non-empty, the first occurrence of keyStr in the shown
 * text is coloured red.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.medclientengine.object.SearchListData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;

import java.util.List;

/**
 * <p>
 * The class <code>SearchDoctorAdapter</code> is an adapter for the doctor search list.
 * </p>
 * 
 */
public class SearchDoctorAdapter extends BaseAdapter {

	public class HolderView {
		TextView mTitleTextView;// 标题
		TextView mContentTextView;// 内容
	}

	private Context mContext;
	private List<SearchListData> mDoctorDatas;
	private String keyStr;

	// 构造
	public SearchDoctorAdapter(Context pContext, List<SearchListData> mHotMsgs,
			String keyStr) {
		this.mContext = pContext;
		this.mDoctorDatas = mHotMsgs;
		this.keyStr = keyStr;
	}

	@Override
	public int getCount() {
		return mDoctorDatas.size();
	}

	@Override
	public SearchListData getItem(int position) {
		return mDoctorDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Scratch offset, set before each use within a getView call, so it carries nothing between
	 * rows.
	 */
	private int matchStart;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder = null;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.list_item2, null);
			holder.mTitleTextView = (TextView) convertView
					.findViewById(R.id.title);
			holder.mContentTextView = (TextView) convertView
					.findViewById(R.id.msg);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}

		SearchListData docDatas = mDoctorDatas.get(position);

		// With an empty keyStr, plain text is set and no span is built.
		if (!TextUtils.isEmpty(keyStr)) {

			// Splitting with limit -1 keeps empty parts. For example, "X-Y-Z" gives X, Y and Z, so
			// Y is shown; a hyphen at index 0 keeps the whole name.
			if(docDatas.docName.indexOf("-") > 0){
				String[] depName = docDatas.docName.split("-", -1);
				SpannableStringBuilder style = new SpannableStringBuilder(
						depName[1]);

				// When the keyword is absent, nothing is highlighted.
				if (depName[1].indexOf(keyStr) == -1) {
					matchStart = 0;
				} else {
					matchStart = depName[1].indexOf(keyStr);
				}

				if (depName[1].indexOf(keyStr) != -1) {
					// The end offset is recomputed with indexOf and equals matchStart plus the
					// keyword length; for example, a two-character keyword at offset 2 ends at 4,
					// exclusive.
					style.setSpan(new ForegroundColorSpan(Color.RED), matchStart,
							depName[1].indexOf(keyStr) + keyStr.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				holder.mTitleTextView.setText(style);
			}else{
				SpannableStringBuilder style = new SpannableStringBuilder(
						docDatas.docName);
				if (docDatas.docName.indexOf(keyStr) == -1) {
					matchStart = 0;
				} else {
					matchStart = docDatas.docName.indexOf(keyStr);
				}

				if (docDatas.docName.indexOf(keyStr) != -1) {
					style.setSpan(new ForegroundColorSpan(Color.RED), matchStart,
							docDatas.docName.indexOf(keyStr) + keyStr.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				holder.mTitleTextView.setText(style);
			}


		} else {
			// The same hyphen rule applies here, without any highlight.
			if(docDatas.docName.indexOf("-") > 0){
				String[] depName = docDatas.docName.split("-", -1);
				holder.mTitleTextView.setText(depName[1]);	
			}else{				
				holder.mTitleTextView.setText(docDatas.docName);
			}
		}

		return convertView;
	}
}

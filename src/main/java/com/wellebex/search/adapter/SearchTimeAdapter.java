/*
 * List adapter over plain date strings. Each string is shown as-is in the title TextView of the
 * shared search row layout, and getItem returns the String itself. Rows are recycled through a
 * HolderView stored as the view's tag.
 */
package com.wellebex.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.search.R;

import java.util.List;

/**
 * 搜索引擎, 时间检索 日期数据adapter
 * 
 * 
 */
public class SearchTimeAdapter extends BaseAdapter {

	private Context       mContext;
	private List<String> mSectDatas; // 时间数据

	public SearchTimeAdapter(Context pContext, List<String> mHotMsgs) {
		this.mContext = pContext;
		this.mSectDatas = mHotMsgs;
	}

	@Override
	public int getCount() {
		return mSectDatas.size();
	}
	
	/**
	 * 重写获取元素方法
	 * @param position
	 * @return
	 */
	@Override
	public String getItem(int position){
		return mSectDatas.get(position);		
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		// A fresh row is inflated and its holder attached once; later binds read the holder back
		// from the tag.
		if (convertView == null) {
			holderView = new HolderView();
			convertView = View.inflate(mContext,
					R.layout.reg_item_expert_documentation, null);
			holderView.mDateView = (TextView) convertView
					.findViewById(R.id.item_search_divider_title);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}

		// The stored string is shown unchanged; no date parsing or formatting happens here.
		holderView.mDateView.setText(mSectDatas.get(position));
		return convertView;
	}

	public class HolderView {
		TextView mDateView;
	}
}

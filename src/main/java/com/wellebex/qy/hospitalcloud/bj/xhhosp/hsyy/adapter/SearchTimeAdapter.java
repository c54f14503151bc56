/*
 * Shows a list of strings, one per row, in the msg text view of search_list_item2, and reuses
 * recycled rows through a HolderView stored as the view's tag.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;

import java.util.List;

public class SearchTimeAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> mSectDatas;

	public SearchTimeAdapter(Context pContext, List<String> mHotMsgs) {
		this.mContext = pContext;
		this.mSectDatas = mHotMsgs;
	}

	@Override
	public int getCount() {
		return mSectDatas.size();
	}

	@Override
	public String getItem(int position) {
		return mSectDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift whenever the list changes.
		return position;
	}

	public class HolderView {
		TextView mDateView;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView _HolderView = null;
		// A row is inflated only when no recycled view is passed in; otherwise the cached text
		// view is reused and just receives the new string.
		if (null == convertView) {
			_HolderView = new HolderView();
			convertView = View.inflate(mContext,
					R.layout.search_list_item2, null);
			_HolderView.mDateView = (TextView) convertView
					.findViewById(R.id.msg);
			convertView.setTag(_HolderView);
		} else {
			_HolderView = (HolderView) convertView.getTag();
		}
		String timeStr = mSectDatas.get(position);
		_HolderView.mDateView.setText(timeStr);

		return convertView;
	}

}

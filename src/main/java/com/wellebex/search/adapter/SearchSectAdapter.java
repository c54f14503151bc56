/*
 * List adapter over SearchSectRes items. It shows each item's comment as plain text in the shared
 * search row layout, with no arrow span, and reuses recycled rows through a HolderView kept in the
 * row's tag.
 */
package com.wellebex.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.search.R;
import com.wellebex.search.netbiz.response.SearchSectRes;

import java.util.List;

/**
 * 搜索引擎, 科室列表adapter
 * 
 * 
 */
public class SearchSectAdapter extends BaseAdapter {

	private Context       mContext; 
	private List<SearchSectRes> datas; //科室数据
	private String keyStr;
	private int position;
	public SearchSectAdapter(Context pContext, List<SearchSectRes> datas,String keyStr) {
		this.mContext = pContext;
		this.datas = datas;
		this.keyStr=keyStr;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	/**
	 * 获取元素
	 * @param position
	 * @return
	 */
	@Override
	public SearchSectRes getItem(int position) {
		return (SearchSectRes)datas.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		// The holder is created only when a new row is inflated; recycled rows hand it back
		// through getTag.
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
		//科室信息
		holderView.mTitleTextView.setText(datas.get(position).getComment());
		// The comment is set directly, so an empty comment simply shows an empty row.
		return convertView;
	}

	public class HolderView {
		TextView mTitleTextView;
	}
}

package com.wellebex.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.search.R;
import com.wellebex.search.netbiz.response.SearchHisRecordRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class SearchHistoryRecordAdapter.
 */
public class SearchHistoryRecordAdapter extends BaseAdapter {

	/** The m objects. */
	private List<SearchHisRecordRes> mObjects;

	/** A copy of the original mObjects array, initialized from and then used instead as soon as
	 * the mObjects filter is used. mObjects will only ever contain the filtered values.*/
	private ArrayList<SearchHisRecordRes> mOriginalValues;

	/** The m context. */
	private Context                       mContext;

	/** The m lock. */
	private final Object                  mLock     = new Object();

	/** The m max match. */
	private int                           mMaxMatch = 10;

	/**
	 * Instantiates a new searchHistoryRecordAdapter adapter.
	 *
	 * @param pContext the context
	 * @param pMaxMatch max history match count
	 * @param pObjects search history info array
	 */
	public SearchHistoryRecordAdapter(Context pContext, int pMaxMatch, String[] pObjects) {
		this.mContext = pContext;
		// The cap must be stored before initSearchHistory runs, since it reads mMaxMatch; mObjects
		// then shares the same list.
		this.mMaxMatch = pMaxMatch;
		initSearchHistory(pObjects);
		this.mObjects = mOriginalValues;
	} 
	
	/**
	 * Inits the search history.
	 *
	 * @param pHistory the history
	 */
	public void initSearchHistory(String[] pHistory) {
		// A later call builds a new list; mObjects keeps showing the old one until
		// performFiltering gets an empty key.
		mOriginalValues = new ArrayList<SearchHisRecordRes>();
		// Null or empty keys are skipped and the first mMaxMatch others kept in order: cap 2 with
		// {"a","","b","c"} gives a, b. A null array throws NullPointerException.
		for (String key : pHistory) {
			if (!TextUtils.isEmpty(key)) {
				if (mOriginalValues.size() < mMaxMatch) {
					mOriginalValues.add(new SearchHisRecordRes(key));
				} else {
					break;
				}
			}
		}
	}
	
	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AutoHolder holder;
		if (convertView == null) {
			holder = new AutoHolder();
			convertView = View.inflate(mContext, R.layout.search_item_totol, null);
			holder.content = convertView.findViewById(R.id.searchTotalKey);
			convertView.setTag(holder);
		} else {
			holder = (AutoHolder) convertView.getTag();
		}
		holder.content.setText(mObjects.get(position).getSearchRecordContent());
		return convertView;
	}

	/**
	 * 对给定关键字进行匹配, 只匹配第一个字符
	 */
	public void performFiltering(CharSequence key) {

		// An empty or null key shows the full history again.
		if (key == null || key.length() == 0) {
			mObjects = mOriginalValues;
			notifyDataSetChanged();
			return;
		}

		ArrayList<SearchHisRecordRes> values = mOriginalValues;
		// Only the first character counts, and it may match anywhere in a name: key "ab" keeps
		// "xa" but not "b".
		int keyPre = key.charAt(0);
		ArrayList<SearchHisRecordRes> newValues = new ArrayList<SearchHisRecordRes>(values.size());
		for (SearchHisRecordRes value : values) {
			String valueText = value.getSearchRecordContent();

			if (valueText == null) {
				continue;
			}

			if (valueText.indexOf(keyPre) > -1) {
				newValues.add(value);
			}
		}

		mObjects = newValues;
		notifyDataSetChanged();

	}

	/**
	 * The Class AutoHolder.
	 */
	private class AutoHolder {

		/** The content. */
		TextView content;
	}
}

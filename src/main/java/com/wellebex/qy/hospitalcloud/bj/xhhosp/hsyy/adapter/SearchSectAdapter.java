/*
 * Lists section search results, marking in red the first place the search keyword appears in each
 * title. A row's title is its section name, or the text after the first hyphen when that hyphen
 * comes after the first character. The keyword is fixed at construction. When the keyword is
 * empty, or does not occur in a title, that title is shown with no color.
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

public class SearchSectAdapter extends BaseAdapter
{
	private Context mContext;
	private List<SearchListData> mSectDatas;
	private String keyStr;
	/**
	 * Shared by all rows and overwritten on each bind; holds the keyword's start index in the
	 * current title, or 0 when the keyword is absent.
	 */
	private int highlightStart;

	public SearchSectAdapter(Context pContext, List<SearchListData> mHotMsgs,
			String keyStr)
	{
		this.mContext = pContext;
		this.mSectDatas = mHotMsgs;
		this.keyStr = keyStr;
	}

	@Override
	public int getCount()
	{
		return mSectDatas.size();
	}

	@Override
	public SearchListData getItem(int position)
	{
		return mSectDatas.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public class HolderView
	{
		TextView mTitleTextView;
		TextView mContentTextView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Rows reuse list_item2 through a HolderView tag; only the title view is filled in.
		HolderView _HolderView = null;
		if (null == convertView)
		{
			_HolderView = new HolderView();
			convertView = View.inflate(mContext, R.layout.list_item2, null);
			_HolderView.mTitleTextView = (TextView) convertView
					.findViewById(R.id.title);
			_HolderView.mContentTextView = (TextView) convertView
					.findViewById(R.id.msg);
			convertView.setTag(_HolderView);
		}
		else
		{
			_HolderView = (HolderView) convertView.getTag();
		}
		SearchListData sectDatas = mSectDatas.get(position);
		if(!TextUtils.isEmpty(keyStr)){
			// Example: sectName "A-Cardiology" with keyStr "Card" shows "Cardiology" and colors
			// characters 0 to 4, the span's end being exclusive.
			if (sectDatas.sectName.indexOf("-")>0)
			{String[] depName = sectDatas.sectName.split("-", -1);
			SpannableStringBuilder style=new SpannableStringBuilder(depName[1]); 
			//设置文字的前景色 
			if(depName[1].indexOf(keyStr)==-1)
				   {
					highlightStart=0;
					   }
			else{
				highlightStart=depName[1].indexOf(keyStr);
				   }
			
			// indexOf finds only the first match, so a keyword that occurs twice is colored once.
			if(depName[1].indexOf(keyStr)!=-1)
				style.setSpan(new ForegroundColorSpan(Color.RED),highlightStart, depName[1].indexOf(keyStr) + keyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			_HolderView.mTitleTextView.setText(style);	
			}
			else{
				// With no hyphen past the first character, the whole section name is searched and
				// shown under the same highlight rule.
				SpannableStringBuilder style=new SpannableStringBuilder(sectDatas.sectName); 
				
				if(sectDatas.sectName.indexOf(keyStr)==-1)
				   {
					highlightStart=0;
				   }
				else{
					highlightStart=sectDatas.sectName.indexOf(keyStr);
				   }
				if(sectDatas.sectName.indexOf(keyStr)!=-1)
					style.setSpan(new ForegroundColorSpan(Color.RED),highlightStart, sectDatas.sectName.indexOf(keyStr) + keyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				_HolderView.mTitleTextView.setText(style);	
			}
		}
		else{
		// Without a keyword the same hyphen rule picks the title, which is set as plain text.
		if (sectDatas.sectName.indexOf("-")>0)
	{String[] depName = sectDatas.sectName.split("-", -1);
	_HolderView.mTitleTextView.setText(depName[1]);
	}
	else{
		_HolderView.mTitleTextView.setText(sectDatas.sectName);
	}
		}
		return convertView;
	}

}

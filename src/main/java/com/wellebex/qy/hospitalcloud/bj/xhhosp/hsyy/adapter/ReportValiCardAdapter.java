/*
 * Lists report card items and reuses each row's views through a holder kept in its tag. It writes
 * the sheet name, a check-date line and the department name into three text views. The icon view
 * is looked up but never set, so it keeps what the layout gives it.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.medclientengine.object.ReportCardItemData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;

import java.util.List;

public class ReportValiCardAdapter extends BaseAdapter {

	private Context mContext;

	private List<ReportCardItemData> mHosptMsgs;

	private Bitmap mFaceBitmap;

	public ReportValiCardAdapter(Context pContext,
			List<ReportCardItemData> mHotMsgs) {

		this.mContext = pContext;
		this.mHosptMsgs = mHotMsgs;

	}

	@Override
	public int getCount() {

		return mHosptMsgs.size();
	}

	@Override
	public ReportCardItemData getItem(int position) {

		return mHosptMsgs.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	public class HolderView {

		TextView mTitleTextView;
		TextView mContentTextView;
		TextView mReplyTextView;
		ImageView iconImg;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		HolderView _HolderView = null;
		// Only a fresh row inflates the layout and looks up its four views; a recycled row already
		// carries its holder.
		if (convertView == null) {

			_HolderView = new HolderView();
			convertView = View.inflate(mContext,
					R.layout.activity_reportvalicardlist, null);

			_HolderView.mTitleTextView = (TextView) convertView
					.findViewById(R.id.title);

			_HolderView.mContentTextView = (TextView) convertView
					.findViewById(R.id.msg);
			_HolderView.mReplyTextView = (TextView) convertView
					.findViewById(R.id.time);

			_HolderView.iconImg = (ImageView) convertView
					.findViewById(R.id.icon);

			convertView.setTag(_HolderView);
		} else {
			_HolderView = (HolderView) convertView.getTag();
		}

		// Items are read from the shared list at draw time, so changes show after
		// notifyDataSetChanged. Every item must be non-null, since its getters are called
		// directly.
		ReportCardItemData hotNews = mHosptMsgs.get(position);

		_HolderView.mTitleTextView.setText(hotNews.getSheetName());
		_HolderView.mContentTextView.setText("检查日期:" + hotNews.getCheckDate());
		_HolderView.mReplyTextView.setText(hotNews.getDeptName());

		return convertView;
	}

}

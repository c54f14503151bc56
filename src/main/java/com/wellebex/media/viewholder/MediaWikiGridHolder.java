/*
 * Builds and fills one square grid cell that shows a wiki entry's image and title. The constructor
 * reads the column count from an integer resource and falls back to 3 if the lookup throws.
 * createView inflates the cell, keeps its views and sizes it to a square whose side is the screen
 * width divided by that count. bindData then loads the image URL and sets the title, and a null
 * item leaves the cell unchanged.
 */
package com.wellebex.media.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.util.PixValue;
import com.wellebex.media.R;
import com.wellebex.media.netbiz.response.MediaWikiGridRes;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MediaWikiGridHolder extends ViewHolder<MediaWikiGridRes> {

	private ImageView logoView;
	private TextView nameView;

	private int columnNum;

	public MediaWikiGridHolder(Context mContext) {
		try {
			columnNum = mContext.getResources().getInteger(R.integer.wellebex_media_wiki_column_num);
		} catch (Exception e) {
			columnNum = 3;
		}
	}

	@Override
	public View createView(LayoutInflater layoutInflater) {
		View itemView = layoutInflater.inflate(R.layout.wellebex_item_media_article_gridview, null);
		logoView = itemView.findViewById(R.id.mediaIvLogo);
		nameView = itemView.findViewById(R.id.mediaTvName);
		// The side is the display width split into columnNum equal parts, for example 1080 / 3 =
		// 360 pixels. Integer division drops any remainder.
		int width = PixValue.m.widthPixels / columnNum;
		// AbsListView.LayoutParams is used because the cell goes into a list-style view such as a
		// GridView.
		itemView.setLayoutParams(new AbsListView.LayoutParams(width,width));
		return itemView;
	}

	@Override
	public void bindData(int position, MediaWikiGridRes item, View bindingView) {
		if(item == null){
			return;
		}
		ImageLoader.getInstance().displayImage(item.getImageUrl(), logoView);
		nameView.setText(item.getTitle());
	}

}

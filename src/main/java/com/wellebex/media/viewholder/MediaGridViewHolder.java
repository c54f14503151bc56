/*
 * Builds and fills one grid cell that shows an article's cover image and title. createView
 * inflates the cell and keeps its image and text views, so it must run before bindData. bindData
 * loads the cover URL through Universal Image Loader and sets the title, and a null item leaves
 * the cell unchanged.
 */
package com.wellebex.media.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.article.netbiz.response.ArticleListRes;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.media.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MediaGridViewHolder extends ViewHolder<ArticleListRes> {

	private ImageView logoView;
	private TextView nameView;

	private int columnNum;

	public MediaGridViewHolder(Context mContext) {
		try {
			// Both branches set a single column.
			columnNum = 1;
		} catch (Exception e) {
			columnNum = 1;
		}
	}

	@Override
	public View createView(LayoutInflater layoutInflater) {
		View itemView = layoutInflater.inflate(R.layout.wellebex_item_media_health_gridview, null);
		logoView = itemView.findViewById(R.id.mediaIvLogo);
		nameView = itemView.findViewById(R.id.mediaTvName);
		return itemView;
	}

	@Override
	public void bindData(int position, ArticleListRes item, View bindingView) {
		if(item == null){
			return;
		}
		ImageLoader.getInstance().displayImage(item.getCover(), logoView);
		nameView.setText(item.getTitle());
	}

}

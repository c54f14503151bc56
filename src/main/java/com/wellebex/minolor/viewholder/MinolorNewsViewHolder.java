/*
 * Binds one MinolorNewsRes to a news list row. createView inflates the row and keeps its four
 * views in fields, then bindData fills the cover icon, title, summary and a date text. Unlike the
 * message row, the time is always shown as a date from DateFields, padded with one space on each
 * side.
 */
package com.wellebex.minolor.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.util.DateFields;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.minolor.R;
import com.wellebex.minolor.biznet.response.MinolorNewsRes;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class MinolorNewsViewHolder extends ViewHolder<MinolorNewsRes> {

	private TextView updateView;

	private ImageView iconView;
	private TextView titleView;
	private TextView contentView;

	@SuppressWarnings("unused")
	private Context context;

	public MinolorNewsViewHolder(Context context) {
		this.context = context;
	}

	@Override
	public View createView(LayoutInflater inflater) {
		View convertView = inflater.inflate(R.layout.wellebex_minolor_item_news_layout, null);
		iconView = convertView.findViewById(R.id.specialIconImg);
		titleView = convertView.findViewById(R.id.minolorTitleTV);
		contentView = convertView.findViewById(R.id.specialdisnewsContentTV);
		updateView = convertView.findViewById(R.id.specialdisnewsupdateTV);
		return convertView;
	}

	@Override
	public void bindData(int position, MinolorNewsRes data, View view) {
		// Loading, empty and failed covers all fall back to the app logo, decoded as RGB_565 and
		// cached in memory and on disk.
		ImageLoader.getInstance().displayImage(data.getCover(), iconView,
				new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
						.imageScaleType(ImageScaleType.EXACTLY).showImageOnLoading(R.drawable.wellebex_app_logo)
						.showImageForEmptyUri(R.drawable.wellebex_app_logo).showImageOnFail(R.drawable.wellebex_app_logo)
						.cacheInMemory(true).cacheOnDisk(true).build());
		titleView.setText(data.getTitle());
		contentView.setText(data.getSummary());

		// When updateTime is empty the view is cleared, so a recycled row does not keep its
		// earlier text.
		if (!StringUtils2.isEmpty(data.getUpdateTime())) {
			// DateFields.parse reads updateTime and dateText gives the shown date; this line runs
			// only for non-empty text.
			updateView.setText(" " + DateFields.parse(data.getUpdateTime()).dateText() + " ");
		} else {
			updateView.setText("");
		}
	}

}

/*
 * Binds one MinolorNewsRes to a message row. createView inflates the layout and keeps its four
 * views in fields, and bindData must run after it to fill the cover image, time, title and
 * summary. The time shows either the raw updateTime or, for items under a day old, an elapsed
 * duration with a suffix appended.
 */
package com.wellebex.minolor.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.util.DateFields;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.minolor.R;
import com.wellebex.minolor.biznet.response.MinolorNewsRes;
import com.wellebex.ui.textview.CustomTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 消息通知详情
 * */
public class MinolorMsgNewsViewHolder extends ViewHolder<MinolorNewsRes> {

	private CustomTextView updateTimeView;
	private CustomTextView titleView;
	private CustomTextView summaryView;
	private ImageView imageView;

	/**
	 * Read only to fetch the time format string resource.
	 */
	private Context context;

	public MinolorMsgNewsViewHolder(Context context) {
		this.context = context;
	}

	@Override
	public View createView(LayoutInflater inflater) {
		View convertView = inflater.inflate(R.layout.wellebex_minolor_item_msgnews_detail_layout, null);
		updateTimeView = convertView.findViewById(R.id.updateTimeTV);
		titleView = convertView.findViewById(R.id.minolorMsgTitalTV);
		summaryView = convertView.findViewById(R.id.minolorMsgresumeTV);
		imageView = convertView.findViewById(R.id.minolorMsgImg);
		return convertView;
	}

	@Override
	public void bindData(int position, MinolorNewsRes data, View convertView) {
		// Loading, an empty URI and a failure all show the same placeholder; RGB_565 stores two
		// bytes per pixel, and the bitmap is cached both in memory and on disk.
		ImageLoader.getInstance().displayImage(data.getCover(), imageView,
				new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
						.imageScaleType(ImageScaleType.EXACTLY).showImageOnLoading(R.drawable.wellebex_minolor_msgnews_nodata)
						.showImageForEmptyUri(R.drawable.wellebex_minolor_msgnews_nodata)
						.showImageOnFail(R.drawable.wellebex_minolor_msgnews_nodata).cacheInMemory(true).cacheOnDisk(true)
						.build());
		if (!StringUtils2.isEmpty(data.getUpdateTime())) {
			// The pattern comes from a string resource and must match updateTime's text; otherwise
			// parse throws and the catch below shows the raw text.
			SimpleDateFormat sdf = new SimpleDateFormat(context.getResources().getString(
					R.string.wellebex_minolor_time_style));
			Date currentDate = null;
			Date betweenDate = null;
			try {
				betweenDate = sdf.parse(data.getUpdateTime());
				currentDate = new Date();
				// older than one day: show the full time, otherwise the elapsed time
				if (currentDate.getTime() - betweenDate.getTime() > 86400000L) {
					updateTimeView.setText(data.getUpdateTime());
				} else {
					// For example, an update 2 hours ago gives a 7200000 ms difference, which goes
					// to formatDuration before the suffix is appended; a future time gives a
					// negative difference and also lands here.
					updateTimeView.setText(DateFields.formatDuration(currentDate.getTime() - betweenDate.getTime()) + "前");
				}
			} catch (ParseException e) {
				// On a parse failure the time view shows the unparsed time text.
				e.printStackTrace();
				updateTimeView.setText(data.getUpdateTime());
			}
		} else {
			// Cleared so a recycled row does not keep an earlier item's time.
			updateTimeView.setText("");
		}
		titleView.setText(data.getTitle());
		summaryView.setText(data.getSummary());

	}

}

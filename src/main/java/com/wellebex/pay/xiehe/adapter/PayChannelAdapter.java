/*
 * Builds one list row for each payment channel in the supplied list. getView reuses recycled rows
 * through a ViewHolder kept in the view tag. It checks the row at selectedPosition and unchecks
 * all other rows, then chooses a fallback title and a placeholder icon from the channel number
 * (16, 2, 3 or 8), and loads the remote picture with Universal Image Loader when a picUrl is
 * present. setSelectedPosition only stores the index, so the mark changes only when the list asks
 * for its rows again.
 */
package com.wellebex.pay.xiehe.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.core.util.StringUtils2;
import com.wellebex.pay.xiehe.R;
import com.wellebex.pay.xiehe.netbiz.response.PayChannelInfoRes;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class PayChannelAdapter extends BaseAdapter {

	private List<PayChannelInfoRes> items;
	private Context context;
	/**
	 * -1 matches no position, so no row is checked until a selection is set.
	 */
	private int selectedPosition = -1;

	public PayChannelAdapter(Context context,
			List<PayChannelInfoRes> itemsVoList) {
		this.context = context;
		this.items = itemsVoList;
	}

	@Override
	public int getCount() {
		// The list passed to the constructor must not be null, or this call throws.
		return items.size();
	}

	@Override
	public PayChannelInfoRes getItem(int position) {
		return items.get(position);
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when there is no recycled view to reuse, so the findViewById
		// lookups happen once per row view and later binds read them from the tag.
		if (null == convertView) {
			convertView = View.inflate(context,
					R.layout.wellebex_pay_channel_item, null);
			holder = new ViewHolder();
			holder.channelImg = (ImageView) convertView
					.findViewById(R.id.channelImg);
			holder.channelChooseImg = convertView.findViewById(R.id.channelChooseImg);
			holder.channelTxt = (TextView) convertView
					.findViewById(R.id.channelTxt);
			holder.channelSubtitleTxt = convertView.findViewById(R.id.channelSubtitleTxt);
			holder.channelPayLayout = (RelativeLayout) convertView
					.findViewById(R.id.channelPayLayout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// When the entry is null, the whole binding block is skipped, and the row keeps whatever
		// it showed when inflated or last bound.
		PayChannelInfoRes item = items.get(position);

		if (item != null) {
			// Recycled rows keep their old background, so both branches must set one explicitly.
			if(position==selectedPosition){
				holder.channelChooseImg.setBackgroundResource(R.drawable.wellebex_app_checked);
			}else{
				holder.channelChooseImg.setBackgroundResource(R.drawable.wellebex_app_unchecked);
			}
			
			// The channel must not be null, because unboxing a null Long throws. A channel other
			// than 16, 2, 3 or 8 leaves the title and icon as last bound.
			if (16L == item.getChannel().longValue()) {
				holder.channelTxt.setText(StringUtils2.isEmpty(item.getTitle()) ? context.getResources()
						.getString(R.string.wellebex_pay_alipay) : item
								.getTitle());
				if(StringUtils2.isEmpty(item.getPicUrl())){
					holder.channelImg.setImageResource(R.drawable.wellebex_register_pay_alipay);
				}else{
					// RGB_565 uses two bytes per pixel instead of four. EXACTLY scales the bitmap
					// to the view's size. The same drawable is shown while loading, for an empty
					// URI and on failure, and the result is cached in memory and on disk.
					DisplayImageOptions options=new DisplayImageOptions
							.Builder().bitmapConfig(Bitmap.Config.RGB_565)
							.imageScaleType(ImageScaleType.EXACTLY)
							.showImageOnLoading(R.drawable.wellebex_register_pay_alipay)
							.showImageForEmptyUri(R.drawable.wellebex_register_pay_alipay)
							.showImageOnFail(R.drawable.wellebex_register_pay_alipay)
							.cacheInMemory(true).cacheOnDisk(true)
							.build();
					ImageLoader.getInstance().displayImage(item.getPicUrl(), holder.channelImg, options);
				}
			} else if (2L == item.getChannel().longValue()) {
				if(StringUtils2.isEmpty(item.getPicUrl())){
					holder.channelImg.setImageResource(R.drawable.wellebex_register_pay_alipay);
				}else{
					DisplayImageOptions options=new DisplayImageOptions
							.Builder().bitmapConfig(Bitmap.Config.RGB_565)
							.imageScaleType(ImageScaleType.EXACTLY)
							.showImageOnLoading(R.drawable.wellebex_register_pay_alipay)
							.showImageForEmptyUri(R.drawable.wellebex_register_pay_alipay)
							.showImageOnFail(R.drawable.wellebex_register_pay_alipay)
							.cacheInMemory(true).cacheOnDisk(true)
							.build();
					ImageLoader.getInstance().displayImage(item.getPicUrl(), holder.channelImg, options);
				}
				holder.channelTxt.setText(StringUtils2.isEmpty(item.getTitle()) ? context.getResources()
						.getString(R.string.wellebex_pay_alipay) : item
						.getTitle());
			} else if (3L == item.getChannel().longValue()) {
				// Channel 3 is the only branch that uses the WeChat icon and title string.
				if(StringUtils2.isEmpty(item.getPicUrl())){
					holder.channelImg.setImageResource(R.drawable.wellebex_register_pay_weixin);
				}else{
					DisplayImageOptions options=new DisplayImageOptions
							.Builder().bitmapConfig(Bitmap.Config.RGB_565)
							.imageScaleType(ImageScaleType.EXACTLY)
							.showImageOnLoading(R.drawable.wellebex_register_pay_weixin)
							.showImageForEmptyUri(R.drawable.wellebex_register_pay_weixin)
							.showImageOnFail(R.drawable.wellebex_register_pay_weixin)
							.cacheInMemory(true).cacheOnDisk(true)
							.build();
					ImageLoader.getInstance().displayImage(item.getPicUrl(), holder.channelImg, options);
				}
				holder.channelTxt.setText(StringUtils2.isEmpty(item.getTitle()) ? context.getResources()
						.getString(R.string.wellebex_pay_weixin) : item
						.getTitle());
			}else if (8L == item.getChannel().longValue()) {
				// Channel 8 shows the Alipay icon but takes its fallback title from the bjyb
				// string.
				if(StringUtils2.isEmpty(item.getPicUrl())){
					holder.channelImg.setImageResource(R.drawable.wellebex_register_pay_alipay);
				}else{
					DisplayImageOptions options=new DisplayImageOptions
							.Builder().bitmapConfig(Bitmap.Config.RGB_565)
							.imageScaleType(ImageScaleType.EXACTLY)
							.showImageOnLoading(R.drawable.wellebex_register_pay_alipay)
							.showImageForEmptyUri(R.drawable.wellebex_register_pay_alipay)
							.showImageOnFail(R.drawable.wellebex_register_pay_alipay)
							.cacheInMemory(true).cacheOnDisk(true)
							.build();
					ImageLoader.getInstance().displayImage(item.getPicUrl(), holder.channelImg, options);
				}
				holder.channelTxt.setText(StringUtils2.isEmpty(item.getTitle()) ? context.getResources()
						.getString(R.string.wellebex_pay_bjyb) : item
						.getTitle());
			}
			
			// The subtitle row is shown only for a non-empty subtitle. GONE removes its space
			// entirely, so recycled rows do not leave a gap.
			if(!StringUtils2.isEmpty(item.getSubTitle())){
				holder.channelSubtitleTxt.setVisibility(View.VISIBLE);
				holder.channelSubtitleTxt.setText(StringUtils2.isEmpty(item.getSubTitle()) ? ""
						:item.getSubTitle());
			}else{
				holder.channelSubtitleTxt.setVisibility(View.GONE);
			}
			
		}
		return convertView;
	}

	/**
	 * Caches a row's child views so that rebinding a recycled row needs no new lookups.
	 */
	public class ViewHolder {
		private ImageView channelImg;
		private RelativeLayout channelPayLayout;
		private TextView channelTxt;
		private ImageView channelChooseImg;
		private TextView channelSubtitleTxt;
	}
}

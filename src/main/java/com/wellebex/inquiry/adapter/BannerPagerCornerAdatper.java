/*
 * Feeds a banner pager from one of two sources: local drawable resource ids or server banner
 * items. Each setter clears both lists before filling its own, so at most one source is active.
 * getCount and instantiateItem check bannerItems first and fall back to imageIds when it is empty.
 * Remote covers load through Universal Image Loader with the options built in the constructor, and
 * tapping a remote page hands its item to the registered listener. getItemPosition returns
 * POSITION_NONE, so every data change rebuilds all pages.
 */
package com.wellebex.inquiry.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellebex.inquiry.R;
import com.wellebex.main.entity.db.BannerItemDB;
import com.wellebex.ui.loopviewpager.SimplePagerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 上方Banner 圆角Adapter
 */
public class BannerPagerCornerAdatper extends SimplePagerAdapter {
	private List<Integer> imageIds = null;

	private List<BannerItemDB> bannerItems = null;

	private DisplayImageOptions displayOptions;
	
	private BannerItemClickListener itemClickListener;

	public BannerPagerCornerAdatper() {
		imageIds = new ArrayList<>();
		bannerItems = new ArrayList<>();
		// RGB_565 uses half the bitmap memory of ARGB_8888. An empty URI and a failed load both
		// show the same placeholder, and results are cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageOnLoading(R.drawable.wellebex_app_big_image_loading)
				.showImageForEmptyUri(R.drawable.wellebex_app_big_image_null)
				.showImageOnFail(R.drawable.wellebex_app_big_image_null).cacheInMemory(true)
				.cacheOnDisk(true).build();
	}

	public void setImageIds(List<Integer> imageIds) {
		this.imageIds.clear();
		bannerItems.clear();
		// A null list leaves this source empty instead of throwing.
		if (imageIds != null) {
			this.imageIds.addAll(imageIds);
		}
		notifyDataSetChanged();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public void setBannerItems(List<BannerItemDB> bannerItems) {
		this.bannerItems.clear();
		imageIds.clear();
		if (bannerItems != null) {
			this.bannerItems.addAll(bannerItems);
		}
		notifyDataSetChanged();
	}

	public void setItemClickListener(BannerItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public int getCount() {
		// Because each setter empties the other list, this returns the size of the active list, or
		// 0 when neither holds anything.
		if (bannerItems.size() == 0) {
			return imageIds.size();
		}
		return bannerItems.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = (ImageView) LayoutInflater.from(
				container.getContext()).inflate(R.layout.hs_inquiry_item_banner,
				null);
		if (bannerItems.size() == 0) {
			if (position < imageIds.size()) {
				imageView.setImageResource(imageIds.get(position));
				// Pages built from local resources get no click handler.
				imageView.setOnClickListener(null);
			}
		} else{
			if (position < bannerItems.size()) {
				
				// A null entry passes a null URI, which the options map to the empty-URI
				// placeholder.
				ImageLoader.getInstance().displayImage(
						bannerItems.get(position) != null ? bannerItems.get(position).getCover() : null,
						imageView, displayOptions);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (itemClickListener != null) {
							// The item is looked up at click time using the position captured when
							// the page was built.
							itemClickListener.onItemClick(bannerItems.get(position));
						}
					}
				});
			}
		}
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager destroy and re-create every page on notifyDataSetChanged,
		// so the setters' changes show at once.
		return POSITION_NONE;
	}

	public interface BannerItemClickListener{
		void onItemClick(BannerItemDB bannerItemDB);
	}
}

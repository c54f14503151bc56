/*
 * Pager adapter for banner pages, filled from one of two sources: local drawable ids or remote
 * banner items. Each setter clears both lists, so only one source is active at a time, and
 * getCount prefers banner items. Remote covers load through Universal Image Loader and report
 * clicks to the registered listener. Local images get no click handling. Because getItemPosition
 * returns POSITION_NONE, every notifyDataSetChanged rebuilds all pages.
 */
package com.wellebex.register.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellebex.register.R;
import com.wellebex.register.entity.db.BannerItemDB;
import com.wellebex.ui.loopviewpager.SimplePagerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：广告适配器
 */

public class BannerPagerAdatper extends SimplePagerAdapter {
    /**
     * Drawable ids, shown only while bannerItems is empty.
     */
    private List<Integer> imageResIds  = null;
    private List<BannerItemDB> bannerItems = null;
    private BannerItemClickListener itemClickListener;
    private DisplayImageOptions displayOptions;
    public BannerPagerAdatper() {
        imageResIds = new ArrayList<>();
        bannerItems = new ArrayList<>();
        // Uses RGB_565 bitmaps, which take half the memory of ARGB_8888 and have no alpha. Sets a
        // loading placeholder, one image for a null URI or failed load, and caching in memory and
        // on disk.
        displayOptions =  new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(R.drawable.wellebex_app_big_image_loading)
                .showImageForEmptyUri(R.drawable.wellebex_app_big_image_null)
                .showImageOnFail(R.drawable.wellebex_app_big_image_null)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public void setImageResIds(List<Integer> resIds) {
        // Clearing bannerItems as well matters: getCount prefers banner items, so leftover items
        // would hide these resources.
        imageResIds.clear();
        bannerItems.clear();
        if(resIds!=null) {
            imageResIds.addAll(resIds);
        }
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    public void setBannerItems(List<BannerItemDB> items) {
        bannerItems.clear();
        imageResIds.clear();
        if(items!=null) {
            bannerItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BannerItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getCount() {
        // Example: 3 banner items and 5 resource ids give 3 pages; 0 banner items and 5 ids give
        // 5.
        return bannerItems.size() == 0 ? imageResIds.size() : bannerItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = (ImageView) LayoutInflater.from(container.getContext()).inflate(R.layout.wellebex_item_register_banner, null);
        // When the position falls outside the active list, neither branch runs and the page is
        // added as a blank image with no listener.
        if (bannerItems.size() == 0 && position < imageResIds.size()) {
            imageView.setImageResource(imageResIds.get(position));
            imageView.setOnClickListener(null);
        } else if (position < bannerItems.size()) {
            // A null item passes a null URI, which shows the empty-URI placeholder.
            ImageLoader.getInstance().displayImage(bannerItems.get(position) != null ? bannerItems.get(position).getCover() : null,imageView,displayOptions);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // The item is read when the click happens, so the listener gets whatever
                        // the list holds at that position then.
                        itemClickListener.onBannerClick(bannerItems.get(position));
                    }
                }
            });
        }
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE forces each existing page to be destroyed and re-instantiated, so data
        // from a setter replaces pages already on screen.
        return POSITION_NONE;
    }

    public interface BannerItemClickListener {
        void onBannerClick(BannerItemDB bannerItemDB);
    }
}

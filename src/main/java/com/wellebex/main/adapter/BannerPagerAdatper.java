/*
 * Shows a swipeable banner whose pages come either from local drawable resource ids or from banner
 * items with cover image URLs, with the two sources kept mutually exclusive. Each setter clears
 * both lists, fills one of them and triggers a data refresh. getCount and instantiateItem prefer
 * the item list whenever it is non-empty. Item pages load their cover through Universal Image
 * Loader and report taps to an optional listener; resource pages have no click action.
 */
package com.wellebex.main.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellebex.main.R;
import com.wellebex.main.entity.db.BannerItemDB;
import com.wellebex.ui.loopviewpager.SimplePagerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdatper extends SimplePagerAdapter {

    /**
     * Local drawable ids shown as fallback pages while bannerItems is empty.
     */
    private List<Integer> bannerResIds = null;
    private List<BannerItemDB> bannerItems = null;

    /**
     * RGB_565 uses 2 bytes per pixel instead of 4, and images are cached in memory and on disk;
     * placeholder drawables cover the loading, empty-URL and failure cases.
     */
    private DisplayImageOptions displayOptions;

    private OnBannerClickListener onItemClickListener;

    public BannerPagerAdatper() {
        bannerResIds = new ArrayList<Integer>();
        bannerItems = new ArrayList<BannerItemDB>();

        displayOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(R.drawable.wellebex_app_big_image_loading)
                .showImageForEmptyUri(R.drawable.wellebex_app_big_image_null)
                .showImageOnFail(R.drawable.wellebex_app_big_image_null).cacheInMemory(true).cacheOnDisk(true)
                .build();
    }

    /**
     * Clearing bannerItems as well is what lets getCount and instantiateItem fall back to the ids;
     * a null list leaves zero pages.
     */
    public void setImageResources(List<Integer> resIds) {
        bannerResIds.clear();
        bannerItems.clear();
        if (resIds != null) {
            bannerResIds.addAll(resIds);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * A null list leaves both lists empty, so the pager shows zero pages.
     */
    public void setBannerItems(List<BannerItemDB> items) {
        bannerItems.clear();
        bannerResIds.clear();
        if (items != null) {
            bannerItems.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnBannerClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        // The item list wins when it has entries; for example, no items and 2 resource ids give 2
        // pages.
        return bannerItems.size() == 0 ? bannerResIds.size() : bannerItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        // The layout is inflated without a parent and its root is cast straight to ImageView, so
        // the layout root must stay an ImageView.
        View imgView = inflater.inflate(R.layout.wellebex_item_main_banner, null);

        final ImageView imageView = (ImageView) imgView;

        if (this.bannerItems.size() == 0 && position < bannerResIds.size()) {
            // 显示默认图片
            imageView.setImageResource(bannerResIds.get(position));

            imageView.setOnClickListener(null);
        } else if (position < bannerItems.size()) {

            String cover = null;
            // A null entry leaves cover null, which makes the loader show the empty-URI drawable.
            if (bannerItems.get(position) != null) {
                cover = bannerItems.get(position).getCover();
            }
            ImageLoader.getInstance().displayImage(cover, imageView, displayOptions);

            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The item is read from the list at tap time, not captured when the page
                        // was built.
                        BannerItemDB item = bannerItems.get(position);
                        onItemClickListener.onBannerClick(item);
                    }
                }
            });
        }

        // The view itself is the page key, which isViewFromObject compares and destroyItem
        // removes.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes the pager rebuild all pages after
        // notifyDataSetChanged, so new data replaces the old pages.
        return POSITION_NONE;
    }

    /**
     * Receives the banner item behind a tapped page, which may be null if the list held a null
     * entry.
     */
    public interface OnBannerClickListener {
        public void onBannerClick(BannerItemDB item);
    }
}

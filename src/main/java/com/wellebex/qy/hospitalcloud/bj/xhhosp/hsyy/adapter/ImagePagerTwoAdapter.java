/*
 * Pages through a fixed array of drawable ids, one page each. A page is an inflated ImageView that
 * is added to the pager on creation and removed on destruction.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;

/** Banner pager over bundled drawables: one page a drawable id. */
public class ImagePagerTwoAdapter extends PagerAdapter {
	private final Activity activity;
	private final int[] banners;

	public ImagePagerTwoAdapter(Activity activity, int[] banners) {
		this.activity = activity;
		this.banners = banners;
	}

	@Override
	public int getCount() {
		// The array must not be null; an empty array gives a pager with no pages.
		return banners.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The cast requires the root of item_banner_image to be an ImageView. Inflating with false
		// adds the view only once, on the next line.
		ImageView imageView = (ImageView) activity.getLayoutInflater().inflate(R.layout.item_banner_image, container, false);
		imageView.setImageResource(banners[position]);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so a page matches its key by
		// identity.
		return view == object;
	}
}

/*
 * Pages through a list of prebuilt views, where each page is the view at its position, added to
 * and removed from the pager on demand. A null list is replaced by an empty one, so getCount
 * returns 0.
 */
package com.wellebex.inquiry.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	/**
	 * 存放View 的容器列表
	 */
	private List<View> views = null;

	public ViewPagerAdapter(List<View> views) {
		this.views = views;
		if (views == null) {
			this.views = new ArrayList<View>();
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Views are added or removed only when the container is a ViewPager. The view itself is
		// the page key, which is why isViewFromObject checks identity.
		if (container instanceof ViewPager){
			((ViewPager)container).removeView(views.get(position));
		}
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (container instanceof ViewPager){
			((ViewPager)container).addView(views.get(position));
		}
		return views.get(position);

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;

	}

}

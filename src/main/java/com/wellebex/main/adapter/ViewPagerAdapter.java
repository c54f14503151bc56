/*
 * Pages through a list of views built beforehand, with each view serving as its own page key. A
 * null list becomes an empty one, giving zero pages.
 */
package com.wellebex.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> views = null;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
        if (this.views == null) {
            this.views = new ArrayList<View>();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Pages are only attached to or detached from a ViewPager container; views stay in the
        // list, so a page can be shown again later.
        if (container instanceof ViewPager) {
            ((ViewPager) container).removeView(views.get(position));
        }
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (container instanceof ViewPager) {
            ((ViewPager) container).addView(views.get(position));
        }
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}

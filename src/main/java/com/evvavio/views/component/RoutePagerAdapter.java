/*
 * Supplies the transit result pager with one page per route, building each page's step list lazily
 * the first time the page is shown.
 */
package com.evvavio.views.component;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of the transit result list: each route's header from pageViews, with its steps added once.
 */
class RoutePagerAdapter extends PagerAdapter {
    final DXSubwayRouteTransitListView owner;

    RoutePagerAdapter(DXSubwayRouteTransitListView owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // A null page list yields an empty pager.
        return owner.pageViews == null ? 0 : owner.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = owner.pageViews.get(position);
        // pageViews and routes must line up by index. A page with exactly two children has only
        // its header, so the step view is added as a third child; later calls see three children
        // and skip it.
        if (page.getChildCount() == 2) {
            page.addView(owner.createPageView(owner.routes.get(position)));
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page view is kept, with its steps, so it can be added again.
        container.removeView((View) object);
    }
}

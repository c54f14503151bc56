// Stand-in for ViewPagerIndicator's TabPageIndicator (served only as an apklib), with the tab-style members the
// older shell calls: one tab per page title; a tap selects its page and the selected tab follows the pager.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class TabPageIndicator extends HorizontalScrollView {
    private final LinearLayout tabs;
    private ViewPager pager;
    private int leftBg = -1, midBg = -1, rightBg = -1, textColor, textSize = 18;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Backgrounds of the first, middle and last tab (-1: none), text colour (resource or colour) and size in sp. */
    public void setTabStyle(int left, int mid, int right, int color, int size) {
        leftBg = left;
        midBg = mid;
        rightBg = right;
        textColor = color;
        textSize = size;
        notifyDataSetChanged();
    }

    /** Gives the selected tab another title. */
    public void resetTab(String title) {
        if (pager != null && tabs.getChildCount() > pager.getCurrentItem()) {
            ((TextView) tabs.getChildAt(pager.getCurrentItem())).setText(title);
        }
    }

    /**
     * Unlike the library's TabPageIndicator, which throws IllegalStateException for a pager
     * without an adapter and replaces its page listener, this stub accepts a null adapter (leaving
     * no tabs) and adds one more listener on every call.
     */
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabs.removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            try {
                tab.setTextColor(getResources().getColorStateList(textColor));
            } catch (Exception e) {
                tab.setTextColor(textColor);
            }
            int bg = i == 0 ? leftBg : i == count - 1 ? rightBg : midBg;
            if (bg > 0) {
                tab.setBackgroundResource(bg);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        select(pager.getCurrentItem());
    }

    /**
     * Only marks the tabs selected, whereas the library also scrolls the selected tab into view.
     */
    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
        }
    }
}

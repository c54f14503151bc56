/*
 * Horizontal scroll view holding a LinearLayout of equally weighted TextView tabs, one per page of
 * the attached ViewPager's adapter. setViewPager registers a page listener and then builds the
 * tabs. On selection that listener recolours the tabs, and it forwards each callback to the
 * optional delegate. updateTabs colours each tab by whether it is the pager's current item and
 * applies the text size. onDraw paints dividers between the tabs and an indicator bar under the
 * current tab.
 */
package com.wellebex.ui.tabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** A row of tab titles for a ViewPager: a click selects the page, the selected title is coloured. */
public class PagerSlidingTabStrip extends HorizontalScrollView {
	private final LinearLayout tabs;
	private ViewPager pager;
	private int textColor = 0xFF666666;
	private int selectedTextColor = 0xFF333333;
	private int indicatorColor = 0xFF333333;
	private int indicatorHeight;
	private int dividerColor = 0x1A000000;
	private float textSize;
	private ViewPager.OnPageChangeListener delegate;
	private final Paint paint = new Paint();

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill viewport stretches the tab row to the strip's width, so the weight-1 tabs share
		// that width.
		setFillViewport(true);
		// Scroll views skip onDraw by default; this turns it on so the dividers and the indicator
		// are drawn.
		setWillNotDraw(false);
		// The indicator defaults to 2 dp, converted to pixels.
		indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
		tabs = new LinearLayout(context);
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// Selection updates the tabs before the delegate hears of it; scroll callbacks go straight
		// to the delegate.
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateTabs();
				if (delegate != null) {
					delegate.onPageSelected(position);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (delegate != null) {
					delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (delegate != null) {
					delegate.onPageScrollStateChanged(state);
				}
			}
		});
		// Tabs can be built only once the pager is set, because the titles come from its adapter.
		notifyDataSetChanged();
	}

	/** Rebuilds the tab titles from the pager's adapter, e.g. after its pages changed. */
	public void notifyDataSetChanged() {
		// Old tabs are dropped first, so with no pager or no adapter the strip ends up empty.
		tabs.removeAllViews();
		PagerAdapter adapter = pager == null ? null : pager.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The click only moves the pager; the tab colours follow when the pager's
					// onPageSelected fires.
					PagerSlidingTabStrip.this.pager.setCurrentItem(position);
				}
			});
			// Width 0 with weight 1 gives every tab the same width.
			tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		updateTabs();
	}

	public void setCurrentItem(int position) {
		if (pager != null) {
			pager.setCurrentItem(position);
		}
		// The tabs are also updated directly, since without a pager no page callback arrives.
		updateTabs();
	}

	public void setTextColorResource(int resId) {
		textColor = getResources().getColor(resId);
		updateTabs();
	}

	public void setSelectedTextColorResource(int resId) {
		selectedTextColor = getResources().getColor(resId);
		updateTabs();
	}

	/** Page changes are passed on to this listener after the tabs are updated. */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		delegate = listener;
	}

	public void setSelectedTextColor(int color) {
		selectedTextColor = color;
		updateTabs();
	}

	public void setIndicatorColor(int color) {
		indicatorColor = color;
		invalidate();
	}

	public void setIndicatorHeight(int height) {
		indicatorHeight = height;
		invalidate();
	}

	public void setDividerColor(int color) {
		dividerColor = color;
		invalidate();
	}

	/** Text size of the titles in pixels. */
	public void setTextSize(int px) {
		// At 0, the default, each TextView keeps its own size, because updateTabs applies only
		// sizes above 0.
		textSize = px;
		updateTabs();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = tabs.getChildCount();
		if (count == 0) {
			return;
		}
		int height = getHeight();
		paint.setColor(dividerColor);
		for (int i = 0; i < count - 1; i++) {
			View tab = tabs.getChildAt(i);
			// Each divider is 1 px wide at the right edge of every tab but the last, and spans the
			// middle half of the height, e.g. y 25..75 for a 100 px strip.
			canvas.drawRect(tab.getRight(), height / 4f, tab.getRight() + 1, height * 3 / 4f, paint);
		}
		// The pager's index is clamped to the last tab, so a pager ahead of a shorter tab list
		// still draws under a tab.
		View current = tabs.getChildAt(Math.min(pager == null ? 0 : pager.getCurrentItem(), count - 1));
		paint.setColor(indicatorColor);
		// The indicator runs along the bottom edge across the current tab's width.
		canvas.drawRect(current.getLeft(), height - indicatorHeight, current.getRight(), height, paint);
	}

	private void updateTabs() {
		// Without a pager the first tab counts as selected.
		int current = pager == null ? 0 : pager.getCurrentItem();
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			tab.setTextColor(i == current ? selectedTextColor : textColor);
			tab.setSelected(i == current);
			if (textSize > 0) {
				tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
		}
		// Redraws so the indicator follows the new selection.
		invalidate();
	}
}

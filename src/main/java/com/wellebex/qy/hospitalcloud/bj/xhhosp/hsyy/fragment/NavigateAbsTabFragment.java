/*
 * Abstract base for a fragment with a tab indicator above a ViewPager. onCreateView inflates the
 * layout, finds both views, applies a default tab style and then calls the onFinishInflate hook.
 * setup must come after that: it asks the subclass's getContentFactory for the pages, wraps them
 * in a PagerAdapter and links the indicator to the pager. The style setters all act on mTitleBar,
 * so they also need onCreateView to have run.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment;

import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseFragment;
import com.medutilities.PixValue;
import com.viewpagerindicator.TabPageIndicator;

import org.json.JSONObject;

/**
 * 带有头部的Tab
 *
 */
public abstract class NavigateAbsTabFragment extends BaseFragment {

	private ViewPager mPager;
	protected TabPageIndicator mTitleBar;
	/**
	 * Last fill mode applied, starting false, so setFillTab restyles only when the requested mode
	 * differs.
	 */
	private boolean mFillTab;

	public NavigateAbsTabFragment() {
	}

	/**
	 * Returns zero until setup installs an adapter.
	 */
	public int getTabCount() {
		PagerAdapter adapter = mPager.getAdapter();
		return (adapter != null) ? adapter.getCount() : 0;
	}

	/**
	 * Final, so subclasses hook in through onFinishInflate instead of overriding view creation.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
								   Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.tab_page, container, false);

		mPager = (ViewPager) v.findViewById(R.id.doc_content);
		mTitleBar = (TabPageIndicator) v.findViewById(R.id.title_bar);

		mTitleBar.setTabStyle(-1, -1, -1, R.color.tab_title_bg, 18);
		onFinishInflate();
		return v;
	}

	protected void onFinishInflate() {
	}

	public void resetTab(String desc) {
		mTitleBar.resetTab(desc);
	}

	public void setFillTab(boolean fill) {
		// XOR is true only when fill differs from the current mode, so repeating a value does
		// nothing. Fill mode uses the middle-button selector at both ends; the other mode uses the
		// left and right selectors and sets the padding to zero.
		if (mFillTab ^ fill) {
			mFillTab = fill;
			if (fill) {
				mTitleBar.setTabStyle(R.drawable.selector_mid_button, 0, R.drawable.selector_mid_button, R.color.tab_title_bg, 18);
			} else {
				mTitleBar.setTabStyle(R.drawable.selector_left_button, 0, R.drawable.selector_right_button, R.color.tab_title_bg, 18);
				int left;
				int top;
				int right;
				int bottom;
				left = top = right = bottom = (int) PixValue.dip.valueOf(15);
				mTitleBar.setPadding(0, 0, 0, 0);
			}
		}
	}

	/**
	 * Tries value as a resource id first and, if setBackgroundResource throws, uses it as a color
	 * instead.
	 */
	public void setTabBackground(int value) {
		try {
			mTitleBar.setBackgroundResource(value);
		} catch (Exception ex) {
			mTitleBar.setBackgroundColor(value);
		}
	}

	/**
	 * Requires the indicator's layout params to be MarginLayoutParams; the height and margins are
	 * applied in pixels as given.
	 */
	public void setTabHeightAndMargin(int height, int ml, int mt, int mr, int mb) {
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mTitleBar.getLayoutParams();
		mlp.leftMargin = ml;
		mlp.topMargin = mt;
		mlp.rightMargin = mr;
		mlp.bottomMargin = mb;
		mlp.height = height;
		mTitleBar.setLayoutParams(mlp);
	}

	public void setTabTextStyle(int textColor, int textSize) {
		mTitleBar.setTabStyle(-11, -1, -1, textColor, textSize);
	}

	protected abstract ContentFactory getContentFactory(JSONObject json);

	public void setup(JSONObject json) {

		// A null factory leaves the pager's adapter as it was. The page count is read once here,
		// so later changes to the factory's count are not seen.
		final ContentFactory factory = getContentFactory(json);
		if (factory != null) {
			final int count = factory.getCount();
			mPager.setAdapter(new PagerAdapter() {

				@Override
				public void destroyItem(ViewGroup container, int position, Object object) {
					container.removeView((View) object);
				}

				@Override
				public int getCount() {
					return count;
				}

				@Override
				public CharSequence getPageTitle(int position) {
					return factory.getTitle(position);
				}

				@Override
				public Object instantiateItem(ViewGroup container, int position) {
					// Each page view comes from the factory, is added to the container and is
					// returned as its own key, which isViewFromObject matches by identity.
					View v = factory.getView(position);
					container.addView(v);
					return v;
				}

				@Override
				public boolean isViewFromObject(View view, Object object) {
					return view == object;
				}
			});
			mTitleBar.setViewPager(mPager);
		}
	}

	/**
	 * Supplies the pages for setup: the page count, plus a tab title and a view for each position
	 * from 0 to count minus one.
	 */
	public interface ContentFactory {
		public int getCount();

		public String getTitle(int position);

		public View getView(int position);
	}
}

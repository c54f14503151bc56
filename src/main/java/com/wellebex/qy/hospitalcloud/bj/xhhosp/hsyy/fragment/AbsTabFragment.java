/*
 * Base for fragments that show pages in a ViewPager under a TabPageIndicator title bar.
 * onCreateView inflates tab_page, stores both views and then calls the onFinishInflate hook, so
 * subclasses can restyle the bar there. Pages arrive later: setup hands JSON to the subclass's
 * getContentFactory and wraps the returned ContentFactory in a PagerAdapter bound to the
 * indicator. Every other method touches mPager or mTitleBar, so each must run only after
 * onCreateView.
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

public abstract class AbsTabFragment extends BaseFragment{
	/**
	 * Supplies the page count, titles and views; the adapter asks for a fresh view each time the
	 * pager instantiates a page.
	 */
	public interface ContentFactory{
		public int getCount();
		public View getView(int tab);
		public String getTitle(int tab);
	}
	private ViewPager mPager;
	protected TabPageIndicator mTitleBar;
	/**
	 * Returns 0 until setup has installed an adapter.
	 */
	public int getTabCount(){
		PagerAdapter adapter=mPager.getAdapter();
		return adapter!=null?adapter.getCount():0;
	}
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.tab_page, container, false);
		mPager=(ViewPager) v.findViewById(R.id.doc_content);
		mTitleBar=(TabPageIndicator) v.findViewById(R.id.title_bar);
		mTitleBar.setTabStyle(-1, -1, -1, R.color.tab_title_bg, 18);
		onFinishInflate();
		return v;
	}
	protected void onFinishInflate(){}
	public void resetTab(String desc){
		mTitleBar.resetTab(desc);
	}
	/**
	 * Starts false, so calling setFillTab(false) before any true call changes nothing.
	 */
	private boolean mFillTab;
	public void setFillTab(boolean fill){
		// XOR is true only when the requested mode differs; the assignment inside the next
		// condition both stores and tests the new value.
		if(mFillTab^fill){
			if(mFillTab=fill){
				mTitleBar.setTabStyle(R.drawable.selector_mid_button, -1,R.drawable.selector_mid_button, R.color.tab_title_bg, 18);
			}
			else{
				mTitleBar.setTabStyle(R.drawable.selector_left_button, -1, R.drawable.selector_right_button, R.color.tab_title_bg, 18);
				int mm=(int) PixValue.dip.valueOf(15);
				mTitleBar.setPadding(mm, 0, mm, 0);
			}
		}
	}
	public void setTabBackground(int value){
		// If setBackgroundResource throws for this value, the same int is applied as a color
		// instead.
		try{ 
			mTitleBar.setBackgroundResource(value); 
		}
		catch(Exception e){
			mTitleBar.setBackgroundColor(value);
		}
	}
	public void setTabHeightAndMargin(int height,int ml,int mt,int mr,int mb){
		// The cast throws ClassCastException unless the bar's parent gives it margin layout
		// params.
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mTitleBar.getLayoutParams();
	    mlp.leftMargin=ml;
	    mlp.topMargin=mt;
	    mlp.rightMargin=mr;
	    mlp.bottomMargin=mb;
	    mlp.height=height;
	    mTitleBar.setLayoutParams(mlp); 
	}
	public void setTabTextStyle(int textColor,int textSize){
		mTitleBar.setTabStyle(-11, -1, -1, textColor, textSize);
	}
	public void setup(JSONObject json){
		final ContentFactory factory=getContentFactory(json);
		// A null factory leaves any earlier adapter and indicator binding in place.
		if(factory!=null){
			// Read once here; later changes to the factory's count are not seen by this adapter.
			final int count=factory.getCount();
			// Each page view is its own key: instantiateItem adds and returns it, isViewFromObject
			// compares by identity, and destroyItem removes it.
			mPager.setAdapter(new PagerAdapter(){
				@Override
				public void destroyItem(ViewGroup container, int position,
						Object object) {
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
	protected abstract ContentFactory getContentFactory(final JSONObject json);
}

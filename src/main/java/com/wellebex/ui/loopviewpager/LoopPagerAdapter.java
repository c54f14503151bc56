/*
 * Wraps a SimplePagerAdapter so a pager can scroll without end. It reports a very large page count
 * and maps each pager position onto the wrapped pages by remainder. Every other adapter call is
 * forwarded unchanged.
 */
package com.wellebex.ui.loopviewpager;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public class LoopPagerAdapter extends LoopPagerAdapter2{
	private SimplePagerAdapter adapter;
	private boolean infinite = true;


	public LoopPagerAdapter(SimplePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// For 3 real pages, position 7 maps to 7 % 3 = 1; the wrapped adapter must hold at least
		// one page, or the remainder divides by zero.
		int realPosition = position % adapter.getCount();
		adapter.destroyItem(container, realPosition, object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		adapter.finishUpdate(container);
	}

	@Override
	public int getCount() {
		// Only a non-infinite adapter with exactly one page reports a count of 1; every other case
		// reports Integer.MAX_VALUE.
		if (infinite) {
			return Integer.MAX_VALUE;
		} else {
			if (adapter.getCount() == 1)
				return 1;
			else
				return Integer.MAX_VALUE;
		}
	}

	public int getRealCount() {
		return adapter.getCount();
	}

	public int getRealItemPosition(Object object) {
		return adapter.getItemPosition(object);
	}

	@Override
	public int getItemPosition(Object object) {
		return adapter.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		int realPosition = position % adapter.getCount();
		return adapter.instantiateItem(container, realPosition);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return adapter.isViewFromObject(view, object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		adapter.restoreState(state, loader);
	}

	@Override
	public Parcelable saveState() {
		return adapter.saveState();
	}

	@Override
	public void startUpdate(ViewGroup container) {
		adapter.startUpdate(container);
	}

	public void setInfinite(boolean infinite) {
		this.infinite = infinite;
	}

	public interface PositionListener {
		void onPositionSelected(int currentPosition);
	}

	public void setPositionListener(PositionListener l) {
		adapter.setPositionListener(l);
	}

}

package com.wellebex.ui.loopviewpager;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The real pages behind a {@link LoopPagerAdapter}; tells its position listener which real page is
 * shown.
 */
public abstract class SimplePagerAdapter extends PagerAdapter {

    private LoopPagerAdapter.PositionListener positionListener;

    public void setPositionListener(LoopPagerAdapter.PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (positionListener != null) {
            positionListener.onPositionSelected(position);
        }
    }
}

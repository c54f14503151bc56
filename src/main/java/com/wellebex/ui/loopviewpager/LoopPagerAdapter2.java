package com.wellebex.ui.loopviewpager;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Adapter type of {@link MyViewPager}: a pager adapter whose pages repeat in a loop.
 */
public abstract class LoopPagerAdapter2 extends PagerAdapter {
}

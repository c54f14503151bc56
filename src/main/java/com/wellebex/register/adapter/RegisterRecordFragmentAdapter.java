/*
 * Pager adapter for a JazzyViewPager over a fixed list of fragments. Each instantiated object is
 * registered with the pager by position so the pager can find its view; destroyItem removes that
 * view before the base class detaches the fragment. isViewFromObject also matches views that
 * JazzyViewPager wraps in an OutlineContainer.
 */
package com.wellebex.register.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.wellebex.ui.jazzyviewpager.JazzyViewPager;
import com.wellebex.ui.jazzyviewpager.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：挂号记录adapter
 */

public class RegisterRecordFragmentAdapter extends FragmentPagerAdapter{

    private JazzyViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<Fragment>();

    public RegisterRecordFragmentAdapter(FragmentManager fm, JazzyViewPager viewPager, List<Fragment> fragments) {
        super(fm);
        this.viewPager = viewPager;
        this.fragments = fragments;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if(fragments == null){
            this.fragments = new ArrayList<Fragment>();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view the pager has mapped to this position, and only then lets
        // FragmentPagerAdapter detach the fragment.
        container.removeView(viewPager.findViewFromObject(position));
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size() ;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        // Records the object for its position; destroyItem relies on this mapping through
        // findViewFromObject.
        viewPager.setObjectForPosition(obj, position);
        return obj;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A wrapped page holds the fragment's view as its first child, so both plain and wrapped
        // views must be recognised.
        if (view instanceof OutlineContainer) {
            return object != null&&((OutlineContainer) view).getChildAt(0)==((Fragment)object).getView();
        } else {
            return object != null&&((Fragment)object).getView()==view;
        }
    }
}

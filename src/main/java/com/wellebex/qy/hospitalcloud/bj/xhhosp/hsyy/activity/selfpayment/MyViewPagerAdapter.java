package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** One page for each fragment of the list; no list gives no pages. */
public class MyViewPagerAdapter extends FragmentPagerAdapter {
	private final List<Fragment> fragments;

	public MyViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}
}

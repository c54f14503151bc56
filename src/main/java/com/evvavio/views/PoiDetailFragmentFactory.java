/*
 * Builds a PoiSearchFragment2, passes it the inherited params through enqueueMessage, and returns
 * it.
 */
package com.evvavio.views;

import androidx.fragment.app.Fragment;

import com.velsanix.map.factory.FragmentFactory;

public class PoiDetailFragmentFactory extends FragmentFactory {
	@Override
	public Fragment createFragment() {
		IndoorMapFragment fragment = new PoiSearchFragment2();
		fragment.enqueueMessage(params);
		return fragment;
	}
}

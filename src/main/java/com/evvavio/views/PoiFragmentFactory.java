/*
 * Creates a PoiSearchFragment, hands it this factory's params through enqueueMessage, and returns
 * it.
 */
package com.evvavio.views;

import androidx.fragment.app.Fragment;

import com.velsanix.map.factory.FragmentFactory;

public class PoiFragmentFactory extends FragmentFactory {
	
	@Override
	public Fragment createFragment() {
		IndoorMapFragment frgm = new PoiSearchFragment();
		frgm.enqueueMessage(params);
		return frgm;
	}
}

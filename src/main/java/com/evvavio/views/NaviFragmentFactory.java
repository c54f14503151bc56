/*
 * Creates a SelectPointFragment, queues this factory's params on it with enqueueMessage, and
 * returns it.
 */
package com.evvavio.views;

import androidx.fragment.app.Fragment;

import com.velsanix.map.factory.FragmentFactory;

public class NaviFragmentFactory extends FragmentFactory {
	
	@Override
	public Fragment createFragment() {
		IndoorMapFragment frgm = new SelectPointFragment();
		frgm.enqueueMessage(params);
		return frgm;
	}
}

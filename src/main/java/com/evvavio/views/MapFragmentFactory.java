/*
 * Creates a MapFragment typed as IndoorMapFragment and queues this factory's params on it through
 * enqueueMessage before returning it.
 */
package com.evvavio.views;

import androidx.fragment.app.Fragment;

import com.velsanix.map.factory.FragmentFactory;

public class MapFragmentFactory extends FragmentFactory {

	@Override
	public Fragment createFragment() {
		IndoorMapFragment mapFragment = new MapFragment();
		mapFragment.enqueueMessage(this.params);
		return mapFragment;
	}
	
}

/*
 * Creates a SimulateFragment typed as IndoorMapFragment and queues this factory's params on it
 * with enqueueMessage before returning it.
 */
package com.evvavio.views;

import androidx.fragment.app.Fragment;

import com.velsanix.map.factory.FragmentFactory;

public class SimulateFragmentFactory extends FragmentFactory {

    @Override
    public Fragment createFragment() {
        IndoorMapFragment mapFragment =  new SimulateFragment();
        mapFragment.enqueueMessage(this.params);
        return mapFragment;
    }

}

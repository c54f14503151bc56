/*
 * Factory that creates a NaviPanel, held as an IndoorMapFragment, queues the factory's params on
 * it and returns it.
 */
package com.evvavio.views;

import androidx.fragment.app.Fragment;

import com.velsanix.map.factory.FragmentFactory;

// Fragment 工厂类
public class BuildingFragmentFactory extends FragmentFactory {
    @Override
    public Fragment createFragment() {
        IndoorMapFragment fragment = new NaviPanel();
        fragment.enqueueMessage(params);
        return fragment;
    }
}

package com.evvavio.views;

import androidx.fragment.app.Fragment;

import com.velsanix.map.factory.FragmentFactory;

/**
 * Subway navigation page: a transit segment, shown by NaviMapFragment like a bus route.
 */
public class SubwayNaviFragmentFactory extends FragmentFactory {
    @Override
    public Fragment createFragment() {
        IndoorMapFragment fragment = new NaviMapFragment();
        fragment.enqueueMessage(params);
        return fragment;
    }
}

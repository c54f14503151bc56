/*
 * Factory that creates a SearchFragment, queues this factory's params on it through enqueueMessage
 * and returns it as a Fragment.
 */
package com.evvavio.views;

import androidx.fragment.app.Fragment;

import com.velsanix.map.factory.FragmentFactory;

// Fragment 工厂类
public class SearchFragmentFactory extends FragmentFactory {
    @Override
    public Fragment createFragment() {
        IndoorMapFragment fragment = new SearchFragment();
        fragment.enqueueMessage(this.params);
        return fragment;
    }
}

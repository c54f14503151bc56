/*
 * Factory that creates a RouteResultFragment, held as a BaseFragment2, queues this factory's
 * params on it and returns it as a Fragment.
 */
package com.evvavio.views;

import androidx.fragment.app.Fragment;

import com.velsanix.map.factory.FragmentFactory;
import com.velsanix.map.page.BaseFragment2;

// Fragment 工厂类
public class IndoorFragmentFactory extends FragmentFactory {
    @Override
    public Fragment createFragment() {
        BaseFragment2 fragment = new RouteResultFragment();
        fragment.enqueueMessage(this.params);
        return fragment;
    }
}

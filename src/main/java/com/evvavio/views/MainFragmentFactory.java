/*
 * Factory that creates a MapPageFragment, queues this factory's params on it through
 * enqueueMessage and returns it as a Fragment.
 */
package com.evvavio.views;

import androidx.fragment.app.Fragment;

import com.velsanix.map.factory.FragmentFactory;

// 创建具体的工厂类
public class MainFragmentFactory extends FragmentFactory {
    @Override
    public Fragment createFragment() {
        IndoorMapFragment fragment = new MapPageFragment();
        fragment.enqueueMessage(this.params);
        return fragment;
    }
}

/*
 * Factory that creates a DetailFragment, hands it this factory's params through enqueueMessage and
 * returns it as a Fragment.
 */
package com.evvavio.views;

import androidx.fragment.app.Fragment;

import com.velsanix.map.factory.FragmentFactory;

// 创建具体的工厂类
public class DetailFragmentFactory extends FragmentFactory {
    @Override
    public Fragment createFragment() {
        IndoorMapFragment fragment = new DetailFragment();
        fragment.enqueueMessage(this.params);
        return fragment;
    }
}

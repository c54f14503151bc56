/*
 * Hosts page fragments inside a RootContainerFragment that attach creates, so attach must run
 * first: every other method except onCommand and onDestroy uses pageStack. A page is shown by
 * switching the container to it. getOrCreateFragment reuses a child already tagged with the page
 * name and queues the new params on it. If no such child exists, it builds a fresh fragment from
 * the factory registered under that name.
 */
package com.velsanix.map.interfaces;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velsanix.map.factory.FactoryRegistry;
import com.velsanix.map.factory.FragmentFactory;
import com.velsanix.map.page.BaseFragment2;
import com.velsanix.map.page.RootContainerFragment;

public class BasePageHost {

    /**
     * Null until attach stores the hosting activity.
     */
    public FragmentActivity activity = null;
    protected RootContainerFragment pageStack = null;

    public void attach(FragmentActivity activity, Fragment mainFragment) {
        this.activity = activity;
        pageStack = new RootContainerFragment();
        pageStack.setRootFragment(mainFragment);
    }

    public boolean onCommand(String command, Bundle params) {
        return false;
    }

    public void pushFragment(Fragment fragment) {
        pageStack.switchTo(fragment);
    }

    // 打开多个界面的处理方法
    public Fragment getOrCreateFragment(String pageName, MapParams params) {

        // The cast below throws ClassCastException if the tagged child is not a BaseFragment2.
        Fragment fragment = pageStack.findChildByTag(pageName);
        if (fragment != null) {
            ((BaseFragment2) fragment).enqueueMessage(params);
            return fragment;
        }

        FragmentFactory factory = FactoryRegistry.getInstance().get(pageName);
        if (factory == null) {
            return null;
        }

        // The params are written onto the shared registry factory and stay there after
        // createFragment. The new fragment is prepared but not pushed, so the caller decides when
        // to show it.
        factory.params = params;
        fragment = factory.createFragment();
        ((BaseFragment2) fragment).onPrepare(null);

        return fragment;
    }

    public void pause() {
        pageStack.unlockAndCommit();
    }

    public void resume() {
        pageStack.lockAndGetTransaction();
    }

    public void onDestroy() {
    }

    public Fragment getCurrentFragment() {
        return pageStack;
    }

    public Fragment getTopFragment() {
        return pageStack.getCurrentFragment();
    }
}

/*
 * Base fragment factory whose fields carry a cache name, arguments, MapParams and two flags that
 * subclasses such as MapFactory read; this createFragment returns null.
 */
package com.velsanix.map.factory;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velsanix.map.interfaces.MapParams;

public class FragmentFactory {
    public String cacheName = "defaultNavitView";
    public Bundle args;
    public MapParams params;
    public boolean keepAlive = false;
    public boolean singleInstance = false;

    public FragmentFactory() {

    }

    public FragmentFactory(String name) {
        cacheName = name;
    }

    public Fragment createFragment() {
        return null;
    }
}

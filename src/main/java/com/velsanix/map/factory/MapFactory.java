/*
 * Builds or reuses a CordovaPageFragment keyed by a cache name in PageManager, with the page URL
 * taken from the request's MapParams or else the factory's baseUrl.
 */
package com.velsanix.map.factory;

import androidx.fragment.app.Fragment;

import com.velsanix.map.interfaces.PageManager;
import com.velsanix.map.page.CordovaPageFragment;

public class MapFactory extends FragmentFactory {
    public boolean autoRoute = false;
    public boolean showCurrentLocation = true;
    public String baseUrl = "map/init.html";

    /**
     * The no-argument form replaces the inherited default cache name with "defaultWebView"; the
     * named form keeps the given name.
     */
    public MapFactory() {
        this.cacheName = "defaultWebView";
        autoRoute = false;
        baseUrl = "map/init.html";
    }

    public MapFactory(String name) {
        super(name);
        baseUrl = "map/init.html";
        autoRoute = false;
    }

    public static MapFactory withUrl(String baseUrl) {
        MapFactory fact = new MapFactory();
        fact.baseUrl = baseUrl;
        return fact;
    }

    public static MapFactory withNameAndUrl(String name, String baseUrl) {
        MapFactory fact = new MapFactory(name);
        fact.baseUrl = baseUrl;
        return fact;
    }

    @Override
    public Fragment createFragment() {
        // Without params no fragment is made; "cacheName" and "baseUrl" entries must be Strings or
        // the casts below throw ClassCastException.
        if (params == null) return null;
        CordovaPageFragment fragment = null;
        String cacheName = (String) params.get("cacheName");
        if (cacheName == null || cacheName.length() == 0) {
            cacheName = this.cacheName;
        }
        Fragment cordovaPageFragment = PageManager.getInstance().getFragment(cacheName);
        String baseUrl = (String) params.get("baseUrl");
        if (baseUrl == null || baseUrl.length() == 0) {
            baseUrl = this.baseUrl;
        }
        // A new fragment copies the factory flags and is stored under cacheName; a cached one only
        // gets its pageUrl replaced, so later flag changes on the factory never reach it.
        if (cordovaPageFragment == null) {
            fragment = new CordovaPageFragment(baseUrl);
            fragment.loading = autoRoute;
            fragment.tag = cacheName;
            fragment.stopped = this.keepAlive;
            fragment.showLoading = this.singleInstance;
            fragment.active = this.showCurrentLocation;
            PageManager.getInstance().putFragment(cacheName, fragment);
        } else {
            fragment = ((CordovaPageFragment) cordovaPageFragment);
            ((CordovaPageFragment) fragment).pageUrl = baseUrl;
        }

        return fragment;
    }
}

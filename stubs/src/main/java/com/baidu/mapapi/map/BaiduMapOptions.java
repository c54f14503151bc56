package com.baidu.mapapi.map;

// Stand-in for the Baidu map SDK (not served): map view options; the tile-less stand-in shows no controls.
public class BaiduMapOptions {
    public BaiduMapOptions compassEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        return this;
    }
}

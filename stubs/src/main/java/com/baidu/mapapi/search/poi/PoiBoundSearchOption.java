package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLngBounds;

// Stand-in for the Baidu search SDK (not served): a place search request (the stand-in search finds none).
public class PoiBoundSearchOption {
    public PoiBoundSearchOption bound(LatLngBounds bound) {
        return this;
    }

    public PoiBoundSearchOption keyword(String keyword) {
        return this;
    }

    public PoiBoundSearchOption pageCapacity(int capacity) {
        return this;
    }

    public PoiBoundSearchOption pageNum(int num) {
        return this;
    }
}

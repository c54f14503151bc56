package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

// Stand-in for the Baidu search SDK (not served): a district's boundary; the stand-in's answers hold none.
public class DistrictResult extends SearchResult {
    DistrictResult(ERRORNO error) {
        super(error);
    }

    public List<List<LatLng>> getPolylines() {
        return null;
    }
}

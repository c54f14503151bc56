package com.baidu.mapapi.search.district;

import com.baidu.mapapi.search.core.SearchResult;

// Stand-in for the Baidu search SDK (not served): there is no search service here, so every district lookup is
// answered "not found" through the listener.
public class DistrictSearch {
    private OnGetDistrictSearchResultListener listener;

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    public void setOnDistrictSearchListener(OnGetDistrictSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchDistrict(DistrictSearchOption option) {
        if (listener != null) listener.onGetDistrictResult(new DistrictResult(SearchResult.ERRORNO.RESULT_NOT_FOUND));
    }

    public void destroy() {
        listener = null;
    }
}

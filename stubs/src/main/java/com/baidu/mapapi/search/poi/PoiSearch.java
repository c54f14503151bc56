package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

// Stand-in for the Baidu search SDK (not served): there is no search service here, so every place search is
// answered "not found" through the listener.
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchInCity(PoiCitySearchOption option) {
        notFound();
    }

    public void searchInBound(PoiBoundSearchOption option) {
        notFound();
    }

    private void notFound() {
        if (listener != null) listener.onGetPoiResult(new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND));
    }

    public void destroy() {
        listener = null;
    }
}

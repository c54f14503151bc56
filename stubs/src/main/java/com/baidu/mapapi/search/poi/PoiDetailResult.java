package com.baidu.mapapi.search.poi;

// Stand-in for the Baidu search SDK (not served): a place-search answer type the stand-in never sends.
public class PoiDetailResult {
}

/*
 * Bound to a page that was still loading when a pop was requested. When the page calls onStop,
 * this pops the top fragment and reports pageCount, captured before the pop, to the waiting
 * callback. The received params are ignored.
 */
package com.velsanix.map.interfaces;

class PopPageCallbackOne extends MapActionListener {
    final PageManager pageManager;
    private final MapActionListener callback;
    private final int pageCount;

    PopPageCallbackOne(PageManager manager, MapActionListener callback, int pageCount) {

        this.pageManager = manager;
        this.callback = callback;
        this.pageCount = pageCount;
    }

    @Override
    public void onStop(MapParams params) {
        pageManager.popFragment();
        if(callback != null) {
            MapParams params2 = new MapParams();
            params2.put("pageCount", pageCount);
            callback.onStop(params2);
        }

    }
}

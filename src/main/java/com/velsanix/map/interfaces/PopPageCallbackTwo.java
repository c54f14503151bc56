/*
 * Chosen by popPageInternal when its isAnimated flag is false. On the page's onStop it pops the
 * top fragment and passes the pre-pop pageCount to the waiting callback, ignoring the data it
 * receives.
 */
package com.velsanix.map.interfaces;

class PopPageCallbackTwo extends MapActionListener {
    final PageManager pageManager;
    private final MapActionListener callback;
    private final int pageCount;

    PopPageCallbackTwo(PageManager manager, MapActionListener callback, int pageCount) {

        this.pageManager = manager;
        this.callback = callback;
        this.pageCount = pageCount;
    }


    @Override
    public void onStop(MapParams data) {
        pageManager.popFragment();
        if(callback  != null) {
            MapParams params2 = new MapParams();
            params2.put("pageCount", pageCount);
            callback.onStop(params2);
        }
    }
}

package com.wellebex.refreshloadview;

/**
 *  加载列表时的回调
 */
public interface  OnLoadListener {
    /**
     * 当刷新或者需要加载第一页，或者需要重新加载的时候，需要重新加载数据
     * <p>
     * 加载到数据后，需要设置进Adapter并且跳用 {@link PagedRecyclerViewAdapter#notifyDataSetChanged()} 方法，并且加载失败之后，借口将不会继续回调该方法进行
     * 翻页。
     * </p>
     *
     * @param loadPageSize 本次要加载的数据量, 和设定的一致。
     * @param pageCounts   要加载的当前页
     * @param refresh      是否是加载第一页， 比如点击刷新，重新加载，或者第一次加载的时候为true
     */
    void onLoad(int loadPageSize, int pageCounts, boolean refresh);
}

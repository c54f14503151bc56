/*
 * Keeps the items of a paged list and works out which page to request next and whether more pages
 * remain. Both setters replace the list on refresh and append to it otherwise. The next page
 * number comes from the item count and the page size. canLoadMore combines a server total with a
 * has-more flag.
 */
package com.wellebex.refreshloadview;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据存储类，保存数据的数量，每页加载数量，当前加载到多少页数据返回。
 */
public class PageDataHolder<T> {

    private final int pageSize;
    private List<T> items = new ArrayList<>();

    private boolean serverHasMore = false; // 标记服务器上是否还有更多的数据

    private int totalCount;

    public PageDataHolder(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 设置新的数据集到PageDataHolder中，如果设置为刷新新的数据到列表，则会替换之前的数据，
     * 否则新的数据会追加到原数据集到后面。
     * 同时指定服务端返回的总条数。
     *
     * @param data     数据结果集合
     * @param count    服务端返回的条数
     * @param refresh  是否刷新数据
     */
    public void setPageData(List<T> data, int count, boolean refresh) {
        if (refresh) {
            items.clear();
        }
        if (data != null) {
            items.addAll(data);
        }
        // Only the total changes here; serverHasMore keeps whatever setPageDataWithFlag last
        // stored, and setPageDataWithFlag likewise leaves totalCount as it was.
        this.totalCount = count;
    }

    /**
     * 设置新的数据集到PageDataHolder中，如果设置为刷新新的数据到列表，则会替换之前的数据，
     * 否则新的数据会追加到原数据集到后面。
     * 同时指定服务端还有更多的数据标志。
     *
     * @param data             数据结果集合
     * @param serverHasMore    服务端是否有更多的数据
     * @param refresh          是否刷新数据
     */
    public void setPageDataWithFlag(List<T> data, boolean serverHasMore, boolean refresh) {
        if (refresh) {
            items.clear();
        }
        if (data != null) {
            items.addAll(data);
        }
        this.serverHasMore = serverHasMore;
    }

    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns the internal list itself, so changes made through it change the holder's data.
     */
    public List<T> getItems() {
        return items;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getPageCount(boolean refresh) {
        if (refresh) {
            return 1;
        } else {
            // Example: with pageSize 10 and 25 items, ceil(2.5)=3, plus 1, so page 4 is requested;
            // with no items the result is page 1.
            return (int) Math.ceil((float) items.size() / pageSize) + 1;
        }
    }

    public boolean isEmpty() {
        return items.size() == 0;
    }

    /**
     * Before any setter runs, totalCount is 0 and the flag is false, so no further page is
     * reported.
     */
    public boolean canLoadMore() {
        // 表述为:  服务器总条数大于当前内存中的数据条数  或者  服务端有更多数据
        return totalCount > items.size() || serverHasMore;
    }
}

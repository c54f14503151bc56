package com.wellebex.core.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表和它的状态
 */
public class PagedList<T> {

    /**
     * Page numbers start at 1; resetPage returns both counters here.
     */
    private static final int DEFAULT_START_PAGE = 1;

    /**
     * Only the field's starting value; the constructor always overwrites pageSize.
     */
    private static final int DEFAULT_PAGE_SIZE = 7;

    /**
     * 每页数量
     */
    private int pageSize = DEFAULT_PAGE_SIZE;

    /**
     * 当前页号
     */
    private int page = DEFAULT_START_PAGE;

    /**
     * 已提交的当前页号
     */
    private int committedPage = DEFAULT_START_PAGE;

    /**
     * 结束加载标志
     */
    private boolean reachedEnd = false;

    /**
     * 加载中标志
     */
    private boolean loading = false;

    /**
     * 数据列表
     */
    private List<T> items;

    /**
     * 构造方法
     *
     * @param pageSize 每页数量
     */
    public PagedList(int pageSize) {
        this.pageSize = pageSize;
        this.items = new ArrayList<>();
    }

    /**
     * 取得第一条记录
     *
     * @return the first <T> if it exists (nullable)
     */
    public T getFirstItem() {
        if (items == null || items.size() == 0) {
            return null;
        }
        return items.get(0);
    }

    /**
     * Get current page to load.
     *
     * @return current page will load or has loaded
     */
    public int getPage() {
        return page;
    }

    /**
     * Get datasource of paged list
     *
     * @return
     */
    public List<T> getItems() {
        // Returns the live list, so callers' changes edit this paged list directly.
        return items;
    }

    /**
     * Get item of this paged list
     *
     * @param index
     * @return
     */
    public T getItem(int index) {
        if (items != null && index >= 0 && index < items.size()) {
            return items.get(index);
        } else {
            return null;
        }
    }

    /**
     * Get size of datasource
     *
     * @return
     */
    public int size() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    /**
     * Get page size
     * @return
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * Reset current page and committed page
     */
    public void resetPage() {
        page = DEFAULT_START_PAGE;
        committedPage = DEFAULT_START_PAGE;
    }

    /**
     * Indicate this paged list reached end or not
     *
     * @return
     */
    public boolean isFinished() {
        // A null list counts as finished.
        return items == null || reachedEnd;
    }

    /**
     * Indicate this paged list empty or not
     *
     * @return
     */
    public boolean isEmpty() {
        return items == null || items.size() == 0;
    }

    /**
     * get last item in list
     *
     * @return last <T> if it exists (nullable)
     */
    public T getLastItem() {
        if (items == null || items.size() == 0) {
            return null;
        }
        return items.get(items.size() - 1);
    }

    /**
     * 回滚当前页号(加载失败的容错处理)
     */
    public void revertPage() {
        loading = false;
        page = committedPage;
    }

    /**
     * advance page number to next page (update current page)
     */
    public boolean advancePage() {
        if (isFinished()) {
            page++;
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取加载标志，成功取得后设置为加载中
     * @return 加载中，返回false，否则返回true
     * @hide
     */
    public boolean tryStartLoading() {
        // Refuses a second load while one is in flight.
        if (loading) {
            return false;
        } else {
            loading = true;
            return true;
        }
    }

    /**
     * 应用页面数据到列表
     *
     * @param newItems  页面数据数组
     * @param serverPageSize  页面数据大小
     * @param dataReset 是否替换列表
     * @hide
     */
    public void applyPage(List<T> newItems, int serverPageSize, boolean dataReset) {
        if (dataReset) {
            replaceItems(newItems);
        } else {
            appendItems(newItems);
        }
        // Compares the whole accumulated list, not just this page, e.g. 5 items with
        // serverPageSize 7 marks the end, 14 items does not.
        reachedEnd = (items.size() < serverPageSize);
        loading = false;
        // Commit the page only once its data is applied, so a later revertPage keeps it.
        committedPage = page;
    }

    /**
     * 添加数据
     * @param newItems
     */
    private void appendItems(List<T> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    /**
     * 替换数据
     * @param newItems
     */
    private void replaceItems(List<T> newItems) {
        // A null page clears the list and adds nothing.
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
    }
}

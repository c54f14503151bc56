package com.wellebex.core.adapter;

import java.util.List;

/**
 * 分页查询逻辑
 *
 * 跟踪当前页号和每页数量，产生加载更多事件，完成加载时更新当前加载页号。
 *
 * @param <T> paged list item data type
 */
public class PageLoader<T> {

    /**
     * 分页更新监听器
     */
    public interface PageListener {

        /**
         * Callback method for update page
         *
         * @param pageSize page size
         * @param page     page to load
         * @param isReload reset list before applying data
         */
        void onPageUpdate(int pageSize, int page, boolean isReload);
    }

    protected PagedList<T> list;

    private PageListener listener;

    public PageLoader(int pageSize) {
        list = new PagedList<T>(pageSize);
    }

    /**
     * Get internal <b>paged list</b> of current page loader
     *
     * @return
     */
    public PagedList<T> getList() {
        return this.list;
    }

    /**
     * Indicate this page loader reached end or not
     *
     * @return
     */
    public boolean isFinished() {
        return list.isFinished();
    }

    /**
     * Indicate this page loader is empty or not
     *
     * @return
     */
    public boolean isEmpty() {
        return list.isEmpty();
    }

    /**
     * 重置加载状态
     */
    public void resetLoad() {
        // Clears the loading flag and rolls the page back to the last committed one.
        list.revertPage();
    }

    /**
     * 重新加载数据
     */
    public void refresh() {
        if (tryBeginLoad()) {
            // Reset the page only after taking the loading flag, so a load in flight keeps its
            // page.
            list.resetPage();
            notifyListener(true);
        }
    }

    /**
     * 加载下一页
     */
    public void loadNext() {
        if (tryBeginLoad()) {
            if (list.advancePage()) {
                notifyListener(false);
            }
        }
    }

    /**
     * 开始加载数据，判断加载中标志
     *
     * @return 是否成功取得加载中标志
     */
    private boolean tryBeginLoad() {
        if (list == null) {
            return false;
        }
        return list.tryStartLoading();
    }

    /**
     * 通知分页数据监听器
     *
     * @param reload 刷新标志
     */
    private void notifyListener(boolean reload) {
        if (listener != null) {
            listener.onPageUpdate(list.getPageSize(), list.getPage(), reload);
        } else {
            // With nobody to load, release the loading flag at once so later calls are not
            // blocked.
            this.resetLoad();
        }
    }

    /**
     * 应用页面数据到列表
     *
     * @param items
     * @param serverPageSize
     * @param dataReset
     * @hide
     */
    public void applyPage(List<T> items, int serverPageSize, boolean dataReset) {
        // Commits the current page and clears the loading flag.
        list.applyPage(items, serverPageSize, dataReset);
    }

    /**
     * Set page loader listener
     *
     * @param listener
     */
    public void setListener(PageListener listener) {
        this.listener = listener;
    }
}

/*
 * Callback run to load the next page, given the footer asking for it.
 */
package com.wellebex.ui.loadmore;

public interface LoadMoreHandler {
    void onLoadMore(LoadMoreViewFooter loadMoreFooter);
}

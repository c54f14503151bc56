package com.wellebex.ui.loadmore;

import android.view.View;
import android.widget.AbsListView;

/**
 * Load-more state of a list: told when a page finished or failed, and wired to its handlers.
 */
public interface LoadMoreViewFooter {
    void onLoadComplete(boolean isOk, boolean hasMore);

    void onLoadError(int errorCode, String errorMsg);

    void setAutoLoadMore(boolean isAutoLoad);

    void setLoadMoreHandler(LoadMoreHandler loadMoreHandler);

    void setLoadMoreUIHandler(LoadMoreUIHandler loadMoreUIHandler);

    void setLoadMoreView(View view);

    void setOnScrollListener(AbsListView.OnScrollListener scrollListener);

    void setShowLoadingForFirstPage(boolean showLoading);
}

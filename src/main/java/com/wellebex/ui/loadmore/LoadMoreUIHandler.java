/*
 * Footer views implement these four state callbacks and expose their icon and text TextViews; each
 * callback receives the footer whose state changed.
 */
package com.wellebex.ui.loadmore;

import android.widget.TextView;

/**
 * The footer row's view of a load-more cycle.
 */
public interface LoadMoreUIHandler {
    void onLoading(LoadMoreViewFooter footer);

    void onLoadFinish(LoadMoreViewFooter footer, boolean isOk, boolean hasMore);

    void onWaitToLoadMore(LoadMoreViewFooter footer);

    void onLoadError(LoadMoreViewFooter footer, int errorCode, String errorMessage);

    TextView getFooterImageView();

    TextView getFooterTextView();
}

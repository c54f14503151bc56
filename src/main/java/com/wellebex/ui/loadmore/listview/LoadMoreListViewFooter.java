/*
 * Drives load-more for a ListView by installing its own scroll listener on the list. When
 * scrolling stops near the end, it either asks the LoadMoreHandler for the next page or, in manual
 * mode, tells the UI handler to wait for a tap. The loading, hasMore and failure flags decide
 * whether each request goes ahead. onLoadComplete and onLoadError reset those flags and pass the
 * outcome to the UI handler, and the footer view added to the list also starts a load when
 * clicked.
 */
package com.wellebex.ui.loadmore.listview;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.ui.loadmore.LoadMoreDefaultFooterView;
import com.wellebex.ui.loadmore.LoadMoreHandler;
import com.wellebex.ui.loadmore.LoadMoreUIHandler;
import com.wellebex.ui.loadmore.LoadMoreViewFooter;

public class LoadMoreListViewFooter extends LinearLayout implements
		LoadMoreViewFooter {

	private boolean hasMore = false;
    private boolean autoLoadMore = true;

    /**
     * Set by onLoadError; while it is true, scroll-triggered loads are skipped, and only
     * onLoadComplete clears it.
     */
    private boolean loadFailed = false;

    /**
     * Starts true so that, with showLoadingForFirstPage on, the first load can run before hasMore
     * is known.
     */
    private boolean loadSucceeded = true;

    private boolean loading;
    private boolean showLoadingForFirstPage = false;

    private LoadMoreUIHandler uiHandler;
	private LoadMoreHandler loadMoreHandler;
	/**
	 * The caller's listener, which the internal listener forwards to, because the list view holds
	 * only a single scroll listener.
	 */
	private AbsListView.OnScrollListener scrollListener;

	private ListView listView;
    private View footerView;

    public LoadMoreListViewFooter(Context context, ListView listView) {
    	super(context);
    	this.listView = listView;
    	initScrollListener();
	}

    private void initScrollListener() {
        final AbsListView.OnScrollListener listener = new AbsListView.OnScrollListener() {
			// The AbsListView is at the end of list
			private boolean atEnd = false;

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The caller's listener runs first, before the end check.
				if (scrollListener != null) {
					scrollListener.onScroll(view, firstVisibleItem,
							visibleItemCount, totalItemCount);
				}

                // when scroll to pre last item, we load more data.
				if (firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
					// With 20 items, first visible 15 and 4 visible, 15 + 4 = 19 meets 20 - 1, so
					// showing the last or second-to-last item counts as the end.
					atEnd = true;
				} else {
					atEnd = false;
				}
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollListener != null) {
					scrollListener.onScrollStateChanged(view, scrollState);
				}

                //load more only when scrolling stopped at end
				if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						|| !atEnd) {
					return;
				}

                tryLoadMore();
			}
		};
        if (footerView != null) {
            listView.addFooterView(footerView);
        }
        listView.setOnScrollListener(listener);
    }

    private void tryLoadMore() {
        //加载错误。
        if (loadFailed) return;

        if (autoLoadMore) {
            loadMore();
        } else {
            //如果有更多，显示更多
            if (hasMore && uiHandler != null) {
				uiHandler.onWaitToLoadMore(this);
            }
        }
    }

    /**
     * Sets loading before any callback, so repeated triggers are ignored until onLoadComplete,
     * onLoadError or setIsLoading(false) clears it.
     */
    private void loadMore() {
        if (loading) return;

        // Goes ahead when more data exists, or when the last load succeeded and first-page loading
        // is on, even though hasMore is still false.
        if (!hasMore && !(loadSucceeded && showLoadingForFirstPage)) {
            return;
        }
        loading = true;

		if (uiHandler != null) {
			uiHandler.onLoading(this);
		}

        if (loadMoreHandler != null) {
            loadMoreHandler.onLoadMore(this);
        }
    }

    @Override
    public void onLoadComplete(boolean isOk, boolean hasMore) {
        loadFailed = false;       //（如果上一次加载失败，则把加载失败置为false）
        loadSucceeded = isOk;
        loading = false;
        this.hasMore = hasMore;
        if (uiHandler != null) {
            uiHandler.onLoadFinish(this, isOk, hasMore);
        }
    }


    @Override
    public void onLoadError(int errorCode, String errorMsg) {
        loading = false;
        //（加载失败置为true）
        loadFailed = true;

		if (uiHandler != null) {
			uiHandler.onLoadError(this, errorCode, errorMsg);
		}
    }
    
    /**
     * Needs a UI handler to have been set, because the call goes straight to it.
     */
    public TextView getFooterImageView(){
    	return uiHandler.getFooterImageView();
    }
    
    public TextView getFooterTextView(){
    	return uiHandler.getFooterTextView();
    }

    public void useDefaultFooterWithResId(int resId) {
        LoadMoreDefaultFooterView defaultFooterView = new LoadMoreDefaultFooterView(getContext(), resId);
        defaultFooterView.setVisibility(GONE);
        setLoadMoreView(defaultFooterView);
        setLoadMoreUIHandler(defaultFooterView);
    }

    public void setCustomFooter(View customFooterView) {
        customFooterView.setVisibility(GONE);
        setLoadMoreView(customFooterView);
        if (customFooterView instanceof LoadMoreUIHandler) {
            setLoadMoreUIHandler((LoadMoreUIHandler) customFooterView);
        }
    }

	public void useDefaultFooter() {
        LoadMoreDefaultFooterView defaultFooterView = new LoadMoreDefaultFooterView(getContext());
		defaultFooterView.setVisibility(GONE);
		setLoadMoreView(defaultFooterView);
		setLoadMoreUIHandler(defaultFooterView);
	}


    @Override
    public void setAutoLoadMore(boolean isAutoLoad) {
    	autoLoadMore = isAutoLoad;
    }

    public void setIsLoading(boolean isLoading) {
        this.loading = isLoading;
    }


	@Override
	public void setLoadMoreHandler(LoadMoreHandler loadMoreHandler) {
		this.loadMoreHandler = loadMoreHandler;
	}

	@Override
	public void setLoadMoreUIHandler(LoadMoreUIHandler loadMoreUIHandler) {
		uiHandler = loadMoreUIHandler;
	}

	@Override
	public void setLoadMoreView(View view) {
        // With no list view the footer view is only stored; it is not attached to a list or made
        // clickable.
        if (listView == null) {
            footerView = view;
            return;
        }
        // The previous footer is removed first, so the list never holds two footers.
        if (footerView != null) {
            listView.removeFooterView(footerView);
        }
        footerView = view;
        // A click calls loadMore directly, so a tap works in manual mode and is not blocked by
        // loadFailed.
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        listView.addFooterView(footerView);
	}


	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}


	@Override
	public void setShowLoadingForFirstPage(boolean showLoading) {
		this.showLoadingForFirstPage  = showLoading;
	}
    
}

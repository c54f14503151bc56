package com.wellebex.medclientuikit.pulltorefreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Stand-in for the Android-PullToRefresh library (handmark) the older shell kept under this package (not served):
 * a pull-down frame (SwipeRefreshLayout) around the refreshable view; pull-down and reaching the end call the
 * OnRefreshListener2 until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends SwipeRefreshLayout {

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The pull header's text. */
    public interface ILoadingLayout {
        void setLastUpdatedLabel(CharSequence label);
    }

    protected final T mRefreshableView;
    private OnRefreshListener2<T> listener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshableView = createRefreshableView(context);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.setOnRefreshListener(() -> {
            if (listener != null) listener.onPullDownToRefresh(this);
        });
    }

    protected abstract T createRefreshableView(Context context);

    public abstract ILoadingLayout getLoadingLayoutProxy();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** The view shows its start (can't scroll further up). */
    public boolean isTop() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    /** The view shows its end (can't scroll further down). */
    public boolean isBottom() {
        return !mRefreshableView.canScrollVertically(1);
    }

    /** The user has scrolled to the end: the pull-up refresh. */
    protected void onReachedEnd() {
        if (listener != null && !isRefreshing()) {
            setRefreshing(true);
            listener.onPullUpToRefresh(this);
        }
    }

    public void onRefreshComplete() {
        setRefreshing(false);
    }
}

/*
 * Adds pull-to-refresh and paging to a RecyclerView that it finds among its children or creates
 * itself. The caller's PagedRecyclerViewAdapter is wrapped in a LoadRecyclerAdapter, which adds
 * headers, footers and an empty view. Scroll callbacks run checkLoadMore, which asks the adapter's
 * PageDataHolder whether more data exists and calls loadData near the end of the list. loadData
 * sets a loading flag and passes the page size and page number to the OnLoadListener. The flag
 * blocks further loads until the paged adapter reports a change, which calls resetLoadState.
 * Refresh gestures and autoRefresh go through the same loadData with refresh set to true.
 */
package com.wellebex.refreshloadview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wellebex.swiperefreshloadview.R;

import java.util.ArrayList;

public class SwipeRefreshLoadView extends HoldViewSwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * 列表单项被点击的回调
     */
    public interface OnItemClickListener {
        /**
         * 当列表单项被点击时回调
         *
         * @param parent   The parent view where the click happened.
         * @param view     The view within the parent that was clicked (this will be a view provided by the adapter)
         * @param position The position of the view in the adapter.
         * @param id       The row id of the item that was clicked.
         */
        void onItemClick(ViewGroup parent, View view, int position, long id);
    }

    private PagedRecyclerViewAdapter pagedAdapter;
    private LoadRecyclerAdapter loadAdapter;
    private View emptyView;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    private ArrayList<View> headerViews;
    private ArrayList<View> footerViews;

    // 用于定位列表底部加载事件
    private float touchDownY;
    /**
     * Holds the last Y seen during a move. checkLoadMore proceeds only when this is above
     * touchDownY, that is, when the finger has moved upward.
     */
    private float touchMoveY;
    private int lastVisiblePosition;
    /**
     * Reused buffer for the per-span positions of a StaggeredGridLayoutManager.
     */
    private int[] lastPositions;

    private OnLoadListener onLoadListener;

    private int loadingColor;
    private int emptyViewResId;
    private int recyclerViewId;
    private OnItemClickListener itemClickListener;

    /**
     * Set when a load starts and cleared only in resetLoadState; while it is set, loadData and
     * autoRefresh return without doing anything.
     */
    private boolean loading;
    private int dividerResId;
    private int dividerHeight;

    /**
     * Only onChanged is overridden, so only whole-data-set notifications from the caller's adapter
     * reach the wrapper.
     */
    RecyclerView.AdapterDataObserver innerAdapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (loadAdapter != null) {
                loadAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Registered through the paged adapter's own registerDataObserver. Each notification there
     * ends the current load and clears both the refresh spinner and the footer loading state.
     */
    RecyclerView.AdapterDataObserver pagedAdapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            resetLoadState();
        }
    };

    /**
     * 是否允许下拉刷新，默认是打开的
     */
    private boolean refreshEnabled = true;

    public SwipeRefreshLoadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * Precondition: positions must be non-empty, or positions[0] throws. Example: {7, 12, 9} gives
     * 12.
     */
    private int findMaxValue(int[] positions) {
        int max = positions[0];
        for (int i = 0; i < positions.length; i++) {
            if (positions[i] > max) {
                max = positions[i];
            }
        }
        return max;
    }

    /**
     * Looks up recyclerViewId first, which searches descendants, and ignores any exception from
     * that lookup. With no id or no match, it returns the first direct child that is a
     * RecyclerView, or null.
     */
    private RecyclerView findRecyclerView() {
        if (recyclerViewId != 0) {
            RecyclerView foundView = null;
            try {
                foundView = findViewById(recyclerViewId);
            } catch (Throwable e) {
                // ignore
            }
            if (foundView != null) {
                return foundView;
            }
        }
        int childCount = getChildCount();
        if (childCount == 0) {
            return null;
        }
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof RecyclerView) {
                return (RecyclerView) childAt;
            }
        }
        return null;
    }

    /**
     * Only the load-more path turns on the footer state through setLoading; a refresh relies on
     * the swipe spinner instead. The flag is set before the listener runs, so the guard above
     * rejects any further call until resetLoadState.
     */
    private void loadData(boolean refresh) {
        if (loading || pagedAdapter == null) {
            return;
        }
        if (!refresh) {
            setLoading(true);
        }
        loading = true;
        if (onLoadListener != null) {
            PageDataHolder pageStore = pagedAdapter.getPageStore();
            int pageSize = pageStore.getPageSize();
            // This is page 1 on refresh, and otherwise the page after those already held (see
            // PageDataHolder.getPageCount).
            int pageNumber = pageStore.getPageCount(refresh);
            onLoadListener.onLoad(pageSize, pageNumber, refresh);
        }
    }

    private void performAutoRefresh(){
        autoRefresh();
    }

    /**
     * The list is created lazily and kept, so views added before setAdapter are handed to the
     * wrapper when it is built.
     */
    public void addFooterView(View view) {
        if (footerViews == null) {
            footerViews = new ArrayList<>();
        }
        footerViews.add(view);
        if (loadAdapter != null) {
            loadAdapter.setFooterViews(footerViews);
        }
    }

    public void addHeaderView(View view) {
        if (headerViews == null) {
            headerViews = new ArrayList<>();
        }
        headerViews.add(view);
        if (loadAdapter != null) {
            loadAdapter.setHeaderViews(headerViews);
        }
    }

    /**
     * recyclerview 官方设置装饰器的方法
     */
    public void addItemDecoration(@NonNull RecyclerView.ItemDecoration itemDecoration) {
        if (recyclerView != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * recyclerview 官方设置装饰器的方法
     */
    public void addItemDecorationAt(@NonNull RecyclerView.ItemDecoration itemDecoration, int index) {
        if (recyclerView != null) {
            recyclerView.addItemDecoration(itemDecoration, index);
        }
    }

    /**
     * Start an auto refresh after a short delay
     */
    public void startAutoRefresh() {
        // Runs after 300 ms; autoRefresh then skips the call if a load or refresh is already
        // running.
        postDelayed(this::performAutoRefresh,300);
    }

    /**
     * @return the wrapping adapter that holds headers, footers and the empty view
     */
    public LoadRecyclerAdapter getAdapter() {
        return loadAdapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Are we allowed to pull-to-refresh?
     *
     * @return true if refreshing is allowed
     */
    @Override
    public boolean isEnabled() {
        // Pull-to-refresh is allowed only when both the base view's enabled state and
        // refreshEnabled are true.
        return super.isEnabled() && refreshEnabled;
    }

    protected void initAttributes(AttributeSet set) {
        TypedArray typedAttr = getContext().obtainStyledAttributes(set, R.styleable.SwipeRefreshLoadView);
        loadingColor = typedAttr.getColor(R.styleable.SwipeRefreshLoadView_loadingColor, 0);
        // A color of 0, including an explicitly transparent one, is replaced with the primary
        // color resource.
        if (loadingColor == 0) {
            loadingColor = getResources().getColor(R.color.wellebex_app_color_primary);
        }
        emptyViewResId = typedAttr.getResourceId(R.styleable.SwipeRefreshLoadView_emptyViewResId, 0);
        recyclerViewId = typedAttr.getResourceId(R.styleable.SwipeRefreshLoadView_recyclerViewId, 0);
        dividerResId = typedAttr.getResourceId(R.styleable.SwipeRefreshLoadView_divider, 0);
        // The divider settings are only read here; onFinishInflate adds a DividerDecoration when
        // either one is nonzero.
        dividerHeight = typedAttr.getDimensionPixelOffset(R.styleable.SwipeRefreshLoadView_dividerHeight, 0);
        typedAttr.recycle();
    }

    public boolean isAtBottom() {
        // True when the list cannot scroll further down; false when there is no list.
        return recyclerView != null && !recyclerView.canScrollVertically(1);
    }

    //滚动监听
    public void checkLoadMore() {

        // Runs only when there is an adapter and the last recorded move lies above the touch-down
        // point, e.g. down at y=500 and moved to y=300. It then stops early if the page store
        // reports no more data.
        if (pagedAdapter != null && !(touchMoveY >= touchDownY)) {
            if (!pagedAdapter.getPageStore().canLoadMore()) {
                return;
            }
            RecyclerView.LayoutManager clm = layoutManager;
            // 寻找最后一个可见的的position 位置
            if (clm instanceof LinearLayoutManager) // 如果是LinearLayoutManager
            {
                LinearLayoutManager llm = (LinearLayoutManager) clm;
                lastVisiblePosition = llm.findLastVisibleItemPosition();
            } else if (clm instanceof GridLayoutManager) // 如果是GridLayoutManager
            {
                GridLayoutManager glm = (GridLayoutManager) clm;
                lastVisiblePosition = glm.findLastVisibleItemPosition();
            } else if (clm instanceof StaggeredGridLayoutManager) // 如果是StaggeredGridLayoutManager
            {
                StaggeredGridLayoutManager stgGridLayoutManager = ((StaggeredGridLayoutManager) clm);
                // Sized by the span count and reused while that count stays the same.
                if (lastPositions == null || lastPositions.length != stgGridLayoutManager.getSpanCount()) {
                    lastPositions = new int[stgGridLayoutManager.getSpanCount()];
                }
                // The largest last-visible position across all spans is taken as the list's last
                // visible item.
                stgGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                lastVisiblePosition = findMaxValue(lastPositions);
                stgGridLayoutManager.findFirstCompletelyVisibleItemPositions(lastPositions);
            } else {
                // An unknown layout manager leaves the decision to the isAtBottom test below.
                lastVisiblePosition = -1;
            }
            // 已滚动到底部或最后一项可见时加载下一页
            // All header views share one row of the wrapper, ahead of the data rows.
            if (lastVisiblePosition == -1 && isAtBottom() || lastVisiblePosition - (loadAdapter.hasHeaders() ? 1 : 0) >= (pagedAdapter.getItemCount() - 1)) {
                // Because && binds before ||, this loads in two cases. One is when the manager is
                // unknown and the list is at the bottom. The other is when the last visible row,
                // less one if there are headers, reaches the last data item. Example: with 20
                // items and headers, position 20 gives 19 >= 19.
                loadData(false);
            }
        }
    }

    /**
     * The list is pushed to the wrapper even when the view was not in it, so the wrapper always
     * holds the current list.
     */
    public void removeFooterView(View view) {
        if (footerViews != null) {
            footerViews.remove(view);
        }
        if (loadAdapter != null) {
            loadAdapter.setFooterViews(footerViews);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (loadingColor != 0) {
            setColorSchemeColors(loadingColor);
        }
        // The list must exist before the setters below run, because each forwards its value only
        // when recyclerView is non-null.
        recyclerView = findRecyclerView();
        if (recyclerView == null) {
            recyclerView = new RecyclerView(getContext());
            addView(recyclerView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setOverScrollMode(OVER_SCROLL_NEVER);//去掉滚动到顶部和底部的边界水波特效
        setFadingEdgeLength(0);//去掉滚动到顶部和底部的边界颜色渐变
        // Always installs a LinearLayoutManager here, replacing any manager already on a found
        // RecyclerView. Callers can change it afterwards through setLayoutManager.
        setLayoutManager(new LinearLayoutManager(getContext()));//默认布局管理
        if (dividerResId != 0 || dividerHeight != 0) {
            recyclerView.addItemDecoration(new DividerDecoration(getContext(), dividerResId, dividerHeight));
        }
        // API 23 and above use the view-level scroll-change callback; older versions use the
        // deprecated RecyclerView scroll listener. Both run checkLoadMore on every scroll.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    checkLoadMore();
                }
            });
        } else {
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    checkLoadMore();
                }
            });
        }
        setOnRefreshListener(this); //刷新监听
    }

    /**
     * Records touch positions for checkLoadMore and always leaves the interception decision to the
     * base class.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                touchMoveY = ev.getY();
                break;
            case MotionEvent.ACTION_DOWN:
                touchDownY = ev.getY();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    public void removeHeaderView(View view) {
        if (headerViews != null) {
            headerViews.remove(view);
        }
        if (loadAdapter != null) {
            loadAdapter.setHeaderViews(headerViews);
        }
    }

    /**
     * Called from pagedAdapterObserver. It clears the flag, the spinner and the footer state
     * together, so the next refresh or page load can start.
     */
    public void resetLoadState() {
        loading = false;
        setRefreshing(false);
        setLoading(false);
    }

    public void autoRefresh() {
        if (loading || isRefreshing()) {
            return;
        }
        // The spinner is shown first because loadData(true) sets no loading indicator itself.
        setRefreshing(true);
        loadData(true);
    }

    /**
     * 设置list的Adapter，内部会用 LoadRecyclerAdapter 包装，包装后的 adapter 可通过 {@link #getAdapter()} 获取
     */
    public void setAdapter(@Nullable PagedRecyclerViewAdapter adapter) {
        // Each call registers both observers on the new adapter and builds a new wrapper. The
        // header and footer lists collected so far are passed into it.
        pagedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(innerAdapterObserver);
            adapter.registerDataObserver(pagedAdapterObserver);
            loadAdapter = new LoadRecyclerAdapter(adapter, headerViews, footerViews);
            loadAdapter.setBackgroundColor(loadingColor);
            loadAdapter.setItemClickListener(itemClickListener);
            if (emptyView == null && emptyViewResId != 0) {
                // Inflated once with no parent and reused by later setAdapter calls; a view set
                // earlier through setEmptyView takes its place.
                emptyView = LayoutInflater.from(getContext()).inflate(emptyViewResId, null, false);
            }
            loadAdapter.setEmptyView(emptyView);
        } else {
            // A null adapter also clears the wrapper, so the RecyclerView is left with no adapter.
            this.loadAdapter = null;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(loadAdapter);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        if (loadAdapter != null) {
            loadAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void setFadingEdgeLength(int length) {
        super.setFadingEdgeLength(length);
        // Forwards to the list once it exists; earlier calls reach only the base view.
        if (recyclerView != null) {
            recyclerView.setFadingEdgeLength(length);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // checkLoadMore reads this field, not the RecyclerView's own manager, to find the last
        // visible position.
        this.layoutManager = layoutManager;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    public void setLoading(boolean loading) {
        if (loadAdapter != null) {
            // Passes the flag to the wrapper's load-more state; before setAdapter there is nothing
            // to update.
            loadAdapter.setLoadMoreEnabled(loading);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        // Kept so that setAdapter can apply it to a wrapper built later.
        this.itemClickListener = itemClickListener;
        if (loadAdapter != null) {
            loadAdapter.setItemClickListener(itemClickListener);
        }
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        super.setOverScrollMode(overScrollMode);
        // Forwards to the list once it exists; earlier calls reach only the base view.
        if (recyclerView != null) {
            recyclerView.setOverScrollMode(overScrollMode);
        }
    }

    /**
     * 控制是否允许下拉刷新，默认是打开的
     *
     * @param refreshEnabled 需要关闭可以传false
     */
    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
        // Pushes the requested state into the base layout's enabled flag.
        setEnabled(refreshEnabled);
    }
}

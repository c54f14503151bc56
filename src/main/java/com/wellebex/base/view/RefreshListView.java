/*
 * Wraps the first child list of this LinearLayout in a SwipeRefreshLayout after XML inflation. It
 * can also put an empty view inside a second SwipeRefreshLayout, so pulling still works when the
 * list has no items. One OnRefreshListener, kept in refreshListener, is shared by both layouts and
 * is also called directly by startRefresh. Starting, stopping and enabling act on both layouts
 * together, and isRefreshing reports true when either spinner shows; the caller ends a refresh
 * with stopRefresh.
 */
package com.wellebex.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wellebex.base.R;
import com.wellebex.core.app.AppManager;

/**
 * Description<br>  刷新的列表
 */

public class RefreshListView extends LinearLayout {

    /**
     * Created in onFinishInflate. It is null before that, or when the first child is not an
     * AbsListView, and most methods use it without a check.
     */
    private SwipeRefreshLayout refreshLayout;
    private SwipeRefreshLayout emptyRefreshLayout;
    private AbsListView listView;

    /**
     * Kept so that startRefresh, and an empty layout created later, use the same listener.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    //加载更多布局的参数
    int loadingColor = 0;
    /**
     * Both fields are set in the constructor and read in onFinishInflate, which runs after it.
     */
    int emptyViewResId = 0;

    public RefreshListView(Context context) {
        this(context, null);
    }

    /**
     * 将子布局listview 包起来变成SwipeRefreshLayout 包 listview 的嵌套模式
     */
    private void wrapListView(int loadingColor) {
        // Only the first child is used; removeAllViews below discards the rest.
        if (getChildAt(0) != null && getChildAt(0) instanceof AbsListView) {

            listView = (AbsListView) getChildAt(0);
            refreshLayout = new SwipeRefreshLayout(getContext());
            // Captured before removal so that the wrapper keeps the list's size.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            if (loadingColor != 0) {
                //正常状态下的SwipeRefreshLayout 的旋转颜色，如果为0则不设置
                refreshLayout.setColorSchemeColors(loadingColor);
            }

            // The list must leave this view before the refresh layout can take it as a child.
            removeAllViews();
            refreshLayout.addView(listView);
            // empty view 转到refresh layout中，使得在没有数据情况下也能下拉刷新
            if (emptyViewResId != 0) {
                try {
                    View emptyView = LinearLayout.inflate(getContext(), emptyViewResId, null);
                    // The empty layout goes in at index 0 before the wrapper is added, so it ends
                    // up first.
                    setEmptyView(emptyView, params);
                } catch (Exception e) {
                    AppManager.getInstance().getLogger().logException(e);
                }
            }
            addView(refreshLayout, params);
            invalidate();
        } else {
            AppManager.getInstance().getLogger().logError("未设置子布局");
        }

    }

    /**
     * Runs startRefresh 300 ms later on the calling thread's looper, which Handler() needs to
     * exist.
     */
    public void refreshDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        }, 300);
    }


    /**
     * 因为本控件会在 listview的基础上套嵌一层SwipeRefreshLayout作为空布局控件。
     * 所以会有一种情况，getCount()>0时，emptyRefreshLayout不空
     */
    public boolean hasEmptyView() {
        return emptyRefreshLayout != null;
    }

    /**
     * True when either spinner is showing, so a refresh started from the empty layout also blocks
     * startRefresh.
     */
    public boolean isRefreshing() {
        if (
                refreshLayout.isRefreshing() ||
                        (emptyRefreshLayout != null
                                && emptyRefreshLayout.isRefreshing())) {
            return true;
        }
        return false;
    }


    /**
     * A null view returns early and keeps any current empty view. Otherwise the old layout is
     * unlinked from the list before it is removed.
     */
    public void setEmptyView(@NonNull View emptyView, @Nullable ViewGroup.LayoutParams params) {
        if (emptyView == null) {
            return;
        }
        if (emptyRefreshLayout != null) {
            listView.setEmptyView(null);
            removeView(emptyRefreshLayout);
            emptyRefreshLayout = null;
        }

        ScrollView emptyScrollView = new ScrollView(getContext());
        emptyScrollView.addView(emptyView);

        //下拉无数据时能有正常下拉功能
        emptyRefreshLayout = new SwipeRefreshLayout(getContext());
        // The stored listener is used because this layout may be created after
        // setOnRefreshListener. If that method has not been called yet, the listener is null here.
        emptyRefreshLayout.setOnRefreshListener(refreshListener);
        if (loadingColor != 0) {
            emptyRefreshLayout.setColorSchemeColors(loadingColor);
        }

        emptyRefreshLayout.addView(emptyScrollView);
        addView(emptyRefreshLayout, 0, params == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) : params);
        // The list then switches between itself and this layout depending on whether its adapter
        // is empty.
        listView.setEmptyView(emptyRefreshLayout);

        invalidate();
    }

    /**
     * setRefreshing(true) does not notify the listener, so onRefresh is called here. The guard
     * keeps it from firing twice.
     */
    public void startRefresh() {
        if (isRefreshing()) {
            return;
        }
        refreshLayout.setRefreshing(true);
        if (emptyRefreshLayout != null) {
            emptyRefreshLayout.setRefreshing(true);
        }

        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Only stops the spinners; the enabled state is not changed.
     */
    public void stopRefresh() {
        refreshLayout.setRefreshing(false);
        if (emptyRefreshLayout != null) {
            emptyRefreshLayout.setRefreshing(false);
        }
    }


    public AbsListView getListView() {
        return listView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Passes the field read in the constructor, because the children exist only from this
        // point.
        wrapListView(loadingColor);
    }

    public void setAdapter(ListAdapter adapter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            listView.setAdapter(adapter);
        } else {
            listView.setAdapter(adapter);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener clickListener) {
        listView.setOnItemClickListener(clickListener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener clickListener) {
        listView.setOnItemLongClickListener(clickListener);
    }


    /**
     * Must be called after inflation, since refreshLayout is used directly. The listener is also
     * stored for a later empty layout and for startRefresh.
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
        if (emptyRefreshLayout != null) {
            emptyRefreshLayout.setOnRefreshListener(listener);
        }
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        refreshLayout.setEnabled(enable);
        if (emptyRefreshLayout != null) {
            emptyRefreshLayout.setEnabled(enable);
        }
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Uses the RefreshAndLoadMoreView styleable but reads only the two attributes this
            // view needs.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RefreshAndLoadMoreView, 0, 0);
            loadingColor = ta.getColor(R.styleable.RefreshAndLoadMoreView_loadingColor, loadingColor);
            emptyViewResId = ta.getResourceId(R.styleable.RefreshAndLoadMoreView_emptyViewResId, 0);
            ta.recycle();
        }
    }


}

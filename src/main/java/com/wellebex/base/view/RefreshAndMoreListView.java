/*
 * Wraps a single child that is both an AbsListView and a LoadMoreView in a SwipeRefreshLayout, so
 * that pulling down reloads data and reaching the end loads the next page through an optional
 * PageLoader. The constructor reads styled attributes into fields. onFinishInflate then uses those
 * fields to rebuild the child tree: the list moves into the refresh layout, an optional empty view
 * is wrapped in a second SwipeRefreshLayout placed before it, and a load-more footer is
 * configured. A pull or startRefreshing calls refresh on the loader, while the load-more handler
 * disables both pull layouts and calls loadNext. The caller ends either cycle with
 * finishRefreshAndLoad, which re-enables the layouts, stops both spinners and passes its two flags
 * to the list's load-more status.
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
import com.wellebex.core.adapter.PageLoader;
import com.wellebex.core.app.AppManager;
import com.wellebex.ui.loadmore.LoadMoreHandler;
import com.wellebex.ui.loadmore.LoadMoreViewFooter;

import app.loadmore.LoadMoreView;

/**
 * 刷新和加载更多的列表
 */

public class RefreshAndMoreListView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the list after onFinishInflate. It is null before that, or when the first child is not
     * a suitable list, so most public methods need inflation to have succeeded.
     */
    private SwipeRefreshLayout refreshLayout;
    /**
     * Second pull layout around the empty view. It stays null until addEmptyView runs, and each
     * call to addEmptyView replaces it.
     */
    private SwipeRefreshLayout emptyRefreshLayout;
    private AbsListView listView;
    /**
     * Receives the refresh and loadNext calls. While it is null, pulls and load more only change
     * the spinner and footer state.
     */
    @Nullable
    private PageLoader<?> pagedListDataModel;
    /**
     * Same child object as listView, used through its load-more interface.
     */
    private LoadMoreView loadMoreHelper;
    //加载更多布局的参数
    private boolean showEmptyFooter = true;//表示是否显示空布局中的图片和文字。
    /**
     * Colour for the spinners and the footer. 0 means unset, and in that case the load-more footer
     * is hidden entirely.
     */
    private int loadingColor = 0;
    /**
     * Layout resource for the empty view, inflated once during onFinishInflate. 0 means there is
     * no empty view.
     */
    private int emptyViewResId = 0;
    /**
     * Image resource for the footer's empty state. It is 0 when the attribute is missing and is
     * forced to -1 when showEmptyFooter is false.
     */
    private int emptyFooterImage;
    private String emptyFooterText;
    private int emptyFooterLeftPadding;
    private int emptyFooterRightPadding;
    private int emptyFooterDrawablePadding;
    private String loadCompleteHint;//加载更多完成后的提示
    private String loadMoreHint;//加载更多时的提示

    /**
     * Gets no attributes, so loadingColor stays 0. onFinishInflate runs only after XML inflation,
     * so an instance built this way does not wrap a child.
     */
    public RefreshAndMoreListView(Context context) {
        this(context, null);
    }

    /**
     * 将子布局listview 包起来变成SwipeRefreshLayout 包 listview 的嵌套模式
     */
    private void initChildLayout() {
        // Both checks apply to the same first child, the only one used; removeAllViews below
        // discards any others.
        if (getChildAt(0) != null && getChildAt(0) instanceof AbsListView &&
                getChildAt(0) instanceof LoadMoreView) {
            listView = (AbsListView) getChildAt(0);
            loadMoreHelper = (LoadMoreView) getChildAt(0);
            refreshLayout = createRefreshLayout(getContext());
            refreshLayout.setOnRefreshListener(this);
            // The params are captured before the list is moved, so the refresh layout and the
            // empty view take the list's place at the same size.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Footer setup depends on a colour being set. With loadingColor 0, the else branch
            // hides load more instead.
            if (loadingColor != 0) {
                refreshLayout.setColorSchemeColors(loadingColor);

                //默认文字
                if (emptyFooterText == null) {
                    emptyFooterText = getContext().getString(R.string.wellebex_emptyview_empty_hint);
                }
                // Turning the footer off overrides both the image and the default text. For
                // example, showEmptyFooter false with text "No data" gives image -1 and empty
                // text.
                if (!showEmptyFooter) {//不需要显示空布局
                    emptyFooterImage = -1;
                    emptyFooterText = "";
                }
                LoadMoreCustomFooter footer = new LoadMoreCustomFooter(getContext(),
                        loadingColor,
                        emptyFooterImage,
                        emptyFooterText,
                        emptyFooterLeftPadding,
                        emptyFooterRightPadding,
                        emptyFooterDrawablePadding
                );

                footer.setCustomLoadCompleteHint(loadCompleteHint);
                footer.setCustomLoadMoreHint(loadMoreHint);


                loadMoreHelper.setCustomFooterView(footer);
            } else {
                loadMoreHelper.hideLoadMore();
            }
            // Fires when the list reaches its end. Both pulls are disabled so that a refresh
            // cannot overlap the next-page load, and finishRefreshAndLoad enables them again.
            loadMoreHelper.setLoadMoreHandler(new LoadMoreHandler() {
                @Override
                public void onLoadMore(LoadMoreViewFooter loadMoreFooter) {
                    refreshLayout.setEnabled(false);
                    if (emptyRefreshLayout != null) {
                        emptyRefreshLayout.setEnabled(false);
                    }
                    notifyDataModelLoading(false);
                }


            });

            // Detaches the list from this view first, because a view can have only one parent.
            removeAllViews();
            refreshLayout.addView(listView);
            // An inflation failure is logged, and the list is still shown without an empty view.
            if (emptyViewResId != 0) {
                try {
                    View emptyView = LinearLayout.inflate(getContext(), emptyViewResId, null);
                    // addEmptyView inserts at index 0 before refreshLayout is added below, so the
                    // empty layout comes first in this LinearLayout.
                    addEmptyView(emptyView, params);
                } catch (Exception e) {
                    AppManager.getInstance().getLogger().logException(e);
                }
            }
            addView(refreshLayout, params);
            invalidate();
        } else {
            // Nothing is wrapped, and listView, refreshLayout and loadMoreHelper stay null.
            AppManager.getInstance().getLogger().logError("未设置子布局");
        }

    }


    /**
     * true asks the loader for a fresh first load, and false asks for the following page. Nothing
     * happens when no loader is set.
     */
    private void notifyDataModelLoading(boolean needStopLoadAfterFetchFinish) {
        if (pagedListDataModel != null) {
            if (needStopLoadAfterFetchFinish) {
                pagedListDataModel.refresh();
            } else {
                pagedListDataModel.loadNext();
            }
        }
    }

    /**
     * Handler() binds to the calling thread's looper, so this must be called on a thread that has
     * one. startRefreshing runs 300 ms later.
     */
    public void refreshWithDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, 300);
    }


    /**
     * protected 的方法是为了子类化该控件。
     * 假定有需要，可以重写这个方法对refreshLayout进行扩展
     */
    protected SwipeRefreshLayout createRefreshLayout(Context context) {
        // Used only for the list's wrapper; the empty-view wrapper is always a plain
        // SwipeRefreshLayout.
        return new SwipeRefreshLayout(context);
    }

    public AbsListView getLoadMoreView() {
        return listView;
    }

    /**
     * Ends both a refresh and a load more. It re-enables the pulls that onLoadMore disabled and
     * stops both spinners, and the two flags go to the list's load-more status unchanged.
     */
    public void finishRefreshAndLoad(boolean hasSpecifiedLoadComplete, boolean restWithAnimation) {
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(false);
        if (emptyRefreshLayout != null) {
            emptyRefreshLayout.setEnabled(true);
            emptyRefreshLayout.setRefreshing(false);
        }
        loadMoreHelper.setLoadMoreStatus(hasSpecifiedLoadComplete, restWithAnimation);
    }


    /**
     * When replacing, the old empty layout is unlinked from the list before it is removed, so the
     * list never refers to a detached view.
     */
    public void addEmptyView(@NonNull View emptyView, @Nullable ViewGroup.LayoutParams params) {
        if (emptyRefreshLayout != null) {
            listView.setEmptyView(null);
            removeView(emptyRefreshLayout);
            emptyRefreshLayout = null;
        }

        ScrollView emptyScrollView = new ScrollView(getContext());
        emptyScrollView.addView(emptyView);

        //下拉无数据时能有正常下拉功能
        emptyRefreshLayout = new SwipeRefreshLayout(getContext());
        emptyRefreshLayout.setOnRefreshListener(this);
        if (loadingColor != 0) {
            emptyRefreshLayout.setColorSchemeColors(loadingColor);
        }
        emptyRefreshLayout.addView(emptyScrollView);
        // Index 0 places the empty layout ahead of the list's wrapper. Without params it fills
        // this view.
        addView(emptyRefreshLayout, 0, params == null ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) : params);
        // AdapterView then shows this layout instead of the list while the adapter is empty.
        listView.setEmptyView(emptyRefreshLayout);

        invalidate();
    }

    /**
     * The guard checks only the list's spinner. setRefreshing(true) does not call onRefresh, so
     * the loader is told directly.
     */
    public void startRefreshing() {
        if (refreshLayout.isRefreshing()) {
            return;
        }
        refreshLayout.setRefreshing(true);
        if (emptyRefreshLayout != null) {
            emptyRefreshLayout.setRefreshing(true);
        }
        loadMoreHelper.setIsLoading(true);
        notifyDataModelLoading(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from XML exist only at this point, so the wrapping cannot happen in the
        // constructor.
        initChildLayout();
    }

    @Override
    public void onRefresh() {
        // Runs after a user pull on either layout, whose spinner the gesture has already started.
        // It marks load more as busy and asks the loader for a fresh load.
        loadMoreHelper.setIsLoading(true);
        notifyDataModelLoading(true);
    }

    public void setAdapter(ListAdapter adapter) {
        // A null adapter is logged and ignored, and the current adapter stays.
        if (adapter == null) {
            AppManager.getInstance().getLogger().logError("适配器为空");
            return;
        }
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


    public void setPagedListDataModel(@Nullable PageLoader<?> pagedListDataModel) {
        this.pagedListDataModel = pagedListDataModel;
    }

    /**
     * Changes only the list's pull layout; the empty layout keeps its state. Before inflation this
     * does nothing.
     */
    public void setRefreshEnable(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enable);
        }
    }

    public RefreshAndMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // getString returns null for unset attributes, and a null emptyFooterText is later
            // replaced by the default hint.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RefreshAndLoadMoreView, 0, 0);
            loadingColor = ta.getColor(R.styleable.RefreshAndLoadMoreView_loadingColor, loadingColor);
            emptyViewResId = ta.getResourceId(R.styleable.RefreshAndLoadMoreView_emptyViewResId, 0);
            //加载更多的属性
            showEmptyFooter = ta.getBoolean(R.styleable.RefreshAndLoadMoreView_showEmptyFooter, true);
            emptyFooterImage = ta.getResourceId(R.styleable.RefreshAndLoadMoreView_emptyFooterImage, 0);
            emptyFooterText = ta.getString(R.styleable.RefreshAndLoadMoreView_emptyFooterText);
            emptyFooterLeftPadding = ta.getDimensionPixelOffset(R.styleable.RefreshAndLoadMoreView_emptyFooterLeftPadding, 0);
            emptyFooterRightPadding = ta.getDimensionPixelOffset(R.styleable.RefreshAndLoadMoreView_emptyFooterRightPadding, 0);
            emptyFooterDrawablePadding = ta.getDimensionPixelOffset(R.styleable.RefreshAndLoadMoreView_emptyFooterDrawablePadding, 0);
            loadCompleteHint = ta.getString(R.styleable.RefreshAndLoadMoreView_loadCompleteHint);
            loadMoreHint = ta.getString(R.styleable.RefreshAndLoadMoreView_loadMoreHint);

            // The TypedArray must be recycled once all reads are done.
            ta.recycle();
        }
    }

}

/*
 * A ListView that hands all load-more work to a LoadMoreListViewFooter it builds at construction.
 * Each LoadMoreView method and both footer getters forward straight to that footer. The footer
 * installs itself as the list's scroll listener, so scrolling to the end starts a load, and
 * callers report the result back through setLoadMoreStatus.
 */
package com.wellebex.ui.loadmore.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.loadmore.LoadMoreView;
import com.wellebex.ui.loadmore.LoadMoreHandler;
import com.wellebex.ui.loadmore.LoadMoreUIHandler;
import com.wellebex.ui.loadmore.LoadMoreViewFooter;

/**
 * 封装带有上拉加载更多的listview以及其他需要自己处理的对应的事件。
 * 一般调用流程为
 * 先new LoadMoreListView
 * 然后通过getLoadMoreViewFooter()设置自动/手动
 * 然后设置是否第一页显示加载更多
 * 然后设置好对应的图片和文案（图片和文案都有getter方法了）
 *
 * 默认注意：第一页是否显示加载更多，默认是不显示
 *
 * Set setLoadMoreHandler(LoadMoreHandler)
 *
 */
public class LoadMoreListView extends ListView implements LoadMoreView {
	/**
	 * Created once in the constructor and never replaced, so it is non-null for the life of the
	 * view.
	 */
	private LoadMoreListViewFooter loadMoreViewFooter;

	public LoadMoreListView(Context context) {
		this(context, null);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Both shorter constructors chain here, so initFooter runs for every instance.
	 */
	public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFooter();
	}


    private void initFooter() {
		loadMoreViewFooter = new LoadMoreListViewFooter(getContext(), this);
	}

	/**
	 * Loadmore 加载完毕时调用，改变加载更多视图的状态。
	 * @param isOk          是否加载成功
	 * @param hasMore		是否有更多
	 */
    @Override
	public void setLoadMoreStatus(boolean isOk, boolean hasMore) {
		loadMoreViewFooter.onLoadComplete(isOk, hasMore);
	}

	@Override
	public void setFooterState(int resId) {
		// Builds a new default footer view from the resource id and replaces any footer already
		// added to the list.
		loadMoreViewFooter.useDefaultFooterWithResId(resId);
	}

	@Override
	public void hideLoadMore(){
		loadMoreViewFooter.useDefaultFooter();
	}

	@Override
	public void setCustomFooterView(View view) {
		// If the view also implements LoadMoreUIHandler, the footer uses it as the UI handler as
		// well.
		loadMoreViewFooter.setCustomFooter(view);
	}
    
    public TextView getFooterImageView(){
    	return loadMoreViewFooter.getFooterImageView();
    }
    
    public TextView getFooterTextView(){
    	return loadMoreViewFooter.getFooterTextView();
    }

    @Override
    public LoadMoreViewFooter getLoadMoreViewFooter() {
        return loadMoreViewFooter;
    }

    @Override
    public void setIsLoading(boolean isLoading) {
        // Setting this to true makes the footer ignore load triggers until a load completes, fails
        // or the flag is cleared.
        loadMoreViewFooter.setIsLoading(isLoading);
    }

	@Override
	public void setLoadMoreHandler(LoadMoreHandler loadMoreHandler) {
		loadMoreViewFooter.setLoadMoreHandler(loadMoreHandler);
	}

	@Override
	public void setLoadMoreUIHandler(LoadMoreUIHandler loadMoreUIHandler) {
		loadMoreViewFooter.setLoadMoreUIHandler(loadMoreUIHandler);
	}

	@Override
	public void setLoadMoreView(View view) {
		loadMoreViewFooter.setLoadMoreView(view);
	}

}

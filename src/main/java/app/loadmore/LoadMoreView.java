/*
 * Declares the controls a load-more footer implementation must offer: the enabled and has-more
 * status, hiding, a numeric footer state, the footer and custom views, the loading flag, and the
 * LoadMoreHandler and LoadMoreUIHandler it is given.
 */
package app.loadmore;

import android.view.View;

import com.wellebex.ui.loadmore.LoadMoreHandler;
import com.wellebex.ui.loadmore.LoadMoreUIHandler;
import com.wellebex.ui.loadmore.LoadMoreViewFooter;

/**
 * 说明：为自定义不同的loadMoreView定义统一的控制接口
 */
public interface LoadMoreView {

	void setLoadMoreStatus(boolean loadMoreEnabled, boolean hasMore);
	
	void hideLoadMore();

	void setFooterState(int state);

	LoadMoreViewFooter getLoadMoreViewFooter();

	void setCustomFooterView(View loadmoreView);

	void setIsLoading(boolean isLoading);

	void setLoadMoreHandler(LoadMoreHandler loadMoreHandler);

	void setLoadMoreUIHandler(LoadMoreUIHandler loadMoreUIHandler);

	void setLoadMoreView(View loadMoreView);

}

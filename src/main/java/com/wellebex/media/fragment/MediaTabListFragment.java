/*
 * Shows one tab's paged article list, identified by the "tabCode" and "position" arguments from
 * the tab activity. A PageLoader built with 10 backs a PagedListAdapter on a
 * RefreshAndMoreListView. The loader's page requests arrive in onPageUpdate, loadPage fetches that
 * page from ArticleApi, and applyPage merges the result and updates the indicators and footer. The
 * fragment listens on EventBus and reloads when the activity posts a MediaTabEvent for its own
 * position; taps open format-3 articles by link and others through article detail.
 */
package com.wellebex.media.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.article.netbiz.response.ArticleListRes;
import com.wellebex.article.netbiz.response.ArticlePageListRes;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.constants.MediaActionConstants;
import com.wellebex.core.adapter.PageLoader;
import com.wellebex.core.adapter.PagedListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.media.R;
import com.wellebex.media.netbiz.response.MediaTabEvent;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.ui.loadmore.listview.LoadMoreListView;

import article.api.ArticleApi;

import article.ArticleListItem;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MediaTabListFragment extends WellebexBaseFragment implements PageLoader.PageListener {

	@InjectView
	private RefreshAndMoreListView refreshListView;

	@InjectView
	private LoadMoreListView listView;

	@InjectView
	private TextView noMoreGarlazaTV;

	private PageLoader<ArticleListRes> pagedModel;

	private PagedListAdapter<ArticleListRes> listAdapter;

	/**
	 * Stays -1 without arguments, so no MediaTabEvent, whose positions come from page indices,
	 * ever matches.
	 */
	private int tabPosition = -1;

	private String tabCode;

	/**
	 * ItemClick回调
	 */
	private DebouncedItemClickListener itemClickListener = new DebouncedItemClickListener() {

		@Override
		public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {

			// The footer row has no data item, so getItemAtPosition returns null and a tap on it
			// is ignored.
			if (parent.getItemAtPosition(position) == null
					|| !(parent.getItemAtPosition(position) instanceof ArticleListRes)) {
				return;
			}

			ArticleListRes articleListRes = (ArticleListRes) parent.getItemAtPosition(position);

			if (articleListRes != null) {

				// 格式类型3的文章以链接打开
				if (3 == articleListRes.getFormatType().intValue()) {
					ParamMap param = new ParamMap();
					param.put("articlelUrl", articleListRes.getLink());
					param.put("articleTitle", articleListRes.getTitle());
					activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(),
							param);
					return;
				}

				ParamMap intent = new ParamMap();
				// This key is "articlelId" and goes in through putLong, unlike the "wikiId" key
				// used by the wiki list.
				intent.putLong("articlelId", articleListRes.getArchiveId());
				intent.put("articleTitle", articleListRes.getTitle());
				activity.startActivityByActionWithParams(MediaActionConstants.ACTION_MEDIA_ARTICLE_DETAIL.val(),
						intent);
			}
		}
	};

	private void applyPage(ArticlePageListRes result, boolean isClear) {
		pagedModel.applyPage(result.getList(), result.getTotal(), isClear);
		refreshListView.finishRefreshAndLoad(false, pagedModel.isFinished());
		listAdapter.notifyDataSetChanged();
		// The footer is shown only while the list has items and the loader is not finished.
		noMoreGarlazaTV.setVisibility(pagedModel.isEmpty() || pagedModel.isFinished() ? View.GONE : View.VISIBLE);
	}

	// 读取参数
	private void readArguments() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			tabPosition = arguments.getInt("position" , -1);
			tabCode = arguments.getString("tabCode");
		}
	}

	// 加载页面接口
	private void loadPage(final int action, final int resultSize, final boolean isClear) {

		// The next page number comes from the items already loaded: with 20 items and a size of
		// 10, currentPage is 2 and a load-more asks for page 3, while action 1 always asks for
		// page 1.
		int currentPage = pagedModel.getList().getItems().size() / resultSize;
		int pageIndex = action == 1 ? 1 : currentPage + 1;
		ArticleApi.getArticlePageList(activity, tabCode, pageIndex, resultSize,
				new IHttpRequestListener<ArticlePageListRes>() {

					@Override
					public void onSuccess(ArticlePageListRes result, List<ArticlePageListRes> list,
							String directResponse) {

						if (result == null || ListUtils.isEmpty(result.getList())) {
							// An empty reply shows the empty state only for action 1; on a
							// load-more the items already shown stay.
							if (1 == action) {
								selectStateView(emptyIndex);
							}
							pagedModel.resetLoad();
							refreshListView.finishRefreshAndLoad(false, pagedModel.isFinished());
							return;
						}
						selectStateView(contentIndex);
						applyPage(result, isClear);
					}

					@Override
					public void onFail(String errorCode, String errorMessage) {
						// A failure leaves the shown items and state view as they are and only
						// ends the loading indicators.
						pagedModel.resetLoad();
						refreshListView.finishRefreshAndLoad(false, pagedModel.isFinished());
					}
				});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_fragment_mediawiki_listview;
	}

	protected void setupList() {

		// The footer is added before the adapter is set and starts hidden; applyPage decides its
		// visibility afterwards.
		View inflate = LayoutInflater.from(activity).inflate(R.layout.wellebex_footerview_mediahosinfo_tip, null);
		noMoreGarlazaTV = inflate.findViewById(R.id.noMoreGarlazaTV);
		listView.addFooterView(inflate);
		noMoreGarlazaTV.setVisibility(View.GONE);

		pagedModel = new PageLoader<ArticleListRes>(10);
		pagedModel.setListener(this);

		listAdapter = new PagedListAdapter<ArticleListRes>();
		listAdapter.setPagedList(pagedModel.getList());
		refreshListView.setPagedListDataModel(pagedModel);

		// Starts the model empty, with a total of 0, before the adapter is attached.
		pagedModel.applyPage(null, 0, true);

		listAdapter.setHolderFactory(new ViewHolderFactory<ArticleListRes>() {

			@Override
			public ViewHolder<ArticleListRes> createHolder(int index) {
				return new ArticleListItem();
			}
		});
		refreshListView.setAdapter(listAdapter);
		refreshListView.refreshWithDelay(); // 请求数据
		refreshListView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void onPageUpdate(int resultSize, int action, boolean isClear) {
		loadPage(action, resultSize, isClear);
	}

	@Override
	protected void initViews() {
		// The check avoids registering twice, which EventBus rejects with an exception; the
		// matching unregister is in onDestroy.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		showFailStringRes(R.id.refreshListView, R.string.wellebex_media_list_isempty, false);
		// Arguments are read before setupList so tabCode is set before the first request.
		readArguments();
		setupList();
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus calls this on the main thread; every list fragment receives each event, and only
	 * the one whose position matches reloads.
	 */
	public void onEventMainThread(MediaTabEvent event) {
		if (event.getPosition() == tabPosition) {
			refreshListView.refreshWithDelay();
		}
	}
}

/*
 * Shows a single list of wiki articles for the module named in the launching intent, switching the
 * base activity's state view between empty, content and fail. loadArticles sends one request and
 * shows a progress dialog until either callback runs; on failure it makes the fail view retry the
 * same load. On success, showResults fills the list with MediaWikiItem rows under a footer, and a
 * tap opens article detail with the item's id and title.
 */
package com.wellebex.media.activity;

import article.MediaWikiItem;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.MediaActionConstants;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.media.R;
import com.wellebex.media.netbiz.response.MediaWikiListRes;
import com.wellebex.media.netbiz.response.MediaWikiPagedListRes;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.ui.loadmore.listview.LoadMoreListView;

import app.media.api.MediaApi;

import java.util.List;

public class MediaWikiListActivity extends WellebexBaseActivity {

	@InjectView
	private Toolbar wellebexToolBar;

	@InjectView
	private LoadMoreListView listView;

	@InjectView
	private TextView noMoreGarlazaTV;

	private String mediaModule;

	private String articleTitle;

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_media_articlewiki_list;
	}

	@Override
	protected void initEvents() {
		setupToolbarBack(wellebexToolBar);
		// readIntent returns true in every case, so the load always starts, even when no extras
		// were read.
		if (readIntent()) {
			loadArticles();
		}
	}

	/**
	 * 读取上一个页面传过来的参数
	 */
	private boolean readIntent() {
		Intent intent = getIntent();

		// Without an intent, mediaModule stays null and is still sent as the request's module.
		if (intent != null) {
			mediaModule = intent.getStringExtra("mediaModule");
			articleTitle = intent.getStringExtra("articleTitle");
			setTitleText(articleTitle);
		}

		return true;
	}

	private void loadArticles() {

		showProgress(this);

		MediaApi.getWikiPagedList(this, mediaModule, null, new IHttpRequestListener<MediaWikiPagedListRes>() {

			@Override
			public void onSuccess(MediaWikiPagedListRes t, List<MediaWikiPagedListRes> list, String directResponse) {
				dismissProgress();
				// A null response and an empty item list both show the empty state.
				if (t == null || ListUtils.isEmpty(t.getItems())) {
					selectStateView(emptyIndex);
					return;
				}
				selectStateView(contentIndex);
				showResults(t.getItems());
			}

			@Override
			public void onFail(String errorCode, String errorMsg) {
				dismissProgress();
				selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {

					@Override
					public void onDebouncedClick(View v) {
						loadArticles();
					}
				});
			}
		});
	}

	private void showResults(List<MediaWikiListRes> items) {

		// The footer's own TextView replaces the injected noMoreGarlazaTV reference, so later
		// visibility changes act on the footer.
		View inflate = LayoutInflater.from(this).inflate(R.layout.wellebex_footerview_mediahoswiki_tip, null);
		noMoreGarlazaTV = inflate.findViewById(R.id.noMoreGarlazaTV);
		// The footer is added before setAdapter, which older ListView versions require for footers
		// to appear.
		listView.addFooterView(inflate);
		noMoreGarlazaTV.setVisibility(View.GONE);

		SimpleListAdapter<MediaWikiListRes> listAdapter = new SimpleListAdapter<MediaWikiListRes>();
		listAdapter.setHolderFactory(new ViewHolderFactory<MediaWikiListRes>() {

			@Override
			public ViewHolder<MediaWikiListRes> createHolder(int index) {
				return new MediaWikiItem();
			}
		});
		listAdapter.replaceItems(items);
		listView.setAdapter(listAdapter);

		noMoreGarlazaTV.setVisibility(View.VISIBLE);

		listView.setOnItemClickListener(new DebouncedItemClickListener() {

			@Override
			public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The footer row has no data item, so getItemAtPosition returns null for it and a
				// tap there does nothing.
				if (parent.getItemAtPosition(position) == null
						|| !(parent.getItemAtPosition(position) instanceof MediaWikiListRes)) {
					return;
				}

				MediaWikiListRes homeListItem = (MediaWikiListRes) parent.getItemAtPosition(position);

				if (homeListItem != null) {
					ParamMap intent = new ParamMap();
					// The module passed on is always "healthWiki", not the mediaModule read from
					// the intent, and the archive id goes as a string under "wikiId".
					intent.put("mediaModule", "healthWiki");
					intent.put("wikiId", String.valueOf(homeListItem.getArchiveId()));
					intent.put("articleTitle", homeListItem.getTitle());
					startActivityByActionWithParams(MediaActionConstants.ACTION_MEDIA_ARTICLE_DETAIL.val(), intent);
				}
			}
		});

	}
}

/*
 * Shows a paged list of hospital news articles and opens each one on tap. Only the "hospitalNews"
 * module sets up the list: initList wires a PageLoader with page size 5, a PagedListAdapter over
 * the loader's list and the refreshing list view, then starts the first refresh. Page requests
 * arrive in onPageUpdate, because this activity is the loader's listener. Results go through
 * applyPage, which feeds the loader, ends the refresh or load-more and updates the footer text.
 * Taps send external-link articles to the article module screen and the rest to the media article
 * detail screen.
 */
package com.wellebex.media.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import article.ArticleListItem;
import article.ArticleWeixinItem;

import article.api.ArticleApi;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.article.netbiz.response.ArticleListRes;
import com.wellebex.article.netbiz.response.ArticlePageListRes;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.constants.MediaActionConstants;
import com.wellebex.core.adapter.PageLoader;
import com.wellebex.core.adapter.PagedListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.media.R;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.ui.loadmore.listview.LoadMoreListView;

import java.util.List;

public class MediaArticleListActivity extends WellebexBaseActivity implements PageLoader.PageListener {

    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private RefreshAndMoreListView mediaLvArticle;
    @InjectView
    private LoadMoreListView listView;
    //list view type 0,1
    private int viewType = -1;
    private String mediaModule;
    @InjectView
    private TextView noMoreGarlazaTV;
    //分页
    protected PageLoader<ArticleListRes> pagedModel;
    protected PagedListAdapter<ArticleListRes> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_media_article_list;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        // Any other module, or a missing one, leaves the screen with only the toolbar, with no
        // list and no request.
        if (parseIntent() && "hospitalNews".equals(mediaModule)) {
            setTitleText(getString(R.string.wellebex_media_news_name));
            initList();
        }
    }

    /**
     * 获取参数
     */
    private boolean parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mediaModule = intent.getStringExtra("mediaModule");
            return !StringUtils2.isEmpty(mediaModule);
        }
        return false;
    }

    /**
     * 初始化listview
     */
    private void initList() {
        //显示footer view
        View footerView = LayoutInflater.from(this).inflate(R.layout.wellebex_footerview_mediahosinfo_tip, null);
        // The field is pointed at the footer's text view, so applyPage toggles the one inside the
        // footer.
        noMoreGarlazaTV = footerView.findViewById(R.id.noMoreGarlazaTV);
        listView.addFooterView(footerView);
        //默认隐藏
        noMoreGarlazaTV.setVisibility(View.GONE);
        //设置分页大小
        pagedModel = new PageLoader<>(5);
        pagedModel.setListener(this);
        adapter = new PagedListAdapter<>();
        adapter.setHolderFactory(new ViewHolderFactory<ArticleListRes>() {
            @Override
            public ViewHolder<ArticleListRes> createHolder(int viewType) {
                if (MediaArticleListActivity.this.viewType == 0) {
                    return new ArticleListItem();
                } else {
                    return new ArticleWeixinItem();
                }
            }
        });
        adapter.setPagedList(pagedModel.getList());
        mediaLvArticle.setPagedListDataModel(pagedModel);
        //初始化
        pagedModel.applyPage(null, 0, true);
        mediaLvArticle.setAdapter(adapter);
        mediaLvArticle.refreshWithDelay();
        mediaLvArticle.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getItemAtPosition(position) != null && parent.getItemAtPosition(position) instanceof ArticleListRes) {
                    ArticleListRes articleListRes = (ArticleListRes) parent.getItemAtPosition(position);
                    if (articleListRes != null) {
                        //外部连接
                        if (3 == articleListRes.getFormatType()) {
                            ParamMap paramMap = new ParamMap();
                            paramMap.put("articlelUrl", articleListRes.getLink());
                            paramMap.put("articleTitle", articleListRes.getTitle());
                            startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), paramMap);
                        } else {
                            //文章详情
                            ParamMap paramMap = new ParamMap();
                            paramMap.putLong("articlelId", articleListRes.getArchiveId());
                            paramMap.put("articleTitle", articleListRes.getTitle());
                            startActivityByActionWithParams(MediaActionConstants.ACTION_MEDIA_ARTICLE_DETAIL.val(), paramMap);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onPageUpdate(int pageSize, final int page, final boolean append) {
        // Each page request first shows the loading display; both callbacks then move the state
        // view away from it.
        showLoadingState();
        ArticleApi.getArticlePageList(this, mediaModule, page, pageSize, new IHttpRequestListener<ArticlePageListRes>() {
            @Override
            public void onSuccess(ArticlePageListRes pageRes, List<ArticlePageListRes> list, String content) {
                //分页状态
                if (pageRes == null || ListUtils.isEmpty(pageRes.getList())) {
                    // Only an empty first page shows the empty state; for example, an empty page 3
                    // keeps the rows already loaded visible and just ends the load.
                    if (1 == page) {
                        selectStateView(emptyIndex);
                    }
                    pagedModel.resetLoad();
                    // finishRefreshAndLoad stops the pull or load-more indicator and passes along
                    // whether the loader reports itself finished.
                    mediaLvArticle.finishRefreshAndLoad(false, pagedModel.isFinished());
                } else {
                    selectStateView(contentIndex);
                    applyPage(pageRes, append);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                // Failure shows the list again so pull-to-refresh can retry, resets the load
                // state and ends refresh or load-more.
                selectStateView(contentIndex);
                pagedModel.resetLoad();
                mediaLvArticle.finishRefreshAndLoad(false, pagedModel.isFinished());
            }
        });
    }

    /**
     * 应用分页数据
     */
    private void applyPage(ArticlePageListRes pagedData, boolean append) {
        // The page's items and the total count go to the loader first, so isFinished and isEmpty
        // below already see the new data.
        pagedModel.applyPage(pagedData.getList(), pagedData.getTotal(), append);
        mediaLvArticle.finishRefreshAndLoad(false, pagedModel.isFinished());
        adapter.notifyDataSetChanged();
        // The footer text shows only while rows exist and the loader is not finished; it is hidden
        // for an empty list or once isFinished is true.
        noMoreGarlazaTV.setVisibility(pagedModel.isEmpty() || pagedModel.isFinished() ? View.GONE : View.VISIBLE);
    }
}

/*
 * Shows a pull-to-refresh, load-more list of news items that belong to one special, fetched
 * through MinolorApi.getSpecialPageList with the id passed in the launching intent. initEvents
 * reads that id and builds the list only when it is present. After that it works as a paged list:
 * the first onResume asks the list view to refresh, and the loader's page requests reach
 * onPageUpdate through the PageListener interface. onPageUpdate sends specialId and the stored
 * nextPageToken, applies the returned items and reports empty and finished flags to the list view.
 * Tapping an item opens an article screen with the item's link, content, id and title.
 */
package com.wellebex.minolor.activity;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.PageConstants;
import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.core.adapter.PagedListAdapter;
import com.wellebex.core.adapter.PageLoader;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.minolor.R;
import com.wellebex.minolor.biznet.response.MinolorNewListRes;
import com.wellebex.minolor.biznet.response.MinolorNewsRes;
import com.wellebex.minolor.viewholder.MinolorNewsViewHolder;

import java.util.List;

import app.minolor.MinolorApi;

/**
 * 专题资讯列表页
 */
public class MinolorNewsListActivity extends WellebexBaseActivity implements PageLoader.PageListener {
    /**
     * Set only by hasSpecialId, so it is null until that method runs; onPageUpdate sends it with
     * every request.
     */
    private Long specialId;
//    列表
    @InjectView
    private RefreshAndMoreListView specialNewsLV;

    /**
     * Holds the loaded items and paging state, shared with the adapter and the list view; it is
     * created only when a special id was supplied.
     */
    private PageLoader<MinolorNewsRes> newsModel;
    private PagedListAdapter<MinolorNewsRes> newsAdapter;

//    标题
    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * Ensures the automatic refresh in onResume happens once per activity instance rather than on
     * every return to this screen.
     */
    private boolean firstLoad = true;

    /**
     * Reads the "specialId" long extra with -1 as the default, so a missing extra and an id of -1
     * both count as absent. The value is stored in specialId as a side effect, which must happen
     * before any page request.
     */
    private boolean hasSpecialId() {
        specialId = getIntent().getLongExtra("specialId", -1);
        return specialId != -1;
    }

    /**
     * Paging cursor sent with each request; it starts as the page size as text and is replaced by
     * the token from each successful response.
     */
    private String nextPageToken = Integer.toString(PageConstants.listPageSize);

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_minolor_activity_news_layout;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        showStateById(R.id.specialNewsLV);
        // Without a special id the loader, adapter and click handler are never set up.
        if(hasSpecialId()) {
            setupList();
        }
    }

    private void setupList() {
        newsModel = new PageLoader<>(PageConstants.listPageSize);
        newsModel.setListener(this);
        newsAdapter =  new PagedListAdapter<>();
        newsAdapter.setHolderFactory(new ViewHolderFactory<MinolorNewsRes>() {
            @Override
            public ViewHolder<MinolorNewsRes> createHolder(int viewType) {
                return new MinolorNewsViewHolder(MinolorNewsListActivity.this);
            }
        });
        // The adapter shows the loader's own list, so pages applied to the loader appear once the
        // adapter is notified.
        newsAdapter.setPagedList(newsModel.getList());
        specialNewsLV.setPagedListDataModel(newsModel);
        specialNewsLV.setAdapter(newsAdapter);
        specialNewsLV.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The null and instanceof checks protect the cast; clicks on rows holding anything
                // other than a MinolorNewsRes are ignored.
                if(parent.getItemAtPosition(position) != null &&
                        parent.getItemAtPosition(position) instanceof MinolorNewsRes)
                {
                    MinolorNewsRes minolorNewsRes = (MinolorNewsRes) parent.getItemAtPosition(position);
                    ParamMap paramMap = new ParamMap();
                    // The detail fragment class is added only when the item's link is empty; an
                    // item with a link sends just the four fields below.
                    if(StringUtils2.isEmpty(minolorNewsRes.getLink())){
                        paramMap.put("articleFragment", "com.wellebex.minolor.fragment.MinolorNewsDetailFragment");
                    }
                    // The link is always put, even when empty, under the keys exactly as written
                    // here.
                    paramMap.put("articlelUrl", minolorNewsRes.getLink());
                    paramMap.put("articleContent",minolorNewsRes.getContent());
                    paramMap.put("articlelId",minolorNewsRes.getArchiveId());
                    paramMap.put("articleTitle",minolorNewsRes.getTitle());
                    startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_BANNER.val(), paramMap);
                }
            }
        });
    }

    @Override
    public void onPageUpdate(final int index, int page, final boolean loadadd) {
        // Returning to the initial cursor makes a refresh start from the first page instead of
        // continuing after the last token received.
        if(page == 1){ //刷新时重置 nextPageToken
            nextPageToken = Integer.toString(PageConstants.listPageSize);
        }
        // The loader's index argument is not sent; the server is asked for the page identified by
        // specialId and the current token only.
        MinolorApi.getSpecialPageList(MinolorNewsListActivity.this, specialId, nextPageToken, new IHttpRequestListener<MinolorNewListRes>() {
            @Override
            public void onSuccess(MinolorNewListRes data, List<MinolorNewListRes> list, String msg) {
                if(data!=null){
                    // Kept even when no offset can be parsed below, so the next load-more still
                    // continues from this page.
                    nextPageToken = data.getNextPageToken();
                    int offsetSum = 0;
                    if(!StringUtils2.isEmpty(nextPageToken)){ //提取下一页供偏移计算
                        String[] offsetArray = nextPageToken.split(",");
                        // For a token like "x,y,20" the split gives three parts and offsetSum is
                        // 20; tokens with another part count give 0.
                        if(offsetArray.length==3){ //token 第三位为偏移量
                            offsetSum = Integer.parseInt(offsetArray[2]);
                        }
                    }

                    // loadadd is handed back to the loader unchanged with the new items and
                    // offset, then the shared list is redrawn.
                    newsModel.applyPage(data.getItems(), offsetSum, loadadd);
                    newsAdapter.notifyDataSetChanged();

                }else{
                    // A null body counts as a failed page: the loader is reset and receives no
                    // items.
                    newsModel.resetLoad();
                }
                // Called after both branches, and in onFail, so the list view always receives the
                // loader's latest empty and finished state.
                specialNewsLV.finishRefreshAndLoad(newsModel.isEmpty(), newsModel.isFinished());
            }
            @Override
            public void onFail(String type, String msg) {
                newsModel.resetLoad();
                specialNewsLV.finishRefreshAndLoad(newsModel.isEmpty(), newsModel.isFinished());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume triggers refreshWithDelay.
        if(firstLoad){
            firstLoad = false;
            specialNewsLV.refreshWithDelay();
        }
    }

}

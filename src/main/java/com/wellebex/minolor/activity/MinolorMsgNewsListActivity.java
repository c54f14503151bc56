/*
 * Shows a pull-to-refresh, load-more list of news items fetched through
 * MinolorApi.getLatestSpecials, and opens an article screen when an item is tapped. setupList
 * builds a PageLoader and a PagedListAdapter that share the loader's list, hands both to the list
 * view, and registers the activity as the loader's PageListener. The first onResume asks the list
 * view to refresh, and page requests arrive in onPageUpdate. onPageUpdate sends the stored
 * nextPageToken, applies the returned items to the loader and reports the empty and finished flags
 * back to the list view.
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
import com.wellebex.minolor.viewholder.MinolorMsgNewsViewHolder;

import java.util.List;

import app.minolor.MinolorApi;

/**
 * 专题资讯列表页
 */
public class MinolorMsgNewsListActivity extends WellebexBaseActivity implements PageLoader.PageListener {
//    列表
    @InjectView
    private RefreshAndMoreListView specialNewsLV;

    /**
     * Holds the loaded items and paging state, built with the configured page size and read by
     * both the adapter and the list view.
     */
    private PageLoader<MinolorNewsRes> newsModel;
    private PagedListAdapter<MinolorNewsRes> newsAdapter;

//    标题
    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * Lets onResume start the automatic refresh only once per activity instance, not again each
     * time the user returns from an opened article.
     */
    private boolean firstLoad = true;

    /**
     * Cursor sent with every request; it starts as the page size written as text and is replaced
     * by the token returned with each successful page.
     */
    private String nextPageToken = Integer.toString(PageConstants.listPageSize);

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_minolor_activity_news_layout;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        setupList();
    }

    private void setupList() {
        newsModel = new PageLoader<>(PageConstants.listPageSize);
        newsModel.setListener(this);
        newsAdapter =  new PagedListAdapter<>();
        newsAdapter.setHolderFactory(new ViewHolderFactory<MinolorNewsRes>() {
            @Override
            public ViewHolder<MinolorNewsRes> createHolder(int viewType) {
                return new MinolorMsgNewsViewHolder(MinolorMsgNewsListActivity.this);
            }
        });
        // The adapter renders the loader's own list, so items added by applyPage become visible
        // after notifyDataSetChanged without being copied into the adapter.
        newsAdapter.setPagedList(newsModel.getList());
        // Giving the list view the loader connects its refresh and load-more gestures to the
        // loader, which reports back through the listener set above.
        specialNewsLV.setPagedListDataModel(newsModel);
        specialNewsLV.setAdapter(newsAdapter);
        specialNewsLV.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The null check and instanceof test guard the cast, so a click on any row that is
                // not a MinolorNewsRes does nothing.
                if(parent.getItemAtPosition(position) != null &&
                        parent.getItemAtPosition(position) instanceof MinolorNewsRes)
                {
                    MinolorNewsRes minolorNewsRes = (MinolorNewsRes) parent.getItemAtPosition(position);
                    ParamMap paramMap = new ParamMap();
                    // Only items with an empty link get the detail fragment class as an extra
                    // parameter; items with a link carry just the four fields below.
                    if(StringUtils2.isEmpty(minolorNewsRes.getLink())){
                        paramMap.put("articleFragment", "com.wellebex.minolor.fragment.MinolorNewsDetailFragment");
                    }
                    // The link is put even when empty; these keys are used exactly as spelled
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
    public void onPageUpdate(int offset, int page, final boolean append) {
        // Without this reset, a refresh after scrolling would resume from the token of the last
        // loaded page instead of the first.
        if(page == 1){ //刷新时重置 nextPageToken
            nextPageToken = Integer.toString(PageConstants.listPageSize);
        }
        // The offset argument from the loader is not sent; paging follows only the token chain.
        MinolorApi.getLatestSpecials(MinolorMsgNewsListActivity.this, nextPageToken, new IHttpRequestListener<MinolorNewListRes>() {
            @Override
            public void onSuccess(MinolorNewListRes data, List<MinolorNewListRes> list, String msg) {
                if(data!=null){
                    // Stored before parsing, so the next load-more request continues from this
                    // page even when no offset can be read from the token.
                    nextPageToken = data.getNextPageToken();
                    int offsetSum = 0;
                    if(!StringUtils2.isEmpty(nextPageToken)){ //提取下一页供偏移计算
                        String[] offsetArray = nextPageToken.split(",");
                        // For a token such as "a,b,40" the split gives three parts and offsetSum
                        // becomes 40; any other part count leaves it at 0.
                        if(offsetArray.length==3){ //token 第三位为偏移量
                            offsetSum = Integer.parseInt(offsetArray[2]);
                        }
                    }

                    // The items, the parsed offset and the loader's unchanged append flag go to
                    // the loader; the adapter redraw follows because it shares that list.
                    newsModel.applyPage(data.getItems(), offsetSum, append);
                    newsAdapter.notifyDataSetChanged();

                }else{
                    // A success with no body is handled the same way as onFail: the loader is
                    // reset instead of receiving items.
                    newsModel.resetLoad();
                }
                // Runs after both branches, as in onFail, so the list view gets the loader's
                // current empty and finished flags after every completed request.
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
        if(firstLoad){
            firstLoad = false;
            specialNewsLV.refreshWithDelay();
        }
    }

}

/*
 * Shows one page of knowledge-base articles passed in the bundle's "data" JSON and appends later
 * pages on demand. renderContentView parses that page and fills the list through a
 * PaginationAdapter. It adds a load-more footer only when the page carries a non-blank
 * nextPageToken. Tapping the footer requests pageUrl, and loadMoreData merges the reply into
 * jsonData, advances nextPageToken and pageUrl, and appends the rows. onScroll drops the footer
 * once the token is null, and tapping a row fetches that article's detail and opens
 * HealthpediaActivity with it.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.healthpedia;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.google.gson.Gson;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.ArticleData;
import com.wellebex.medclientuikit.adapter.CustomListAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.medutilities.ImageUtils;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章列表
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_knowledge_article_list)
public class KnowledgeArticleListActivity extends HsBaseActivity implements AbsListView.OnScrollListener {

	@InjectAll
	Views vs;

    /**
     * Most recent page JSON; loadMoreData replaces it with each new page after copying parentId,
     * parentName and currUrl forward into that page.
     */
    private JSONObject jsonData;
	/**
	 * Address of the next page, built as currUrl plus "?p=" plus the token; for example currUrl
	 * "/list" and token "abc" give "/list?p=abc".
	 */
	private String pageUrl;
    /**
     * Cursor for the next page; loadMoreData turns a blank server token into null, which is the
     * signal onScroll uses to drop the footer.
     */
    private String nextPageToken;
    private PaginationAdapter adapter;
    /**
     * Footer holding the load-more button; it stays null when the first page has no token, so no
     * footer is added.
     */
    private View loadMoreView = null;
    private Button loadMoreButton;
    /**
     * Handler created with the activity, used to post the load-more request 100 ms after the
     * button is tapped.
     */
    private Handler moreHandler = new Handler();

    /**
	 * 渲染内容界面
	 */
	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject bundle) {
		
		try {
			// If "data" is not valid JSON the exception is only printed and jsonData keeps its
			// previous value.
			jsonData = new JSONObject(JsonUtils.getStr(bundle, "data"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

        this.nextPageToken = JsonUtils.getStr(jsonData, "nextPageToken");

        this.pageUrl = JsonUtils.getStr(jsonData, "currUrl") + "?p=" + nextPageToken;

        // Only a non-blank token creates the footer; a missing or blank token leaves loadMoreView
        // and loadMoreButton unset.
        if (nextPageToken != null && nextPageToken.trim().length() > 0) {
            loadMoreView = getLayoutInflater().inflate(R.layout.page_loadmore_list, null);
            loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);
            loadMoreButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Disabling the button blocks repeated taps until resetLoadMoreButton runs,
                    // which happens on success, on a server error, on a network failure and on an
                    // exception while sending.
                    loadMoreButton.setText("正在加载中...");
                    loadMoreButton.setEnabled(false);
                    moreHandler.postDelayed(new Runnable() {
                        public void run() {
                            try {
                                // Captures the URL at tap time, so error reports name the page
                                // actually requested even after pageUrl moves on.
                                final String reqUrl = pageUrl;
                                // The handler's @InjectHttpOk method receives completed replies
                                // and its @InjectHttpErr method receives network failures.
                                CloudUtils.sendGetRequest(reqUrl, true, mThis, new JsonResultHandler(){
                                    @InjectHttpOk
                                    private void success(ResponseEntity res) {
                                        System.out.println(res);
                                        if (res.isSuccessResult()) {
                                            // loadMoreData re-enables the button itself after
                                            // appending the rows.
                                            loadMoreData(res.getResponse());
                                        } else {
                                            Toast.makeText(mThis, res.getMessage(), Toast.LENGTH_LONG)
                                                    .show();
                                            resetLoadMoreButton();
                                            // A server-side failure is both shown to the user and
                                            // reported together with the requested URL.
                                            CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, res.getMessage());
                                        }
                                    }

                                    @InjectHttpErr
                                    private void fail(ResponseEntity res) {
                                        Toast.makeText(mThis, "网络请求失败", Toast.LENGTH_LONG)
                                                .show();
                                        resetLoadMoreButton();
                                        CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, res.getMessage());
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                resetLoadMoreButton();
                            }
                        }
                    }, 100);
                }
            });
        }
		
		// An empty first page hides the list and shows the no-data image instead.
		List<ArticleData> pageList = ArticleData.parseKnowledgeArticleListData(jsonData);

		if (pageList.isEmpty()) {
			vs.article_img_no_data.setVisibility(View.VISIBLE);
			vs.article_list_view.setVisibility(View.GONE);
		}

        // The footer is added before setAdapter, so the list wraps the adapter in a
        // HeaderViewListAdapter.
        if (loadMoreView!=null){
            vs.article_list_view.addFooterView(loadMoreView);
        }

        adapter = new PaginationAdapter(KnowledgeArticleListActivity.this, pageList);
		vs.article_list_view.setAdapter(adapter);
		
		vs.article_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // clear animation ...
                view.clearAnimation();

                PaginationAdapter listAdapter = null;
                // Because of the footer, parent.getAdapter() can be the HeaderViewListAdapter
                // wrapper; unwrapping it yields the PaginationAdapter that holds the ArticleData
                // rows, and with no header views the position indexes that data directly.
                if (parent.getAdapter() instanceof HeaderViewListAdapter) {
                    HeaderViewListAdapter headerListAdapter = (HeaderViewListAdapter) parent.getAdapter();
                    listAdapter = (PaginationAdapter) headerListAdapter.getWrappedAdapter();
                } else {
                    listAdapter = (PaginationAdapter) parent.getAdapter();
                }

                final ArticleData atcData = (ArticleData) listAdapter.getItem(position);

                try {
                    // Prefers the id of the embedded board object and falls back to the article's
                    // own boardId when the board or its id is null.
                    String boardId = "";
                    ArticleData.Board bd = atcData.getBoard();
                    if (bd!=null && bd.getId() != null){
                        boardId = bd.getId();
                    }else {
                        boardId = atcData.getBoardId();
                    }
                    final String reqUrl = UrlConfig.getKnowledgeArticleDetailUrl(mThis, boardId, atcData.getId());
                    CloudUtils.sendGetRequest(reqUrl, true, mThis, new JsonResultHandler(){
                        @InjectHttpOk
                        private void success(ResponseEntity res) {
                            System.out.println(res);
                            if (res.isSuccessResult()) {
                                try {
                                    JSONObject json = res.getResponse();
                                    ArticleData article = new ArticleData(json);
                                    // The detail reply is extended with the list's board id and
                                    // name and a Gson serialization of the parsed ArticleData
                                    // under "article_data", and the whole object becomes
                                    // HealthpediaActivity's bundle.
                                    json.put("parentId", atcData.getBoardId());
                                    json.put("parentName", atcData.getBoardName());
                                    json.put("article_data", new JSONObject(new Gson().toJson(article)));

                                    // The screen title is the board name when present, otherwise
                                    // the article title; a title longer than eight characters is
                                    // cut to its first eight followed by "...", so a ten-character
                                    // name becomes eight characters plus "...".
                                    String title = atcData.getBoardName();
                                    if (title != null) {
                                    } else {
                                        title = atcData.getTitle();
                                    }
                                    if (title.length() <= 8) {
                                        openActivity(makeStyle(HealthpediaActivity.class, mModuleType, title, "back", "返回", null, "收藏"), json.toString());
                                    } else {
                                        title = title.substring(0, 8) + "...";
                                        openActivity(makeStyle(HealthpediaActivity.class, mModuleType, title, "back", "返回", null, "收藏"), json.toString());
                                    }

                                }catch (JSONException e){
                                    e.printStackTrace();
                                    CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, e.getMessage());
                                }
                            } else {
                                Toast.makeText(mThis, res.getMessage(), Toast.LENGTH_LONG).show();
                                CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, res.getMessage());
                            }
                        }

                        @InjectHttpErr
                        private void fail(ResponseEntity res) {
                            Toast.makeText(mThis, "网络请求失败", Toast.LENGTH_LONG).show();
                            CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, res.getMessage());
                        }
                    });
                }catch (Exception e){
                    // Failures while building the detail URL or sending the request are only
                    // printed.
                    e.printStackTrace();
                }

			}
		});
        // The activity itself receives scroll callbacks so onScroll can remove the footer once
        // paging is done.
        vs.article_list_view.setOnScrollListener(this);
	}
    /**
     * Merges one more page into the list, called from the load-more success path with the reply
     * body.
     */
    private void loadMoreData(JSONObject json){
        try{
            // Carries parentId, parentName and currUrl from the previous page into the new one so
            // later URLs can still be built; a missing key stops the copy at that point and the
            // exception is only printed.
            json.put("parentId", jsonData.getString("parentId"));
            json.put("parentName", jsonData.getString("parentName"));
            json.put("currUrl", jsonData.getString("currUrl"));
        }catch (Exception e){
            e.printStackTrace();
        }

        nextPageToken = JsonUtils.getStr(json, "nextPageToken");
        // A blank token is normalised to null, marking the last page for onScroll.
        if (nextPageToken != null && nextPageToken.trim().length() == 0) {
            nextPageToken = null;
        }
        // Rebuilds the next-page URL from the new page's currUrl, which the copy above carried
        // forward.
        pageUrl = JsonUtils.getStr(json, "currUrl") + "?p=" + nextPageToken;

        jsonData = json;
        List<ArticleData> pageList = ArticleData.parseKnowledgeArticleListData(jsonData);

        // Rows are appended to the adapter's existing list, and the refresh makes the list show
        // them.
        adapter.addDataList(pageList);
        adapter.notifyDataSetChanged();

        resetLoadMoreButton();
    }

    /**
     * Restores the idle text and re-enables the button; every caller starts from the button's own
     * click, so loadMoreButton is set whenever this runs.
     */
    private void resetLoadMoreButton() {
        loadMoreButton.setText("查看更多...");
        loadMoreButton.setEnabled(true);
    }


    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs on every scroll callback; removeFooterView returns true only while the footer is
        // still attached, so the completion toast shows once.
        if (nextPageToken==null) {
            boolean b = vs.article_list_view.removeFooterView(loadMoreView);
            if (b) {
                Toast.makeText(this, "数据已全部加载完!",Toast.LENGTH_LONG).show();
            }
        }
    }
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    /**
     * 界面控件
     */
    class Views{
		public ListView article_list_view;
		private ImageView article_img_no_data;
	}
    
    /**
     * List adapter over ArticleData that grows by appending; callers must call
     * notifyDataSetChanged after addDataItem or addDataList for the rows to appear.
     */
    class PaginationAdapter extends CustomListAdapter<ArticleData> {

        public PaginationAdapter(Context context, List<ArticleData> data) {
            super(context, data);
        }

        public void addDataItem(ArticleData item){
            this.mData.add(item);
        }
        public void addDataList(List<ArticleData> items){
            this.mData.addAll(items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when no recycled view is offered; otherwise it reuses
            // convertView and overwrites its fields below.
            if(convertView == null)
                convertView = mInflater.inflate(R.layout.item_article_list, null);

            TextView textName = (TextView) convertView.findViewById(R.id.item_article_text);// 知识库 名称
            TextView textDesc = (TextView) convertView.findViewById(R.id.item_article_desc);// 知识库 描述
            ImageView img =  (ImageView) convertView.findViewById(R.id.item_article_image);// 知识库 图标

            ArticleData libData = (ArticleData) getItem(position);

            if (libData != null) {

                textName.setText(libData.getTitle());
                // The description is set as the hint, so it is displayed only while the text view
                // has no text.
                textDesc.setHint(libData.getDescription());

                String strImageUrl = libData.getImage().getUrl();
                // An image is loaded only for a non-blank URL ending in .jpg, .jpeg, .png, .gif or
                // .bmp; otherwise the image is cleared so a recycled row does not keep the
                // previous article's picture.
                if (strImageUrl!=null && strImageUrl.trim().length() > 0 &&
                        (strImageUrl.endsWith(".jpg") || strImageUrl.endsWith(".jpeg") ||
                                strImageUrl.endsWith(".png") || strImageUrl.endsWith(".gif") ||
                                strImageUrl.endsWith(".bmp"))) {
                    // loadImage
                    ImageUtils.loadImage(KnowledgeArticleListActivity.this, strImageUrl, 5, img);
                } else {
                    img.setImageDrawable(null);
                }
            }

            // set item bg color ...
            int color = convertView.getResources().getColor(R.color.list_item_bg1);
            // Alternates row colours: even positions use list_item_bg2 and odd positions
            // list_item_bg1.
            if(position%2==0) color=convertView.getResources().getColor(R.color.list_item_bg2);
            convertView.setBackgroundColor(color);

            return convertView;
        }
    }

	/**
	 * 返回键关闭界面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity; returning false for every key leaves the event marked as not
		// consumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();
		}

		return false;
	}
	@Override
	protected void clickLeftButton(View v) {
		super.clickLeftButton(v);
		// The left title-bar button runs the base handling and then closes this screen.
		finish();
	}

}

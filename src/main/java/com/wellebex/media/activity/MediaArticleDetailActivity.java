/*
 * Shows one article's detail screen, loaded either as a wiki entry or as a news article. It reads
 * the module, wiki id, article id and title from the launching intent, reports a view event, then
 * picks one of two fetch methods by module. Both fetch methods share the same flow: they show the
 * loading display, then move the state view to empty, content or a retryable failure. On content
 * they hand the response to showDetailFragment, which picks a plain-text or HTML fragment from the
 * response's format type and adds it into the detail container.
 */
package com.wellebex.media.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import article.api.ArticleApi;

import app.media.api.MediaApi;

import com.wellebex.article.netbiz.response.ArticleDetailRes;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.analytics.AnalyticsParams;
import com.wellebex.bridge.analytics.BuriedReporter;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.media.R;
import com.wellebex.media.fragment.MediaHtmlFragment;
import com.wellebex.media.fragment.MediaTextFragment;
import com.wellebex.net.listener.IHttpRequestListener;

import java.util.List;

public class MediaArticleDetailActivity extends WellebexBaseActivity {
    //wiki参数
    private String mediaModule;
    private String wikiId;
    //新闻参数
    private Long articleId;
    //标题
    private String articleTitle;
    @InjectView
    private Toolbar wellebexToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_media_article_detail;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        // Sets up the state display over the detail container before any loading starts; the later
        // selectStateView calls switch this area between empty, content and fail.
        showStateWithText(R.id.mediaFlDetailContainer, null);
        if (parseIntent()) {
            // articleId can be null here when the intent carried no article id.
            BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-MEDIA").setResId(articleId));
            setTitleText(articleTitle);
            //wiki
            if ("healthWiki".equals(mediaModule)) {
                loadWikiArticleDetail();
            } else {
                //新闻
                loadArticleDetail();
            }
        }
    }

    /**
     * 装载详情fragment
     */
    private void showDetailFragment(ArticleDetailRes articleDetailRes) {
        // A missing format type becomes -1, so the checks below never unbox a null Integer.
        int formatType = -1;
        if (articleDetailRes.getFormatType() != null) {
            formatType = articleDetailRes.getFormatType();
        }
        Fragment detailFragment = null;
        Bundle bundle = new Bundle();
        //wiki，文本模式
        if ("healthWiki".equals(mediaModule) && formatType != 2) {
            if (formatType == 0) {
                detailFragment = new MediaTextFragment();
                bundle.putString("articleTitle", articleDetailRes.getTitle());
                bundle.putString("articleImage", articleDetailRes.getImageUrl());
                bundle.putString("articleContent", articleDetailRes.getContent());
                bundle.putString("articleCreateTime", articleDetailRes.getCreated());
            } else {
                selectStateView(emptyIndex);
            }
        } else {
            detailFragment = new MediaHtmlFragment();
            bundle.putString("articleContent", articleDetailRes.getContent());
        }
        if (detailFragment != null) {
            detailFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the add go through even if the response arrives after
            // the activity has saved its state, at the cost of this transaction being lost on
            // restore.
            getSupportFragmentManager().beginTransaction().add(R.id.mediaFlDetailContainer, detailFragment).commitAllowingStateLoss();
        }
    }

    /**
     * 获取参数
     */
    private boolean parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mediaModule = intent.getStringExtra("mediaModule");
            wikiId = intent.getStringExtra("wikiId");
            articleTitle = intent.getStringExtra("articleTitle");
            // The key "articlelId" is the one the list screen sends; -1 marks a missing id and is
            // turned into null on the next line.
            articleId = Long.valueOf(intent.getLongExtra("articlelId", -1L));
            articleId = articleId == -1L ? null : articleId;
            return true;
        }
        return false;
    }

    /**
     * 显示文章详情
     */
    private void loadArticleDetail() {
        showLoadingState();
        ArticleApi.getArticleDetail(this, articleId, new IHttpRequestListener<ArticleDetailRes>() {
            @Override
            public void onSuccess(ArticleDetailRes articleDetailRes, List<ArticleDetailRes> list, String content) {
                // showContent ends the loading display before the state view is switched to empty
                // or content.
                showContent();
                if (articleDetailRes == null) {
                    selectStateView(emptyIndex);
                } else {
                    selectStateView(contentIndex);
                    showDetailFragment(articleDetailRes);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                showContent();
                // The fail view gets a debounced click listener that reruns this same request, so
                // the user can retry without firing rapid repeated calls.
                selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        loadArticleDetail();
                    }
                });
            }
        });
    }

    /**
     * 显示wiki文章详情
     */
    private void loadWikiArticleDetail() {
        showLoadingState();
        // Same flow as loadArticleDetail, but the query is by wikiId.
        MediaApi.getArticle(this, wikiId, new IHttpRequestListener<ArticleDetailRes>() {
            @Override
            public void onSuccess(ArticleDetailRes articleDetailRes, List<ArticleDetailRes> list, String content) {
                showContent();
                if (articleDetailRes == null) {
                    selectStateView(emptyIndex);
                } else {
                    selectStateView(contentIndex);
                    showDetailFragment(articleDetailRes);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                showContent();
                selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        loadWikiArticleDetail();
                    }
                });
            }
        });
    }

}

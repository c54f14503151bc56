/*
 * An article-detail screen for ordinary adverts that returns null for the toolbar action type and
 * for all three web component names, so it supplies none of its own.
 */
package com.wellebex.article.activity;

import com.wellebex.article.activity.base.ArticleDetailActivity;
import com.wellebex.article.web.entity.request.JsToolBarActionBtnEntity;

/**
 * 普通广告活动
 */
public class CommonAdvertActivity extends ArticleDetailActivity {

    @Override
    protected JsToolBarActionBtnEntity.ActionItemType getToolbarActionType() {
        // A null type means no toolbar action is given for this page.
        return null;
    }

    @Override
    protected String getJavascriptInterfaceName() {
        return null;
    }

    @Override
    protected String getWebChromeClientName() {
        return null;
    }

    @Override
    protected String getWebViewClientName() {
        return null;
    }
}

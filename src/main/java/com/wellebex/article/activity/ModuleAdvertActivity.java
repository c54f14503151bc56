/*
 * An article-detail screen for module adverts that open directly. It has no toolbar action and
 * reads its three web component names from the same string resources as the banner advert screen,
 * with null on any failure. It also makes its page key distinct on each call by adding a
 * timestamp.
 */
package com.wellebex.article.activity;

import com.wellebex.article.R;
import com.wellebex.article.activity.base.ArticleDetailActivity;
import com.wellebex.article.web.entity.request.JsToolBarActionBtnEntity;

/**
 * 直接外跳的资讯和互动模块的广告
 */
public class ModuleAdvertActivity extends ArticleDetailActivity {

    /**
     * 在父类的pagekey后附加时间戳
     *
     * @return pagekey
     */
    @Override
    protected String getPageKey() {
        // The clock is read on every call, so a parent key of "detail" becomes "detail_" followed
        // by the current milliseconds, and two calls can give different keys.
        return new StringBuffer(super.getPageKey()).append("_").append(System.currentTimeMillis()).toString();
    }

    @Override
    protected JsToolBarActionBtnEntity.ActionItemType getToolbarActionType() {
        // A null type means no toolbar action is shown.
        return null;
    }

    @Override
    protected String getJavascriptInterfaceName() {
        try {
            // Falls back to null when the string lookup throws.
            return getString(R.string.wellebex_article_module_advert_javascriptinterface);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected String getWebChromeClientName() {
        try {
            return getString(R.string.wellebex_article_module_advert_webchromeclient);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected String getWebViewClientName() {
        try {
            return getString(R.string.wellebex_article_module_advert_webviewclient);
        } catch (Exception e) {
            return null;
        }
    }
}

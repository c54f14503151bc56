/*
 * An article-detail screen for banner adverts that open directly. It turns off the foreground
 * switch, offers a Share action in the toolbar, and names its JavaScript interface,
 * WebChromeClient and WebViewClient through string resources.
 */
package com.wellebex.article.activity;

import com.wellebex.article.R;
import com.wellebex.article.activity.base.ArticleDetailActivity;
import com.wellebex.article.web.entity.request.JsToolBarActionBtnEntity;

/**
 * Banner广告直接外跳页面
 */
public class BannerAdvertActivity extends ArticleDetailActivity {

    @Override
    protected boolean isForegroundSwitchEnabled() {
        // Returning false turns off the foreground switch for banner adverts.
        return false;
    }

    @Override
    protected JsToolBarActionBtnEntity.ActionItemType getToolbarActionType() {
        return JsToolBarActionBtnEntity.ActionItemType.Share;
    }

    @Override
    protected String getJavascriptInterfaceName() {
        // Each name getter falls back to null if the resource lookup throws, instead of letting
        // the exception escape the base class's setup.
        try {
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

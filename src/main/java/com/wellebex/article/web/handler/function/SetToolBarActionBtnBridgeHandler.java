/*
 * Lets the page set or clear the share action on the article toolbar. After the hosId check,
 * "hide" clears the action, while "share" needs a non-empty archiveId in param, which becomes the
 * article id before Share is shown. The activity is updated only when it is an
 * ArticleDetailActivity, but success is reported either way; every exception becomes a failure
 * reply.
 */
package com.wellebex.article.web.handler.function;

import com.alibaba.fastjson.JSON;
import com.wellebex.article.activity.base.ArticleDetailActivity;
import com.wellebex.article.web.entity.request.JsToolBarActionBtnEntity;
import com.wellebex.article.web.handler.base.BaseBridgeHandler;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.jsbridge.WellebexCallBackFunction;
import com.wellebex.core.util.StringUtils2;

public class SetToolBarActionBtnBridgeHandler extends BaseBridgeHandler {

    public SetToolBarActionBtnBridgeHandler(CustomWebView customWebView, WellebexBaseActivity mParent) {
        super(customWebView, mParent);
    }

    @Override
    public void handler(String data, WellebexCallBackFunction function) {
        JsToolBarActionBtnEntity entity;
        String articleId = null;
        try {
            checkHosId(data, function);
            entity = JSON.parseObject(data, JsToolBarActionBtnEntity.class);
            // getType throws for a missing or unknown type, so this branch runs only for "hide"; a
            // null entity throws here and is caught below.
            if (entity.getType() == null) {
                if (mParent != null) {
                    if (mParent instanceof ArticleDetailActivity) {
                        ((ArticleDetailActivity) mParent).updateToolbarAction(null);
                    }
                }
                callBackSuc(function, null);
                return;
            }
            switch (entity.getType()) {
                case Share:
                    // A missing param map throws here and is swallowed, leaving articleId null so
                    // the check below reports it.
                    try {
                        articleId = entity.getParam().get("archiveId");
                    } catch (Exception e) {
                    }
                    if (StringUtils2.isEmpty(articleId)) {
                        throw new IllegalArgumentException("The archiveId In Param Is Null");
                    }
                    break;
                default:
                    throw new IllegalArgumentException("Not Support Now");
            }
            // Long.valueOf throws NumberFormatException for a non-numeric archiveId such as "abc",
            // which the outer catch turns into a failure reply before the toolbar changes.
            if (mParent != null) {
                if (mParent instanceof ArticleDetailActivity) {
                    ((ArticleDetailActivity) mParent).setArticleId(Long.valueOf(articleId));
                    ((ArticleDetailActivity) mParent).updateToolbarAction(JsToolBarActionBtnEntity.ActionItemType.Share);
                }
            }
            callBackSuc(function, null);
        } catch (Exception e) {
            callBackFail(function, e.getMessage());
        }
    }
}

/*
 * Shows one article as HTML in a web view, with its title as a heading above the content.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.healthpedia;

import android.webkit.WebView;

import com.medutilities.JsonUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;

import org.json.JSONObject;

/** One encyclopedia article: its title and content (the article detail response) as a page. */
public class HealthpediaActivity extends BaseActivity2 {
    private WebView webView;

    @Override
    protected void initView() {
        webView = new WebView(this);
        setMainView(webView);
    }

    @Override
    protected void fillData(JSONObject data) {
        String title = JsonUtils.getStr(data, "title");
        String content = JsonUtils.getStr(data, "content");
        // A missing title or content becomes an empty string, so the page never shows the text
        // "null". The content is inserted unescaped as HTML, and with no base URL relative links
        // in it have nothing to resolve against.
        webView.loadDataWithBaseURL(null, "<h3>" + (title == null ? "" : title) + "</h3>" + (content == null ? "" : content),
                "text/html", "utf-8", null);
    }
}

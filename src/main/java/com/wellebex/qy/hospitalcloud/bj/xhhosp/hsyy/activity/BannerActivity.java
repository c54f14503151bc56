package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.medutilities.JsonUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;

import org.json.JSONObject;

/** The page a banner links to: the "link" of the data, in a web view. */
public class BannerActivity extends BaseActivity2 {
    private WebView webView;

    @Override
    protected void initView() {
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setMainView(webView);
    }

    @Override
    protected void fillData(JSONObject data) {
        String link = JsonUtils.getStr(data, "link");
        if (link != null) {
            webView.loadUrl(link);
        }
    }
}

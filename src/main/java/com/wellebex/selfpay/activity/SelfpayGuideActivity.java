/*
 * Shows a self-pay guide in a web view, loaded from the guideHtml intent extra with a no-cache
 * header. The value is saved in onSaveInstanceState and read back in onCreateExtra when the
 * activity is recreated. The web view is released in onDestroy.
 */
package com.wellebex.selfpay.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.selfpay.R;

import java.util.HashMap;

/**
 * 自助缴费指引页面
 */
public class SelfpayGuideActivity extends WellebexBaseActivity {

    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private CustomWebView protocolContentWebview;   // web展示

    private String guideHtml;

    private boolean hasGuideHtml() {
        Intent transIntent = getIntent();
        if (transIntent != null) {
            guideHtml = transIntent.getStringExtra("guideHtml");
            // An absent or empty extra returns false, so the web view stays blank.
            return !StringUtils2.isEmpty(guideHtml);
        }
        return false;
    }

    @Override
    protected void onCreateExtra(Bundle savedInstanceState) {
        guideHtml = savedInstanceState.getString("guideHtml");
        if (!StringUtils2.isEmpty(guideHtml)) {
            protocolContentWebview.loadContent(guideHtml);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_selfpay_guide;
    }

    @Override
    protected void initEvents() {
        // 设置Toolbar
        setupToolbarBack(wellebexToolBar);
        // The headers are set before loading so they apply to the page load below.
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Cache-Control", "no-cache");
        protocolContentWebview.setHeader(headers);

        if (hasGuideHtml()) {
            protocolContentWebview.loadPageUrl(guideHtml);
        }
    }

    @Override
    public void onDestroy() {
        // The web view is released before the base class teardown runs.
        protocolContentWebview.release();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the value lets onCreateExtra show the same guide after recreation.
        outState.putString("guideHtml", guideHtml);
        super.onSaveInstanceState(outState);
    }
}

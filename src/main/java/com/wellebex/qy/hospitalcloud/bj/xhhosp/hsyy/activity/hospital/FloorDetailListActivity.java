/*
 * Loads the page named by the "depsLayout" field of the passed data into a WebView with JavaScript
 * enabled, after syncing cookies for that address. A cancelable loading dialog opens as loading
 * starts, and the WebViewClient dismisses it when a page finishes. Links open inside the same
 * WebView.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.hospital;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectLayer;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.medutilities.JsonUtils;

import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_feedetail)
public class FloorDetailListActivity extends HsBaseActivity {

	@InjectAll
	Views vs;
	private ProgressDialog progress;

	@Override
	public void renderContentView(Bundle savedInstanceState, final JSONObject data) {
		JSONObject obj = CommonManager.parseToData(data);
		String url = JsonUtils.getStr(obj, "depsLayout");
		// Cookies are synced before loadUrl so the page request can carry them.
		AppConfig.synCookies(this, url);
		vs.fee_webview.getSettings().setJavaScriptEnabled(true);
        vs.fee_webview.loadUrl(url);
		// Cancelable, so the user can close the dialog if the page never finishes.
		progress = ProgressDialog.show(FloorDetailListActivity.this, "","Loading...");
        progress.setCancelable(true);
        
        vs.fee_webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
            	// Loading the link in the same view and returning true keeps navigation inside the
            	// app.
            	view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can fire for every page loaded, so the dialog is dismissed only
                // while it is still showing.
                if(progress.isShowing()){
                    progress.dismiss();
                }
            }
        });
	}

	class Views {
		private WebView fee_webview;
	}
}

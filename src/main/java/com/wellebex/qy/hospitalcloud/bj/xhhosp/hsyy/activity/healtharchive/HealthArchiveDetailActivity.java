/*
 * Shows a health archive record in a WebView. The page address combines the server host and port,
 * the hospital id, and the card, name and id-card values passed in as c, n and ic. Cookies are
 * synced for that URL before the page loads. A cancelable progress dialog stays up until a page
 * finishes loading.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.healtharchive;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.utilsplus.CloudUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_feedetail)
public class HealthArchiveDetailActivity extends HsBaseActivity {
	@InjectView
	private WebView fee_webview;
	private ProgressDialog progressBar;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject json) {
		JSONObject data = CommonManager.parseToData(json);

		String hid = Ioc.getIoc().getConfigValue("hospital_id");
		String host = Ioc.getIoc().getConfigValue("server_ip");
		String port = Ioc.getIoc().getConfigValue("server_port");

		// In the debug build, a custom host may override the configured server
		if (AppConfig.checkBrowser(mThis, "com.wellebex.hundsundebug")) {
			// A non-empty saved host setting replaces host, port and hospital id with its setHost,
			// setPort and setHosId fields. An empty one falls back to the configured debug host
			// and port. A parse error leaves the release values in place.
			String result = AppConfig.getHostAndPort(mThis);
			try {
				if (!result.isEmpty()) {
					JSONObject json1 = new JSONObject(result);
					host = JsonUtils.getStr(json1, "setHost");
					port = JsonUtils.getStr(json1, "setPort");
					hid = JsonUtils.getStr(json1, "setHosId");
				} else {
					hid = Ioc.getIoc().getConfigValue("hospital_id");
					host = Ioc.getIoc()
							.getConfigValue("server_ip_debug");
					port = Ioc.getIoc().getConfigValue(
							"server_port_debug");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		String serverHost = CloudUtils.getServerHost(host, port) + "/";

		String url = serverHost + UrlConfig.getApiUrl(this, "health")
				+ "/hospitals/" + hid + "/health/content.html?c="
				+ JsonUtils.getStr(data, "c") + "&n="
				+ JsonUtils.getStr(data, "n") + "&ic="
				+ JsonUtils.getStr(data, "ic");
		// Cookies are synced before loadUrl so the first request already carries them.
		AppConfig.synCookies(this, url);
		fee_webview.getSettings().setJavaScriptEnabled(true);
		fee_webview.loadUrl(url);

		progressBar = ProgressDialog.show(this, "", "请稍候...");
		progressBar.setCancelable(true);

		fee_webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links open inside the same WebView; returning true tells the WebView the load
				// was handled here.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (progressBar.isShowing()) {
					progressBar.dismiss();
				}
			}

		});
	}
}

/*
 * Opens a web page whose address is built from the extras. The page URL extra is the base, and
 * every other non-null extra is appended as a query parameter.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.web;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.common.Constants;

import org.json.JSONObject;

/** A web page (the booking page): INTENT_PAGE_URL with the other extras as its query, titled INTENT_PAGE_TITLE. */
public class HsWebViewActivity extends HsBaseActivity {

	@Override
	public void renderContentView(Bundle bundle, JSONObject json) {
		setTitle(bundle.getString(Constants.INTENT_PAGE_TITLE));
		// A missing URL extra yields an empty base, so only the query parameters remain.
		Uri.Builder url = Uri.parse(bundle.getString(Constants.INTENT_PAGE_URL, "")).buildUpon();
		for (String key : bundle.keySet()) {
			// Non-string extras become query values through String.valueOf. For example, a base of
			// "page" with an int extra "id" = 5 loads "page?id=5".
			if (!key.equals(Constants.INTENT_PAGE_URL) && !key.equals(Constants.INTENT_PAGE_TITLE) && bundle.get(key) != null) {
				url.appendQueryParameter(key, String.valueOf(bundle.get(key)));
			}
		}
		WebView web = new WebView(this);
		// A plain WebViewClient keeps the links that are followed inside this view instead of
		// handing them to another app.
		web.setWebViewClient(new WebViewClient());
		setMainView(web);
		web.loadUrl(url.build().toString());
	}
}

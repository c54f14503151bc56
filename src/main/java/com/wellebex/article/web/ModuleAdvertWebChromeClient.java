/*
 * Routes page titles reported by the web view. Empty or URL-like titles become the parent's title
 * text. Other titles go to the parent as a message when it implements JsMessageCallback, and
 * otherwise become the title text.
 */
package com.wellebex.article.web;

import com.wellebex.bridge.view.web.FileChooserClient;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.util.URLUtil;
import com.tencent.smtt.sdk.WebView;

import app.jsbridge.callback.JsMessageCallback;

public class ModuleAdvertWebChromeClient extends FileChooserClient {

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (this.mParent != null) {
			if (StringUtils2.isEmpty(title) || URLUtil.isNetworkUrl(title) || URLUtil.isValidUrl(title)) {
				mParent.setTitleText(title);
			} else if (mParent instanceof JsMessageCallback) {
				((JsMessageCallback) mParent).onMessage(title);
			} else {
				mParent.setTitleText(title);
			}
		}
		super.onReceivedTitle(view, title);
	}
}

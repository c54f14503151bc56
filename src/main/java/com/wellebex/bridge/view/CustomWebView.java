package com.wellebex.bridge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wellebex.bridge.view.web.CustomWebViewClient;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.util.URLUtil;
import com.wellebex.udb.request.base.BaseRequest;

import java.util.Map;

/**
 * The com.tencent.smtt twin of OriginalCustomWebView: a frame around the X5 WebView that loads pages
 * with the request headers and server-sent HTML content.
 */
public class CustomWebView extends FrameLayout {

	private final WebView webView;

	/**
	 * 是否显示失败页面: without it an invalid page url leaves the view hidden
	 */
	private boolean useFailView = true;

	/** 请求header: set through setHeader, else the request headers are built on each load */
	private Map<String, String> headers;

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		webView = new WebView(context);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public WebView getWebView() {
		return webView;
	}

	public boolean getUseFailView() {
		return useFailView;
	}

	public void setUseFailView(boolean useFailView) {
		this.useFailView = useFailView;
	}

	/**
	 * 服务器下发的html内容
	 */
	public void loadContent(String html) {
		webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
	}

	public void loadPageUrl(String url) {
		if (StringUtils2.isEmpty(url) || !URLUtil.isValidUrl(url)) {
			setVisibility(useFailView ? VISIBLE : GONE);
			return;
		}
		webView.loadUrl(url, headers != null ? headers : BaseRequest.buildHeaders(true));
	}

	public void setWebViewClient(CustomWebViewClient webViewClient) {
		webViewClient.setCustomWebView(this);
		webViewClient.setContext(getContext());
		webView.setWebViewClient(webViewClient);
	}

	public void setWebChromeClient(WebChromeClient client) {
		webView.setWebChromeClient(client);
	}

	public void setHeader(Map<String, String> headers) {
		this.headers = headers;
	}

	/** Stops and destroys the web view; call it once, when the page goes away. */
	public void release() {
		webView.stopLoading();
		webView.removeAllViews();
		webView.destroy();
		removeAllViews();
	}
}

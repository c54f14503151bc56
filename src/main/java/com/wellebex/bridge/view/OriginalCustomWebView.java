/*
 * Frame that stacks a WebView, a fail view and a loading indicator. It loads pages either straight
 * into the WebView with request headers, or by fetching through CloudUtil and showing the result
 * as HTML. A thin progress bar sits inside the WebView and is moved on every scroll so it stays at
 * the visible top; the chrome client fills the bar and hides it at 100. The first URL passed to
 * loadUrl is kept for reload. A cloud fetch shows the loading view, and a failure shows the fail
 * view, which retries the same fetch when tapped.
 */
package com.wellebex.bridge.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.bridge.R;
import com.wellebex.bridge.view.web.OriginalWebViewClient;
import com.wellebex.core.util.AppDeviceUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.net.util.URLUtil;
import com.wellebex.udb.request.base.BaseRequest;
import com.wellebex.ui.progressbar.ProgressBarDeterminate;

import java.util.HashMap;
import java.util.List;

/**
 * 一个自定义的WebView容器，带有加载进度条、加载中和加载失败页面，并注册OriginalWebViewClient
 */
public class OriginalCustomWebView extends FrameLayout {

	private WebView webView;

	private ProgressBarDeterminate progressBar;

	private View loadingView;

	private View failView;

	private String url;

	/**
	 * Created by configureWebSettings and replaceable through setWebViewClient; both give it this
	 * container and the context.
	 */
	private OriginalWebViewClient webViewClient = null;

	/**
	 * Headers sent with direct loads and cloud fetches; loadUrl rebuilds them on each call.
	 */
	private HashMap<String, String> headers = null;

	/**
	 * 是否显示自定义的loadfaild页面
	 */
	private boolean useFailView = true;

	public OriginalCustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(attrs);
		// url is not set yet here, so this reload passes null to loadUrl.
		reload();
	}

	public OriginalCustomWebView(Context context) {
		super(context);
		initViews(null);
		reload();
	}

	private void showFailView(final String url, final ParamMap paramMap) {
		// With the fail view turned off nothing is shown, and the caller has already hidden the
		// loading view.
		if(useFailView){
			failView.setVisibility(VISIBLE);
			failView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Retries with the same URL and parameters as the failed request.
					loadFromCloud(url, paramMap);
				}
			});
		}
	}

	private void initViews(AttributeSet attrs) {

		// A null attribute set is accepted here and gives the default, so views made in code get
		// isFill false.
		TypedArray a=getContext().obtainStyledAttributes(attrs, R.styleable.CustomWebView);
        boolean isFill=a.getBoolean(R.styleable.CustomWebView_isFill, false);
        a.recycle();

		if (attrs != null) {

			// Both WebView variants move the progress bar on every scroll, because the bar is a
			// child of the WebView and would otherwise scroll away with the page.
			webView = new WebView(getContext(), attrs) {
				@Override
				protected void onScrollChanged(int l, int t, int oldl, int oldt) {

					moveProgressBar(l, t);

					super.onScrollChanged(l, t, oldl, oldt);
				}
			};
		}else{
			webView=new WebView(getContext()){
				@Override
				protected void onScrollChanged(int l, int t, int oldl, int oldt) {

					moveProgressBar(l, t);

					super.onScrollChanged(l, t, oldl, oldt);
				}
			};
		}

		// 加入progressbar，即toolbar线条
		LayoutInflater inflater = LayoutInflater.from(getContext());
		progressBar = (ProgressBarDeterminate) inflater.inflate(
				R.layout.wellebex_include_progress, null);
		// WebView is an AbsoluteLayout, so the bar takes absolute params: full width, 8 pixels
		// high, placed at 0,0.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 8, 0, 0));
		webView.addView(progressBar);



		configureWebSettings();

		// 添加父容器
        if (isFill) {
            // isFill makes the WebView fill the frame; otherwise it wraps its content height.
            addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }else {
            addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }

		// 加入加载失败
		failView = inflater.inflate(
				R.layout.wellebex_fragment_failview, null);
		// Added after the WebView, so it draws on top; it stays INVISIBLE until a cloud fetch
		// fails.
		failView.setVisibility(INVISIBLE);
		addView(failView, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		loadingView=inflater.inflate(R.layout.wellebex_include_progressbar,null);
        MarginLayoutParams marginLayoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        marginLayoutParams.topMargin = AppDeviceUtils.dpToPx(50.0F);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(marginLayoutParams);
        layoutParams.gravity=Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        loadingView.setVisibility(INVISIBLE);
		addView(loadingView, layoutParams);

		reload();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void configureWebSettings() {
		WebSettings settings = webView.getSettings();

		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setDefaultTextEncodingName("utf-8");

		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		settings.setGeolocationEnabled(true); // 自动定位功能
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setSavePassword(false);
		settings.setBlockNetworkImage(false);
		settings.setAllowFileAccess(true);
		settings.setSupportMultipleWindows(true);

		if (Build.VERSION.SDK_INT >= 16) {
			// From API 16, pages loaded from file URLs may not reach other files or other origins.
			settings.setAllowUniversalAccessFromFileURLs(false);
			settings.setAllowFileAccessFromFileURLs(false);
		}

		try {
			String version = AppDeviceUtils.getVersionName();
			if(!StringUtils2.isEmpty(version)){
				String ua = settings.getUserAgentString();
				// Appends a version tag to the default user agent; any exception leaves the
				// default in place.
				settings.setUserAgentString(ua + " " + getContext().getString(R.string.hundusn_webview_custom_useragent, version));
			}
		} catch (Exception e) {
		}

		if (Build.VERSION.SDK_INT >= 11) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
			webView.removeJavascriptInterface("accessibilityTraversal");
			webView.removeJavascriptInterface("accessibility");
		}
		webView.requestFocus();
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				// 进度变化
				if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);
				} else {
					if (progressBar.getVisibility() == View.GONE) {
						progressBar.setVisibility(View.VISIBLE);
					}
					progressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		/**
		 * WebViewClient 是辅助WebView处理各种通知、请求事件的.如:http请求错误处理、按键事件处理等.
		 * 它的实现方法会被WebView的工作线程调用.
		 */
		webViewClient = new OriginalWebViewClient();
		// The client is given this container and the context before it is installed.
		webViewClient.setCustomWebView(this);
		webViewClient.setContext(getContext());

		webView.setWebViewClient(webViewClient);

	}

	/**
	 * 移动进度条
	 */
	private void moveProgressBar(int l, int t) {
		// l and t are the WebView's scroll position, so placing the bar there keeps it at the
		// visible top-left.
		AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) progressBar
				.getLayoutParams();
		params.x = l;
		params.y = t;
		progressBar.setLayoutParams(params);
	}

	/**
	 * 为外部api预留接口，返回是否能回退
	 */
	public boolean canGoBack() {
		return webView.canGoBack();
	}

	public WebView getWebView() {
		return webView;
	}

	/**
	 * 为外部api预留接口，返回WebSetting
	 */
	public WebSettings getWebViewSetting(){
		return webView.getSettings();
	}

	public void loadHtml(String html) {
		// No charset is given in this MIME type, while loadHtmlUtf8 names UTF-8 in the MIME type
		// itself.
		webView.loadData(html, "text/html", "utf-8");
	}

	/**
	 * 服务器使用utf-8编码
	 */
	public void loadHtmlUtf8(String html) {
		webView.loadData(html, "text/html; charset=UTF-8", "utf-8");
	}

	public void loadHtmlWithBaseUrl(String baseUrl, String html) {
		webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
	}

	public void loadUrl(String url) {
		// Empty or invalid URLs are ignored, which leaves the current page and headers unchanged.
		if (StringUtils2.isEmpty(url)) {
			return;
		}
		if (!URLUtil.isValidUrl(url)) {
			return;
		}
		// Replaces any headers set through setHeader.
		headers = BaseRequest.buildHeaders(true);
		// Only the first URL loaded is kept, so reload always returns to it.
		if (this.url == null) {
			this.url = url;
		}
		webView.loadUrl(url, headers);
	}

	public void loadCloudUrl(final String url) {
		loadFromCloud(url, null);
	}

	public void loadFromCloud(final String url, final ParamMap params) {
		if (StringUtils2.isEmpty(url)) {
			return;
		}
		loadingView.setVisibility(VISIBLE);
		failView.setVisibility(INVISIBLE);
		// Unlike loadUrl, this keeps headers that are already set and builds defaults only when
		// none exist.
		if (headers == null) {
			headers = BaseRequest.buildHeaders(true);
		}
		CloudUtil.get(url, params, headers, getContext(),
			new CommonCallBack<String>(new IHttpRequestListener<String>() {
				@Override
				public void onSuccess(String result, List<String> headers, String location) {
					loadingView.setVisibility(INVISIBLE);
					// The location value is loaded as HTML with no base URL; a null location
					// counts as a failure.
					if (location != null) {
						loadHtmlWithBaseUrl(null, location);
					}else{
						showFailView(url, params);
					}
				}

				@Override
				public void onFail(String errorCode, String message) {
					loadingView.setVisibility(INVISIBLE);
					showFailView(url, params);
				}
			}), null);
	}

	public void destroyWebView() {
		// The client is released first. Then loading stops, the progress bar and any other
		// children are removed, and the WebView is destroyed before this frame removes its own
		// children.
		if (webViewClient != null) {
			webViewClient.onDestroy();
			webViewClient = null;
		}

		if (webView != null) {
			webView.stopLoading();
			webView.removeAllViews();
			webView.destroy();
		}

		removeAllViews();
	}

	/**
	 * 重新加载首次记录的url
	 */
	public void reload() {
		loadUrl(url);
	}

	/**
	 * 设置请求header
	 */
	public void setHeader(HashMap<String, String> headers) {
		this.headers = headers;
	}

	/**
	 * 设置是否使用自定义的faileview
	 */
	public void setUseFailView(boolean useFailView) {
		this.useFailView = useFailView;
	}

	/**
	 * 设置自定义的WebViewClient
	 */
	public void setWebViewClient(OriginalWebViewClient webViewClient){
		// A null client is ignored, and the current one stays installed.
		if (webViewClient == null) {
			return;
		}

		this.webViewClient = webViewClient;
		webViewClient.setCustomWebView(this);
		webViewClient.setContext(getContext());
		webView.setWebViewClient(webViewClient);
	}
}

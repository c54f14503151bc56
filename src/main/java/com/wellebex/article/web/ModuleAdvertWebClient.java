package com.wellebex.article.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.wellebex.article.R;
import com.wellebex.bridge.view.web.CustomWebViewClient;
import com.wellebex.bridge.view.web.WebViewBridge;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.jsbridge.WellebexBridgeHandler;
import com.wellebex.core.jsbridge.WellebexBridgeUtil;
import com.wellebex.core.jsbridge.WellebexCallBackFunction;
import com.wellebex.core.jsbridge.WellebexDefaultHandler;
import com.wellebex.core.jsbridge.WellebexMessage;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.udb.util.UdbUtils;
import com.tencent.smtt.sdk.WebView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleAdvertWebClient extends CustomWebViewClient {

	/**
	 * Pending callbacks keyed by callback id or by the fetch function name; each entry is removed
	 * once it fires.
	 */
	private Map<String, WellebexCallBackFunction> responseCallbacks;
	/**
	 * Handlers for page-initiated messages keyed by method name; a later registration under the
	 * same name replaces the earlier one.
	 */
	private Map<String, WellebexBridgeHandler> messageHandlers;
	private WellebexBridgeHandler defaultHandler;
	/**
	 * Messages queued before the first onPageFinished; it is null afterwards, which switches
	 * queueMessage to sending at once.
	 */
	private List<WellebexMessage> startupMessage;
	/**
	 * Counter that makes each callback id distinct within this client.
	 */
	private long uniqueId = 0;

	public ModuleAdvertWebClient() {
		super();
		this.responseCallbacks = new HashMap<String, WellebexCallBackFunction>();
		this.messageHandlers = new HashMap<String, WellebexBridgeHandler>();
		defaultHandler = new WellebexDefaultHandler();
		startupMessage = new ArrayList<WellebexMessage>();
	}
	
	@Override
	public void onDestroy() {
		if (this.messageHandlers != null) {
			for (Map.Entry<String, WellebexBridgeHandler> entry : this.messageHandlers.entrySet()) {
				// Exceptions are swallowed so one failing handler does not stop the others from
				// being torn down.
				try {
					entry.getValue().onDestroy();
				} catch (Exception e) {
				}
			}
			this.messageHandlers.clear();
			this.messageHandlers = null;
		}
		if (this.responseCallbacks != null) {
			this.responseCallbacks.clear();
			this.responseCallbacks = null;
		}
		this.defaultHandler = null;
		if (this.startupMessage != null) {
			this.startupMessage = null;
		}
		if (this.javaScriptInterface != null) {
			this.javaScriptInterface.onDestroy();
		}
	}
	
	public void callHandler(String handlerName, String data, WellebexCallBackFunction callBack) {
		WellebexMessage message = new WellebexMessage();
		if (!TextUtils.isEmpty(data)) {
			message.setData(data);
		}
		if (callBack != null) {
			// The id joins the incremented counter with the thread's CPU time, e.g. the third
			// callback at 1500 ms gives WELLEBEX_CB_3_1500; the page answers with this id as
			// responseId.
			String callbackStr = String.format("WELLEBEX_CB_%s", ++uniqueId + "_" + SystemClock.currentThreadTimeMillis());
			responseCallbacks.put(callbackStr, callBack);
			message.setCallbackId(callbackStr);
		}
		if (!TextUtils.isEmpty(handlerName)) {
			message.setHandlerName(handlerName);
		}
		queueMessage(message);
	}

	private void queueMessage(WellebexMessage message) {
		if (startupMessage != null) {
			startupMessage.add(message);
		} else {
			dispatchMessage(message);
		}
	}

	private void dispatchMessage(WellebexMessage message) {
		String messageJson = message.toJson();
		messageJson = messageJson.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
		messageJson = messageJson.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
		messageJson = messageJson.replace("'", "\\'");
		String javascriptCommand = String.format("javascript:WellebexBridge.handleMessageFromNative('%s');", messageJson);
		// Only the main thread sends the command; on any other thread nothing is loaded.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			customWebView.getWebView().loadUrl(javascriptCommand);
		}
	}

	private void flushMessageQueue() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			String js = "javascript:WellebexBridge.fetchQueue();";
			fetchQueue(js, new WellebexCallBackFunction() {
				@Override
				public void onCallBack(String data) {
					List<WellebexMessage> messageList = null;
					try {
						// An unparsable or empty reply ends the flush without handling any
						// message.
						messageList = WellebexMessage.toArrayList(data);
					} catch (Exception e) {
						return;
					}
					if (ListUtils.isEmpty(messageList)) {
						return;
					}
					for (int i = 0; i < messageList.size(); i++) {
						WellebexMessage message = messageList.get(i);
						String responseId = message.getResponseId();
						// A message with responseId answers an earlier callHandler; its callback
						// is removed before running, so it fires at most once, and unknown ids are
						// skipped.
						if (!TextUtils.isEmpty(responseId)) {
							WellebexCallBackFunction function = responseCallbacks.get(responseId);
							String responseData = message.getResponseData();
							responseCallbacks.remove(responseId);
							if (function == null) {
								continue;
							}
							function.onCallBack(responseData);
						} else {
							final String callbackId = message.getCallbackId();
							WellebexCallBackFunction callBack;
							// A request carrying callbackId gets a callback that queues a reply
							// with that id as responseId; without one, the handler's result is
							// discarded.
							if (!TextUtils.isEmpty(callbackId)) {
								callBack = new WellebexCallBackFunction() {
									@Override
									public void onCallBack(String data) {
										WellebexMessage responseMsg = new WellebexMessage();
										responseMsg.setResponseId(callbackId);
										responseMsg.setResponseData(data);
										queueMessage(responseMsg);
									}
								};
							} else {
								callBack = new WellebexCallBackFunction() {
									@Override
									public void onCallBack(String data) {
									}
								};
							}
							WellebexBridgeHandler handler;
							// Unknown or empty handler names fall back to the default handler.
							if (!TextUtils.isEmpty(message.getHandlerName()) && messageHandlers.get(message.getHandlerName()) != null) {
								handler = messageHandlers.get(message.getHandlerName());
							} else {
								handler = defaultHandler;
							}
							handler.handler(message.getData(), callBack);
						}
					}
				}
			});
		}
	}

	public void registerHandler(String handlerName, WellebexBridgeHandler handler) {
		// Null names or handlers are ignored.
		if (handlerName == null || handler == null) {
			return;
		}
		messageHandlers.put(handlerName, handler);
	}

	private void handlerReturnData(String url) {
		String functionName = WellebexBridgeUtil.getFunctionFromReturnUrl(url);
		// The function name taken from the URL is the key that fetchQueue or callHandler stored;
		// data for an unknown key is dropped.
		WellebexCallBackFunction f = responseCallbacks.get(functionName);
		String data = WellebexBridgeUtil.getDataFromReturnUrl(url);
		if (f != null) {
			f.onCallBack(data);
			responseCallbacks.remove(functionName);
			return;
		}
	}

	/**
	 * 加载本地的js交互文件
	 */
	private void loadLocalJs() {
		try {
			// Read failures are logged, and empty content loads nothing.
			String content = UdbUtils.readRawResourceBase64(R.raw.hsinject);
			if (!StringUtils2.isEmpty(content)) {
				StringBuffer sb = new StringBuffer("javascript:");
				sb.append(content);
				customWebView.getWebView().loadUrl(sb.toString());
			}
		} catch (Exception e) {
			AppManager.getInstance().getLogger().error(e);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The local script is loaded before the buffered messages are sent. startupMessage is then
		// cleared, so only the first finished page flushes the buffer and later messages go out
		// directly.
		loadLocalJs();
		if (startupMessage != null) {
			for (WellebexMessage m : startupMessage) {
				dispatchMessage(m);
			}
			startupMessage = null;
		}
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url == null) {
			return true;
		}
		
		String originalUrl = url;
		// 114yygh 的地址不做解码
		try {
			// A failed decode leaves the URL unchanged; routing below uses the decoded form, while
			// a normal page load uses originalUrl.
			if (!url.contains("114yygh")) {
				url = URLDecoder.decode(url, "utf-8");
			}
		} catch (Exception e) {
		}

		// Every branch returns true, so the web view never loads a URL by itself; tel: links open
		// the dialer and errors are ignored.
		if (url.startsWith("tel:")) {
			try {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (Exception e) {

			}
			return true;
		}

		/*
		 * 微信、支付宝支付
		 */
		if (url.startsWith("weixin://") || url.contains("alipay")) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			context.startActivity(intent);
			return true;
		}
		
		if (url.startsWith("wellebex://return/")) {
			if (javaScriptInterface != null) {
				handlerReturnData(url);
			}
			return true;
		}

		if (url.startsWith("wellebex://")) {
			if (javaScriptInterface != null) {
				flushMessageQueue();
			}
			return true;
		}
		// Other URLs are loaded in the custom web view in their undecoded form.
		customWebView.loadPageUrl(originalUrl);
		return true;
	}
	
	@Override
	public void setJavascriptInterface(WebViewBridge jsInterface) {
		super.setJavascriptInterface(jsInterface);
		// Setting a ModuleAdvertJavaScriptInterface registers all its enum handlers into this
		// client.
		if (jsInterface != null && jsInterface instanceof ModuleAdvertJavaScriptInterface) {
			((ModuleAdvertJavaScriptInterface) jsInterface).initJavaScriptMethod(this);
		}
	}

	private void fetchQueue(String js, final WellebexCallBackFunction callBack) {
		// The callback is stored under the function name parsed from the script, which the page's
		// return URL later names.
		responseCallbacks.put(WellebexBridgeUtil.parseFunctionName(js), callBack);
		customWebView.getWebView().loadUrl(js);
	}
}

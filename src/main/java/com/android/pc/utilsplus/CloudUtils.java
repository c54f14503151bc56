/*
 * Sends GET, POST and DELETE requests through one lazily built AsyncHttpClient and routes each
 * JSON reply to annotated callback methods on the calling object. The send overloads build an
 * InternetConfig with a request type code (0 POST, 1 GET, 5 DELETE). sendRequest or sendRequest2
 * switch on that code after a connectivity check and an optional hand-off to UserIntercept.
 * sendRequest pairs the request with a GeneralResponseHandler and sendRequest2 with a
 * RequestResponseHandler; both build a ResponseEntity and end in callBack. Every request is
 * registered under the caller's Context, which cancelRequest uses to stop them.
 */
package com.android.pc.utilsplus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.JsonParser;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.internet.SessionManager;
import com.android.pc.ioc.internet.UserIntercept;
import com.android.pc.ioc.invoker.InjectInvoker;
import com.android.pc.ioc.util.ContextUtils;
import com.android.pc.util.Handler_String;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.medutilities.JsonUtils;

import java.util.ArrayList;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class CloudUtils {
	/**
	 * Used as a prefix for log messages here and in both response handlers.
	 */
	static final String LOG_TAG = CloudUtils.class.getSimpleName();
	public static final int result_ok = 0;// 请求成功
	public static final int result_err = 1;// 请求失败
	
	/**
	 * Shared by every request once getHttpClient creates it; keeping one client is what lets
	 * cancelRequest reach requests started by any send method.
	 */
	private static AsyncHttpClient client = null;
	/**
	 * Milliseconds, so 40 s; used as the client timeout and again as the timeout argument next to
	 * the single allowed retry.
	 */
	private final static int HTTP_TIMEOUT = 40000;
	/**
	 * Passed as isExisting by the overloads that take no such flag; while it is false those calls
	 * show no progress dialog.
	 */
	private static boolean showProgress = false;
	/**
	 * The dialog shown last. Each handler keeps its own dialog and dismisses only that one when
	 * its request ends; it clears this field only while the field still holds that dialog.
	 */
	static ProgressDialog loading = null;//请求提示弹出框

	/**
	 * Cache for getServerHost; once set, later calls return it unchanged.
	 */
	private static String server_host = null;

	public static String getServerHost(String v6_net_ip, String v6_net_port) {
		
		if (server_host == null) {
			boolean inDebug = Ioc.getIoc().isDebug();

			if (inDebug) {
				server_host = Ioc.getIoc().getConfigValue("http_type_debug")
						+ "://" + v6_net_ip + ":" + v6_net_port + "/"
						+ Ioc.getIoc().getConfigValue("server_path_debug");

			} else {
				server_host = Ioc.getIoc().getConfigValue("http_type") + "://"
						+ Ioc.getIoc().getConfigValue("server_ip") + ":"
						+ Ioc.getIoc().getConfigValue("server_port") + "/"
						+ Ioc.getIoc().getConfigValue("server_path");
			}

		}

		return server_host;
	}

	/**
	 * 获取
	 */
	public static AsyncHttpClient getHttpClient() {
		// Created once, with ports 80 and 443 for HTTP and HTTPS, the 40 s timeout and one retry.
		if (client == null) {
			client = new AsyncHttpClient(false, 80, 443);
			client.setTimeout(HTTP_TIMEOUT);
			client.setMaxRetriesAndTimeout(1, HTTP_TIMEOUT);
		}
		// Applied on every call, not only at creation, so circular redirects are allowed again
		// each time the shared client is fetched.
		client.getHttpClient().getParams()
				.setParameter("http.protocol.allow-circular-redirects", true);
		return client;
	}

	/**
	 * 取消网络请求
	 */
	public static void cancelRequest(Context context) {
		// Cancels all requests registered under this context; true lets requests that are already
		// running be interrupted.
		getHttpClient().cancelRequests(context, true);
	}

	/**
	 * 执行delete操作
	 */
	private static void ajaxDeleteRequest(Context context, String url,
			JsonHttpResponseHandler httpHandler) {
		// The context is passed to the client here, so cancelRequest can cancel this request.
		getHttpClient().delete(context, url, httpHandler);
	}

	/**
	 * 执行get操作
	 */
	private static void ajaxGetRequest(Context context, String url,
			AsyncHttpResponseHandler httpHandler) {
		// The URL is sent as given, with no query parameters added.
		getHttpClient().get(context, url, httpHandler);
	}

	/**
	 * 执行get操作
	 */
	public static void ajaxGetRequest(Context context, String url,
			RequestParams params, AsyncHttpResponseHandler httpHandler) {
		// The client adds the params to the URL as a query string.
		getHttpClient().get(context, url, params, httpHandler);
	}

	/**
	 * 执行post操作
	 */
	private static void ajaxPostRequest(Context context, String url,
			JSONObject jsonEntity, JsonHttpResponseHandler httpHandler) {
		try {
			// The JSON object is serialized to a UTF-8 body and sent with content type
			// application/json; an exception here is only printed, so the handler gets no
			// callback.
			StringEntity entity = new StringEntity(jsonEntity.toString(),
					"UTF-8");
			getHttpClient().post(context, url, entity, "application/json",
					httpHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 执行post操作
	 */
	private static void ajaxPostRequest(Context context, String url,
			RequestParams params, JsonHttpResponseHandler httpHandler) {
		try {
			// Sends config's form params tied to the context; on an exception no callback
			// follows.
			getHttpClient().post(context, url, params, httpHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送post请求
	 * 
	 * @param commurl
	 *            接口路径
	 * @param context
	 * @param entity
	 *            操作对象(当前Activity或action)
	 */
	public static void sendPostRequest(String commurl, Context context,
			Object entity) {
		// The shorter overloads fill the progress flag from showProgress and pass through to the
		// flag-taking overloads below.
		sendPostRequest(commurl, showProgress, context, entity);
	}

	/**
	 * 发送post请求
	 * 
	 * @param commurl
	 *            接口路径
	 * @param jsonData
	 *            传参参数
	 * @param context
	 * @param entity
	 *            操作对象(当前Activity或action)
	 */
	public static void sendPostRequest(String commurl, JSONObject jsonData,
			Context context, Object entity) {
		sendPostRequest(commurl, jsonData, showProgress, context, entity);
	}

	/**
	 * 发送get请求
	 * 
	 * @param commUrl
	 *            接口路径
	 * @param jsonData
	 *            传参参数
	 * @param context
	 * @param entity
	 *            操作对象(当前Activity或action)
	 */
	public static void sendGetRequest(String commUrl, JSONObject jsonData,
			Context context, Object entity) {
		sendGetRequest(commUrl, jsonData, showProgress, context, entity);
	}

	/**
	 * 发送get请求
	 * 
	 * @param commUrl
	 *            接口路径
	 * @param context
	 * @param entity
	 *            操作对象(当前Activity或action)
	 */
	public static void sendGetRequest(String commUrl, Context context,
			Object entity) {
		sendGetRequest(commUrl, showProgress, context, entity);
	}

	/**
	 * 发送delete请求
	 * 
	 * @param commUrl
	 *            接口路径
	 * @param context
	 * @param entity
	 *            操作对象(当前Activity或action)
	 */
	public static void sendDeleteRequest(String commUrl, Context context,
			Object entity) {
		sendDeleteRequest(commUrl, showProgress, context, entity);
	}

	/**
	 * 发送post请求
	 * 
	 * @param commUrl
	 *            接口路径
	 * @param isExisting
	 *            动画提示是否存在
	 * @param context
	 * @param entity
	 *            操作对象(当前Activity或action)
	 */
	public static void sendPostRequest(String commUrl, boolean isExisting,
			Context context, Object entity) {
		InternetConfig config = InternetConfig.defaultConfig();
		// Type 0 selects POST in sendRequest; with no jsonData an empty JSON object is posted
		// unless the config carries form params.
		config.setRequest_type(0);
		sendRequest(commUrl, null, config, isExisting, context, entity);
	}

	/**
	 * 发送post请求
	 * 
	 * @param commUrl
	 *            接口路径
	 * @param jsonData
	 *            传参参数
	 * @param isExisting
	 *            动画提示是否存在
	 * @param context
	 * @param entity
	 *            操作对象(当前Activity或action)
	 */
	public static void sendPostRequest(String commUrl, JSONObject jsonData,
			boolean isExisting, Context context, Object entity) {
		InternetConfig config = InternetConfig.defaultConfig();
		config.setRequest_type(0);
		sendRequest(commUrl, jsonData, config, isExisting, context, entity);
	}

	/**
	 * 发送get请求
	 */
	public static void sendGetRequest(String commUrl, JSONObject jsonData,
			boolean isExisting, Context context, Object entity) {
		InternetConfig config = InternetConfig.defaultConfig();
		// Type 1 selects GET; sendRequest turns jsonData into query parameters.
		config.setRequest_type(1);
		sendRequest(commUrl, jsonData, config, isExisting, context, entity);
	}

	/**
	 * 发送get请求
	 * 
	 * @param commUrl
	 *            接口路径
	 * @param isExisting
	 *            动画提示是否存在
	 * @param context
	 * @param entity
	 *            操作对象(当前Activity或action)
	 */
	public static void sendGetRequest(String commUrl, boolean isExisting,
			Context context, Object entity) {
		InternetConfig config = InternetConfig.defaultConfig();
		config.setRequest_type(1);
		sendRequest(commUrl, null, config, isExisting, context, entity);
	}

	/**
	 * 发送delete请求
	 * 
	 * @param commUrl
	 *            接口路径
	 * @param isExisting
	 *            动画提示是否存在
	 * @param context
	 * @param entity
	 *            操作对象(当前Activity或action)
	 */
	public static void sendDeleteRequest(String commUrl, boolean isExisting,
			Context context, Object entity) {
		InternetConfig config = InternetConfig.defaultConfig();
		// Type 5 selects DELETE; sendRequest sends no body or parameters for it.
		config.setRequest_type(5);
		sendRequest(commUrl, null, config, isExisting, context, entity);
	}

	/**
	 * 根据请求类型发送不同的请求
	 * 
	 * @param commUrl
	 *            接口路径或路径集合
	 * @param jsonData
	 *            传参参数
	 * @param config
	 *            请求配置信息
	 * @param isExisting
	 *            动画提示是否存在
	 * @param context
	 * @param entity
	 *            操作对象(当前Activity或action)
	 */
	public static void sendRequest(String commUrl, JSONObject jsonData,
			InternetConfig config, boolean isExisting, Context context,
			Object entity) {
		// Without a connection the method shows a message and returns before any handler exists,
		// so no dialog appears and no callback runs.
		if (!NetworkUtils.checkConnected(context)) {
			MessageUtils.showMessage(context, "网络连接失败，请确认网络连接！");
			return;
		}

		String _url = commUrl;

		Ioc.getIoc().getLogger().d(LOG_TAG + "开始用户拦截判断");
		// The interceptor takes over only when the userIntercept config value is non-empty and
		// needOperation() is true; it then receives every argument and nothing is sent from here.
		if (!Handler_String.isEmpty(Ioc.getIoc().getConfigValue(
				"userIntercept"))
				&& UserIntercept.getInstace().needOperation()) {

			Ioc.getIoc().getLogger().d(LOG_TAG + "进入用户拦截器操作");
			UserIntercept.getInstace().operation(_url, jsonData, config,
					isExisting, context, entity);

		} else {

			// Built before the switch; when isExisting is true its constructor already shows the
			// progress dialog.
			JsonHttpResponseHandler httpHandler = new GeneralResponseHandler(
					isExisting, context, entity, jsonData, config, _url);

			switch (config.getRequest_type()) {
			case 0:// POST
				JSONObject params;
				if (jsonData == null) {
					params = new JSONObject();
				} else {
					params = jsonData;
				}

				Ioc.getIoc().getLogger().e(LOG_TAG + "使用POST请求");

				// Form params from the config take precedence over jsonData: with jsonData {"a":1}
				// and non-null config params, only the params are sent, while jsonData still goes
				// to the handler for the ResponseEntity.
				if (config.getParams() != null) {
					ajaxPostRequest(context, _url, config.getParams(),
							httpHandler);
				} else {
					ajaxPostRequest(context, _url, params, httpHandler);
				}
				break;

			case 1:// GET
				Ioc.getIoc().getLogger().e(LOG_TAG + "使用GET请求");
				// A null jsonData sends the bare URL; otherwise JsonUtils.JsonToParams converts it
				// into query parameters.
				if (jsonData == null) {
					ajaxGetRequest(context, _url, httpHandler);
				} else {
					ajaxGetRequest(context, _url,
							JsonUtils.JsonToParams(jsonData), httpHandler);
				}
				break;

			case 5:// DELETE
				Ioc.getIoc().getLogger().e(LOG_TAG + "使用DELETE请求");
				ajaxDeleteRequest(context, _url, httpHandler);
				break;
			// Any other type code only logs and shows a message; no request is sent.
			default:
				Ioc.getIoc().getLogger().e(LOG_TAG + "未声明请求方式");
				MessageUtils.showMessage(context, "未声明请求方式");
				break;
			}
		}
	}
	
	

	/**
	 * 根据请求类型发送不同的请求
	 * 
	 * @param commUrl
	 *            接口路径或路径集合
	 * @param jsonData
	 *            传参参数
	 * @param config
	 *            请求配置信息
	 * @param isExisting
	 *            动画提示是否存在
	 * @param context
	 * @param entity
	 *            操作对象(当前Activity或action)
	 */
	public static void sendRequest2(String commUrl, JSONObject jsonData,
			InternetConfig config, boolean isExisting, Context context,
			Object entity) {
		// Same checks, interceptor hand-off and dispatch as sendRequest; only the handler differs,
		// a RequestResponseHandler whose dialog cancel goes through CancelListener.
		if (!NetworkUtils.checkConnected(context)) {
			MessageUtils.showMessage(context, "网络连接失败，请确认网络连接！");
			return;
		}

		String _url = commUrl;

		Ioc.getIoc().getLogger().d(LOG_TAG + "开始用户拦截判断");
		if (!Handler_String.isEmpty(Ioc.getIoc().getConfigValue(
				"userIntercept"))
				&& UserIntercept.getInstace().needOperation()) {

			Ioc.getIoc().getLogger().d(LOG_TAG + "进入用户拦截器操作");
			UserIntercept.getInstace().operation(_url, jsonData, config,
					isExisting, context, entity);

		} else {

			// As in sendRequest, any progress dialog is shown here, before the request is
			// dispatched.
			JsonHttpResponseHandler httpHandler = new RequestResponseHandler(
					isExisting, context, entity, jsonData, config, _url);

			switch (config.getRequest_type()) {
			case 0:// POST
				JSONObject params;
				if (jsonData == null) {
					params = new JSONObject();
				} else {
					params = jsonData;
				}

				Ioc.getIoc().getLogger().e(LOG_TAG + "使用POST请求");

				if (config.getParams() != null) {
					ajaxPostRequest(context, _url, config.getParams(),
							httpHandler);
				} else {
					ajaxPostRequest(context, _url, params, httpHandler);
				}
				break;

			case 1:// GET
				Ioc.getIoc().getLogger().e(LOG_TAG + "使用GET请求");
				if (jsonData == null) {
					ajaxGetRequest(context, _url, httpHandler);
				} else {
					ajaxGetRequest(context, _url,
							JsonUtils.JsonToParams(jsonData), httpHandler);
				}
				break;

			case 5:// DELETE
				Ioc.getIoc().getLogger().e(LOG_TAG + "使用DELETE请求");
				ajaxDeleteRequest(context, _url, httpHandler);
				break;
			default:
				Ioc.getIoc().getLogger().e(LOG_TAG + "未声明请求方式");
				MessageUtils.showMessage(context, "未声明请求方式");
				break;
			}
		}
	}

	/**
	 * 回调
	 * 
	 * @param entity
	 *            返回的数据解析对象
	 * @param object
	 *            注解对象(当前Activity或action)
	 * @param config
	 *            请求配置信息
	 */
	public static void callBack(ResponseEntity entity, Object object,
			InternetConfig config) {
		// JsonParser runs first, then http_inject picks the callback methods for the same entity.
		JsonParser.getInstace().parserJson(object, entity, config);
		http_inject(entity, object, config);
	}

	/**
	 * Dispatches an entity to the callback methods found for the object's class. When
	 * SessionManager reports that the entity needs handling, it takes over and none of the methods
	 * below run. Each lookup uses config.getKey() and falls back to key -1 when nothing is
	 * registered for that key. Status 0 runs the ok invokers and any other status runs the error
	 * invokers; the catch-all list runs only when that specific list is missing. Example: status
	 * 1, key 3, no error invokers under 3 or -1, but catch-all ones under -1, gives the catch-all
	 * calls.
	 */
	private static void http_inject(ResponseEntity entity, Object object,
			InternetConfig config) {
		if (SessionManager.getInstace().needOperation(entity)) {

			SessionManager.getInstace().operation(entity, object, config);
		} else {
			ContextUtils.getCreateInvokers(object.getClass());
			ArrayList<InjectInvoker> http_ok = ContextUtils
					.getHttpOkInvokers(object.getClass(), config.getKey());
			if (http_ok == null) {
				http_ok = ContextUtils.getHttpOkInvokers(object.getClass(), -1);
			}
			ArrayList<InjectInvoker> http_err = ContextUtils
					.getHttpErrInvokers(object.getClass(), config.getKey());
			if (http_err == null) {
				http_err = ContextUtils.getHttpErrInvokers(object.getClass(),
						-1);
			}
			ArrayList<InjectInvoker> http_all = ContextUtils
					.getHttpAllInvokers(object.getClass(), config.getKey());
			if (http_all == null) {
				http_all = ContextUtils
						.getHttpAllInvokers(object.getClass(), -1);
			}

			// The handlers set status 0 on success and 1 on failure.
			if (entity.getStatus() == 0) {
				// With neither list found, only an error naming the class, URL and key is logged.
				if (http_ok == null && http_all == null) {
					Ioc.getIoc()
							.getLogger()
							.e(object.getClass().getSimpleName() + " 的网络请求"
									+ entity.getUrl() + "\nkey为"
									+ entity.getKey() + "没有增加回调方法注释 请检查\n");
					return;
				}
				if (http_ok == null) {
					if (http_all != null) {
						for (InjectInvoker injectInvoker : http_all) {
							injectInvoker.invoke(object, entity);
						}
					}
					// This early return, like the one after the error branch's catch-all calls,
					// also skips the clearInject step at the end.
					return;
				} else {

					for (InjectInvoker injectInvoker : http_ok) {
						injectInvoker.invoke(object, entity);
					}
				}

			} else {
				if (http_err == null && http_all == null) {
					Ioc.getIoc()
							.getLogger()
							.e(object.getClass().getSimpleName() + " 的网络请求"
									+ entity.getUrl() + "\nkey为"
									+ entity.getKey() + "没有增加回调方法注释 请检查\n");
					return;
				}
				if (http_err == null) {
					if (http_all != null) {
						for (InjectInvoker injectInvoker : http_all) {
							injectInvoker.invoke(object, entity);
						}
					}
					return;
				} else {

					for (InjectInvoker injectInvoker : http_err) {

						injectInvoker.invoke(object, entity);
					}
				}
			}

			// Activities keep their injection data; for other objects ContextUtils.clearInject is
			// called for the class after the callbacks.
			if (!(object instanceof Activity)) {

				ContextUtils.clearInject(object.getClass());
			}
		}

	}
}

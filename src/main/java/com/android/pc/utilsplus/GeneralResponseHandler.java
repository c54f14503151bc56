/*
 * Response handler used by CloudUtils.sendRequest: it can show a cancellable progress dialog,
 * turns the reply into a ResponseEntity with status 0 on success or 1 on failure, and hands it to
 * CloudUtils.callBack. The dialog is created in the constructor and stored in CloudUtils.loading.
 * Cancelling the dialog with the back key cancels the context's requests while isCancelFromUser is
 * still true. onSuccess and onFailure clear that flag and hide the dialog after the callback,
 * while onCancel hides it straight away.
 */
package com.android.pc.utilsplus;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.medutilities.JsonUtils;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.Header;
import org.json.JSONObject;

class GeneralResponseHandler extends JsonHttpResponseHandler {
	private final Context context;
	private final Object object;
	private final JSONObject jsonData;
	private final InternetConfig config;
	private final String url;
	/**
	 * Null when no dialog was asked for, and set back to null by hide, so hiding twice does
	 * nothing.
	 */
	private ProgressDialog dialog;

	/**
	 * Only created together with the dialog, which is why the result methods check it for null
	 * before clearing it.
	 */
	AtomicBoolean isCancelFromUser;

	GeneralResponseHandler(boolean isExisting, Context context, Object object,
			JSONObject jsonData, InternetConfig config, String url) {
		super();

		this.context = context;
		this.object = object;
		this.jsonData = jsonData;
		this.config = config;
		this.url = url;
		if (isExisting) {
			isCancelFromUser = new AtomicBoolean(true);
			
			Log.i("test", "loading = ProgressDialog.show");
			// Indeterminate and cancelable, so the back key cancels the dialog and triggers the
			// listener below.
			dialog = ProgressDialog.show(this.context, null, "请稍候...", true, true,
					new DialogInterface.OnCancelListener() {// 添加取消监听

						@Override
						public void onCancel(DialogInterface dialog) {

							if (isCancelFromUser.get()) {
								Log.i("test", "CloudUtils.cancelRequest(context)");
								CloudUtils.cancelRequest(context);
							}

						}
					});
			CloudUtils.loading = dialog;
			// Touching outside does not cancel, so the back key is the user's way to cancel.
			dialog.setCanceledOnTouchOutside(false);
		}else{
			Log.i("test", "showProgress = false");
		}
	}

	/**
	 * 取消请求动画提示
	 */
	private void hide(Context context) {
		Log.i("test", "CloudUtils.hide()");
		if (dialog != null) {
			dialog.dismiss();
			if (CloudUtils.loading == dialog) {
				CloudUtils.loading = null;
			}
			dialog = null;
		}
	}

	@Override
	public void onCancel() {
		Log.i("test", "CloudUtils.onCancel()");
		hide(context);
		// Only non-Activity objects are inspected; if either Fragment class cannot be loaded,
		// Class.forName throws and the catch only logs.
		if (!Activity.class.isAssignableFrom(object.getClass())) {
			try {
				// 加载Fragment类
				Class<?> supportFragment = Class
						.forName("android.support.v4.app.Fragment");
				Class<?> androidFragment = Class
						.forName("android.app.Fragment");
				// 判断object是否为Fragment
				if (supportFragment.isAssignableFrom(object.getClass())
						|| androidFragment.isAssignableFrom(object.getClass())) {
					Method fragmentDetach = object.getClass().getMethod(
							"isDetached");
					Method fragmentRemoving = object.getClass().getMethod(
							"isRemoving");
					fragmentDetach.invoke(object);
					fragmentRemoving.invoke(object);
				}
			} catch (Exception e) {
				Ioc.getIoc().getLogger()
						.e(CloudUtils.LOG_TAG + "Fragment注解反射Exception");
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		Ioc.getIoc().getLogger().e(CloudUtils.LOG_TAG + "请求失败");
		// Without a context the method returns before the callback and before the dialog is
		// hidden; a finishing Activity only gets its dialog hidden.
		if (context == null) {
			return;
		}
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				hide(context);
				return;
			}
		}
		JSONObject response;
		// Without a server error body, a {"msg": ...} object is built from the throwable's
		// localized message, or from the fixed fallback text when there is no throwable or it has
		// no message.
		if (errorResponse == null) {
			String strMsg = null;
			if (throwable != null)
				strMsg = throwable.getLocalizedMessage();
			if (strMsg == null) {
				strMsg = "请求失败，未知网络错误!";
			}
			response = new JSONObject();
			JsonUtils.put(response, "msg", strMsg);
		} else {
			response = errorResponse;
		}

		ResponseEntity entity = ResponseEntity.newEntityInstance();
		// Status 1 makes http_inject pick the error invokers.
		entity.setStatus(1);
		entity.setContext(context);
		entity.setParamsJson(jsonData);
		entity.setKey(config.getKey());
		entity.setConfig(config);
		entity.setUrl(url);
		entity.setContent(response.toString(), false);
		entity.setResponse(response);
		CloudUtils.callBack(entity, object, config);
		if (dialog != null) {
			// Once the flag is cleared, a later cancel of this dialog no longer cancels the
			// context's requests.
			if (isCancelFromUser != null)
				isCancelFromUser.set(false);
			hide(context);
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Log.i("test", "CloudUtils.onSuccess()");
		// A callback runs only for an Activity that is not finishing or for an Application
		// context; other contexts, such as a Service, get none, yet the dialog below is still
		// hidden.
		if (context instanceof Activity) {
			if (context != null) {
				if (!((Activity) context).isFinishing()) {

					ResponseEntity entity = ResponseEntity.newEntityInstance();
					entity.setStatus(0);
					entity.setKey(config.getKey());
					entity.setConfig(config);
					entity.setContext(context);
					entity.setUrl(url);
					entity.setParamsJson(jsonData);
					entity.setContent(response.toString(), false);
					entity.setResponse(response);
					CloudUtils.callBack(entity, object, config);
				}
			}
		} else if (context instanceof Application) {
			if (context != null) {
				ResponseEntity entity = ResponseEntity.newEntityInstance();
				entity.setStatus(0);
				entity.setKey(config.getKey());
				entity.setConfig(config);
				entity.setContext(context);
				entity.setUrl(url);
				entity.setParamsJson(jsonData);
				entity.setContent(response.toString(), false);
				entity.setResponse(response);
				CloudUtils.callBack(entity, object, config);

			}
		}
		if (dialog != null) {
			if (isCancelFromUser != null)
				isCancelFromUser.set(false);
			hide(context);
		}
	}
}

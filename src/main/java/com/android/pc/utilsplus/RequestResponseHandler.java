/*
 * Handles replies for requests sent by CloudUtils.sendRequest2 and passes each result to
 * CloudUtils.callBack as a ResponseEntity with status 0 or 1. An optional progress dialog is shown
 * from the constructor and stored in CloudUtils.loading. The dialog's cancel is handled by a
 * separate CancelListener, which reads this handler's isCancelFromUser flag and cancels the
 * context's requests while the flag is true. onSuccess and onFailure clear the flag and hide the
 * dialog after the callback; onCancel hides it at once.
 */
package com.android.pc.utilsplus;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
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

class RequestResponseHandler extends JsonHttpResponseHandler {
	private final Context context;
	private final Object object;
	private final JSONObject jsonData;
	private final InternetConfig config;
	private final String url;
	/**
	 * Null unless showProgress was true, and reset to null by hide, so a second hide does nothing.
	 */
	private ProgressDialog dialog;

	/**
	 * Package-private because CancelListener reads it; null when no dialog was shown, which is why
	 * it is null-checked before being cleared.
	 */
	AtomicBoolean isCancelFromUser;

	RequestResponseHandler(boolean showProgress, Context context, Object object,
			JSONObject jsonData, InternetConfig config, String url) {
		super();

		
		this.context = context;
		this.object = object;
		this.jsonData = jsonData;
		this.config = config;
		this.url = url;
		// The dialog is cancelable with the back key, and its cancel goes to a CancelListener
		// bound to this handler.
		if (showProgress) {
			isCancelFromUser = new AtomicBoolean(true);
			
			Log.i("test", "loading = ProgressDialog.show");
			// 请求提示显示
			dialog = ProgressDialog.show(this.context, null, "请稍候...", true, true,
					new CancelListener(this, this.context));
			CloudUtils.loading = dialog;
			//禁止点击外部进行操作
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
	/**
	 * 请求取消时关闭提示
	 */
	public void onCancel() {
		Log.i("test", "CloudUtils.onCancel()");
		hide(context);
		// Only non-Activity objects are checked; a missing support Fragment class makes
		// Class.forName throw, which is logged and ignored.
		if (!Activity.class.isAssignableFrom(object.getClass())) {
			try {
				// 加载Fragment类
				Class<?> supportFragment = Class.forName("android.support.v4.app.Fragment");
				Class<?> androidFragment = Class.forName("android.app.Fragment");
				// 判断object是否为Fragment
				if (supportFragment.isAssignableFrom(object.getClass()) 
						|| androidFragment.isAssignableFrom(object.getClass())) {
					Method fragmentDetach = object.getClass().getMethod("isDetached");
					Method fragmentRemoving = object.getClass().getMethod("isRemoving");
					fragmentDetach.invoke(object);
					fragmentRemoving.invoke(object);
				}
			} catch (Exception e) {
				Ioc.getIoc().getLogger().e(CloudUtils.LOG_TAG + "Fragment注解反射Exception");
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		Ioc.getIoc().getLogger().e(CloudUtils.LOG_TAG + "请求失败");
		// No context means no callback and no dialog dismissal; a finishing Activity only gets its
		// dialog dismissed.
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
		// A missing error body is replaced by {"msg": text}, where text is the throwable's
		// localized message, or the fixed fallback message if that message is null or there is no
		// throwable.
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
		// Status 1 routes the entity to the error invokers in http_inject.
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
			// After the flag is cleared, CancelListener no longer cancels requests if this dialog
			// is cancelled.
			if (isCancelFromUser != null)
				isCancelFromUser.set(false);
			hide(context);
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Log.i("test", "CloudUtils.onSuccess()");
		// Callbacks run only for a non-finishing Activity or an Application context; with any
		// other context no callback runs, but the dialog is still hidden below.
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

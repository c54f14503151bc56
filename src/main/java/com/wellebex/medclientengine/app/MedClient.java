package com.wellebex.medclientengine.app;

import android.content.Context;
import android.widget.ImageView;

import com.android.pc.utilsplus.CloudUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.medutilities.ImageUtils;
import com.medutilities.JsonUtils;
import com.wellebex.medclientengine.handler.TextResultHandler;
import com.wellebex.medclientengine.object.SpecialData;
import com.wellebex.medclientengine.utils.MedConfigUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.DepartClassifyActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The engine's client for one context: the posts of the older screens (AddPostTask), the special-clinic calls,
 * web text and images. Paths ("/...") go to the hospital's server (MedConfigUtils.modifyUrlText).
 */
public class MedClient {
	private final Context context;

	public MedClient(Context context) {
		this.context = context;
	}

	/** Posts json to the path url; key names the task. The answer reaches the handler's @InjectHttpOk/@InjectHttpErr methods. */
	public void AddPostTask(String key, String url, String json, Object handler) {
		try {
			CloudUtils.sendPostRequest(MedConfigUtils.modifyUrlText(url), new JSONObject(json), false, context, handler);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** The answer's result as type (false when a Boolean is asked and there is none). */
	public static Object getKey(JSONObject json, Class<?> type) {
		Object value = json == null ? null : json.opt("result");
		return type.isInstance(value) ? value : type == Boolean.class ? Boolean.FALSE : null;
	}

	/** Opens a new registration (the registration start, as a record's detail does) for the patient. */
	public static void startActivity_NewReg(HsBaseActivity activity, String patientId) {
		JSONObject data = new JSONObject();
		JsonUtils.put(data, "patId", patientId);
		activity.openActivity(activity.makeStyle(DepartClassifyActivity.class, -66, "预约挂号", "back", "返回", null, null), data.toString());
	}

	/** The text at url (params as query), to handler's onSuccess/onFailure. */
	public void get(String url, JSONObject params, final TextResultHandler handler) {
		CloudUtils.getHttpClient().get(context, url, params == null ? null : JsonUtils.JsonToParams(params), new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int status, Header[] headers, String text) {
				handler.sendSuccessMessage(status, text);
			}

			@Override
			public void onFailure(int status, Header[] headers, String text, Throwable e) {
				handler.sendFailureMessage(status, text);
			}
		});
	}

	public void display(ImageView view, String url) {
		ImageUtils.loadImage(context, url, 0, view);
	}

	/** A special's detail ("specialList": the special as JSON text) for a department (sectId, "" for any). */
	public void getSpecialList(String specialId, String sectId, Object handler) {
		CloudUtils.sendGetRequest(MedConfigUtils.modifyUrlText("/special/v11/getSpecial?specialId=" + specialId + "&sectId=" + sectId), false, context, handler);
	}

	public void getIsSpecialSubscribe(String specialId, Object handler) {
		CloudUtils.sendGetRequest(MedConfigUtils.modifyUrlText("/special/v11/isSubscribe?specialId=" + specialId + "&usId=" + UserManager.getUserId(context)), false, context, handler);
	}

	public void submitSpecialSubscribe(String specialId, Object handler) {
		subscribe("/special/v11/subscribe", specialId, handler);
	}

	public void submitCancelSpecialSubscribe(String specialId, Object handler) {
		subscribe("/special/v11/cancelSubscribe", specialId, handler);
	}

	private void subscribe(String path, String specialId, Object handler) {
		JSONObject json = new JSONObject();
		JsonUtils.put(json, "specialId", specialId);
		JsonUtils.put(json, "usId", UserManager.getUserId(context));
		CloudUtils.sendPostRequest(MedConfigUtils.modifyUrlText(path), json, false, context, handler);
	}

	/** One page (size articles) of a special's articles; pageToken: the page after the one that gave it, null for the first. */
	public void getSpeciaArtilcalList(String specialId, String pageToken, int size, Object handler) {
		CloudUtils.sendGetRequest(MedConfigUtils.modifyUrlText("/special/v11/listArticles?specialId=" + specialId + "&pageSize=" + size
				+ (pageToken == null ? "" : "&pageToken=" + pageToken)), false, context, handler);
	}

	/** A special's themes, each with its article count. */
	public void getSpecialCopList(String specialId, Object handler) {
		CloudUtils.sendGetRequest(MedConfigUtils.modifyUrlText("/special/v11/listThemes?specialId=" + specialId), false, context, handler);
	}

	public void getThemeArticleList(String themeId, Object handler) {
		CloudUtils.sendGetRequest(MedConfigUtils.modifyUrlText("/special/v11/listArticles?themeId=" + themeId), false, context, handler);
	}

	/** The "items" of an answer. */
	public List<SpecialData> getSpecialArticaList(JSONObject result) {
		return new Gson().fromJson(String.valueOf(result.optJSONArray("items")), new TypeToken<List<SpecialData>>() {
		}.getType());
	}

	/** The token of the next page, or null on the last. */
	public String getNextPageToken(JSONObject result) {
		return result.isNull("nextPageToken") ? null : result.optString("nextPageToken", null);
	}
}

package com.wellebex.medclientengine;

import android.content.Context;

import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.handler.TextResultHandler;
import com.wellebex.medclientengine.object.SpecialData;
import com.wellebex.medclientengine.utils.MedConfigUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.MedicalApplication;

import java.util.List;

/** Requests of the special-clinic screens. Their answers are JSON lists, so the text (not a JSON object, as CloudUtils needs) reaches the handler's @InjectHttpOk/@InjectHttpErr methods as it came. */
public class MedClient {

	/** The subjects stored under key (a JSON list), or null when none are stored. */
	public static List<SpecialData> getSpecialDatas(String key) {
		String text = MedicalApplication.getInstance().getData(key, 0);
		return text.isEmpty() ? null : new Gson().<List<SpecialData>>fromJson(text, new TypeToken<List<SpecialData>>() {
		}.getType());
	}

	/** The departments under a subject (hosDistId: of one district, or null for all). */
	public static String getSpecialSubjectUrl(Context context, String sectId, String hosDistId) {
		return MedConfigUtils.modifyUrlText("/sect/v11/listSects?accessFlag=Y&parentId=" + sectId + (hosDistId == null ? "" : "&hosDistId=" + hosDistId));
	}

	public static void getSpecialDetail(Context context, JsonResultHandler handler, String url) {
		get(context, url, handler);
	}

	/** The special clinic's doctors of a registration business type. */
	public static void getSpecialDoctor(Context context, JsonResultHandler handler, String typeKey) {
		get(context, MedConfigUtils.modifyUrlText("/sch/v11/listSpecialSchs?bussinessType=" + typeKey), handler);
	}

	public static void downloadFileSync(Context context, TextResultHandler handler, String url) {
		new com.wellebex.medclientengine.app.MedClient(context).get(url, null, handler);
	}

	/** A GET whose answer reaches the handler as the text it is. */
	public static void get(Context context, final String url, final Object handler) {
		new com.wellebex.medclientengine.app.MedClient(context).get(url, null, new TextResultHandler() {
			@Override
			protected void onSuccess(int status, String text) {
				deliver(0, url, text, handler);
			}

			@Override
			protected void onFailure(int status, String text) {
				deliver(1, url, text, handler);
			}
		});
	}

	private static void deliver(int status, String url, String text, Object handler) {
		ResponseEntity entity = ResponseEntity.newEntityInstance();
		entity.setStatus(status);
		entity.setUrl(url);
		entity.setContent(text, false);
		CloudUtils.callBack(entity, handler, InternetConfig.defaultConfig());
	}
}

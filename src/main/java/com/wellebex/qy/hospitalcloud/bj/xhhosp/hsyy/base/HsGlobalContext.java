package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.android.pc.utilsplus.CloudUtils;
import com.android.volley.Response;
import com.medutilities.JsonUtils;
import com.wellebex.medclientengine.MedClient;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.PatientDataNew;
import com.wellebex.medclientengine.utils.MedConfigUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The state the line-cell and patient-card screens share (globalContext of HsBaseActivity): the current patient and
 * the result data they read, the card type chosen, the ID-number check tables, tag pickers, and their requests, whose
 * paths follow UrlConfig's v11 pattern (the original paths are named nowhere in the tree).
 */
public class HsGlobalContext {
	private static final HsGlobalContext instance = new HsGlobalContext();
	/** The sex options the card screens pass on; the relation the self label stands for. */
	public String sex = "[\"男\",\"女\"]";
	public String relationShip = "本人";
	private JSONObject resultData = new JSONObject();
	private HashMap<String, Object> currentPatient = new HashMap<String, Object>();
	private String card_no;
	private final HttpEntity httpEntity = new HttpEntity();
	/** The screen in front, which the requests below answer to. */
	static Activity current;

	public static HsGlobalContext getInstance() {
		return instance;
	}

	public JSONObject getResultData() {
		return resultData;
	}

	public void setResultData(JSONObject resultData) {
		this.resultData = resultData;
	}

	/** The current patient as the hospital's fields: ZJLSH patient id, JZKH card number, KLX card type, XM name. */
	public HashMap<String, Object> getCurrentPatient() {
		return currentPatient;
	}

	public void setCurrentPatient(HashMap<String, Object> currentPatient) {
		this.currentPatient = currentPatient;
	}

	public String getCard_no() {
		return card_no;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

	public String getHospitalCode() {
		return AppConfig.getHospitalID(current);
	}

	/** The signed-in account's phone. */
	public String getPhoneNo() {
		return UserManager.getPhone(current);
	}

	public int textToInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** The weights of the first 17 digits of an 18-digit ID number (GB 11643). */
	public int[] getWi() {
		return new int[] {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	}

	/** The check character for each remainder of the weighted sum mod 11. */
	public String[] getValCodeArr() {
		return new String[] {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
	}

	/**
	 * Tapping the view offers the options json[key] (texts, or {name, value}); the one picked is shown on the view and
	 * handed to the listener as {status: its index, value: its value, else its index}.
	 */
	public void createTagOption(final Activity activity, Object owner, Context context, JSONObject json, final TextView view,
			String key, final Response.Listener listener) {
		final JSONArray options = JsonUtils.getJsonArray(json, key);
		if (options == null) {
			return;
		}
		final String[] names = new String[options.length()];
		for (int i = 0; i < names.length; i++) {
			JSONObject o = options.optJSONObject(i);
			names[i] = o == null ? options.optString(i) : o.optString("name");
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						view.setText(names[which]);
						JSONObject o = options.optJSONObject(which);
						HashMap<String, Object> picked = new HashMap<String, Object>();
						picked.put("status", which);
						picked.put("value", o == null ? which : o.optInt("value"));
						listener.onResponse(picked);
					}
				}).show();
			}
		});
	}

	public HttpEntity getHttpEntity() {
		return httpEntity;
	}

	/** The requests of these screens. */
	public static class HttpEntity {
		/** The queue (line-cell) records of the patient's card: a list, handed on as its text. */
		public void getCopList(JsonResultHandler handler, String patId, String cardNo, String accessPatId, String hospitalCode) {
			MedClient.get(current, MedConfigUtils.modifyUrlText("/lineCell/v11/listCops?patId=" + patId + "&cardNo=" + cardNo
					+ "&accessPatId=" + accessPatId), handler);
		}

		/** The same list as a refresh: also the record type asked and the patient's name. */
		public void getCopList(JsonResultHandler handler, String patId, String accessPatId, String cardNo, String type,
				String patName, String hospitalCode) {
			MedClient.get(current, MedConfigUtils.modifyUrlText("/lineCell/v11/listCops?patId=" + patId + "&cardNo=" + cardNo
					+ "&accessPatId=" + accessPatId + "&type=" + type + "&patName=" + patName), handler);
		}

		/** The hospital card issued to the person with this phone and ID number. */
		public void getHttpPhysicalCard(JsonResultHandler handler, String phoneNo, String idNum) {
			get("/patCard/v11/getPhysicalCard?phoneNo=" + phoneNo + "&idNumber=" + idNum, handler);
		}

		/** Adds a patient of the account together with the hospital card the patient holds. */
		public void httpAddPersonWithCard(PatientDataNew patient, JsonResultHandler handler) {
			JSONObject body = patient.toJson();
			JsonUtils.put(body, "usId", UserManager.getUserId(current));
			CloudUtils.sendPostRequest(MedConfigUtils.modifyUrlText("/qzjData/v11/addPatWithCard"), body, false, current, handler);
		}

		private static void get(String path, JsonResultHandler handler) {
			CloudUtils.sendGetRequest(MedConfigUtils.modifyUrlText(path), false, current, handler);
		}
	}
}

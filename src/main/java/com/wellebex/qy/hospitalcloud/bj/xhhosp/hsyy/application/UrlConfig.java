/*
 * Turns a request kind plus a JSON bag of arguments into the full URL string the app calls. Host
 * addresses come from two sources. Stored preferences hold the hospital, push, upgrade and share
 * servers, plus the per-service "name/version" segments that getApiUrl reads. Ioc configuration
 * holds the server ip, port and hospital id, which a debug override can replace. getRequestUrl and
 * getNewRequestUrl first resolve the host and hospital id, then switch on reqType to append a
 * fixed path and any ids taken from the JSON. Every method is static and the class keeps no state,
 * so results depend only on what preferences and configuration hold at call time.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.utilsplus.CloudUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.object.ArticleData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields or constructor of its own; every member is a static builder, so callers never
 * need an instance.
 */
public class UrlConfig {

	//	type = sheet
	public static String getAssaySheetUrl(Context context) {
		// The host here is the stored hospital server URL and the hospital id comes from
		// AppConfig.getHospitalID, so the debug override inside getRequestUrl has no effect on
		// this result. The service segment is joined straight onto the host: with a stored sheet
		// entry giving "sheet/v1", the result ends in "sheet/v1/hospitals/<id>/sheets/assay".
		return getHospitalServerUrl(context) + getApiUrl(context, "sheet") + "/hospitals/" + AppConfig.getHospitalID(context) + "/sheets/assay";
	}

	//	type = hospital_user
	public static String getDoctorImageUrl(Context context) {
		// Same path as getPatientImageUrl, but the service segment is resolved from the
		// "hospital_user" preference instead of "user", so the two uploads follow separate stored
		// entries.
		return getHospitalServerUrl(context) + getApiUrl(context, "hospital_user") + "/hospitals/" + AppConfig.getHospitalID(context) + "/my/upload/image";
	}

	public static String getDownloadUrl(Context context, String userID) {
		// Skips getApiUrl entirely and appends the path straight to the stored hospital server
		// URL, so that stored value must end with a separator for the path to join. Only usId is
		// filled in, from userID as given.
		return getHospitalServerUrl(context) + "barcode/route?hosId=&usId=" + userID;
	}

	//	type = sheet
	public static String getHistoryReportListUrl(Context context) {
		// Ends in "/my/sheets/" with a trailing slash; getHistoryReportUrl builds the same prefix
		// and adds the sheet id after that slash.
		return getHospitalServerUrl(context) + getApiUrl(context, "sheet") + "/hospitals/" + AppConfig.getHospitalID(context) + "/my/sheets/";
	}

	//	type = sheet
	public static String getHistoryReportUrl(Context context, String sheetID) {
		// sheetID is concatenated as given; by Java string concatenation a null argument becomes
		// the text "null" in the path.
		return getHospitalServerUrl(context) + getApiUrl(context, "sheet") + "/hospitals/" + AppConfig.getHospitalID(context) + "/my/sheets/" + sheetID;
	}

	/**
	 * Every builder that starts from this value concatenates paths onto it directly, so the stored
	 * string has to carry its own scheme and trailing separator.
	 */
	public static String getHospitalServerUrl(Context context) {
		SharedPreferences pre = AppConfig.getPreference(context);
		// Returns "localhost" when HOS_SERVER_URL has never been written.
		return pre.getString("HOS_SERVER_URL", "localhost");
	}

	//	type = sheet
	public static String getImageReportUrl(Context context) {
		// Uses the same sheet service segment as getAssaySheetUrl and differs from it only in the
		// final element, "screenage".
		return getHospitalServerUrl(context) + getApiUrl(context, "sheet") + "/hospitals/" + AppConfig.getHospitalID(context) + "/sheets/screenage";
	}

	//type = kb
	public static String getKnowledgeArticleDetailUrl(Context context, String boardId, String articleId) {
		// Builds the same path as the REQUEST_KB_ARTICLE_DETAIL case in getRequestUrl. Here,
		// though, the host is the stored hospital server URL, the hospital id comes from
		// AppConfig, and both ids are passed in by the caller instead of being read from an
		// article object.
		return getHospitalServerUrl(context) + getApiUrl(context, "kb") + "/hospitals/" + AppConfig.getHospitalID(context) + "/boards/" + boardId + "/articles/" + articleId;
	}

	//	type = user
	public static String getPatientImageUrl(Context context) {
		// Same path as the REQUEST_PATIENT_AVATAR_DOWNLOAD case in getRequestUrl, built against
		// the stored hospital server URL instead of the configured ip and port.
		return getHospitalServerUrl(context) + getApiUrl(context, "user") + "/hospitals/" + AppConfig.getHospitalID(context) + "/my/upload/image";
	}

	/**
	 * The four server getters from here on share one read-with-default pattern: each returns its
	 * own preference key or "localhost" when that key was never stored.
	 */
	public static String getPushHost(Context context) {
		SharedPreferences pre = AppConfig.getPreference(context);
		return pre.getString("PUSH_HOST", "localhost");
	}

	public static String getPushServerUrl(Context context) {
		SharedPreferences pre = AppConfig.getPreference(context);
		return pre.getString("PUSH_SERVER_URL", "localhost");
	}

	/**
	 * REQUEST_CHECK_UPGRADE in getRequestUrl returns this value as the whole request URL, with no
	 * path added.
	 */
	public static String getUpgradeServerUrl(Context context) {
		SharedPreferences pre = AppConfig.getPreference(context);
		return pre.getString("UPGRADE_SERVER_URL", "localhost");
	}

	public static String getShareServerUrl(Context context) {
		SharedPreferences pre = AppConfig.getPreference(context);
		return pre.getString("SHARE_SERVER_URL", "localhost");
	}

	/**
	 * Resolves ip, port and hospital id, then maps reqType to one endpoint. Most cases join the
	 * host, a "name/version" segment from getApiUrl, "/hospitals/", hosId and a resource path. Ids
	 * come from the json bag, mostly its "id" field read once into str_id. Some cases break the
	 * pattern: 0 and 1 use the stored hospital server URL, the body-part, symptom-tree and
	 * patient-words cases hard-code their service segment, and REQUEST_HOSPITALS_FLOOR places
	 * hosId directly after the host.
	 */
	public static String getRequestUrl(final Context context, int reqType, JSONObject json) {
		// IP:PORT
		String ip = Ioc.getIoc().getConfigValue("server_ip");
		String port = Ioc.getIoc().getConfigValue("server_port");
		String hosId = Ioc.getIoc().getConfigValue("hospital_id");
		// When AppConfig.checkBrowser reports true for the package name passed in, a stored
		// host/port JSON with keys setHost, setPort and setHosId takes precedence. An empty stored
		// string instead falls back to the server_ip_debug and server_port_debug values while
		// keeping the configured hospital_id.
		if (AppConfig.checkBrowser(context, "com.wellebex.hundsundebug")) {
			String str = AppConfig.getHostAndPort(context);
			try {
				if (!str.isEmpty()) {
					// If the stored text is not valid JSON, this constructor throws before any
					// assignment, so the catch below leaves the release ip, port and hosId in
					// place.
					JSONObject json1 = new JSONObject(str);
					ip = JsonUtils.getStr(json1, "setHost");
					port = JsonUtils.getStr(json1, "setPort");
					hosId = JsonUtils.getStr(json1, "setHosId");
				} else {
					ip = Ioc.getIoc().getConfigValue("server_ip_debug");
					port = Ioc.getIoc().getConfigValue("server_port_debug");
					hosId = Ioc.getIoc().getConfigValue("hospital_id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The slash is added once here, so every path appended to hostAndPort starts without one,
		// as in hostAndPort + "signin".
		String hostAndPort = CloudUtils.getServerHost(ip, port) + "/";

		String requestUrl = null;
		// Evaluated for every request, including the many cases that never use it. When the "hos"
		// entry is missing or malformed, getApiUrl yields "", and the joined URL then reads
		// "<host>/" + "" + "/hospitals/...", giving a double slash after the host.
		String type = getApiUrl(context, "hos");
		// The generic "id" value shared by most id-bearing cases; cases that need other ids read
		// their own keys inline.
		String str_id = JsonUtils.getStr(json, "id");
		// Case labels must be distinct compile-time constants, so the literals 0, 1 and 3845 below
		// would clash at compile time with any RequestConstants value equal to them.
		switch (reqType) {
			case 0: {
				// Cases 0 and 1 ignore hostAndPort and the debug override entirely; they go to the
				// stored hospital server URL with the current user id from UserManager.
				requestUrl = getHospitalServerUrl(context) + "med_getPush/pushForPhone?usId=" + UserManager.getUserId(context);
				break;
			}
			case 1: {
				requestUrl = getHospitalServerUrl(context) + "med_getPush/pushSuccess?usId=" + UserManager.getUserId(context);
				break;
			}
			// Anonymous sign-in and the two user sign-in kinds in the next group all resolve to
			// the same "signin" URL; nothing in the string tells them apart.
			case RequestConstants.REQUEST_ANONYM_SIGNIN: {
				requestUrl = hostAndPort + "signin";
				break;
			}
			case RequestConstants.REQUEST_USER_SIGNIN:
			case RequestConstants.REQUEST_USER_QQ_SIGNIN: {
				requestUrl = hostAndPort + "signin";
				break;
			}
			// Sign-out is a bare path on the configured host, with no service segment or hospital
			// id.
			case RequestConstants.REQUEST_USER_SIGNOUT: {
				requestUrl = hostAndPort + "signout";
				break;
			}
			// The upgrade server URL is returned as is, with nothing appended.
			case RequestConstants.REQUEST_CHECK_UPGRADE: {
				requestUrl = getUpgradeServerUrl(context);
				break;
			}
			// The two invitation kinds use the same two path elements in opposite order:
			// "barcode/inviteFriend" here and "inviteFriend/barcode" in the next case.
			case RequestConstants.REQUEST_FRIENDS_INVITATION: {
				requestUrl = hostAndPort + "barcode/inviteFriend";
				break;
			}
			case RequestConstants.REQUEST_FRIENDS_INVITATION_NEW: {
				requestUrl = hostAndPort + "inviteFriend/barcode";
				break;
			}
			// Patient account endpoints use the "user" service segment; the doctor equivalents
			// further down repeat the same paths with "hospital_user".
			case RequestConstants.REQUEST_USER_PATIENT_VERIFY_SUPPORT: {
				requestUrl = hostAndPort + getApiUrl(context, "user") + "/hospitals/" + hosId + "/verify/phone";
				break;
			}
			case RequestConstants.REQUEST_USER_PATIENT_VERIFY_GET_CODE: {
				// The phone number is read from the json "phone" key and becomes the last path
				// element, so phone 123 gives ".../verify/phone/123".
				requestUrl = hostAndPort + getApiUrl(context, "user") + "/hospitals/" + hosId + "/verify/phone/" + JsonUtils.getStr(json, "phone");
				break;
			}
			case RequestConstants.REQUEST_USER_PATIENT_VERIFY_CHECK_CODE: {
				requestUrl = hostAndPort + getApiUrl(context, "user") + "/hospitals/" + hosId + "/check/phone/" + JsonUtils.getStr(json, "phone");
				break;
			}
			case RequestConstants.REQUEST_USER_SIGNUP: {
				// The trailing slash after "signup" is part of the path as sent.
				requestUrl = hostAndPort + getApiUrl(context, "user") + "/hospitals/" + hosId + "/signup/";
				break;
			}
			// Detail and modify share one label group, so both produce the identical "/my" URL.
			case RequestConstants.REQUEST_USER_PATIENT_DETAIL:
			case RequestConstants.REQUEST_USER_PATIENT_MODIFY: {
				requestUrl = hostAndPort + getApiUrl(context, "user") + "/hospitals/" + hosId + "/my";
				break;
			}
			case RequestConstants.REQUEST_USER_PATIENT_PASSWORD: {
				requestUrl = hostAndPort + getApiUrl(context, "user") + "/hospitals/" + hosId + "/my/password";
				break;
			}
			// A reset code is requested by phone under "/password/phone/<phone>", while the change
			// itself in the next case posts to "/password" with no number.
			case RequestConstants.REQUEST_USER_VERIFY_GET_PASSWORD: {
				requestUrl = hostAndPort + getApiUrl(context, "user") + "/hospitals/" + hosId + "/password/phone/" + JsonUtils.getStr(json, "phone");
				break;
			}
			case RequestConstants.REQUEST_USER_PATIENT_VERIFY_CHANGE_PASSWORD: {
				requestUrl = hostAndPort + getApiUrl(context, "user") + "/hospitals/" + hosId + "/password";
				break;
			}
			// Doctor detail and modify share the "/my" URL under the "hospital_user" segment,
			// mirroring the patient pair above.
			case RequestConstants.REQUEST_USER_DOCTOR_DETAIL:
			case RequestConstants.REQUEST_USER_DOCTOR_MODIFY: {
				requestUrl = hostAndPort + getApiUrl(context, "hospital_user") + "/hospitals/" + hosId + "/my";
				break;
			}
			case RequestConstants.REQUEST_USER_DOCTOR_PASSWORD: {
				requestUrl = hostAndPort + getApiUrl(context, "hospital_user") + "/hospitals/" + hosId + "/my/password";
				break;
			}
			case RequestConstants.REQUEST_USER_DOCTOR_VERIFY_SUPPORT: {
				requestUrl = hostAndPort + getApiUrl(context, "hospital_user") + "/hospitals/" + hosId + "/verify/phone";
				break;
			}
			case RequestConstants.REQUEST_USER_DOCTOR_VERIFY_GET_CODE: {
				requestUrl = hostAndPort + getApiUrl(context, "hospital_user") + "/hospitals/" + hosId + "/verify/phone/" + JsonUtils.getStr(json, "phone");
				break;
			}
			case RequestConstants.REQUEST_USER_DOCTOR_VERIFY_CHECK_CODE: {
				requestUrl = hostAndPort + getApiUrl(context, "hospital_user") + "/hospitals/" + hosId + "/check/phone/" + JsonUtils.getStr(json, "phone");
				break;
			}
			case RequestConstants.REQUEST_USER_DOCTOR_VERIFY_CHANGE_PASSWORD: {
				requestUrl = hostAndPort + getApiUrl(context, "hospital_user") + "/hospitals/" + hosId + "/password";
				break;
			}
			// The p=30000 query value is fixed text, repeated verbatim in the other archive list
			// cases that carry it.
			case RequestConstants.REQUEST_COMMONQUESTION_SERVICE: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/frequently_asked_questions2?p=30000";
				break;
			}
			// From here the hospital-service cases use `type`, the "hos" segment computed once
			// above, instead of calling getApiUrl again.
			case RequestConstants.REQUEST_MODULES_LIST: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/modules";
				break;
			}
			case RequestConstants.REQUEST_HOSPITAL: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId;
				break;
			}
			case RequestConstants.REQUEST_DEP_LIST: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/departments/";
				break;
			}
			case RequestConstants.REQUEST_DEP_DETAIL: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/departments/" + str_id;
				break;
			}
			case RequestConstants.REQUEST_DR_LIST: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/doctors/";
				break;
			}
			case RequestConstants.REQUEST_DR_DETAIL: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/doctors/" + str_id;
				break;
			}
			case RequestConstants.REQUEST_DEP_DR_LIST: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/departments/" + str_id + "/doctors";
				break;
			}
			// The department shift URL ends in a slash; the doctor shift URL below does not, and
			// it needs both the department id from "id" and the doctor id from "docId".
			case RequestConstants.REQUEST_DEP_SHCEDULE: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/departments/" + str_id + "/shift/";
				break;
			}
			case RequestConstants.REQUEST_DR_SHCEDULE: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/departments/" + str_id + "/doctors/" + JsonUtils.getStr(json, "docId") + "/shift";
				break;
			}
			case RequestConstants.REQUEST_DR_SEARCH: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/doctors/search";
				break;
			}
			case RequestConstants.REQUEST_REG_TYPE: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/reg";
				break;
			}
			case RequestConstants.REQUEST_FEEDBACK: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/opinion";
				break;
			}
			// Identical to REQUEST_DEP_DR_LIST apart from the fixed e=1 query.
			case RequestConstants.REQUEST_DEP_DR_ZJ_LIST: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/departments/" + str_id + "/doctors?e=1";
				break;
			}
			// Ids come from "did" and "sid" rather than "id", so str_id is unused here;
			// REQUEST_DEP_SCHEDULE_INDEX below reads "dpid" and "sid" the same way.
			case RequestConstants.REQUEST_DEP_DR_SCHEDULE_INDEX: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/doctors/" + JsonUtils.getStr(json, "did") + "/schedule/" + JsonUtils.getStr(json, "sid");
				break;
			}
			case RequestConstants.REQUEST_CITY_LIST: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/city";
				break;
			}
			// The city filter comes from the json "city" key; REQUEST_HOSPITALS_LIST further down
			// builds exactly this URL too.
			case RequestConstants.REQUEST_CITY_HOSPITAL: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/hospitals?c=" + JsonUtils.getStr(json, "city");
				break;
			}
			case RequestConstants.REQUEST_DEP_SCHEDULE_INDEX: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/departments/" + JsonUtils.getStr(json, "dpid") + "/schedule/" +
						JsonUtils.getStr(json, "sid");
				break;
			}
			// A single registration and the registration list share the list URL; only
			// REQUEST_MY_REG_CODE and REQUEST_MY_REG_DEL append str_id.
			case RequestConstants.REQUEST_MY_REG:
			case RequestConstants.REQUEST_MY_REG_LIST: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/my/regs/";
				break;
			}
			case RequestConstants.REQUEST_MY_REG_CODE: {
				// Appends str_id and then the fixed "password.png" element, so id 42 gives
				// ".../my/regs/42/password.png".
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/my/regs/" + str_id + "/password.png";
				break;
			}
			// Delete addresses the registration by str_id alone, with no trailing slash.
			case RequestConstants.REQUEST_MY_REG_DEL: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/my/regs/" + str_id;
				break;
			}
			// Patient list and add share the collection URL; detail and update below share the
			// per-patient URL keyed by str_id.
			case RequestConstants.REQUEST_MY_PATIENT_LIST:
			case RequestConstants.REQUEST_MY_PATIENT_ADD: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/my/patients";
				break;
			}
			case RequestConstants.REQUEST_MY_PATIENT_DETAIL:
			case RequestConstants.REQUEST_MY_PATIENT_UPDATE: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/my/patients/" + str_id;
				break;
			}
			case RequestConstants.REQUEST_MY_PREGNANCY_GET:
			case RequestConstants.REQUEST_MY_PREGNANCY_POST: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/my/pregnancy";
				break;
			}
			case RequestConstants.REQUEST_MY_DR_STORES_LIST: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/my/stores/doctors";
				break;
			}
			// Status, add and delete for a stored doctor all address the same resource URL keyed
			// by str_id.
			case RequestConstants.REQUEST_MY_DR_STORES_STATUS:
			case RequestConstants.REQUEST_MY_DR_STORES_ADD:
			case RequestConstants.REQUEST_MY_DR_STORES_DEL: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/my/stores/doctors/" + str_id;
				break;
			}
			// The stored-article cases mirror the stored-doctor ones but use the "kb" service
			// segment instead of `type`.
			case RequestConstants.REQUEST_MY_KB_STORES_LIST: {
				requestUrl = hostAndPort + getApiUrl(context, "kb") + "/hospitals/" + hosId + "/my/stores/articles";
				break;
			}
			case RequestConstants.REQUEST_MY_KB_STORES_STATUS:
			case RequestConstants.REQUEST_MY_KB_STORES_ADD:
			case RequestConstants.REQUEST_MY_KB_STORES_DEL: {
				requestUrl = hostAndPort + getApiUrl(context, "kb") + "/hospitals/" + hosId + "/my/stores/articles/" + str_id;
				break;
			}
			case RequestConstants.REQUEST_KB_LIST: {
				requestUrl = hostAndPort + getApiUrl(context, "kb") + "/hospitals/" + hosId + "/boards";
				break;
			}
			case RequestConstants.REQUEST_KB_BOARD_LIST: {
				requestUrl = hostAndPort + getApiUrl(context, "kb") + "/hospitals/" + hosId + "/boards/" + str_id + "/list";
				break;
			}
			case RequestConstants.REQUEST_KB_ARTICLE_LIST: {
				requestUrl = hostAndPort + getApiUrl(context, "kb") + "/hospitals/" + hosId + "/boards/" + str_id + "/articles";
				break;
			}
			// Unlike the neighbouring cases, both ids here come from an ArticleData built from the
			// json rather than from str_id.
			case RequestConstants.REQUEST_KB_ARTICLE_DETAIL: {
				// board id from the nested board if present, otherwise from the article itself
				ArticleData article = new ArticleData(json);
				ArticleData.Board board = article.getBoard();
				String boardId = board != null && board.getId() != null ? board.getId() : article.getBoardId();
				// article.getId() supplies the final element; by string concatenation a null id or
				// board id would appear in the URL as the text "null".
				requestUrl = hostAndPort + getApiUrl(context, "kb") + "/hospitals/" + hosId + "/boards/" + boardId + "/articles/" + article.getId();
				break;
			}
			// The diagnosis cases use the "diag" preference segment, unlike the body-part cases
			// further down, which hard-code theirs.
			case RequestConstants.REQUEST_DIAG_SYMPTOM_LIST: {
				requestUrl = hostAndPort + getApiUrl(context, "diag") + "/hospitals/" + hosId + "/symptoms";
				break;
			}
			case RequestConstants.REQUEST_DIAG_SYMPTOM_QUESTION: {
				requestUrl = hostAndPort + getApiUrl(context, "diag")
						+ "/hospitals/" + hosId + "/symptoms/" + str_id;
				break;
			}
			// The answer URL nests the question token under the symptom id, each read from its own
			// json key.
			case RequestConstants.REQUEST_DIAG_SYMPTOM_ANSWER: {
				requestUrl = hostAndPort + getApiUrl(context, "diag") +
						"/hospitals/" + hosId + "/symptoms/" + JsonUtils.getStr(json, "symptomId") +
						"/questions/" + JsonUtils.getStr(json, "questionToken");
				break;
			}
			// Symptom list, selected symptoms and delete-all resolve to the same ".../symptoms"
			// URL; only the single delete and the question lookup add str_id.
			case RequestConstants.REQUEST_DIAG_SYMPTOM_SELECTED: {
				requestUrl = hostAndPort + getApiUrl(context, "diag") + "/hospitals/" + hosId + "/symptoms";
				break;
			}
			case RequestConstants.REQUEST_DIAG_SYMPTOM_DELETE: {
				requestUrl = hostAndPort + getApiUrl(context, "diag") + "/hospitals/" + hosId + "/symptoms/" + str_id;
				break;
			}
			case RequestConstants.REQUEST_DIAG_SICKNESS_LIST: {
				requestUrl = hostAndPort + getApiUrl(context, "diag") + "/hospitals/" + hosId + "/sicknesses";
				break;
			}
			// Sickness detail appends str_id to the sickness list path.
			case RequestConstants.REQUEST_DIAG_SICKNESS_DETAIL: {
				requestUrl = hostAndPort + getApiUrl(context, "diag") + "/hospitals/" + hosId + "/sicknesses/" + str_id;
				break;
			}
			case RequestConstants.REQUEST_DIAG_SYMPTOM_ALL_DELETE: {
				requestUrl = hostAndPort + getApiUrl(context, "diag") + "/hospitals/" + hosId + "/symptoms";
				break;
			}
			// The body-part and symptom-tree cases hard-code "diag/v3" instead of reading the
			// "diag" preference, so changing that preference does not move them. Level 1 passes
			// str_id as the p query value, so id 5 gives "bodyparts?p=5".
			case RequestConstants.REQUEST_BODYPART_LEVEL1:
				requestUrl = hostAndPort + "diag/v3/hospitals/" + hosId + "/bodyparts?p=" + str_id;
				break;
			case RequestConstants.REQUEST_BODYPART_LEVEL2:
				// Level 2 and the backup lookup both scope the body part by the json "crowds"
				// value; the level 2 URL keeps a trailing slash.
				requestUrl = hostAndPort + "diag/v3/hospitals/" + hosId + "/crowds/" + JsonUtils.getStr(json, "crowds") + "/bodyparts/" + str_id +
						"/";
				break;
			case RequestConstants.REQUEST_SYMPTOM_LEVEL1:
				requestUrl = hostAndPort + "diag/v3/hospitals/" + hosId + "/crowds/" + JsonUtils.getStr(json, "crowds") + "/symptoms?p=" + str_id;
				break;
			case RequestConstants.REQUEST_SYMPTOM_LEVEL2:
				requestUrl = hostAndPort + "diag/v3/hospitals/" + hosId + "/symptoms/" + str_id + "/departments";
				break;
			case RequestConstants.REQUEST_BODYPART_BACKUP:
				requestUrl = hostAndPort + "diag/v3/hospitals/" + hosId + "/crowds/" + JsonUtils.getStr(json, "crowds") + "/bodyparts/" + str_id + "/symptoms";
				break;
			// The patient-words cases hard-code the "hospital/v1" segment; the base request and
			// the query share one URL, and update appends "/update".
			case RequestConstants.REQUEST_PATIENT_DESC:
			case RequestConstants.REQUEST_PATIENT_DESC_QUERY: {
				requestUrl = hostAndPort + "hospital/v1/hospitals/" + hosId + "/my/patients/" + str_id + "/patientwords";
				break;
			}
			case RequestConstants.REQUEST_PATIENT_DESC_UPDATE: {
				requestUrl = hostAndPort + "hospital/v1/hospitals/" + hosId + "/my/patients/" + str_id + "/patientwords/update";
				break;
			}
			// The query takes the json values ic, m and n verbatim, with t fixed at 0.
			case RequestConstants.REQUEST_REPORT_SH_LIST:
				requestUrl = hostAndPort + getApiUrl(context, "sheet") + "/hospitals/" + hosId + "/patient/sheets/?ic=" + JsonUtils.getStr(json, "ic") + "&m=" +
						JsonUtils.getStr(json, "m") + "&n=" + JsonUtils.getStr(json, "n") + "&t=0";
				break;
			//图片上传URL  病人类型 = user   医生类型 = hospital_user
			case RequestConstants.REQUEST_PATIENT_AVATAR_DOWNLOAD: {
				requestUrl = hostAndPort + getApiUrl(context, "user") + "/hospitals/" + hosId + "/my/upload/image";
				break;
			}
			case RequestConstants.REQUEST_DOCTOR_AVATAR_DOWNLOAD: {
				requestUrl = hostAndPort + getApiUrl(context, "hospital_user") + "/hospitals/" + hosId + "/my/upload/image";
				break;
			}
			// Division list, staff list and division search all sit under ".../departmentas",
			// while staff detail and hospital-wide search sit under ".../doctors".
			case RequestConstants.REQUEST_HCONTACT_DIVISION_LIST: {
				requestUrl = hostAndPort + getApiUrl(context, "contact") + "/hospitals/" + hosId + "/departmentas";
				break;
			}
			case RequestConstants.REQUEST_HCONTACT_STAFF_LIST: {
				requestUrl = hostAndPort + getApiUrl(context, "contact") + "/hospitals/" + hosId + "/departmentas/" + str_id + "/doctors";
				break;
			}
			case RequestConstants.REQUEST_HCONTACT_STAFF_DETAIL: {
				requestUrl = hostAndPort + getApiUrl(context, "contact") + "/hospitals/" + hosId + "/doctors/" + str_id;
				break;
			}
			case RequestConstants.REQUEST_HCONTACT_SEARCH_IN_HOSPITAL: {
				// The search term comes from the json "name" key and becomes the q value.
				requestUrl = hostAndPort + getApiUrl(context, "contact") + "/hospitals/" + hosId + "/search/doctors?q=" + JsonUtils.getStr(json, "name");
				break;
			}
			case RequestConstants.REQUEST_HCONTACT_SEARCH_IN_DIVISION: {
				requestUrl = hostAndPort + getApiUrl(context, "contact") + "/hospitals/" + hosId + "/departmentas/" + str_id + "/search/doctors?q=" +
						JsonUtils.getStr(json, "name");
				break;
			}
			// The consultation cases read doctor_id, plus room_id or room_type where needed, from
			// the json; detail and post build the same URL.
			case RequestConstants.REQUEST_CONSULTATION_LIST: {
				requestUrl = hostAndPort + getApiUrl(context, "consult") + "/hospitals/" + hosId + "/doctors/" + JsonUtils.getStr(json, "doctor_id") + "/rooms";
				break;
			}
			case RequestConstants.REQUEST_CONSULTATION_DETAIL: {
				requestUrl = hostAndPort + getApiUrl(context, "consult") + "/hospitals/" + hosId + "/doctors/" + JsonUtils.getStr(json, "doctor_id") + "/rooms/" +
						JsonUtils.getStr(json, "room_id");
				break;
			}
			case RequestConstants.REQUEST_CONSULTATION_POST: {
				requestUrl = hostAndPort + getApiUrl(context, "consult") + "/hospitals/" + hosId + "/doctors/" + JsonUtils.getStr(json, "doctor_id") + "/rooms/" +
						JsonUtils.getStr(json, "room_id");
				break;
			}
			case RequestConstants.REQUEST_CONSULTATION_QUERY_MY_ROOM: {
				requestUrl = hostAndPort + getApiUrl(context, "consult") + "/hospitals/" + hosId + "/doctors/" + JsonUtils.getStr(json, "doctor_id") + "/getaroom/" +
						JsonUtils.getStr(json, "room_type");
				break;
			}
			case RequestConstants.REQUEST_CONSULTATION_MYLIST: {
				requestUrl = hostAndPort + getApiUrl(context, "consult") + "/hospitals/" + hosId + "/my/rooms";
				break;
			}
			// A doctor-side password-by-phone URL with no phone element, unlike
			// REQUEST_USER_VERIFY_GET_PASSWORD, which appends one.
			case RequestConstants.REQUEST_DOCTOR_FIND_PASSWORD_VERIFYPHONE: {
				requestUrl = hostAndPort + getApiUrl(context, "hospital_user") + "/hospitals/" + hosId + "/password/phone";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_ARTICLE_DETAIL: {
				// The archive id comes from "archive_id", not "id".
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/archives/" + JsonUtils.getStr(json, "archive_id");
				break;
			}
			// The archive media lists differ only in the fixed category after "/media/" and in
			// whether p=30000 is appended. The postpartum, milk, recipe, screening,
			// characteristics, obstetric and physical-exam lists omit it.
			case RequestConstants.REQUEST_MEDIA_HOSPITALNEWS_LIST:
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/hospitalNews?p=30000";
				break;
			case RequestConstants.REQUEST_MEDIA_POSTPARTUM_RECOVERY_LIST: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/postpartum_recovery";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_MILK_REPLACER_LIST: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/milk_replacer_introduction";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_NUTRITIOUS_RECIPE_LIST: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/nutritious_recipe";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_CANCER_SCREENING_LIST: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/cancer_screening";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_SPECIAL_DOCTOR_LIST: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/medical_characteristics";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_OBSTETRICS_EDUCATION_LIST: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/obstetric_health_education";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_BANNER_LIST:
				// The banner case is the only archive case under "/banner/" rather than "/media/"
				// or "/archives/".
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/banner/homebanner";
				break;
			case RequestConstants.REQUEST_MEDIA_TJ_LIST: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/physical_exam";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_SERVICE:
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/service_guide?p=30000";
				break;
			// The numbered knowledge cases, one through twenty-three, each map one constant to one
			// fixed category element, all with p=30000.
			case RequestConstants.REQUEST_MEDIA_KNOW_one: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/diabetes_mellitus?p=30000";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_KNOW_two: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/cardio_cerebral_vascular_system?p=30000";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_KNOW_three: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/exercise?p=30000";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_KNOW_four: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/respiratory_system?p=30000";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_KNOW_five: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/skeletal_muscle_system?p=30000";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_KNOW_six: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/urinary_system?p=30000";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_KNOW_seven: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/digestive_system?p=30000";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_KNOW_eight: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/cancer?p=30000";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_KNOW_nine: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/communicable_diseases?p=30000";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_KNOW_ten: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/maternal_and_child_knowledge?p=30000";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_KNOW_eleven: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/hypertension?p=30000";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_KNOW_twelve: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/first_aid?p=30000";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_KNOW_thirteen: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/endocrine?p=30000";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_KNOW_fourteen: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/facial_features?p=30000";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_KNOW_fifteen: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/rheumatism?p=30000";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_KNOW_sixteen: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/plastic_and_beauty?p=30000";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_KNOW_seventeen: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/oral?p=30000";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_KNOW_eighteen: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/allergy?p=30000";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_KNOW_nineteen: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/recovery?p=30000";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_KNOW_twenty: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/nutrition?p=30000";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_KNOW_twenty_one: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/drug_knowledge_base?p=30000";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_KNOW_twenty_two: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/other?p=30000";
				break;
			}
			case RequestConstants.REQUEST_MEDIA_KNOW_twenty_three: {
				requestUrl = hostAndPort + getApiUrl(context, "archive") + "/hospitals/" + hosId + "/media/skin_diseases?p=30000";
				break;
			}
			case RequestConstants.REQUEST_HOSPITALS_LIST: {
				// Builds exactly the same URL as REQUEST_CITY_HOSPITAL.
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/hospitals?c=" + JsonUtils.getStr(json, "city");
				break;
			}
			case RequestConstants.REQUEST_HOSPITALS_DETAIL: {
				requestUrl = hostAndPort + type + "/hospitals/" + hosId + "/hospitals/" + str_id;
				break;
			}
			//热点科室
			case RequestConstants.REQUEST_HOSPITALS_FLOOR: {
				// Places hosId directly after the host, with no service segment or "/hospitals/"
				// prefix, and passes str_id as hosDistId. This matches the layout getNewRequestUrl
				// uses for REQUEST_HOS_FLOORHOTAREAS, where the id comes from "hosDistId" instead.
				requestUrl = hostAndPort + hosId + "/hotArea/v11/listHotAreas?hosDistId=" + str_id;
				break;
			}
			case RequestConstants.REQUEST_QUEUE_LIST:
				// The queue lookup uses the "queue" segment with the json values ic, m and n.
				requestUrl = hostAndPort + getApiUrl(context, "queue") + "/hospitals/" + hosId + "/patient/queues/?ic=" + JsonUtils.getStr(json, "ic") + "&m=" +
						JsonUtils.getStr(json, "m") + "&n=" + JsonUtils.getStr(json, "n");
				break;
			case RequestConstants.REQUEST_ADD_ALERT:
				// Adding an alert reads "n", while deleting reads "num" and "queueId", so callers
				// must fill different keys for the two.
				requestUrl = hostAndPort + getApiUrl(context, "queue") + "/hospitals/" + hosId + "/notify/?ic=" + JsonUtils.getStr(json, "ic") + "&n=" +
						JsonUtils.getStr(json, "n");
				break;
			case RequestConstants.REQUEST_DELETE_ALERT:
				requestUrl = hostAndPort + getApiUrl(context, "queue") + "/hospitals/" + hosId + "/notify/?ic=" + JsonUtils.getStr(json, "ic") + "&n=" +
						JsonUtils.getStr(json, "num") + "&q=" + JsonUtils.getStr(json, "queueId");
				break;
			// The content pages under "patient" and "fees" come in pairs that differ only in the
			// final t value: the DOOR cases send t=0 and the HOSPITAL cases t=1.
			case RequestConstants.REQUEST_BASE_DOOR_RELA_FEER:
				requestUrl = hostAndPort + getApiUrl(context, "patient") + "/hospitals/" + hosId + "/patient/content.html?ic=" + JsonUtils.getStr(json, "ic") +
						"&m=" + JsonUtils.getStr(json, "m") + "&n=" + JsonUtils.getStr(json, "n") + "&t=0";
				break;
			case RequestConstants.REQUEST_BASE_HOSPITAL_RELA_FEER:
				requestUrl = hostAndPort + getApiUrl(context, "patient") + "/hospitals/" + hosId + "/patient/content.html?ic=" + JsonUtils.getStr(json, "ic") +
						"&m=" + JsonUtils.getStr(json, "m") + "&n=" + JsonUtils.getStr(json, "n") + "&t=1";
				break;
			case RequestConstants.REQUEST_BASE_DOOR_FEER:
				requestUrl = hostAndPort + getApiUrl(context, "fees") + "/hospitals/" + hosId + "/patient/fees/content.html?ic=" + JsonUtils.getStr(json, "ic") +
						"&m=" + JsonUtils.getStr(json, "m") + "&n=" + JsonUtils.getStr(json, "n") + "&t=0";
				break;
			case RequestConstants.REQUEST_BASE_HOSPITAL_FEER:
				requestUrl = hostAndPort + getApiUrl(context, "fees") + "/hospitals/" + hosId + "/patient/fees/content.html?ic=" + JsonUtils.getStr(json, "ic") +
						"&m=" + JsonUtils.getStr(json, "m") + "&n=" + JsonUtils.getStr(json, "n") + "&t=1";
				break;
			// The literal 3845 is matched as is rather than through a RequestConstants name; like
			// the cases after it, it uses the "pd" segment.
			case 3845:
				requestUrl = hostAndPort + getApiUrl(context, "pd") + "/hospitals/" + hosId + "/my/patients/zwb";
				break;
			case RequestConstants.REQUEST_HEALTHDOCTOR_ADDPATIENT: {
				requestUrl = hostAndPort + getApiUrl(context, "pd") + "/hospitals/" + hosId + "/my/patients/impPdUser";
				break;
			}
			// The patient list under "pd" ends in the fixed element "hs"; the detail case below
			// ends in str_id.
			case RequestConstants.REQUEST_HEALTHDOCTOR_PATIENTLIST_p:
				requestUrl = hostAndPort + getApiUrl(context, "pd") + "/hospitals/" + hosId + "/my/patients/hs";
				break;
			case RequestConstants.REQUEST_HEALTHDOCTOR_PATIENTDETAILSHOW: {
				requestUrl = hostAndPort + getApiUrl(context, "pd") + "/hospitals/" + hosId + "/my/patients/" + str_id;
				break;
			}
			// An unmatched request kind leaves requestUrl null.
			default:
				break;
		}
		// Logs the built URL at warning level under a fixed tag before returning.
		Log.w("request url::::", requestUrl);
		return requestUrl;
	}

	/**
	 * Resolves the host and hospital id with the same logic as getRequestUrl, copied here, so a
	 * change to that logic has to be made in both. Here hosId is joined into the base as
	 * "<host>/<hosId>". Every path starts with "/", and most carry a fixed v11 element instead of
	 * a segment from getApiUrl.
	 */
	public static String getNewRequestUrl(Context context, int reqType, JSONObject json) {
		// IP:PORT
		String ip = Ioc.getIoc().getConfigValue("server_ip");
		String port = Ioc.getIoc().getConfigValue("server_port");
		String hosId = Ioc.getIoc().getConfigValue("hospital_id");
		if (AppConfig.checkBrowser(context, "com.wellebex.hundsundebug")) {
			String str = AppConfig.getHostAndPort(context);
			try {
				if (!str.isEmpty()) {
					JSONObject json1 = new JSONObject(str);
					ip = JsonUtils.getStr(json1, "setHost");
					port = JsonUtils.getStr(json1, "setPort");
					hosId = JsonUtils.getStr(json1, "setHosId");
				} else {
					ip = Ioc.getIoc().getConfigValue("server_ip_debug");
					port = Ioc.getIoc().getConfigValue("server_port_debug");
					hosId = Ioc.getIoc().getConfigValue("hospital_id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// If getServerHost returns S and hosId is 7, REQUEST_REG_LISTREG yields
		// "S/7/reg/v11/listRegs".
		String hostAndPort = CloudUtils.getServerHost(ip, port) + "/" + hosId;

		String requestUrl = null;
		switch (reqType) {
			case RequestConstants.REQUEST_LOGING_CHECKVCODE:
				// The phone number, verification code and recommend code are all query values
				// taken from the json and inserted as they are.
				requestUrl = hostAndPort + "/signup/v11/checkVcode?phoneNo=" + JsonUtils.getStr(json, "phoneNo") + "&vcode=" + JsonUtils.getStr(json, "vcode") + "&recommendCode=" + JsonUtils.getStr(json, "recommendCode");
				break;
			case RequestConstants.REQUEST_LOGING_GETVCODE:
				// Sending a code needs the image code as well as the phone number; the
				// forgot-password sender below takes the same two keys.
				requestUrl = hostAndPort + "/signup/v11/sendVcode?phoneNo=" + JsonUtils.getStr(json, "phoneNo") + "&imgvcode=" + JsonUtils.getStr(json, "imgvcode");
				break;
			case RequestConstants.REQUEST_LOGING_SIGNUP:
				requestUrl = hostAndPort + "/signup/v11/signupUser";
				break;
			case RequestConstants.REQUEST_LOGING_MODIFYPWD:
				requestUrl = hostAndPort + "/password/v11/resetPwd";
				break;
			case RequestConstants.REQUEST_LOGING_LISTPWDQUES:
				requestUrl = hostAndPort + "/pwdqu/v11/listPwdQus";
				break;
			case RequestConstants.REQUEST_LOGING_SUBMITLISTPWDQUES:
				requestUrl = hostAndPort + "/pwdqu/v11/savePwdQuAns";
				break;
			case RequestConstants.REQUEST_LOGING_MYLISTPWDQUES:
				requestUrl = hostAndPort + "/pwdqu/v11/listMyPwdQus";
				break;
			case RequestConstants.REQUEST_USER_FORGETPWDSENDCODE:
				requestUrl = hostAndPort + "/password/v11/sendPwdVcode?phoneNo=" + JsonUtils.getStr(json, "phoneNo") + "&imgvcode=" +
						JsonUtils.getStr(json, "imgvcode");
				break;
			case RequestConstants.REQUEST_USER_FORGETPWDCHECKCODE:
				requestUrl = hostAndPort + "/password/v11/checkPwdVcode";
				break;
			// The user whose random question is fetched is named by the json "usId" value.
			case RequestConstants.REQUEST_USER_GETRANDOMPWDQUE:
				requestUrl = hostAndPort + "/password/v11/getUsRandomPwdQu?usId=" + JsonUtils.getStr(json, "usId");
				break;
			case RequestConstants.REQUEST_USER_CHECKRANDOMPWDQUE:
				requestUrl = hostAndPort + "/pwdqu/v11/checkPwdQuAns";
				break;
			case RequestConstants.REQUEST_USER_GETUSERINFO://获取个人信息
				requestUrl = hostAndPort + "/qzjData/v11/getPu?usId=" + JsonUtils.getStr(json, "usId");
				break;
			case RequestConstants.REQUEST_USER_UPDATEUSERINFO://修改个人信息
				requestUrl = hostAndPort + "/qzjData/v11/updatePu";
				break;
			case RequestConstants.REQUEST_USER_MODIFYPWD://修改密码
				requestUrl = hostAndPort + "/password/v11/changePwd";
				break;
			case RequestConstants.REQUEST_USER_LISTPATINT://就诊人列表
				// Listing reads "usId", while detail and delete read "patId". Detail lives under
				// "patient" while list, add and delete use "qzjData".
				requestUrl = hostAndPort + "/qzjData/v11/listPats?usId=" + JsonUtils.getStr(json, "usId");
				break;
			case RequestConstants.REQUEST_USER_ADDPATINT://新增就诊人
				requestUrl = hostAndPort + "/qzjData/v11/addPat";
				break;
			case RequestConstants.REQUEST_USER_GETPATINT://就诊人详情查询
				requestUrl = hostAndPort + "/patient/v11/getPatient?patId=" + JsonUtils.getStr(json, "patId");
				break;
			case RequestConstants.REQUEST_USER_DELETEPATINT://就诊人删除
				requestUrl = hostAndPort + "/qzjData/v11/deletePat?patId=" + JsonUtils.getStr(json, "patId");
				break;
			case RequestConstants.REQUEST_USER_LISTPATINTCARDS://就诊人就诊卡列表
				requestUrl = hostAndPort + "/patCard/v11/listPatCards?patId=" + JsonUtils.getStr(json, "patId");
				break;
			case RequestConstants.REQUEST_USER_SENDCARDVCODE://就诊人就诊卡短信验证
				requestUrl = hostAndPort + "/msgVcode/v11/sendMsgVcode?phoneNo=" + JsonUtils.getStr(json, "phoneNo");
				break;
			case RequestConstants.REQUEST_USER_CHECKCARDVCODE://就诊人就诊卡短信验证结果确认
				requestUrl = hostAndPort + "/patCard/v11/msgVerify";
				break;
			case RequestConstants.REQUEST_USER_ADDPATINTCARD://新增就诊卡
				requestUrl = hostAndPort + "/patCard/v11/addPatCard";
				break;
			// Booked and cancelled registration lists have fixed paths with no query values.
			case RequestConstants.REQUEST_REG_LISTREG:
				requestUrl = hostAndPort + "/reg/v11/listRegs";
				break;
			case RequestConstants.REQUEST_REG_CANCELLISTREG:
				requestUrl = hostAndPort + "/reg/v11/listCancelRegs";
				break;
			case RequestConstants.REQUEST_REG_REGDETAIL://预约信息查询
				requestUrl = hostAndPort + "/reg/v11/getReg?regId=" + JsonUtils.getStr(json, "regId");
				break;
			case RequestConstants.REQUEST_USER_LISTDOCTORS://收藏医生列表
				requestUrl = hostAndPort + "/store/v11/listStroedDocs";
				break;
			case RequestConstants.REQUEST_USER_DOCTORDETAIL:
				// hosId here is a query value taken from the json, separate from the hosId already
				// in the base path.
				requestUrl = hostAndPort + "/doctor/v11/getDoctor?hosId=" + JsonUtils.getStr(json, "hosId") + "&docId=" + JsonUtils.getStr(json, "docId");
				break;
			case RequestConstants.REQUEST_USER_STOREDOCTOR://收藏管理
				requestUrl = hostAndPort + "/store/v11/storeDoc?docId=" + JsonUtils.getStr(json, "docId");
				break;
			case RequestConstants.REQUEST_USER_LISTSECTS:
				// Section lists differ by accessFlag: N here with no filters, Y in
				// REQUEST_REG_LISTSECT with hosDistId and sectTypeXH from the json.
				requestUrl = hostAndPort + "/sect/v11/listSects?accessFlag=N";
				break;
			case RequestConstants.REQUEST_USER_GETHOS:
				requestUrl = hostAndPort + "/hos/v11/getHos";
				break;
			case RequestConstants.REQUEST_USER_LISTSECTSDOCTORS:
				requestUrl = hostAndPort + "/doctor/v11/listDoctors?sectId=" + JsonUtils.getStr(json, "sectId");
				break;
			case RequestConstants.REQUEST_USER_SECTDETAIL:
				requestUrl = hostAndPort + "/sect/v11/getSect?sectId=" + JsonUtils.getStr(json, "sectId");
				break;
			case RequestConstants.REQUEST_HOS_LISTHOSDISTS:
				requestUrl = hostAndPort + "/hosDist/v11/listHosDists";
				break;
			case RequestConstants.REQUEST_HOS_DISTDEPTINFO:
				// Department lists set isAccess=0 here and isAccess=1 in
				// REQUEST_HOS_DISTDEPTINFO2, which also filters by sectId.
				requestUrl = hostAndPort + "/dept/v11/listDepts?hosDistId=" + JsonUtils.getStr(json, "hosDistId") + "&isAccess=0";
				break;
			case RequestConstants.REQUEST_HOS_FLOORHOTAREAS:
				requestUrl = hostAndPort + "/hotArea/v11/listHotAreas?hosDistId=" + JsonUtils.getStr(json, "hosDistId");
				break;
			case RequestConstants.REQUEST_REG_LISTSEARCH:
				// The search takes a key and a searchDate from the json, both inserted verbatim.
				requestUrl = hostAndPort + "/schview/v11/listsearch?key=" + JsonUtils.getStr(json, "key") + "&searchDate=" + JsonUtils.getStr(json, "searchDate");
				break;
			case RequestConstants.REQUEST_HOS_DISTDEPTINFO2:
				requestUrl = hostAndPort + "/dept/v11/listDepts?sectId=" + JsonUtils.getStr(json, "sectId") + "&hosDistId=" + JsonUtils.getStr(json, "hosDistId") + "&isAccess=1";
				break;
			case RequestConstants.REQUEST_REG_DOCTORGRIDVIEW:
				requestUrl = hostAndPort + "/schview/v11/listdeptschs?deptId=" + JsonUtils.getStr(json, "deptId");
				break;
			case RequestConstants.REQUEST_REG_LISTSCHS:
				requestUrl = hostAndPort + "/sch/v11/listSchs?docId=" + JsonUtils.getStr(json, "docId") + "&schType=" + JsonUtils.getStr(json, "schType");
				break;
			case RequestConstants.REQUEST_REG_GETORDER:
				// Order creation and the two sign URLs under "/pay/" carry no v11 element.
				requestUrl = hostAndPort + "/order/reg/create";
				break;
			case RequestConstants.REQUEST_REG_SIGN:
				requestUrl = hostAndPort + "/pay/alipay/sign";
				break;
			// The message list and push-success report are fixed paths; the user comes from
			// whatever the request body carries, not from the URL.
			case RequestConstants.REQUEST_USER_MYMESSAGELIST:
				requestUrl = hostAndPort + "/push/v11/myDnews";
				break;
			case RequestConstants.REQUEST_USER_PUSHSUCCESS:
				requestUrl = hostAndPort + "/push/v11/pushSuccess";
				break;
			case RequestConstants.REQUEST_REG_LISTSECT:
				requestUrl = hostAndPort + "/sect/v11/listSects?accessFlag=Y&hosDistId=" + JsonUtils.getStr(json, "hosDistId") + "&sectTypeXH=" +
						JsonUtils.getStr(json, "sectTypeXH");
				break;
			case RequestConstants.REQUEST_REG_CANCELREG:
				requestUrl = hostAndPort + "/reg/v11/cancelReg?regId=" + JsonUtils.getStr(json, "regId");
				break;
			case RequestConstants.REQUEST_REG_SUREREG:
				requestUrl = hostAndPort + "/reg/v11/doReg";
				break;
			case RequestConstants.REQUEST_HOS_GETKEY:
				requestUrl = hostAndPort + "/app/v11/getAppConfig";
				break;
			case RequestConstants.REQUEST_REG_UPDATE:
				// The registration id is a path element here, not a regId query value as in
				// REQUEST_REG_REGDETAIL and REQUEST_REG_CANCELREG.
				requestUrl = hostAndPort + "/reg/v11/update/" + JsonUtils.getStr(json, "regId");
				break;
			case RequestConstants.REQUEST_USER_GETRECOMMENDDATA:
				requestUrl = hostAndPort + "/oprator/v11/mycode";
				break;
			case RequestConstants.REQUEST_REG_WEIXINSIGN:
				requestUrl = hostAndPort + "/pay/tenpay/sign";
				break;
			case RequestConstants.REQUEST_USER_UPDATEPHONE:
				requestUrl = hostAndPort + "/qzjData/v11/refreshPatInfo";
				break;
			case RequestConstants.REQUEST_USER_GETIDENCODE:
				// The only case that does not start from hostAndPort: it rebuilds the base from ip
				// and port, so hosId is left out of this URL.
				requestUrl = CloudUtils.getServerHost(ip, port) + "/user/v1/getImage";
				break;
			default:
				break;
		}
		// Same logging as getRequestUrl; when no case matched, requestUrl is still null here.
		Log.w("request url::::", requestUrl);
		return requestUrl;
	}

	// Builds "name/version" from the JSON stored in preferences under the given key
	public static String getApiUrl(Context context, String key) {
		SharedPreferences pre = AppConfig.getPreference(context);
		// A missing key yields "", which the JSONObject constructor rejects, so the method returns
		// "" for that key.
		String jsonApi = pre.getString(key, "");
		String apiUrl = "";
		try {
			JSONObject json_sheet = new JSONObject(jsonApi);
			// get throws JSONException when a field is absent, and that is caught. A present but
			// non-string value fails the cast with ClassCastException, which this method does not
			// catch.
			String apiName = (String) json_sheet.get("name");
			String version = (String) json_sheet.get("version");
			apiUrl = apiName + "/" + version;
		} catch (JSONException e) {
			// On any JSON failure the stack trace is printed and apiUrl stays "", so callers join
			// an empty segment rather than failing.
			e.printStackTrace();
		}
		return apiUrl;
	}
}

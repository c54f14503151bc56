package com.wellebex.medclientengine.utils;

import android.content.Context;

import com.android.pc.base.BaseApplication;
import com.android.pc.utilsplus.CloudUtils;
import com.wellebex.medclientengine.MedClient;
import com.wellebex.medclientengine.object.SpecialData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.MedicalApplication;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.common.Constants;

import java.util.List;

import org.json.JSONObject;

/** The hospital's special-clinic settings, kept in the shell's stored data (MedicalApplication.getData). */
public class MedConfigUtils {

	/** Key of the stored subject list that holds the subject, or null. */
	public static String getSpecialSubjectKey(String id) {
		for (String key : new String[]{Constants.DETAIL_SPECIAL, Constants.DETAIL_FAMILY, Constants.DETAIL_SPECIAL_LIST}) {
			List<SpecialData> list = MedClient.getSpecialDatas(key);
			for (int i = 0; list != null && id != null && i < list.size(); i++) {
				if (id.equals(list.get(i).getId())) return key;
			}
		}
		return null;
	}

	/** A department's list decides its type: the key of the stored list that holds it. */
	public static String getSpecialTypeKey(String sectId) {
		return getSpecialSubjectKey(sectId);
	}

	/** The online-registration business type of a department name (stored map "online_guahao_types"), or null. */
	public static String getOnlineGuahaoTypeKey(String name) {
		try {
			return new JSONObject(MedicalApplication.getInstance().getData("online_guahao_types", 0)).optString(name, null);
		} catch (Exception e) {
			return null;
		}
	}

	/** The online-registration (booking) page, "" when the hospital has none. */
	public static String getOnlineGuahaoApply(Context context) {
		return MedicalApplication.getInstance().getData("online_guahao_apply", 0);
	}

	/** A path on the hospital's server ("/...") made whole with the server and hospital; other text as it is, null as "". */
	public static String modifyUrlText(String url) {
		if (url == null) return "";
		url = url.trim();
		if (!url.startsWith("/")) return url;
		Context c = BaseApplication.application;
		return CloudUtils.getServerHost(AppConfig.getHost(c), AppConfig.getPort(c)) + "/" + AppConfig.getHospitalID(c) + url;
	}
}

/*
 * Static helpers that send the guide's hospital-scoped queries: each method builds a REST URL from
 * the current hospital id string, the shared "20019" group and one of the code constants. Where
 * the endpoint needs inputs, it fills a ParamMap, then posts with CloudUtil.postSecure using
 * headers from buildHeaders(true) and a fresh security config. The reply reaches the caller's
 * listener through a CommonCallBack typed to the response class, so parsing and delivery happen in
 * that callback rather than here. No state is kept between calls, so the methods can be called in
 * any order.
 */
package com.wellebex.iguide.netbiz.request;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.iguide.netbiz.response.BodyRegionsRes;
import com.wellebex.iguide.netbiz.response.DiseaseSymptomsRes;
import com.wellebex.iguide.netbiz.response.IguideDeptRes;
import com.wellebex.iguide.netbiz.response.IguideSubjectRes;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

/**
 * 导医相关接口
 */
public class IguideRequestManager extends BaseRequest {

	/**
	 * Each code is the final URL segment under the "20019" service group built by buildRestUrl,
	 * so each constant selects exactly one endpoint.
	 */
	private static final String BODY_REGIONS_CODE = "001";
	private static final String PAR_BODY_PART_CODE = "002";
	private static final String BODY_PART_SYMPTOMS_CODE = "003";
	private static final String BODY_PART_DISEASE_CODE = "004";
	private static final String SUBJECT_CODE = "006";
	private static final String DEPT_CODE = "007";
	
	/**
	 * The only request here sent without a parameter map; it uses the postSecure overload that
	 * takes no ParamMap, so the hospital id in the URL is its only input.
	 */
	public static void requestBodyRegions(final Context context, final IHttpRequestListener<BodyRegionsRes> listener) {

		String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20019",
				BODY_REGIONS_CODE);
		CloudUtil.postSecure(url, buildHeaders(true), context, new CommonCallBack<BodyRegionsRes>(listener),
				BodyRegionsRes.class, createSecurityConfig());

	}
	
	/**
	 * Sends the given id under the key "issId"; requestDepts sends the same key to DEPT_CODE, so
	 * the two differ only in endpoint and in the class the reply is parsed into.
	 */
	public static void requestSubjects(final Context context, Long id, final IHttpRequestListener<IguideSubjectRes> listener) {

		String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20019",
				SUBJECT_CODE);
		ParamMap parame = new ParamMap();
		parame.putLong("issId", id);
		CloudUtil.postSecure(url, parame, buildHeaders(true), context, new CommonCallBack<IguideSubjectRes>(listener),
				IguideSubjectRes.class, createSecurityConfig());
	}
	
	public static void requestDepts(final Context context, Long id, final IHttpRequestListener<IguideDeptRes> listener) {

		String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20019",
				DEPT_CODE);
		ParamMap parame = new ParamMap();
		parame.putLong("issId", id);
		CloudUtil.postSecure(url, parame, buildHeaders(true), context, new CommonCallBack<IguideDeptRes>(listener),
				IguideDeptRes.class, createSecurityConfig());
	}

	/**
	 * Sends parBodyPartId and parses the reply as BodyRegionsRes, the same type as
	 * requestBodyRegions, so a nested region list can go to the same kind of listener as the
	 * top-level one.
	 */
	public static void requestChildBodyRegions(final Context context, Long parBodyPartId,
			final IHttpRequestListener<BodyRegionsRes> listener) {

		String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20019",
				PAR_BODY_PART_CODE);
		ParamMap parame = new ParamMap();
		parame.putLong("parBodyPartId", parBodyPartId);
		CloudUtil.postSecure(url, parame, buildHeaders(true), context, new CommonCallBack<BodyRegionsRes>(listener),
				BodyRegionsRes.class, createSecurityConfig());
	}

	/**
	 * The crowd filter is optional: with null, no suitableCrowd key is sent at all; with FEMALE,
	 * the map gets suitableCrowd=2 from val(). requestSymptomsByBodyPart builds the identical map
	 * and reply type and changes only the endpoint code.
	 */
	public static void requestDiseasesByBodyPart(final Context context, Long bodyPartId, IguideSexEnum crowd,
			final IHttpRequestListener<DiseaseSymptomsRes> listener) {

		String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20019",
				BODY_PART_DISEASE_CODE);
		ParamMap parame = new ParamMap();
		parame.putLong("bodyPartId", bodyPartId);
		if (null != crowd) {
			parame.put("suitableCrowd", crowd.val());
		}
		CloudUtil.postSecure(url, parame, buildHeaders(true), context,
				new CommonCallBack<DiseaseSymptomsRes>(listener), DiseaseSymptomsRes.class, createSecurityConfig());
	}

	public static void requestSymptomsByBodyPart(final Context context, Long bodyPartId, IguideSexEnum crowd,
			final IHttpRequestListener<DiseaseSymptomsRes> listener) {

		String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20019",
				BODY_PART_SYMPTOMS_CODE);
		ParamMap parame = new ParamMap();
		parame.putLong("bodyPartId", bodyPartId);
		if (null != crowd) {
			parame.put("suitableCrowd", crowd.val());
		}
		CloudUtil.postSecure(url, parame, buildHeaders(true), context,
				new CommonCallBack<DiseaseSymptomsRes>(listener), DiseaseSymptomsRes.class, createSecurityConfig());
	}

	/**
	 * 适合人群 1男性 2女性 3婴儿
	 */
	public static enum IguideSexEnum {
		/**
		 * 男
		 */
		MALE(1),
		/**
		 * 女
		 */
		FEMALE(2),
		/**
		 * 婴儿
		 */
		KID(3);

		/**
		 * Fixed per constant at construction and returned unchanged by val(), which is the only
		 * form of the enum that reaches a request map.
		 */
		private int sexCode;

		private IguideSexEnum(int code) {
			sexCode = code;
		}

		public int val() {
			return sexCode;
		}
	}
}

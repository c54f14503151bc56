/*
 * Static helpers that each send one POST through CloudUtil.postSecure and report the outcome only
 * through the caller's listener; none of them returns a value. Nearly every method first reads the
 * current hospital id string from WellebexServerManager and uses it as the URL domain. It then
 * builds the endpoint from that domain, a module string and a DictCodes path, and fills a ParamMap
 * body. The call goes out with headers from buildHeaders(true) and a fresh createSecurityConfig().
 * The listener is wrapped in a CommonCallBack, and the response class passed alongside it decides
 * how the reply is parsed. The class itself keeps no state and needs no particular call order;
 * some results feed later calls, such as the take-number record that registerOltTakeNumber reads.
 */
package com.wellebex.systemset.netbiz.request;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.bridge.constants.DictCodes;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.listener.IHttpRequestTimeListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.systemset.enums.ChatMessageConsType;
import com.wellebex.systemset.netbiz.response.inquiry.CancleRegRes;
import com.wellebex.systemset.netbiz.response.inquiry.CheckUnPayOrderRes;
import com.wellebex.systemset.netbiz.response.inquiry.ConSectionRes;
import com.wellebex.systemset.netbiz.response.inquiry.ConsCheckRes;
import com.wellebex.systemset.netbiz.response.inquiry.ConsFinishRes;
import com.wellebex.systemset.netbiz.response.inquiry.ConsultationDetailRes;
import com.wellebex.systemset.netbiz.response.inquiry.DeptVoRes;
import com.wellebex.systemset.netbiz.response.inquiry.DocDeptInfo;
import com.wellebex.systemset.netbiz.response.inquiry.DocEvaCommitEntity;
import com.wellebex.systemset.netbiz.response.inquiry.DocEvaluateRes;
import com.wellebex.systemset.netbiz.response.inquiry.DocServiceDetailRes;
import com.wellebex.systemset.netbiz.response.inquiry.IMAccountRes;
import com.wellebex.systemset.netbiz.response.inquiry.OltPrescriptionRes;
import com.wellebex.systemset.netbiz.response.inquiry.OltRegNoRes;
import com.wellebex.systemset.netbiz.response.inquiry.OltTakeNumberRecordRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineConsDetailRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineCreateOrderRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineDeptlistRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineDocSchesRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineDoctorlistPageRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineDortorlistRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineMyDocRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineMyDortorListRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlinePatInfoRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineRecordlistPageRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineRegDetailRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineRegInternetResultRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineRegResultRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineSchlistRes;
import com.wellebex.systemset.netbiz.response.inquiry.PatPermissionRes;
import com.wellebex.systemset.netbiz.response.inquiry.ProcessInfoRes;
import com.wellebex.systemset.netbiz.response.patient.Patient;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

import java.util.Map;

import org.json.JSONArray;

/**
 * Every method is static and relies on BaseRequest's static buildHeaders and createSecurityConfig
 * helpers; nothing here creates an instance.
 */
public class OnlineInquiryRequest extends BaseRequest {

	/**
	 * schedDate is sent under schDate and amPm under startTime; all four strings pass through
	 * unchanged, and the raw reply reaches the listener as a String for the caller to parse.
	 */
	public static void queryDoctorSchedule(Context context, String schedDate, String amPm, String accessDeptDocIds, String accessDeptId, IHttpRequestListener<String> callBack){
		String requestUrl = null;
		// The hospital id string doubles as the URL domain, so the endpoint follows whichever
		// hospital WellebexServerManager reports at call time.
		String domain=WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_355);
		ParamMap paramMap = new ParamMap();
		paramMap.put("schDate", schedDate);
		paramMap.put("startTime", amPm);
		paramMap.put("accessDeptDocIds", accessDeptDocIds);
		paramMap.put("accessDeptId", accessDeptId);
		// String.class paired with a String listener means no model mapping happens here; headers
		// and security config are built fresh for each call, as in the other methods.
		CloudUtil.postSecure(requestUrl, paramMap,BaseRequest.buildHeaders(true), context, new CommonCallBack<String>(callBack), String.class,BaseRequest.createSecurityConfig());
	}

	/**
	 * ageAuth is the only value added through putInteger; the other five are strings, and the
	 * reply is parsed into PatPermissionRes.
	 */
	public static void checkPatientPermission(Context context, String patName, String cardNo, String phoneNo, String accessPatId,String accessDeptId,
											  Integer ageAuth,	IHttpRequestListener<PatPermissionRes> callBack){
		String requestUrl = null;
		String domain=WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_353);
		ParamMap paramMap = new ParamMap();
		paramMap.put("patName", patName);
		paramMap.put("cardNo", cardNo);
		paramMap.put("phoneNo", phoneNo);
		paramMap.put("accessPatId", accessPatId);
		paramMap.put("accessDeptId", accessDeptId);
		paramMap.putInteger("ageAuth", ageAuth);
		CloudUtil.postSecure(requestUrl, paramMap,BaseRequest.buildHeaders(true), context, new CommonCallBack<PatPermissionRes>(callBack), PatPermissionRes.class,BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Sends the local patient id, the access-side patient id and the section id together to module
	 * 50011 with CODE_150.
	 */
	public static void checkConsultation(Context context, String patId, String accessPatId,String sectId, IHttpRequestListener<ConsCheckRes> callBack){
		String requestUrl = null;
		String domain=WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50011", DictCodes.CODE_150);
		ParamMap paramMap = new ParamMap();
		paramMap.put("patId", patId);
		paramMap.put("accessPatId", accessPatId);
		paramMap.put("sectId", sectId);
		CloudUtil.postSecure(requestUrl, paramMap,BaseRequest.buildHeaders(true), context, new CommonCallBack<ConsCheckRes>(callBack), ConsCheckRes.class,BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Unlike the rest, the URL comes from buildHsytMed2Url, which takes no domain, so the hospital
	 * id travels in the body instead; achieveId is sent under feeModuleType.
	 */
	public static void checkUnPayOrder(Context context, Long patId, Long pcId, Long consId, String consType, String achieveId,
			IHttpRequestListener<CheckUnPayOrderRes> callBack){
		String requestUrl = null;
		requestUrl = WellebexUrlManager.buildHsytMed2Url("10002", DictCodes.CODE_0109);
		ParamMap paramMap = new ParamMap();
		
		// Long.parseLong throws NumberFormatException for a null or non-numeric id, and the catch
		// only prints the trace, so the request still goes out without a hosId entry. Example:
		// "1024" adds hosId 1024L, while "H1" adds none.
		try {
			paramMap.put("hosId", Long.parseLong(WellebexServerManager.getHosIdString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		paramMap.putLong("patId", patId);
		paramMap.putLong("pcId", pcId);
		paramMap.putLong("consId", consId);
		paramMap.put("consType", consType);
		paramMap.put("feeModuleType", achieveId);
		CloudUtil.postSecure(requestUrl, paramMap,BaseRequest.buildHeaders(true), context, new CommonCallBack<CheckUnPayOrderRes>(callBack), CheckUnPayOrderRes.class,BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Posts a doctor evaluation. The entity must be non-null because every field is read from it.
	 * Like queryDocEvaluation, this uses buildRestUrl on module 20001 rather than
	 * buildHsytMedRestUrl.
	 */
	public static void submitDocEvaluation(Context context, DocEvaCommitEntity docEvaCommitEntity,IHttpRequestTimeListener<String> callBack) {
		String requestUrl = null;
		String domain=WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildRestUrl(domain, "20001", DictCodes.CODE_083);
		ParamMap paramMap = new ParamMap();
		// hosId here comes from the entity rather than WellebexServerManager, so it can differ
		// from the hospital used as the URL domain.
		paramMap.putLong("hosId", docEvaCommitEntity.getHosId());
		paramMap.putLong("surId", docEvaCommitEntity.getSurId());
		paramMap.put("docId", docEvaCommitEntity.getDocId());
		paramMap.putLong("ihId", docEvaCommitEntity.getIhId());
		paramMap.put("ihType", docEvaCommitEntity.getIhType());
		// Each recommendation item becomes one ParamMap of itemId, itemAnswer and itemEvaluation,
		// appended in list order. Two items give a two-element recItems array, and an empty list
		// gives an empty array. A null list throws before anything is sent.
		JSONArray array = new JSONArray();
		// getRecItems() is called again on every pass and for every field, so the list must not
		// change size while the loop runs.
		for (int i=0;i<docEvaCommitEntity.getRecItems().size();i++){
			ParamMap param = new ParamMap();
			param.putLong("itemId",docEvaCommitEntity.getRecItems().get(i).getItemId());
			param.put("itemAnswer",docEvaCommitEntity.getRecItems().get(i).getItemAnswer());
			param.put("itemEvaluation",docEvaCommitEntity.getRecItems().get(i).getItemEvaluation());
			array.put(param);
		}
		paramMap.put("recItems",array);
		// The listener is a time-aware IHttpRequestTimeListener, but it is wrapped in
		// CommonCallBack the same way as the plain listeners.
		CloudUtil.postSecure(requestUrl, paramMap,BaseRequest.buildHeaders(true), context, new CommonCallBack<String>(callBack), String.class,BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Passes null as the response class, whereas queryConsultationValid passes Boolean.class, so
	 * how a Boolean reaches the listener here rests on CommonCallBack and postSecure.
	 */
	public static void queryConsultationStatus(Context context, Long consId, IHttpRequestListener<Boolean> callBack){
		String requestUrl = null;
		String domain=WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50011", DictCodes.CODE_107);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("consId", consId);
		CloudUtil.postSecure(requestUrl, paramMap,BaseRequest.buildHeaders(true), context, new CommonCallBack<Boolean>(callBack), null,BaseRequest.createSecurityConfig());
	}
	
	/**
	 * consId is sent as bizId, consType as bizType and payType as payBy, on module 50011 with
	 * CODE_301. createPayOrder instead uses module 50010 with CODE_300 and sends no hosId or
	 * bizType.
	 */
	public static void createOnlineOrder(Context context, Long hosId, Long consId, Integer consType, Integer payType,IHttpRequestListener<OnlineCreateOrderRes> callBack) {
		String requestUrl = null;
		String domain=WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50011", DictCodes.CODE_301);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("hosId", hosId);
		paramMap.putLong("bizId", consId);
		paramMap.putInteger("bizType", consType);
		paramMap.putInteger("payBy", payType);
		CloudUtil.postSecure(requestUrl, paramMap,BaseRequest.buildHeaders(true), context, new CommonCallBack<OnlineCreateOrderRes>(callBack),OnlineCreateOrderRes.class,BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Sends only bizId and payBy; the reply is parsed into the same OnlineCreateOrderRes that
	 * createOnlineOrder uses.
	 */
	public static void createPayOrder(Context context, Long consId, Integer payType,IHttpRequestListener<OnlineCreateOrderRes> callBack) {
		String requestUrl = null;
		String domain=WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_300);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("bizId", consId);
		paramMap.putInteger("payBy", payType);
		CloudUtil.postSecure(requestUrl, paramMap,BaseRequest.buildHeaders(true), context, new CommonCallBack<OnlineCreateOrderRes>(callBack),OnlineCreateOrderRes.class,BaseRequest.createSecurityConfig());
	}
	
	/**
	 * detail and patient are both dereferenced, so neither may be null. The access patient id and
	 * accessSchId come from the take-number record, while card number, phone and patId come from
	 * the Patient. usId is sent under inHos.
	 */
	public static void registerOltTakeNumber(Context context, String usId, OltTakeNumberRecordRes detail,Patient patient, IHttpRequestListener<String> callBack) {
		String requestUrl = null;
		String domain=WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_480);
		ParamMap paramMap = new ParamMap();
		paramMap.put("accessPatId", detail.getPatId());
		paramMap.put("inHos", usId);
		paramMap.put("accessSchId", detail.getAccessSchId());
		paramMap.put("idCardNo", patient.getCardNo());
		// The card type is fixed to "10" for every call rather than read from the patient.
		paramMap.put("idCardType", "10");
		paramMap.put("phoneNo", patient.getPhoneNo());
		paramMap.putLong("patId", patient.getPatId());
		// isYiBao and apptMethod are copied from the record with no fallback value, unlike
		// submitOnlineRegistrationWithPatient, which substitutes "N" for a null isYiBao.
		paramMap.put("isYiBao", detail.isYiBao());
		paramMap.put("apptMethod",detail.getApptMethod());
		CloudUtil.postSecure(requestUrl, paramMap,BaseRequest.buildHeaders(true), context, new CommonCallBack<String>(callBack), String.class,BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Builds exactly the same request as queryConsultationAvailable: module 50011, CODE_106,
	 * consId only, parsed as Boolean.class.
	 */
	public static void queryConsultationValid(Context context, Long consId, IHttpRequestListener<Boolean> callBack) {
		String requestUrl = null;
		String domain=WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50011", DictCodes.CODE_106);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("consId", consId);
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true), context, new CommonCallBack<Boolean>(callBack), Boolean.class, BaseRequest.createSecurityConfig());
    }
	
	/**
	 * Builds exactly the same request as queryRegistrationAvailable: module 50010, CODE_REG, regId
	 * only, parsed as Boolean.class.
	 */
	public static void queryRegistrationValid(Context context, Long regId, IHttpRequestListener<Boolean> callBack) {
		String requestUrl = null;
		String domain=WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_REG);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("regId", regId);
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true), context, new CommonCallBack<Boolean>(callBack), Boolean.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Same URL, body and response class as queryConsultationValid; neither calls the other, so
	 * changing one leaves the other as it is.
	 */
	public static void queryConsultationAvailable(Context context, Long consId, IHttpRequestListener<Boolean> callBack) {
		String requestUrl = null;
		String domain=WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50011", DictCodes.CODE_106);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("consId", consId);
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true), context, new CommonCallBack<Boolean>(callBack), Boolean.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Same URL, body and response class as queryRegistrationValid; the two are independent copies.
	 */
	public static void queryRegistrationAvailable(Context context, Long regId, IHttpRequestListener<Boolean> callBack) {
		String requestUrl = null;
		String domain=WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_REG);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("regId", regId);
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true), context, new CommonCallBack<Boolean>(callBack), Boolean.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * consUnRead is sent under consType and description under consFinishType; the reply is parsed
	 * into ConsFinishRes.
	 */
	public static void finishConsultation(Context context, Long consId,String consUnRead,String description, IHttpRequestListener<ConsFinishRes> callBack) {
		String requestUrl = null;
		String domain=WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50011", DictCodes.CODE_105);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("consId", consId);
		paramMap.put("consType", consUnRead);
		paramMap.put("consFinishType", description);
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true), context, new CommonCallBack<ConsFinishRes>(callBack), ConsFinishRes.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Looks up by regId alone on module 50010 with CODE_460 and parses the reply into OltRegNoRes.
	 */
	public static void queryOltRegNo(Context context,Long regId, IHttpRequestListener<OltRegNoRes> callBack) {
		String requestUrl = null;
		String domain=WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_460);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("regId", regId);
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true), context, new CommonCallBack<OltRegNoRes>(callBack), OltRegNoRes.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * The path is the literal string xh/getConsPrescriptions under module 80200 rather than a
	 * DictCodes constant; queryProcessInfo uses the same form.
	 */
	public static void queryConsPrescriptions(Context context, Long consId, String consType, IHttpRequestListener<OltPrescriptionRes> callBack) {
		String requestUrl = null;
		String domain=WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "80200", "xh/getConsPrescriptions");
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("consId", consId);
		paramMap.put("consType", consType);
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true), context, new CommonCallBack<OltPrescriptionRes>(callBack), OltPrescriptionRes.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Sends the same URL and body as queryOnlineConsDetail (module 50011, CODE_103, consId and
	 * consType). Only the response class differs: ConsultationDetailRes here and
	 * OnlineConsDetailRes there.
	 */
	public static void queryConsultationDetail(Context context, Long consId, String consUnRead,IHttpRequestTimeListener<ConsultationDetailRes> callBack){
		String requestUrl = null;
		String domain= WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50011", DictCodes.CODE_103);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("consId", consId);
		paramMap.put("consType", consUnRead);
		CloudUtil.postSecure(requestUrl, paramMap,BaseRequest.buildHeaders(true), context, new CommonCallBack<ConsultationDetailRes>(callBack), ConsultationDetailRes.class,BaseRequest.createSecurityConfig());
	}

	/**
	 * The consId argument goes out under the key regId, and the reply arrives as a raw String;
	 * queryRegPayStatus has the same shape on CODE_381.
	 */
	public static void queryRegInfo(Context context, Long consId,IHttpRequestListener<String> callBack) {
		String requestUrl = null;
		String domain=WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_382);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("regId", consId);
		CloudUtil.postSecure(requestUrl, paramMap,BaseRequest.buildHeaders(true), context, new CommonCallBack<String>(callBack), String.class,BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Like queryRegInfo, the id is sent under regId and the String reply is left for the caller to
	 * interpret.
	 */
	public static void queryRegPayStatus(Context context, Long consId, IHttpRequestListener<String> callBack) {
		String requestUrl = null;
		String domain=WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_381);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("regId", consId);
		CloudUtil.postSecure(requestUrl, paramMap,BaseRequest.buildHeaders(true), context, new CommonCallBack<String>(callBack), String.class,BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Uses buildRestUrl on module 20001, like submitDocEvaluation. hosId is sent as the raw
	 * string, whereas checkUnPayOrder parses it to a long first.
	 */
	public static void queryDocEvaluation(Context context, String docId,IHttpRequestTimeListener<DocEvaluateRes> callBack) {

		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildRestUrl(domain, "20001",DictCodes.CODE_082);
		
		ParamMap paramMap = new ParamMap();
		paramMap.put("hosId", WellebexServerManager.getHosIdString());
		// surveyType is fixed at "3" for every call, so callers cannot ask for another survey type
		// through this method.
		paramMap.put("surveyType", "3");
		paramMap.put("docId", docId);
		
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<>(callBack), DocEvaluateRes.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * The surveyType argument is forwarded as bizType, and the doctor is identified by docId32
	 * rather than by a numeric id.
	 */
	public static void queryDocServiceDetail(Context context, String docId32, String surveyType,IHttpRequestTimeListener<DocServiceDetailRes> callBack) {

		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_320);
		
		ParamMap paramMap = new ParamMap();
		paramMap.put("docId32", docId32);
		paramMap.put("bizType", surveyType);
		
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
			context, new CommonCallBack<>(callBack), DocServiceDetailRes.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Looks up by user, doctor and ciden on module 50001 with CODE_902. queryImAccountByUser drops
	 * docId and uses CODE_901, and both parse into IMAccountRes.
	 */
	public static void queryImAccount(Context context, Long usId,Long docId, String ciden,IHttpRequestListener<IMAccountRes> callBack) {

		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50001", DictCodes.CODE_902);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("usId", usId);
		paramMap.putLong("docId", docId);
		paramMap.put("ciden", ciden);
		
		
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<IMAccountRes>(callBack), IMAccountRes.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Identifies the account by usId and ciden only, without a doctor id.
	 */
	public static void queryImAccountByUser(Context context, Long usId, String ciden,IHttpRequestListener<IMAccountRes> callBack) {

		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50001",DictCodes.CODE_901);
		
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("usId", usId);
		paramMap.put("ciden", ciden);
		
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<>(callBack), IMAccountRes.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * type is the only filter sent; the sections come back as ConSectionRes.
	 */
	public static void queryConsSections(Context context,String type,IHttpRequestListener<ConSectionRes> callBack){
		String requestUrl = null;
		String domain=WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50011", DictCodes.CODE_141);
		ParamMap paramMap = new ParamMap();
		paramMap.put("type", type);
		CloudUtil.postSecure(requestUrl, paramMap,BaseRequest.buildHeaders(true), context, new CommonCallBack<ConSectionRes>(callBack), ConSectionRes.class,BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Same endpoint and body as queryConsultationDetail; only the parse target OnlineConsDetailRes
	 * differs.
	 */
	public static void queryOnlineConsDetail(Context context, Long consId, String consUnRead,IHttpRequestTimeListener<OnlineConsDetailRes> callBack){
		String requestUrl = null;
		String domain= WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50011", DictCodes.CODE_103);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("consId", consId);
		paramMap.put("consType", consUnRead);
		CloudUtil.postSecure(requestUrl, paramMap,BaseRequest.buildHeaders(true), context, new CommonCallBack<OnlineConsDetailRes>(callBack), OnlineConsDetailRes.class,BaseRequest.createSecurityConfig());
	}


	/**
	 * postSecure without a params map sends no body. The department list is chosen by module 50011 and the
	 * code alone.
	 */
	public static void queryDepartments(Context context, IHttpRequestListener<DeptVoRes> callBack) {

		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50011", DictCodes.CODE_CONS_DEPT_LIST);

		CloudUtil.postSecure(requestUrl, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<DeptVoRes>(callBack), DeptVoRes.class, BaseRequest.createSecurityConfig());
	}

	/**
	 * Sends no body, like queryDepartments, but on module 50010 with CODE_120. The same CODE_120
	 * under module 50011 is the doctor page query in queryOnlineDoctorsPage, so the module and the
	 * code together select the endpoint.
	 */
	public static void queryRegDepartments(Context context, IHttpRequestListener<DeptVoRes> callBack) {

		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_120);

		CloudUtil.postSecure(requestUrl, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<DeptVoRes>(callBack), DeptVoRes.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * depType is sent under hosDeptType. hosId and hosDistId come from the caller, while
	 * WellebexServerManager still supplies the URL domain.
	 */
	public static void queryOnlineDepartments(Context context, Long hosId,Long hosDistId,String depType,IHttpRequestListener<OnlineDeptlistRes> callBack) {

		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50005", DictCodes.CODE_351);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("hosId",hosId);
		paramMap.putLong("hosDistId",hosDistId);
		paramMap.put("hosDeptType",depType);
		
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<OnlineDeptlistRes>(callBack), OnlineDeptlistRes.class, BaseRequest.createSecurityConfig());
	}

	/**
	 * pageSize and pageNum are sent exactly as given, with no default applied, so the caller must
	 * pick values in whatever numbering the server expects. The other four filters are also passed
	 * unchanged.
	 */
	public static void queryOnlineDoctorsPage(Context context,  Integer isPro, Long sectId, Integer mediLevel,String keyWord,
									   Integer pageSize, Integer pageNum, IHttpRequestListener<OnlineDoctorlistPageRes> callBack) {
		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50011", DictCodes.CODE_120);
		ParamMap paramMap = new ParamMap();
		paramMap.putInteger("isPro",isPro);
		paramMap.putLong("sectId",sectId);
		paramMap.putInteger("mediLevel",mediLevel);
		paramMap.put("keyWord",keyWord);
		paramMap.putInteger("pageSize",pageSize);
		paramMap.putInteger("pageNum", pageNum);

		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<OnlineDoctorlistPageRes>(callBack), OnlineDoctorlistPageRes.class, BaseRequest.createSecurityConfig());
	}

	/**
	 * Uses the same paging pair and the same OnlineDoctorlistPageRes result as
	 * queryOnlineDoctorsPage, but filters by deptId and docName on module 50010 with CODE_100.
	 */
	public static void queryDoctorsByDept(Context context, Long deptId, Integer mediLevel,String docName,
										  Integer pageSize, Integer pageNum, IHttpRequestListener<OnlineDoctorlistPageRes> callBack) {

		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_100);

		ParamMap paramMap = new ParamMap();
		paramMap.putLong("deptId", deptId);
		paramMap.putInteger("mediLevel",mediLevel);
		paramMap.put("docName",docName);
		paramMap.putInteger("pageSize",pageSize);
		paramMap.putInteger("pageNum", pageNum);

		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<OnlineDoctorlistPageRes>(callBack), OnlineDoctorlistPageRes.class, BaseRequest.createSecurityConfig());
	}

	//通用数据字典详情接口
	public static void queryEnumMap(Context context, String enumType,
			IHttpRequestListener<Map<String, String>> callBack) {

		// CODE_351 under module 50001. The same code is used under 50005 by queryOnlineDepartments
		// and under 50010 by queryRegAvailable, so the module selects the service.
		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50001", DictCodes.CODE_351);
		ParamMap paramMap = new ParamMap();
		paramMap.put("enumType", enumType);
		// The response class is Object.class; the listener's Map<String, String> type plays no
		// part in shaping the parse.
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<Map<String, String>>(callBack), Object.class, BaseRequest.createSecurityConfig());
	}


	/**
	 * Filters by doctor, department and subject on CODE_DOC_SCH_LIST. querySchedules returns the
	 * same OnlineSchlistRes from CODE_110 with only department and doctor.
	 */
	public static void queryDoctorSchedules(Context context, Long docId, Long deptId, Long subjectId,
										   IHttpRequestTimeListener<OnlineSchlistRes> callBack){
		String requestUrl = null;
		String domain=WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_DOC_SCH_LIST);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("docId", docId);
		paramMap.putLong("deptId", deptId);
		paramMap.putLong("subjectId", subjectId);
		CloudUtil.postSecure(requestUrl, paramMap,BaseRequest.buildHeaders(true), context, new CommonCallBack<OnlineSchlistRes>(callBack), OnlineSchlistRes.class,BaseRequest.createSecurityConfig());
	}

	/**
	 * Only paging values are sent; no user or patient id appears in the body.
	 */
	public static void queryRecordPage(Context context, Integer pageSize, Integer pageNum,
									   IHttpRequestListener<OnlineRecordlistPageRes> callBack) {
		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_330);
		ParamMap paramMap = new ParamMap();
		paramMap.putInteger("pageSize",pageSize);
		paramMap.putInteger("pageNum", pageNum);
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<OnlineRecordlistPageRes>(callBack), OnlineRecordlistPageRes.class, BaseRequest.createSecurityConfig());
	}

	/**
	 * regId alone selects the registration, and the result is parsed into OnlineRegDetailRes for a
	 * time-aware listener.
	 */
	public static void queryRegDetail(Context context,Long regId,IHttpRequestTimeListener<OnlineRegDetailRes> callBack){
		String requestUrl = null;
		String domain=WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_220);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("regId", regId);
		CloudUtil.postSecure(requestUrl, paramMap,BaseRequest.buildHeaders(true), context, new CommonCallBack<OnlineRegDetailRes>(callBack), OnlineRegDetailRes.class,BaseRequest.createSecurityConfig());
	}

	/**
	 * Sends deptId and docId only, on module 50010 with CODE_110.
	 */
	public static void querySchedules(Context context, Long deptId,Long docId,IHttpRequestTimeListener<OnlineSchlistRes> callBack) {
		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_110);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("deptId", deptId);
		paramMap.putLong("docId", docId);
		
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<OnlineSchlistRes>(callBack), OnlineSchlistRes.class, BaseRequest.createSecurityConfig());
	}

	/**
	 * Identifies the doctor by docId32, like queryDocServiceDetail, but on module 50011 with
	 * CODE_315.
	 */
	public static void queryDocDeptInfo(Context context, String docId32,IHttpRequestListener<DocDeptInfo> callBack) {
		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50011", DictCodes.CODE_315);
		ParamMap paramMap = new ParamMap();
		paramMap.put("docId32", docId32);

		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<DocDeptInfo>(callBack), DocDeptInfo.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * relationId is the single filter, on module 50011 with CODE_MY_DOC.
	 */
	public static void queryMyDoctors(Context context, Long relationId,IHttpRequestTimeListener<OnlineMyDocRes> callBack) {
		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50011", DictCodes.CODE_MY_DOC);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("relationId", relationId);
		
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<OnlineMyDocRes>(callBack), OnlineMyDocRes.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * usId is sent as accessPatId and cardno as idCardNo. The returned OltTakeNumberRecordRes is
	 * the object from which registerOltTakeNumber later reads patId, accessSchId, isYiBao and
	 * apptMethod.
	 */
	public static void queryTakeNumberRecord(Context context, String usId, String cardno, IHttpRequestListener<OltTakeNumberRecordRes> callBack) {
		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_430);
		ParamMap paramMap = new ParamMap();
		paramMap.put("accessPatId", usId);
		paramMap.put("idCardNo", cardno);

		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<OltTakeNumberRecordRes>(callBack), OltTakeNumberRecordRes.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Takes hosId and docId from the caller, on module 50005 with CODE_500.
	 */
	public static void queryDoctorList(Context context,Long hosId,Long docId, IHttpRequestListener<OnlineDortorlistRes> callBack) {

		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50005", DictCodes.CODE_500);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("hosId",hosId);
		paramMap.putLong("docId",docId);

		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<OnlineDortorlistRes>(callBack), OnlineDortorlistRes.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * No body is sent, so nothing in this call narrows the returned list.
	 */
	public static void queryMyDoctorList(Context context,IHttpRequestListener<OnlineMyDortorListRes> callBack) {

		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50005", DictCodes.CODE_530);
		
		CloudUtil.postSecure(requestUrl, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<OnlineMyDortorListRes>(callBack), OnlineMyDortorListRes.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * accessDeptDocIds is a single string passed through unchanged. queryDoctorSchedule sends the
	 * same key together with a date and a half-day value.
	 */
	public static void queryDocSchedules(Context context,Long deptId,Long subjectId,String accessDeptDocIds, IHttpRequestListener<OnlineDocSchesRes> callBack) {

		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_450);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("deptId",deptId);
		paramMap.putLong("subjectId",subjectId);
		paramMap.put("accessDeptDocIds",accessDeptDocIds);

		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<OnlineDocSchesRes>(callBack), OnlineDocSchesRes.class, BaseRequest.createSecurityConfig());
	}
	
	
	/**
	 * consId goes out as bizId and unread as bizType, the same key pair that createOnlineOrder
	 * uses.
	 */
	public static void queryPatientInfo(Context context, Long consId, String unread,IHttpRequestTimeListener<OnlinePatInfoRes> callBack){
		String requestUrl = null;
		String domain= WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_PAT_INFO);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("bizId", consId);
		paramMap.put("bizType", unread);
		CloudUtil.postSecure(requestUrl, paramMap,BaseRequest.buildHeaders(true), context, new CommonCallBack<OnlinePatInfoRes>(callBack), OnlinePatInfoRes.class,BaseRequest.createSecurityConfig());
	}
	
	/**
	 * videoBusinessType is sent as consType and orderId as consId, on the literal xh/getProcessUrl
	 * path under module 80200.
	 */
	public static void queryProcessInfo(Context context, String videoBusinessType, Long orderId,IHttpRequestListener<ProcessInfoRes> callBack) {

		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "80200", "xh/getProcessUrl");
		ParamMap paramMap = new ParamMap();
		paramMap.put("consType", videoBusinessType);
		paramMap.putLong("consId", orderId);
		
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<ProcessInfoRes>(callBack), ProcessInfoRes.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * No body is sent, and the reply arrives as a raw String.
	 */
	public static void queryServiceNotice(Context context, IHttpRequestListener<String> callBack) {
		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50011", DictCodes.CODE_109);
		
		CloudUtil.postSecure(requestUrl, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<String>(callBack), String.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Passes null as the response class, as do queryRegCanCancel, queryRegRefundable and
	 * queryConsultationFlag. The first three send their id under regId.
	 */
	public static void queryRegAvailable(Context context,Long consId,IHttpRequestListener<Boolean> callBack) {
		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_351);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("regId", consId);
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<Boolean>(callBack), null, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Same shape as queryRegAvailable, on CODE_115.
	 */
	public static void queryRegCanCancel(Context context, Long consId,IHttpRequestListener<Boolean> callBack) {
		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_115);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("regId", consId);
		
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<Boolean>(callBack), null, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Same shape as queryRegAvailable, on CODE_111.
	 */
	public static void queryRegRefundable(Context context, Long consId,IHttpRequestListener<Boolean> callBack) {
		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_111);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("regId", consId);
		
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<Boolean>(callBack), null, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * The String usId is sent under consId through put rather than putLong. This is module 50011
	 * with CODE_110, the same code that querySchedules uses under 50010.
	 */
	public static void queryConsultationFlag(Context context, String usId, IHttpRequestListener<Boolean> callBack) {
		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50011", DictCodes.CODE_110);
		ParamMap paramMap = new ParamMap();
		paramMap.put("consId", usId);
		
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<Boolean>(callBack), null, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * storeupFlag is forwarded as an Integer; this code does not restrict it to particular values.
	 */
	public static void setDoctorFavorite(Context context, Long hosId,Long docId,Integer storeupFlag,IHttpRequestListener<Boolean> callBack) {
		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50005", DictCodes.CODE_410);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("hosId", hosId);
		paramMap.putLong("docId", docId);
		paramMap.putInteger("storeupFlag",storeupFlag);
		
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<Boolean>(callBack), Boolean.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * consId is sent as regId and reason under the key cancleReason as written. This is CODE_240,
	 * separate from the CODE_101 route in cancelOnlineOrder.
	 */
	public static void cancelRegistration(Context context, Long consId,String reason,IHttpRequestListener<Boolean> callBack) {
		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_240);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("regId", consId);
		paramMap.put("cancleReason", reason);
		
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<Boolean>(callBack), Boolean.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Arguments map by position to server keys whose names differ from the parameters:
	 * sickDuration to pharmacyDesc, caseTiming to solveProblem, patAuth to allergic and triager to
	 * patSign. The key is what the server reads.
	 */
	public static void submitRegistrationDetail(Context context,Long consId,String patWords,JSONArray imagePathList,String sickDuration,
			String caseTiming,String patAuth,Integer triager,IHttpRequestListener<Boolean> callBack) {
		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_134);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("regId", consId);
		paramMap.put("patWords", patWords);
		// The JSONArray is placed in the body as given; building its entries is up to the caller.
		paramMap.put("uploadPics", imagePathList);
		paramMap.put("pharmacyDesc", sickDuration);
		paramMap.put("solveProblem", caseTiming);
		paramMap.put("allergic", patAuth);
		paramMap.putInteger("patSign", triager);
		
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<Boolean>(callBack), Boolean.class, BaseRequest.createSecurityConfig());
	}

	
	/**
	 * consType must be non-null, because equals is called on it before any request is built.
	 */
	public static void cancelOnlineOrder(Context context, String consType, Long consId,IHttpRequestListener<CancleRegRes> callBack) {
		String requestUrl = null;
		ParamMap paramMap = new ParamMap();
		String domain = WellebexServerManager.getHosIdString();
		// Only an exact match of INTERNET_TREATMENT's name takes module 50011 with CODE_108 and
		// the consId key. Any other value, including the same text in a different case, goes to
		// module 50010 with CODE_101 and sends the id as regId.
		if (consType.equals(ChatMessageConsType.INTERNET_TREATMENT.getName())) {// 图文问诊撤销
			requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50011", DictCodes.CODE_108);
			paramMap.putLong("consId", consId);
		} else {// 预约挂号通用退号接口
			requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_101);
			paramMap.putLong("regId", consId);
		}
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true), context, new CommonCallBack<CancleRegRes>(callBack),
				CancleRegRes.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Values map to server keys by position, not by parameter name. For example, hosId is sent as
	 * patId, docId as pcId, symptoms as consType and docLevel as docId. When changing a caller,
	 * match each value to the key it lands in.
	 */
	public static void submitInternetConsultation(Context context,String patId,Long hosId,String docId,String symptoms,String duration,JSONArray imagePathList,
			String docLevel,String name,String cardNo,Integer cardType,String phoneNo,String uid,String theme,String description,String departmentId,
			String sectId,IHttpRequestListener<OnlineRegInternetResultRes> callBack) {
		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50011", DictCodes.CODE_113);
		ParamMap paramMap = new ParamMap();
		paramMap.put("ptUsId", patId);
		paramMap.putLong("patId", hosId);
		paramMap.put("pcId", docId);
		paramMap.put("consType", symptoms);
		paramMap.put("patWords", duration);
		paramMap.put("uploadPics", imagePathList);
		paramMap.put("docId", docLevel);
		paramMap.put("patName", name);
		paramMap.put("patCardNo", cardNo);
		// cardType is the only value added through putInteger and hosId the only one through
		// putLong; everything else goes in as a String or as the image JSONArray.
		paramMap.putInteger("patCardType", cardType);
		paramMap.put("patPhone", phoneNo);
		paramMap.put("accessPatId", uid);
		paramMap.put("oltTopic", theme);
		paramMap.put("pharmacyDesc", description);
		paramMap.put("solveProblem", departmentId);
		paramMap.put("sectId", sectId);

		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<OnlineRegInternetResultRes>(callBack), OnlineRegInternetResultRes.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * No body is sent. The raw Map.class parse reaches a Map<String, String> listener through the
	 * diamond-typed CommonCallBack.
	 */
	public static void queryOnlineSettings(Context context, IHttpRequestListener<Map<String,String>> callBack) {
		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_ONLINE_CONFIG);
		CloudUtil.postSecure(requestUrl, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<>(callBack), Map.class, BaseRequest.createSecurityConfig());
	}

	
	/**
	 * One of three methods posting to module 50010 CODE_201. Only this one sends hosId, regType
	 * and expectChatType, and it sends no accessPatId.
	 */
	public static void submitOnlineRegistration(Context context,Long hosId,Long schId,String name,String cardNo,String cardType,String phoneNo,Integer regType,String note,
			JSONArray imageList,Integer chatType,IHttpRequestListener<OnlineRegResultRes> callBack) {
		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_201);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("hosId",hosId);
		paramMap.putLong("schId",schId);
		paramMap.put("patName",name);
		paramMap.put("idCardNo",cardNo);
		paramMap.put("idCardType",cardType);
		paramMap.put("phoneNo",phoneNo);
		paramMap.putInteger("regType",regType);
		paramMap.put("patWords",note);
		paramMap.put("uploadPics",imageList);
		paramMap.putInteger("expectChatType",chatType);
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<OnlineRegResultRes>(callBack), OnlineRegResultRes.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Passes Map.class as the response class, while the listener is typed Boolean.
	 */
	public static void queryRegExtra(Context context,Long consId, IHttpRequestListener<Boolean> callBack) {
		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_114);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("regId", consId);
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<Boolean>(callBack), Map.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Second CODE_201 variant: ptUsId is sent as patId and the patId string as accessPatId.
	 */
	public static void submitOnlineRegistrationWithPatient(Context context,Long ptUsId,Long schId,String patId,String patName,String cardNo,String cardType,String phoneNo,
			String isHospitalized, String isYiBao, String patSocialStatus, IHttpRequestListener<OnlineRegResultRes> callBack) {
		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_201);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("patId",ptUsId);
		paramMap.putLong("schId",schId);
		paramMap.put("accessPatId", patId);
		paramMap.put("patName",patName);
		paramMap.put("idCardNo",cardNo);
		paramMap.put("idCardType",cardType);
		paramMap.put("phoneNo",phoneNo);
		// A null isHospitalized or isYiBao becomes "N", and a non-null value is sent unchanged.
		// Example: (null, "Y") sends inHos "N" and isYiBao "Y".
		paramMap.put("inHos",isHospitalized == null ? "N" : isHospitalized);
		paramMap.put("isYiBao",isYiBao == null ? "N" : isYiBao);
		paramMap.put("patSocialStatus",patSocialStatus);
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true), context,
				new CommonCallBack<OnlineRegResultRes>(callBack), OnlineRegResultRes.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * type goes out as apptMethod, schId as accessSchId and date as schDateStr. The untyped Object
	 * result leaves interpretation to the caller.
	 */
	public static void queryAppointmentInfo(Context context, String type, String schId,String date, IHttpRequestListener<Object> callBack) {
		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_350);
		ParamMap paramMap = new ParamMap();
		paramMap.put("accessSchId", schId);
		paramMap.put("schDateStr", date);
		paramMap.put("apptMethod",type);
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<>(callBack), Object.class, BaseRequest.createSecurityConfig());
	}
	
	/**
	 * Third CODE_201 variant, mapped by position: isvisit to patWords, reason to oltTopic,
	 * fantasyReason to pharmacyDesc and take to solveProblem, plus the image array under
	 * uploadPics. It sends no inHos or isYiBao.
	 */
	public static void submitOnlineRegistrationFull(Context context,Long usId,Long schId,String patId,String name,String cardNo,String cardType,
			                                        String phoneNo,String isvisit,String reason,String fantasyReason,String take,JSONArray imagePathList,
			                                        IHttpRequestListener<OnlineRegResultRes> callBack) {
		String requestUrl = null;
		String domain = WellebexServerManager.getHosIdString();
		requestUrl = WellebexUrlManager.buildHsytMedRestUrl(domain, "50010", DictCodes.CODE_201);
		ParamMap paramMap = new ParamMap();
		paramMap.putLong("patId",usId);
		paramMap.putLong("schId",schId);
		paramMap.put("accessPatId", patId);
		paramMap.put("patName",name);
		paramMap.put("idCardNo",cardNo);
		paramMap.put("idCardType",cardType);
		paramMap.put("phoneNo",phoneNo);
		paramMap.put("patWords",isvisit);
		paramMap.put("oltTopic",reason);
		paramMap.put("pharmacyDesc",fantasyReason);
		paramMap.put("solveProblem",take);
		paramMap.put("uploadPics",imagePathList);
		CloudUtil.postSecure(requestUrl, paramMap, BaseRequest.buildHeaders(true),
				context, new CommonCallBack<OnlineRegResultRes>(callBack), OnlineRegResultRes.class, BaseRequest.createSecurityConfig());
	}
}

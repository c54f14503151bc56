/*
 * Turns each registration, department, schedule and queue operation into one secure post. A method
 * picks a service code and a method code, copies its arguments into a fresh ParamMap under fixed
 * wire names, and passes the map, a response class and a wrapped listener to CloudUtil.postSecure.
 * No field or cache is shared between calls. Besides the arguments, the only inputs are the server
 * code, the stored deviceToken preference and the current language code, all read when the method
 * runs. Every Boolean parameter here is a language flag that adds language only when true, and
 * several calls also add a fresh nonce and the device token. attachNonceToParams is the one public
 * method that posts nothing and instead edits a JSONObject.
 */
package com.wellebex.systemset.netbiz.request;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.param.ResponseEntity;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.systemset.netbiz.response.department.DeptmentRes;
import com.wellebex.systemset.netbiz.response.department.HospitalSectionListRes;
import com.wellebex.systemset.netbiz.response.department.SubjectRes;
import com.wellebex.systemset.netbiz.response.inquiry.CancleRegRes;
import com.wellebex.systemset.netbiz.response.register.CanWindUpRes;
import com.wellebex.systemset.netbiz.response.register.DeptschesRes;
import com.wellebex.systemset.netbiz.response.register.DoctorSchesRes;
import com.wellebex.systemset.netbiz.response.register.HoubuOrderUrl;
import com.wellebex.systemset.netbiz.response.register.MIPreRegisterRes;
import com.wellebex.systemset.netbiz.response.register.MedInsuRegPreRes;
import com.wellebex.systemset.netbiz.response.register.MedicalChangeRegisterRes;
import com.wellebex.systemset.netbiz.response.register.NoShowListRes;
import com.wellebex.systemset.netbiz.response.register.RegPreCheckRes;
import com.wellebex.systemset.netbiz.response.register.RegisterCancelRes;
import com.wellebex.systemset.netbiz.response.register.RegisterCheckStatusRes;
import com.wellebex.systemset.netbiz.response.register.RegisterDetailMsgRes;
import com.wellebex.systemset.netbiz.response.register.RegisterListPageRes;
import com.wellebex.systemset.netbiz.response.register.RegisterListRes;
import com.wellebex.systemset.netbiz.response.register.SpecilDeptMainRes;
import com.wellebex.systemset.netbiz.response.register.SubjectSchesRes;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;
import com.wellebex.udb.response.face.FaceVerifyInfoRes;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static request builders for the registration, department and schedule endpoints. Every method
 * resolves its URL from WellebexServerManager.getServerCode() at call time, so a server switch
 * applies to the next call without rebuilding anything. Nothing is returned: the outcome reaches
 * the caller only through the listener, wrapped in a CommonCallBack. Apart from the two calls to
 * the 19500 service, every request goes out with getHeaders(true) and createSecurityConfig().
 */
public class RegisterRequest extends BaseRequest {
	
	/**
	 * 获取预约清单
	 * @param context
	 * @param patId
	 * @param expectDate 预约时间
	 * @param createTime 挂号时间
	 * @param payFlag
	 * @param listener
	 */
	public static void getRegisterList(Context context, String patId, String expectDate, String createTime, Integer payFlag, IHttpRequestListener<RegisterListRes> listener){
		// Uses service 20008, method 000. The other 20008 methods in this class cover confirm,
		// cancel, validate and paged lists, so editing the codes here moves only this lookup. The
		// method does not check or reformat the two date strings before adding them to the map.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20008", "000");
		ParamMap map = new ParamMap();
		map.put("patId", patId);
		map.put("expectDate", expectDate);
		map.put("createTime", createTime);
		// payFlag is added with putInteger rather than put. How a null Integer ends up in the body
		// is decided inside ParamMap, not here.
		map.putInteger("payFlag", payFlag);
		// The class argument and the listener's type parameter name the same response type,
		// RegisterListRes. When the response model changes, keep both in step; the same pairing
		// holds in every method below.
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), RegisterListRes.class,
				createSecurityConfig());
	}
	/**
	 * 确认挂号（人脸标识）
	 * @param context
	 * @param regId
	 * @param qrCode 预约二维码
	 * @param faceFlag
	 * @param listener
	 */
	public static void confirmRegisterWithFace(Context context, String regId, String qrCode, String faceFlag, IHttpRequestListener<Boolean> listener){
		// Face confirmation uses method 004, while confirmRegisterWithQrCode uses 013 with the
		// same regId and qrCode but no faceFlag. The reply is read as a plain Boolean.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20008", "004");
		ParamMap map = new ParamMap();
		map.put("regId", regId);
		map.put("qrCode", qrCode);
		map.put("faceFlag", faceFlag);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), Boolean.class,
				createSecurityConfig());
	}

	/**
	 * 确认挂号（二维码）
	 * @param context
	 * @param regId
	 * @param qrCode 预约二维码
	 * @param listener
	 */
	public static void confirmRegisterWithQrCode(Context context, String regId, String qrCode,IHttpRequestListener<Boolean> listener){
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20008", "013");
		ParamMap map = new ParamMap();
		map.put("regId", regId);
		map.put("qrCode", qrCode);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), Boolean.class,
				createSecurityConfig());
	}
	/**
	 * 取消预约
	 * @param context
	 * @param accessPatId
	 * @param status
	 * @param regId
	 * @param qrCode
	 * @param oregId
	 * @param faceFlag
	 * @param safeUniqueCode
	 * @param listener
	 */
	public static void cancelRegister(Context context, String accessPatId,final Integer status,final String regId,final String qrCode,final String oregId,final String faceFlag,String safeUniqueCode,IHttpRequestListener<RegisterCancelRes> listener){
		// The parameters are final but nothing captures them in an inner class, so the modifier
		// does not change behaviour. The key safeUniqueCode is also sent by
		// cancelRegisterWithReason and verifyFaceSecurity in this class.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20008", "010");
		ParamMap map = new ParamMap();
		map.put("accessPatId", accessPatId);
		// status goes in through putInteger. oregId sits next to regId, so one call can carry both
		// the registration id and the order id.
		map.putInteger("status",status);
		map.put("regId", regId);
		map.put("oregId", oregId);
		map.put("qrCode", qrCode);
		map.put("safeUniqueCode", safeUniqueCode);
		map.put("faceFlag", faceFlag);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), RegisterCancelRes.class,
				createSecurityConfig());
	}
	/**
	 * 获取挂号详情
	 */
	public static void getRegisterDetail(Context context, String bizId, Integer bizType, IHttpRequestListener<RegisterDetailMsgRes> listener){
		// This call lives on service 20012, the only use of that service in the class. Note that
		// bizType is an Integer here, while checkCanWindUp sends bizType as a String and
		// verifyFaceSecurity sends a fixed int. Callers must supply the form each endpoint is
		// given.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20012", "015");
		ParamMap map = new ParamMap();
		map.put("bizId", bizId);
		map.putInteger("bizType", bizType);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), RegisterDetailMsgRes.class,
				createSecurityConfig());
	}
	/**
	 * 确认排队取号（人脸标识）
	 * @param context
	 * @param regId
	 * @param type
	 * @param qrCode 预约二维码
	 * @param faceFlag
	 * @param listener
	 */
	public static void confirmQueueRegisterWithFace(Context context, String regId, String type, String qrCode, String faceFlag, IHttpRequestListener<Boolean> listener){
		// This is the queue service 20044, method 201. It takes the same face fields as
		// confirmRegisterWithFace plus type, and its reply is again a Boolean.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20044", "201");
		ParamMap map = new ParamMap();
		map.put("regId", regId);
		map.put("type", type);
		map.put("qrCode", qrCode);
		map.put("faceFlag", faceFlag);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), Boolean.class,
				createSecurityConfig());
	}
	/**
	 * 根据预约单获取挂号列表
	 * @param context
	 * @param oregId
	 * @param bizType
	 * @param listener
	 */
	public static void getRegisterListByOrder(Context context, String oregId, Integer bizType, IHttpRequestListener<RegisterListRes> listener){
		// Service 20010 holds the order-based lookups (000, 001, 002, 003, 005, 006). This one
		// selects by oregId and an Integer bizType.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20010", "001");
		ParamMap map = new ParamMap();
		map.put("oregId", oregId);
		map.putInteger("bizType", bizType);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), RegisterListRes.class,
				createSecurityConfig());
	}

	/**
	 * Looks up registrations for one regId narrowed by channelSource through 20008/002, and hands
	 * a RegisterListRes to the listener. Both strings go into the map without any check in this
	 * method.
	 */
	public static void getRegisterListByChannel(Context context, String regId, String channelSource, IHttpRequestListener<RegisterListRes> listener){
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20008", "002");
		ParamMap map = new ParamMap();
		map.put("regId", regId);
		map.put("channelSource", channelSource);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), RegisterListRes.class,
				createSecurityConfig());
	}
	/**
	 * 挂号列表 分页
	 * @param context
	 * @param patId
	 * @param expectDate
	 * @param createTime
	 * @param payFlag
	 * @param pageNum
	 * @param startRegListTime
	 * @param endRegListTime
	 * @param listener
	 */
	public static void getRegisterListPage(Context context, Long patId, String expectDate, String createTime, Integer payFlag, Integer pageNum, String startRegListTime, String endRegListTime, IHttpRequestListener<RegisterListPageRes> listener){
		// This is the paged form of getRegisterList, on 20008/015, with the same three filters.
		// Here patId is a Long sent through putLong, whereas getRegisterList takes it as a String,
		// so a caller holding one form must convert. startRegListTime and endRegListTime bound the
		// list in time and are passed unchecked.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20008", "015");
		ParamMap map = new ParamMap();
		map.putLong("patId", patId);
		map.put("expectDate", expectDate);
		map.put("createTime", createTime);
		map.putInteger("payFlag", payFlag);
		map.putInteger("pageNum", pageNum);
		map.put("startRegListTime",startRegListTime);
		map.put("endRegListTime",endRegListTime);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), RegisterListPageRes.class,
				createSecurityConfig());
	}

	/**
	 * 获取挂号列表（无参数）
	 * @param context
	 * @param listener
	 */
	public static void getCurrentRegisterList(Context context, IHttpRequestListener<RegisterListRes> listener){
		// Calls the postSecure overload that takes no ParamMap, so this request has no body
		// parameters; only the headers and the security config go with it.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20008", "001");
		CloudUtil.postSecure(url, getHeaders(true), context, new CommonCallBack<>(listener), RegisterListRes.class,
				createSecurityConfig());
	}
	
	/**
	 * 所有挂号列表 分页
	 * @param context
	 * @param patId
	 * @param pageNum
	 * @param listener
	 */
	public static void getRegisterPageListByPat(Context context, Long patId, Integer pageNum, IHttpRequestListener<RegisterListPageRes> listener){
		// Same two keys as getRegisterPageListByPatPage. The two methods differ only in method
		// code, 005 here and 006 there, so the server alone decides how the result sets differ.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20010", "005");
		ParamMap map = new ParamMap();
		map.putLong("patId", patId);
		map.putInteger("pageNum", pageNum);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), RegisterListPageRes.class,
				createSecurityConfig());
	}
	/**
	 * 就诊人在所有的预约就诊信息列表
	 * @param context
	 * @param patId
	 * @param listener
	 */
	public static void getRegisterListByPat(Context context, String patId, IHttpRequestListener<RegisterListRes> listener){
		// patId is a String here, unlike the Long in the paged variants of the same service.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20010", "002");
		ParamMap map = new ParamMap();
		map.put("patId", patId);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), RegisterListRes.class,
				createSecurityConfig());
	}
	/**
	 * 获取预约清单 分页
	 * @param context
	 * @param patId
	 * @param pageNum
	 * @param listener
	 */
	public static void getRegisterPageListByPatPage(Context context, Long patId, Integer pageNum, IHttpRequestListener<RegisterListPageRes> listener){
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20010", "006");
		ParamMap map = new ParamMap();
		map.putLong("patId", patId);
		map.putInteger("pageNum", pageNum);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), RegisterListPageRes.class,
				createSecurityConfig());
	}
	/**
	 * 根据预约单获取挂号详情
	 * @param context
	 * @param oregId
	 * @param listener
	 */
	public static void getRegisterByOrderId(Context context, String oregId, IHttpRequestListener<Object> listener){
		// Object.class is passed as the response type, so the listener receives an untyped result
		// and must inspect or cast it itself.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20010", "003");
		ParamMap map = new ParamMap();
		map.put("oregId", oregId);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), Object.class,
				createSecurityConfig());
	}
	/**
	 * 根据关键条件获取挂号预约列表信息
	 * @param context
	 * @param patId
	 * @param accessPatId
	 * @param patName
	 * @param phoneNo
	 * @param cardNo
	 * @param listener
	 */
	public static void getRegisterListByAccessPat(Context context, String patId, String accessPatId, String patName,String phoneNo,String cardNo, IHttpRequestListener<RegisterListRes> listener){
		// Sends every identifying field the caller has: patId, accessPatId, name, phone and card
		// number. No field is required by this method, and none is left out when null.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20010", "000");
		ParamMap map = new ParamMap();
		map.put("patId", patId);
		map.put("accessPatId", accessPatId);
		map.put("patName", patName);
		map.put("phoneNo", phoneNo);
		map.put("cardNo", cardNo);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), RegisterListRes.class,
				createSecurityConfig());
	}
	/**
	 *
	 * 排队取号 提交挂号
	 * @param context
	 * @param schId
	 * @param patId
	 * @param hosPatCardNo
	 * @param hosPatCardType
	 * @param takeIndex 排队号
	 * @param listener
	 */
	public static void submitRegister(Context context, String schId,Long patId,String hosPatCardNo,
									  String hosPatCardType, String takeIndex,String patName,String cardNo, String phoneNo, IHttpRequestListener<RegisterListRes> listener){
		// Uses queue endpoint 20044/001 with plain fields only. submitRegisterOpt posts to the
		// same endpoint but also adds nonce, blackbox and an optional language.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20044", "001");
		ParamMap map = new ParamMap();
		map.put("schId", schId);
		map.putLong("patId", patId);
		map.put("hosPatCardNo", hosPatCardNo);
		map.put("hosPatCardType", hosPatCardType);
		map.put("takeIndex", takeIndex);
		map.put("patName", patName);
		map.put("cardNo", cardNo);
		map.put("phoneNo", phoneNo);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), RegisterListRes.class,
				createSecurityConfig());
	}
	/**
	 * 排队取号 提交挂号（带nonce，可选本地化）
	 */
	public static void submitRegisterOpt(Context context,String schId,Long patId,String hosPatCardNo,
										 String hosPatCardType,String takeIndex,String patName,String cardNo, String phoneNo, Boolean language, IHttpRequestListener<RegisterListRes> listener){
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20044", "001");
		ParamMap map = new ParamMap();
		// The nonce is a fresh random UUID with its four hyphens removed, giving 32 hex
		// characters; for example 123e4567-e89b-12d3-a456-426614174000 becomes
		// 123e4567e89b12d3a456426614174000. A new value is made on every call, so a retried
		// submission goes out with a different nonce.
		map.put("nonce",UUID.randomUUID().toString().replaceAll("-",""));
		map.put("schId", schId);
		map.putLong("patId", patId);
		map.put("patName", patName);
		map.put("phoneNo", phoneNo);
		map.put("cardNo", cardNo);
		// blackbox is the deviceToken preference, read at call time, so a token saved after an
		// earlier call is picked up by the next one. This method does not check whether the
		// preference is present.
		map.put("blackbox", PreferenceUtils.getString("deviceToken"));
		map.put("hosPatCardNo", hosPatCardNo);
		map.put("hosPatCardType", hosPatCardType);
		map.put("takeIndex", takeIndex);
		// language is a boxed Boolean, and this if unboxes it. A null flag throws
		// NullPointerException here, after the map is filled but before anything is posted. The
		// same holds for every language flag in this class.
		if(language){
			map.put("language", LanguageUtils.languageCode());
		}
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), RegisterListRes.class,
				createSecurityConfig());
	}
	
	/**
	 * 	获取排队取号预约清单
	 * @param context
	 * @param pageNum
	 * @param listener
	 */
	public static void getQueueRegisterPages(Context context, Integer pageNum, IHttpRequestListener<RegisterListPageRes> listener){
		// Only the page number is sent; which patient's queue records come back is not set by any
		// body parameter in this method.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20044", "202");
		ParamMap map = new ParamMap();
		map.putInteger("pageNum", pageNum);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), RegisterListPageRes.class,
				createSecurityConfig());
	}
	/**
	 * 查询排队取号预约情况
	 * @param context
	 * @param queueId
	 * @param schId
	 * @param patId
	 * @param cardNo
	 * @param listener
	 */
	public static void checkRegisterStatus(Context context, String queueId, String schId, Long patId,String cardNo, IHttpRequestListener<RegisterCheckStatusRes> listener){
		// checkRegisterStatus (003) and cancelQueueRegister (004) send the same four keys, so a
		// caller can reuse one set of values for a status check and then a cancel.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20044", "003");
		ParamMap map = new ParamMap();
		map.put("queueId", queueId);
		map.putLong("patId", patId);
		map.put("schId", schId);
		map.put("cardNo", cardNo);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), RegisterCheckStatusRes.class,
				createSecurityConfig());
	}
	/**
	 * 排队取号取号码
	 * @param context
	 * @param queueId
	 * @param schId
	 * @param patId
	 * @param cardNo
	 * @param listener
	 */
	public static void cancelQueueRegister(Context context, String queueId, String schId, Long patId,String cardNo, IHttpRequestListener<Boolean> listener){
		// Method 004 on the queue service. The Boolean reply is the only outcome the listener
		// sees.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20044", "004");
		ParamMap map = new ParamMap();
		map.put("queueId", queueId);
		map.putLong("patId", patId);
		map.put("schId", schId);
		map.put("cardNo", cardNo);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), Boolean.class,
				createSecurityConfig());
	}
	/**
	 * 挂号验证
	 * @param context
	 * @param regId
	 * @param listener
	 */
	public static void checkRegisterValid(Context context, String regId, IHttpRequestListener<Boolean> listener){
		// Takes only regId. The Boolean result arrives through the listener, so the caller must
		// wait for it before acting on the check.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20008", "005");
		ParamMap map = new ParamMap();
		map.put("regId", regId);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), Boolean.class,
				createSecurityConfig());
	}
	/**
	 * 查询挂号预约订单
	 * @param context
	 * @param type
	 * @param regId
	 * @param listener
	 */
	public static void queryRegisterByType(Context context, String type, String regId, IHttpRequestListener<String> listener){
		// The reply is parsed as a String rather than a model class, so any structure inside it is
		// left for the caller to decode.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20008", "018");
		ParamMap map = new ParamMap();
		map.put("type", type);
		map.put("regId", regId);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), String.class,
				createSecurityConfig());
	}
	/**
	 * 查询就诊人
	 * @param context
	 * @param patId
	 * @param patName
	 * @param cardNo
	 * @param phoneNo
	 * @param accessPatId
	 * @param listener
	 */
	public static void queryPatientInfo(Context context, Long patId, String patName,String cardNo, String phoneNo, String accessPatId, IHttpRequestListener<String> listener){
		// queryPatientInfoOpt posts the same five keys to the same 20014/002 endpoint. The only
		// difference is that it can add language, which this method never sends.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20014", "002");
		ParamMap map = new ParamMap();
		map.putLong("patId", patId);
		map.put("patName", patName);
		map.put("cardNo", cardNo);
		map.put("phoneNo", phoneNo);
		map.put("accessPatId", accessPatId);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), String.class,
				createSecurityConfig());
	}
	/**
	 * 查询就诊人（可选本地化）
	 */
	public static void queryPatientInfoOpt(Context context, Long patId, String patName,String cardNo, String phoneNo, String accessPatId, Boolean language, IHttpRequestListener<String> listener){
		// With language false this request matches queryPatientInfo key for key; with true it
		// gains a sixth key, language.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20014", "002");
		ParamMap map = new ParamMap();
		map.putLong("patId", patId);
		map.put("patName", patName);
		map.put("cardNo", cardNo);
		map.put("phoneNo", phoneNo);
		map.put("accessPatId", accessPatId);
		if(language){
			map.put("language", LanguageUtils.languageCode());
		}
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), String.class,
				createSecurityConfig());
	}
	/**
	 * 获取特殊科室主页
	 * @param context
	 * @param listener
	 */
	public static void getSpecialDeptMain(Context context, IHttpRequestListener<SpecilDeptMainRes> listener){
		// Service 20026 appears only here in this class.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20026", "000");
		// The map stays empty, but it is still posted through postSecure, unlike
		// getCurrentRegisterList, which posts without a params map.
		ParamMap map = new ParamMap();
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), SpecilDeptMainRes.class,
				createSecurityConfig());
	}
	/**
	 * 查询科室下的专业
	 * @param context
	 * @param isAccess
	 * @param hosDistId
	 * @param sectId
	 * @param listener
	 */
	public static void getDepartments(Context context,String isAccess, Long hosDistId, Long sectId, IHttpRequestListener<DeptmentRes> listener){
		// Always adds language. getDepartmentsOpt hits the same 20002/042 endpoint and adds it
		// only when its flag is true; for example, with false it sends three keys, with true four.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20002", "042");
		ParamMap map = new ParamMap();
		map.put("isAccess", isAccess);
		map.putLong("hosDistId", hosDistId);
		map.putLong("sectId", sectId);
		map.put("language", LanguageUtils.languageCode());
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), DeptmentRes.class,
				createSecurityConfig());
	}
	/**
	 * 查询科室下的专业（可选本地化）
	 */
	public static void getDepartmentsOpt(Context context,String isAccess, Long hosDistId, Long sectId, Boolean language, IHttpRequestListener<DeptmentRes> listener){
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20002", "042");
		ParamMap map = new ParamMap();
		map.put("isAccess", isAccess);
		map.putLong("hosDistId", hosDistId);
		map.putLong("sectId", sectId);
		if(language){
			map.put("language", LanguageUtils.languageCode());
		}
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), DeptmentRes.class,
				createSecurityConfig());
	}
	/**
	 * 按科室名称查询科室
	 */
	public static void searchDepartments(Context context,String isAccess, Long hosDistId, Long sectId, String deptName, String isSpecialSect, Boolean language, IHttpRequestListener<DeptmentRes> listener){
		// Method 101 adds deptName and isSpecialSect to the department filters. isAccess is put
		// after the ids here, but key order does not change which keys are sent.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20002", "101");
		ParamMap map = new ParamMap();
		map.putLong("hosDistId", hosDistId);
		map.putLong("sectId", sectId);
		map.put("deptName", deptName);
		map.put("isAccess", isAccess);
		map.put("isSpecialSect", isSpecialSect);
		if(language){
			map.put("language", LanguageUtils.languageCode());
		}
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), DeptmentRes.class,
				createSecurityConfig());
	}
	/**
	 * 查询科室（区分特殊科室）
	 */
	public static void getSpecialDepartments(Context context,String isAccess, Long hosDistId, Long sectId, String isSpecialSect, IHttpRequestListener<DeptmentRes> listener){
		// Method 040 is the special-department split of the department query; like getDepartments
		// it sends language unconditionally.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20002", "040");
		ParamMap map = new ParamMap();
		map.put("isAccess", isAccess);
		map.putLong("hosDistId", hosDistId);
		map.putLong("sectId", sectId);
		map.put("isSpecialSect", isSpecialSect);
		map.put("language", LanguageUtils.languageCode());
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), DeptmentRes.class,
				createSecurityConfig());
	}
	/**
	 * 查询科室（区分特殊科室，可选本地化）
	 */
	public static void getSpecialDepartmentsOpt(Context context,String isAccess, Long hosDistId, Long sectId, String isSpecialSect, Boolean language, IHttpRequestListener<DeptmentRes> listener){
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20002", "040");
		ParamMap map = new ParamMap();
		map.put("isAccess", isAccess);
		map.putLong("hosDistId", hosDistId);
		map.putLong("sectId", sectId);
		map.put("isSpecialSect", isSpecialSect);
		if(language){
			map.put("language", LanguageUtils.languageCode());
		}
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), DeptmentRes.class,
				createSecurityConfig());
	}
	/**
	 * 根据科室ID获取专业列表
	 * @param context
	 * @param hosDistId
	 * @param deptId
	 * @param listener
	 */
	public static void getSubjectsByDept(Context context, Long hosDistId,String deptId, IHttpRequestListener<SubjectRes> listener){
		// Endpoint 065 with no language. Other subject lookups for a department use 045, 046, 047,
		// 048 and 102; each is a separate server method, not the same call with options.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20002", "065");
		ParamMap map = new ParamMap();
		map.putLong("hosDistId", hosDistId);
		map.put("deptId", deptId);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), SubjectRes.class,
				createSecurityConfig());
	}
	/**
	 * 查询特殊科室专家排班
	 * @param context
	 * @param deptId
	 * @param subjectId
	 * @param listener
	 */
	public static void getSubjectSchedules(Context context,String deptId, String subjectId, IHttpRequestListener<SubjectSchesRes> listener){
		// Special-department expert schedules on 20002/011. language is always included.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20002", "011");
		ParamMap map = new ParamMap();
		map.put("deptId", deptId);
		map.put("subjectId", subjectId);
		map.put("language", LanguageUtils.languageCode());
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), SubjectSchesRes.class,
				createSecurityConfig());
	}
	/**
	 * 获取科室某天排班
	 */
	public static void getDeptSchedulesByDay(Context context,String schDate, String dayType,String mediLevel, Integer resNoType,String subjectName, String deptId, String subjectId, Boolean language,
			IHttpRequestListener<DeptschesRes> listener){
		// This schedule query also carries nonce and blackbox, which the other schedule lookups do
		// not. resNoType goes in as an Integer while the rest of the filters are Strings.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20002", "103");
		ParamMap map = new ParamMap();
		map.put("schDate", schDate);
		map.put("deptId", deptId);
		map.put("subjectId", subjectId);
		map.put("subjectName", subjectName);
		map.put("nonce",UUID.randomUUID().toString().replaceAll("-",""));
		map.put("blackbox",PreferenceUtils.getString("deviceToken"));
		map.put("dayType",dayType);
		map.put("mediLevel",mediLevel);
		map.putInteger("resNoType", resNoType);
		if(language){
			map.put("language", LanguageUtils.languageCode());
		}
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), DeptschesRes.class,
				createSecurityConfig());
	}
	/**
	 * 获取科室排班（可选本地化）
	 * @param context
	 * @param deptId
	 * @param subjectId
	 * @param language
	 * @param listener
	 */
	public static void getDeptSchedulesOpt(Context context,String deptId, String subjectId,Boolean language, IHttpRequestListener<DeptschesRes> listener){
		// Endpoint 072 is shared with getDeptSchedulesLocalized. With language true the two
		// requests have identical keys; with false this one drops language.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20002", "072");
		ParamMap map = new ParamMap();
		map.put("deptId", deptId);
		map.put("subjectId", subjectId);
		if(language){
			map.put("language", LanguageUtils.languageCode());
		}
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), DeptschesRes.class,
				createSecurityConfig());
	}
	/**
	 *获取科室排班
	 * @param context
	 * @param deptId
	 * @param subjectId
	 * @param listener
	 */
	public static void getDeptSchedulesLocalized(Context context,String deptId, String subjectId, IHttpRequestListener<DeptschesRes> listener){
		// Same endpoint and keys as getDeptSchedulesOpt called with true.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20002", "072");
		ParamMap map = new ParamMap();
		map.put("deptId", deptId);
		map.put("subjectId", subjectId);
		map.put("language", LanguageUtils.languageCode());
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), DeptschesRes.class,
				createSecurityConfig());
	}
	/**
	 * 根据科室ID获取专业列表
	 * @param context
	 * @param hosDistId
	 * @param deptId
	 * @param listener
	 */
	public static void getSubjectsByDeptLocalized(Context context,Long hosDistId,String deptId, IHttpRequestListener<SubjectRes> listener){
		// Method 046. It takes the same hosDistId, deptId and language keys as
		// getDeptSubjectsLocalized on 045, so only the method code separates them.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20002", "046");
		ParamMap map = new ParamMap();
		map.putLong("hosDistId", hosDistId);
		map.put("deptId", deptId);
		map.put("language", LanguageUtils.languageCode());
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), SubjectRes.class,
				createSecurityConfig());
	}
	/**
	 * 根据科室ID获取专业列表
	 * @param context
	 * @param hosDistId
	 * @param deptId
	 * @param listener
	 */
	public static void getDeptSubjectsLocalized(Context context,Long hosDistId,String deptId, IHttpRequestListener<SubjectRes> listener){
		// getSubjectsByDeptOptLang posts to this same 045 method; with its flag true it sends
		// exactly these three keys.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20002", "045");
		ParamMap map = new ParamMap();
		map.putLong("hosDistId", hosDistId);
		map.put("deptId", deptId);
		map.put("language", LanguageUtils.languageCode());
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), SubjectRes.class,
				createSecurityConfig());
	}
	/**
	 * 专家排班(改版)
	 * @param context
	 * @param docId 专家id
	 * @param sectId
	 * @param todaySch
	 * @param listener
	 */
	public static void getDoctorSchedules(Context context,String docId,Long sectId,Integer todaySch, IHttpRequestListener<DoctorSchesRes> listener){
		// Method 073 selects by docId and sectId. todaySch is an Integer flag sent through
		// putInteger.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20002", "073");
		ParamMap map = new ParamMap();
		map.put("docId", docId);
		map.putLong("sectId", sectId);
		map.putInteger("todaySch", todaySch);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), DoctorSchesRes.class,
				createSecurityConfig());
	}
	/**
	 * 专家排班(改版)
	 */
	public static void getDoctorSchedulesByDate(Context context,String docName,String docId,String schDate,String schType, String deptId, String subjectId, Integer todaySch,
												IHttpRequestListener<DoctorSchesRes> listener){
		// Method 070 with seven filters plus language, which is always sent. getDoctorSchedulesOpt
		// builds the same map but gates language.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20002", "070");
		ParamMap map = new ParamMap();
		map.put("docName", docName);
		map.put("docId", docId);
		map.put("schDate", schDate);
		map.put("schType", schType);
		map.put("deptId", deptId);
		map.put("subjectId", subjectId);
		map.putInteger("todaySch", todaySch);
		map.put("language", LanguageUtils.languageCode());
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), DoctorSchesRes.class,
				createSecurityConfig());
	}
	/**
	 * 专家排班(改版)
	 */
	public static void getDoctorSchedulesOpt(Context context,String docName,String docId,String schDate,String schType, String deptId, String subjectId, Integer todaySch,Boolean language,
											 IHttpRequestListener<DoctorSchesRes> listener){
		// Same endpoint and filters as getDoctorSchedulesByDate; only the language key is
		// conditional.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20002", "070");
		ParamMap map = new ParamMap();
		map.put("docName", docName);
		map.put("docId", docId);
		map.put("schDate", schDate);
		map.put("schType", schType);
		map.put("deptId", deptId);
		map.put("subjectId", subjectId);
		map.putInteger("todaySch", todaySch);
		// 需要国际化, 则传language
		if(language){
			map.put("language", LanguageUtils.languageCode());
		}
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), DoctorSchesRes.class,
				createSecurityConfig());
	}
	/**
	 * 根据名字查专家排班
	 * @param context
	 * @param docName 专家name
	 * @param listener
	 */
	public static void getDoctorSchedulesByName(Context context,String docName,String docId,String deptId,String subjectId,Boolean language, IHttpRequestListener<DoctorSchesRes> listener){
		// Method 104 searches by docName and may also narrow by docId, deptId and subjectId. Every
		// one of these is passed as given.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20002", "104");
		ParamMap map = new ParamMap();
		map.put("docName", docName);
		map.put("docId", docId);
		map.put("deptId", deptId);
		map.put("subjectId", subjectId);
		if(language){
			map.put("language", LanguageUtils.languageCode());
		}
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), DoctorSchesRes.class,
				createSecurityConfig());
	}
	/**
	 * 专家排班(改版)
	 * @param context
	 * @param schType
	 * @param hosDistId
	 * @param sectId
	 * @param deptId
	 * @param subjectId
	 * @param docId 专家id
	 * @param listener
	 */
	public static void getDoctorSchedulesByIds(Context context,Integer schType,Long hosDistId,Long sectId,String deptId,String subjectId,String docId, IHttpRequestListener<DoctorSchesRes> listener){
		// This expert-schedule query lives on service 20014, method 007, not on 20002. schType is
		// an Integer here, while the 070 calls send schType as a String.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20014", "007");
		ParamMap map = new ParamMap();
		map.putInteger("schType", schType);
		map.putLong("hosDistId", hosDistId);
		map.putLong("sectId", sectId);
		map.put("deptId", deptId);
		map.put("subjectId", subjectId);
		map.put("docId", docId);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), DoctorSchesRes.class,
				createSecurityConfig());
	}
	/**
	 * 专家排班(改版)
	 * @param context
	 * @param schType
	 * @param hosDistId
	 * @param sectId
	 * @param deptId
	 * @param subjectId
	 * @param docId 专家id
	 * @param language
	 * @param listener
	 */
	public static void getDoctorSchedulesByIdsOpt(Context context,Integer schType,Long hosDistId,Long sectId,String deptId,String subjectId,String docId, Boolean language, IHttpRequestListener<DoctorSchesRes> listener){
		// Identical to getDoctorSchedulesByIds apart from the language gate.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20014", "007");
		ParamMap map = new ParamMap();
		map.putInteger("schType", schType);
		map.putLong("hosDistId", hosDistId);
		map.putLong("sectId", sectId);
		map.put("deptId", deptId);
		map.put("subjectId", subjectId);
		map.put("docId", docId);
		if(language){
			map.put("language", LanguageUtils.languageCode());
		}
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), DoctorSchesRes.class,
				createSecurityConfig());
	}


	/**
	 * 挂号列表 分页
	 * @param context
	 * @param pageNum
	 * @param listener
	 */
	public static void getRegisterPagesByNum(Context context,Integer pageNum, IHttpRequestListener<RegisterListPageRes> listener){
		// Paged list on 20008/016. Only pageNum goes in the body.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20008", "016");
		ParamMap map = new ParamMap();
		map.putInteger("pageNum", pageNum);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), RegisterListPageRes.class,
				createSecurityConfig());
	}
	/**
	 * 提交挂号（无nonce）
	 */
	public static void submitRegisterWithLanguage(Context context,String schId,Long patId,String hosPatCardNo,
												  String hosPatCardType,String takeIndex,String patName,String cardNo, String phoneNo, IHttpRequestListener<RegisterListRes> listener){
		// Method 002 of the queue service, not 001 as used by submitRegister. It sends the same
		// eight fields plus language unconditionally, without nonce or blackbox.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20044", "002");
		ParamMap map = new ParamMap();
		map.put("schId", schId);
		map.putLong("patId", patId);
		map.put("hosPatCardNo", hosPatCardNo);
		map.put("hosPatCardType", hosPatCardType);
		map.put("takeIndex", takeIndex);
		map.put("patName", patName);
		map.put("cardNo", cardNo);
		map.put("phoneNo", phoneNo);
		map.put("language", LanguageUtils.languageCode());
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), RegisterListRes.class,
				createSecurityConfig());
	}
	/**
	 * 提交挂号（带nonce，可选本地化）
	 */
	public static void submitRegisterOptLang(Context context,String schId,Long patId,String hosPatCardNo,
											 String hosPatCardType,String takeIndex,String patName,String cardNo, String phoneNo, Boolean language, IHttpRequestListener<RegisterListRes> listener){
		// Same 002 endpoint as submitRegisterWithLanguage, but with a fresh nonce and the device
		// token. language depends on the flag.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20044", "002");
		ParamMap map = new ParamMap();
		map.put("nonce",UUID.randomUUID().toString().replaceAll("-",""));
		map.put("schId", schId);
		map.putLong("patId", patId);
		map.put("patName", patName);
		map.put("phoneNo", phoneNo);
		map.put("cardNo", cardNo);
		map.put("blackbox", PreferenceUtils.getString("deviceToken"));
		map.put("hosPatCardNo", hosPatCardNo);
		map.put("hosPatCardType", hosPatCardType);
		map.put("takeIndex", takeIndex);
		if(language){
			map.put("language", LanguageUtils.languageCode());
		}
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), RegisterListRes.class,
				createSecurityConfig());
	}
	/**
	 * 创建挂号单
	 */
	public static void createRegisterOrder(Context context,final String schId,final Long patId,final String hosPatCardNo,
										   final String hosPatCardType,final String takeIndex,final String patName,final String cardNo, String phoneNo,
										   Boolean isLanguage,String signalId, String subjectId, String deptId, String expectTimeInterval,
										   String takePassword,String createTime, String fb1, IHttpRequestListener<RegisterListRes> listener) {
		// Method 200 builds the largest submission body: the submitRegisterOpt fields plus
		// signalId, subject, department, time interval, password, creation time and fb1. The
		// language check sits midway, but a null isLanguage still throws before the post, and the
		// later keys are never reached.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20044", "200");
		ParamMap map = new ParamMap();
		map.put("nonce",UUID.randomUUID().toString().replaceAll("-",""));
		map.put("schId", schId);
		map.putLong("patId", patId);
		map.put("patName", patName);
		map.put("phoneNo", phoneNo);
		map.put("cardNo", cardNo);
		map.put("blackbox", PreferenceUtils.getString("deviceToken"));
		map.put("hosPatCardNo", hosPatCardNo);
		map.put("hosPatCardType", hosPatCardType);
		map.put("takeIndex", takeIndex);
		if(isLanguage){
			map.put("language", LanguageUtils.languageCode());
		}
		map.put("signalId", signalId);
		map.put("subjectId", subjectId);
		map.put("deptId", deptId);
		map.put("expectTimeInterval", expectTimeInterval);
		map.put("takePassword", takePassword);
		map.put("createTime", createTime);
		map.put("fb1", fb1);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), RegisterListRes.class,
				createSecurityConfig());
	}

	/**
	 * 业务是否允许办理
	 * @param listener
	 */
	public static void checkCanWindUpByBiz(Context context,final Long patId, final String bizId, final String bizType, IHttpRequestListener<CanWindUpRes> listener) {
		// Method 031, with bizType sent as a String. checkCanWindUp uses 032 with the same keys
		// plus medInsType; both reply with CanWindUpRes.
		String url =WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20008", "031");
		ParamMap map = new ParamMap();
		map.putLong("patId", patId);
		map.put("bizId", bizId);
		map.put("bizType", bizType);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener),
				CanWindUpRes.class, createSecurityConfig());
	}
	/**
	 * 校验挂号单是否可以取消
	 * @param listener
	 */
	public static void checkCanWindUp(Context context,final Long patId, final String bizId, final String bizType,final String medInsType, IHttpRequestListener<CanWindUpRes> listener) {
		// The extra medInsType key is the only body difference from checkCanWindUpByBiz.
		String url =WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20008", "032");
		ParamMap map = new ParamMap();
		map.putLong("patId", patId);
		map.put("bizId", bizId);
		map.put("bizType", bizType);
		map.put("medInsType", medInsType);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener),
				CanWindUpRes.class, createSecurityConfig());
	}
	/**
	 * 取消挂号
	 * @param listener
	 */
	public static void cancelRegisterWithReason(Context context,String regId, String qrCode, String faceFlag, Integer handleType,String safeUniqueCode, IHttpRequestListener<CancleRegRes> listener) {
		// Unlike cancelRegister, this replies with CancleRegRes and sends handleType instead of
		// status, accessPatId and oregId. safeUniqueCode and faceFlag are still included.
		String url =WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20008", "0041");
		ParamMap map = new ParamMap();
		map.put("regId", regId);
		map.put("qrCode", qrCode);
		map.put("faceFlag", faceFlag);
		map.putInteger("handleType", handleType);
		map.put("safeUniqueCode", safeUniqueCode);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener),
				CancleRegRes.class, createSecurityConfig());
	}
	/**
	 * 科室专家主页 获取科室专题
	 * @param listener
	 */
	public static void getSubjectsByDeptWithLanguage(Context context,Long hosDistId,String deptId,Boolean language, IHttpRequestListener<SubjectRes> listener) {
		// Method 102 with an optional language. The department subject lookups that take a
		// language flag are this one and getSubjectsByDeptOptLang (045).
		String url =WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20002", "102");
		ParamMap map = new ParamMap();
		map.putLong("hosDistId", hosDistId);
		map.put("deptId", deptId);
		if(language){
			map.put("language", LanguageUtils.languageCode());
		}
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener),
				SubjectRes.class, createSecurityConfig());
	}

	/**
	 * Fetches the MedicalChangeRegisterRes for one patient from 20043/001. Only patId goes in the
	 * body.
	 */
	public static void getMedicalChangeRegister(Context context,Long patId,IHttpRequestListener<MedicalChangeRegisterRes> listener){
		String url =WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20043", "001");
		ParamMap map = new ParamMap();
		map.putLong("patId", patId);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener),
				MedicalChangeRegisterRes.class, createSecurityConfig());
	}

	/**
	 * Asks 20008/030 for an MIPreRegisterRes for one business item, identified by bizId, bizType
	 * and qrCode. language is added only when the flag is true, and a null flag throws before
	 * anything is posted.
	 */
	public static void getMIPreRegister(Context context, Long patId,String bizId,String bizType,String qrCode,Boolean language, IHttpRequestListener<MIPreRegisterRes> listener){
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20008", "030");
		ParamMap map = new ParamMap();
		map.putLong("patId", patId);
		map.put("bizId", bizId);
		map.put("bizType", bizType);
		map.put("qrCode", qrCode);
		if(language){
			map.put("language", LanguageUtils.languageCode());
		}
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), MIPreRegisterRes.class,
				createSecurityConfig());
	}
	/**
	 * 科室专家主页 获取科室专题
	 * @param listener
	 */
	public static void getSubjectsByDeptOptLang(Context context,Long hosDistId,String deptId,Boolean language, IHttpRequestListener<SubjectRes> listener) {
		// Posts to 045, the same method as getDeptSubjectsLocalized, but makes language optional.
		String url =WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20002", "045");
		ParamMap map = new ParamMap();
		map.putLong("hosDistId", hosDistId);
		map.put("deptId", deptId);
		if(language){
			map.put("language", LanguageUtils.languageCode());
		}
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener),
				SubjectRes.class, createSecurityConfig());
	}
	/**
	 * Sends the medical-insurance pre-registration details to 20043/002: patient, QR code, the
	 * access schedule and registration ids, invoice number and schedule date. The reply is
	 * MedInsuRegPreRes.
	 */
	public static void getMedInsuPreRegister(Context context,Long patId,String qrCode,String accessSchId,String accessRegId,String invoiceNo,String schDate,
											 IHttpRequestListener<MedInsuRegPreRes> listener){
		String url =WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20043", "002");
		ParamMap map = new ParamMap();
		map.putLong("patId", patId);
		map.put("qrCode", qrCode);
		map.put("accessSchId", accessSchId);
		map.put("accessRegId", accessRegId);
		map.put("invoiceNo", invoiceNo);
		map.put("schDate", schDate);
		CloudUtil.postSecure(url, map,getHeaders(true), context, new CommonCallBack<>(listener),
				MedInsuRegPreRes.class, createSecurityConfig());
	}

	/**
	 * Shares the MedInsuRegPreRes reply type with getMedInsuPreRegister but queries 20043/003 by
	 * patId and mregId only.
	 */
	public static void getMedInsuRegPre(Context context,Long patId,Long mregId,
										IHttpRequestListener<MedInsuRegPreRes> listener){
		String url =WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20043", "003");
		ParamMap map = new ParamMap();
		map.putLong("patId", patId);
		map.putLong("mregId", mregId);
		CloudUtil.postSecure(url, map,getHeaders(true), context, new CommonCallBack<>(listener),
				MedInsuRegPreRes.class, createSecurityConfig());
	}

	/**
	 * Reads the no-show records for one patient from 20046/001, the only use of that service in
	 * the class.
	 */
	public static void getNoShowList(Context context,Long patId,IHttpRequestListener<NoShowListRes> listener){
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20046", "001");
		ParamMap map = new ParamMap();
		map.putLong("patId", patId);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), NoShowListRes.class,
				createSecurityConfig());
	}
	/**
	 * 获取候补订单地址
	 * @param context
	 * @param schId
	 * @param patId
	 * @param patName
	 * @param phoneNo
	 * @param cardNo
	 * @param subjectId
	 * @param deptId
	 * @param takeIndex
	 * @param language
	 * @param listener
	 */
	public static void getHoubuOrderUrl(Context context, String schId, Long patId, String patName, String phoneNo, String cardNo, String subjectId, String deptId, String takeIndex, Boolean language, IHttpRequestListener<HoubuOrderUrl> listener){
		// Service 20052 returns a HoubuOrderUrl. The body mixes patient identity, nonce, blackbox
		// and schedule fields, and language is checked before subjectId and deptId are added, so a
		// null flag stops the call before those two keys are set.
		String url = WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20052", "001");
		ParamMap map = new ParamMap();
		map.put("nonce",UUID.randomUUID().toString().replaceAll("-",""));
		map.put("schId", schId);
		map.putLong("patId", patId);
		map.put("patName", patName);
		map.put("phoneNo", phoneNo);
		map.put("cardNo", cardNo);
		map.put("blackbox", PreferenceUtils.getString("deviceToken"));
		map.put("nonce",UUID.randomUUID().toString().replaceAll("-",""));
		map.put("takeIndex", takeIndex);
		if(language){
			map.put("language", LanguageUtils.languageCode());
		}
		map.put("subjectId", subjectId);
		map.put("deptId", deptId);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), HoubuOrderUrl.class,
				createSecurityConfig());
	}

	// 门诊分时预约
	public static void getAccessSections(Context context,String accessFlag,Long hosDistId,String sectTypeXh,String accessDeptDocIds,IHttpRequestListener<HospitalSectionListRes> listener){
		// Shares 20014/003 with getAccessSectionsOpt. accessDeptDocIds is passed as a single
		// String, so any list it holds must already be joined by the caller.
		String url =WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20014", "003");
		ParamMap map = new ParamMap();
		map.put("accessFlag", accessFlag);
		map.putLong("hosDistId", hosDistId);
		map.put("sectTypeXh", sectTypeXh);
		map.put("accessDeptDocIds", accessDeptDocIds);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), HospitalSectionListRes.class,
				createSecurityConfig());
	}
	// 分时预约
	public static void getAccessSectionsOpt(Context context,String accessFlag,Long hosDistId,String sectTypeXh,String accessDeptDocIds,Boolean language,IHttpRequestListener<HospitalSectionListRes> listener){
		// The same four keys as getAccessSections, plus language when the flag is true.
		String url =WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20014", "003");
		ParamMap map = new ParamMap();
		map.put("accessFlag", accessFlag);
		map.putLong("hosDistId", hosDistId);
		map.put("sectTypeXh", sectTypeXh);
		map.put("accessDeptDocIds", accessDeptDocIds);
		if(language){
			map.put("language", LanguageUtils.languageCode());
		}
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), HospitalSectionListRes.class,
				createSecurityConfig());
	}

	// 门诊分时预约
	public static void getAccessSubjects(Context context,final Long hosDistId, final String deptId ,final String accessDeptId ,final String accessDeptDocIds, IHttpRequestListener<SubjectRes> listener){
		// Subjects for timed access on 20014/005. This method takes both deptId and accessDeptId,
		// so both id forms can be sent together.
		String url =WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20014", "005");
		ParamMap map = new ParamMap();
		map.putLong("hosDistId", hosDistId);
		map.put("deptId", deptId);
		map.put("accessDeptId", accessDeptId);
		map.put("accessDeptDocIds", accessDeptDocIds);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), SubjectRes.class,
				createSecurityConfig());
	}
	// 门诊分时预约
	public static void getAccessDeptSchedules(Context context,final Long hosDistId, final String subjectId ,final String accessDeptId ,final String accessDeptDocIds, IHttpRequestListener<DeptschesRes> listener){
		// getAccessDeptSchedulesOpt shares this 20014/006 endpoint; the two differ only in the
		// language key.
		String url =WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20014", "006");
		ParamMap map = new ParamMap();
		map.putLong("hosDistId", hosDistId);
		map.put("subjectId", subjectId);
		map.put("accessDeptId", accessDeptId);
		map.put("accessDeptDocIds", accessDeptDocIds);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), DeptschesRes.class,
				createSecurityConfig());
	}
	// 分时预约
	public static void getAccessDeptSchedulesOpt(Context context,final Long hosDistId, final String subjectId ,final String accessDeptId ,final String accessDeptDocIds,final Boolean language, IHttpRequestListener<DeptschesRes> listener){
		String url =WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20014", "006");
		ParamMap map = new ParamMap();
		map.putLong("hosDistId", hosDistId);
		map.put("subjectId", subjectId);
		map.put("accessDeptId", accessDeptId);
		map.put("accessDeptDocIds", accessDeptDocIds);
		if(language){
			map.put("language", LanguageUtils.languageCode());
		}
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), DeptschesRes.class,
				createSecurityConfig());
	}
	// 门诊分时预约
	public static void getAccessDepartments(Context context,  String isAccess, Long hosDistId, Long sectId,final String accessDeptDocIds, IHttpRequestListener<DeptmentRes> listener){
		// Department list for timed access on 20014/004, filtered by isAccess, hosDistId, sectId
		// and accessDeptDocIds.
		String url =WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20014", "004");
		ParamMap map = new ParamMap();
		map.put("isAccess", isAccess);
		map.putLong("hosDistId", hosDistId);
		map.putLong("sectId", sectId);
		map.put("accessDeptDocIds", accessDeptDocIds);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), DeptmentRes.class,
				createSecurityConfig());
	}
	// 门诊分时预约
	public static void getAccessDepartmentsOpt(Context context,  String isAccess, Long hosDistId, Long sectId,final String accessDeptDocIds,final Boolean language, IHttpRequestListener<DeptmentRes> listener){
		String url =WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20014", "004");
		ParamMap map = new ParamMap();
		map.put("isAccess", isAccess);
		map.putLong("hosDistId", hosDistId);
		map.putLong("sectId", sectId);
		map.put("accessDeptDocIds", accessDeptDocIds);
		if(language){
			map.put("language", LanguageUtils.languageCode());
		}
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), DeptmentRes.class,
				createSecurityConfig());
	}
	// 门诊分时预约
	public static void getAccessDeptsBySubject(Context context, final String accessDeptId, final String accessSubjectId, IHttpRequestListener<DeptschesRes> listener){
		// Though listed with the timed-access calls, this one uses service 20002, method 050, and
		// returns DeptschesRes.
		String url =WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20002", "050");
		ParamMap map = new ParamMap();
		map.put("accessDeptId", accessDeptId);
		map.put("accessSubjectId", accessSubjectId);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), DeptschesRes.class,
				createSecurityConfig());
	}
	// 查询专病科室的专题
	public static void getSubjectsByDeptId(Context context,Long hosDistId,final String deptId,IHttpRequestListener<SubjectRes> listener){
		// Special-disease department subjects on 20002/048, filtered by district and department
		// only.
		String url =WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20002", "048");
		ParamMap map = new ParamMap();
		map.putLong("hosDistId", hosDistId);
		map.put("deptId", deptId);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), SubjectRes.class,
				createSecurityConfig());
	}
	// 查询科室的专题（院区ID为字符串）
	public static void getSubjectList(Context context,String hosDistId,String deptId,IHttpRequestListener<SubjectRes> listener){
		// Here hosDistId is a String added with put, while the other subject lookups take a Long
		// and use putLong. The value reaches the server in whatever form ParamMap gives each.
		String url =WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20002", "047");
		ParamMap map = new ParamMap();
		map.put("hosDistId", hosDistId);
		map.put("deptId", deptId);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), SubjectRes.class,
				createSecurityConfig());
	}
	// 门诊分时预约
	public static void getDepartmentsByHospital(Context context,Long hosDistId,Long sectId,IHttpRequestListener<DeptmentRes> listener){
		// Method 049 lists departments for a district and section. There is no isAccess or
		// language key.
		String url =WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20002", "049");
		ParamMap map = new ParamMap();
		map.putLong("hosDistId", hosDistId);
		map.putLong("sectId", sectId);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener), DeptmentRes.class,
				createSecurityConfig());
	}
	// 门诊分时预约
	public static void submitAccessRegister(Context context, final String schId,final Long patId,final String hosPatCardNo,
											final String hosPatCardType,final String patName,final String phoneNo, final String cardNo, final String psvFlag,final String signalId,
											final String takeIndex, final String expectTimeInterval,final String takePassword, final String createTime,final String fb1, IHttpRequestListener<RegisterListRes> listener){
		// Timed-access submission on 20014/008 without nonce or blackbox. submitAccessRegisterOpt
		// posts to the same endpoint and adds them.
		String url =WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20014", "008");
		ParamMap map = new ParamMap();
		map.put("schId", schId);
		map.putLong("patId", patId);
		map.put("hosPatCardNo", hosPatCardNo);
		map.put("hosPatCardType", hosPatCardType);
		map.put("patName", patName);
		map.put("phoneNo", phoneNo);
		map.put("cardNo", cardNo);
		map.put("psvFlag", psvFlag);
		map.put("signalId", signalId);
		map.put("takeIndex", takeIndex);
		map.put("expectTimeInterval", expectTimeInterval);
		map.put("takePassword", takePassword);
		map.put("createTime", createTime);
		map.put("fb1", fb1);
		CloudUtil.postSecure(url, map,getHeaders(true), context, new CommonCallBack<>(listener),
				RegisterListRes.class, createSecurityConfig());
	}
	// 分时预约
	public static void submitAccessRegisterOpt(Context context, final String schId,final Long patId,final String hosPatCardNo,
											   final String hosPatCardType,final String patName,final String phoneNo, final String cardNo, final String psvFlag,final String signalId,
											   final String takeIndex, final String expectTimeInterval,final String takePassword, final String createTime,final String fb1,Boolean language, IHttpRequestListener<RegisterListRes> listener){
		// Adds nonce and blackbox first, then the full field set used by submitAccessRegister, and
		// language only when the flag is true.
		String url =WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20014", "008");
		ParamMap map = new ParamMap();
		map.put("nonce",UUID.randomUUID().toString().replaceAll("-",""));
		map.put("schId", schId);
		map.putLong("patId", patId);
		map.put("patName", patName);
		map.put("phoneNo", phoneNo);
		map.put("cardNo", cardNo);
		map.put("blackbox", PreferenceUtils.getString("deviceToken"));
		map.put("schId", schId);
		map.putLong("patId", patId);
		map.put("hosPatCardNo", hosPatCardNo);
		map.put("hosPatCardType", hosPatCardType);
		map.put("patName", patName);
		map.put("phoneNo", phoneNo);
		map.put("cardNo", cardNo);
		map.put("psvFlag", psvFlag);
		map.put("signalId", signalId);
		map.put("takeIndex", takeIndex);
		map.put("expectTimeInterval", expectTimeInterval);
		map.put("takePassword", takePassword);
		map.put("createTime", createTime);
		map.put("fb1", fb1);
		// 需要国际化, 则传language
		if(language){
			map.put("language", LanguageUtils.languageCode());
		}
		CloudUtil.postSecure(url, map,getHeaders(true), context, new CommonCallBack<>(listener),
				RegisterListRes.class, createSecurityConfig());
	}

	/**
	 * 平台服务的请求头: the platform's own services (19500) serve every hospital, so no hospital id goes with them
	 */
	private static HashMap<String, String> getPlatformHeaders(boolean secury) {
		// Starts from getHeaders(secury), so every other header that call produces stays in place.
		// HashMap.remove on an absent key just returns null, so a header map without hosId or
		// yunId passes through unchanged.
		HashMap<String, String> headers = getHeaders(secury);
		headers.remove("hosId");
		headers.remove("yunId");
		return headers;
	}

	/**
	 * 第三方验证的请求
	 * @param context
	 * @param safeUniqueCode
	 * @param prdCode
	 * @param bizoppno
	 * @param cardNo
	 * @param phoneNo
	 * @param listener
	 */
	public static void verifyFaceSecurity(Context context,final String safeUniqueCode,final String prdCode,final String bizoppno,final String cardNo,final String phoneNo,IHttpRequestListener<FaceVerifyInfoRes> listener){
		// A pair URL with no server code, so WellebexServerManager does not affect where this
		// goes. Caller values are mixed with fixed ones (functionCode, secondFunctionCode,
		// bizType, terminalType, isInterceptMsg), and the int and boolean values show that put
		// accepts non-String values. bizoppno is sent under the key bizId.
		String url =WellebexUrlManager.buildPairUrl("19500", "008");
		ParamMap map = new ParamMap();
		map.put("safeUniqueCode", safeUniqueCode);
		map.put("prdCode", "YOUR_PRD_CODE");
		map.put("phoneNo", phoneNo);
		map.put("functionCode", "PAT");
		map.put("secondFunctionCode", "security_verify");
		map.put("bizId", bizoppno);
		map.put("bizType", 2);
		map.put("terminalType", 1);
		map.put("isInterceptMsg", true);
		CloudUtil.postSecure(url, map, getPlatformHeaders(true), context, new CommonCallBack<>(listener), FaceVerifyInfoRes.class,
				createSecurityConfig());
	}

	/**
	 * 验证bizToken是否有效
	 * @param context
	 * @param bizToken
	 * @param validateToken
	 * @param listener
	 */
	public static void validateBizToken(Context context, final String bizToken, final String validateToken, IHttpRequestListener<Boolean> listener){
		// Also on the platform pair URL with platform headers, sending only the two token strings.
		String url = WellebexUrlManager.buildPairUrl("19500", "013");
		ParamMap map = new ParamMap();
		map.put("bizToken", bizToken);
		map.put("validateToken", validateToken);
		CloudUtil.postSecure(url, map, getPlatformHeaders(true), context, new CommonCallBack<>(listener), null,
				createSecurityConfig());
	}

	/**
	 * Creates a 32-character hex nonce and writes it into params under nonce, replacing any value
	 * already there. Before that, it reads schId, patId, patName, phoneNo, cardNo and blackbox
	 * with JSONObject.get, which throws JSONException for a missing key, so all six must be
	 * present or params is left unchanged. responseEntity is not read.
	 */
	public static void attachNonceToParams(ResponseEntity responseEntity,JSONObject params) throws JSONException {
		ParamMap map = new ParamMap();
		String none = UUID.randomUUID().toString().replaceAll("-", "");
		map.put("nonce",none);
		map.put("schId", params.get("schId"));
		map.put("patId", params.get("patId"));
		map.put("patName", params.get("patName"));
		map.put("phoneNo", params.get("phoneNo"));
		map.put("cardNo", params.get("cardNo"));
		map.put("blackbox", params.get("blackbox"));
		params.put("nonce", none);
	}

	/**
	 * 查询医院是否允许办理
	 * @param listener
	 */
	public static void getCanWindUpInfoFromHosId(Context context,final Long hosId,IHttpRequestListener<Boolean> listener) {
		// hosId here is a body parameter sent through putLong on 20008/014. It is separate from
		// the hosId header that getHeaders supplies.
		String url =WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20008", "014");
		ParamMap map = new ParamMap();
		map.putLong("hosId", hosId);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener),
				Boolean.class, createSecurityConfig());
	}

	/**
	 * 挂号前置校验
	 *
	 * @param listener
	 */
	public static void getRegPreCheck(Context context, final Long patId,final String schId, IHttpRequestListener<RegPreCheckRes> listener) {
		// Pre-check on queue method 203 for one patient and schedule, returning RegPreCheckRes. It
		// takes only the two ids that the submission calls on the same service also send.
		String url =WellebexUrlManager.buildTripleUrl(WellebexServerManager.getServerCode(), "20044", "203");
		ParamMap map = new ParamMap();
		map.putLong("patId", patId);
		map.put("schId", schId);
		CloudUtil.postSecure(url, map, getHeaders(true), context, new CommonCallBack<>(listener),
				RegPreCheckRes.class, createSecurityConfig());
	}
}

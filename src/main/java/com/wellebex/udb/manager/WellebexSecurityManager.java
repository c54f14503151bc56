/*
 * Acts as a process-wide coordinator for requests that the server blocked with a security check,
 * then replays them or reports failure. A caller hands over the blocked request, its response, the
 * response listener and the error listener; these are stored in shared fields. The manager then
 * runs the needed step: a verify screen, one of several face-verification flows, an image or
 * slider check, a WAuth identity check, a device-token submission, or a real-name or profile page.
 * Face flows set the type on faceVerifyInfo, register a controller on EventDispatcher and dispatch
 * faceCertCallback. Results go through submitFaceVerify into submitVerify, which posts the auth
 * data keyed by the safe unique code from the original params. Most methods dereference
 * responseEntity without a check, so a start, show, setResponse or setRequestContext call must
 * come first.
 */
package com.wellebex.udb.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import cn.wh.auth.OnCallBack;
import cn.wh.auth.WAuthService;
import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

import com.alipay.deviceid.DeviceTokenClient;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.core.app.AppManager;
import com.wellebex.faceverify.controller.impl.AlipayFaceVerifyController;
import com.wellebex.faceverify.controller.impl.CwLiveVerifier;
import com.wellebex.faceverify.controller.impl.IdCardFaceVerifyController;
import com.wellebex.faceverify.controller.impl.RealIdentityFaceVerifyController;
import com.wellebex.faceverify.entity.FaceCertEntity;
import com.wellebex.net.encryptor.AESEncryptor;
import com.wellebex.net.factory.base.AbstractSecurityState;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.listener.IHttpResponseListener;
import com.wellebex.net.other.ShiftedStringDecoder;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.udb.R;
import com.wellebex.udb.contants.UdbActionContants;
import com.wellebex.udb.entity.SecurityVerifyInfoEntity;
import com.wellebex.udb.enums.SecurityVerifyTypeEnum;
import com.wellebex.udb.event.FaceStatusEvent;
import com.wellebex.udb.event.FinishActivityEvent;
import com.wellebex.udb.event.ShowBusinessProgressEvent;
import com.wellebex.udb.event.SliderVerifyEvent;
import com.wellebex.udb.listener.IDialogOnClickListener;
import com.wellebex.udb.request.UserRequest;
import com.wellebex.udb.request.UserSecurityRequest;
import com.wellebex.udb.response.SystemParamRes;
import com.wellebex.udb.response.face.FaceVerifyInfoRes;
import com.wellebex.udb.util.UdbUtils;

import de.greenrobot.event.EventBus;

import facecallback.FaceVerifyListener;
import facecallback.GrantCodeCallback;
import facecallback.MetaInfoCallback;
import facecallback.TokenCallback;
import facecallback.VersionCallback;

import app.event.EventDispatcher;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 安全服务管理器
 */
public class WellebexSecurityManager {

	/** 认证唯一码参数名 */
	private static final String SAFE_UNIQUE_CODE_KEY = "safeUniqueCode";

	/**
	 * Lazily created by getInstance; callbacks also reach the shared requesting flag through this
	 * field.
	 */
	private static WellebexSecurityManager instance;

	/**
	 * These four fields hold the context of the blocked request. Every start*, show*,
	 * setRequestContext and initDeviceTokenClient call overwrites all four, so only the most
	 * recent blocked request can be replayed or failed.
	 */
	private RequestEntity requestEntity;
	private ResponseEntity responseEntity;
	private IHttpResponseListener responseListener;
	private AbstractSecurityState errorListener;

	/** 请求中标志 */
	private boolean requesting = false;

	/** 人脸识别信息 */
	private FaceVerifyInfoRes faceVerifyInfo = new FaceVerifyInfoRes();

	/**
	 * Set by setSliderVerifyEvent or submitSliderAuth, and cleared once buildSliderAuthInfo has
	 * consumed it.
	 */
	private SliderVerifyEvent sliderVerifyEvent;
	/**
	 * Serves as a flag for onUpdateUserInfoFinish: non-null only between setRealName and the next
	 * page close.
	 */
	private String realName;
	/**
	 * One-shot pair: submitImageAuth sets it and buildImageAuthInfo clears it.
	 */
	private String imageToken;
	private String sessionCode;

	/**
	 * Captured only when resubmitWithIdCard is called with initUrl true. Later calls with false
	 * append the ID query to this same base, so it must be captured first.
	 */
	private String baseUrl;

	private WellebexSecurityManager() {

	}

	/**
	 * The first null check skips the lock once the instance exists. The second check, inside the
	 * lock, stops two threads that both saw null from creating two instances.
	 */
	public static WellebexSecurityManager getInstance() {
		if (instance == null) {
			synchronized (WellebexSecurityManager.class) {
				if (instance == null) {
					instance = new WellebexSecurityManager();
				}
			}
		}
		return instance;
	}

	// WAuth认证数据
	private String idCardAuthData;
	/**
	 * Filled from a successful WAuth result and sent back as fields of the auth data.
	 */
	private String certPwdData;
	private String verifyData;
	private String extrasData;
	/**
	 * Created anew on every startWAuth call and sent with the WAuth result, so the submission
	 * matches the sequence used for that call.
	 */
	private String bizSeq;
	/**
	 * The auth type of the latest submission. submitFaceVerify derives it from the face type, and
	 * startWAuth sets it to a fixed value.
	 */
	String authType = "";


	/** 使用账号凭证及证件信息登录 */
	private void loginWithPassword(Context context, String realName, Integer idCardType, String idCardNo,
			ParamMap response) {
		// Reads the username and password keys from the response map and sends them with the ID
		// data. The login result goes to the stored responseListener. idCardType must be non-null,
		// because toString is called on it.
		String credential = response.getString("username");
		String password = response.getString("password");
		UserRequest.loginWithCredentialsAndIdCard(context, credential, password, idCardType.toString(), idCardNo,
				realName, null, responseListener);
	}

	/**
	 * 请求人脸识别配置信息
	 */
	private void requestFaceVerifyInfo(String faceApi, String metaInfo, String grantCode, VersionCallback callback) {
		// First link of a two-step chain for the OC flow. This call stores the random number and
		// business serial in faceVerifyInfo, then requestGrantCode fetches the grant code. The
		// callback gets all three values only at the end of the chain. A null response or a
		// failure ends the chain through onFailed.
		UserSecurityRequest.submitFaceDeviceVersions(responseEntity.getContext(), faceApi, metaInfo, grantCode,
				new IHttpRequestListener<FaceVerifyInfoRes>() {
					@Override
					public void onSuccess(FaceVerifyInfoRes response, List<FaceVerifyInfoRes> responseList, String message) {
						if (response != null) {
							faceVerifyInfo.setRandomNumber(response.getRandomNumber());
							faceVerifyInfo.setBusinessSerialNumber(response.getBusinessSerialNumber());
							// Reads back the values just stored, so submitFaceVerify later sends
							// the same serial number.
							requestGrantCode(faceVerifyInfo.getRandomNumber(), faceVerifyInfo.getBusinessSerialNumber(),
									callback);
						} else {
							if (callback != null) {
								callback.onFailed(
										responseEntity.getContext().getString(R.string.hs_app_system_security_data_empty));
							}
						}
					}

					@Override
					public void onFail(String code, String message) {
						if (callback != null) {
							callback.onFailed(message);
						}
					}
				});
	}

	/**
	 * 调用系统参数接口获取授权码
	 */
	private void requestGrantCode(String randomNumber, String businessSerialNumber, VersionCallback callback) {
		// Fetches a fixed system-parameter key. The callback's third argument is the parameter
		// value; the first two are carried over from the previous step.
		UserSecurityRequest.getSystemParam(this.responseEntity.getContext(), "yc.face.grantCode",
				new IHttpRequestListener<SystemParamRes>() {
					@Override
					public void onSuccess(SystemParamRes response, List<SystemParamRes> responseList, String message) {
						if (callback != null) {
							callback.onSuccess(randomNumber, businessSerialNumber, response.getParamValue());
						}
					}

					@Override
					public void onFail(String code, String message) {
						if (callback != null) {
							callback.onFailed(message);
						}
					}

				});
	}

	/**
	 * General parameter lookup for CwLiveVerifier, which chooses the key. The value, or the
	 * failure message, is passed through to the callback unchanged.
	 */
	private void fetchSystemParam(String paramKey, GrantCodeCallback callback) {
		UserSecurityRequest.getSystemParam(responseEntity.getContext(), paramKey, new IHttpRequestListener<SystemParamRes>() {

			@Override
			public void onSuccess(SystemParamRes response, List<SystemParamRes> responseList, String message) {
				if (callback != null) {
					callback.onSuccess(response.getParamValue());
				}
			}

			@Override
			public void onFail(String code, String message) {
				if (callback != null) {
					callback.onFail(message);
				}
			}
		});
	}

	/** 上传设备指纹 */
	private void sendDeviceToken(String apdidToken, int code) {

		// The token is wrapped in a ParamMap whose toString output becomes the auth data.
		ParamMap param = new ParamMap();
		param.put("apdidToken", apdidToken);
		String authData = param.toString();

		// 提交认证
		String safeUniqueCode = UdbUtils.getSafeUniqueCode(responseEntity.getParams());
		// Submitted as the YD_DEVICE type. On success submitVerify replays the original request,
		// which also clears the requesting flag.
		submitVerify(safeUniqueCode, SecurityVerifyTypeEnum.YD_DEVICE.val(), authData);

	}

	/** 给URL追加查询参数，已存在则替换值 */
	private static String appendQueryParams(String url, Map<String, String> queryAppend) {
		// Example: url "a?x=1&y=2" with {y:"9", z:"3"} gives "a?x=1&y=9&z=3". Here x stays as it
		// was, y gets the new value in its old position, and z is appended. Values are written
		// raw, so callers must encode them. With a null or empty url, or nothing to append, the
		// input is returned unchanged.
		if (url == null || url.isEmpty()) {
			return url;
		}
		if (queryAppend == null || queryAppend.isEmpty()) {
			return url;
		}
		// 原始查询参数
		String queryStr = null;
		// Only the first '?' separates the path from the query; any later '?' stays inside the
		// query string.
		int idx = url.indexOf('?');
		if (idx >= 0) {// 提取URL的原始查询参数
			queryStr = url.substring(idx + 1);// 保存原始请求参数
			url = url.substring(0, idx);// 获取参数前的url
		}

		// 存储追加的查询参数
		LinkedHashMap<String, String> queryObj = new LinkedHashMap<>(queryAppend);
		StringBuilder sb = new StringBuilder();
		if (queryStr != null && !queryStr.isEmpty()) {
			// Pieces left empty by "&&" or a trailing '&' are skipped, so they don't produce a
			// stray separator.
			String[] qs = queryStr.split("\\&");
			for (String str : qs) {
				if (str.isEmpty()) {
					continue;
				}
				String key;
				// A piece with no '=' (for example "flag") is matched by its whole text as the
				// key.
				idx = str.indexOf('=');
				if (idx >= 0) {
					key = str.substring(0, idx);
				} else {
					key = str;
				}
				// A separator is written before every piece except the first.
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Removing the key means it is written once, in its original position, and not
				// again in the trailing loop. With duplicates, "k=1&k=2" plus {k:9} gives
				// "k=9&k=2", because the second k no longer matches.
				String val = queryObj.remove(key);
				if (val != null) {
					sb.append(key).append('=').append(val);
				} else {
					sb.append(str);
				}
			}
		}
		// Keys that were not already in the query are appended in the order the caller inserted
		// them.
		for (Map.Entry<String, String> e : queryObj.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(e.getKey()).append('=').append(e.getValue());
		}
		// sb is never empty at this point, because queryAppend holds at least one entry.
		url = url + '?' + sb;
		return url;
	}

	/** 启动卡信息完善 */
	private void startCardConsummate() {
		// The page is opened by its implicit action, and the blocked response's message is passed
		// as noticeMsg. startUpdateUser and startUpdatePic follow the same pattern.
		Context context = responseEntity.getContext();
		Intent intent = new Intent();
		intent.setAction(UdbActionContants.ACTION_SECURITY_CARD_CONSUMMATE.val());
		intent.putExtra("noticeMsg", responseEntity.getMessage());
		context.startActivity(intent);
	}

	/** 启动完善信息 */
	private void startUpdateUser() {
		Context context = responseEntity.getContext();
		Intent intent = new Intent();
		intent.setAction(UdbActionContants.ACTION_SECURITY_UPDATE_USER.val());
		intent.putExtra("noticeMsg", responseEntity.getMessage());
		context.startActivity(intent);
	}

	/** 启动完善照片 */
	private void startUpdatePic() {
		Context context = responseEntity.getContext();
		Intent intent = new Intent();
		intent.setAction(UdbActionContants.ACTION_SECURITY_UPDATE_PIC.val());
		intent.putExtra("noticeMsg", responseEntity.getMessage());
		context.startActivity(intent);
	}

	/** 提交人脸识别结果 */
	public void submitFaceVerify() {

		// 认证参数
		ParamMap param = new ParamMap();

		// The type must already be set by a start*Face method, because getType is dereferenced
		// here.
		if (faceVerifyInfo != null) {
			int faceVerifyInfoType = faceVerifyInfo.getType().getCode();

			// 认证方式
			authType = SecurityVerifyTypeEnum.getValueForCode(faceVerifyInfoType);

			// Each face type sends its own keys. Types with no branch here, such as ALI_YUN_FACE,
			// submit an empty parameter map.
			if (faceVerifyInfoType == SecurityVerifyTypeEnum.YD_FACE.getCode()) {
				putIfNotEmpty(param, "bizId", faceVerifyInfo.getBizId());
				putIfNotEmpty(param, "zimId", faceVerifyInfo.getZimId());
			}
			else if (faceVerifyInfoType == SecurityVerifyTypeEnum.OC_FACE.getCode()) {
				putIfNotEmpty(param, "businessSerialNumber", faceVerifyInfo.getBusinessSerialNumber());
				putIfNotEmpty(param, "photoData", faceVerifyInfo.getCaptureImg());
				putIfNotEmpty(param, "idcardAuthData", faceVerifyInfo.getIdcardAuthData());
			}
			else if (faceVerifyInfoType == SecurityVerifyTypeEnum.YC_FACE.getCode()) {
				putIfNotEmpty(param, "captureImg", faceVerifyInfo.getCaptureImg());
				putIfNotEmpty(param, "certImg", faceVerifyInfo.getCertImg());
			}
			// 阿里云认证 V2
			else if (faceVerifyInfoType == SecurityVerifyTypeEnum.ALI_YUN_FACE_V2.getCode()) {
				// The token stored by fetchFaceToken is sent under the key certifyId.
				putIfNotEmpty(param, "certifyId", faceVerifyInfo.getToken());
			}

		}

		// 提交认证
		String authData = param.toString();
		// The progress indicator is posted before the network call; submitVerify's callbacks post
		// FinishActivityEvent when the call ends.
		EventBus.getDefault().post(new ShowBusinessProgressEvent());
		String safeUniqueCode = UdbUtils.getSafeUniqueCode(responseEntity.getParams());
		submitVerify(safeUniqueCode, authType, authData);
	}

	/**
	 * 提交微信人脸认证结果
	 */
	public void submitWechatFace(String authData) {
		FaceVerifyInfoRes faceVerifyInfo = this.faceVerifyInfo;
		SecurityVerifyTypeEnum verifyType = SecurityVerifyTypeEnum.XIE_HE_WECHAT_FACE;
		faceVerifyInfo.setType(verifyType);
		// When no blocked response is stored, only a success finish event is posted and nothing is
		// submitted.
		if (responseEntity == null) {
			EventBus.getDefault().post(new FinishActivityEvent(true, verifyType));
			return;
		}
		new ParamMap();
		EventBus.getDefault().post(new ShowBusinessProgressEvent());
		submitVerify(UdbUtils.getSafeUniqueCode(responseEntity.getParams()), verifyType.val(), authData);
	}

	/**
	 * Both null and "" are treated as absent, so the key is left out of the parameters.
	 */
	private void putIfNotEmpty(ParamMap param, String key, String value) {
		if (value != null && !"".equals(value)) {
			param.put(key, value);
		}
	}

	/**
	 * 提交认证
	 */
	private void submitVerify(String safeUniqueCode, final String authType, String authData) {

		// One event object is shared by both outcomes; only its status differs.
		final FaceStatusEvent faceStatusEvent = new FaceStatusEvent();

		// 调用安全认证接口
		UserSecurityRequest.requestFaceVerify(responseEntity.getContext(), safeUniqueCode, authType, authData,
				new IHttpRequestListener<FaceVerifyInfoRes>() {

					// On success the UI is finished first, then the original request is replayed
					// (which clears requesting), and only then is the status event posted.
					@Override
					public void onSuccess(FaceVerifyInfoRes response, List<FaceVerifyInfoRes> responseList,
							String message) {

						// 发出通知 更新界面
						EventBus.getDefault().post(new FinishActivityEvent(true, faceVerifyInfo.getType()));

						// 重发请求
						resubmitRequest();
						faceStatusEvent.setStatus(true);
						EventBus.getDefault().post(faceStatusEvent);
					}

					// On failure the requesting flag is cleared and the stored listener gets
					// onError before the status and finish events are posted.
					@Override
					public void onFail(String code, String message) {

						// 通知回调方认证失败
						instance.requesting = false;
						WellebexSecurityManager.getInstance().notifyFailure();
						faceStatusEvent.setStatus(false);
						EventBus.getDefault().post(faceStatusEvent);

						// 发出通知 更新界面
						EventBus.getDefault().post(new FinishActivityEvent(true, faceVerifyInfo.getType()));
					}
				});

	}

	/**
	 * 获取人脸认证token
	 * 
	 * @param aliAppCode
	 *            业务流程的阿里云token
	 */
	private void fetchFaceToken(String aliAppCode, final MetaInfoCallback callback) {
		// The token is kept in faceVerifyInfo so that submitFaceVerify can send it later. On a
		// null response or a failure, only a failed finish event is posted and the callback is not
		// called.
		String safeUniqueCode = UdbUtils.getSafeUniqueCode(responseEntity.getParams());
		UserSecurityRequest.submitFaceMetaInfo(responseEntity.getContext(), aliAppCode, safeUniqueCode,
				new IHttpRequestListener<FaceVerifyInfoRes>() {

					@Override
					public void onSuccess(FaceVerifyInfoRes response, List<FaceVerifyInfoRes> responseList,
							String message) {
						if (response != null) {
							faceVerifyInfo.setToken(response.getToken());
							if (callback != null) {
								callback.onSuccess(response.getToken());
							}
						} else {
							EventBus.getDefault().post(new FinishActivityEvent(false, faceVerifyInfo.getType()));
						}
					}

					@Override
					public void onFail(String code, String message) {
						EventBus.getDefault().post(new FinishActivityEvent(false, faceVerifyInfo.getType()));
					}
				});
	}

	/**
	 * 从服务端获取凭证
	 */
	private void fetchFaceCert(final TokenCallback callback) {
		// Unlike fetchFaceToken, this method reports both a null response and a failure through
		// callback.onFailed.
		String safeUniqueCode = UdbUtils.getSafeUniqueCode(responseEntity.getParams());
		UserSecurityRequest.getFaceVerifyInfo(responseEntity.getContext(), safeUniqueCode,
				new IHttpRequestListener<FaceVerifyInfoRes>() {

					@Override
					public void onSuccess(FaceVerifyInfoRes response, List<FaceVerifyInfoRes> responseList,
							String message) {
						if (response != null) {
							faceVerifyInfo.setToken(response.getToken());
							if (callback != null) {
								callback.onSuccess(response.getToken());
							}
						} else {
							if (callback != null) {
								callback.onFailed(
										responseEntity.getContext().getString(R.string.hs_app_system_security_data_empty));
							}
						}
					}

					@Override
					public void onFail(String code, String message) {
						if (callback != null) {
							callback.onFailed(message);
						}
					}
				});
	}

	/**
	 * 返回构建图形验证参数
	 */
	public String buildImageAuthInfo() {
		// Returns null only when both values are empty. Both fields are cleared after building, so
		// a second call returns null until submitImageAuth runs again.
		if (TextUtils.isEmpty(this.imageToken) && TextUtils.isEmpty(this.sessionCode)) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		builder.append("{\"sessionCode\":\"");
		builder.append(this.sessionCode);
		builder.append("\",\"imageToken\":\"");
		builder.append(this.imageToken);
		builder.append("\"}");
		this.imageToken = null;
		this.sessionCode = null;
		return builder.toString();
	}

	/**
	 * 返回构建滑块验证参数
	 */
	public String buildSliderAuthInfo() {
		// Only a slider event marked successful produces header data.
		if (this.sliderVerifyEvent == null || !this.sliderVerifyEvent.isSuccess()) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		builder.append("{\"icToken\":\"");
		builder.append(this.sliderVerifyEvent.getToken());
		builder.append("\",\"icSessionId\":\"");
		builder.append(this.sliderVerifyEvent.getSessionId());
		builder.append("\",\"icSig\":\"");
		builder.append(this.sliderVerifyEvent.getSig());
		builder.append("\",\"userId\":\"");
		builder.append(WellebexUserManager.getInstance().getUserId());
		builder.append("\",\"icPlatform\":\"1\"}");
		String sliderAuthInfo = builder.toString();
		try {
			// The key is read from a string resource and passed through ShiftedStringDecoder
			// before AES-CBC encryption.
			String keyStr = responseEntity.getContext().getResources().getString(R.string.hs_signal_aes_key);
			String key = ShiftedStringDecoder.getInstance().decodeString(keyStr);
			AESEncryptor aesEncryptor = new AESEncryptor();
			byte[] encryptResult = aesEncryptor.encryptCbc(sliderAuthInfo, key);
			// Base64.DEFAULT inserts line breaks, which are stripped so the result fits on one
			// header line.
			sliderAuthInfo = Base64.encodeToString(encryptResult, Base64.DEFAULT);
			sliderAuthInfo = sliderAuthInfo.replaceAll("\\n", "");
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
		// Cleared after use, so the next call returns null until a new successful event is set.
		this.sliderVerifyEvent = null;
		return sliderAuthInfo;

	}

	/**
	 * 重新提交原始请求请求
	 */
	public void resubmitRequest() {
		// The flag is cleared before the null checks, so even a replay that does nothing unblocks
		// the next device-token init.
		instance.requesting = false;
		if (requestEntity == null) {
			return;
		}
		ResponseEntity responseEntity = this.responseEntity;
		if (responseEntity == null) {
			return;
		}
		CloudUtil.request(responseEntity.getUrl(), responseEntity.getParams(), requestEntity, responseEntity.getContext(),
				responseListener, errorListener);
	}

	/**
	 * 重新提交原始请求请求
	 * <p>
	 * 将用户真实姓名证件类型证件号放到请求参数里
	 * </p>
	 */
	public void resubmitWithIdCard(String realName, Integer idCardType, String idCardNo, boolean initUrl) {
		WellebexSecurityManager.instance.requesting = false;
		if (this.requestEntity == null) {
			return;
		}
		final ResponseEntity responseEntity = this.responseEntity;
		if (responseEntity == null) {
			return;
		}
		// The stored params must be a ParamMap. This edits the original map in place, so the
		// cleared code also applies to any later replay.
		@SuppressWarnings("unchecked")
		ParamMap params = (ParamMap) responseEntity.getParams();
		params.put(SAFE_UNIQUE_CODE_KEY, null);
		if (initUrl) {
			this.baseUrl = responseEntity.getUrl();
		}
		String url = baseUrl;
		try {
			Map<String, String> queryAppend = new LinkedHashMap<>();
			// realName must be non-null for URLEncoder, while the other two values fall back to
			// "". Example: base "h/p?a=1", name "AB C", type 1, number "X" gives
			// "h/p?a=1&realName=AB+C&idCardType=1&idCardNo=X".
			queryAppend.put("realName", URLEncoder.encode(realName, "utf-8"));
			queryAppend.put("idCardType", idCardType == null ? "" : String.valueOf(idCardType));
			queryAppend.put("idCardNo", idCardNo == null ? "" : idCardNo);
			url = appendQueryParams(baseUrl, queryAppend);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		CloudUtil.request(url, responseEntity.getParams(), this.requestEntity, responseEntity.getContext(),
				this.responseListener, this.errorListener);
	}

	/**
	 * 返回滑块验证信息
	 */
	public SliderVerifyEvent getSliderVerifyEvent() {
		return this.sliderVerifyEvent;
	}

	/**
	 * 开启人脸识别流程
	 * 
	 * @param request
	 *            原始请求
	 * @param response
	 *            原始请求结果
	 * @param listener
	 *            请求回调
	 */
	public void startFaceVerify(RequestEntity request, ResponseEntity response, IHttpResponseListener listener,
			AbstractSecurityState errorListener) {
		// Stores the blocked-request context, then opens the face page with no preset name.
		this.requestEntity = request;
		this.responseEntity = response;
		this.responseListener = listener;
		this.errorListener = errorListener;
		launchFaceVerifyActivity(null);
	}

	/**
	 * 启动完善照片流程
	 * 
	 */
	public void startUpdatePicFlow(RequestEntity request, ResponseEntity response, IHttpResponseListener listener,
			AbstractSecurityState errorListener) {
		this.requestEntity = request;
		this.responseEntity = response;
		this.responseListener = listener;
		this.errorListener = errorListener;
		this.startUpdatePic();
	}

	/**
	 * 启动卡信息完善流程
	 * 
	 */
	public void startCardConsummateFlow(RequestEntity request, ResponseEntity response, IHttpResponseListener listener,
			AbstractSecurityState errorListener) {
		this.requestEntity = request;
		this.responseEntity = response;
		this.responseListener = listener;
		this.errorListener = errorListener;
		this.startCardConsummate();
	}

	/**
	 * 启动安全验证界面
	 */
	public void launchVerifyActivity() {
		// The verify info is parsed from the blocked response's message and passed under the
		// entity's class name.
		Intent intent = new Intent();
		intent.setAction(UdbActionContants.ACTION_SECURITY_VERIFY.val());
		intent.putExtra(SecurityVerifyInfoEntity.class.getName(),
				UdbUtils.parseSecurityVerifyInfo(responseEntity.getMessage()));
		responseEntity.getContext().startActivity(intent);
	}

	/**
	 * 启动安全验证流程
	 * 
	 * @param request
	 *            原始请求
	 * @param response
	 *            原始请求结果
	 * @param listener
	 *            请求回调
	 */
	public void startVerifyFlow(RequestEntity request, ResponseEntity response, IHttpResponseListener listener,
			AbstractSecurityState errorListener) {
		this.requestEntity = request;
		this.responseEntity = response;
		this.responseListener = listener;
		this.errorListener = errorListener;
		launchVerifyActivity();
	}

	/**
	 * 设置滑块验证信息
	 */
	public void setSliderVerifyEvent(SliderVerifyEvent event) {
		this.sliderVerifyEvent = event;
	}

	/**
	 * 阿里云人脸验证 老版
	 */
	public void startAliYunFace() {
		// The old flow: the controller pulls its token through fetchFaceCert, and its result comes
		// back through faceCertCallback. Because ALI_YUN_FACE has no branch in submitFaceVerify,
		// the submitted auth data carries no fields.
		faceVerifyInfo.setType(SecurityVerifyTypeEnum.ALI_YUN_FACE);
		EventDispatcher.getInstance()
				.setListener(
						new RealIdentityFaceVerifyController(responseEntity.getContext(), callback -> fetchFaceCert(callback),
								AppManager.getInstance().getApplication()));
		// 启动流程
		EventDispatcher.getInstance().dispatch(faceCertCallback);
	}

	/**
	 * 阿里云人脸认证 V2
	 */
	public void startAliYunFaceV2() {

		// 设置人脸认证类型
		faceVerifyInfo.setType(SecurityVerifyTypeEnum.ALI_YUN_FACE_V2);

		// 阿里云人脸认证
		EventDispatcher.getInstance().setListener(new AlipayFaceVerifyController(responseEntity.getContext(),
				(providedToken, callback) -> fetchFaceToken(providedToken, callback),
				AppManager.getInstance().getApplication()));

		// 启动流程
		EventDispatcher.getInstance().dispatch(faceCertCallback);

	}

	/**
	 * The controller gets its random number, serial and grant code through requestFaceVerifyInfo.
	 * The captured image and ID-card auth data come back through
	 * faceCertCallback.onSuccess(FaceCertEntity).
	 */
	public void startOcFace(Activity context, String captureName, String certName, String validityDate) {

		// 设置人脸认证类型
		faceVerifyInfo.setType(SecurityVerifyTypeEnum.OC_FACE);

		// 启动人脸识别流程
		EventDispatcher.getInstance().setListener(new IdCardFaceVerifyController(context, captureName, certName,
				(faceAppId, idcardNo, realName, callback) -> requestFaceVerifyInfo(faceAppId, idcardNo, realName, callback)));

		EventDispatcher.getInstance().dispatch(faceCertCallback);
	}

	/**
	 * Shared result listener for every dispatched face flow. It branches on
	 * faceVerifyInfo.getType(), which each start method sets before dispatching.
	 */
	FaceVerifyListener faceCertCallback = new FaceVerifyListener() {

		@Override
		public void onFail(FaceCertEntity certEntity) {

			// 判断识别失败类别
			if (faceVerifyInfo.getType() != SecurityVerifyTypeEnum.YC_FACE
					&& faceVerifyInfo.getType() != SecurityVerifyTypeEnum.OC_FACE) {
				// 界面结束
				EventBus.getDefault().post(new FinishActivityEvent(false, faceVerifyInfo.getType()));

				// For types other than YC and OC, a failure still submits the current data, unless
				// the entity carries code 1003, in which case nothing is submitted.
				if (certEntity == null || certEntity.getCode() != 1003) {
					submitFaceVerify();
				}
			}
		}

		@Override
		public void onSuccess(FaceCertEntity certEntity) {
			// 发出通知 更新界面
			EventBus.getDefault().post(new FinishActivityEvent(true, faceVerifyInfo.getType()));

			// 调用远程校验
			faceVerifyInfo.setIdcardAuthData(certEntity.getIdcardAuthData());
			// For YC_FACE, the capture image arrives here, while certImg was already stored by
			// startYcFace.
			faceVerifyInfo.setCaptureImg(certEntity.getCaptureImg());
			submitFaceVerify();
		}

		// A success with no entity submits whatever faceVerifyInfo already holds, such as the V2
		// token.
		@Override
		public void onSuccess() {
			// 发出通知 更新界面
			EventBus.getDefault().post(new FinishActivityEvent(true, faceVerifyInfo.getType()));
			// 调用远程校验
			submitFaceVerify();
		}

	};

	/**
	 * 启动人脸识别界面功能
	 * 
	 * @param name
	 *            预设置姓名
	 */
	public void launchFaceVerifyActivity(String name) {

		// If a name is given, it is set on the parsed info, and an empty info object is created
		// when parsing returns null. With an empty name, the parsed result is passed unchanged,
		// even if it is null.
		Context context = responseEntity.getContext();
		Intent intent = new Intent();
		intent.setAction(UdbActionContants.ACTION_SECURITY_FACE_VERIFY.val());

		SecurityVerifyInfoEntity verifyInfo = UdbUtils.parseSecurityVerifyInfo(responseEntity.getMessage());

		if (!TextUtils.isEmpty(name)) {
			if (verifyInfo == null) {
				verifyInfo = new SecurityVerifyInfoEntity();
			}
			verifyInfo.setName(name);
		}

		intent.putExtra(SecurityVerifyInfoEntity.class.getName(), verifyInfo);

		context.startActivity(intent);
	}

	/**
	 * 异步提交图形验证
	 * 
	 */
	public void submitImageAuth(String sessionCode, String imageToken, boolean forceTrigger) {
		// The pair is always stored. Without forceTrigger, it waits for a later buildImageAuthInfo
		// call.
		this.sessionCode = sessionCode;
		this.imageToken = imageToken;
		if (forceTrigger && requestEntity != null && responseEntity != null) {
			try {
				// BaseActivity.showProgress is called through reflection on the response context.
				// Any failure, such as the context not being that activity type, is swallowed and
				// the request is sent anyway.
				Class<?> baseActivityClass = Class.forName("com.wellebex.base.activity.base.BaseActivity");
				baseActivityClass.getMethod("showProgress", Context.class)
						.invoke(responseEntity.getContext(), responseEntity.getContext());
			} catch (Exception e) {
			}
			// The header is put into the stored request's header map, and buildImageAuthInfo
			// clears the pair as it builds the value.
			Map<String, String> headers = requestEntity.getHeaders();
			headers.put("image_auth_info", buildImageAuthInfo());
			CloudUtil.request(responseEntity.getUrl(), responseEntity.getParams(), requestEntity,
					responseEntity.getContext(), responseListener, errorListener);
		}
	}

	/**
	 * 设置响应结果
	 * 
	 */
	public void setResponse(ResponseEntity response) {
		this.responseEntity = response;
	}

	/**
	 * 异步提交滑块验证
	 * 
	 */
	public void submitSliderAuth(SliderVerifyEvent event, boolean forceTrigger) {
		this.sliderVerifyEvent = event;
		if (forceTrigger && requestEntity != null && responseEntity != null) {
			try {
				Class<?> baseActivityClass = Class.forName("com.wellebex.base.activity.base.BaseActivity");
				baseActivityClass.getMethod("showProgress", Context.class)
						.invoke(responseEntity.getContext(), responseEntity.getContext());
			} catch (Exception e) {
			}
			Map<String, String> headers = requestEntity.getHeaders();
			// The slider data is carried in its own header and consumed by buildSliderAuthInfo in
			// the same way.
			headers.put("yidunSlide", buildSliderAuthInfo());
			CloudUtil.request(responseEntity.getUrl(), responseEntity.getParams(), requestEntity,
					responseEntity.getContext(), responseListener, errorListener);
		}
	}

	/**
	 * 调用WAuth身份认证，成功后提交认证结果
	 */
	public void startWAuth(Activity activity) throws JSONException {
		// The current time is read twice and joined, so a time of 1000 in both reads gives
		// "orgseq10001000"; the two reads can differ by a millisecond.
		bizSeq = "orgseq" + String.valueOf(System.currentTimeMillis()) + String.valueOf(System.currentTimeMillis());
		ParamMap authParam = new ParamMap();
		authParam.put("mode", "R02");
		authParam.put("expectData", "SLZJLX,ZJHM,XM");
		WParams params = new WParams(activity.getResources().getString(R.string.hs_wauth_orgid),
				activity.getResources().getString(R.string.hs_wauth_appid), bizSeq, 1, authParam.toString());
		new WAuthService(activity, params).getAuthResult(new OnCallBack() {
			@Override
			public void onResult(Result result) {
				// Only this exact result code counts as success. Any other code shows a toast, and
				// the stored listener is not notified.
				if ("C0000000".equals(result.getResultCode())) {
					idCardAuthData = result.getResultData().getIdCardAuthData();
					certPwdData = result.getResultData().getCertPwdData();
					verifyData = result.getResultData().getVerifyData();
					extrasData = result.getResultData().getExtrasData();
					ParamMap param = new ParamMap();
					authType = "GJWL_AUTH";
					param.put("certPwdData", certPwdData);
					param.put("bizSeq", bizSeq);
					param.put("idCardAuthData", idCardAuthData);
					param.put("verifyData", verifyData);
					param.put("extrasData", extrasData);
					String authData = param.toString();
					EventBus.getDefault().post(new ShowBusinessProgressEvent());
					// The stored response must still be present when WAuth returns, because its
					// params supply the safe unique code.
					submitVerify(UdbUtils.getSafeUniqueCode(responseEntity.getParams()), authType, authData);
				} else {
					ToastHelper.showToast(result.getResultDesc());
				}
			}
		});
	}

	/**
	 * 设置请求上下文
	 * 
	 */
	public void setRequestContext(RequestEntity request, ResponseEntity response, IHttpResponseListener listener,
			AbstractSecurityState errorListener) {
		// Stores the context without starting any screen, for flows that are launched elsewhere.
		this.requestEntity = request;
		this.responseEntity = response;
		this.responseListener = listener;
		this.errorListener = errorListener;
	}

	/**
	 * certImg is stored now, because only the capture image comes back in the result entity.
	 * CwLiveVerifier looks up its settings through fetchSystemParam.
	 */
	public void startYcFace(Activity context, final String certImg, String certName) {

		// 设置人脸认证类型
		faceVerifyInfo.setType(SecurityVerifyTypeEnum.YC_FACE);
		faceVerifyInfo.setCertImg(certImg);

		// 启动人脸识别流程
		EventDispatcher.getInstance()
				.setListener(new CwLiveVerifier(context, (paramKey, callback) -> fetchSystemParam(paramKey, callback)));
		EventDispatcher.getInstance().dispatch(faceCertCallback);

	}

	/**
	 * 实名认证弹窗
	 */
	public void showRealNameDialog(RequestEntity request, ResponseEntity response, IHttpResponseListener listener,
			AbstractSecurityState errorListener) {
		// 缓存原始请求
		this.requestEntity = request;
		// A separate ResponseEntity, carrying only the context and the fixed tip, drives the
		// dialog, so the stored response keeps its own message for later pages.
		this.responseEntity = response;
		this.responseListener = listener;
		this.errorListener = errorListener;

		// 弹出实名认证框
		String tips = "根据医院规定，需要账号完成实名认证后才能进行该操作，请进行实名认证。";
		ResponseEntity responseEntity = new ResponseEntity();
		responseEntity.setContext(response.getContext());
		responseEntity.setMessage(tips);
		UdbUtils.showConfirmDialogWithCallback(responseEntity, new IDialogOnClickListener() {
			@Override
			public void onConfirm() {
				// In this dialog, confirm reports failure to the caller and cancel opens the
				// profile page.
				notifyFailure();
			}

			@Override
			public void onCancel() {
				startUpdateUser();
			}
		});
	}

	/**
	 * 实名信息页保存成功后的姓名；页面关闭时据此重发原始请求
	 */
	public void setRealName(String realName) {
		this.realName = realName;
	}

	/**
	 * 实名信息页关闭：已保存姓名时重发原始请求，否则通知客户端失败
	 */
	public void onUpdateUserInfoFinish() {
		// realName is cleared before the replay, so a later close without a save reports failure
		// instead. With no listener stored, nothing happens.
		if (realName != null) {
			realName = null;
			resubmitRequest();
		} else if (responseListener != null) {
			notifyFailure();
		}
	}

	/**
	 * 通知客户端失败
	 * 
	 */
	public void notifyFailure() {
		// responseListener must be non-null; it receives the stored response.
		responseListener.onError(responseEntity);
	}

	/*-----------------------------------------------设备指纹-----------------------------------------------*/

	public void initDeviceToken() {
		// Passes nulls for everything, so the token is fetched but never submitted, and any stored
		// request context is wiped.
		initDeviceTokenClient(null, null, null, null);
	}

	/**
	 * 调用初始化设备指纹客户端
	 */
	public void initDeviceTokenClient(RequestEntity request, ResponseEntity response, IHttpResponseListener listener,
			AbstractSecurityState errorListener) {

		// 请求中不重新获取token
		if (WellebexSecurityManager.instance.requesting) {
			// Calls made while a fetch is in flight are ignored, together with their request
			// context. The flag is cleared by resubmitRequest, resubmitWithIdCard, a submitVerify
			// failure, or the null-response branch below.
			return;
		}

		// 标记请求中
		WellebexSecurityManager.instance.requesting = true;

		// 缓存原始请求
		this.requestEntity = request;
		this.responseEntity = response;
		this.responseListener = listener;
		this.errorListener = errorListener;

		// 取apdid
		Context context = response != null ? response.getContext() : AppManager.getInstance().getApplication();
		// The device name and key come from resources. When no response is given, the application
		// context is used.
		String devicename = context.getString(R.string.wellebex_yiduan_device_name);
		String devicekey = context.getString(R.string.wellebex_yiduan_device_key);
		DeviceTokenClient client = DeviceTokenClient.getInstance(context);
		client.initToken(devicename, devicekey, new DeviceTokenClient.InitResultListener() {
			@Override
			public void a(String token, int code) {
				// With no blocked request, the token is dropped and the flag is cleared here.
				if (response == null) {
					WellebexSecurityManager.instance.requesting = false;
					return;
				}
				// The flag stays set until submitVerify either replays the request or reports
				// failure.
				sendDeviceToken(token, code);
			}
		});
	}

}

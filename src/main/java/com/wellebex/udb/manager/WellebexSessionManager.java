/*
 * Turns a server response into a numeric session status and then reacts to that status for the
 * network layer. checkSessionState returns 0 for success and for any error code it does not map,
 * broadcasting a toast or showing a dialog for some codes along the way. handleSessionError takes
 * the status and reissues the request, restarts device or token registration, opens the login or
 * authentication screen, or hands the request, listener and security state to the verify and
 * security managers. Its result is true for most branches that reissue or hand on the request, but
 * the 4105 and 4106 verify branches return false.
 */
package com.wellebex.udb.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.net.factory.base.AbstractSecurityState;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.listener.IHttpResponseListener;
import com.wellebex.net.manager.SessionManager;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.udb.R;
import com.wellebex.udb.request.UserRequest;
import com.wellebex.udb.util.UdbUtils;

import java.util.List;

public class WellebexSessionManager extends SessionManager {

	private static final String TAG = "WellebexSessionManager";

	/**
	 * Opens the app's own authentication screen through an action built from the package name plus
	 * a resource suffix, with the caller's error code in the "kind" extra. setFlags replaces any
	 * flags before NEW_TASK is added. NEW_TASK is always set because the response context need not
	 * be an Activity. A failure to start, such as no matching activity, is swallowed.
	 */
	private void startAuthenticationActivity(Context context, String isAuth) {
		try {
			String action = context.getPackageName() + context.getString(R.string.wellebex_app_authentication_activity_action);
			Intent authenticationActivityIntent = new Intent(action);
			authenticationActivityIntent.putExtra("kind", isAuth);
			authenticationActivityIntent.setPackage(context.getPackageName());
			authenticationActivityIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			authenticationActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(authenticationActivityIntent);
		} catch (Exception e) {
			String msg = e.getMessage();
		}
	}

	/**
	 * 唤起登陆界面
	 *
	 * @param context
	 */
	private void startLoginActivity(Context context) {
		// Adds NEW_TASK only for a non-Activity context, since Android requires it to start an
		// activity from outside an Activity. setPackage keeps the action inside this app, and
		// start failures are swallowed.
		try {
			String action = context.getPackageName() + context.getString(R.string.wellebex_app_login_activity_action);
			Intent loginActivityIntent = new Intent(action);
			loginActivityIntent.setPackage(context.getPackageName());
			loginActivityIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			if (context instanceof Activity) {
			} else {
				loginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(loginActivityIntent);
		} catch (Exception e) {
			String msg = e.getMessage();
		}
	}

	@Override
	public int checkSessionState(ResponseEntity responseEntity) {
		// A successful response still broadcasts its message as a toast before reporting the
		// normal state.
		if (responseEntity.getResponseStatus() == ResponseEntity.ResponseStatus.RES_SUCCESS) {
			UdbUtils.sendToastBroadcast(responseEntity.getContext(), responseEntity.getMessage());
			return 0; // session 处于正常状态
		}
		String eCode = responseEntity.getErrorCode();
		// Codes other than "-1" that are shorter than four characters also end as 0 below, without
		// any toast; for example "-2" fails the outer test and returns 0.
		if (eCode == null || "0".equals(eCode)) {
			return 0; // session 处于正常状态
		} else if ("-1".equals(eCode) || eCode.length() >= 4) {

			// 一级errorCode ，需要后台中断处理
			if ("-1".equals(eCode) || "-2".equals(eCode) || eCode.length() == 4 || eCode.startsWith("4") || eCode.startsWith("60") || eCode.equals("611011111100013")) {
				// 根据isInterceptMsg字段来判断 是否需要中断toast
				if (responseEntity.getParams() == null || !responseEntity.getParams().has("isInterceptMsg") || !responseEntity.getParams().optBoolean("isInterceptMsg")) {
					// Reached only when params lack a true isInterceptMsg. Codes starting with
					// "601" get a dialog and every other qualifying code a toast. For example,
					// "600010000100010" starts with "60" but not "601", so it toasts and then maps
					// to 4101.
					if(eCode.startsWith("601")){
						UdbUtils.showResponseDialog(responseEntity);
					}else{
						UdbUtils.sendToastBroadcast(responseEntity.getContext(), responseEntity.getMessage());
					}
				}
			}

			// 将错误码映射为会话状态
			if ("600010000100010".equals(eCode)) {
				// The message step above runs before this mapping, so one code may both show a
				// message and return a status, and codes matching none of these return 0. For
				// example, "610010000100017" meets no message rule and maps silently to 4104.
				return 4101;
			} else if ("610010000100003".equals(eCode)
					|| "610010000100004".equals(eCode)
					|| "610010000100007".equals(eCode)) {
				return 4102;
			} else if ("610010000100009".equals(eCode)
					|| "610010000100021".equals(eCode)
					|| "610010000100024".equals(eCode)
					|| "610010000100025".equals(eCode)
					|| "610010000100028".equals(eCode)
					|| "610010000100033".equals(eCode)
					|| "610010000100034".equals(eCode)) {
				return 4103;
			} else if ("610010000100017".equals(eCode)) {
				return 4104;
			} else if ("600010000100035".equals(eCode)) {
				return 4105;
			} else if ("600010000100036".equals(eCode)) {
				return 4106;
			} else if ("610060000000004".equals(eCode)
					|| "610100000000001".equals(eCode)
					|| "600010000100040".equals(eCode)) {
				return 4112;
			} else if ("600010000100042".equals(eCode) || "600010000100045".equals(eCode)) {
				return 4116;
			} else if ("610010000400044".equals(eCode)) {
				return 4118;
			} else if ("600390030001001".equals(eCode)
					|| "610390030001002".equals(eCode)
					|| "600390030001003".equals(eCode)
					|| "600390030001004".equals(eCode)) {
				return 4107;
			} else if ("610011111100002".equals(eCode)) {
				return 4108;
			} else if ("610011111100008".equals(eCode)
					|| "610011111100016".equals(eCode)
					|| "610011111100021".equals(eCode)
					|| "610011111100019".equals(eCode)
					|| "610011111100018".equals(eCode)) {
				return 4109;
			} else if ("611011111100012".equals(eCode)) {
				return 4110;
			} else if ("610011111100003".equals(eCode) || "611011111100011".equals(eCode)) {
				return 4111;
			} else if ("610011111100014".equals(eCode)) {
				return 4113;
			} else if ("610011111100015".equals(eCode)) {
				return 4114;
			} else if ("610011111100020".equals(eCode)) {
				return 4115;
			} else if ("610040050999999".equals(eCode)) {
				return 4117;
			}
		}
		return 0; // session 处于正常状态
	}

	@Override
	public boolean handleSessionError(ResponseEntity responseEntity, final IHttpResponseListener httpListener, final RequestEntity requestEntity,
									  AbstractSecurityState securityState, int status) {
		boolean ret = false;
		// Each case matches a status from checkSessionState; 4113, and any status not listed,
		// falls to default and returns false without action.
		switch (status) {
			case 4101: // 需要重新登陆
				ParamMap params = (ParamMap) responseEntity.getParams();
				// The request is resent only when it was flagged isAppNativeBegin. First the local
				// logout runs and the access_token header is dropped, so the same url, params and
				// listener go out again without that token. Otherwise the login screen opens and
				// nothing is resent.
				if (params != null && params.has("isAppNativeBegin") && params.optBoolean("isAppNativeBegin")) {
					WellebexUserManager.logout();
					if (requestEntity.getHeaders() != null) {
						requestEntity.getHeaders().remove("access_token");
					}
					CloudUtil.request(responseEntity.getUrl(), responseEntity.getParams(), requestEntity, responseEntity.getContext(), httpListener, securityState);
					ret = true;
				} else {
					//用户未登录，唤起登陆页
					startLoginActivity(responseEntity.getContext());
					WellebexUserManager.logout();
				}
				break;
			case 4102: // 需要重新初始化设备
				// The registered flag is cleared before requestWithEquipment so that call sees the
				// device as unregistered; 4104 does the same with the token flag.
				WellebexUserManager.setEquipmentRegistered(false);
				WellebexUserManager.requestWithEquipment(requestEntity, responseEntity, httpListener, securityState);
				ret = true;
				break;
			case 4103:
				//用户未登录，唤起登陆页
				ParamMap params1 = (ParamMap) responseEntity.getParams();
				if (params1 != null && params1.has("isAppNativeBegin") && params1.optBoolean("isAppNativeBegin")) {

				} else {
					startLoginActivity(responseEntity.getContext());
				}
				// Local logout happens in both branches; only requests not flagged
				// isAppNativeBegin also open the login screen.
				WellebexUserManager.logout();
				break;
			case 4104:
				WellebexUserManager.setTokenRegistered(false);
				WellebexUserManager.requestWithAccessToken(requestEntity, responseEntity, httpListener, securityState);
				ret = true;
				break;
			case 4105:
				// The string tag passed to startVerifyActivity is the only difference between the
				// verify cases; 4105 and 4106 return false while 4112, 4116 and 4118 return true.
				WellebexImageVerifyManager.getInstance().startVerifyActivity(requestEntity, responseEntity, httpListener, securityState, "VerifyErrorValCommon");
				break;
			case 4106:
				WellebexImageVerifyManager.getInstance().startVerifyActivity(requestEntity, responseEntity, httpListener, securityState, "VerifyErrorValLogin");
				break;
			case 4107: // 需添加设备
				// The authentication screen opens only when the boolean resource switch is on,
				// with the raw error code passed as its kind; the status is reported as unhandled
				// either way.
				if(responseEntity.getContext().getResources().getBoolean(R.bool.wellebex_app_authentication_switch)){
					startAuthenticationActivity(responseEntity.getContext(), responseEntity.getErrorCode());
				}
				break;
			case 4108:
				WellebexSecurityManager.getInstance().initDeviceTokenClient(requestEntity, responseEntity, httpListener, securityState);
				ret = true;
				break;
			case 4109:
				WellebexSecurityManager.getInstance().startUpdatePicFlow(requestEntity, responseEntity, httpListener, securityState);
				ret = true;
				break;
			case 4110:
				WellebexSecurityManager.getInstance().showRealNameDialog(requestEntity, responseEntity, httpListener, securityState);
				ret = true;
				break;
			case 4111:
				WellebexSecurityManager.getInstance().startVerifyFlow(requestEntity, responseEntity, httpListener, securityState);
				ret = true;
				break;
			case 4112:
				WellebexImageVerifyManager.getInstance().startVerifyActivity(requestEntity, responseEntity, httpListener, securityState, "VerifyErrorValBiz");
				ret = true;
				break;
			case 4114:
				WellebexSecurityManager.getInstance().startFaceVerify(requestEntity, responseEntity, httpListener, securityState);
				ret = true;
				break;
			case 4115:
				WellebexSecurityManager.getInstance().startCardConsummateFlow(requestEntity, responseEntity, httpListener, securityState);
				ret = true;
				break;
			case 4116:
				WellebexImageVerifyManager.getInstance().startVerifyActivity(requestEntity, responseEntity, httpListener, securityState, "VerifyErrorValNEW");
				ret = true;
				break;
			case 4117:
				// The server logout is asynchronous, so this case returns false at once. Both
				// callbacks open the login screen and clear local login state, whether or not the
				// server call succeeded.
				UserRequest.logout(responseEntity.getContext(), new IHttpRequestListener<Boolean>() {
					@Override
					public void onSuccess(Boolean result, List<Boolean> resultList, String paramsJson) {
						startLoginActivity(responseEntity.getContext());
						WellebexUserManager.logout();
					}

					@Override
					public void onFail(String eCode, String msg) {
						//服务端掉接口失败也要调本地的退出登录，本地退出是清掉token。否则会导致下次登录还是这个性质的token
						startLoginActivity(responseEntity.getContext());
						WellebexUserManager.logout();
					}
				});
				break;
			case 4118:
				WellebexImageVerifyManager.getInstance().startVerifyActivity(requestEntity, responseEntity, httpListener, securityState, "VerifyErrorVal91");
				ret = true;
				break;
			default:
				break;
		}
		return ret;
	}
}

/*
 * Static helpers for three server calls. requestSharing asks the med-cloud service for an invite
 * barcode and opens the sharing screen with the response. getAppConfig fetches the hospital key
 * configuration, DES-decrypting it when flagged, and stores its desKey in preferences.
 * sendExceptionToServer posts an error report to the monitor service and is the failure path of
 * getAppConfig. Hosts and ports come from AppConfig.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.AppConfigData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.leftmenu.FriendsActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonApiUpsendUtils {
	public static void requestSharing(final HsBaseActivity context){
		try {
			JSONObject params = new JSONObject();
			// A missing user id is sent as a single space rather than left out.
			if(UserManager.getUserId(context)!=null){
				params.put("usId", UserManager.getUserId(context));
			}
			else{
				params.put("usId", " ");
			}
			params.put("hosId", AppConfig.getHospitalID(context));
			params.put("os", "Android");
			params.put("versionType", "0");

			com.android.pc.utilsplus.CloudUtils.sendGetRequest("http://" + AppConfig.getHost(context) + ":" + AppConfig.getPort(context) + "/med-cloud/inviteFriend/barcode", params,false, context, new JsonResultHandler() {
				@InjectHttpOk
				private void success(ResponseEntity entity) {
					System.out.println(entity);
					// There are two failure levels: a failed entity shows its own message, while a
					// successful entity whose result flag is false shows a fixed error text.
					if(entity.isSuccessResult()){
						try {
							JSONObject json = entity.getResponse();
							boolean bRet = JsonUtils.getBoolean(json, "result", false);
							if(bRet&&json!=null){
								// appId is added to the response before the whole object is passed
								// to FriendsActivity as a JSON string.
								json.put("appId", "YOUR_WECHAT_APP_ID");//公众号id
								context.openActivity(context.makeStyle(FriendsActivity.class, 1, "分享到", "back", "返回", null, null), json.toString());
							}
							else{
								MessageUtils.showMessage(context, "获取邀请二维码失败！");							
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						MessageUtils.showMessage(context, entity.getMessage());
					}
				}
				@InjectHttpErr
				private void fail(ResponseEntity entity){	
					MessageUtils.showMessage(context, entity.getMessage());		
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String  getAppConfig(final Context mParent) {
		JSONObject urlParam = new JSONObject();
		// The URL is built once so that the failure paths can include it in the error report.
		final String reqUrl=UrlConfig.getNewRequestUrl(mParent, RequestConstants.REQUEST_HOS_GETKEY, urlParam);
		try {
			com.android.pc.utilsplus.CloudUtils.sendGetRequest(reqUrl, false, mParent, new JsonResultHandler() {
				@InjectHttpOk
				private void success(ResponseEntity entity) {
					if (entity.isSuccessResult()) {
						String rtnObj = JsonUtils.getStr(entity.getResponse(),"rtnObj");
						boolean encStatus=JsonUtils.getBoolean(entity.getResponse(), "encStatus");
						// An empty rtnObj leaves the stored key unchanged.
						if(!TextUtils.isEmpty(rtnObj)){
							String keyConfig;
							// When encStatus is true, the payload is DES-decrypted with a fixed
							// key before parsing; otherwise it is used as plain JSON.
							if(encStatus){
								keyConfig=HsMedDes.decDes(rtnObj, "YOUR_DES_KEY");
							}
							else{
								keyConfig=rtnObj;
							}
							try {
								JSONObject jsonObject=new JSONObject(keyConfig);
								AppConfigData data2=new AppConfigData(jsonObject);
								// Only desKey is kept, under AppKeyInterface.KEYVALUE.
								PreferUtils.setPrefString(mParent, AppKeyInterface.KEYVALUE, data2.desKey);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					} else {
						MessageUtils.showMessage(mParent,entity.getMessage());		
					}
				}

				@InjectHttpErr
				private void fail(ResponseEntity entity){	
					MessageUtils.showMessage(mParent, mParent.getResources().getString(R.string.request_fail));
					// A request failure both tells the user and reports the URL to the monitor
					// service.
					sendExceptionToServer(mParent,reqUrl,mParent.getResources().getString(R.string.request_fail));
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			sendExceptionToServer(mParent,reqUrl,e.getMessage());
		}
		 // Returns what KEYVALUE holds at this point, or "" if it was never set; the handler's
		 // write appears here only if the handler has already run.
		 return PreferUtils.getPrefString(mParent, AppKeyInterface.KEYVALUE,"");
	}
	
	public static void sendExceptionToServer(Context mThis,String reqUrl,String errorMessage) {
		// The monitor path sits on the same host and port as the app's other requests.
		String errorUrl="http://" + AppConfig.getHost(mThis) + ":" + AppConfig.getPort(mThis) + "/med-monitor/excp/v1/appExcp/add";
		JSONObject jsonObject=new JSONObject();
		try {
			jsonObject.put("terminalType", AppConfig.getTerminal(mThis));
			jsonObject.put("appIType", "");
			jsonObject.put("appITypeV", "");
			jsonObject.put("appITypeUrl", reqUrl);
			jsonObject.put("hosId", AppConfig.getHospitalID(mThis));
			jsonObject.put("usId", UserManager.getUserId(mThis));
			jsonObject.put("excpMsg", errorMessage);
			jsonObject.put("remark", "");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		com.android.pc.utilsplus.CloudUtils.sendPostRequest(errorUrl, jsonObject, true, mThis, new JsonResultHandler() {
			@InjectHttpOk
			private void success(ResponseEntity entity) {
				System.out.println(entity);
				// The result is read and discarded, and the empty fail handler means reporting
				// errors are never shown to the user.
				entity.isSuccessResult();
			}
			@InjectHttpErr
			private void fail(ResponseEntity entity) {				
			}
		});
	}
	
}

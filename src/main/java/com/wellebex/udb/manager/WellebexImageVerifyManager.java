/*
 * Keeps one shared record of the last blocked request, its response, listener and security
 * factory, so that a verification screen can later resume the call. startVerifyActivity stores all
 * four. When the response's context is an Activity, it also builds an intent whose action is the
 * package name joined to a string resource, fills extras from the response data according to the
 * verification type, and starts that screen. Afterwards retryRequest resends the stored request
 * through CloudUtil, or notifyListener passes the stored response straight to the listener.
 */
package com.wellebex.udb.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.net.factory.base.AbstractSecurityState;
import com.wellebex.net.listener.IHttpResponseListener;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.udb.R;
import com.wellebex.udb.entity.ImageVerifyInfoEntity;

import org.json.JSONException;

/**
 * 图形验证码管理类
 */
public class WellebexImageVerifyManager {
	/**
	 * These fields are overwritten on each startVerifyActivity call, so only the most recent
	 * blocked request can be retried or notified.
	 */
	private RequestEntity requestEntity;
	private ResponseEntity responseEntity;
	private IHttpResponseListener listener;
	private AbstractSecurityState netFactory;
	
	private WellebexImageVerifyManager() {}
	private static WellebexImageVerifyManager instance = null;
	
	public static WellebexImageVerifyManager getInstance() {
		if(instance == null){
			synchronized (WellebexImageVerifyManager.class) {
				// The second null check inside the lock stops two threads that both passed the
				// first check from each creating an instance.
				if(instance == null){
					instance = new WellebexImageVerifyManager();
				}
			}
		}
		return instance;
	}
	
	// 通知监听器去回调
	public void notifyListener() {
		if(responseEntity == null){
			return;
		}
		// The listener is stored together with responseEntity, so it is set whenever this line is
		// reached.
		listener.onSuccess(responseEntity);
	}

	// 重新请求
	public void retryRequest() {
		if(requestEntity == null || responseEntity == null){
			return;
		}
		
		// The URL, params and context for the replay come from the stored response, not from the
		// request entity.
		CloudUtil.request(responseEntity.getUrl(), responseEntity.getParams(), requestEntity, responseEntity.getContext(), listener, netFactory);
	}
	
	// 返回ResponseEntity
	public ResponseEntity getResponseEntity(){
		return responseEntity;
	}
	
	// 图形验证码使用的,外部调用,启动验证页面
	public void startVerifyActivity(RequestEntity model, ResponseEntity responseEntity, IHttpResponseListener listener, AbstractSecurityState netFactory,String avtivityType) {
		this.requestEntity = model;
		this.responseEntity = responseEntity;
		this.listener = listener;
		this.netFactory = netFactory;
		
		Context mContext = this.responseEntity.getContext();
		
		//generate activity action
		String androidAction = mContext.getPackageName() + mContext.getString(R.string.wellebex_app_verify_activity_action);
		Intent mIntent = new Intent(androidAction);
		// If the context is not an Activity, the fields are still stored but no screen is started.
		if (mContext instanceof Activity) {
			if("VerifyErrorValNEW".equals(avtivityType)){
				//新验证码
				try {
					ParamMap mParamMap = new ParamMap(String.valueOf(responseEntity.getData()));
					//取出bizToken
					String bizToken = mParamMap.getString("bizToken");
					//取出新验证码验证的链接地址
					String link = mParamMap.optString("link");
					mIntent.putExtra("VerifyErrorBizToken", bizToken);
					mIntent.putExtra("VerifyErrorLink", link);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if("VerifyErrorVal91".equals(avtivityType)){
				//91错误码
				try {
					ParamMap mParamMap = new ParamMap(String.valueOf(responseEntity.getData()));
					//取出bizToken
					String bizToken = mParamMap.optString("bizToken");
					mIntent.putExtra("VerifyErrorBizToken", bizToken);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				//原图形验证码
				String url = null;
				ImageVerifyInfoEntity entity = null;
				try {
					//get intercept url for page
					ParamMap mParamMap = new ParamMap(String.valueOf(responseEntity.getData()));
					url = mParamMap.getString("interceptUrl");
					//parse to entity
					entity = JSON.parseObject((String)responseEntity.getData(), ImageVerifyInfoEntity.class);
				} catch (Exception e) {
					entity = null;
				}
				//set params
				mIntent.putExtra("VerifyErrorKeyUrl", url);
				mIntent.putExtra("VerifySliderUrl", WellebexUserManager.getInstance().getExtra());
				mIntent.putExtra("sessionCode", null != entity ? entity.getSessionCode() : null);
			}
			// Restricting the intent to this app's package makes the action resolve only to its
			// own activity.
			mIntent.setPackage(mContext.getPackageName());
			//set type
			mIntent.putExtra("VerifyErrorKeyType", avtivityType);
			//bring an existing verify activity to the front
			mIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			mContext.startActivity(mIntent);
		}
		
	}
	
}

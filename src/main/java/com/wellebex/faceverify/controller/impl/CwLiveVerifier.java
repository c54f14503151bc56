/*
 * Runs a face liveness check through the cn.lansatec library and reports the outcome to a
 * FaceVerifyListener. visit stores the listener and calls initSettings, which loads both license
 * strings from resources and asks the LiveSdkClient for a grant code. When grantCodeCallback gets
 * that code, it starts liveness with it, falling back to the resource license when the code is
 * empty. startLiveWithLicense builds a CwLiveConfig and launches LiveStartActivity, and the SDK's
 * FrontDetectCallback sends each pass or fail through notifyResult. The callback field is null
 * until visit runs, so any result that arrives before then throws NullPointerException.
 */
package com.wellebex.faceverify.controller.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.lansatec.libproject.Builder;
import cn.lansatec.libproject.LiveStartActivity;
import cn.lansatec.libproject.callback.FrontDetectCallback;
import cn.lansatec.libproject.callback.ResultPageCallback;
import cn.lansatec.libproject.code.CwLiveCode;
import cn.lansatec.libproject.config.CwLiveConfig;
import cn.lansatec.libproject.entity.ErrorInfo;
import cn.lansatec.libproject.entity.LiveInfo;
import cn.lansatec.util.FileUtil;
import cn.lansatec.util.TimeUtil;
import cn.lansatec.util.Util;

import com.wellebex.faceverify.R;
import com.wellebex.faceverify.entity.FaceCertEntity;
import com.wellebex.faceverify.utils.FaceVerifyLogger;

import faceverify.callback.ModelVisitor;

import facecallback.FaceVerifyListener;
import facecallback.GrantCodeCallback;
import facecallback.LiveSdkClient;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 
 * 云从智能活体检测管理器
 *
 */
public class CwLiveVerifier implements ModelVisitor {
	
	/**
	 * Client used only to request the grant code. The reply arrives asynchronously through
	 * grantCodeCallback.
	 */
	private LiveSdkClient mSdkClient;
    protected Activity activity;

    protected FaceVerifyListener callback;
	private String license;
	/**
	 * Package license passed to CwLiveConfig. It is loaded by initSettings, and again by
	 * startLiveWithLicense when that method receives an empty license.
	 */
	private String packageLicense;
	private String sdkLicenseCache;
	/**
	 * Log text kept across calls: each call to FaceVerifyLogger.saveLog takes the previous value
	 * and the result is stored back here.
	 */
	private String initMessage;
	private ArrayList<Integer> actionList;


	private String pendingToken;

	
	
	public CwLiveVerifier(Activity aActivity, LiveSdkClient aSdkClient){
		this.activity = aActivity;
		this.mSdkClient = aSdkClient;
		
	}


	private SimpleDateFormat timeFormat = new SimpleDateFormat("yyMMddHHmmss");
	private GrantCodeCallback grantCodeCallback = new GrantCodeCallback() {
		@Override
		public void onSuccess(String s) {
			// 临时授权码返回后，再设置sdk内部授权码进行活体检测
			new StringBuilder().append("yc license = ").append(s);

			// An empty or null grant code falls back to the license string in resources, so
			// liveness still starts with some license.
			license = TextUtils.isEmpty(s) ? activity.getString(R.string.hs_face_yc_setting_license) : s;
			startLiveWithLicense(activity,license);
		}

		@Override
		public void onFail(String s) {
			// Grant-code failures are reported with code 0, the SDK's message, not certified, and
			// both retry and dialog set to true.
			notifyResult(Boolean.FALSE, new FaceCertEntity(0, s, false, true, true));
		}
	};

	/**
	 * Maps an SDK error code to a failure entity whose message repeats the case comment. Any code
	 * not listed returns null, so a caller must check the result before use.
	 */
	private FaceCertEntity buildCertEntity(int codeByType){
		FaceCertEntity certEntity = null;
		switch (codeByType) {
			case 700:// 没有检测到人脸
				certEntity = new FaceCertEntity(codeByType,"没有检测到人脸",false,true,true);
				break;
			case 701:// 检测到多个人
				certEntity = new FaceCertEntity(codeByType,"检测到多个人",false,true,true);
				break;
			case 702:// 检测到换人
				certEntity = new FaceCertEntity(codeByType,"检测到换人",false,true,true);
				break;
			case 703:// 检测超时
				certEntity = new FaceCertEntity(codeByType,"检测超时",false,true,true);
				break;
			case 704:// 检测到黑白图片攻击
				certEntity = new FaceCertEntity(codeByType,"检测到黑白图片攻击",false,true,true);
				break;
			case 720:// 授权码不正确
				certEntity = new FaceCertEntity(codeByType,"授权码不正确",false,true,true);
				break;
			case 75003801:// 加载模型失败
				certEntity = new FaceCertEntity(codeByType,"加载模型失败",false,true,true);
				break;
			case 75003902:// 前端检测到hack攻击
				certEntity = new FaceCertEntity(codeByType,"前端检测到hack攻击",false,true,true);
				break;
			case 75003901:// 活体检测过程中锁屏或者退出后台
				certEntity = new FaceCertEntity(codeByType,"活体检测过程中锁屏或者退出后台",false,true,true);
				break;
			case 75003903:// SDK版本过低
				certEntity = new FaceCertEntity(codeByType,"SDK版本过低",false,true,true);
				break;
			case 75003904:// 缺少Camera权限
				certEntity = new FaceCertEntity(codeByType,"缺少Camera权限",false,true,true);
				break;
			case 75003905:// 缺少写入权限
				certEntity = new FaceCertEntity(codeByType,"缺少写入权限",false,true,true);
				break;
			case 75003906:// 打开相机失败
				certEntity = new FaceCertEntity(codeByType,"打开相机失败",false,true,true);
				break;
			case 75003907:// 存储空间不足
				certEntity = new FaceCertEntity(codeByType,"存储空间不足",false,true,true);
				break;
			case 75003908:// 当前架构不支持。
				certEntity = new FaceCertEntity(codeByType,"当前架构不支持",false,true,true);
				break;
			default:
				break;
		}
		return certEntity;
	}
	
    /**
     * 初始化授权码设置，并申请临时授权码
     */
    private void initSettings() {
		// The timestamp is epoch milliseconds, for example 1700000000000 followed by the message
		// text.
		initMessage = FaceVerifyLogger.saveLog(activity, initMessage, System.currentTimeMillis() + "：初始化设置！");
		license = activity.getString(R.string.hs_face_yc_setting_license);
		packageLicense = activity.getString(R.string.hs_face_yc_package_license);
		// Licenses must be set before the grant request, because the callback may fall back to
		// license.
		requestGrantCode();
	}
    
    /**
     * Saves the capture's images and data under <package file
     * dir>/Lansatec/SaveImage/人脸安全核验/<TimeUtil.getNowString()>, so each capture goes into its own
     * folder named by the current time.
     */
    private void saveCaptures(final LiveInfo liveInfo) {
    	String eFile = Util.getPackageFileBaseDir(activity) + File.separator + "Lansatec" + File.separator + "SaveImage" + File.separator + "人脸安全核验" + File.separator + TimeUtil.getNowString();
    	
    	File efile = new File(eFile);
    	// The Toast is posted through runOnUiThread so it can be shown even when this runs off the
    	// main thread. The method returns without writing anything.
    	if (!efile.exists()) {
    		if (!efile.mkdirs()) {
    			// 创建失败
    			activity.runOnUiThread(new Runnable() {
    				
    				@Override
    				public void run() {
    					Toast.makeText(activity, "创建文件夹失败，取消存图", Toast.LENGTH_SHORT).show();
    				}
    			});
    			return;
    		}
    	}
    	
    	FileUtil.writeByteArrayToFile(liveInfo.getBestFace(), eFile + File.separator + "bestface.jpg");
    	FileUtil.writeByteArrayToFile(liveInfo.getClipedBestFace(), eFile + File.separator + "clipface.jpg");
    	HashMap<Integer, byte[]> liveDataMap = liveInfo.getLiveDataMap();
    	if (liveDataMap != null && !liveDataMap.isEmpty()) {
    		Set<Map.Entry<Integer, byte[]>> entrySet = liveDataMap.entrySet();
    		// Each live frame is named by its map key. For example, key 3 is written as
    		// capture_3.jpg.
    		for (Map.Entry<Integer, byte[]> entry : entrySet) {
    			FileUtil.writeByteArrayToFile(entry.getValue(), eFile + File.separator + "capture_" + entry.getKey() + ".jpg");
    		}
    	}
    	
    	if (liveInfo.getWatermaskBestface() != null) {
    		FileUtil.writeByteArrayToFile(liveInfo.getWatermaskBestface(), eFile + File.separator + "watermask.jpg");
    	}
    	
    	// The optional outputs are written only when present, so a folder may hold just
    	// bestface.jpg and clipface.jpg plus the frames.
    	if (liveInfo.getScreenCaptureData() != null) {
    		FileUtil.writeByteArrayToFile(liveInfo.getScreenCaptureData(), eFile + File.separator + "screencapture.jpg");
    	}
    	
    	if (liveInfo.getVideoData() != null) {
    		FileUtil.writeByteArrayToFile(liveInfo.getVideoData(), eFile + File.separator + "video.mp4");
    	}
    	
    	if (!TextUtils.isEmpty(liveInfo.getHackParams())) {
            // The no-argument getBytes() encodes with the platform default charset.
            FileUtil.writeByteArrayToFile(liveInfo.getHackParams().getBytes(), eFile + File.separator + "hackparams.txt");
        }
    	
    }
    
	@Override
	public void visit(FaceVerifyListener callback) {
		this.callback = callback;
		this.initSettings();
	}



	protected void notifyResult(Boolean success,FaceCertEntity certEntity){
		// The Boolean is unboxed here, so passing null would throw NullPointerException.
		if(success){
			callback.onSuccess(certEntity);
		}else{
			callback.onFail(certEntity);
		}
	}

	
	/**
	 * The result comes through grantCodeCallback, not through this return value. The method
	 * returns true whatever the request does.
	 */
	protected boolean requestGrantCode(){
		mSdkClient.request("yc.face.grantCode", grantCodeCallback);
		return true;
	}
	
	public void startLive(Context context){
		// A null license makes startLiveWithLicense load both license strings from resources.
		startLiveWithLicense(context,null);

	}

	public void startLiveWithLicense(final Context context,String sdkLicense){
		// The package license is reloaded only on this empty path. With a non-empty license, it
		// keeps whatever initSettings stored, and it is still null if initSettings has not run.
		if (TextUtils.isEmpty(sdkLicense)){
			sdkLicense = context.getString(R.string.hs_face_yc_setting_license);
			packageLicense = context.getString(R.string.hs_face_yc_package_license);
		}

		// The list has capacity 6 but holds four entries, passed as-is to actionList together with
		// actionCount 1 and randomAction true.
		ArrayList<Integer> livingCheckList = new ArrayList<>(6);
		livingCheckList.add(8);
		livingCheckList.add(16);
		livingCheckList.add(2);
		livingCheckList.add(4);

		CwLiveConfig liveConfig = new CwLiveConfig()
				.licence(sdkLicense)
				.packageLicence(packageLicense)
				.checkBusyBox(false)
				.facing(1)
				.flashType(2)
				.hackMode(2)
				.actionList(livingCheckList)
				.actionCount(1)
				.randomAction(true)
				.prepareStageTimeout(0)
				.actionStageTimeout(8)
				.playSound(true)
				.showReadyPage(false)
				.showSuccessResultPage(false)
				.showFailResultPage(false)
				.imageCompressionRatio(90)
				.resultPageCallback(new ResultPageCallback() {
					@Override
					public void onResultPageFinish(int result, int errorCode) {
					}
				})
				.frontDetectCallback(new FrontDetectCallback() {
					@Override
					public void onLivenessFail(ErrorInfo errorInfo) {
						// The failure message comes from CwLiveCode for the SDK's error code. The
						// result is reported before Builder.setFaceResult records state 2.
						String message = CwLiveCode.getMessageByCode(errorInfo.getErrorCode());
						notifyResult(Boolean.FALSE ,new FaceCertEntity(errorInfo.getErrorCode(),message,false,true,true));
						Builder.setFaceResult(context,2);
					}


					@Override
					public void onLivenessSuccess(LiveInfo liveInfo) {
						// Success is reported only when liveInfo is non-null and carries non-empty
						// hack params. Those params become the entity's captureImg, and then
						// Builder.setFaceResult records state 1.
						if(liveInfo != null){
							if(!TextUtils.isEmpty(liveInfo.getHackParams())){
								notifyResult(Boolean.TRUE ,new FaceCertEntity(true, liveInfo.getHackParams()));
								Builder.setFaceResult(context,1);
							}
						}
					}

					@Override
					public void onLivenessCancel(int errorCode) {
                    }
				});
		liveConfig.startActivty(context,LiveStartActivity.class);
	}

}

/*
 * Carries the outcome of one face verification to FaceVerifyListener callbacks. It covers several
 * flows: SDK error codes, capture strings, server faceCode/sign results, and ZIMResponse copies.
 * CwLiveVerifier builds failures with the five-argument code constructor and successes with the
 * (boolean, String) one. State is mutable: some fields are public and can be written directly,
 * while private fields are reachable only through setters.
 */
package com.wellebex.faceverify.entity;

import android.graphics.Bitmap;

import com.alipay.face.api.ZIMResponse;

/**
 * Result passed to FaceVerifyListener callbacks. Each constructor fills only the fields of its own flow, and
 * the rest stay null or false.
 */
public class FaceCertEntity {


	/**
	 * Success shape used by CwLiveVerifier, where captureImg receives the liveness hack params
	 * string.
	 */
	public FaceCertEntity(boolean isCert, String captureImg) {
		this.isCert = isCert;
		this.captureImg = captureImg;
	}

	public FaceCertEntity(boolean isCert, String captureImg, String businessSerialNumber, String idcardAuthData) {
		this.isCert = isCert;
		this.captureImg = captureImg;
		this.businessSerialNumber = businessSerialNumber;
		this.idcardAuthData = idcardAuthData;
	}

	/**
	 * Failure shape. The message is stored as msg and the flags drive retry and dialog handling,
	 * while every other field stays null.
	 */
	public FaceCertEntity(Integer errorCode , String errorMsg, boolean isCert, boolean isCanRetry, boolean isNeedDialog){
		this.code = errorCode;
		this.msg = errorMsg;
		this.isCert = isCert;
		this.isCanRetry = isCanRetry;
		this.isNeedDialog = isNeedDialog;
	}

	/**
	 * A null response leaves every field at its default: code null, msg null and isCert false. The
	 * byte arrays and strings are assigned by reference, so this entity shares them with the
	 * response.
	 */
	public FaceCertEntity(ZIMResponse response){
		if(response == null){

		}else{
			this.code = response.code;
			this.msg = response.msg;
			this.reason = response.reason;
			this.deviceToken =  response.deviceToken;
			this.videoFilePath =  response.videoFilePath;
			this.bitmap =  response.bitmap;
			this.ocrFrontBitmap =  response.ocrFrontBitmap;
			this.ocrBackBitmap =  response.ocrBackBitmap;
			this.faceDectectAttr =  response.faceDectectAttr;
		}
	}


	/**
	 * @param faceCode
	 * @param sign
	 * @param msg
	 * @param isCert
	 * @param isCanRetry
	 */
	public FaceCertEntity(String faceCode ,String sign,String msg, boolean isCert,boolean isCanRetry){
		// This shape leaves code null and isNeedDialog false.
		this.faceCode = faceCode;
		this.sign = sign;
		this.msg = msg;
		this.isCert = isCert;
		this.isCanRetry = isCanRetry;
	}

	public byte[] getBitmap() {
		return bitmap;
	}

	public String getBusinessSerialNumber() {
		return businessSerialNumber;
	}

	public String getCaptureImg() {
		return captureImg;
	}

	/**
	 * Returns null when no constructor or setter set the code, so unboxing it to int would throw
	 * NullPointerException.
	 */
	public Integer getCode() {
		return code;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public String getFaceCode() {
		return faceCode;
	}

	public String getFaceDectectAttr() {
		return faceDectectAttr;
	}

	public String getIdcardAuthData() {
		return idcardAuthData;
	}

	/**
	 * No constructor fills lastBitmap; only setLastBitmap or a direct field write does.
	 */
	public Bitmap getLastBitmap() {
		return lastBitmap;
	}

	public String getMsg() {
		return msg;
	}

	public byte[] getOcrBackBitmap() {
		return ocrBackBitmap;
	}

	public byte[] getOcrFrontBitmap() {
		return ocrFrontBitmap;
	}

	public String getReason() {
		return reason;
	}

	public String getSign() {
		return sign;
	}

	public String getVideoFilePath() {
		return videoFilePath;
	}

	/**
	 * False unless a code or faceCode constructor or setCanRetry set it.
	 */
	public boolean isCanRetry() {
		return isCanRetry;
	}

	public boolean isCert() {
		return isCert;
	}

	public boolean isNeedDialog() {
		return isNeedDialog;
	}

	/**
	 * 支付宝 - 流程返回信息 start
	 */
	// 人脸包返回结果
	public byte[] bitmap;
	// 人脸云端检测返回值
	public String faceDectectAttr;
	//  身份证人像面分割照片
	public byte[] ocrFrontBitmap;
	// 身份证国徽面分割照片
	public byte[] ocrBackBitmap;
	// 采集视频文件路径
	public String videoFilePath;
	/**
	 * code，msg，reason作为支付宝接口调用结果的描述，
	 * reason为详细的错误信息
	 */

	private Integer code;
	private String msg;
	public String reason;
	public String deviceToken;
	public Bitmap lastBitmap;




	/**
	 * 支付宝 - 流程返回信息 end
	 */

	// FR后台人脸验证结果
	private String faceCode;
	//签名信息
	private String sign;

	/**
	 * All three flags default to false, so a ZIMResponse-built entity is never certified unless
	 * setCert is called.
	 */
	private boolean isCert;		//认证是否通过
	private boolean isCanRetry;	//认证不通过时是否可重试
	private boolean isNeedDialog; //是否需要弹窗

	/**
	 * 采集结果
	 */
	private String captureImg;
	/**
	 * 流水号
	 */
	private String businessSerialNumber;
	/**
	 * 身份证认证数据
	 */

	private String idcardAuthData;

	/**
	 * Stores the caller's array as given, without copying it.
	 */
	public void setBitmap(byte[] bitmap) {
		this.bitmap = bitmap;
	}

	public void setBusinessSerialNumber(String businessSerialNumber) {
		this.businessSerialNumber = businessSerialNumber;
	}

	public void setCanRetry(boolean canRetry) {
		isCanRetry = canRetry;
	}

	public void setCaptureImg(String captureImg) {
		this.captureImg = captureImg;
	}

	public void setCert(boolean cert) {
		isCert = cert;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public void setFaceCode(String faceCode) {
		this.faceCode = faceCode;
	}

	public void setFaceDectectAttr(String faceDectectAttr) {
		this.faceDectectAttr = faceDectectAttr;
	}

	public void setIdcardAuthData(String idcardAuthData) {
		this.idcardAuthData = idcardAuthData;
	}

	public void setLastBitmap(Bitmap lastBitmap) {
		this.lastBitmap = lastBitmap;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setNeedDialog(boolean needDialog) {
		isNeedDialog = needDialog;
	}

	public void setOcrBackBitmap(byte[] ocrBackBitmap) {
		this.ocrBackBitmap = ocrBackBitmap;
	}

	public void setOcrFrontBitmap(byte[] ocrFrontBitmap) {
		this.ocrFrontBitmap = ocrFrontBitmap;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setVideoFilePath(String videoFilePath) {
		this.videoFilePath = videoFilePath;
	}
}

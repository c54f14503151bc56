/*
 * Groups the values returned for a face verification step: identifiers, images held as strings,
 * auth data, a random number, a token and the verification type as an enum. It is a plain data
 * holder and, unlike FaceButtonRes, does not implement Parcelable.
 */
package com.wellebex.udb.response.face;

import com.wellebex.udb.enums.SecurityVerifyTypeEnum;

public class FaceVerifyInfoRes {
	private String	bizId;
	private String	businessSerialNumber;
	private String	captureImg;
	private String	certImg;
	private String	idcardAuthData;
	private String	randomNumber;
	private String	token;
	/**
	 * Typed as an enum rather than a string, so whoever fills this object must supply a
	 * SecurityVerifyTypeEnum constant; null means it was never set.
	 */
	private SecurityVerifyTypeEnum type;
	private String	zimId;

	public String getBizId() {
		return bizId;
	}

	public String getBusinessSerialNumber() {
		return businessSerialNumber;
	}

	public String getCaptureImg() {
		return captureImg;
	}

	public String getCertImg() {
		return certImg;
	}

	public String getIdcardAuthData() {
		return idcardAuthData;
	}

	public String getRandomNumber() {
		return randomNumber;
	}

	public String getToken() {
		return token;
	}

	public SecurityVerifyTypeEnum getType() {
		return type;
	}

	public String getZimId() {
		return zimId;
	}

	public void setBizId(String bizId) {
		this.bizId = bizId;
	}

	public void setBusinessSerialNumber(String businessSerialNumber) {
		this.businessSerialNumber = businessSerialNumber;
	}

	public void setCaptureImg(String captureImg) {
		this.captureImg = captureImg;
	}

	public void setCertImg(String certImg) {
		this.certImg = certImg;
	}

	public void setIdcardAuthData(String idcardAuthData) {
		this.idcardAuthData = idcardAuthData;
	}

	public void setRandomNumber(String randomNumber) {
		this.randomNumber = randomNumber;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setType(SecurityVerifyTypeEnum type) {
		this.type = type;
	}

	public void setZimId(String zimId) {
		this.zimId = zimId;
	}

}

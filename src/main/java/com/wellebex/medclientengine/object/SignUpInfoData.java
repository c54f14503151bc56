/*
 * Carries a user's sign-up or login details, built either from a server JSON object or as a copy
 * of another instance, with plain accessors for each of its eight fields.
 */
package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class SignUpInfoData implements Serializable {

	private static final long serialVersionUID = 7763330147036467844L;

	/**
	 * 性别
	 */
	private int sex;

	/**
	 * 医院ID
	 */
	private String hosId;

	/**
	 * 密码
	 */
	private String password;

	/**
	 * 用户ID
	 */
	private String usId;

	/**
	 * 用户标识
	 */
	private String token;

	/**
	 * 昵称
	 */
	private String nickname;

	/**
	 * 终端类型
	 */
	private int terminalType;

	/**
	 * 手机号
	 */
	private String mobilePhone;

	/**
	 * Reads each field from the JSON key of the same name through JsonUtils, sex and terminalType
	 * as ints and the rest as Strings; what an absent key gives depends on those getters.
	 */
	public SignUpInfoData(JSONObject x) {
		sex = JsonUtils.getInt(x, "sex");
		hosId = JsonUtils.getStr(x, "hosId");
		password = JsonUtils.getStr(x, "password");
		usId = JsonUtils.getStr(x, "usId");
		token = JsonUtils.getStr(x, "token");
		nickname = JsonUtils.getStr(x, "nickname");
		terminalType = JsonUtils.getInt(x, "terminalType");
		mobilePhone = JsonUtils.getStr(x, "mobilePhone");
	}

	/**
	 * Copies all eight fields through the source's getters, so later setter calls on either object
	 * do not affect the other; a null plData throws NullPointerException.
	 */
	public SignUpInfoData(SignUpInfoData plData) {
		sex = plData.getSex();
		hosId = plData.getHosId();
		password = plData.getPassword();
		usId = plData.getUsId();
		token = plData.getToken();
		nickname = plData.getNickname();
		terminalType = plData.getTerminalType();
		mobilePhone = plData.getMobilePhone();
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getHosId() {
		return hosId;
	}

	public void setHosId(String hosId) {
		this.hosId = hosId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUsId() {
		return usId;
	}

	public void setUsId(String usId) {
		this.usId = usId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getTerminalType() {
		return terminalType;
	}

	public void setTerminalType(int terminalType) {
		this.terminalType = terminalType;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
}

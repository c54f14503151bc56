/*
 * Carries the four values of a password change: user id, phone number, verification code and new
 * password. The constructor reads them from a JSONObject, and getJson writes them back under the
 * same four keys. There is no no-arg constructor, so every instance starts from a JSONObject and
 * can then be adjusted with the setters.
 */
package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class PasswdValidateData implements Serializable {
	
	
	private static final long serialVersionUID = -5990418412870804329L;
	
	private String newPwd;
	private String usId;
	private String phoneNo;
	private String vcode;

	/**
	 * 构造方法
	 * @param jsonObject
	 */
	public PasswdValidateData(JSONObject jsonObject) {
		
		// Each value comes from the key of the same name. These keys match the ones getJson
		// writes, so its output can be passed back here.
		usId = JsonUtils.getStr(jsonObject, "usId");
		phoneNo = JsonUtils.getStr(jsonObject, "phoneNo");
		vcode = JsonUtils.getStr(jsonObject, "vcode");
		newPwd = JsonUtils.getStr(jsonObject, "newPwd");
		
	}

	public JSONObject getJson() {
		// A new object is built on each call, so values changed with the setters after one call
		// show up only in the next call's result.
		JSONObject jsonData = new JSONObject();
		
		JsonUtils.put(jsonData, "usId", usId);
		JsonUtils.put(jsonData, "phoneNo", phoneNo);
		JsonUtils.put(jsonData, "vcode", vcode);
		JsonUtils.put(jsonData, "newPwd", newPwd);
		
		return jsonData;
		
	}

	
	public String getNewPwd() {
		return newPwd;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}
	
	public String getUsId() {
		return usId;
	}

	public void setUsId(String usId) {
		this.usId = usId;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getVcode() {
		return vcode;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}

}

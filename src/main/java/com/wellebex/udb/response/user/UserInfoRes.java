/*
 * Extends the head-photo holder with profile fields and turns the numeric sex code into an enum or
 * a display text. Only 1 and 0 are mapped. getSexEnum and getSexText apply the same rule, so any
 * change to the codes must be made in both.
 */
package com.wellebex.udb.response.user;

import com.wellebex.udb.enums.UserInfoSexEnum;

public class UserInfoRes extends UserPhotoRes {
	private String	address;
	private String	email;
	private String	idCardNo;
	private String	nickName;
	private String	phoneNo;
	private String	realName;
	/**
	 * Nullable code: 1 maps to male and 0 to female in the two getters below; any other value, or
	 * null, has no mapping.
	 */
	private Integer	sex;
	private String	usId;
	private String	userName;
	private String	workUnit;

	public String getAddress() {
		return address;
	}

	public String getEmail() {
		return email;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public String getRealName() {
		return realName;
	}

	public Integer getSex() {
		return sex;
	}

	public UserInfoSexEnum getSexEnum() {
		if (sex != null) {
			// The comparison sex == 1 unboxes the Integer, so the null check above must come
			// first. For example, sex = 2 falls through both branches and the method returns null.
			if (sex == 1) {
				return UserInfoSexEnum.MALE;
			} else if (sex == 0) {
				return UserInfoSexEnum.FEMALE;
			}
		}
		return null;
	}

	public String getSexText() {
		if (sex != null) {
			if (sex == 1) {
				// These are Chinese labels for the two known codes; no other language is offered.
				return "男";
			} else if (sex == 0) {
				return "女";
			}
		}
		// Returns an empty string rather than null for a missing or unknown code, so callers can
		// show the result directly.
		return "";
	}

	public String getUsId() {
		return usId;
	}

	public String getUserName() {
		return userName;
	}

	public String getWorkUnit() {
		return workUnit;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public void setUsId(String usId) {
		this.usId = usId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setWorkUnit(String workUnit) {
		this.workUnit = workUnit;
	}

}

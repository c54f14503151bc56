/*
 * Holds a push setting as a nullable Integer and its record id as a nullable Long; null means the
 * value was absent.
 */
package com.wellebex.udb.response.user;

public class UserPushSetRes {
	private Integer	pushSet;
	private Long	setId;

	public Integer getPushSet() {
		return pushSet;
	}

	public Long getSetId() {
		return setId;
	}

	public void setPushSet(Integer pushSet) {
		this.pushSet = pushSet;
	}

	public void setSetId(Long setId) {
		this.setId = setId;
	}

}

/*
 * Holds the head photo string; the field is protected so that subclasses such as UserInfoRes can
 * reach it directly.
 */
package com.wellebex.udb.response.user;

public class UserPhotoRes {
	protected String	headPhoto;

	public String getHeadPhoto() {
		return headPhoto;
	}

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

}

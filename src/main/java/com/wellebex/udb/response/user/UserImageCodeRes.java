/*
 * Pairs an image code string with an image string; nothing ties the two together or validates
 * either one.
 */
package com.wellebex.udb.response.user;

public class UserImageCodeRes {
	private String	imageCode;
	private String	img;

	public String getImageCode() {
		return imageCode;
	}

	public String getImg() {
		return img;
	}

	public void setImageCode(String imageCode) {
		this.imageCode = imageCode;
	}

	public void setImg(String img) {
		this.img = img;
	}

}

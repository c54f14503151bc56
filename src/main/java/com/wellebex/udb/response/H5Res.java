/*
 * Holds a single base domain string, read and written through a plain getter and setter with no
 * checks.
 */
package com.wellebex.udb.response;

public class H5Res {
	private String	h5BaseDomain;

	public H5Res() {
	}

	public String getH5BaseDomain() {
		return h5BaseDomain;
	}

	public void setH5BaseDomain(String h5BaseDomain) {
		this.h5BaseDomain = h5BaseDomain;
	}

}

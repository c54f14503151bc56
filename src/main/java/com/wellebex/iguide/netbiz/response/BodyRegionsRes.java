/*
 * A plain bean holding the id and name of one body part, with a getter and setter for each field.
 */
package com.wellebex.iguide.netbiz.response;

/** One body region of the triage lookups. */
public class BodyRegionsRes {

	/**
	 * A primitive long, so an id that was never set reads as 0.
	 */
	private long bodyPartId;
	private String bodyPartName;

	public long getBodyPartId() {
		return bodyPartId;
	}
	public String getBodyPartName() {
		return bodyPartName;
	}
	public void setBodyPartId(long bodyPartId) {
		this.bodyPartId = bodyPartId;
	}
	public void setBodyPartName(String bodyPartName) {
		this.bodyPartName = bodyPartName;
	}
}

package com.wellebex.iguide.netbiz.response;

/** One body region of the triage lookups. */
public class BodyRegionsRes {

	private long bodyPartId;
	private String bodyPartName;

	public long getBodyPartId() {
		return bodyPartId;
	}
	public String getBodyPartName() {
		return bodyPartName;
	}
}

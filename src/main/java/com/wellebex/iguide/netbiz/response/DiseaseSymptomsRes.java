/*
 * Plain data holder for one disease or symptom entry, used as the reply type of the two body-part
 * lookup requests.
 */
package com.wellebex.iguide.netbiz.response;

public class DiseaseSymptomsRes {

	private long sympId;
	private String sympName;
	private long issId;
	/**
	 * Boxed, so unlike the ids it can be null when no crowd value is set.
	 */
	private Integer crowd;
	
	public Integer getCrowd() {
		return crowd;
	}
	public long getIssId() {
		return issId;
	}
	public long getSympId() {
		return sympId;
	}
	public String getSympName() {
		return sympName;
	}
	public void setCrowd(Integer crowd) {
		this.crowd = crowd;
	}
	public void setIssId(long issId) {
		this.issId = issId;
	}
	public void setSympId(long sympId) {
		this.sympId = sympId;
	}
	public void setSympName(String sympName) {
		this.sympName = sympName;
	}
	/**
	 * Prints only the id and name; issId and crowd are left out.
	 */
	@Override
	public String toString() {
		return "DiseaseSymptomsRes [sympId=" + sympId + ", sympName="
				+ sympName + "]";
	}
	
	
}

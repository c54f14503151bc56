/*
 * Describes one tab with a display name and a start and end time for its registration list, all
 * Strings. Nothing here parses the times or checks that the start comes before the end.
 */
package com.wellebex.systemset.netbiz.response.register;

/**
 * Tab标签Response
 */
public class RegisterTabRes {

	/**
	 * 结束时间
	 */
	private String endRegListTime;
	/**
	 * 显示标题
	 */
	private String name;
	/**
	 * 起始时间
	 */
	private String startRegListTime;

	public String getEndRegListTime() {
		return endRegListTime;
	}

	public String getName() {
		return name;
	}

	public String getStartRegListTime() {
		return startRegListTime;
	}

	public void setEndRegListTime(String endRegListTime) {
		this.endRegListTime = endRegListTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStartRegListTime(String startRegListTime) {
		this.startRegListTime = startRegListTime;
	}

}

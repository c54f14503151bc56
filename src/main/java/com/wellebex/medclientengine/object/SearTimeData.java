/*
 * Pairs a search date with its week label as two public, unchecked String fields.
 */
package com.wellebex.medclientengine.object;

import java.io.Serializable;

/**
 * 搜索时需要用到的时间<br>
 * 包含需要搜索的日期和相应的周次
 * 
 */
public class SearTimeData implements Serializable {

	private static final long serialVersionUID = -8555716838658130321L;
	/**
	 * 需要搜索的日期
	 */
	public String dateValue;

	/**
	 * 日期相对应的周次
	 */
	public String weekValue;

}

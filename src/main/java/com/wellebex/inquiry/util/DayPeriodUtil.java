/*
 * Maps a numeric day-period code to its Chinese label, returning an empty string for unknown
 * codes.
 */
package com.wellebex.inquiry.util;

/**
 * 上下午帮助类
 */
public class DayPeriodUtil {
	
	/**
	 * 获取上下午字符串描述
	 */
	public static String getDayPeriodName(Integer dayPeriodInt){
		String dayPeriodName;
		// Switching on the Integer unboxes it, so a null argument throws NullPointerException;
		// codes such as 3 or 5 reach the default.
		switch (dayPeriodInt) {
		case 0:
			//"全天"
			dayPeriodName="\u5168\u5929";
			break;
		case 1:
			//"上午"
			dayPeriodName="\u4e0a\u5348";
			break;
		case 2:
			//"下午"
			dayPeriodName="\u4e0b\u5348";
			break;
		case 4:
			//"晚上"
			dayPeriodName="\u665a\u4e0a";
			break;
		case 12:
			//"中午"
			dayPeriodName="\u4e2d\u5348";
			break;
		default:
			dayPeriodName="";
			break;
		}
		return dayPeriodName;
	}
}

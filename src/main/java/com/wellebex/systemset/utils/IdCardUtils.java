/*
 * Derives age and gender from 18- or 15-character ID card numbers, and age from a four-digit birth
 * year. Age is the current calendar year minus the birth year, so month and day are ignored.
 */
package com.wellebex.systemset.utils;

import com.wellebex.core.util.StringUtils2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 用于身份证相关的计算
 */
public class IdCardUtils {

	/**
	 * 从指定的出生年（yyyy）计算年龄
	 * 
	 * @param year 出生年 yyyy
	 */
	public static String calcAgeFromBirthYear(String year) {
		DateFormat format = new SimpleDateFormat("yyyy");
		String thisYear = format.format(new Date());
		// Non-numeric input makes parseInt throw NumberFormatException. A birth year 30 below the
		// current year gives "30".
		return String.valueOf(Integer.parseInt(thisYear) - Integer.parseInt(year));
	}

	/**
	 * 从身份证中提取年龄
	 * 
	 * @param idCard 身份证号
	 */
	public static int getAgeFromIdCard(String idCard) {

		if (StringUtils2.isEmpty(idCard))
			return 0;
		int age = 0;
		int length = idCard.length();
		if (length == 18) {
			// Characters 6 to 9 hold the four-digit birth year. Lengths other than 18 or 15 leave
			// age at 0.
			String year = idCard.substring(6, 10);
			DateFormat format = new SimpleDateFormat("yyyy");
			String thisYear = format.format(new Date());
			age = Integer.parseInt(thisYear) - Integer.parseInt(year);
		} else if (length == 15) {
			// 15位身份证只有两位出生年，均为19xx年
			String year = "19" + idCard.substring(6, 8);
			DateFormat format = new SimpleDateFormat("yyyy");
			String thisYear = format.format(new Date());
			age = Integer.parseInt(thisYear) - Integer.parseInt(year);
		}
		return age;
	}

	/**
	 * 从身份证中提取性别
	 * 
	 * @param idCard 身份证号
	 */
	public static String getGenderFromIdCard(String idCard) {
		String rs_sex = "未知";
		if (StringUtils2.isEmpty(idCard)) {
			return rs_sex;
		}
		if (idCard.length() == 18) {
			// For 18 characters the second-to-last digit decides gender: for example 3 % 2 = 1
			// gives 男, and 4 gives 女.
			char e = idCard.charAt(idCard.length() - 2);
			if (!Character.isDigit(e)) {
				return "未知";
			}
			String gender_code = String.valueOf(e);
			int gender = Integer.valueOf(gender_code).intValue();
			rs_sex = gender % 2 == 0 ? "女" : "男";

		} else if (idCard.length() == 15) {
			// For 15 characters the last digit is used with the same odd/even rule.
			char e = idCard.charAt(idCard.length() - 1);
			if (!Character.isDigit(e)) {
				return "未知";
			}
			String gender_code = String.valueOf(e);
			int gender = Integer.valueOf(gender_code).intValue();
			rs_sex = gender % 2 == 0 ? "女" : "男";
		}
		return rs_sex;
	}
}

/*
 * Maps three known error codes to Chinese messages. Any other code gives a generic unknown-error
 * message that includes the code.
 */
package com.evvavio.utlis;

/**
 * 错误码对应的提示文字
 */
public class ErrorMessages {

	public static String getMessage(int code) {
		switch (code) {
			case 18:
				return "未找到相关地点";
			case 20:
				return "路线规划失败";
			case 21:
				return "网络请求失败，请检查网络连接";
			default:
				return "未知错误(" + code + ")";
		}
	}
}

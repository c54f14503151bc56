/*
 * Splits the raw text on semicolons and keeps what lies between the braces of the resultStatus
 * part; null input leaves resultStatus null.
 */
package com.wellebex.pay.xiehe.netbiz.response;

/**
 * 支付宝 pay 返回的结果文本：resultStatus={9000};memo={...};result={...}
 */
public class PayResultRes {
	public String resultStatus;

	public PayResultRes(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus={") && part.endsWith("}")) {
				resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
			}
		}
	}
}

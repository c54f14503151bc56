/*
 * Base64 text codec: read encodes a string's bytes in the platform default charset and strips line
 * breaks, write decodes back, and readList decodes each item of a list.
 */
package com.wellebex.analytics.impl;

import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import app.storage.TextStore;

/**
 * base64加解密
 * 
 * 
 */
public class Base64Encoder implements TextStore {
	@Override
	public String read(String data) {
		try {
			if (data != null) {
				return Base64.encodeToString(data.getBytes(), Base64.DEFAULT).replaceAll("\\n", "");
			}
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public String write(String data) {
		try {
			if (data != null) {
				return new String(Base64.decode(data, Base64.DEFAULT));
			}
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public List<String> readList(List<String> datas) {
		// Null or empty input, or a list where every item fails to decode, yields null rather than
		// an empty list; failed items are dropped, so three inputs with one bad entry give two.
		if (datas == null || datas.size() == 0) {
			return null;
		} else {
			List<String> temp = new ArrayList<String>();
			String itemResult = null;
			for (int i = 0; i < datas.size(); i++) {
				itemResult = write(datas.get(i));
				if (itemResult != null) {
					temp.add(itemResult);
				}
			}
			if (temp.size() == 0) {
				return null;
			} else {
				return temp;
			}
		}
	}
}

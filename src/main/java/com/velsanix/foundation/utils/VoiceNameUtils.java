package com.velsanix.foundation.utils;

/** Name of the cached voice file of a text: the MD5 of the text. */
public class VoiceNameUtils {
	public static String toFileName(String text) {
		return ApiSigner.md5(text) + ".mp3";
	}
}

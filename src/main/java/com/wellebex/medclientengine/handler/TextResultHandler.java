package com.wellebex.medclientengine.handler;

/**
 * Answer of a request whose result is text (a downloaded file's path, a page): the status and the text reach
 * onSuccess/onFailure through sendSuccessMessage/sendFailureMessage.
 */
public class TextResultHandler {

	public void sendSuccessMessage(int statusCode, String text) {
		onSuccess(statusCode, text);
	}

	public void sendFailureMessage(int statusCode, String text) {
		onFailure(statusCode, text);
	}

	protected void onSuccess(int statusCode, String text) {
	}

	protected void onFailure(int statusCode, String text) {
	}
}

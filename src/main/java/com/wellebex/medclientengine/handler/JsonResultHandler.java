package com.wellebex.medclientengine.handler;

import android.content.Context;

import org.json.JSONObject;

/**
 * Target of a request's @InjectHttpOk/@InjectHttpErr methods; callers that pass one on (UserManager) hand it the
 * status and JSON response through sendSuccessMessage/sendFailureMessage.
 */
public class JsonResultHandler {

	public JsonResultHandler() {
	}

	/** A handler made for a screen (the hidden handlers pass their activity); the screen is not kept. */
	public JsonResultHandler(Context context) {
	}

	public void sendSuccessMessage(int statusCode, JSONObject response) {
		onSuccess(statusCode, response);
	}

	public void sendFailureMessage(int statusCode, JSONObject response) {
		onFailure(statusCode, response);
	}

	protected void onSuccess(int statusCode, JSONObject response) {
	}

	protected void onFailure(int statusCode, JSONObject response) {
	}
}

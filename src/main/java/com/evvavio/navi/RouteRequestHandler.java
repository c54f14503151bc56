/*
 * Converts fetch messages into RouteResponse objects and delivers them to whichever listener
 * RouteRequester holds when the message arrives.
 */
package com.evvavio.navi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.velsanix.foundation.utils.JsonUtils;
import com.velsanix.foundation.utils.NaviConfig;
import com.evvavio.utlis.ErrorMessages;

import org.json.JSONException;
import org.json.JSONObject;

class RouteRequestHandler extends Handler {
	final RouteRequester owner;
	
	RouteRequestHandler(RouteRequester owner) {
		this.owner = owner;
	}

  public void deliverResult(RouteResponse response) {
    if(RouteRequester.getInstance().listener != null) {
      RouteRequester.getInstance().listener.onRouteResult(response);
    }
  }

	public void handleMessage(Message msg) {
		if (msg.what == NaviConfig.MSG_RESULT) {
			Bundle data = msg.getData();
			String ret = data.getString("result");
			
			RouteResponse response = new RouteResponse();
			// A null reply, the text "error" or JSON that fails to parse leaves the default
			// response, code 1 and no message, so the listener takes its own fallback text.
			if (ret != null && !ret.equals("error")) {
				try {
					JSONObject obj = new JSONObject(ret);
					// A missing code also reads as 1; data is attached only for code 0.
					response.code = JsonUtils.optInt(obj, "code", 1);
					response.message = JsonUtils.optStringOrDefault(obj, "message", "");
					if (response.code == 0) {
						response.data = obj;
					}
          deliverResult(response);
          return;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
      deliverResult(response);
		} else if (msg.what == NaviConfig.MSG_ERROR) {
			if (RouteRequester.getInstance().listener != null) {
				int code = 20;
				String message = ErrorMessages.getMessage(code);
				RouteRequester.getInstance().listener.onRouteFailure(message);
			}
		}
	}
}

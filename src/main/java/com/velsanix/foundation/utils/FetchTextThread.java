/*
 * Fetches a URL's text on a new thread and then posts MSG_RESULT with that text under "result",
 * even after a failure, when fetchUrlText has already sent MSG_ERROR and returned "".
 */
package com.velsanix.foundation.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class FetchTextThread extends Thread {
	private final Handler handler;
	private final String url;

	FetchTextThread(Handler handler, String url) {
		this.handler = handler;
		this.url = url;
	}

	public void run() {
		String result = HttpUtils2.fetchUrlText(handler, url);
		Message msg_ = new Message();
		msg_.what = FileConstants.MSG_RESULT;
		Bundle data = new Bundle();
		data.putString("result", result);
		msg_.setData(data);
		handler.sendMessage(msg_);
	}
}

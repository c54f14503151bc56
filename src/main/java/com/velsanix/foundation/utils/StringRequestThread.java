/*
 * POSTs a prepared text body on its own thread and answers through the handler with exactly one
 * message: either MSG_RESULT with the reply text, or MSG_ERROR.
 */
package com.velsanix.foundation.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** POSTs the parameter text and reports the answer as MSG_RESULT ("result"), else MSG_ERROR. */
class StringRequestThread extends Thread {
	private final Handler handler;
	private final String url;
	private final String parameters;
	private final String encode;

	StringRequestThread(Handler handler, String url, String parameters, String encode) {
		this.handler = handler;
		this.url = url;
		this.parameters = parameters;
		this.encode = encode;
	}

	public void run() {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading each give up after 10 seconds, which ends in the MSG_ERROR of
			// the catch.
			connection.setReadTimeout(10000);
			connection.setConnectTimeout(10000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			// The same charset name labels the header and encodes the body; an unknown name throws
			// and reports MSG_ERROR.
			connection.setRequestProperty("Content-Type", "application/json;charset=" + encode);
			OutputStream os = connection.getOutputStream();
			os.write(parameters.getBytes(encode));
			os.close();
			// Any status other than 200, even another 2xx such as 201, is reported as a bare
			// MSG_ERROR without reading the body.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				handler.sendEmptyMessage(FileConstants.MSG_ERROR);
				return;
			}
			Message msg = handler.obtainMessage(FileConstants.MSG_RESULT);
			Bundle data = new Bundle();
			// The whole reply text is read through HttpUtils2 under the key "result".
			data.putString("result", HttpUtils2.readConnectionText(connection));
			msg.setData(data);
			handler.sendMessage(msg);
		} catch (Exception e) {
			handler.sendEmptyMessage(FileConstants.MSG_ERROR);
		} finally {
			// Runs on success, on a non-200 return and after an exception alike.
			if (connection != null) connection.disconnect();
		}
	}
}

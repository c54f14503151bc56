package com.wellebex.core.jsbridge;

/**
 * @description: default handler, handle data from js
 */
public class WellebexDefaultHandler implements WellebexBridgeHandler {
	@Override
	public void handler(String data, WellebexCallBackFunction function) {
		if (function != null) {
			// Replies with fixed text and ignores data. A null callback gets no reply.
			function.onCallBack("DefaultHandler response data");
		}
	}

	@Override
	public void onDestroy() {

	}
}

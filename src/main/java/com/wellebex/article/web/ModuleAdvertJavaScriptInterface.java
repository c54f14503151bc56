/*
 * Builds one bridge handler per JsMethodEnum constant by reflection, passing this bridge's web
 * view and parent activity, and registers each under its JavaScript method name on the given web
 * client. A constant whose class cannot be built or cast is logged and skipped, so the rest still
 * register.
 */
package com.wellebex.article.web;

import android.util.Log;

import com.wellebex.article.web.constants.JsMethodEnum;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.bridge.view.web.WebViewBridge;
import com.wellebex.core.jsbridge.WellebexBridgeHandler;

public class ModuleAdvertJavaScriptInterface extends WebViewBridge {
	
	public void initJavaScriptMethod(ModuleAdvertWebClient advertClient) {
		for (JsMethodEnum jme : JsMethodEnum.values()) {
			try {
				WellebexBridgeHandler handler = (WellebexBridgeHandler) jme.getRealizedClass().getConstructor(CustomWebView.class, WellebexBaseActivity.class).newInstance(customWebView, mParent);
				advertClient.registerHandler(jme.getMethodName(), handler);
			} catch (Exception e) {
				Log.e("ModuleAdvertJavaScriptInterface", "Failed to register bridge method " + jme.getMethodName(), e);
			}
		}
	}
}

/*
 * WebViewClient that holds the enclosing SelfGuidanceActivity$2 handler instead of the activity,
 * and overrides URL-loading and page-finished callbacks with native methods.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ali.fixHelper;

class SelfGuidanceActivity$2$1 extends  WebViewClient {
	SelfGuidanceActivity$2 parent;

	static {
		fixHelper.fixfunc(new int[]{18429,18430,18431});
	}SelfGuidanceActivity$2$1( SelfGuidanceActivity$2 parent){
		// This is the only link back to the handler and, through it, to the activity.
		this.parent=parent;
	}
	@Override
	public native boolean shouldOverrideUrlLoading(WebView view, String url);

	@Override
	public native void onPageFinished(WebView view, String url);
};

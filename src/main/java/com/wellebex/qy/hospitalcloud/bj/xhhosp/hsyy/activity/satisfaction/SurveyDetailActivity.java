/*
 * Shows one of two fixed satisfaction survey templates in a progress-aware WebView, chosen by the
 * freeType value in the launch data. initView inflates the layout and looks up the WebView, which
 * fillData then configures and loads, so initView must run first. The hospital id comes from the
 * launch data's hid and falls back to the app-wide hospital id. The page is refused on any
 * certificate error.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.satisfaction;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.ProgressWebView;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.medutilities.JsonUtils;

import org.json.JSONObject;

@InjectLayer(value = R.layout.activity_knowledge_main, parent=R.id.layout_main)
public class SurveyDetailActivity extends BaseActivity2 implements View.OnClickListener {
	
	private ProgressWebView webview;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void fillData(JSONObject data) {		
		// Only 1 and 2 select a template; for any other value url stays the empty string set on
		// the next line.
		int freeType = JsonUtils.getInt(data, "freeType");
		String url = "";
		String HosProxy = UrlConfig.getHospitalServerUrl(this);
		String HospitalID = JsonUtils.getStr(data, "hid");
		// The fallback is taken only when getStr yields null.
		if(HospitalID == null){
			HospitalID = AppConfig.getHospitalID(this);
		}
		
		// 满意度调查1
		if (freeType == 1) {
			url = HosProxy + "survey/v1/hospitals/" + HospitalID  + "/templates/be6d6715ce8141889fa1cd88c05b5843" +"/content.html?u="
					+ UserManager.getUserId(mThis);			
		} 
		// 满意度调查2
		else if (freeType == 2) {
			url =  HosProxy + "survey/v1/hospitals/" + HospitalID  + "/templates/4b71923a9e38483aae407d7e02f1748f" +"/content.html?u="
					 + UserManager.getUserId(mThis);
		} 
		AppConfig.synCookies(this, url);
		
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setDisplayZoomControls(false);
		webview.getSettings().setBuiltInZoomControls(false);
		
		// 证书校验失败时拒绝加载页面
        webview.setWebViewClient(new WebViewClient() {
             @Override
             public void onReceivedSslError(WebView view,SslErrorHandler handler, SslError error) {
                  // Cancelling stops the load on any SSL error instead of proceeding past it.
                  handler.cancel();
             }
        });
		
		webview.loadUrl(url);
	}
	
	@Override
	protected void initView() {
		addMainView(R.layout.activity_freedetail);
		
		webview = (ProgressWebView) findViewById(R.id.fee_webview);
	}

	/**
	 * The back key closes this screen; returning false leaves the event reported as unhandled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		//返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
		    finish();
		}
		
		return false;
	}
	
	/**
	 * The left title-bar button runs the base handling first, then closes this screen.
	 */
	protected void clickLeftButton(View v) {
		super.clickLeftButton(v);
		 finish();
	}
}

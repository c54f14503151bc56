/*
 * Shows one report sheet as a page in the web view. renderContentView reads patId, sheetId and
 * reportType from the incoming data and builds a getPatSheetHtm GET URL from the configured host,
 * port and hospital id. On a successful result, the rtnObj string is passed through
 * HsMedDes.decDes with the stored keyvalue preference. The text that comes back is loaded into the
 * web view as HTML, and a progress dialog stays up until the page finishes. A failed request shows
 * a message and sends the URL to the server.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget.ProgressWebView;
import com.medutilities.JsonUtils;

import org.json.JSONObject;

/**检查详情页面
 * My report details
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_mycheckreportitem)
public class MyCheckReportItemActivity extends HsBaseActivity {

	@InjectView
	private ProgressWebView report_webview;

	/**
	 * Holds the HTML markup returned by HsMedDes.decDes, not a URL. It is set only inside the
	 * success callback.
	 */
	private String urlStr;
	String patientId;
	String sheetId;
	int reportType;
	/**
	 * Created only after content loading has started. The WebViewClient's onPageFinished closes
	 * it.
	 */
	private ProgressDialog progressBar;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject json) {
		JSONObject data = CommonManager.parseToData(json);
		patientId=JsonUtils.getStr(data, "patId");
		sheetId=JsonUtils.getStr(data, "sheetId");
		reportType=JsonUtils.getInt(data, "reportType");

		String hid = Ioc.getIoc().getConfigValue("hospital_id");
		String serverIp=Ioc.getIoc().getConfigValue("server_ip");
		String port=Ioc.getIoc().getConfigValue("server_port");
		// A reportType of 0 is sent as sheetType 1, and any other value goes through unchanged.
		// For example, patId 12, sheetId 34 and reportType 0 give
		// "…/getPatSheetHtm?patId=12&sheetId=34&sheetType=1".
		final String requesUrl=CloudUtils.getServerHost(serverIp, port)+"/"+hid+"/sheet/v11/getPatSheetHtm?patId="+patientId+"&sheetId="+sheetId+"&sheetType="+(reportType==0?"1":reportType);
		CloudUtils.sendGetRequest(requesUrl, true, mThis, new JsonResultHandler() {
			@InjectHttpOk
			private void success(ResponseEntity response) {
				if(response.isSuccessResult()){
					String getKet = JsonUtils.getStr(response.getResponse(), "rtnObj");	
						
						// When this result is empty, nothing is loaded and no dialog or message is
						// shown.
						urlStr= HsMedDes.decDes(getKet,PreferUtils.getPrefString(mThis, "keyvalue",""));
						if(!TextUtils.isEmpty(urlStr)){
						
						// Cookies are synced before the content is loaded, so later requests from
						// the page can carry them.
						AppConfig.synCookies(MyCheckReportItemActivity.this, urlStr);
						report_webview.getSettings().setJavaScriptEnabled(false);
						report_webview.getSettings().setSupportZoom(true);	
						report_webview.getSettings().setBuiltInZoomControls(true);
						report_webview.getSettings().setDefaultFontSize(22);
						report_webview.setVerticalScrollBarEnabled(false);
						report_webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
						report_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
						// With a null base URL, the markup is treated as inline text/html in UTF-8
						// rather than fetched from a server.
						report_webview.loadDataWithBaseURL(null, urlStr, "text/html", "UTF-8", null);
						progressBar = ProgressDialog.show(MyCheckReportItemActivity.this, "","请稍候...");
			            // Cancelable, so the user can close the dialog with back even if
			            // onPageFinished never fires.
			            progressBar.setCancelable(true);
						report_webview.setWebViewClient(new WebViewClient() {
					        @Override
					        public boolean shouldOverrideUrlLoading(WebView view, String url) {
					            view.loadUrl(url);
					            return true;
					        }
					        @Override
					        public void onPageFinished(WebView view, String url) {
					        	// The isShowing check skips dismiss once the user has cancelled
					        	// the dialog, or when a second page (after following a link)
					        	// finishes.
					        	if(progressBar.isShowing()){
					        		progressBar.dismiss();
					            }
					        }
						});	
			         }	
					
				}else{
					MessageUtils.showMessage(mThis, response.getMessage());
				}	
			};
			@InjectHttpErr
			private void fail(ResponseEntity response) {
				// Both a user message and an exception report (URL plus the response message) are
				// produced for a failed request.
				MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
				CommonApiUpsendUtils.sendExceptionToServer(mThis, requesUrl, response.getMessage());
			};				
			});
	 
	}

}

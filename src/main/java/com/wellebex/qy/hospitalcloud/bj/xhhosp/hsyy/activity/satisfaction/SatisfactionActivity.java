/*
 * Loads a satisfaction survey page into a WebView for the signed-in user. Host, port and hospital
 * id start from packaged configuration. When a debug helper package is found on the device, they
 * are replaced by stored or debug-specific values, while the template id always comes from
 * configuration. The URL is built and cookies are synced for it, and a cancelable progress dialog
 * stays up until the WebView client reports the page finished.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.satisfaction;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.utilsplus.CloudUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(value=R.layout.activity_mycheckreportitem,parent=R.id.layout_main)
public class SatisfactionActivity extends HsBaseActivity {

    @InjectView
    private WebView report_webview;
    
    private ProgressDialog progressBar;
    
    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject data) {
    	
    	//ip、port、hospitalID默认取发布时指定的参数，如果开发者版本安装debug包，可以live和debug环境切换
    	String Host = Ioc.getIoc().getConfigValue("server_ip");
        String Port = Ioc.getIoc().getConfigValue("server_port");
    	String HospitalID = Ioc.getIoc().getConfigValue("hospital_id");
    	
        // This block runs only when that helper package is installed; otherwise the release values
        // read above are used as they are.
        if(AppConfig.checkBrowser(mThis, "com.wellebex.hundsundebug")){     	
		   String json = AppConfig.getHostAndPort(mThis);
		   try {
			   // A non-empty stored string supplies all three values. If it fails to parse, the
			   // JSONException is only printed and the release values stay.
			   if(!json.isEmpty()){
 	          		JSONObject jsonObj = new JSONObject(json);
 	          		Host = JsonUtils.getStr(jsonObj, "setHost");
 	          		HospitalID = JsonUtils.getStr(jsonObj, "setHosId");
 	          		Port = JsonUtils.getStr(jsonObj, "setPort");
 			   }else{
 				  HospitalID = Ioc.getIoc().getConfigValue("hospital_id");
 			  	  Host = Ioc.getIoc().getConfigValue("server_ip_debug");
 			      Port = Ioc.getIoc().getConfigValue("server_port_debug");
 			   }
		   } catch (JSONException e) {
				e.printStackTrace();
		   }
	    }
		
    	String HosProxy = CloudUtils.getServerHost(Host, Port) + "/";
    	String TempleteID = Ioc.getIoc().getConfigValue("templete_id");
    	
    	// Resulting shape: proxy host with a trailing slash, then the survey API path, then
    	// /hospitals/{id}/templates/{template}/content.html?u={user id}.
    	String url = HosProxy
				+ UrlConfig.getApiUrl(this, "survey") + "/hospitals/"
				+ HospitalID + "/templates/" + TempleteID + "/content.html?u="
				+ UserManager.getUserId(mThis);


    	// Called before loadUrl so the cookies are in place for the first page request.
    	AppConfig.synCookies(this, url);

		report_webview.getSettings().setJavaScriptEnabled(true);
		report_webview.loadUrl(url);
        // Shown right after loading starts, and cancelable so the user can close it if the page
        // never finishes.
        progressBar = ProgressDialog.show(this, "", "请稍候...");
        progressBar.setCancelable(true);
        
        report_webview.setWebViewClient(new WebViewClient() {
            
			@Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every followed link loads inside this same WebView; returning true marks the
                // navigation as handled here.
                view.loadUrl(url);
                return true;
            }
			
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished fires again for later loads and followed links, so dismiss only
                // while the dialog is still showing.
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }
            }
        });
		
	 }
}

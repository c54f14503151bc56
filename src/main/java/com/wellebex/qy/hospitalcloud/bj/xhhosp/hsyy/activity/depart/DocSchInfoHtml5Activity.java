/*
 * Hosts the local page schinfo.html in a WebView and exposes a bridge object to its JavaScript
 * under the name jsObj. When the page calls selectDocInfo with a JSON string holding docId and
 * docName, the bridge works out a display name and opens DoctorNewScheListActivity. The JSON
 * argument it passes holds only docId, and the name goes into the style. The WebView is stopped
 * and destroyed in onDestroy.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.android.pc.ioc.inject.InjectLayer;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
@InjectLayer(R.layout.activity_newdocschinfo)
public class DocSchInfoHtml5Activity extends HsBaseActivity{

	
	private WebView webView;
	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject root) {
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		// The page needs JavaScript to reach jsObj; the matching lint warning is suppressed on the
		// class.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(getHtmlObject(), "jsObj");
		webView.loadUrl("file:///android_asset/schinfo.html");
		
	}
	
		public Object getHtmlObject(){
	        // From API 17 on, only methods annotated @JavascriptInterface can be called from the
	        // page.
	        Object insertObj = new Object(){
	            @JavascriptInterface
	            public String selectDocInfo(String param) {
	            	String name = "";
	            	try {
	            		JSONObject json = new JSONObject(param);
						String docId = JsonUtils.getStr(json, "docId");
						String docName = JsonUtils.getStr(json, "docName");
						// A hyphen after the first character keeps only the text between the first
						// and second hyphen: "A-B" and "A-B-C" both give "B". With no hyphen, or
						// one only at index 0, the whole name is kept.
						if(docName.indexOf("-")>0){
							String[] split = docName.split("-", -1);
							name = split[1];
						}else{
							name = docName;
						}
						JSONObject tmp=new JSONObject();
						try {
							tmp.put("docId", docId);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// makeStyle receives the derived name and a back button labelled 返回.
						openActivity(makeStyle(DoctorNewScheListActivity.class, 0x58, name, "back", "返回", null, null), tmp.toString());
						
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
	                
	                // The page gets "success" even when param was not valid JSON and nothing was
	                // opened.
	                return "success";
	            }
	        };
	        
	        return insertObj;
	    }
	 
	 
	    @Override
	    public void onDestroy() {
	         webView.stopLoading();
	         webView.destroy();
	         super.onDestroy();
	    }
	
	
}

/*
 * Runs the app as a Cordova activity and defines a WebChromeClient that shows a page's JavaScript
 * alert() as a native dialog that cannot be cancelled.
 */
package com.belnezo.navi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.apache.cordova.CordovaActivity;

public class NaviActivity extends CordovaActivity{
	@Override
	public void onCreate(Bundle savedInstanceState){
		// Lets CordovaActivity set up its own state; this subclass adds no work at creation.
		super.onCreate(savedInstanceState);
	}
	
	private static final String LOG_TAG = "WebViewDemo";  

    private Handler mHandler;
    final class MyWebChromeClient extends WebChromeClient {  
    	  @Override  
    	  public boolean onJsAlert(WebView view, String url, String message,  
    	    final JsResult result) {  
    	    // Builds the dialog on the WebView's own context, so no separate Context has to be
    	    // held here.
    	    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(  
    	      view.getContext());  
    	    alertDialog   
    	      .setTitle("JS Alert")   
    	      .setMessage(message)   
    	      .setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {          
    	                @Override  
    	                public void onClick(DialogInterface dialog, int which) {  
    	                  // Confirming the JsResult releases the page's waiting alert() call.
    	                  // Because the dialog cannot be cancelled, this button is the only way to
    	                  // close it, so confirm always runs.
    	                  result.confirm();  
    	                }  
    	              })   
    	      .setCancelable(false)   
    	      .create()   
    	      .show();  
    	    // Returning true tells the WebView that the alert was handled here, so it shows no
    	    // dialog of its own.
    	    return true;  
    	  }  
    	}  

}

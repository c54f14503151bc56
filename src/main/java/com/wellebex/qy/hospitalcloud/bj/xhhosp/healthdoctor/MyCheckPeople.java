/*
 * Shows a web page in a JavaScript-enabled WebView. The address comes from the "url" string in the
 * Bundle given to renderContentView, and PatientList puts a row's report URL under that key.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.healthdoctor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;

import org.json.JSONObject;

public class MyCheckPeople extends HsBaseActivity {


    WebView wv_history;
    String url;

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject appInfo) {
        setContentView(R.layout.mycheckpeople);

        wv_history = (WebView)findViewById(R.id.wv_history);
        wv_history.getSettings().setJavaScriptEnabled(true);
        Intent intent = getIntent();
        intent.getExtras();
        String url = savedInstanceState.getString("url");
        Log.d("url2",url);
        wv_history.loadUrl(url);
        // Loading each clicked link into the same view and returning true keeps navigation inside
        // this WebView instead of handing links to an outside browser.
        wv_history.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

}

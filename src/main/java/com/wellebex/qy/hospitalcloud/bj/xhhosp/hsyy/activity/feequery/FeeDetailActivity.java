/*
 * Displays a patient's prepaid balance or fee details by loading a server-rendered HTML page into
 * a WebView. renderContentView reads freeType, the card value c and the name n from the incoming
 * JSON. It takes host, port and hospital id from configuration, then builds one of four URLs.
 * Cookies are synced for that URL before loading. A cancelable progress dialog stays up until a
 * page finishes or the activity is destroyed.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.feequery;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.utilsplus.CloudUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title 费用明细查询
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_feedetail)
public class FeeDetailActivity extends HsBaseActivity {
    class Views {
        private WebView fee_webview;
    }

    ;

    @InjectAll
    Views vs;

    /**
     * Shared by renderContentView, the page-finished callback and onDestroy, so whichever runs
     * first dismisses the dialog.
     */
    private ProgressDialog progress;

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject json) {
        JSONObject data = CommonManager.parseToData(json);
        int freeType = JsonUtils.getInt(data, "freeType");
        String url = "";
        String hid = Ioc.getIoc().getConfigValue("hospital_id");
        String ip = Ioc.getIoc().getConfigValue("server_ip");
        String port = Ioc.getIoc().getConfigValue("server_port");
        // When AppConfig.checkBrowser reports true, server settings are overridden. A non-empty
        // saved host/port JSON supplies setHost, setPort and setHosId; otherwise the debug IP and
        // port from config are used. If the saved string fails to parse, the exception is caught
        // and the release values stay in place.
        if (AppConfig.checkBrowser(mThis, "com.wellebex.hundsundebug")) {
            String hap = AppConfig.getHostAndPort(mThis);
            try {
                if (!hap.isEmpty()) {
                    JSONObject jo = new JSONObject(hap);
                    ip = JsonUtils.getStr(jo, "setHost");
                    port = JsonUtils.getStr(jo, "setPort");
                    hid = JsonUtils.getStr(jo, "setHosId");
                } else {
                    hid = Ioc.getIoc().getConfigValue("hospital_id");
                    ip = Ioc.getIoc().getConfigValue("server_ip_debug");
                    port = Ioc.getIoc().getConfigValue("server_port_debug");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The trailing slash separates the host from the API path segment returned by
        // UrlConfig.getApiUrl.
        String base = CloudUtils.getServerHost(ip, port) + "/";
        // Types 1 and 2 use the patient path and types 3 and 4 the fees path; odd types send t=0
        // and even types t=1. For example, freeType 4 with hospital id H gives base + fees api +
        // /hospitals/H/patient/fees/content.html?c=…&n=…&t=1. Any other freeType leaves url empty.
        if (freeType == 1) { //门诊 预缴金额查询
            url = base + UrlConfig.getApiUrl(this, "patient") + "/hospitals/" + hid + "/patient/content.html?c=" + JsonUtils.getStr(data, "c") + "&n=" + JsonUtils.getStr(data, "n") + "&t=0";
        } else if (freeType == 2) { //住院 预缴金额查询
            url = base + UrlConfig.getApiUrl(this, "patient") + "/hospitals/" + hid + "/patient/content.html?c=" + JsonUtils.getStr(data, "c") + "&n=" + JsonUtils.getStr(data, "n") + "&t=1";
        } else if (freeType == 3) { //门诊 费用明细查询
            url = base + UrlConfig.getApiUrl(this, "fees") + "/hospitals/" + hid + "/patient/fees/content.html?c=" + JsonUtils.getStr(data, "c") + "&n=" + JsonUtils.getStr(data, "n") + "&t=0";
        } else if (freeType == 4) { //住院 费用明细查询
            url = base + UrlConfig.getApiUrl(this, "fees") + "/hospitals/" + hid + "/patient/fees/content.html?c=" + JsonUtils.getStr(data, "c") + "&n=" + JsonUtils.getStr(data, "n") + "&t=1";
        }
        // Done before loadUrl so the first page request already carries the cookies.
        AppConfig.synCookies(this, url);
        vs.fee_webview.getSettings().setJavaScriptEnabled(true);
        vs.fee_webview.loadUrl(url);
        progress = ProgressDialog.show(this, "", "Loading...");
        progress.setCancelable(true);
        // Links clicked inside the page are loaded in this same WebView, and returning true stops
        // them from being handed elsewhere.
        vs.fee_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can fire for every later page, and the dialog may already be
                // dismissed or cancelled.
                if (progress.isShowing()) {
                    progress.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // progress is still null if the activity is destroyed before renderContentView ran, so it
        // is checked first; dismissing here keeps the dialog from outliving its window.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        super.onDestroy();
    }
}

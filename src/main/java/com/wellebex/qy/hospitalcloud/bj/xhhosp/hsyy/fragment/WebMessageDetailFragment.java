/*
 * Shows a web push message in a WebView built in code, loading the "url" field of the JSON held in
 * the "data" argument.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.medutilities.JsonUtils;

import org.json.JSONObject;

/** A web push message: loads the "url" of the "data" argument. */
public class WebMessageDetailFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView web = new WebView(getActivity());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        web.setWebViewClient(new WebViewClient());
        try {
            String url = JsonUtils.getStr(new JSONObject(getArguments().getString("data")), "url");
            // With no url, or when parsing fails, the WebView stays blank.
            if (url != null) {
                web.loadUrl(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return web;
    }
}

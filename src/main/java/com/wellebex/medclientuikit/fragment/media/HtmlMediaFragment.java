/*
 * Shows an article's HTML in a WebView built in code. The HTML comes from the "content" key of the
 * JSON string in the "data" argument.
 */
package com.wellebex.medclientuikit.fragment.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.medutilities.JsonUtils;

import org.json.JSONObject;

/** An HTML article: the "content" of the "data" argument shown as a page. */
public class HtmlMediaFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView web = new WebView(getActivity());
        try {
            String html = JsonUtils.getStr(new JSONObject(getArguments().getString("data")), "content");
            // A null content loads an empty page.
            web.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
        } catch (Exception e) {
            // Missing arguments or bad JSON leave the WebView blank.
            e.printStackTrace();
        }
        return web;
    }
}

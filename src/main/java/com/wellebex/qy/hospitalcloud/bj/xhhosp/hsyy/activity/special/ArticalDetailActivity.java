package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import android.os.Bundle;
import android.webkit.WebView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;

import org.json.JSONObject;

/** A special's article: its title and its text ("attachdetail", HTML) in a web view. */
public class ArticalDetailActivity extends HsBaseActivity {

	@Override
	public void renderContentView(Bundle bundle, JSONObject json) {
		setTitle(bundle.getString("title"));
		WebView web = new WebView(this);
		setMainView(web);
		web.loadDataWithBaseURL(null, bundle.getString("attachdetail", ""), "text/html", "utf-8", null);
	}
}

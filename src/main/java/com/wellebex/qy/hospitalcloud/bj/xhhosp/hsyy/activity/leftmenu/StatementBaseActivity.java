/*
 * Shows statement HTML in a WebView. renderContentView asks the subclass's loadStatement for the
 * text, wraps it in a minimal html and body page, and loads it as UTF-8.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.leftmenu;

import android.os.Bundle;
import android.webkit.WebView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectLayer;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;

import org.json.JSONObject;

/**
 * 声明页面基类
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_statement)
public abstract class StatementBaseActivity extends HsBaseActivity {
	@InjectAll
	Views vs;

	@Override
	public void renderContentView(Bundle savedInstance,
			JSONObject jsonObjectData) {
		vs.webview_statement.getSettings().setDefaultTextEncodingName("utf-8");
		// Color 0 is fully transparent, so the layout behind the WebView shows through.
		vs.webview_statement.setBackgroundColor(0);
		// 读取声明内容
		String statement = loadStatement();
		// A null statement leaves the WebView blank.
		if (statement != null) {
			vs.webview_statement.loadData(
					"<html><body>" + statement + "</body></html>",
					"text/html; charset=UTF-8", "UTF-8");
		}
	}

	/**
	 * 抽象方法，加载声明
	 * 
	 * @return 声明的HTML内容
	 */
	public abstract String loadStatement();

	class Views {
		public WebView webview_statement;
	}

}

/*
 * Shows the app version label and turns on logging when the app icon is tapped with a fast double
 * click.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.leftmenu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.medutilities.LogUtils;

import org.json.JSONObject;

@InjectLayer(value = R.layout.activity_about, parent = R.id.layout_main)
public class AboutActivity extends HsBaseActivity {
	@InjectAll
	Views vs;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject jsonData) {
		// With showversion set to "2.1", for example, the label reads "Android版   V2.1".
		vs.about_app_version.setText("Android版   V"+this.getResources().getString(R.string.showversion));
	}
	
	public void click(View v){
		// Only a click that ToolUtils judges a fast second tap enables logging, and nothing here
		// ever turns it off again.
		if(ToolUtils.isFastDoubleClick()){
			LogUtils.enableLog(true);
		}
	}

	class Views {
		public TextView about_app_version;
		/**
		 * The icon's clicks are routed to click(View) by method name, so renaming click breaks the
		 * binding.
		 */
		@InjectBinder(listeners = OnClick.class, method = "click")
		public ImageView about_app_icon;
	}
}

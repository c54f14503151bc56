/*
 * Lets the user pick how a person relates to them and returns that choice to the calling activity
 * as the "value" extra with RESULT_OK. Each of the six rows, bound through the injected Views
 * holder, returns its own fixed label. Leaving through the left title button or the back key
 * instead returns valueStr, the value the screen was opened with, so backing out keeps the earlier
 * choice. Every exit first checks ToolUtils.isFastDoubleClick and does nothing on a rapid repeat.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.medutilities.JsonUtils;

import org.json.JSONObject;

/**
 * The layout is injected into the parent container layout_main rather than set as the whole
 * content view.
 */
@InjectLayer(parent=R.id.layout_main,value = R.layout.activity_chooserelativeperson)
public class ChooseRelativePersonActivity extends HsBaseActivity{
	
	@InjectAll 
    Views vs;
	
	class Views {
		/**
		 * Every row sends its taps to the private click method by name, so renaming click breaks
		 * all six bindings.
		 */
		@InjectBinder(listeners = OnClick.class, method = "click")
		public LinearLayout myselfLayout;
		@InjectBinder(listeners=OnClick.class,method="click")
		public LinearLayout childrenLayout;
		@InjectBinder(listeners=OnClick.class,method="click")
		public LinearLayout parentsLayout;
		@InjectBinder(listeners=OnClick.class,method="click")
		public LinearLayout spouseLayout;
		@InjectBinder(listeners=OnClick.class,method="click")
		public LinearLayout relativesLayout;
		@InjectBinder(listeners=OnClick.class,method="click")
		public LinearLayout othersLayout;
	}
	
	/**
	 * Selection the screen was opened with, read from the "value" key of the start data and
	 * returned unchanged when the user backs out.
	 */
	private String valueStr;
	
	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject json) {
		json = CommonManager.parseToData(json);
		valueStr = JsonUtils.getStr(json, "value");
	}
	
	/**
	 * The base handler runs before the double-click check, so it still runs when a quick repeat is
	 * ignored.
	 */
	@Override
	protected void clickLeftButton(View v) {
		super.clickLeftButton(v);
		if(ToolUtils.isFastDoubleClick()){
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("value",valueStr);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	/**
	 * A back press that passes the double-click check sets the result and finishes, then still
	 * falls through to super.onKeyDown; a rapid repeat returns false without setting a result, and
	 * other keys go straight to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(ToolUtils.isFastDoubleClick()){
				return false;
			}
			Intent intent = new Intent();
			intent.putExtra("value",valueStr);
			setResult(RESULT_OK, intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void click(View v) {
		switch(v.getId()) {
			case R.id.myselfLayout:
				if(ToolUtils.isFastDoubleClick()){
					return;
				}
				Intent intent = new Intent();
				intent.putExtra("value","本人");
				setResult(RESULT_OK, intent);
				finish();
				break; 
			case R.id.childrenLayout:
				if(ToolUtils.isFastDoubleClick()){
					return;
				}
				Intent childrenIntent = new Intent();
				childrenIntent.putExtra("value","子女");
				setResult(RESULT_OK, childrenIntent);
				finish();
				break;
			case R.id.parentsLayout:
				if(ToolUtils.isFastDoubleClick()){
					return;
				}
				Intent parentsIntent = new Intent();
				parentsIntent.putExtra("value","父母");
				setResult(RESULT_OK, parentsIntent);
				finish();
				break;
			case R.id.spouseLayout:
				if(ToolUtils.isFastDoubleClick()){
					return;
				}
				Intent spouseIntent = new Intent();
				spouseIntent.putExtra("value","夫妻");
				setResult(RESULT_OK, spouseIntent);
				finish();
				break;
			case R.id.relativesLayout:
				if(ToolUtils.isFastDoubleClick()){
					return;
				}
				Intent relativesIntent = new Intent();
				relativesIntent.putExtra("value","亲戚");
				setResult(RESULT_OK, relativesIntent);
				finish();
				break;
			case R.id.othersLayout:
				if(ToolUtils.isFastDoubleClick()){
					return;
				}
				Intent othersIntent = new Intent();
				othersIntent.putExtra("value","其他");
				setResult(RESULT_OK, othersIntent);
				finish();
				break;
		}
	}
}

/*
 * Welcome screen with a SwitchLayout of pages and a start button; pressing the button records that
 * the first run is over and opens the main screen.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.wellebex.medclientuikit.ui.widget.SwitchLayout;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.MedicalApplication;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;

import org.json.JSONObject;

@InjectLayer(isTitle = true, parent = R.id.layout_super, value = R.layout.activity_welcome)
public class WelcomeActivity extends HsBaseActivity {

	// 展示图片索引
	private ImageView[] imgs;
	// 当前显示第几张
	private int currentItem;
	private int count;

	@InjectAll
	Views vs;

	/**
	 * Bound by name to welcome_start_button through the InjectBinder on Views.
	 */
	public void click(View v) {
		// 立即体验！
		openMainActivity();
	}

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject data) {
		// One indicator slot per child page of the SwitchLayout; currentItem starts at the first
		// page.
		count = vs.welcome_switch_layout.getChildCount();
		imgs = new ImageView[count];
		currentItem = 0;
	}

	/**
	 * 跳转到主UI
	 */
	private void openMainActivity() {
		// 一旦已经启动了就不需要在显示了
		MedicalApplication.application.setData("first_run", false);
		openActivity(makeStyle(MainActivity.class, 0, getResources().getString(R.string.app_name2), "titleicon", "uikit_header_navdrawer", "左边", null, null), null);
		finish();
	}

	/**
	 * 设置当前位置
	 * 
	 * @param position
	 */
	private void setcurrentPoint(int position) {
		// Ignores out-of-range positions and repeats: with count 3, positions -1 and 3 return at
		// once. Otherwise the old indicator is re-enabled and the new one disabled, so the
		// disabled image marks the current page.
		if (position < 0 || position > count - 1 || currentItem == position) {
			return;
		}

		imgs[currentItem].setEnabled(true);
		imgs[position].setEnabled(false);

		currentItem = position;
	}

	class Views {
		public SwitchLayout welcome_switch_layout;

		@InjectBinder(listeners = OnClick.class, method = "click")
		public ImageButton welcome_start_button;
	}

}

/*
 * Shows the outcome of a booking with two actions: open the registration record list, or go back
 * to the home screen. The only input read is the other-platform flag, which is passed on to the
 * record list.
 */
package com.wellebex.register.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.register.R;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

/**
 * 
 * 预约挂号结果界面
 * 
 */
public class RegisterResultActivity extends WellebexBaseActivity implements
		IUserStatusListener {

	@InjectView
	private Toolbar wellebexToolBar;
	// 跳转至挂号记录
	@InjectView
	private RoundCornerButton regInfoBtn;
	// 返回首页
	@InjectView
	private RoundCornerButton firstPageBtn;
	/**
	 * Stays false when the intent or the extra is missing.
	 */
	private boolean isOtherPlatRegList;

	/**
	 * 读取传递过来的参数
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		if(intent != null) {
			isOtherPlatRegList = intent.getBooleanExtra("isOtherplatReglist", false);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_register_result;
	}

	@Override
	protected void initEvents() {
		setupToolbarBack(wellebexToolBar);
		WellebexUserManager.getInstance().addStatusListener(this);
		// The flag must be read here, before any click can forward it.
		readIntentExtras();
		regInfoBtn.setOnClickListener(new DebouncedClickListener() {
			
			@Override
			public void onDebouncedClick(View v) {
				ParamMap param = new ParamMap();
				// Opens the record list of the platform this result screen was opened for.
				param.put("isreglist", true);
				param.put("isOtherplatReglist", isOtherPlatRegList);
				startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_RECORDLIST.val(), param);
			}
		});
		firstPageBtn.setOnClickListener(new DebouncedClickListener() {
			
			@Override
			public void onDebouncedClick(View v) {
				startHomeActivity();
			}
		});
	}

	/**
	 * A login while this screen is open closes it.
	 */
	@Override
	public void onLogin() {
		finish();
	}

	/**
	 * A logout is ignored here and leaves the screen open.
	 */
	@Override
	public void onLogout() {
		
	}
	@Override
	protected void onDestroy() {
		WellebexUserManager.getInstance().removeStatusListener(this);
		super.onDestroy();
	}
}

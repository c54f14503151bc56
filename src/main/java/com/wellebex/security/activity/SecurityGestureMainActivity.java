/*
 * Shows the gesture-password settings page, with an on/off toggle, a reset entry and an optional
 * notice bar. Each onResume reads the current user's saved pattern from preferences to set the
 * toggle and what is visible, then posts a GestureStateEvent on the default EventBus. Clicking the
 * toggle starts either the validate screen or the set screen, and reset starts the validate screen
 * with the securityGestureIsModify flag. Those screens change the stored pattern, which the next
 * onResume reads again.
 */
package com.wellebex.security.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.SecurityActionConstants;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.security.R;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.switchbtn.ToggleButton;

import de.greenrobot.event.EventBus;
import event.GestureStateEvent;

/**
 * Android安全手势密码-主Activity页面，防截别页，包含设置手势密码的引导功能和reset(重新设置)操作
 */

public class SecurityGestureMainActivity extends WellebexBaseActivity implements IUserStatusListener {
	@InjectView
	private Toolbar wellebexToolBar;
	@InjectView
	private CustomNoticeView wellebexNoticeView;
	@InjectView
	private View securityGestureTvReset;
	@InjectView
	private View securityGestureLLContainer;

	@InjectView
	private ToggleButton securityGestureTbSwitch;

	/**
	 * 是否有小黄条
	 */
	private boolean hasNotice;

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_security_gesture_main;
	}

	@Override
	public void onLogin() {
		finish();
	}

	@Override
	public void onLogout() {
		// do nothing
	}

	@Override
	protected void initEvents() {
		setupToolbarBack(wellebexToolBar);

		// Registered here and removed in onDestroy, so a login elsewhere closes this page.
		WellebexUserManager.getInstance().addStatusListener(this);
		wellebexNoticeView.setContent(DynamicConfigEnum.USER_SERCURITY_GESTURE_MAIN_HINT);
		// Read right after setContent and before refreshGestureState can hide the bar, so it
		// records whether the configured content made the notice visible.
		hasNotice = wellebexNoticeView.getVisibility() == View.VISIBLE;

		securityGestureTbSwitch.setOnClickListener(clickListener);
		securityGestureTvReset.setOnClickListener(clickListener);

	}

	DebouncedClickListener clickListener = new DebouncedClickListener() {

		@Override
		public void onDebouncedClick(View v) {
			if (v.getId() == R.id.securityGestureTbSwitch) {

				// The validate screen deletes the stored pattern once the correct one is drawn;
				// the set screen stores a new one.
				if (securityGestureTbSwitch.isToggleOn()) {
					startActivityByAction(SecurityActionConstants.ACTION_SECURITY_GESTURE_VALI.val());
				} else {
					startActivityByAction(SecurityActionConstants.ACTION_SECURITY_GESTURE_SET.val());
				}
			} else if (v.getId() == R.id.securityGestureTvReset) {

				// With this flag, the validate screen opens the set screen after a correct
				// drawing, so reset means verify first, then redraw.
				ParamMap params = new ParamMap();
				params.put("securityGestureIsModify", true);
				startActivityByActionWithParams(SecurityActionConstants.ACTION_SECURITY_GESTURE_VALI.val(), params);
			}
		}
	};

	@Override
	protected void onDestroy() {
		WellebexUserManager.getInstance().removeStatusListener(this);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Refreshed on every resume, because the child screens change the stored pattern while
		// this page is paused.
		refreshGestureState();
		EventBus.getDefault().post(new GestureStateEvent());
		super.onResume();
	}

	private void refreshGestureState() {
		// 已经设置手势密码了，就不显示小黄条
		boolean isVali = !StringUtils2.isEmpty(
				PreferenceUtils.getString("securityGesture_" + WellebexUserManager.getInstance().getUserId()));

		if (isVali) {

			securityGestureTbSwitch.setToggleOn(false);
			securityGestureLLContainer.setVisibility(View.VISIBLE);
			wellebexNoticeView.setVisibility(View.GONE);

		} else {
			securityGestureTbSwitch.setToggleOff();
			securityGestureLLContainer.setVisibility(View.GONE);
			// The notice only comes back if it was visible at startup; a bar hidden by its
			// configured content stays hidden.
			if (hasNotice) {
				wellebexNoticeView.setVisibility(View.VISIBLE);
			}
		}
	}

}

/*
 * Security settings menu whose three rows open the password change, security question and gesture
 * password screens, each tap guarded against fast double clicks.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;

import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_usersaftcenter)
public class UserSafecenterActivity extends HsBaseActivity {
	class Views {
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		public RelativeLayout fragment_my_password_layout;
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		public RelativeLayout fragment_my_tippassword_layout;
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		public RelativeLayout fragment_my_fingerpassword_layout;
	}

	@InjectAll
	Views vs;

	/**
	 * Every target opens with module type 1, a back button labelled 返回 and the row's title as its
	 * screen title.
	 */
	public void click(View v) {
		switch (v.getId()) {
		case R.id.fragment_my_password_layout:
			if (!ToolUtils.isFastDoubleClick())
				openActivity(makeStyle(UserPasswordActivity.class, 1, "修改密码", "back", "返回", null, null), null);
			break;
		case R.id.fragment_my_tippassword_layout:
			if (!ToolUtils.isFastDoubleClick())
				openActivity(makeStyle(PasswordQuestionAnswerActivity.class, 1, "密保问题修改", "back", "返回", null, null), null);
			break;
		// 手势密码
		case R.id.fragment_my_fingerpassword_layout:
			if (!ToolUtils.isFastDoubleClick()) {
				// With no stored gesture pattern the user goes to the guide screen to create one,
				// and once a pattern exists, to the screen that toggles and changes it. The check
				// runs on each tap, so it follows the latest saved pattern.
				if (TextUtils.isEmpty(PreferUtils.getPrefString(mThis, "fingerpasswd", ""))) {
					openActivity(makeStyle(UserPasswdGuideActivity.class, 1, "手势密码", "back", "返回", null, null), null);
				} else {
					openActivity(makeStyle(UserFingerPasswordActivity.class, 1, "手势密码", "back", "返回", null, null), null);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject extraJson) {
	}
}

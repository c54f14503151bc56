/*
 * Shows a guide screen whose button turns the gesture password on and sends the user to the
 * gesture editor in place of this screen.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.fingerpassword.GestureEditActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_user_fingerguide)
public class UserPasswdGuideActivity extends HsBaseActivity {
	class Views {
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		public Button user_questiontip_button;
	}

	@InjectAll
	Views vs;

	public void click(View v) throws JSONException {
		switch (v.getId()) {
		case R.id.user_questiontip_button:
			if (!ToolUtils.isFastDoubleClick()){
				// The flag is stored before the editor opens, so it reads "1" even if no pattern
				// is then saved.
				PreferUtils.setPrefString(this, "isfingerdec", "1");
				openActivity(makeStyle(GestureEditActivity.class, mModuleType, "手势密码", "back", "返回", null, null), null);
				// Finishing here removes the guide, so leaving the editor does not come back to
				// it.
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void renderContentView(Bundle savedInstanceState,
			JSONObject extraJson) {

	}
}

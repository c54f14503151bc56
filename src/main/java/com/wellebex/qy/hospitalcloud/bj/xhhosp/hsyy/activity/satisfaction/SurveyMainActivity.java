/*
 * Menu with two survey rows. A click on either row opens SurveyDetailActivity with freeType 1 or
 * 2, but while no user is signed in any click opens the sign-in screen instead. No launch data is
 * used.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.satisfaction;

import android.view.KeyEvent;
import android.view.View;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user.UserSigninActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.medutilities.JsonUtils;

import org.json.JSONObject;

public class SurveyMainActivity extends BaseActivity2 implements View.OnClickListener {


	@Override
	protected void fillData(JSONObject data) {		
	}

	
	@Override
	protected void initView() {
		addMainView(R.layout.activity_survey_main);
	}
	
	@Override
	public void onClick(View v) {
		// Sign-in is checked on each click, so a user who signs in and comes back can proceed.
		if(UserManager.isSignin(mThis)){
			JSONObject object = new JSONObject();
			// The two ids are tested separately against one shared object; only the matching row
			// sets freeType and opens the detail screen.
			if (v.getId() == R.id.rl_first_row) {
				JsonUtils.put(object, "freeType", 1);
				// freeType travels as JSON text in the launch data, and SurveyDetailActivity reads
				// it back with getInt.
				openActivity(makeStyle(SurveyDetailActivity.class, 24,
						"满意度调查", "back", "返回", null, null),
						object.toString());
			} 
			if (v.getId() == R.id.rl_second_row) {
				JsonUtils.put(object, "freeType", 2);
				openActivity(makeStyle(SurveyDetailActivity.class, 24,
						"满意度调查", "back", "返回", null, null),
						object.toString());
			}
			
		}else{
			openActivity(makeStyle(UserSigninActivity.class, 1, "用户登录",
					"back", "返回", null, null), null);
		}	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		//返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
		    finish();
		}
		
		return false;
	}
	
	protected void clickLeftButton(View v) {
		super.clickLeftButton(v);
		 finish();
	}
}

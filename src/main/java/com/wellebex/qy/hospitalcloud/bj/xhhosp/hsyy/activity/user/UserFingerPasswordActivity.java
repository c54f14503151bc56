/*
 * Lets the user turn the gesture password on or off and open the screen for changing it. The
 * choice is kept in the preference "isfingerdec" ("1" on, "0" off), alongside the stored pattern
 * in "fingerpasswd". The switch works inverted: unchecked means gestures are on and shows the
 * modify row, and checked means off and hides it. Turning on with no stored pattern opens the
 * gesture editor, and turning off with a stored pattern opens the verifier. Their results come
 * back through onActivityResult by request code, which then sets the switch and the preference,
 * and onResume sets the switch and row again from whether a pattern is stored.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.fingerpassword.GestureEditActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.fingerpassword.GestureVerifyActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget.SwitchButton1;

import org.json.JSONObject;

/**
 * 修改手势密码
 */
@InjectLayer(parent=R.id.layout_main,value=R.layout.activity_fingerpassword)
public class UserFingerPasswordActivity extends HsBaseActivity {

	/**
	 * Request codes that tell onActivityResult which screen returned: enabling via the editor,
	 * disabling via the verifier, or changing via the verifier; only the first two are acted on.
	 */
	private static final int REQUESTCODE_FINGER = 1;
	private static final int REQUESTCODE_FINGERCLOSE = 2;
	private static final int REQUESTCODE_FINGERCFORGET = 3;
	
	class Views {
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		public RelativeLayout modifyFingerLayout;
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		public SwitchButton1 pushSwitchBtn;
	}
	
	@InjectAll
	Views vs;
	private Context mContext;
	
	@Override
	public void finish() {
		super.finish();
		// Applied after finishing so that closing this screen plays the slide-right animation.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Canceled results change nothing, so the switch keeps whatever position the user flipped
        // it to.
        if (resultCode == RESULT_OK) {
        	try {
        		if (requestCode == REQUESTCODE_FINGER) {
        			vs.pushSwitchBtn.setChecked(false);
        			PreferUtils.setPrefString(mContext, "isfingerdec", "1");
        		}
        		
        		if (requestCode == REQUESTCODE_FINGERCLOSE) {
        			vs.pushSwitchBtn.setChecked(true);
        			PreferUtils.setPrefString(mContext, "isfingerdec", "0");
        		}
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		
		//未设置手势密码的，不允许直接修改了
		if (TextUtils.isEmpty(PreferUtils.getPrefString(mContext, "fingerpasswd", ""))) {
			vs.pushSwitchBtn.setChecked(true);
			vs.modifyFingerLayout.setVisibility(View.GONE);
		} else {
			vs.pushSwitchBtn.setChecked(false);
			vs.modifyFingerLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void renderContentView(Bundle savedInstanceState,
			JSONObject extraJson) {
		mContext = this;
		vs.modifyFingerLayout = (RelativeLayout) findViewById(R.id.modifyFingerLayout);
		vs.pushSwitchBtn = (SwitchButton1) findViewById(R.id.pushSwitch);
		String isFinger = PreferUtils.getPrefString(mContext, "isfingerdec", "");
    	// Only the exact value "1" counts as enabled; an absent or empty preference falls through
    	// to the off state with the modify row hidden.
    	if ("1".equals(isFinger)) {
			vs.pushSwitchBtn.setChecked(false);
			vs.modifyFingerLayout.setVisibility(View.VISIBLE);
    	} else {
			vs.pushSwitchBtn.setChecked(true);
			vs.modifyFingerLayout.setVisibility(View.GONE);
    	}
		
		vs.modifyFingerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
	        	if (!ToolUtils.isFastDoubleClick()) {
	        		//修改手势密码
		            Intent intent = new Intent(UserFingerPasswordActivity.this, GestureVerifyActivity.class);
		            // This extra tells the verifier it is being opened to change the existing
		            // pattern.
		            intent.putExtra("modifyfinger", "3");
		            startActivityForResult(intent, REQUESTCODE_FINGERCFORGET);
	        	}
			}
		});
		
		vs.pushSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					//关闭手势
					PreferUtils.setPrefString(mContext, "isfingerdec", "0");
					vs.modifyFingerLayout.setVisibility(View.GONE);
					
					// Verification is requested only when a pattern exists; the preference is
					// already "0" before the verifier returns, and a successful result writes "0"
					// again.
					if (!TextUtils.isEmpty(PreferUtils.getPrefString(mContext, "fingerpasswd", ""))) {
			            Intent intent = new Intent(UserFingerPasswordActivity.this, GestureVerifyActivity.class);
			            intent.putExtra("close", "2");
			            startActivityForResult(intent, REQUESTCODE_FINGERCLOSE);
					}
					
				} else {
					if (TextUtils.isEmpty(PreferUtils.getPrefString(mContext, "fingerpasswd", ""))) {
						Intent intent = new Intent(UserFingerPasswordActivity.this, GestureEditActivity.class);
			            startActivityForResult(intent, REQUESTCODE_FINGER);
			            
			            // Written before the editor returns, so the preference reads "1" even if
			            // the user backs out without saving a pattern.
			            PreferUtils.setPrefString(mContext, "isfingerdec", "1");
			    		vs.modifyFingerLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}
}

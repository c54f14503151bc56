/*
 * Shows a lock screen that asks the user to redraw their saved gesture pattern, with their avatar
 * shown above it. initEvents reads the attempt limit and the per-user pattern key from
 * preferences, then wires the pattern view and the two text buttons. onPatternComplete compares
 * each drawing with that key. A match finishes the screen; after the last wrong attempt, input is
 * disabled, login is opened and the user is logged out. The "securityGesture" preference is set
 * true when the screen starts and false on a match, and a login elsewhere closes the screen
 * through onLogin.
 */
package com.wellebex.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.constants.SecurityActionConstants;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.security.R;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.patternview.PatternHelper;
import com.wellebex.ui.patternview.PatternView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * Android安全手势密码-顶码Activity页面
 */
public class SecurityGestureLockedActivity extends WellebexBaseActivity implements IUserStatusListener, PatternView.PatternListener {

	@InjectView
	private TextView securityGestureTvTitle;
	@InjectView
	private PatternView securityGesturePvVali;
	@InjectView
	private View securityGestureTvForget;
	@InjectView
	private View securityGestureTvAuth;
	@InjectView
	private ImageView userIvPhoto;

	/**
	 * Built once in initAvatarOptions and handed to the image loader by loadUserAvatar, so it must
	 * exist before that call.
	 */
	private DisplayImageOptions fingerprintOptions;
	/**
	 * Counts down on every completed drawing, right or wrong, from the configured limit or 5.
	 */
	private int remainingAttempts;
	/**
	 * Key string stored for the current user id; each drawing is turned into a key with
	 * PatternHelper.patternToKey and compared with it.
	 */
	private String savedGesturePattern;

	
	/**
	 * Both buttons open the user-auth screen with different request codes so onActivityResult can
	 * tell them apart; only 1003 gets extra handling there.
	 */
	DebouncedClickListener clickListener = new DebouncedClickListener() {

		@Override
		public void onDebouncedClick(View v) {

			if (v.getId() == R.id.securityGestureTvForget) {// 忘记手势密码
				
				startActivityForResultByAction(UserActionConstants.ACTION_USER_AUTH.val(), 1003);
				
			} else if (v.getId() == R.id.securityGestureTvAuth) {// 去认证

				startActivityForResultByAction(UserActionConstants.ACTION_USER_AUTH.val(), 1002);
			}

		}
	};
	
	/**
	 * Clears the wrong-pattern display; posted on the pattern view so it runs on the UI thread
	 * after the delay.
	 */
	private final Runnable resetPatternTask=new Runnable() {
		@Override
		public void run() {
			securityGesturePvVali.resetPattern();
		}
	};
	/**
	 * Cancelling first keeps at most one reset pending, so a second wrong drawing restarts the
	 * 2000 ms wait instead of stacking two resets.
	 */
	private void schedulePatternReset(){
		cancelPatternReset();
		securityGesturePvVali.postDelayed(resetPatternTask,2000);
	}
	/**
	 * Called when a drawing starts or is cleared, so a pending reset can't wipe a pattern the user
	 * is drawing.
	 */
	private void cancelPatternReset(){
		securityGesturePvVali.removeCallbacks(resetPatternTask);
	}
	
    /**
     * 初始化用户头像显示功能
     */

	private void initAvatarOptions() {
		// The same default avatar is shown while loading, for an empty URI and on failure, and
		// loaded images are cached in memory and on disk.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY);
		
		int resId = R.drawable.wellebex_usercenter_defultavatar;
				
		builder.showImageOnLoading(resId);
		builder.showImageForEmptyUri(resId);
		builder.showImageOnFail(resId);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);

		fingerprintOptions = builder.build();
	}

	/**
	 * 加载用户头像
	 */

	private void loadUserAvatar() {

		// Without a login there is no head photo to fetch, so the bundled default avatar is set
		// directly.
		if (WellebexUserManager.isLoggedIn()) {
			String headPhoto = WellebexUserManager.getInstance().getHeadPhoto();
			ImageLoader.getInstance().displayImage(headPhoto, userIvPhoto, fingerprintOptions);
		} else {
			userIvPhoto.setImageResource(R.drawable.wellebex_usercenter_defultavatar);
		}
	}
	
	@Override
	protected int getLayoutId() {

		return R.layout.wellebex_activity_security_gesture_locked;
	}

	@Override
	public void onLogin() {
		 // A successful login elsewhere closes this lock screen.
		 finish();

	}

	@Override
	public void onLogout() {
		
	}

	@Override
	protected void initEvents() {
		
		setBackAwayMode(BackAwayContants.Confirm);
		
		// Registered here and removed in onDestroy, so onLogin can close the screen while it is
		// alive.
		WellebexUserManager.getInstance().addStatusListener(this);
	
		initAvatarOptions();// 初始化用户头像显示功能
		loadUserAvatar();// 加载用户头像
		 
		// If the integer resource can't be read, getInteger throws and the count falls back to 5.
		try {
			remainingAttempts = this.getResources().getInteger(R.integer.wellebex_security_max_gesture_vali_time);
        } catch (Exception e) {
            // 未定义hundsun_security_max_gesture_vali_time时，默认5次
        	remainingAttempts=5;
        }
		 
		// The key is per user: "securityGesture_" followed by the current user id.
		savedGesturePattern = PreferenceUtils.getString("securityGesture_" + WellebexUserManager.getInstance().getUserId());
		
		// With no saved pattern there is nothing to check, so the screen closes without wiring any
		// listeners.
		if (!StringUtils2.isEmpty(savedGesturePattern)) {

			securityGesturePvVali.setOnPatternListener(this);
			securityGestureTvForget.setOnClickListener(clickListener);
			securityGestureTvAuth.setOnClickListener(clickListener);
			
		} else {
			finish();
		}
		
		// Runs after the branch, so the flag is written true even when finish() was just called
		// for a missing pattern.
		PreferenceUtils.put("securityGesture", true);
	   
	}

	@Override
	public void onPatternStart() {
		cancelPatternReset();
		securityGesturePvVali.setDisplayMode(PatternView.DisplayMode.Correct);
		
	}

	@Override
	public void onPatternCleared() {
		cancelPatternReset();
	}

	@Override
	public void onPatternProgress(List<PatternView.Cell> pattern) {

	}

	@Override
	public void onPatternComplete(List<PatternView.Cell> pattern) {
		// Decremented before the comparison, so a correct drawing also uses an attempt. With the
		// default 5, the first wrong drawing leaves 4, and the hint shows 4.
		remainingAttempts--;

		String pattersStr = PatternHelper.patternToKey(pattern);
		
		// savedGesturePattern is non-empty here, because the listener is only attached when it is.
		if (pattersStr.equals(savedGesturePattern)) {
		
			// Clears the flag set in initEvents, marking the lock as passed.
			PreferenceUtils.put("securityGesture", false);

			finish();
					
		} else {

			securityGesturePvVali.setDisplayMode(PatternView.DisplayMode.Wrong);
			schedulePatternReset();

			// With a limit of 5, the fifth wrong drawing brings the count to 0 and takes this
			// branch.
			if (remainingAttempts < 1) {
				
				// Turning input off stops further drawings from reaching this method while the
				// login screen opens.
				securityGesturePvVali.setInputEnabled(false);
				
				startLoginActivity();// 跳到登陆页面
				
				WellebexUserManager.logout(true);
				
			} else {

				securityGestureTvTitle.setTextColor(getResources().getColor(R.color.wellebex_app_color_emphasize));
                securityGestureTvTitle.setText(getString(R.string.wellebex_security_gesture_vali_draw_wrong_hint, remainingAttempts));
			}
		}
		
	}

	@Override
	public void finish() {
		super.finish();

		// Every close path goes through here, so each one uses the same slide-out transition.
		overridePendingTransition(R.anim.wellebex_anim_stick, R.anim.wellebex_anim_slide_bottom_out);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any successful auth result closes the screen; cancelled or failed results leave it open
		// for another try.
		if (resultCode == Activity.RESULT_OK) {
			
			// After auth through "forget", the old pattern is deleted and the set screen is opened
			// so the user can draw a new one.
			if (requestCode == 1003) {// 忘记手势密码后的认证

				PreferenceUtils.remove("securityGesture_" + WellebexUserManager.getInstance().getUserId());
				
				startActivityByAction(SecurityActionConstants.ACTION_SECURITY_GESTURE_SET.val());
			} 
		
			
			finish();
		}

	}
	/**
	 * Overridden with an empty body, so nothing runs when the base activity calls it.
	 */
	@Override
	protected void showOverrideHint() {}
	
	@Override
	protected void onDestroy() {
		// Pairs with addStatusListener in initEvents.
		WellebexUserManager.getInstance().removeStatusListener(this);
		
		super.onDestroy();
	}

}

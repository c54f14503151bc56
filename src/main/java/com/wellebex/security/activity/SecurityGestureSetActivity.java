/*
 * Lets the user create a gesture pattern in two passes: draw it, then draw it again to confirm.
 * updateStage sets the hint text and the pattern view's look for each Stage, and onPatternComplete
 * moves between stages. A drawing that is too short gives a retry stage, and a long enough one is
 * copied and moves on to confirmation. A matching confirmation is saved under the per-user
 * preference key before the screen closes. The stage and first pattern survive recreation through
 * onSaveInstanceState and onCreateExtra.
 */
package com.wellebex.security.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.security.R;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.patternview.PatternHelper;
import com.wellebex.ui.patternview.PatternView;

import java.util.ArrayList;
import java.util.List;

/**
 * Android安全手势密码-设置手势密码Activity
 */
public class SecurityGestureSetActivity extends WellebexBaseActivity implements IUserStatusListener, PatternView.PatternListener {

	/**
	 * Each stage carries its hint string and whether the pattern view accepts input; all four
	 * enable input.
	 */
	private enum Stage {
		Draw(R.string.wellebex_security_gesture_set_draw_hint, true), //
		DrawTooShort(R.string.wellebex_security_gesture_set_draw_too_short_hint, true), //
		Confirm(R.string.wellebex_security_gesture_set_confirm_hint, true), //
		ConfirmWrong(R.string.wellebex_security_gesture_set_confirm_wrong_hint, true);

		public final int messageId;
		public final boolean patternEnabled;

		Stage(int messageId, boolean patternEnabled) {
			this.messageId = messageId;
			this.patternEnabled = patternEnabled;
		}
	}

	@InjectView
	private Toolbar wellebexToolBar;

	@InjectView
	private TextView securityGestureTvHint;
	@InjectView
	private PatternView securityGesturePvSet;

	private Stage currentStage;

	/**
	 * Copy of the first long enough drawing; null until one is accepted, then compared with each
	 * confirmation.
	 */
	private List<PatternView.Cell> firstPattern;

	/**
	 * Read once in initEvents; used both for the length check and as the format argument of the
	 * too-short hint.
	 */
	private int minPatternSize;

	private final Runnable resetPatternTask=new Runnable() {
		@Override
		public void run() {
			securityGesturePvSet.resetPattern();
		}
	};
	
	/**
	 * Falls back to 4 when the integer resource can't be read.
	 */
	private int getMinPatternSize(){
		try {
			return getResources().getInteger(R.integer.wellebex_security_min_pattern_size);
        } catch (Exception e) {
            // 未定义hundsun_security_min_pattern_size时，默认4个点
        	return 4;
        }
	}
	/**
	 * Cancelling first keeps only one reset pending, restarting the 2000 ms delay.
	 */
	private void schedulePatternReset(){
		cancelPatternReset();
		securityGesturePvSet.postDelayed(resetPatternTask,2000);
	}
	private void cancelPatternReset(){
		securityGesturePvSet.removeCallbacks(resetPatternTask);
	}
	private void updateStage(Stage newStage){
		currentStage=newStage;
		// Only the too-short hint takes a format argument; with a minimum of 4, the hint is
		// formatted with 4.
		if(newStage==Stage.DrawTooShort){
			securityGestureTvHint.setText(getString(currentStage.messageId,minPatternSize));
		}
		else{
			securityGestureTvHint.setText(currentStage.messageId);
		}
		securityGesturePvSet.setInputEnabled(currentStage.patternEnabled);
		// Draw and Confirm clear the view at once; the two error stages mark the drawing wrong and
		// clear it after 2000 ms.
		switch(currentStage){
			case Draw:
				securityGesturePvSet.resetPattern();
				break;
			case DrawTooShort:
				securityGestureTvHint.setTextColor(getResources().getColor(R.color.wellebex_app_color_emphasize));
				securityGesturePvSet.setDisplayMode(PatternView.DisplayMode.Wrong);
				schedulePatternReset();
				break;
			case Confirm:
				securityGestureTvHint.setTextColor(getResources().getColor(R.color.wellebex_app_color_emphasize));
				securityGesturePvSet.resetPattern();
				break;
			case ConfirmWrong:
				securityGestureTvHint.setTextColor(getResources().getColor(R.color.wellebex_app_color_emphasize));
				securityGesturePvSet.setDisplayMode(PatternView.DisplayMode.Wrong);
				schedulePatternReset();
				break;
		}
	}
	@Override
	protected void onCreateExtra(Bundle savedInstanceState){
		String confirmPatternString=savedInstanceState.getString("securityGesturePattern");
		// No pattern string is saved if the screen was saved before a first pattern was accepted.
		if(confirmPatternString!=null){
			firstPattern= PatternHelper.patternFromString(confirmPatternString);
		}
		// The stage is restored by ordinal, so it relies on the enum order matching what
		// onSaveInstanceState wrote.
		updateStage(Stage.values()[savedInstanceState.getInt("securityGestureStage")]);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_security_gesture_set;
	}

	@Override
	protected void initEvents() {
		setupToolbarBack(wellebexToolBar);
		WellebexUserManager.getInstance().addStatusListener(this);
		// Must be set before updateStage(Stage.Draw) and before any drawing, since both the check
		// and the hint use it.
		minPatternSize=getMinPatternSize();
		securityGesturePvSet.setOnPatternListener(this);
		updateStage(Stage.Draw);
	}

	@Override
	public void onPatternStart() {
		cancelPatternReset();
		securityGesturePvSet.setDisplayMode(PatternView.DisplayMode.Correct);
	}
	@Override
	public void onPatternProgress(List<PatternView.Cell> pattern) {

	}
	@Override
	public void onPatternComplete(List<PatternView.Cell> pattern) {

		switch(currentStage){
			case Draw:
			case DrawTooShort:
				// With the default 4, a 3-cell drawing gives DrawTooShort, and a 4-cell one is
				// copied and moves to Confirm.
				if(pattern.size()<minPatternSize){
					updateStage(Stage.DrawTooShort);
				}
				else{
					// A copy is kept, so the first pattern doesn't depend on what the view later
					// does with the list it passed in.
					firstPattern=new ArrayList<>(pattern);
					updateStage(Stage.Confirm);
				}
				break;
			case Confirm:
			case ConfirmWrong:
				// List.equals needs the same length and equal cells in the same order, so the same
				// cells drawn in another order don't match.
				if(pattern.equals(firstPattern)){
					// Saved as the patternToKey string, the same form the lock and validate
					// screens compare against.
					PreferenceUtils.put("securityGesture_" + WellebexUserManager.getInstance().getUserId(), PatternHelper.patternToKey(firstPattern));
					ToastHelper.showToast(this, R.string.wellebex_security_gesture_set_success_toast);
					finish();
				}
				else{
					// A mismatch keeps firstPattern, so the next drawing is checked against it
					// again rather than starting over.
					updateStage(Stage.ConfirmWrong);
				}
				break;
		}
	}
	@Override
	public void onPatternCleared() {
		cancelPatternReset();
	}
	@Override
	public void onLogin() {
		 finish();
	}

	@Override
	public void onLogout() {

	}

	@Override
	protected void onDestroy() {
		WellebexUserManager.getInstance().removeStatusListener(this);
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState){
		// Written by ordinal; onCreateExtra maps it back with Stage.values().
		outState.putInt("securityGestureStage",currentStage.ordinal());
		if(firstPattern!=null){
			outState.putString("securityGesturePattern",PatternHelper.patternToString(firstPattern));
		}
		super.onSaveInstanceState(outState);
	}
	

}

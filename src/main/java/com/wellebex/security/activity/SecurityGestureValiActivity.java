/*
 * Asks the user to draw their saved gesture pattern. Once it matches, or the user passes account
 * auth through the forget link, the screen deletes the saved pattern and closes. In the modify
 * flow it first opens the set screen, so a new pattern can be drawn. initEvents reads the modify
 * flag from the intent, the attempt limit and the per-user pattern key, then wires the pattern
 * view and the forget link. Wrong drawings count down the attempts, and when none are left input
 * is disabled, login is opened and the user is logged out.
 */
package com.wellebex.security.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.constants.SecurityActionConstants;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.security.R;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.patternview.PatternHelper;
import com.wellebex.ui.patternview.PatternView;

import java.util.List;

/**
 * Android安全手势密码-手势密码验证Activity
 */

public class SecurityGestureValiActivity extends WellebexBaseActivity implements IUserStatusListener, PatternView.PatternListener {

    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private TextView securityGestureTvHint;
    @InjectView
    private PatternView securityGesturePvVali;

    @InjectView
    private View securityGestureTvForget;

    /**
     * 进入修改手势-手势设置"重置"功能标志
     */
    private boolean isModifyFlow;

    /**
     * 已保存的手势密码
     */
    private String savedPattern;

    /**
     * 剩余输入次数
     */
    private int remainingAttempts;

    /**
     * 错误后延时重置手势
     */
    private final Runnable resetPatternTask=new Runnable() {
        @Override
        public void run() {
            securityGesturePvVali.resetPattern();
        }
    };
    /**
     * Cancelling first keeps only one reset pending, restarting the 2000 ms delay.
     */
    private void schedulePatternReset(){
        cancelPatternReset();
        securityGesturePvVali.postDelayed(resetPatternTask,2000);
    }
    private void cancelPatternReset(){
        securityGesturePvVali.removeCallbacks(resetPatternTask);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_security_gesture_vali;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        WellebexUserManager.getInstance().addStatusListener(this);
        Intent intent = getIntent();
        // Without an intent the flag stays false, so a match only removes the pattern and closes.
        if (intent != null) {
            isModifyFlow = intent.getBooleanExtra("securityGestureIsModify", false);
        }
        // If the integer resource can't be read, the limit falls back to 5.
        try {
            remainingAttempts = this.getResources().getInteger(R.integer.wellebex_security_max_gesture_vali_time);
        } catch (Exception e) {
            // 未定义hundsun_security_max_gesture_vali_time时，默认5次
            remainingAttempts = 5;
        }

        savedPattern = PreferenceUtils.getString("securityGesture_" + WellebexUserManager.getInstance().getUserId());
        // Only null stops setup here; an empty string still wires the listeners.
        if (savedPattern == null) {
            return;
        }
        securityGesturePvVali.setOnPatternListener(this);
        // Request code 1004 is what onActivityResult checks for.
        securityGestureTvForget.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                startActivityForResultByAction(
                        UserActionConstants.ACTION_USER_AUTH.val(),
                        1004
                );
            }
        });
    }

    @Override
    public void onPatternStart() {
        // Stops a pending reset from wiping the new drawing.
        cancelPatternReset();
        securityGesturePvVali.setDisplayMode(PatternView.DisplayMode.Correct);
    }

    @Override
    public void onPatternProgress(List<PatternView.Cell> pattern) {
    }

    @Override
    public void onPatternComplete(List<PatternView.Cell> pattern) {
        // Counted before the check. With 5, the first wrong drawing leaves 4, which the hint
        // shows; the fifth leaves 0 and ends the session.
        remainingAttempts--;
        if (PatternHelper.patternToKey(pattern).equals(savedPattern)) {
            // The set screen is started before the old key is removed and this screen closes.
            if (isModifyFlow) {
                // 如果是来自于修改手势密码，则跳转到设置界面
                startActivityByAction(SecurityActionConstants.ACTION_SECURITY_GESTURE_SET.val());
            }
            // Runs in both flows, so outside the modify flow a correct drawing turns the gesture
            // off.
            PreferenceUtils.remove("securityGesture_" + WellebexUserManager.getInstance().getUserId());
            finish();
        } else {
            securityGesturePvVali.setDisplayMode(PatternView.DisplayMode.Wrong);
            schedulePatternReset();
            if (remainingAttempts < 1) {// 剩余次数用完，登出并跳到登录界面
                // Input is turned off so no further drawings arrive while login opens.
                securityGesturePvVali.setInputEnabled(false);
                startLoginActivity();// 跳到登陆页面
                WellebexUserManager.logout(true);
            } else {// 否则提示还有几次机会
                securityGestureTvHint.setTextColor(getResources().getColor(R.color.wellebex_app_color_emphasize));
                securityGestureTvHint.setText(getString(R.string.wellebex_security_gesture_vali_draw_wrong_hint, remainingAttempts));
            }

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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handled the same as a correct drawing; other request codes and non-OK results are
        // ignored.
        if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
            if (isModifyFlow) {
                // 如果是来自于修改手势密码，则跳转到设置界面
                startActivityByAction(SecurityActionConstants.ACTION_SECURITY_GESTURE_SET.val());
            }
            PreferenceUtils.remove("securityGesture_" + WellebexUserManager.getInstance().getUserId());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with addStatusListener in initEvents.
        WellebexUserManager.getInstance().removeStatusListener(this);

        super.onDestroy();
    }

}

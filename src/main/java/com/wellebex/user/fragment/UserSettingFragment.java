/*
 * Settings screen that wires four injected rows to one debounced click listener in initViews. Each
 * click is routed by view id: about, feedback and share open their menu actions directly. Log-off
 * first requires a signed-in user and then starts the log-off flow with an app type parameter.
 */
package com.wellebex.user.fragment;

import android.view.View;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.bridge.constants.MenuActionConstants;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.logoff.contants.LogOffActionContants;
import com.wellebex.logoff.enums.AppType;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.user.R;

/**
 * 设置。
 */
public class UserSettingFragment extends WellebexBaseFragment {

    @InjectView
    private View userSettingTvAbout;
    @InjectView
    private View userSettingTvFeedback;
    @InjectView
    private View userSettingTvShare;
    @InjectView
    private View userSettingTvLogOff;

    /**
     * One shared listener branches on the view id, so a new row needs both an id check here and a
     * setOnClickListener call in initViews.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.userSettingTvAbout) {
                activity.startActivityByAction(MenuActionConstants.ACTION_MENU_ABOUT.val());
            } else if (v.getId() == R.id.userSettingTvFeedback) {
                activity.startActivityByAction(MenuActionConstants.ACTION_MENU_FEED.val());
            } else if (v.getId() == R.id.userSettingTvShare) {
                activity.startActivityByAction(MenuActionConstants.ACTION_MENU_SHARE.val());
            } else if (v.getId() == R.id.userSettingTvLogOff) {
                // 注销账号需要登录
                if (!WellebexUserManager.isLoggedIn()) {
                    // When the user is not signed in, the login screen opens instead and the
                    // log-off flow is not started; the user has to tap again after logging in.
                    activity.startLoginActivity();
                    return;
                }
                ParamMap paramMap = new ParamMap();
                // The log-off flow receives the app type under the key appType.
                paramMap.put("appType", AppType.XH_APP);
                activity.startActivityByActionWithParams(LogOffActionContants.ACTION_LOGOFF_MAIN.val(), paramMap);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_user_setting;
    }

    @Override
    protected void initViews() {
        userSettingTvAbout.setOnClickListener(clickListener);
        userSettingTvFeedback.setOnClickListener(clickListener);
        userSettingTvShare.setOnClickListener(clickListener);
        userSettingTvLogOff.setOnClickListener(clickListener);
    }
}

/*
 * Final screen of the account-change flow, with links to patient management, user info and the
 * security main screen, plus a later button. Every tap also starts the home activity. Before that,
 * a logged-in user goes straight to the chosen action, while a logged-out user is sent to login
 * with the phone number and that action as the forward target.
 */
package com.wellebex.user.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.bridge.constants.SecurityActionConstants;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.user.R;

/**
 * 类描述：修改账号完成页面
 */
public class ModifyAccountRegisterSuccessActivity extends WellebexBaseActivity {

    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private TextView userRegTvAddPat;
    @InjectView
    private TextView userRegTvAddInfo;
    @InjectView
    private TextView userRegTvAddQue;
    @InjectView
    private View userRegBtnAddAfter;

    /* 手机号码 */
    private String phoneNum;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_user_register_suc;
    }

    @Override
    protected void initEvents() {
        //设置toolbar样式
        setupToolbarBack(wellebexToolBar);

        //从第5个字符起设置强调色
        SpannableString styledText = new SpannableString(userRegTvAddPat.getText());
        // The emphasis covers index 5 to the end of the text. A text shorter than 5 characters
        // makes setSpan throw.
        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.wellebex_app_color_emphasize)), 5, userRegTvAddPat.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        userRegTvAddPat.setText(styledText);

        //判断传递参数是否合法
        if (checkIntentParams()) {
            //点击后跳转
            userRegTvAddPat.setOnClickListener(clickListener);
            userRegTvAddInfo.setOnClickListener(clickListener);
            userRegTvAddQue.setOnClickListener(clickListener);
            userRegBtnAddAfter.setOnClickListener(clickListener);
        } else {
            // Without userRegPhoneNum the views get no listeners and taps do nothing.
            return;
        }
    }

    /**
     * 功能描述：获取上一页传来的参数，并判断是否合法
     *
     * @return 合法性
     */
    private boolean checkIntentParams() {

        Intent intent = getIntent();
        if (intent != null) {
            // Filled from the intent; the login branch below uses it as the prefilled login name.
            phoneNum = intent.getStringExtra("userRegPhoneNum");
            if (StringUtils2.isEmpty(phoneNum)) {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Stays null for userRegBtnAddAfter. In that case a logged-in tap only starts home,
            // and a logged-out tap opens login with a null forward. Home is started after either
            // branch on every tap.
            String action = null;
            if (v.getId() == R.id.userRegTvAddPat) {
                action = PatientActionConstants.ACTION_PATIENT_MANAGER.val();
            } else if (v.getId() == R.id.userRegTvAddInfo) {
                action = UserActionConstants.ACTION_USER_INFO.val();
            } else if (v.getId() == R.id.userRegTvAddQue) {
                action = SecurityActionConstants.ACTION_SECURITY_MAIN.val();
            }

            //判断用户的登录状态
            if (WellebexUserManager.isLoggedIn()) {
                // A null action starts nothing here, leaving only the home start below.
                if (action != null) {
                    //如果是登录状态直接跳转到相应逻辑中
                    startActivityByAction(action);
                }
            } else {
                //跳转到登录页面
                ParamMap paramMap = new ParamMap();
                paramMap.put("userLoginName", phoneNum);
                // Passed even when null, for the later button.
                paramMap.put("userLoginForward", action);
                startLoginActivityWithParams(paramMap);
            }
            //回到首页
            startHomeActivity();
        }
    };
}

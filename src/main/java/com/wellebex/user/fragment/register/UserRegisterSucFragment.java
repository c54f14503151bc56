/*
 * Registration success page: highlights part of the add-patient label and, once a phone number is
 * found in the arguments, makes the add-patient, add-info and later views clickable. A click opens
 * the chosen screen directly for a logged-in user, or opens login with the phone as login name and
 * the chosen action as forward target. Either way the activity is then finished.
 */
package com.wellebex.user.fragment.register;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.user.R;

/**
 * 注册-注册成功
 *
 */
public class UserRegisterSucFragment extends WellebexBaseFragment {

    @InjectView
    private TextView userRegTvAddPat;
    @InjectView
    private TextView userRegTvAddInfo;
    @InjectView
    private View userRegBtnAddAfter;

    private String phoneNum;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_user_register_suc;
    }

    @Override
    protected void initViews() {
        //特殊 高亮字段
        SpannableString spanText = new SpannableString(userRegTvAddPat.getText());
        int color = getResources().getColor(R.color.wellebex_app_color_emphasize);
        spanText.setSpan(new ForegroundColorSpan(color), 5, userRegTvAddPat.getText()
                .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        userRegTvAddPat.setText(spanText);

        // Without a phone number the views get no click handlers.
        if (!hasPhoneArgument()) {
            return;
        }

        userRegTvAddPat.setOnClickListener(clickListener);
        userRegTvAddInfo.setOnClickListener(clickListener);
        userRegBtnAddAfter.setOnClickListener(clickListener);
    }

    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Only the add-patient and add-info views map to an action. The later button leaves it
            // null, so it just closes the page or opens login with no forward target.
            String actionToStart = null;
            if (v.getId() == R.id.userRegTvAddPat) {
                actionToStart = PatientActionConstants.ACTION_PATIENT_MANAGER.val();
            } else if (v.getId() == R.id.userRegTvAddInfo) {
                actionToStart = UserActionConstants.ACTION_USER_INFO.val();
            }

            // Logged-in users go straight to the action. Otherwise login opens with the phone as
            // userLoginName and the action as userLoginForward. The activity is finished in both
            // cases.
            if (WellebexUserManager.isLoggedIn()) {
                if (actionToStart != null) {
                    activity.startActivityByAction(actionToStart);
                }
            } else {
                ParamMap map = new ParamMap();
                map.put("userLoginName", phoneNum);
                map.put("userLoginForward", actionToStart);
                activity.startLoginActivityWithParams(map);
            }
            activity.finish();
        }
    };

    private boolean hasPhoneArgument() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            phoneNum = bundle.getString("userRegPhoneNum");
            if (!StringUtils2.isEmpty(phoneNum)) {
                return true;
            }
        }

        return false;
    }
}
